/*
 * A function object that returns PermissionUseCase.getInstance() on every invoke.
 */
package co.valmera.app.ui.antmedia.ui.session.activities

import k5.PermissionUseCase

object InstanceProvider : () -> PermissionUseCase {
    override operator fun invoke(): PermissionUseCase {
        return PermissionUseCase.getInstance()
    }
}
