package dc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.data.model.batch.list.BatchCoownerSettings

/** The batch screen's homework tab. */
class HomeworkFragment : BaseFragment() {

    interface BatchStudentsTabListener : base.FabVisibilityListener {
        fun isHomeworkPageSelected(): Boolean = isHomeworkSelected()
        fun onAddStudentsClicked() {}
        fun canManageContent(): Boolean
        fun isHomeworkSelected(): Boolean = false // the student's batch screen (P4)
    }

    private var listener: BatchStudentsTabListener? = null
    private var coownerSettings: BatchCoownerSettings? = null
    private var loaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? BatchStudentsTabListener
        coownerSettings = arguments?.getParcelable(PARAM_COOWNER_SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString(PARAM_BATCH_NAME) }

    override fun isDataLoaded() = loaded

    /** On its first showing the tab offers the add button, while it is the page shown. */
    override fun loadData() {
        loaded = true
        listener?.let { it.setFabVisibility(it.isHomeworkPageSelected()) }
    }

    fun refreshHomework() {
        loaded = false
        if (isAdded) loadData()
    }

    /** Adding homework is allowed only where the host lets content be managed. */
    fun onAddHomeworkClicked() {
        listener?.canManageContent()
    }

    fun updateCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        this.coownerSettings = coownerSettings
    }

    companion object {
        private const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        private const val PARAM_BATCH_NAME = "PARAM_BATCH_NAME"
        private const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        private const val PARAM_BATCH_OWNER_ID = "PARAM_BATCH_OWNER_ID"
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"

        fun newInstance(batchCode: String?, batchName: String?, batchId: Int, batchOwnerId: Int, coownerSettings: BatchCoownerSettings?) =
            HomeworkFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_BATCH_CODE, batchCode)
                    putString(PARAM_BATCH_NAME, batchName)
                    putInt(PARAM_BATCH_ID, batchId)
                    putInt(PARAM_BATCH_OWNER_ID, batchOwnerId)
                    putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings)
                }
            }
    }
}
