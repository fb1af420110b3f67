/*
 * The fee structure form as FeeStructurePresenter calls it, given the batches a structure can
 * apply to.
 */
package feestructure;

import co.valmera.app.data.model.batch.list.GetBatchesModel;
import s5.MvpView;

/** The fee structure form: told the batches it may be applied to. */
public interface FeeStructureView extends MvpView {
    void onBatchesFetched(GetBatchesModel.BatchesModel response);
}
