/*
 * Turns the attendance list's rows into an AttendanceIdList request, either for every row or only
 * for rows changed against an earlier snapshot. It also sends single remark updates through the
 * repository. Its owner attaches and detaches the view; detach cancels pending requests, and the
 * callbacks check the view again before using it.
 */
package mvp;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import co.valmera.app.data.model.attendance.AttendanceItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import repository.ApiRepository;
import requests.AttendanceIdList;

/** Builds the attendance requests from the list's rows and saves a student's remark. */
public class AttendancePresenter<V extends AttendanceView> {
    private final ApiRepository dataManager;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    @Inject
    public AttendancePresenter(ApiRepository dataManager) {
        this.dataManager = dataManager;
    }

    public void attach(V view) {
        this.view = view;
    }

    public void detach() {
        disposables.clear();
        view = null;
    }

    /** Every row, as it stands. */
    public AttendanceIdList createRequest(ArrayList<AttendanceItem> items) {
        AttendanceIdList request = new AttendanceIdList();
        // A null list gives an empty request, and every entry's attendance id is left null.
        if (items == null) return request;
        for (AttendanceItem item : items) {
            request.add(new AttendanceIdList.Entry(item.getStudentId(), null, item.getIsPresent(), item.getRemark()));
        }
        return request;
    }

    /** Only the rows whose presence or remark differ from the [previous] snapshot (matched by student). */
    public AttendanceIdList createRequestWithPrevious(ArrayList<AttendanceItem> items, ArrayList<AttendanceItem> previous) {
        AttendanceIdList request = new AttendanceIdList();
        if (items == null) return request;
        for (AttendanceItem item : items) {
            // Each row is looked up with a linear search, so n rows against m previous ones cost
            // n×m checks.
            AttendanceItem before = null;
            if (previous != null) {
                for (AttendanceItem p : previous) {
                    if (p.getStudentId() == item.getStudentId()) {
                        before = p;
                        break;
                    }
                }
            }
            // A student missing from the snapshot counts as changed. For example, if A was present
            // and B absent before, and both are present now, only B is sent.
            if (before == null || before.getIsPresent() != item.getIsPresent()
                    || !Objects.equals(before.getRemark(), item.getRemark())) {
                // Unlike createRequest, each entry here carries the row's own attendance id.
                request.add(new AttendanceIdList.Entry(item.getStudentId(), item.getAttendaceId(), item.getIsPresent(), item.getRemark()));
            }
        }
        return request;
    }

    public void updateRemark(int studentId, int attendanceId, String remark, int batchId, int classId) {
        // Without an attached view, nothing is sent.
        if (view == null) return;
        view.showProgress();
        disposables.add(dataManager.updateAttendanceRemark(batchId, studentId, attendanceId, remark, classId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The view may have been detached while the request ran.
                    if (view == null) return;
                    view.hideProgress();
                    view.onRemarkUpdateSuccess();
                }, error -> {
                    if (view == null) return;
                    view.hideProgress();
                    view.showError(error.getMessage());
                }));
    }
}
