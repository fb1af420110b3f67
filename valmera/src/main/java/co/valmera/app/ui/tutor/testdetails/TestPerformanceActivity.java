/*
 * Shows how a batch performed in one test and lets the user edit marks, update the test or delete
 * it. onCreate checks the intent extras, normalizes the test timestamps, injects and attaches the
 * presenter, then asks for batch stats. The stats arrive through loadStats, which puts either a
 * stats fragment or a mark-entry fragment in frame_layout. The menu opens UpdateTestActivity under
 * request code 1016 or shows a delete confirmation. Access checks (canProceed, canEditMarks) gate
 * both actions, and a successful delete finishes with result code 4544.
 */
package co.valmera.app.ui.tutor.testdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import analytics.AnalyticsTracker;

import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.list.BatchCoownerSettings;
import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.testdetails.editmarks.EditTestMarksFragment;
import co.valmera.app.ui.tutor.testdetails.stats.TestStatsFragment;
import co.valmera.app.ui.tutor.testdetails.testupdate.UpdateTestActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;
import co.valmera.app.utils.AppConstants;

import dialogs.ConfirmDialogFragment;

import helpers.DateUtils2;
import lg.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import javax.inject.Inject;

import listeners.ConfirmDialogListener;

import performance.TestPerformancePresenter;
import performance.TestPerformanceView;

public class TestPerformanceActivity extends BaseActivity implements TestPerformanceView, TestStatsFragment.TestStatsListener, EditTestMarksFragment.OnFragmentInteractionListener {

    /**
     * Filled by setupInjection, so it is null on the error path of onCreate and until injection
     * runs.
     */
    @Inject
    public TestPerformancePresenter<TestPerformanceView> presenter;

    /**
     * These are set once in onCreate from the intent; the callbacks below assume they are
     * non-null.
     */
    public TestBaseModel test;
    public BatchBaseModel batch;
    public BatchCoownerSettings coownerSettings;
    public FragmentTransaction transaction;
    /**
     * Null until the first stats arrive through loadStats; the edit menu item checks for null
     * before it uses this.
     */
    public BatchStats batchStats;
    /**
     * Built once in setupScreen and reused for every delete request; onTestDeleted dismisses this
     * same instance.
     */
    public ConfirmDialogFragment deleteDialog;

    @Override
    public boolean canEditMarks() {
        // Edit rights come from owning the batch or from a co-owner test permission equal to YES.
        // A co-owner whose permission is any other value gets false.
        return presenter.isBatchOwner(batch.getOwnerId()) || coownerSettings.getTestPermission() == AppConstants.YesNo.YES.getValue();
    }

    @Override
    public BatchStats loadBatchStats() {
        return batchStats;
    }

    @Override
    public void submitSectionMarks(int marks, ArrayList<TestSections> sectionList, int type) {
        presenter.updateSectionMarks(marks, sectionList, type, test);
    }

    @Override
    public void refreshStats() {
        presenter.fetchBatchStats(test.getBatchTestId(), null, true, test.getOnlineTestType());
    }

    @Override
    public void onMarksUploaded(boolean showReminder) {
        showToastRes(R.string.marks_uploaded_successfully_exclamation);
        presenter.fetchBatchStats(test.getBatchTestId(), null, true, test.getOnlineTestType());
    }

    @Override
    public boolean canProceed() {
        boolean canProceed = true;
        // Only a tutor whose batch owner lacks premium status is blocked. Every other user gets
        // true and sees no prompt.
        if (presenter.isTutor() && batch.getOwnerPremiumStatus() == AppConstants.YesNo.NO.getValue()) {
            // The owner can buy premium, so they get the upgrade sheet; a co-owner only sees a
            // snackbar.
            if (presenter.isBatchOwner(batch.getOwnerId())) {
                UpgradeProTutorFragment upgradeProTutorFragment = new UpgradeProTutorFragment();
                upgradeProTutorFragment.show(getSupportFragmentManager(), UpgradeProTutorFragment.TAG);

            } else {
                showSnackbarRes(R.string.premium_expired_purchase_again, false);
            }
            canProceed = false;
        }
        return canProceed;
    }

    @Override
    public void loadStats(BatchStats batchStats) {
        this.batchStats = batchStats;
        // Online and practice tests always open the stats fragment, with the edit-marks button
        // only when someone has appeared. For offline tests the marks are entered here, so with
        // zero appeared students the mark-entry fragment opens directly. Otherwise the stats open
        // without the button. For example, an offline test with appearedStudents equal to 0 goes
        // straight to EditTestMarksFragment.
        if (test.getTestType() == AppConstants.TestType.Online.getValue() || test.getTestType() == AppConstants.TestType.Practice.getValue()) {
            if (this.batchStats.getAppearedStudents() > 0) {
                showStatsFragment(this.batchStats, true);
            } else {
                showStatsFragment(null, false);
            }
        } else {
          if (this.batchStats.getAppearedStudents() > 0) {
                showStatsFragment(this.batchStats, false);
            } else {
                showEditMarksFragment(this.batchStats);
            }
        }
    }

