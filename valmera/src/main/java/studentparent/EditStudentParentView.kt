/*
 * Tells the screen the saved name and mobile, or that the parent link was removed.
 */
package studentparent

import s5.MvpView

/** What the edit-student/parent screen shows for its presenter. */
interface EditStudentParentView : MvpView {
    fun onProfileUpdated(name: String, mobile: String?)

    fun onParentDeleted()
}
