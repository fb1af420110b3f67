/*
 * Builds a device token by hashing a list of device values on a new background thread, then hands
 * it to the callback on the main thread. OPTIMAL adds the build fingerprint and SDK level, so one
 * device gives a different token for each mode and version.
 */
package registration

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import execution.ExecutionMode
import java.security.MessageDigest

/**
 * Works out the device's fingerprint (SHA-256 of the device's values that the [ExecutionMode] keeps, under the
 * fingerprint [version]) off the main thread, and hands it to the callback on that thread.
 */
class RequestExecutor(private val context: Context, private val version: Int) {

    fun execute(mode: ExecutionMode, callback: (RegistrationResult) -> Unit) {
        Thread {
            val result = RegistrationResult(fingerprint(mode))
            Handler(Looper.getMainLooper()).post { callback(result) }
        }.start()
    }

    @SuppressLint("HardwareIds")
    private fun fingerprint(mode: ExecutionMode): String {
        val values = mutableListOf("v$version", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            Build.MANUFACTURER, Build.MODEL, Build.BOARD, Build.HARDWARE)
        if (mode == ExecutionMode.OPTIMAL) values += listOf(Build.FINGERPRINT, Build.VERSION.SDK_INT.toString())
        // The values are joined with "|" before hashing. A null ANDROID_ID is joined as the text
        // "null".
        val digest = MessageDigest.getInstance("SHA-256").digest(values.joinToString("|").toByteArray())
        // Each of the 32 bytes becomes two lowercase hex digits, giving 64 characters; for
        // example, byte -1 becomes "ff".
        return digest.joinToString("") { "%02x".format(it) }
    }
}