    @Override
    public void onStatsFetchFailed() {
        showToastRes(R.string.error_fetching_stats_try_again);
        // Without stats the screen has nothing to show, so it closes rather than staying empty.
        finish();
    }

    @Override
    public void updateMarks(int batchTestId, int batchTestStudentMapId, ArrayList<StudentMarks> studentMarksArray, boolean isUpdate, HashSet<Integer> studentIds) {
        presenter.updateStudentMarks(batchTestId,
                batchTestStudentMapId,
                studentMarksArray,
                isUpdate,
                studentIds,
                test.getOnlineTestType());

    }

    @Override
    public void onEditMarksRequested() {
        showEditMarksFragment(batchStats);
    }

    public final void showEditMarksFragment(BatchStats batchStats) {
        transaction = getSupportFragmentManager().beginTransaction();
        EditTestMarksFragment fragment = EditTestMarksFragment.newInstance(test, batchStats);
        // Each swap replaces the current fragment and is added to the back stack. onBackPressed
        // finishes the activity, so the back key does not step through these entries.
        transaction.replace(R.id.frame_layout, fragment, EditTestMarksFragment.TAG).addToBackStack(EditTestMarksFragment.TAG);
        transaction.commit();
    }

    public final void showStatsFragment(BatchStats batchStats, boolean showEditMarksbtn) {
        transaction = getSupportFragmentManager().beginTransaction();
        TestStatsFragment fragment = TestStatsFragment.newInstance(null, test, showEditMarksbtn);
        transaction.replace(R.id.frame_layout, fragment, TestStatsFragment.TAG).addToBackStack(TestStatsFragment.TAG);
        transaction.commit();
    }

    @Override
    public void onTestDeleted() {
        // The dialog was already dismissed in onConfirm; dismissing again here keeps this callback
        // independent of that order.
        deleteDialog.dismiss();
        showToastRes(R.string.test_deletion_successful_exclamation);
        finishAfterDelete();
    }

