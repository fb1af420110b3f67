/*
 * A batch's resources tab whose view shows only the batch name. The arguments set by newInstance
 * carry the batch, co-owner settings, free-resource flag, folder id and filter flag. onAttach
 * reads the batch and settings back and takes the host as its listener. The add action forwards
 * the arguments to AddResourceActivity, and a successful result with sharing data is passed on to
 * the application's session store.
 */
package mc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity

/** The videos (resources) tab of a batch, or of the free resources when isFreeResource. */
class ResourcesFragment : BaseFragment() {

    interface ResourcesFragmentListener {
        fun canManageContent(): Boolean
        fun onStatusChanged(status: Boolean) {}
        fun onVisibilityChanged(visible: Boolean) {}
    }

    private var listener: ResourcesFragmentListener? = null
    private var batch: BatchList? = null
    private var coownerSettings: BatchCoownerSettings? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that does not implement the listener leaves it null, which blocks adding content.
        listener = context as? ResourcesFragmentListener
        batch = arguments?.getParcelable(PARAM_BATCH)
        coownerSettings = arguments?.getParcelable(PARAM_COOWNER_SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = batch?.name }

    /** Adding a video is allowed only where the host lets content be managed: then the add form opens for this tab's batch or folder. */
    fun onAddClicked() {
        if (listener?.canManageContent() != true) return
        // Without arguments, an empty Bundle supplies the defaults: not free, folder 0 and filter
        // visible.
        val args = arguments ?: Bundle()
        startActivityForResult(Intent(requireContext(), AddResourceActivity::class.java)
            .putExtra("PARAM_FREE_RESOURCE", args.getBoolean(PARAM_IS_FREE_RESOURCE))
            .putExtra("param_batch_details", batch)
            .putExtra("PARENT_FOLDER_ID", args.getInt(PARAM_FOLDER_ID))
            .putExtra("PARAM_FILTER_VISIBLE", args.getBoolean("PARAM_FILTER_VISIBLE", true)), REQUEST_ADD_RESOURCE)
    }

    /** The add form hands back its share card; the batch screen shows it from the session store. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val sharing = data?.getParcelableExtra<co.valmera.app.ui.common.appSharability.data.AppSharingData>("SHAREABILITY_DIALOG_DATA")
        // All three must hold: this request code, RESULT_OK and a share card; anything else is
        // ignored. The cast throws if the application is not ValmeraApplication.
        if (requestCode == REQUEST_ADD_RESOURCE && resultCode == android.app.Activity.RESULT_OK && sharing != null)
            (requireContext().applicationContext as co.valmera.app.ValmeraApplication).sessionStore.send(sharing)
    }

    fun updateCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        // This replaces the settings read in onAttach, but the next onAttach reads the arguments
        // again and overwrites it.
        this.coownerSettings = coownerSettings
    }

    private var selectedTags: ArrayList<co.valmera.app.data.model.base.NameId> = ArrayList()

    /** The tag filter the free resources' host picked. */
    fun setSelectedTags(tags: ArrayList<co.valmera.app.data.model.base.NameId>) {
        // The list is kept by reference, so later changes the caller makes to it show here too.
        selectedTags = tags
    }

    /** Loads the page again from the start. */
    fun reloadList() = loadData()

    companion object {
        private const val PARAM_BATCH = "param_batch_details"
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"
        private const val PARAM_IS_FREE_RESOURCE = "PARAM_IS_FREE_RESOURCE"
        private const val PARAM_FOLDER_ID = "PARAM_FOLDER_ID"
        // onActivityResult matches this code to recognise the add form's result.
        private const val REQUEST_ADD_RESOURCE = 4101

        fun newInstance(batch: BatchList?, coownerSettings: BatchCoownerSettings?, isFreeResource: Boolean, folderId: Int,
                        filterVisible: Boolean = true) =
            ResourcesFragment().apply {
                arguments = Bundle().apply {
                    // A null batch or null settings is stored as null and read back as null in
                    // onAttach.
                    putParcelable(PARAM_BATCH, batch)
                    putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings)
                    putBoolean(PARAM_IS_FREE_RESOURCE, isFreeResource)
                    putInt(PARAM_FOLDER_ID, folderId)
                    putBoolean("PARAM_FILTER_VISIBLE", filterVisible)
                }
            }
    }
}
