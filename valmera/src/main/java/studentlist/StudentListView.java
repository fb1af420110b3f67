/*
 * onBatchesFetched delivers the filter's batches. onStudentsFetched comes once per page with a new
 * list, which may be empty.
 */
package studentlist;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.list.TotalBatchesModel;
import java.util.ArrayList;
import s5.MvpView;

/** The fee record's student picker as StudentListPresenter fills it. */
public interface StudentListView extends MvpView {
    void onStudentsFetched(ArrayList<StudentBaseModel> students);

    void onBatchesFetched(TotalBatchesModel batchesModel);
}
