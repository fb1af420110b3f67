/*
 * Builds a new RequestExecutor for the given version on every call; getFingerprinter does the same
 * as create, and nothing is cached.
 */
package lg

import android.content.Context
import registration.RequestExecutor

/** Makes the device fingerprinter of a fingerprint version (the sign-up screens use version 3). */
class ApiManagerFactory(private val context: Context) {
    fun create(version: Int): RequestExecutor = RequestExecutor(context, version)

    fun getFingerprinter(version: Int): RequestExecutor = create(version)
}
