package constants

/** Constants of the app's build. */
object AppConstants {
    /** The title a white-label build shows under a test series; empty when the build names none (the app's name shows). */
    const val appTitle: String = ""
}
