package youtube;

import com.google.android.youtube.player.YouTubePlayer;

/** The app's listener of a YouTube player being set up (the screens keep it to set the player up again). */
public interface YouTubeInitListener extends YouTubePlayer.OnInitializedListener {
}
