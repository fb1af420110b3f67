package batches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import base.BaseFragment

/**
 * The homes' batches tab. The first commit does not hold its list, so the tab shows an empty page;
 * it keeps the batch code and the screen the home was opened for.
 */
class BatchesFragment : BaseFragment() {
    /** What the batches tab asks of its home. */
    interface Listener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(requireContext())

    /** The home's add button on this tab. */
    fun openAddBatch() {}

    /** The student home's add button on this tab. */
    fun onFabClicked() {}

    /** The home clears the search when the tab changes. */
    fun resetSearch() {}

    companion object {
        @JvmStatic
        fun newInstance(batchCode: String?, screenName: String?) = BatchesFragment().apply {
            arguments = Bundle().apply {
                putString("PARAM_BATCH_CODE", batchCode)
                putString("PARAM_SCREEN_NAME", screenName)
            }
        }
    }
}
