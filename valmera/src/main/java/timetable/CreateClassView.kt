/*
 * Each callback marks one finished class request; Presenter in this package calls onClassUpdated
 * after a successful update.
 */
package timetable

import s5.MvpView

/** What the class edit screen (UpdateClassActivity) hears back from its presenter. */
interface CreateClassView : MvpView {
    fun onClassCreated()
    fun onClassesCreated()
    fun onTimingsUpdated()
    fun onClassDeleted()
    fun onClassUpdated()
}
