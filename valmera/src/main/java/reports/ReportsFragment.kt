/*
 * Shows a bare FrameLayout as the reports tab.
 */
package reports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment

/** The student and parent homes' reports tab. The first commit does not hold its page, so the tab shows an empty page. */
class ReportsFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    companion object {
        // Lets Java callers write ReportsFragment.newInstance().
        @JvmStatic
        fun newInstance() = ReportsFragment()
    }
}
