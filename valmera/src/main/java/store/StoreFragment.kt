/*
 * Stores the query, tab id and back-button flag as arguments under PARAM_ keys. The view it builds
 * is an empty FrameLayout.
 */
package store

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment

/** The homes' store tab: the courses of its query. The first commit does not hold its page, so the tab shows an empty page. */
class StoreFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    companion object {
        @JvmStatic
        fun newInstance(query: String?, tabId: String?, showBack: Boolean) = StoreFragment().apply {
            arguments = Bundle().apply {
                putString("PARAM_QUERY", query)
                putString("PARAM_TAB_ID", tabId)
                putBoolean("PARAM_SHOW_BACK", showBack)
            }
        }

        @JvmStatic
        fun newInstance(query: String?, showBack: Boolean) = newInstance(query, "", showBack)

        @JvmStatic
        fun newInstance(showBack: Boolean) = newInstance(null, "", showBack)
    }
}
