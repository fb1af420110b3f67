/*
 * Builds the batches tab of a profile screen from its metadata and tab, and can also name the
 * batch the profile was opened from. The host screen hears through BatchesListener whether the tab
 * shows its own add button. Presses of the shared add button reach the tab through onFabClicked.
 */
package v8

import co.valmera.app.data.model.studentprofile.MetaData
import co.valmera.app.data.model.studentprofile.Tab
import s8.ProfileTabFragment

/** The profile's batches tab; [createWithBatch] names the batch the profile was opened from. */
class BatchesFragment : ProfileTabFragment() {
    /** The profile screen, told whether the tab shows its own add button. */
    interface BatchesListener {
        fun onFabVisibilityChanged(isVisible: Boolean)
    }

    /** The profile screen's add button was pressed while this tab was shown. */
    fun onFabClicked() {
    }

    companion object {
        fun create(metaData: MetaData, tab: Tab): BatchesFragment = withArgs(BatchesFragment(), metaData, tab)

        /**
         * The batch code is stored under EXTRA_OPENED_BATCH_CODE and may be null. create adds no
         * such entry.
         */
        fun createWithBatch(metaData: MetaData, tab: Tab, batchCode: String?): BatchesFragment =
            withArgs(BatchesFragment(), metaData, tab) { putString("EXTRA_OPENED_BATCH_CODE", batchCode) }
    }
}
