/*
 * CreateClassPresenter calls onClassCreated after the server accepts a new class, once progress is
 * hidden.
 */
package wd

import s5.MvpView

/** What the create-class screen shows for its presenter. */
interface CreateClassView : MvpView {
    fun updateSubjectLabel()
    fun updateFacultyLabel()
    fun onDataError()
    fun onDataEmpty()
    fun onClassCreated()
}
