/*
 * Keeps one HMSSDK for the process. init builds it on the first call and returns that same
 * instance afterwards, ignoring later application arguments, until release drops it.
 */
package l5

import android.app.Application
import live.hms.video.sdk.HMSSDK

/** The one 100ms SDK of the live room, made when the room opens and let go when it closes. */
object HmsSdkHolder {
    private var hmsSdk: HMSSDK? = null

    @JvmStatic
    fun getHmsSDK(): HMSSDK? = hmsSdk

    @JvmStatic
    fun init(application: Application): HMSSDK =
        hmsSdk ?: HMSSDK.Builder(application).build().also { hmsSdk = it }

    @JvmStatic
    fun release() {
        hmsSdk = null
    }
}
