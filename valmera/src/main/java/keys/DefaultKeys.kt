/*
 * Lives in a companion object, so callers reach it without creating an instance.
 */
package keys

/**
 * Keys the app falls back on until the organization's details bring their own. No YouTube key
 * ships with this build, so the fallback is empty.
 */
class DefaultKeys {
    companion object {
        fun getYoutubeKey(): String = ""
    }
}
