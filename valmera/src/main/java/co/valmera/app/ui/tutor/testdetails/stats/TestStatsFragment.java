/*
 * Shows a tutor the batch statistics for one test: a header with the test's name, type and time,
 * summary counts and averages, a grade pie chart, a sortable paged list of student marks, and a
 * bottom sheet for each student. newInstance packs the test, the stats and the online flag into
 * the arguments, and onViewReady reads them back. If the stats have no appeared students,
 * onViewReady asks the host activity for its copy through TestStatsListener; onAttach refuses any
 * host that does not implement it. The injected presenter is attached in initViews and detached in
 * onDestroy, and it is asked for pages of marks that onStudentsUpdated hands to the adapter. The
 * last sort key and direction live in fields, so that later page loads keep the same order.
 */
package co.valmera.app.ui.tutor.testdetails.stats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.student.TestLinkModel;
import co.valmera.app.data.model.tests.stats.BatchStats;
import co.valmera.app.data.model.tests.stats.StudentMarks;
import co.valmera.app.data.model.tests.stats.TestGrades;
import co.valmera.app.data.model.tests.student.StudentTestStatsv2;
import co.valmera.app.ui.common.leaderboard.LeaderBoardActivity;
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity;
import co.valmera.app.ui.tutor.testdetails.StudentMarkAdapter;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.ImageUtils;
import co.valmera.app.utils.StringUtils;

import com.github.mikephil.charting.charts.PieChart;
import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import d9.ViewUtils;
import a6.ChartRenderer;
import sections.SectionAdapter;
import gg.MvpPresenter;
import gg.MvpView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;

import lg.Logger;

import analytics.AnalyticsTracker;

import s5.BaseFragment;

/**
 * Implements MvpView so the presenter can report results back,
 * StudentMarkAdapter.OnMarkActionListener so a tapped row opens the student sheet, and
 * SectionAdapter.OnSectionClickListener for the section list inside that sheet.
 */
public class TestStatsFragment extends BaseFragment implements MvpView, StudentMarkAdapter.OnMarkActionListener, SectionAdapter.OnSectionClickListener {

    public static final String TAG = TestStatsFragment.class.getSimpleName();
    @BindView(R.id.rl_online_data)
    public RelativeLayout rl_online_data;
    @BindView(R.id.ll_offline_label)
    public LinearLayout ll_offline_label;
    @BindView(R.id.ll_practice_label)
    public LinearLayout ll_practice_label;
    @BindView(R.id.ll_online_label)
    public LinearLayout ll_online_label;

