/*
 * Runs a one- or two-step flow that creates a new batch or duplicates an existing one, hosting a
 * batch-info fragment and, when duplicating, a student-selection fragment. Fragments report back
 * through the listener methods, which hand the batch and any chosen students to the injected
 * presenter. The presenter's success callback then opens the batch details or returns the code to
 * the caller. The batch, the source batch code and the visible fragment tag are kept in fields and
 * saved across recreation so that the toolbar and the presenter can be set up again.
 */
package co.valmera.app.ui.tutor.createbatch;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import co.valmera.app.ui.tutor.createbatch.selectstudents.SelectStudentsFragment;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import lg.Logger;

import loadBlockedPackages.BatchCreateView;
import loadBlockedPackages.MvpPresenter;

import analytics.AnalyticsTracker;

public class CreateBatchActivity extends BaseActivity implements BatchCreateView, BatchInfoFragment.BatchSubmitListener, SelectStudentsFragment.OnStudentsSelectedListener {

    /**
     * Injected in injectDependencies; it must be attached before initViews passes it the batch
     * code and duplicate flag.
     */
    @Inject
    public MvpPresenter<BatchCreateView> presenter;

    public String currentFragmentTag;
    public FragmentTransaction fragmentTransaction;
    public String batchCode;
    public Toolbar toolbar;
    /**
     * Holds the batch being edited; submitBatch replaces it with what the info fragment returns,
     * so going back to that fragment shows the entered details.
     */
    public BatchBaseModel batch;
    public boolean isDuplicate;

