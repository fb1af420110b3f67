/*
 * Callbacks the presenter drives: the loaded tab settings, and confirmation that a save went
 * through.
 */
package batchtabs

import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import s5.MvpView

/** What the batch-tabs settings screen shows for its presenter. */
interface BatchTabsView : MvpView {
    fun onBatchTabsSettingsLoaded(batchTabsSettings: BatchTabsOrderSettings)

    fun onSaveSuccess()
}
