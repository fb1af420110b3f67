/*
 * The callback the presenter uses to hand over a page, marked as either a fresh list or one to
 * append.
 */
package batches

import co.valmera.app.data.model.batchV2.BatchesListingModel
import s5.MvpView

/** A screen listing the tutor's batches page by page. */
interface BatchesView : MvpView {
    fun showBatches(totalBatches: BatchesListingModel.TotalBatchesNew, isLoadMore: Boolean)
}
