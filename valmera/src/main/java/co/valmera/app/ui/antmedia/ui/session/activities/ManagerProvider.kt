/*
 * Function object returning AppDataManager.instance, for any code that takes a () ->
 * AppDataManager.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import k5.AppDataManager

object ManagerProvider : () -> AppDataManager {
    override fun invoke(): AppDataManager {
        return AppDataManager.instance
    }
}