    @BindView(R.id.common_layout_footer)
    public View common_layout_footer;
    @BindView(R.id.tv_test_name)
    public TextView tv_test_name;
    @BindView(R.id.tv_test_time)
    public TextView tv_test_time;
    @BindView(R.id.tv_test_date)
    public TextView tv_test_date;
    @BindView(R.id.tv_assignee_name)
    public TextView tv_assignee_name;
    @BindView(R.id.llHeader)
    public LinearLayout llHeader;
    @BindView(R.id.ll_avg_grade)
    public LinearLayout ll_avg_grade;
    @BindView(R.id.b_edit_marks)
    public Button b_edit_marks;
    @BindView(R.id.tv_appeared_students)
    public TextView tv_appeared_students;
    @BindView(R.id.tv_total_students)
    public TextView tv_total_students;
    @BindView(R.id.tv_avg_marks)
    public TextView tv_avg_marks;
    @BindView(R.id.tv_avg_grade)
    public TextView tv_avg_grade;
    @BindView(R.id.b_show_leaderBoard)
    public Button b_show_leaderBoard;
    @BindView(R.id.tv_avg_time_taken)
    public TextView tv_avg_time_taken;
    @BindView(R.id.tv_mins)
    public TextView tv_mins;
    @BindView(R.id.ll_score)
    public View ll_score;
    @BindView(R.id.ll_students)
    public View ll_students;
    @BindView(R.id.tv_total_marks)
    public TextView tv_total_marks;
    @BindView(R.id.tv_avg_time_taken_label)
    public TextView tv_avg_time_taken_label;
    @BindView(R.id.ll_stats)
    public LinearLayout ll_stats;
    @BindView(R.id.chart_batch_test_stats)
    public PieChart chart_batch_test_stats;
    @BindView(R.id.tv_no_stats)
    public TextView tv_no_stats;
    @BindView(R.id.cv_pie_chart)
    public CardView cv_pie_chart;
    @BindView(R.id.rv_students_marks)
    public RecyclerView rv_students_marks;
    /**
     * Injected in initViews, so it is null before the view is created; the click handlers,
     * trackEvent and onDestroy check for null because of this.
     */
    @Inject
    public MvpPresenter<MvpView> presenter;
    public StudentMarkAdapter studentAdapter;
    public BatchStats batchStats;
    /**
     * Each column has its own toggle, which is flipped after every click on that column: the first
     * click on names sorts ascending (true), the second descending, and so on, independently of
     * the marks column.
     */
    public boolean nameSortAscending = true;
    public boolean marksSortAscending = true;
    /**
     * Records the sort most recently sent to the presenter, so that scroll-triggered page fetches
     * ask for the same order; sortKey stays null until a header is clicked, and the first load
     * sends it as null.
     */
    public String sortKey;
    public Boolean sortAscending = true;
    public TestStatsListener listener;
    public TestBaseModel testModel;
    public boolean isOnlineTest;

    public TestStatsFragment() {
    }

