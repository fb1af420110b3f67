// Stand-in for 100ms's session store (live.100ms:android-sdk, not served): values shared by key with
// everyone in the room; here kept for this peer only.
package live.hms.video.sessionstore

import live.hms.video.sdk.HMSActionResultListener

class HmsSessionStore {
    private val values = HashMap<String, Any?>()

    operator fun get(key: String): Any? = values[key]

    fun set(data: Any?, key: String, hmsActionResultListener: HMSActionResultListener) {
        // The value is kept locally here and is never shared with the room.
        values[key] = data
        hmsActionResultListener.onSuccess()
    }
}
