/*
 * One static, mutable field, null until set and kept for the process's life.
 */
package s6

/** The categories flow's state for this app run: the callback token of the link that opened it. */
object CategoryConstants {
    @JvmField
    var token: String? = null
}
