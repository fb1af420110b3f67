/*
 * An announcements tab whose view is only the batch name; its work is signalling the host. The
 * host must implement AnnouncementsFragmentListener; otherwise listener stays null and every
 * callback is skipped. newInstance stores the code, id, owner id, co-owner settings and name in
 * arguments. onAttach copies three of them into fields, which setBatchInfo and
 * updateCoownerSettings can overwrite later. loadData marks the tab loaded and shows the host's
 * add button, and every refresh method resets that flag and runs loadData again while the fragment
 * is added.
 */
package zb

import android.content.Context
import android.content.Intent
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import base.BaseFragment
import co.valmera.app.data.model.batch.list.BatchCoownerSettings
import co.valmera.app.data.model.notices.history.NoticeHistory

/** The batch screen's announcements tab. */
class AnnouncementsFragment : BaseFragment() {

    /**
     * Only canManageContent has no default. openAnnouncementPreview forwards a non-null item to
     * openNoticePreview, which does nothing unless the host overrides it, and a null item is
     * dropped.
     */
    interface AnnouncementsFragmentListener : base.FabVisibilityListener {
        fun openAnnouncementPreview(item: NoticeHistory?) { item?.let { openNoticePreview(it) } }
        fun canManageContent(): Boolean
        // The student's batch screen
        fun openNoticePreview(noticeHistoryItem: NoticeHistory) {}
        fun onLoadStarted() {}
        fun onDataCleared() {}
        fun onEmptyState() {}
    }

    private var listener: AnnouncementsFragmentListener? = null
    private var batchCode: String? = null
    /**
     * -1 stands for no owner id, both here and when the arguments lack one.
     */
    private var batchOwnerId = -1
    private var coownerSettings: BatchCoownerSettings? = null
    private var loaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast gives null for a host that does not implement the interface, instead of
        // throwing.
        listener = context as? AnnouncementsFragmentListener
        batchCode = arguments?.getString(PARAM_BATCH_CODE)
        // Reloaded from arguments on each attach, so values set through setBatchInfo are replaced
        // by the original arguments when the fragment attaches again.
        batchOwnerId = arguments?.getInt(PARAM_BATCH_OWNER_ID, -1) ?: -1
        coownerSettings = arguments?.getParcelable(PARAM_COOWNER_SETTINGS)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = arguments?.getString(PARAM_BATCH_NAME) }

    /**
     * True from loadData until a refresh resets it.
     */
    override fun isDataLoaded() = loaded

    /** On its first showing the tab offers the add button. */
    override fun loadData() {
        loaded = true
        listener?.setFabVisibility(true)
    }

    /** Writing an announcement is allowed only where the host lets content be managed: then the composer opens for this batch. */
    fun openCreateAnnouncement() {
        // A null listener and a false answer are treated alike, and the composer does not open.
        if (listener?.canManageContent() != true) return
        // The batch code comes from the field, which setBatchInfo may have changed, but the id and
        // name come from the arguments; a missing id is sent as -1.
        startActivity(Intent(requireContext(), CreateMessageActivity::class.java)
            .putExtra("param_message_type", "type_announcement")
            .putExtra(PARAM_BATCH_CODE, batchCode)
            .putExtra(PARAM_BATCH_ID, arguments?.getInt(PARAM_BATCH_ID, -1) ?: -1)
            .putExtra(PARAM_BATCH_NAME, arguments?.getString(PARAM_BATCH_NAME)))
    }

    fun refreshAnnouncements() {
        loaded = false
        // While not added, only the flag is reset.
        if (isAdded) loadData()
    }

    /**
     * This and the next three names all route to refreshAnnouncements.
     */
    fun onAnnouncementUpdated() = refreshAnnouncements()

    fun refreshNotices() = refreshAnnouncements()

    fun reloadNotices() = refreshAnnouncements()

    fun onAnnouncementDeleted() = refreshAnnouncements()

    fun setBatchInfo(batchCode: String?, batchOwnerId: Int) {
        this.batchCode = batchCode
        this.batchOwnerId = batchOwnerId
    }

    fun updateCoownerSettings(coownerSettings: BatchCoownerSettings?) {
        this.coownerSettings = coownerSettings
    }

    companion object {
        private const val PARAM_BATCH_CODE = "PARAM_BATCH_CODE"
        private const val PARAM_BATCH_ID = "PARAM_BATCH_ID"
        private const val PARAM_BATCH_OWNER_ID = "PARAM_BATCH_OWNER_ID"
        private const val PARAM_BATCH_NAME = "PARAM_BATCH_NAME"
        private const val PARAM_COOWNER_SETTINGS = "param_coowner_settings"

        fun newInstance(batchCode: String?, batchId: Int?, batchOwnerId: Int, coownerSettings: BatchCoownerSettings?, batchName: String?) =
            AnnouncementsFragment().apply {
                arguments = Bundle().apply {
                    putString(PARAM_BATCH_CODE, batchCode)
                    // A null batch id is stored as -1, the same value openCreateAnnouncement uses
                    // for a missing id.
                    putInt(PARAM_BATCH_ID, batchId ?: -1)
                    putInt(PARAM_BATCH_OWNER_ID, batchOwnerId)
                    putParcelable(PARAM_COOWNER_SETTINGS, coownerSettings)
                    putString(PARAM_BATCH_NAME, batchName)
                }
            }
    }
}
