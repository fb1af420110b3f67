/*
 * Turns a user-type code into an explicit intent for that role's home activity. The activity is
 * named by a class-name string, so a renamed activity is not caught by the compiler.
 */
package viewmodel

import android.content.Context
import android.content.Intent
import co.valmera.app.utils.AppConstants

/** The home screen of each role: tutor, student, and for a parent the child search first. */
object HomeRoute {
    fun intentFor(context: Context, userType: Int): Intent {
        // Any code other than student or parent, including an unknown one, opens the tutor home.
        val home = when (userType) {
            AppConstants.UserType2.STUDENT.value -> "co.valmera.app.ui.student.home.StudentHomeActivity"
            AppConstants.UserType2.PARENT.value -> "co.valmera.app.ui.parent.linkstudent.SearchStudentActivity"
            else -> "co.valmera.app.ui.tutor.home.HomeActivity"
        }
        return Intent().setClassName(context, home)
    }
}
