// Stand-in for 100ms's HMSException (live.100ms:android-sdk, not served): an SDK error with its code,
// its description and whether it ends the session.
package live.hms.video.error

class HMSException(
    val code: Int,
    val description: String,
    message: String,
    val isTerminal: Boolean = false
) : Exception(message)
