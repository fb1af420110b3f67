/*
 * The setters only store state for the next createBatch call, so they must be called before it if
 * a duplicate is to carry its source code.
 */
package loadBlockedPackages;

import java.util.ArrayList;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import s5.BasePresenter2;

/** The create-batch screen's presenter: creates a new batch, or a copy of one with the students picked. */
public interface MvpPresenter<V extends BatchCreateView> extends BasePresenter2<V> {
    /** Whether the screen's analytics events are sent (not for guests). */
    boolean canTrackEvents();

    /** The code of the batch being duplicated (null for a new batch). */
    void setBatchCode(String batchCode);

    /**
     * When false, createBatch leaves out the code given to setBatchCode.
     */
    void setDuplicate(boolean isDuplicate);

    /** Creates [batch]; [students] are the duplicated batch's students it keeps (null for none). */
    void createBatch(BatchBaseModel batch, ArrayList<StudentBaseModel> students);
}
