package timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment

/** The homes' timetable tab. The first commit does not hold its calendar, so the tab shows an empty page. */
class TimetableFragment : BaseFragment() {
    /** What the timetable tab asks of its home. */
    interface Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    /** The home's add button on this tab. */
    fun openAddTimetable() {}

    /** The home reloads the timetable when the tab changes. */
    fun refreshTimetable() = refreshData()

    companion object {
        @JvmStatic
        fun newInstance() = TimetableFragment()
    }
}
