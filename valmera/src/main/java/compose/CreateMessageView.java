/*
 * Lists the callbacks that CreateMessagePresenter drives: one per finished request, plus
 * dismissProgress. The presenter calls dismissProgress beside MvpView's hideProgress after every
 * send and every error.
 */
package compose;

import android.net.Uri;

import java.util.ArrayList;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.sms.SmsCountDetailModel;
import s5.MvpView;

/** The message composer, as its presenter sees it. */
public interface CreateMessageView extends MvpView {
    /**
     * Receives the whole fetchAnnouncementBatches response rather than a list of batches.
     */
    void onBatchesLoaded(GetBatchesModel getBatchesModel);

    void onBatchesFetched(ArrayList<BatchList> batches);

    /** The picked files of [type] ("Image", "Doc", "Voice"): those too big, and those attached. */
    void onFilesPicked(ArrayList<Uri> tooBig, ArrayList<Uri> attached, String type);

    void onBroadcastSent();

    void onSmsSent();

    void onSmsCountLoaded(SmsCountDetailModel smsCountDetailModel);

    void dismissProgress();
}
