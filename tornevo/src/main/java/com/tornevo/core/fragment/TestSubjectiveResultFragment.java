/*
 * Shows the result of a subjective test: marks, attempt and result dates, up to five section
 * scores, rank and remark. It also shows buttons that open result or solution PDFs, a solution
 * video, a top-scorer list or the phone dialer. The test model travels in the fragment arguments
 * and is read back in onCreate, so it is ready before onCreateView builds the view. onCreateView
 * takes the result model from a view model scoped to this fragment and passes it to setView, which
 * fills the binding and attaches click handlers. Those handlers start other activities, mostly
 * through the host activity captured in onCreateView, and onResume reports the tab position to a
 * listener.
 */
package com.tornevo.core.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import com.tornevo.core.activity.CustomExoPlayerActivity;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.SubjectiveTopScorerActivity;
import com.tornevo.core.activity.TestSubjectiveActivity;
import com.tornevo.core.model.CustomExoPlayerBundle;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestSubjectiveResultModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestSubjectiveViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import app.config.AppConfig;
import app.binding.FragmentTestSubjectiveResultBinding;
import listeners.SubjectiveTestView;

public class TestSubjectiveResultFragment extends CustomFragment {

    /**
     * Assigned in onCreateView, so setView and the click handlers may only run after the view has
     * been created.
     */
    private FragmentTestSubjectiveResultBinding binding;
    private TestSubjectiveViewModel testSubjectiveViewModel;
    /**
     * Set by casting getActivity() in onCreateView, so the fragment expects to be hosted by
     * TestSubjectiveActivity; any other host makes the cast throw ClassCastException.
     */
    private TestSubjectiveActivity activity;

    /**
     * Not stored in the arguments, so it stays null when the system re-creates the fragment
     * through the no-argument constructor.
     */
    private SubjectiveTestView testSubjectiveListener;
    private TestSubjectiveModel testSubjectiveModel;
    private final AppConfig configHelper = AppConfig.instance;

    /**
     * Read once when the instance is created, so a later change to the setting does not affect an
     * existing fragment.
     */
    boolean showSubjectiveTopScorers = AppConfig.isSubjectiveTestTopScorersShown();


    /**
     * Needed so the framework can re-create the fragment; the test model then comes back from the
     * saved arguments.
     */
    public TestSubjectiveResultFragment() {
    }

    /**
     * The model goes into the arguments as a Serializable under the key that onCreate reads back.
     */
    public TestSubjectiveResultFragment(SubjectiveTestView testSubjectiveListener, TestSubjectiveModel testSubjectiveModel) {
        this.testSubjectiveListener = testSubjectiveListener;
        Bundle args = new Bundle();
        args.putSerializable("testSubjectiveModel", testSubjectiveModel);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireArguments throws IllegalStateException if no arguments were set.
        testSubjectiveModel = (TestSubjectiveModel) requireArguments().getSerializable("testSubjectiveModel");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTestSubjectiveResultBinding.inflate(inflater, container, false);
        // Scoped to this fragment, not to the activity, so the result shown is whatever this
        // fragment's own view model instance returns.
        testSubjectiveViewModel = new ViewModelProvider(this).get(TestSubjectiveViewModel.class);
        activity = (TestSubjectiveActivity) getActivity();
        // Runs before the root view is returned, so every visibility and listener is in place by
        // the time the view is attached.
        setView(testSubjectiveViewModel.getTestSubjectiveResult());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tells the host that the result tab, at index 2, is now the current tab. With the
        // no-argument constructor the host activity is used if it is a listener.
        if (testSubjectiveListener == null && getActivity() instanceof SubjectiveTestView) {
            testSubjectiveListener = (SubjectiveTestView) getActivity();
        }
        if (testSubjectiveListener != null) {
            testSubjectiveListener.setTabPosition(2);
        }
    }

