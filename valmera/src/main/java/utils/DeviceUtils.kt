/*
 * Reads the device's identifier from secure settings and turns a null result into an empty string,
 * so callers never get null.
 */
package utils

import android.content.Context
import android.provider.Settings

object DeviceUtils {
    /** The device's ANDROID_ID, or "" when it has none. */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
