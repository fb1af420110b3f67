/*
 * Hosts the attendance tab as a plain text view, reads co-owner settings from its arguments and
 * talks to the hosting activity through AttendanceFragmentListener. getInstance puts the settings
 * into the arguments, which onAttach then reads. setPageSelected tells the host when the tab turns
 * visible.
 */
package cc

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.data.model.batch.list.BatchCoownerSettings

/** The batch screen's attendance tab. */
class AttendanceFragment2 : BaseFragment() {

    interface AttendanceFragmentListener {
        fun checkOverviewLoaded()
        fun isBatchArchived(): Boolean
        fun canManageContent(): Boolean
    }

    private var listener: AttendanceFragmentListener? = null
    private var coownerSettings: BatchCoownerSettings? = null
    private var pageSelected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves it null, and every call through it is
        // skipped.
        listener = context as? AttendanceFragmentListener
        coownerSettings = arguments?.getParcelable(PARAM_COOWNER_SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context)

    /** Whether this tab is the page shown; when it becomes so, the overview is checked as loaded. */
    fun setPageSelected(selected: Boolean) {
        // Fires only on the change from unselected to selected, so calling with true twice asks
        // once.
        if (selected && !pageSelected) listener?.checkOverviewLoaded()
        pageSelected = selected
    }

    /**
     * Only the field changes, not the arguments, so a recreated fragment reads the settings given
     * to getInstance again.
     */
    fun updateCoownerSettings(coownerSettings: BatchCoownerSettings) {
        this.coownerSettings = coownerSettings
    }

    companion object {
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"

        fun getInstance(coownerSettings: BatchCoownerSettings) = AttendanceFragment2().apply {
            arguments = Bundle().apply { putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings) }
        }
    }
}
