package ad

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.batch.list.BatchList

/** The batch screen's tests tab. */
class BatchTestsFragment : BaseFragment() {

    interface TestsFragmentListener : base.FabVisibilityListener {
        fun onTypeChanged(type: Int) {}
        fun canManageContent(): Boolean
        fun onFlagChanged(flag: Boolean) {} // the student's batch screen (P4)
    }

    private var listener: TestsFragmentListener? = null
    private var batch: BatchList? = null
    private var coownerSettings: BatchCoownerSettings? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? TestsFragmentListener
        batch = arguments?.getParcelable(PARAM_BATCH)
        coownerSettings = arguments?.getParcelable(PARAM_COOWNER_SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = batch?.name }

    /** Adding a test is allowed only where the host lets content be managed. */
    fun onAddTestClicked(source: String) {
        listener?.canManageContent()
    }

    fun setBatch(batch: BatchList?) {
        this.batch = batch
    }

    fun updateCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        this.coownerSettings = coownerSettings
    }

    companion object {
        private const val PARAM_BATCH = "param_batch_details"
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"

        fun newInstance(batch: BatchList?, coownerSettings: BatchCoownerSettings?) = BatchTestsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(PARAM_BATCH, batch)
                putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings)
            }
        }
    }
}
