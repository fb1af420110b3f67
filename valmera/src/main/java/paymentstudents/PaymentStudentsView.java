/*
 * Declares how the students tab receives data as an MvpView: a student list, a TotalBatchesModel,
 * and an onRefresh call it must handle.
 */
package paymentstudents;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import java.util.ArrayList;
import s5.MvpView;

/** The fee screen's students tab as its presenter fills it. */
public interface PaymentStudentsView extends MvpView {
    void showStudents(ArrayList<StudentBaseModel> students);

    void showBatches(TotalBatchesModel totalBatchesModel);

    void onRefresh();
}
