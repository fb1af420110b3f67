/*
 * The callbacks PaidPresenter makes. showRefreshing and hideRefreshing bracket a page of
 * instalments, which arrives through onTransactionsLoaded. Batches and the paid totals arrive
 * separately.
 */
package feepaid;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;
import java.util.ArrayList;
import java.util.List;
import s5.MvpView;

/** The paid fees tab as PaidPresenter fills it. */
public interface PaidView extends MvpView {
    void showRefreshing();

    void hideRefreshing();

    void onBatchesLoaded(List<? extends BatchList> batches);

    void onTransactionsLoaded(ArrayList<FeeTransaction> transactions);

    void onPaidSummaryLoaded(PaidSummaryModel paidSummaryModel);
}
