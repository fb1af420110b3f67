/*
 * Edits the test object passed in, setting its type from three radio buttons and its name from the
 * text field, then hands that same object to the host activity. The host must implement
 * TestTypeListener. Each radio click sets all three buttons from the chosen type value, so only
 * that one shows as checked. Picking students runs a separate activity, and its result under
 * request code 7341 fills the student labels and the test's all-selected flag. onDoneClicked
 * checks the name and the type before passing the test on.
 */
package co.valmera.app.ui.tutor.createtest.testtype;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.tutor.createtest.assignTest.AssignTestToStudentsActivity;
import co.valmera.app.utils.AppConstants;

import java.util.ArrayList;

/**
 * The wizard's first step: the test's name, its type (online, practice or class test) and the
 * students it is for (all of the batch unless picked); done hands the test on.
 */
public class TestTypeFragment extends Fragment {

    public static final String TAG = TestTypeFragment.class.getSimpleName();

    /**
     * These view fields are set through ButterKnife.bind in onCreateView and can only be used
     * after it.
     */
    public TextView tv_test_name_label;
    public LinearLayout ll_name;
    public EditText et_name;
    public ProgressBar progressBar;
    public TextView tv_student_test_1;
    public TextView tv_student_test_count;
    public ImageView iv_students_test;
    public RadioButton onlineTest;
    public RadioButton practiceTest;
    public RadioButton classTest;
    public LinearLayout llPracticeTestNew;
    public TextView tvPracticeTestNew;
    public ImageView newTagPracticeTest;
    public FrameLayout frameLayout;

    private TestTypeListener listener;
    private TestBaseModel test;
    private BatchBaseModel batch;

    /**
     * The test, the batches and the chosen batch travel in the arguments so they survive the
     * fragment being recreated.
     */
    public static TestTypeFragment newInstance(TestBaseModel test, ArrayList<BatchBaseModel> batches, BatchBaseModel selectedBatch,
                                               boolean isEdit, int position) {
        TestTypeFragment fragment = new TestTypeFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_test", test);
        args.putParcelableArrayList("param_batches", batches);
        args.putParcelable("param_batch_details", selectedBatch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement TestTypeListener.
        listener = (TestTypeListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_type, container, false);
        ButterKnife.bind(this, view);
        // test must be present in the arguments, because every method below reads it without a
        // null check.
        test = getArguments().getParcelable("param_test");
        batch = getArguments().getParcelable("param_batch_details");
        progressBar.setVisibility(View.GONE);
        if (test.getTestName() != null) et_name.setText(test.getTestName());
        // The stored type value sets the first checks. A value that matches none of the three
        // leaves all of them unchecked.
        onlineTest.setChecked(test.getTestType() == AppConstants.TestType.Online.getValue());
        practiceTest.setChecked(test.getTestType() == AppConstants.TestType.Practice.getValue());
        classTest.setChecked(test.getTestType() == AppConstants.TestType.Offline.getValue());
        onlineTest.setOnClickListener(v -> onTypeChecked(AppConstants.TestType.Online.getValue()));
        practiceTest.setOnClickListener(v -> onTypeChecked(AppConstants.TestType.Practice.getValue()));
        classTest.setOnClickListener(v -> onTypeChecked(AppConstants.TestType.Offline.getValue()));
        return view;
    }

    /**
     * Sets all three buttons from one value, so a click on one clears the others. It then stores
     * the type on the test and tells the host.
     */
    private void onTypeChecked(int testType) {
        onlineTest.setChecked(testType == AppConstants.TestType.Online.getValue());
        practiceTest.setChecked(testType == AppConstants.TestType.Practice.getValue());
        classTest.setChecked(testType == AppConstants.TestType.Offline.getValue());
        test.setTestType(testType);
        listener.onTestTypeChanged(testType);
    }

    /** The batch's students to pick from; the choice comes back in onActivityResult. */
    public void addStudentsToTest() {
        // The chosen batch's code is used first, and without a chosen batch the test's own batch
        // code is used.
        startActivityForResult(new Intent(requireContext(), AssignTestToStudentsActivity.class)
                .putExtra("PARAM_BATCH_CODE", batch == null ? test.getBatchCode() : batch.getBatchCode()), 7341);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one with no data, leaves the labels and the flag as they were.
        if (requestCode == 7341 && resultCode == Activity.RESULT_OK && data != null) {
            tv_student_test_1.setText(data.getStringExtra("FIRST_SELECTED_STUDENT"));
            tv_student_test_count.setText(String.valueOf(data.getIntExtra("PARAM_STUDENT_COUNT", 0)));
            // A missing flag counts as NO.
            test.setIsAllSelected(data.getIntExtra("PARAM_IS_ALL_SELECTED", AppConstants.YesNo.NO.getValue()));
        }
    }

    /** A test needs a name and a type before the next step. */
    public void onDoneClicked() {
        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            et_name.setError(getString(R.string.enter_test_name));
            return;
        }
        // A type of 0 means none has been chosen yet, and the error is shown on the name label.
        if (test.getTestType() == 0) {
            tv_test_name_label.setError(getString(R.string.select_test_type));
            return;
        }
        // The trimmed name is stored only once both checks pass, so a failed attempt leaves the
        // test's name as it was.
        test.setTestName(et_name.getText().toString().trim());
        listener.onTestReady(test);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached activity.
        listener = null;
    }

    public interface TestTypeListener {
        void onBatchSelected(BatchBaseModel batch);

        void onTestTypeChanged(int testType);

        void onTestReady(TestBaseModel test);
    }
}
