/*
 * Reads a video id from the intent and starts the YouTube player view with the key from
 * dataManager. Once the player is ready, it loads that video, which then plays. If the player
 * cannot start, the controls are hidden and a short message is shown. The play/pause handler
 * switches between pause and play using its own flag and does nothing until a player has been
 * handed over.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.playvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

/** Plays the YouTube video named by PARAM_VIDEO_ID, with a play/pause control. */
public class PlayVideoActivity extends BaseActivity implements YouTubePlayer.OnInitializedListener {
    public View layout_controls;
    public ImageView iv_play_pause;
    public SeekBar seekBar;
    public YouTubePlayerView youTubePlayerView;
    public View whatsAppShareBar;
    public AppCompatImageView closeShareButton;
    public LinearLayout llShareWhatsAppButton;
    public CardView cvShareContent;
    public ImageView bgImage;
    public ImageView frontImage;
    public ImageView ivLogo;
    public TextView tvTitle1;
    public TextView tvTitle2;
    public TextView tvOrgName;
    public TextView tvFooterSubtitle;

    private String videoId;
    private YouTubePlayer player;
    /**
     * Tracks the last command sent, not the player's reported state: set true on load and flipped
     * on each tap.
     */
    private boolean playing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        ButterKnife.bind(this);
        videoId = getIntent().getStringExtra("PARAM_VIDEO_ID");
        // Initialisation is asynchronous; one of the two callbacks below arrives later, and until
        // success the player field stays null.
        youTubePlayerView.initialize(dataManager.getYoutubeKey(), this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        player = youTubePlayer;
        // loadVideo also starts playback, so playing is set true without calling play.
        player.loadVideo(videoId);
        playing = true;
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        layout_controls.setVisibility(View.GONE);
        Toast.makeText(this, getString(R.string.video_player_unavailable), Toast.LENGTH_SHORT).show();
    }

    public void onPlayPauseClicked() {
        // Taps before initialisation succeeds, or after it has failed, are ignored.
        if (player == null) return;
        if (playing) player.pause();
        else player.play();
        playing = !playing;
    }
}
