package player

/** The app's video player: ExoPlayer, as VideoPlayerBuilder builds it. */
typealias VideoPlayer = com.google.android.exoplayer2.ExoPlayer