    @SuppressLint("SetTextI18n")
    public void setView(TestSubjectiveResultModel model) {
        // The parser expects the yyyy-MM-dd hh:mm:ss form and the output is day, abbreviated month
        // and four-digit year. Both formats use the device's default locale, so the month name
        // follows that locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
        String resultdate = "";
        String attemptDate = "";
        // Both parses share one try block, so if the attempt date fails to parse, the result date
        // is never parsed and both stay empty.
        try {
            // The all-zero datetime string is treated the same as an absent value, so it is never
            // passed to the parser.
            if (!AppUtils.isNullOrEmpty(model.getAttemptDatetime()) && !model.getAttemptDatetime().equals("0000-00-00 00:00:00"))
                attemptDate = dateFormat.format(simpleDateFormat.parse(model.getAttemptDatetime()));
            if (!AppUtils.isNullOrEmpty(model.getResultDatetime()) && !model.getResultDatetime().equals("0000-00-00 00:00:00"))
                resultdate = dateFormat.format(simpleDateFormat.parse(model.getResultDatetime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        binding.marksObtained.setText(model.getMarksObtained());
        // Visibility depends on the formatted string, so a value that failed to parse hides its
        // field instead of showing raw text.
        binding.attemptDate.setVisibility(AppUtils.isNullOrEmpty(attemptDate) ? View.GONE : View.VISIBLE);
        binding.resultDate.setVisibility(AppUtils.isNullOrEmpty(resultdate) ? View.GONE : View.VISIBLE);

        binding.attemptDate.setText(attemptDate);
        binding.resultDate.setText(resultdate);

        // A section row appears only when both its name and its marks are non-empty. The same rule
        // is repeated for sections one to five.
        if (AppUtils.isNullOrEmpty(model.getSection1Name()) || AppUtils.isNullOrEmpty(model.getSection1Marks()))
            binding.section1Layout.setVisibility(View.GONE);
        else {
            binding.section1Layout.setVisibility(View.VISIBLE);
            binding.section1Name.setText(model.getSection1Name());
            binding.section1Marks.setText(model.getSection1Marks());
        }

        if (AppUtils.isNullOrEmpty(model.getSection2Name()) || AppUtils.isNullOrEmpty(model.getSection2Marks()))
            binding.section2Layout.setVisibility(View.GONE);
        else {
            binding.section2Layout.setVisibility(View.VISIBLE);
            binding.section2Name.setText(model.getSection2Name());
            binding.section2Marks.setText(model.getSection2Marks());
        }

        if (AppUtils.isNullOrEmpty(model.getSection3Name()) || AppUtils.isNullOrEmpty(model.getSection3Marks()))
            binding.section3Layout.setVisibility(View.GONE);
        else {
            binding.section3Layout.setVisibility(View.VISIBLE);
            binding.section3Name.setText(model.getSection3Name());
            binding.section3Marks.setText(model.getSection3Marks());
        }

        if (AppUtils.isNullOrEmpty(model.getSection4Name()) || AppUtils.isNullOrEmpty(model.getSection4Marks()))
            binding.section4Layout.setVisibility(View.GONE);
        else {
            binding.section4Layout.setVisibility(View.VISIBLE);
            binding.section4Name.setText(model.getSection4Name());
            binding.section4Marks.setText(model.getSection4Marks());
        }

        if (AppUtils.isNullOrEmpty(model.getSection5Name()) || AppUtils.isNullOrEmpty(model.getSection5Marks()))
            binding.section5Layout.setVisibility(View.GONE);
        else {
            binding.section5Layout.setVisibility(View.VISIBLE);
            binding.section5Name.setText(model.getSection5Name());
            binding.section5Marks.setText(model.getSection5Marks());
        }

        // Each PDF button is shown and wired only when its link is present. The lambda captures
        // this result model, so a click uses the values from this call.
        if (AppUtils.isNullOrEmpty(model.getResultPdfLink()))
            binding.resultPdf.setVisibility(View.GONE);
        else {
            binding.resultPdf.setVisibility(View.VISIBLE);
            binding.resultPdf.setOnClickListener(view -> openResultPdf(model, view));
        }

        if (AppUtils.isNullOrEmpty(model.getSolutionPdfLink()))
            binding.solutionPdf.setVisibility(View.GONE);
        else {
            binding.solutionPdf.setVisibility(View.VISIBLE);
            binding.solutionPdf.setOnClickListener(view -> openSolutionPdf(model, view));
        }

        if (AppUtils.isNullOrEmpty(model.getSolutionPdfLink2()))
            binding.solutionPdf2.setVisibility(View.GONE);
        else {
            binding.solutionPdf2.setVisibility(View.VISIBLE);
            binding.solutionPdf2.setOnClickListener(view -> openSecondSolutionPdf(model, view));
        }

        // The solution video comes from the test model passed to the constructor, not from the
        // result model. That model is kept in the arguments, so re-creation restores it.
        if (AppUtils.isNullOrEmpty(testSubjectiveModel.getSolutionsVideo()))
            binding.solutionVideo.setVisibility(View.GONE);
        else {
            binding.solutionVideo.setVisibility(View.VISIBLE);
            binding.solutionVideo.setOnClickListener(this::playSolutionsVideo);
        }

        // The result-date layout is hidden only when the configuration has been updated and its
        // flag equals "1". It stays visible otherwise, even when the result date itself was hidden
        // above.
        if (AppConfig.isConfigurationUpdated() ? "1".equals(AppConfig.loadConfiguration().getTest().getHIDE_TEST_SUBJECTIVE_RESULT_DATE()) : false) {
            binding.resultDateLayout.setVisibility(View.GONE);
        } else {
            binding.resultDateLayout.setVisibility(View.VISIBLE);
        }

        if (AppUtils.isNullOrEmpty(model.getRemark()))
            binding.remarkLayout.setVisibility(View.GONE);
        else {
            binding.remarkLayout.setVisibility(View.VISIBLE);
            binding.remark.setText(model.getRemark());
        }

        // Shows rank over total when a total exists, for example rank "3" and total "120" give
        // "3/120". With no total it shows the rank alone.
        if (AppUtils.isNullOrEmpty(model.getRank())) binding.rankLayout.setVisibility(View.GONE);
        else {
            binding.rankLayout.setVisibility(View.VISIBLE);
            if (!AppUtils.isNullOrEmpty(model.getTotal())) {
                binding.rank.setText(model.getRank() + "/" + model.getTotal());
            } else binding.rank.setText(model.getRank());
        }
        // This only turns the button on; when the setting is false its visibility comes from the
        // layout. The click listener is attached either way.
        if(showSubjectiveTopScorers){
            binding.topScorers.setVisibility(View.VISIBLE);
        }
        binding.topScorers.setOnClickListener(this::openTopScorers);
        // The number dialed is read from the phoneNumber view at click time, not from the result
        // model.
        binding.callLayout.setOnClickListener(this::dialPhoneNumber);
    }

    /**
     * All three PDF openers send the same extras. The title comes from the view model's selected
     * test, not from the test model in the arguments, and save_flag is always "1".
     */
    private void openResultPdf(TestSubjectiveResultModel model, View view) {
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        intent.putExtra("url", model.getResultPdfLink());
        intent.putExtra("title", testSubjectiveViewModel.getSelectedTestSubjective().getTitle());
        intent.putExtra("save_flag", "1");
        activity.startActivity(intent);
    }

    private void openSolutionPdf(TestSubjectiveResultModel model, View view) {
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        intent.putExtra("url", model.getSolutionPdfLink());
        intent.putExtra("title", testSubjectiveViewModel.getSelectedTestSubjective().getTitle());
        intent.putExtra("save_flag", "1");
        activity.startActivity(intent);
    }

    private void openSecondSolutionPdf(TestSubjectiveResultModel model, View view) {
        Intent intent = new Intent(activity, PdfViewerActivity.class);
        intent.putExtra("url", model.getSolutionPdfLink2());
        intent.putExtra("title", testSubjectiveViewModel.getSelectedTestSubjective().getTitle());
        intent.putExtra("save_flag", "1");
        activity.startActivity(intent);
    }

    private void playSolutionsVideo(View view) {
        // The intent is built from the inherited context but started through the host activity.
        // The player receives the video and title of the test model from the arguments.
        Intent intent = new Intent(context, CustomExoPlayerActivity.class);
        CustomExoPlayerBundle bundle = new CustomExoPlayerBundle(
                testSubjectiveModel.getSolutionsVideo(),
                testSubjectiveModel.getTitle()
        );
        intent.putExtra("model", bundle);
        activity.startActivity(intent);
    }

    private void openTopScorers(View view) {
        Intent intent = new Intent(getContext(), SubjectiveTopScorerActivity.class);
        // The test model's id is the only extra, so the top-scorer screen depends on the test
        // model being restored in onCreate.
        intent.putExtra("id", testSubjectiveModel.getId());
        startActivity(intent);
    }

    private void dialPhoneNumber(View view) {
        // The text is trimmed before both the check and the tel: URI, so a number surrounded by
        // spaces still dials, while a blank field shows a toast.
        if (!AppUtils.isNullOrEmpty(binding.phoneNumber.getText().toString().trim())) {
            Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
            phoneIntent.setData(Uri.parse("tel:" + binding.phoneNumber.getText().toString().trim()));
            startActivity(phoneIntent);
        } else {
            Toast.makeText(activity, "Invalid Phone Number", Toast.LENGTH_SHORT).show();
        }
    }
}