    /**
     * In create mode the batch details screen opens in place of this one; when students were
     * chosen, the new code is returned to the caller with RESULT_OK instead.
     */
    @Override
    public void onBatchCreated(final BatchBaseModel batch, boolean isStudentsSelected) {

        // Tracking is skipped unless the presenter allows it; trackBatchEvent also ignores a null
        // batch.
        if (presenter.canTrackEvents()) {
            trackBatchEvent("batch_listing_batch_created", batch, presenter.getDataManager().getUserId());
        }

        showToast(getString(R.string.batch_created_successfully));
        if (!isStudentsSelected) {
            Intent intent = new Intent(CreateBatchActivity.this, BatchDetailsActivity.class);
            intent.putExtra("PARAM_BATCH_CODE", batch.getBatchCode());
            finish();
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("PARAM_BATCH_CODE", batch.getBatchCode());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_batch);
        if (getIntent() != null) {
            getIntent().getIntExtra("TOTAL_BATCH_COUNT", -1);
            // A batch passed in the intent switches to duplicate mode; on recreation the saved
            // copy is used so the suffix and cleared code are not applied again.
            if (getIntent().getParcelableExtra("param_batch_details") != null) {
                if (savedInstanceState != null) {
                    batch = savedInstanceState.getParcelable("param_batch_details");
                    batchCode = savedInstanceState.getString("param_batch_code");
                } else {
                    batch = getIntent().getParcelableExtra("param_batch_details");
                    // The source code is kept before it is cleared, because the presenter and the
                    // student selection step still need it.
                    batchCode = batch.getBatchCode();
                    batch.setName(batch.getName()
                            .concat(getString(R.string.duplicate)));
                    batch.setBatchCode("");
                }
                isDuplicate = true;
            } else {
                batch = new BatchBaseModel();
                isDuplicate = false;
            }
        }
        // A restored tag tells initViews which toolbar to show and that the fragment manager
        // already holds a fragment.
        if (savedInstanceState != null) {
            currentFragmentTag = savedInstanceState.getString("current_fragment_tag");
        }
        injectDependencies();
        initViews();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("param_batch_details", batch);
        outState.putString("param_batch_code", batchCode);
        outState.putString("current_fragment_tag", currentFragmentTag);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_single_option,menu);
        final MenuItem option = menu.findItem(R.id.option_1);
        // Outside duplicate mode there is a single step, so the option shows an empty title rather
        // than a step label.
        if (isDuplicate) {
            // currentFragmentTag is set during onCreate, so it is
            // non-null by the time the menu is built.
            if (currentFragmentTag.equals(BatchInfoFragment.TAG)) {
                option.setTitle(R.string.step_1_2);
            } else if (currentFragmentTag.equals(SelectStudentsFragment.TAG)) {
                option.setTitle(R.string.step_2_2);
            }
        } else {
            option.setTitle("");
        }
        return true;
    }

    @Override
    public void onDestroy() {
        // The presenter can still be null if the activity is destroyed before injection finished.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            // Up navigation follows the same rule as the back button: close on the first step,
            // return to the info step from the second.
            if (currentFragmentTag.equals(BatchInfoFragment.TAG)) {
                finish();
            } else if (currentFragmentTag.equals(SelectStudentsFragment.TAG)) {
                showBatchInfoFragment();
                currentFragmentTag = BatchInfoFragment.TAG;
                setupBatchInfoToolbar();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The back press is not passed to super, so the fragment back stack is never popped here;
        // going back builds a fresh info fragment from the current batch. Any other tag value does
        // nothing.
        if (currentFragmentTag.equals(BatchInfoFragment.TAG)) {
            finish();
        } else if (currentFragmentTag.equals(SelectStudentsFragment.TAG)) {
            showBatchInfoFragment();
            currentFragmentTag = BatchInfoFragment.TAG;
            setupBatchInfoToolbar();
        }
    }

    /**
     * Injects all the dependencies via Dagger
     */
    public final void injectDependencies() {
        // Views are bound and the presenter injected before onAttach, since presenter is null
        // until inject runs.
        setUnbinder(ButterKnife.bind(this));
        getComponent().inject(this);
        presenter.onAttach(this);
    }

    /**
     * Initializing views i.e. Toolbar
     */
    public final void initViews() {
        toolbar = findViewById(co.valmera.app.R.id.toolbar);
        // Comparing from the constant side tolerates a null tag on a fresh start, which falls
        // through to the info toolbar.
        if (SelectStudentsFragment.TAG.equals(currentFragmentTag)) {
            setupSelectStudentsToolbar();
        } else {
            setupBatchInfoToolbar();
        }
        // A fragment is added only on a fresh start; after recreation the fragment manager
        // restores the one that was showing.
        if (currentFragmentTag == null) {
            showBatchInfoFragment();
        }
        presenter.setBatchCode(batchCode);
        presenter.setDuplicate(isDuplicate);
    }

    /**
     * This method sets the 'Batch Info' Fragment
     */
    public final void showBatchInfoFragment() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.frame_layout,
                BatchInfoFragment.newInstance(batch, false, isDuplicate),BatchInfoFragment.TAG).addToBackStack(BatchInfoFragment.TAG);
        fragmentTransaction.commit();
        // The tag is updated together with the transaction so back handling and the menu see the
        // new step.
        currentFragmentTag = BatchInfoFragment.TAG;
    }

    /**
     * This method sets the toolbar for Batch Info fragment
     */
    public final void setupBatchInfoToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(isDuplicate ? getString(R.string.duplicate_batch) : getString(R.string.create_new_batch));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * This method sets the 'Select students' Fragment
     */
    public final void showSelectStudentsFragment() {
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The student step receives the source batch code, not the cleared code of the copy.
        fragmentTransaction.replace(R.id.frame_layout,
                SelectStudentsFragment.newInstance(batchCode),
                SelectStudentsFragment.TAG).addToBackStack(SelectStudentsFragment.TAG);
        fragmentTransaction.commit();
        currentFragmentTag = SelectStudentsFragment.TAG;
    }

    /**
     * This method sets the toolbar for 'Select Students' fragment
     */
    public final void setupSelectStudentsToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(R.string.text_select_student);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Called from the Batch Info Fragment with the entered batch details
     */
    @Override
    public void submitBatch(final BatchBaseModel batch) {
        this.batch = batch;
        // Duplicating adds the student selection step; creating sends the batch straight to the
        // presenter with no student list.
        if (isDuplicate) {
            setupSelectStudentsToolbar();
            showSelectStudentsFragment();
        } else {
            presenter.createBatch(batch, null);
        }
    }


    /**
     * Called from the Select Students Fragment with the selected students
     */
    @Override
    public void onStudentsSelected(ArrayList<StudentBaseModel> studentList) {
        // Uses the batch stored by submitBatch, so this step relies on submitBatch having run
        // first.
        presenter.createBatch(batch, studentList);
    }


    /**
     * Sends an analytics event with the batch details and the tutor id
     */
    public final void trackBatchEvent(String eventName, BatchBaseModel batch, int tutorId) {
        if (batch == null) {
            return;
        }
        try {
            HashMap<String, Object> params = new HashMap<>();
            // The id and name are added only when the batch code is non-null, so an event can
            // carry only the tutor id.
            if (batch.getBatchCode() != null) {
                params.put("batch_id", batch.getBatchId());
                params.put("batch_name", batch.getName());
            }

            // A tutor id of -1 is left out of the parameters.
            if (tutorId != -1) {
                params.put("tutor_id", tutorId);
            }
            AnalyticsTracker.INSTANCE.trackEvent(eventName, params, this);
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
