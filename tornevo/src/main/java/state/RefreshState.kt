/*
 * Keeps the screens' reload flags as shared mutable state in a Kotlin object. refreshValue and
 * refreshFlag read and write defaultRefresh itself, so setting any one of the three changes all
 * three.
 */
package state

/**
 * The course screens' reload flags: a screen that changes the user's courses flips
 * defaultRefresh, and the homes and contents screens that kept its old value reload once on
 * return; folderRefreshPending asks the bonus contents to reload their folder once.
 */
object RefreshState {
    @JvmField
    var defaultRefresh: Boolean = false

    @JvmField
    var folderRefreshPending: Boolean = false

    /** The same flag as defaultRefresh, under the name the Kotlin homes read. */
    var refreshValue: Boolean
        get() = defaultRefresh
        set(value) {
            defaultRefresh = value
        }

    /** The same flag as defaultRefresh, under the name the Kotlin homes read. */
    var refreshFlag: Boolean
        get() = defaultRefresh
        set(value) {
            defaultRefresh = value
        }
}
