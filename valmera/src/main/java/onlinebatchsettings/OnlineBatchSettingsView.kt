package onlinebatchsettings

import s5.MvpView

/** What the online batch settings screen shows for its presenter. */
interface OnlineBatchSettingsView : MvpView {
    /** null: the batch was deleted; else the reason it was not. */
    fun onDeleteBatchResponse(error: String?)
}
