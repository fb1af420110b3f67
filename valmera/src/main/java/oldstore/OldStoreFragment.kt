/*
 * Returns a bare FrameLayout built from the context as its whole view, so the tab draws nothing of
 * its own; newInstance only stores the tab id in the arguments under PARAM_TAB_ID.
 */
package oldstore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment

/** The homes' older store tab. The first commit does not hold its page, so the tab shows an empty page. */
class OldStoreFragment : BaseFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    companion object {
        @JvmStatic
        fun newInstance(tabId: String) = OldStoreFragment().apply {
            arguments = Bundle().apply { putString("PARAM_TAB_ID", tabId) }
        }
    }
}
