package mvp;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel;
import java.util.ArrayList;
import java.util.List;
import s5.MvpView;

/** The upcoming fees tab as UpcomingPresenter fills it. */
public interface UpcomingView extends MvpView {
    void showTransactions(ArrayList<FeeTransaction> transactions);

    void showBatches(List<? extends BatchList> batches);

    void showAllTransactions();

    void showSummary(UpcomingSummaryModel upcomingSummaryModel);
}
