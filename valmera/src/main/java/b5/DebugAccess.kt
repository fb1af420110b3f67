/*
 * Answers whether the build info may be opened by asking Environment whether it is enabled for
 * this application.
 */
package b5

import android.app.Application
import env.Environment

/** Whether this build lets the user open the build info (debug builds only). */
object DebugAccess {
    @JvmStatic
    fun isAllowed(application: Application): Boolean = Environment.isEnabled(application)
}
