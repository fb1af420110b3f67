/*
 * Called with the Application; the shown init starts nothing.
 */
package sdk

import android.app.Application

/** Starts the third-party SDKs the app uses at launch (none need starting in this build). */
object SdkInitializer {
    @JvmStatic
    fun init(application: Application) {
    }
}
