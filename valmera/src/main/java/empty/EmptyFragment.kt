/*
 * Supplies a blank placeholder page.
 */
package empty

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment

/** The page of a home tab whose screen the app does not know: empty, so the pages stay in step with the menu. */
class EmptyFragment : BaseFragment() {
    /**
     * A bare FrameLayout made in code: no layout is inflated and nothing is bound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())
}
