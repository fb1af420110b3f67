/*
 * Function object returning SessionPreferences.instance, for code that takes a () ->
 * SessionPreferences.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import k5.SessionPreferences

object ServiceProvider : () -> SessionPreferences {
    override fun invoke(): SessionPreferences {
        return SessionPreferences.instance
    }
}
