/*
 * A batch's attendance tab. Its view is a single TextView showing the batch code from its
 * arguments. newInstance also stores the batch id and co-owner settings there. The host registers
 * a BatchAttendanceFragmentListener, and refreshData forwards to its refreshOverview.
 */
package attendance

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.data.model.batch.list.BatchCoownerSettings

/** A batch's attendance tab; the homes name it by its tag to open it from an attendance notification. */
class BatchAttendanceFragment : BaseFragment() {

    /** What the tab asks of the batch screen that hosts it. */
    interface BatchAttendanceFragmentListener {
        fun refreshOverview()
        fun onRefresh()
    }

    /**
     * Not saved with the fragment, so after re-creation it is null until setListener runs again;
     * while it is null, refreshData does nothing.
     */
    private var listener: BatchAttendanceFragmentListener? = null

    fun setListener(listener: BatchAttendanceFragmentListener?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString(PARAM_BATCH_CODE) }

    /** The attendance was marked again: the host's overview reloads. */
    override fun refreshData() {
        listener?.refreshOverview()
    }

    companion object {
        /**
         * Public so the hosts can find the tab by this tag.
         */
        const val TAG = "BatchAttendanceFragment"
        private const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        private const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"

        fun newInstance(batchCode: String?, batchId: Int, coownerSettings: BatchCoownerSettings?) =
            BatchAttendanceFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_BATCH_CODE, batchCode)
                    putInt(PARAM_BATCH_ID, batchId)
                    // The settings may be null; putParcelable stores the null as is.
                    putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings)
                }
            }
    }
}
