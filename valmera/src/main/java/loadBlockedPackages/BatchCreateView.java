/*
 * isStudentsSelected is true whenever a student list was sent, even an empty one.
 */
package loadBlockedPackages;

import co.valmera.app.data.model.base.BatchBaseModel;
import s5.MvpView;

/** The create-batch screen: told when the server has created the batch. */
public interface BatchCreateView extends MvpView {
    void onBatchCreated(BatchBaseModel batch, boolean isStudentsSelected);
}
