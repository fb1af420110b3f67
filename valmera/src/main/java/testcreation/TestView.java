/*
 * Callbacks the create-test presenter drives: onSubjectsChanged and onBatchSettingsLoaded answer
 * its fetches. onTestCreated follows a successful create, with the test carrying the server's
 * batchTestId and a null sharing-data argument.
 */
package testcreation;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.settings.BatchSettingsModel;
import co.valmera.app.ui.common.appSharability.data.AppSharingData;

import java.util.ArrayList;

/** The create-test wizard: the batch's settings and subjects, and the test made. */
public interface TestView extends s5.MvpView {
    void onTestCreated(TestBaseModel test, AppSharingData appSharingData);

    void onSubjectsChanged(ArrayList<NameId> subjects);

    void onBatchesUpdated(ArrayList<BatchBaseModel> batches);

    void onBatchSettingsLoaded(BatchSettingsModel.BatchSettings batchSettings);
}
