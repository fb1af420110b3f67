/*
 * The attendance screen's presenter for one batch, date and class. All four requests go through
 * run. run shows progress and makes the ApiRepository call on the io scheduler. On the main thread
 * it then hides progress and runs either the success step or showError. A first mark and an update
 * differ only in the follow-up: after a mark the view switches to update mode, and after an update
 * it fetches again. onDetach clears pending calls and drops the view.
 */
package attendancemvp;

import java.util.List;

import javax.inject.Inject;

import co.valmera.app.data.model.attendance.AttendanceItemModel;
import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.jwplayer.HelpVideoData;
import co.valmera.app.utils.AppConstants;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;
import requests.AttendanceIdList;

/** Fetches, marks and updates one batch's attendance on one date, and its topic. */
public class Presenter<V extends AttendanceView> {
    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null while detached; run checks it before the request and again when the result arrives.
     */
    private V view;

    @Inject
    public Presenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void onAttach(V view) {
        this.view = view;
    }

    public void onDetach() {
        disposables.clear();
        view = null;
    }

    public ApiRepository getDataManager() {
        return dataManager;
    }

    public boolean isTutor() {
        // True only when the stored user type equals TUTOR's value.
        return dataManager.getUserType() == AppConstants.UserType2.TUTOR.getValue();
    }

    public boolean isOwner(int ownerId) {
        // The owner is the tutor whose id matches the logged-in tutor id.
        return ownerId == dataManager.getTutorId();
    }

    public List<HelpVideoData> getHelpVideos() {
        return dataManager.getHelpVideos();
    }

    public void fetchAttendance(int batchId, String date, int classId) {
        run(dataManager.fetchAttendance(batchId, date, classId), model -> {
            // Only a null item list counts as empty; an empty non-null list is shown as it is.
            if (model.getAttendanceItems() == null) view.onAttendanceEmpty();
            else view.showAttendance(model);
        });
    }

    public void markAttendance(int batchId, String date, AttendanceIdList items, boolean sendSms, int classId, String topicName) {
        // The topic name goes with the first mark. An update carries no topic, so a later topic
        // change goes through updateTopic.
        run(dataManager.markAttendance(batchId, date, items, sendSms, classId, topicName), response -> {
            view.showMessageSnackbar(response.getMessage());
            // The view is told in order: the server's message, that the attendance was saved, then
            // the follow-up.
            view.onAttendanceSaved(sendSms);
            view.onUpdateRequested();
        });
    }

    public void updateAttendance(int batchId, String date, AttendanceIdList items, boolean sendSms, int classId) {
        run(dataManager.updateAttendance(batchId, date, items, sendSms, classId), response -> {
            view.showMessageSnackbar(response.getMessage());
            view.onAttendanceSaved(sendSms);
            view.onRetry();
        });
    }

    public void updateTopic(int batchId, String date, String topicName, int classId) {
        run(dataManager.updateAttendanceTopic(batchId, date, topicName, classId), response -> view.onTopicUpdated());
    }

    private <T> void run(Observable<T> call, Consumer<T> onSuccess) {
        // With no view attached, no request is made at all.
        if (view == null) return;
        view.showProgress();
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The view may have detached while the call ran, so it is checked again before
                    // use.
                    if (view == null) return;
                    view.hideProgress();
                    onSuccess.accept(response);
                }, error -> {
                    if (view == null) return;
                    view.hideProgress();
                    view.showError(error.getMessage());
                }));
    }
}
