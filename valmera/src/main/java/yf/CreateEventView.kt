/*
 * Callbacks that CreateEventPresenter drives: the loaded batches, a finished create or update, and
 * a create with no batch picked.
 */
package yf

import co.valmera.app.data.model.base.BatchBaseModel
import s5.MvpView

/** What the create-event screen shows for its presenter. */
interface CreateEventView : MvpView {
    fun onBatchesSelected(batches: ArrayList<BatchBaseModel>?)

    fun onEventCreated(shouldNotify: Boolean, message: Boolean?)

    fun onEventUpdated()

    fun showNoBatchError()
}
