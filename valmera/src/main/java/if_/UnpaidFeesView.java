/*
 * Callbacks FeesPresenter uses to hand the unpaid fees tab its batches, unpaid summary and each
 * page of unpaid instalments, plus a filter-reset callback.
 */
package if_;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.UnpaidSummaryModel;
import java.util.ArrayList;
import java.util.List;
import s5.MvpView;

/** The unpaid fees tab as FeesPresenter fills it. */
public interface UnpaidFeesView extends MvpView {
    /**
     * Called once per page; FeesPresenter passes an empty list rather than null.
     */
    void showTransactions(ArrayList<FeeTransaction> transactions);

    void onBatchesLoaded(List<? extends BatchList> batches);

    void showSummary(UnpaidSummaryModel unpaidSummaryModel);

    void onFiltersReset();
}