    /**
     * The three argument keys must match those read in onViewReady, or the fragment will find null
     * stats and test model there.
     */
    public static TestStatsFragment newInstance(BatchStats batchStats, TestBaseModel testModel, boolean isOnlineTest) {
        TestStatsFragment fragment = new TestStatsFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_test", testModel);
        args.putParcelable("PARAM_TEST_STATS", batchStats);
        args.putBoolean("param_is_online_test", isOnlineTest);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Labels run from A to F; this is the order handed to renderPieChart together with
     * TestGrades.getGradeValues, so the label list and the value list must stay aligned.
     */
    public final ArrayList<String> getGradeLabels() {
        ArrayList<String> gradeLabels = new ArrayList<>();
        gradeLabels.add(getString(R.string.grade_a));
        gradeLabels.add(getString(R.string.grade_b));
        gradeLabels.add(getString(R.string.grade_c));
        gradeLabels.add(getString(R.string.grade_d));
        gradeLabels.add(getString(R.string.grade_e));
        gradeLabels.add(getString(R.string.grade_f));
        return gradeLabels;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is needed later for the stats fallback in onViewReady and for the
        // edit-marks checks, so a host without it fails at attach time instead.
        if (context instanceof TestStatsListener) {
            listener = (TestStatsListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_test_stats, container, false);
        initViews(view);

        return view;
    }

    public final void initViews(View view) {
        // Order matters: views must be bound before anything touches them, and the presenter must
        // be injected before attachView, or attachView would run on a null field.
        setUnbinder(ButterKnife.bind(this, view));
        getActivityComponent().inject(this);
        presenter.attachView(this);
        setupUi((ViewGroup) view);
    }

    @Override
    public void onDestroy() {
        // Detaching here stops the presenter from calling back into a fragment that is being
        // destroyed; the null check covers a destroy that happens before initViews ran.
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the host activity so the fragment does not hold it after
        // detaching.
        listener = null;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewReady(View view) {
        // Assumes the fragment was built through newInstance; without arguments getArguments()
        // returns null and this line throws.
        testModel = getArguments().getParcelable("param_test");
        batchStats = getArguments().getParcelable("PARAM_TEST_STATS");
        isOnlineTest = getArguments().getBoolean("param_is_online_test");


        populateHeader();

        // Stats are shown only when at least one student appeared. Online tests hide the
        // edit-marks button, while other tests keep it with the edit label; rl_online_data is made
        // visible in both cases.
        if (batchStats != null && batchStats.getAppearedStudents() > 0) {
            populateStats();
            setupChart();
            setupStudentList();
            ll_stats.setVisibility(View.VISIBLE);
            llHeader.setVisibility(View.VISIBLE);
            tv_no_stats.setVisibility(View.GONE);
            b_edit_marks.setVisibility(View.VISIBLE);
            if (isOnlineTest) {
                b_edit_marks.setVisibility(View.GONE);
                rl_online_data.setVisibility(View.VISIBLE);
            } else {
                rl_online_data.setVisibility(View.VISIBLE);
                b_edit_marks.setText(R.string.edit_marks);
            }
        } else {
            // Fall back to the stats the host activity already holds
            batchStats = listener.loadBatchStats();
            // Same display as above, now using the host's stats; when these are also null or have
            // zero appeared students, the stats, header and edit button are hidden and only the
            // no-stats message remains.
            if (batchStats != null && batchStats.getAppearedStudents() > 0) {
                populateStats();
                setupChart();
                setupStudentList();
                ll_stats.setVisibility(View.VISIBLE);
                llHeader.setVisibility(View.VISIBLE);
                tv_no_stats.setVisibility(View.GONE);
                b_edit_marks.setVisibility(View.VISIBLE);
                if (isOnlineTest) {
                    b_edit_marks.setVisibility(View.GONE);
                    rl_online_data.setVisibility(View.VISIBLE);
                } else {
                    rl_online_data.setVisibility(View.VISIBLE);
                    b_edit_marks.setText(R.string.edit_marks);
                }
            } else {
                ll_stats.setVisibility(View.GONE);
                llHeader.setVisibility(View.GONE);
                b_edit_marks.setVisibility(View.GONE);
                tv_no_stats.setVisibility(View.VISIBLE);
            }
        }

    }


    /**
     * Exactly one of the online, offline and practice labels is visible for a known test type. The
     * time line depends on type: online or practice tests with a CMS online type show "start -
     * end", or only the start when the end is null; other online or practice tests show "ends at"
     * the end time; all other types show "starts at" the start time. When the needed time is null
     * the text is left untouched.
     */
    public final void populateHeader() {
        tv_test_name.setText(testModel.getTestName());
        tv_assignee_name.setText(getString(R.string.by_person, testModel.getTutorName()));

        // The date is always hidden and the footer is hidden at the end, so neither depends on the
        // test.
        tv_test_date.setVisibility(View.GONE);

        ll_online_label.setVisibility(ViewUtils.getVisibility(testModel.getTestType() == AppConstants.TestType.Online.getValue()));
        ll_offline_label.setVisibility(ViewUtils.getVisibility(testModel.getTestType() == AppConstants.TestType.Offline.getValue()));
        ll_practice_label.setVisibility(ViewUtils.getVisibility(testModel.getTestType() == AppConstants.TestType.Practice.getValue()));
        if (testModel.getTestType() == AppConstants.TestType.Online.getValue() || testModel.getTestType() == AppConstants.TestType.Practice.getValue()) {
            if (testModel.getOnlineTestType() == AppConstants.OnlineTestType.CLP_CMS.getValue() || testModel.getOnlineTestType() == AppConstants.OnlineTestType.TB_CMS.getValue()) {
                if (testModel.getStartTime() != null && testModel.getEndTime() != null) {
                    tv_test_time.setText(String.format(Locale.getDefault(), "%s - %s", presenter.formatTime(testModel.getStartTime()), presenter.formatTime(testModel.getEndTime())));
                } else if (testModel.getStartTime() != null && testModel.getEndTime() == null) {
                    tv_test_time.setText(String.format(Locale.getDefault(), "%s", presenter.formatTime(testModel.getStartTime())));
                }
            } else {
                if (testModel.getEndTime() != null) {
                    tv_test_time.setText(getString(R.string.label_ends_at_xs, presenter.formatTime(testModel.getEndTime())));
                }
            }
        } else {
            if (testModel.getStartTime() != null) {
                tv_test_time.setText(getString(R.string.label_starts_at_xs, presenter.formatTime(testModel.getStartTime())));
            }
        }
        common_layout_footer.setVisibility(View.GONE);

    }

    /**
     * Online tests show the average time taken in minutes, or in seconds with the sec unit when
     * StringUtils.getMinutes yields 0; other tests reuse the same slot for maximum marks and hide
     * the unit label.
     */
    public final void populateStats() {
        tv_appeared_students.setText(String.valueOf(batchStats.getAppearedStudents()));
        tv_total_students.setText(getString(R.string.slash_with_integer, batchStats.getTotalStudents()));
        if (isOnlineTest) {
            tv_mins.setVisibility(View.VISIBLE);
            tv_avg_time_taken_label.setText(R.string.avg_time_taken);
            if (StringUtils.getMinutes(batchStats.getAvgTimeTaken()) > 0) {
                tv_avg_time_taken.setText(String.valueOf(StringUtils.getMinutes(batchStats.getAvgTimeTaken())));
                tv_mins.setText(R.string.mins);
            } else {
                tv_avg_time_taken.setText(String.valueOf(StringUtils.getSeconds(batchStats.getAvgTimeTaken())));

                tv_mins.setText(R.string.sec);
            }
        } else {
            tv_mins.setVisibility(View.GONE);
            tv_avg_time_taken_label.setText(R.string.max_marks);
            // Two decimal places in the device locale, so a maximum of 50 shows as "50.00", with
            // the decimal separator following the locale.
            tv_avg_time_taken.setText(String.format(Locale.getDefault(), "%.2f", batchStats.getMaxMarks()));
        }
        tv_avg_marks.setText(String.format(Locale.getDefault(), "%.2f", batchStats.getAvgMarks()));
        // The leading space and slash let this sit after the average marks, for example "42.50"
        // followed by " /50.00".
        tv_total_marks.setText(String.format(Locale.getDefault(), " /%.2f", batchStats.getMaxMarks()));
        // The average-grade row is hidden when the grade string is empty, so tests without grading
        // show no grade row.
        if (ViewUtils.isNotEmpty(batchStats.getAvgGrade())) {
            ll_avg_grade.setVisibility(View.VISIBLE);
            tv_avg_grade.setText(batchStats.getAvgGrade());
        } else {
            ll_avg_grade.setVisibility(View.GONE);
        }
    }

    public final void setupStudentList() {
        // The leaderboard button is shown only when the online type is not TB_CMS, at least four
        // students appeared and result checking is YES; nothing here hides it, so otherwise it
        // keeps its layout visibility.
        if (testModel.getOnlineTestType() != AppConstants.OnlineTestType.TB_CMS.getValue() && batchStats.getAppearedStudents() > 3 && testModel.getResultCheck() == AppConstants.YesNo.YES.getValue()) {

            b_show_leaderBoard.setVisibility(View.VISIBLE);
        }
        // The adapter starts with the students already inside batchStats; section display is
        // turned on only when the stats report sections as YES.
        studentAdapter = new StudentMarkAdapter(getActivity(), batchStats.getStudents(),
                batchStats.getMaxMarks(), this, false, batchStats.getIsSectionsEnabled() == AppConstants.YesNo.YES.getValue());
        // Time taken is shown only for the Online test type, not for Practice, even though both
        // count as online elsewhere in this class.
        studentAdapter.setShowTimeTaken(testModel.getTestType() == AppConstants.TestType.Online.getValue());
        rv_students_marks.setHasFixedSize(true);
        rv_students_marks.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_students_marks.setAdapter(studentAdapter);
        // The first request passes true, as the sort clicks do; the scroll listener passes false
        // for the pages after it.
        presenter.fetchStudentMarks(true, testModel.getBatchTestId(), sortKey, sortAscending, testModel.getOnlineTestType());
        // Load the next page once the last item becomes visible
        rv_students_marks.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                try {
                    // Fires when the last row is on screen: with 20 rows the last visible index
                    // must be 19. isLoading blocks overlapping requests and hasMore stops fetching
                    // after the final page. Any exception, such as a null adapter, is printed and
                    // scrolling goes on.
                    if (linearLayoutManager.findLastVisibleItemPosition() + 1 == recyclerView.getAdapter().getItemCount()
                            && !presenter.isLoading()) {
                        if (presenter.hasMore())
                            presenter.fetchStudentMarks(false, testModel.getBatchTestId(), sortKey, sortAscending, testModel.getOnlineTestType());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick(R.id.ll_students)
    public void onNamesSortClicked() {
        if (presenter != null) {
            presenter.fetchStudentMarks(true, testModel.getBatchTestId(), "name", nameSortAscending, testModel.getOnlineTestType());
            sortKey = "name";
            sortAscending = nameSortAscending;
            nameSortAscending = !nameSortAscending;
        }
    }

    @OnClick(R.id.ll_score)
    public void onMarksSortClicked() {
        if (presenter != null) {
            presenter.fetchStudentMarks(true, testModel.getBatchTestId(), "scoredMarks", marksSortAscending, testModel.getOnlineTestType());
            sortKey = "scoredMarks";
            sortAscending = marksSortAscending;
            marksSortAscending = !marksSortAscending;
        }
    }

    public final void setupChart() {
        // The chart card is hidden for TB_CMS tests. When grades are null the method returns
        // before rendering, so the card can stay visible with an empty chart.
        cv_pie_chart.setVisibility(ViewUtils.getVisibility(testModel.getOnlineTestType() != AppConstants.OnlineTestType.TB_CMS.getValue()));
        if (batchStats.getGrades() == null) return;

        ChartRenderer renderer = new ChartRenderer();
        renderer.renderPieChart(chart_batch_test_stats, TestGrades.getGradeValues(batchStats.getGrades()), getGradeLabels());
    }

    @Override
    public void onStatsFetchFailed() {
        showError(R.string.error_fetching_stats_try_again);
    }

    @Override
    public void onNoData() {

    }

    @Override
    public void onToggleChanged(boolean isChecked) {

    }

    @Override
    public void onStudentsUpdated(BatchStats batchStats, boolean marksNeedRetry) {

        if (!batchStats.getStudents().isEmpty()) {
            studentAdapter.updateMarks(batchStats.getStudents(), marksNeedRetry);
        }
    }

    @Override
    public void onStudentStatsFetched(StudentTestStatsv2 studentTestStats) {
    }

    @Override
    public void onTestLinkFetched(TestLinkModel.TestLink testLink, TestBaseModel tmpTestModel) {

    }

    @Override
    public void onNoStats() {

    }

    @OnClick(R.id.b_edit_marks)
    public void onEditMarksClicked() {
        // When canProceed is false nothing happens at all; only when it passes is edit permission
        // checked, showing a toast if editing is not allowed.
        if (listener.canProceed()) {
            if (listener.canEditMarks()) {
                listener.onEditMarksRequested();
            } else {
                showToast(R.string.faculty_access_error);
            }
        }
    }


    @Override
    public void onMarkAction(StudentMarks studentMarks, boolean isSolutionUploaded) {
        showStudentSheet(studentMarks, isSolutionUploaded);
    }

    /**
     * tutor_id is added only for a logged-in user. Any failure while building or sending the event
     * is logged, so a tracking problem never stops the leaderboard from opening.
     */
    public final void trackEvent(String eventName, TestBaseModel model) {
        try {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("batch_id", model.getBatchId());
            properties.put("batch_name", model.getBatchName());
            properties.put("test_name", model.getTestName());
            if (presenter != null && presenter.isLoggedIn()) {
                properties.put("tutor_id", presenter.getDataManager().getUserId());
            }
            AnalyticsTracker.INSTANCE.logEvent(eventName, properties, requireContext());
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    @OnClick(R.id.b_show_leaderBoard)
    public void onViewLeaderClicked() {
        if (isOnlineTest) {
            trackEvent("batch_online_test_leaderboard_click", testModel);
            startActivity(new Intent(getActivity(), LeaderBoardActivity.class)
                    .putExtra("PARAM_BATCH_TEST_ID", testModel.getBatchTestId())
                    .putExtra("PARAM_TEST_ID", batchStats.getTestDetails().getTestId())
                    .putExtra("PARAM_TYPE", "TYPE_BOTH"));
        } else {
            if (testModel.getTestType() == AppConstants.TestType.Practice.getValue()) {
                trackEvent("batch_dpp_leaderboard_click", testModel);
            }
            startActivity(new Intent(getActivity(), LeaderBoardActivity.class)
                    .putExtra("PARAM_BATCH_TEST_ID", testModel.getBatchTestId())
                    .putExtra("PARAM_TEST_ID", batchStats.getTestDetails().getTestId())
                    .putExtra("PARAM_TYPE", "TYPE_BATCH_ONLY"));
        }
    }

    /**
     * Opens the student's solution URL in the CMS web view; the sheet stays open behind it.
     */
    private void openSolution(StudentMarks mark, View view) {
        requireContext().startActivity(new Intent(requireContext(), CMSWebviewActivity.class).putExtra("PARAM_CMS_URL", mark.getSolutionUrl()));
    }

    /**
     * A sheet is created for each tap. Null marks show N/A for both score and grade; the sections
     * list is filled only when the student has sections. When a solution is uploaded the button
     * opens the report instead of closing the sheet.
     */
    public final void showStudentSheet(StudentMarks studentMark, boolean isSolutionUploaded) {
        BottomSheetDialog sheetDialog = new BottomSheetDialog(requireContext());

        View sheetView = getLayoutInflater().inflate(R.layout.layout_bottom_sheet_test_stats, null);

        CircularImageView studentImage = sheetView.findViewById(R.id.iv_student_image);
        TextView studentName = sheetView.findViewById(co.valmera.app.R.id.tv_student_name);
        TextView score = sheetView.findViewById(R.id.tv_score);
        TextView grade = sheetView.findViewById(co.valmera.app.R.id.tv_grade);
        RecyclerView rv_sections = sheetView.findViewById(co.valmera.app.R.id.rv_sections);
        TextView tv_done = sheetView.findViewById(R.id.tv_done);

        ImageUtils.loadImage(studentImage, studentMark.getImageUrl(), studentMark.getName());
        studentName.setText(studentMark.getName());
        if (studentMark.getMarks() == null) {
            score.setText(R.string.n_a);
            grade.setText(R.string.n_a);
        } else {
            score.setText(getString(R.string.total_score_two_floating_points, studentMark.getMarks()));
            grade.setText(getString(R.string.grade_string, studentMark.getGrade()));
        }

        if (studentMark.getSectionsList() != null) {
            SectionAdapter adapter = new SectionAdapter(requireContext(), studentMark.getSectionsList(), false, true, this);
            rv_sections.setAdapter(adapter);
        }

        if (isSolutionUploaded) {
            tv_done.setText(R.string.view_report);
            tv_done.setOnClickListener(v -> openSolution(studentMark, v));
        } else {
            tv_done.setText(R.string.done);
            tv_done.setOnClickListener(v -> sheetDialog.dismiss());
        }

        sheetDialog.setContentView(sheetView);
        sheetDialog.show();
    }

    /**
     * The contract a host activity must fulfil: canProceed and canEditMarks gate the edit-marks
     * button, onEditMarksRequested starts editing, and loadBatchStats supplies stats when the
     * arguments hold none with appeared students.
     */
    public interface TestStatsListener {
        boolean canProceed();

        boolean canEditMarks();

        void onEditMarksRequested();

        BatchStats loadBatchStats();

    }
}