    public final void showDeleteConfirmation() {
        // Only creates the dialog and its listener; it is shown from the delete menu item. Confirm
        // starts the delete through the presenter, and the outcome comes back through
        // onTestDeleted.
        deleteDialog = ConfirmDialogFragment.newInstance(getString(R.string.cancel), getString(R.string.delete_test), getString(R.string.are_you_sure_you_want_to_delete_this_test), null);
        deleteDialog.setListener(new ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                presenter.deleteTest(test.getBatchTestId(), test.getBatchCode(), test.getOnlineTestType());
                deleteDialog.dismiss();
            }

            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }
        });
    }

    public final void openUpdateTest() {
        // The same permission rule as delete; users without it get the faculty access message
        // instead.
        if (canEditMarks()) {
            // Copies the all-selected flag from the stats into the test before the test is put in
            // the intent, so the update screen gets the current selection.
            syncAllSelected(batchStats, test);
            Intent intent = new Intent(this, UpdateTestActivity.class);
            intent.putExtra("param_batch_details", batch);
            intent.putExtra("PARAM_IS_PRACTICE_TEST_EDITABLE", batchStats.getIsEditable());
            intent.putExtra("param_test", test);
            intent.putExtra("param_students_in_test", batchStats.getTotalStudents());
            intent.putIntegerArrayListExtra("param_selected_student_ids", batchStats.getSelectedStudentsIds());
            intent.putIntegerArrayListExtra("param_unselected_student_ids", batchStats.getUnselectedStudentsIds());
            // Practice test details are only passed when marking scheme is known
            if (batchStats.getTestDetails() != null && batchStats.getTestDetails().getMarks() != null) {
                intent.putExtra("PARAM_PRACTICE_TEST_TOTAL_QUES", batchStats.getTestDetails().getNumberOfQuestions());
                intent.putExtra("PARAM_PRACTICE_TEST_COORECT_MARKS", batchStats.getTestDetails().getMarks().getPositive());
                intent.putExtra("PARAM_PRACTICE_TEST_INCOORECT_MARKS", batchStats.getTestDetails().getMarks().getNegative());
                intent.putExtra(UpdateTestActivity.PARAM_BATCH_ID, batchStats.getTestDetails().getBatchId());
                intent.putExtra(UpdateTestActivity.PARAM_TEST_ID, batchStats.getTestDetails().getTestId());
                if (batchStats.getTestDetails().getPracticeTestUrls() != null) {
                    intent.putExtra(UpdateTestActivity.PARAM_PRACTICE_TEST_URLS, batchStats.getTestDetails().getPracticeTestUrls());
                }
            }
            // The request code 1016 is matched in onActivityResult.
            startActivityForResult(intent, 1016);
        } else {
            showMessageRes(R.string.faculty_access_error);
        }
    }

    public final void syncAllSelected(BatchStats stats, TestBaseModel model) {
        // Mutates the passed model in place rather than returning a copy.
        model.setIsAllSelected(stats.getIsAllSelected());
    }

    public final void trackEvent(String event, BatchBaseModel batchModel) {
        // Analytics failures are only logged, so a tracking error never stops the edit flow that
        // follows.
        try {
            HashMap<String, Object> params = new HashMap<>();
            params.put("batch_id", batchModel.getBatchId());
            params.put("batch_name", batchModel.getName());
            if (presenter.isTutor()) {
                // The tutor id is added only for tutors; other users send just the batch id and
                // name.
                params.put("tutor_id", presenter.getDataManager().getUserId());
            }
            AnalyticsTracker.INSTANCE.trackEvent(event, params, this);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a 5022 result from the update screen is handled; the changed time is written back
        // and the screen closes so its stats can be reloaded elsewhere.
        if (requestCode == 1016 && resultCode == 5022) {
            updateTestTime(data.getStringExtra("param_test_time"));
            finish();
        }
    }

    public final void updateTestTime(String strTime) {
        // Converts the returned time into the default zone in the same ISO pattern used for the
        // test timestamps.
        String convertedTime = DateUtils2.INSTANCE.convertTimestampWithZone(strTime, DateUtils2.INSTANCE.getDefaultZone(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // For offline tests the changed time is the start time; for every other type it is the end
        // time.
        if(test.getTestType() == AppConstants.TestType.Offline.getValue()) {
            test.setStartTime(convertedTime);
        } else {
            test.setEndTime(convertedTime);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_batch);

        // All four extras are required; if any is missing the screen closes with a toast, and
        // injection never runs.
        if (getIntent() != null && getIntent().getParcelableExtra("param_test") != null &&
                getIntent().getParcelableExtra("param_batch_details") != null &&
                getIntent().getParcelableExtra("param_coowner_settings") != null &&
                getIntent().hasExtra("param_is_ongoing")) {

            test = getIntent().getParcelableExtra("param_test");
            // Input and output patterns are the same, so this re-formats each timestamp into one
            // consistent ISO form.
            test.setStartTime(normalizeTimestamp(test.getStartTime()));
            test.setEndTime(normalizeTimestamp(test.getEndTime()));
            test.setResultTime(normalizeTimestamp(test.getResultTime()));
            batch = getIntent().getParcelableExtra("param_batch_details");
            // The test takes the batch id from the batch extra, so later presenter calls and the
            // update intent carry it.
            test.setBatchId(batch.getBatchId());
            coownerSettings = getIntent().getParcelableExtra("param_coowner_settings");
            getIntent().getBooleanExtra("param_is_ongoing", true);
            setupInjection();
            setupScreen();
        } else {
            showToastRes(R.string.error_showing_stats_exclamation_try_again);
            finish();
        }
    }

    public final String normalizeTimestamp(String time) {
        return DateUtils2.INSTANCE.convertTimestamp(time, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    public final void setupInjection() {
        // Injection must come before attachView, because the presenter field is null until inject
        // runs.
        getComponent().inject(this);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(co.valmera.app.R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.test_details);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setupScreen() {
        setupToolbar();
        // The delete dialog is built before any menu tap so the delete item can show it directly.
        showDeleteConfirmation();

        presenter.fetchBatchStats(test.getBatchTestId(), null, true, test.getOnlineTestType());
        // Called at open so a blocked tutor sees the upgrade prompt or snackbar at once; the
        // boolean result is not used here.
        canProceed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_edit_delete, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow closes the screen, the same as back.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        if (item.getItemId() == R.id.option_edit) {
            // Edit needs both the premium check and loaded stats, since openUpdateTest reads
            // batchStats throughout.
            if (canProceed() && batchStats != null) {
                if (test.getTestType() == AppConstants.TestType.Practice.getValue()) {
                    // Practice tests log a different event depending on whether the stats say the
                    // test is still editable.
                    if (batchStats.getIsEditable() == AppConstants.YesNo.YES.getValue()) {
                        trackEvent("batch_dpp_edit_click", batch);
                    } else {
                        trackEvent("batch_dpp_after_attempt_edit_click", batch);
                    }
                }
                openUpdateTest();
            }

        } else if (item.getItemId() == R.id.option_delete) {
            if (canProceed()) {
                if (canEditMarks()) {
                    // Delete uses the same owner or co-owner permission as editing.
                    deleteDialog.show(getSupportFragmentManager(), ConfirmDialogFragment.TAG);
                } else {
                    showMessageRes(R.string.faculty_access_error);
                }
            }
        } else {
            // Unknown items go to the default handling, and its result is returned.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void reloadStats() {
        presenter.fetchBatchStats(test.getBatchTestId(), null, true, test.getOnlineTestType());
    }

    @Override
    public void onBackPressed() {
        // Finishing here skips the fragment back stack built by the show methods.
        finish();
    }

    public final void finishAfterDelete() {
        // The 4544 result tells the caller that the test was deleted.
        setResult(4544, new Intent());
        finish();
    }
}
