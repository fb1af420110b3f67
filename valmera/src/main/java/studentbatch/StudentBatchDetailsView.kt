/*
 * One callback for each MvpPresenter load: the batch, its tab order, and a linked resource's
 * status. Each one arrives on the ui scheduler after progress is hidden.
 */
package studentbatch

import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.list.ResourceStatusResponseModel
import co.valmera.app.data.model.batch.settings.BatchTabsOrderSettings
import s5.MvpView

/** What the student's batch screen shows for its presenter. */
interface StudentBatchDetailsView : MvpView {
    fun onBatchDetailLoaded(batchDetailModel: BatchList)

    fun onTabsOrderLoaded(batchTabsOrderSettings: BatchTabsOrderSettings)

    fun onResourceStatusLoaded(responseModel: ResourceStatusResponseModel)
}
