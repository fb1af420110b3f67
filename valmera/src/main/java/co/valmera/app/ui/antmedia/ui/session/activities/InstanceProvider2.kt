/*
 * Returns the SessionManager from SessionManager.get() as a no-argument function, and the
 * companion keeps one shared instance for reuse.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import session.SessionManager
import kotlin.jvm.internal.Lambda

class InstanceProvider2() : Lambda<SessionManager>(0), () -> SessionManager {
    override fun invoke(): SessionManager {
        return SessionManager.get()
    }

    companion object {
        @JvmField
        val instance: InstanceProvider2 = InstanceProvider2()
    }
}
