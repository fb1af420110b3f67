/*
 * Both accessors always return null, so any caller has to cope with missing Freshchat credentials.
 */
package lg

/**
 * The Freshchat app id and key. They belong to the app's native key library, which the first commit
 * does not hold, so none is known here (no key is made up).
 */
object FreshchatCredentials {
    @JvmStatic
    fun getAppId(): String? = null

    @JvmStatic
    fun getAppKey(): String? = null
}
