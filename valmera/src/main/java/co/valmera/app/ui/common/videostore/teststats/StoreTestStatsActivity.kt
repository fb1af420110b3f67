/*
 * Shows a student's results for one test: onCreate checks the required intent extras, injects and
 * attaches the presenter, and asks it to fetch stats. The presenter answers through
 * onStatsFetched, which fills the objective first-attempt and latest-attempt panels or the
 * subjective panel, plus the re-attempt controls. Fields taken from the intent in onCreate and
 * readIntentExtras are read later by the click handlers that open the solution webview,
 * leaderboard or re-attempt screens. A result from either re-attempt screen finishes this activity
 * with RESULT_OK. createIntent in the companion builds the extras this screen reads.
 */
package co.valmera.app.ui.common.videostore.teststats

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import co.valmera.app.R
import co.valmera.app.data.model.tests.student.StudentTestStats
import co.valmera.app.data.model.tests.student.StudentTestStatsv2
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.course.Label
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.leaderboard.LeaderBoardActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.utils.ImageUtils
import co.valmera.app.utils.StringUtils
import extensions.toBoolean
import extensions.toVisibility
import kotlinx.android.synthetic.main.activity_store_test_stats.*
import sections.SectionAdapter
import stats.Presenter
import stats.ResultView
import java.util.Locale
import javax.inject.Inject

class StoreTestStatsActivity : BaseActivity(), ResultView, SectionAdapter.OnSectionClickListener {
    /**
     * Set from PARAM_COURSE_ID in onCreate and forwarded to the leaderboard screen.
     */
    var courseId: Int? = null
    var contentId: Int? = null
    /**
     * Set from PARAM_BATCH_TEST_ID and passed as PARAM_TEST_ID when a native re-attempt is
     * started.
     */
    var batchTestId: String? = null
    var cmsUrl: String? = null
    var cmsActivityName: String? = null
    /**
     * Starts at -1 and is replaced in readIntentExtras by PARAM_IS_TEST_NATIVE, with -1 when that
     * extra is absent. Its toBoolean() value chooses between InstructionsActivity and the CMS
     * webview in onAttemptButtonClick.
     */
    var testNativeFlag: Int? = -1
    /**
     * Once true, onCreate hides the objective panels, onStatsFetched hides the attempt button, and
     * the first attempt is drawn by showSubjectiveAttempt.
     */
    var isSubjectiveTest: Boolean = false

    /**
     * Filled by activityComponent.inject in initDependencies. It stays uninitialised when onCreate
     * exits early, and onDestroy checks for that case.
     */
    @Inject
    lateinit var presenter: Presenter<ResultView?>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_store_test_stats)
        // All four extras must be present. PARAM_NO_OF_ATTEMPTS is only checked here;
        // onStatsFetched reads its value. If any extra is missing, the early return skips
        // injection and the fetch.
        if (!intent.hasExtra("PARAM_COURSE_ID") || !intent.hasExtra("PARAM_BATCH_TEST_ID") || !intent.hasExtra(
                "PARAM_CONTENT_ID"
            ) || !intent.hasExtra("PARAM_NO_OF_ATTEMPTS")
        ) {
            showToastRes(R.string.error_loading_try_again)
            finish()
            return
        }
        // -1 is the fallback integer for these ids, the same default the fetch call below uses.
        this.courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        this.contentId = intent.getIntExtra("PARAM_CONTENT_ID", -1)
        this.batchTestId = intent.getStringExtra("PARAM_BATCH_TEST_ID")

        isSubjectiveTest = intent.hasExtra("IS_SUBJECTIVE_TEST") && intent.getBooleanExtra(
            "IS_SUBJECTIVE_TEST", false
        )

        // Hides the objective panels before any data arrives. onStatsFetched still makes
        // ll_oc_latestAttempt visible when a last attempt exists.
        if (isSubjectiveTest) {
            llAttemptsLeft.visibility = View.GONE
            cv_sections.visibility = View.GONE
            ll_oc_firstAttempt.visibility = View.GONE
            ll_oc_latestAttempt.visibility = View.GONE

        }

        // Injection and presenter attachment must come before fetchTestStats, because the
        // presenter is lateinit and would throw if used earlier.
        initDependencies()
        readIntentExtras()
        // Reads the extras again, with the same keys and defaults as the fields set above.
        presenter.fetchTestStats(
            intent.getIntExtra("PARAM_COURSE_ID", -1),
            intent.getStringExtra("PARAM_BATCH_TEST_ID")!!,
            intent.getIntExtra("PARAM_CONTENT_ID", -1),
        )
    }

    override fun onDestroy() {
        // Skips detaching when onCreate finished before initDependencies ran.
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Does nothing, so the layout stays as onCreate left it.
     */
    override fun onStatsUnavailable() {}

    override fun onStatsFetched(studentTestStats: StudentTestStatsv2) {
        tv_oc_test_name.setText(intent.getStringExtra("PARAM_TEST_NAME"))
        // Sets the result label for every test type. The subjective branch below then overrides
        // its visibility.
        if (StringUtils.isTextNotEmpty(studentTestStats.resultLabel)) {
            tv_label_result.visibility = View.VISIBLE
            tv_label_result.text = studentTestStats.resultLabel
        } else {
            tv_label_result.visibility = View.GONE
        }
        // Chooses the attempt controls. A subjective test always hides the button. -1 hides the
        // count and offers a re-attempt. 0 hides both the count and the button. Any other value,
        // for example 3, is formatted into the attempts-left text and the button is shown.
        val noOfAttemptsLeft = intent.getIntExtra("PARAM_NO_OF_ATTEMPTS", -1)
        if (isSubjectiveTest) {
            tv_label_result.text = studentTestStats.resultLabel
            // For subjective tests the label's visibility depends only on whether a first attempt
            // exists and is not yet evaluated.
            tv_label_result.visibility = (studentTestStats.firstAttempt?.isEvaluated == false).toVisibility()
            bt_oc_attempt.visibility = View.GONE
        } else if (noOfAttemptsLeft == -1) {
            llAttemptsLeft.visibility = View.GONE
            bt_oc_attempt.visibility = View.VISIBLE
            bt_oc_attempt.setText(R.string.label_reattempt_test)
        } else if (noOfAttemptsLeft == 0) {
            bt_oc_attempt.visibility = View.GONE
            llAttemptsLeft.visibility = View.GONE
        } else {
            llAttemptsLeft.visibility = View.VISIBLE
            tvReattemptsLeft.visibility = View.VISIBLE
            tvReattemptsLeft.text =
                String.format(Locale.getDefault(), getString(R.string.you_have_more_attemots_left), noOfAttemptsLeft)
            bt_oc_attempt.visibility = View.VISIBLE
            bt_oc_attempt.setText(R.string.label_reattempt_test)
        }
        // A first attempt goes to the subjective or the objective panel. Without one, the
        // objective panel is hidden.
        if (studentTestStats.firstAttempt != null) {
            if (isSubjectiveTest)
                showSubjectiveAttempt(studentTestStats.firstAttempt)
            else {
                showFirstAttempt(studentTestStats.firstAttempt)
                ll_oc_firstAttempt.visibility = View.VISIBLE
            }
        } else {
            ll_oc_firstAttempt.visibility = View.GONE
        }
        // A latest attempt is shown for subjective tests as well.
        if (studentTestStats.lastAttempt != null) {
            showLatestAttempt(studentTestStats.lastAttempt)
            ll_oc_latestAttempt.visibility = View.VISIBLE
        } else {
            ll_oc_latestAttempt.visibility = View.GONE
        }
        try {
            // Runs only when both attempts exist. The rank label is then renamed to projected
            // rank, even if the rank comparison below is skipped.
            if (studentTestStats.firstAttempt != null && studentTestStats.lastAttempt != null) {
                last_attempt_tv_rank_label_latest.text = getString(R.string.projected_rank)
                // Rank 0 on either attempt skips the comparison and leaves
                // tv_obtained_rank_projected's visibility unchanged.
                if (!(studentTestStats.firstAttempt?.rank == 0 || studentTestStats.lastAttempt?.rank == 0)) {
                    tv_obtained_rank_projected.visibility = View.VISIBLE
                    // A lower rank number counts as an improvement. First 10 and last 4 gives 6,
                    // shown with an up arrow. First 4 and last 10 gives -6, shown as 6 with a down
                    // arrow. Equal ranks match no branch, so the view is visible but its text is
                    // not changed.
                    val difference: Int = studentTestStats.firstAttempt!!.rank - studentTestStats.lastAttempt!!.rank
                    when {
                        difference > 0 -> {
                            tv_obtained_rank_projected.text = difference.toString()
                            tv_obtained_rank_projected.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                        }
                        difference != 0 -> {
                            tv_obtained_rank_projected.text = (difference * -1).toString()
                            tv_obtained_rank_projected.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception during the comparison hides the projected-rank view instead of
            // crashing the screen.
            tv_obtained_rank_projected.visibility = View.GONE
            e.printStackTrace()
        }
    }

    /**
     * Fills the objective first-attempt card. It also owns the sections list and the average
     * marks, which the latest-attempt card does not show.
     */
    private fun showFirstAttempt(testData: StudentTestStats?) {
        testData?.run {
            ll_oc_firstAttempt.visibility = View.VISIBLE
            // Null scoredMarks means the student was absent: the text reads absent, the max marks
            // are hidden and the grade shows "-".
            if (scoredMarks == null) {
                tv_scored_marks.text = getString(R.string.absent)
                tv_max_marks.visibility = View.GONE
                tv_obtained_grade.text = "-"
            } else {
                // Two decimals in the default locale, so 7.5 out of 20 gives "7.50" and " /20.00".
                // Some locales use a comma instead of a point. A null grade leaves the grade text
                // as it was.
                tv_scored_marks.text = String.format(Locale.getDefault(), "%.2f", scoredMarks)
                tv_max_marks.text = String.format(Locale.getDefault(), " /%.2f", maxMarks)
                studentObtainedGrade?.let {
                    tv_obtained_grade.text = it.uppercase()
                }
            }
            if (avgMarks == null) {
                tv_average_marks.text = "-"
                tv_average_max_marks.visibility = View.GONE
            } else {
                tv_average_marks.text = String.format(Locale.getDefault(), "%.2f", avgMarks)
                tv_average_max_marks.text = String.format(Locale.getDefault(), " /%.2f", maxMarks)
            }
            studentTimeTaken?.let {
                tv_time_taken.text = (it)
            }
            avgTimeTaken?.let {
                tv_avg_time_taken.text = it
            }
            // The button is hidden when solutionUrl is null or empty. The click listener is
            // attached either way.
            if (TextUtils.isEmpty(solutionUrl)) btn_view_sol.visibility = View.GONE else btn_view_sol.visibility = View.VISIBLE
            btn_view_sol.setOnClickListener { onFirstAttemptSolutionClick(this@StoreTestStatsActivity, this, it) }
            // Null or empty sectionsList hides the sections card. Otherwise the adapter gets this
            // activity as its section-click listener.
            sectionsList?.takeIf { it.size > 0 }?.let {
                cv_sections.visibility = View.VISIBLE
                rv_sections.adapter = SectionAdapter(this@StoreTestStatsActivity, sectionsList, false, true, this@StoreTestStatsActivity)
            } ?: run {
                cv_sections.visibility = View.GONE
            }
            // Rank 0 is treated as no rank: the rank row is hidden and the text set to "-".
            if (rank != 0) {
                ll_your_rank_first.visibility = View.VISIBLE
                tv_obtained_rank.text = rank.toString()
            } else {
                ll_your_rank_first.visibility = View.GONE
                tv_obtained_rank.text = "-"
            }
        }
    }

    /**
     * Same rules as showFirstAttempt for marks, grade, solution and rank, but with the
     * latest-attempt views and no average marks or sections.
     */
    private fun showLatestAttempt(testData: StudentTestStats?) {
        testData?.run {
            ll_oc_latestAttempt.visibility = View.VISIBLE
            if (scoredMarks == null) {
                tv_scored_marks_latest.text = getString(R.string.absent)
                tv_max_marks_latest.visibility = View.GONE
                tv_obtained_grade_latest.text = "-"
            } else {
                tv_scored_marks_latest.text = String.format(Locale.getDefault(), "%.2f", scoredMarks)
                tv_max_marks_latest.text = String.format(Locale.getDefault(), " /%.2f", maxMarks)
                studentObtainedGrade?.let {
                    tv_obtained_grade_latest.text = it.uppercase()
                }
            }
            studentTimeTaken?.let {
                tv_time_taken_latest.text = it
            }
            if (TextUtils.isEmpty(solutionUrl)) btn_view_sol_latest.visibility = View.GONE else btn_view_sol_latest.visibility = View.VISIBLE
            btn_view_sol_latest.setOnClickListener { onLatestSolutionClick(this@StoreTestStatsActivity, this, it) }
            if (rank != 0) {
                ll_last_attempt_tv_rank_label_latest.visibility = View.VISIBLE
                tv_obtained_rank_latest.text = rank.toString()
            } else {
                ll_last_attempt_tv_rank_label_latest.visibility = View.GONE
                tv_obtained_rank_latest.text = "-"
            }
        }
    }

    /**
     * isEvaluated switches between the pre-evaluation and post-evaluation panels, and only the
     * matching branch below is filled.
     */
    private fun showSubjectiveAttempt(testData: StudentTestStats?) {
        testData?.run {
            ll_subjective_test_pre_eval.visibility = (!isEvaluated).toVisibility()
            ll_subjective_test_post_eval.visibility = isEvaluated.toVisibility()
            if (isEvaluated) {
                if (scoredMarks == null) {
                    tvScoreValue.text = getString(R.string.absent)
                    tvScoreMaxValue.visibility = View.GONE
                    tvYourGradeValue.text = "-"
                } else {
                    tvScoreValue.text = String.format(Locale.getDefault(), "%.2f", scoredMarks)
                    tvScoreMaxValue.text = String.format(Locale.getDefault(), " /%.2f", maxMarks)
                    studentObtainedGrade?.let {
                        tvYourGradeValue.text = it.uppercase(Locale.getDefault())
                    }
                }
                // Null maxScoredMarks hides the max part of the highest score and shows "-".
                if (maxScoredMarks == null) {
                    tvHighestScoreMaxValue.visibility = View.GONE
                    tvHighestScoreValue.text = "-"
                } else {
                    tvHighestScoreValue.text = String.format(Locale.getDefault(), "%.2f", maxScoredMarks)
                    tvHighestScoreMaxValue.text = String.format(Locale.getDefault(), "/%.2f", maxMarks)
                }
                rankViewsGroup.visibility = (rank != 0).toVisibility()
                // The answer sheet opens the same solutionUrl as the objective solution buttons.
                btnViewAnswerSheet.setOnClickListener { onAnswerSheetClick(this@StoreTestStatsActivity, this, it) }
                btnViewLeaderBoard.setOnClickListener { onLeaderBoardClick(this@StoreTestStatsActivity, it) }
            } else {
                // The emblem comes from PARAM_EMBLEM. If it is missing, or createIntent's cast
                // gave null, each text falls back to a string resource. The icon loads only when
                // iconUrl passes URLUtil.isValidUrl.
                val emblem = intent.getParcelableExtra<Label>("PARAM_EMBLEM")
                emblem?.iconUrl?.takeIf { URLUtil.isValidUrl(it) }?.let { ImageUtils.loadImage(ivPreEvalIcon, it) }
                tvPreEvalHeader.text = emblem?.header ?: getString(R.string.answers_submitted)
                tvPreEvalSubHeading.text = emblem?.subHeader
                    ?: getString(R.string.your_answers_for_this_test_have_been_submitted_successfully)
                // The default text formats submissionTime into the submitted_on_date string.
                tvSubmitTime.text = emblem?.subText ?: getString(R.string.submitted_on_date, submissionTime)
            }
        }
    }

    private fun initDependencies() {
        // Injection must come before onAttach, since onAttach is called on the injected presenter.
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        // The action bar exists right after setSupportActionBar. The up arrow it enables is
        // handled in onOptionsItemSelected, which calls onBackPressed.
        supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            title = intent.getStringExtra("PARAM_TEST_NAME")
        }
    }

    private fun readIntentExtras() {
        // Sets up the toolbar and reads the extras that only onAttemptButtonClick uses. The
        // attempt button listener is attached before the stats arrive; onStatsFetched decides its
        // visibility later.
        setupToolbar()
        testNativeFlag = intent.getIntExtra("PARAM_IS_TEST_NATIVE", -1)
        cmsActivityName = intent.getStringExtra("PARAM_CMS_ACT")
        cmsUrl = intent.getStringExtra("PARAM_CMS_URL")
        bt_oc_attempt.setOnClickListener { onAttemptButtonClick(this@StoreTestStatsActivity, it) }
    }

    /**
     * Each solution handler opens the clicked attempt's own solutionUrl.
     */
    private fun onFirstAttemptSolutionClick(activity: StoreTestStatsActivity, model: StudentTestStats, v: View) {
        activity.openSolutionUrl(model.solutionUrl)
    }

    private fun onLatestSolutionClick(activity: StoreTestStatsActivity, model: StudentTestStats, v: View) {
        activity.openSolutionUrl(model.solutionUrl)
    }

    private fun onAnswerSheetClick(activity: StoreTestStatsActivity, model: StudentTestStats, v: View) {
        activity.openSolutionUrl(model.solutionUrl)
    }

    /**
     * Opens the leaderboard as TYPE_SUBJECTIVE, forwarding the subjective flag and the course and
     * content ids.
     */
    private fun onLeaderBoardClick(activity: StoreTestStatsActivity, v: View) {
        activity.startActivity(
            Intent(activity, LeaderBoardActivity::class.java)
                .putExtra("PARAM_TYPE", "TYPE_SUBJECTIVE")
                .putExtra("IS_SUBJECTIVE_TEST", activity.isSubjectiveTest)
                .putExtra("PARAM_COURSE_ID", activity.courseId)
                .putExtra("PARAM_CONTENT_ID", activity.contentId)
        )
    }

    /**
     * Passes the URL unchanged as PARAM_CMS_URL to the webview activity.
     */
    private fun openSolutionUrl(solutionUrl: String?) {
        startActivity(
            Intent(this, CMSWebviewActivity::class.java)
                .putExtra("PARAM_CMS_URL", solutionUrl)
        )
    }

    private fun onAttemptButtonClick(activity: StoreTestStatsActivity, v: View) {
        // 511 is the native test flow through InstructionsActivity, and 512 is the CMS webview.
        // onActivityResult matches both codes.
        if (activity.testNativeFlag.toBoolean()) {
            activity.startActivityForResult(
                Intent(activity, InstructionsActivity::class.java)
                    .putExtra("PARAM_TEST_ID", activity.batchTestId)
                    .putExtra("PARAM_CMS_ACT", activity.cmsActivityName),
                511
            )
        } else {
            activity.startActivityForResult(
                Intent(activity, CMSWebviewActivity::class.java).putExtra("PARAM_CMS_URL", activity.cmsUrl),
                512
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Prints the request code to standard output.
        println(requestCode)
        super.onActivityResult(requestCode, resultCode, data)
        // 511 and 512 are the re-attempt screens started from this activity
        if (requestCode == 511 || requestCode == 512) {
            // The result is treated as done for either re-attempt screen, whatever resultCode it
            // returned: this activity reports RESULT_OK and closes. Other codes set
            // RESULT_CANCELED but leave the screen open.
            setResult(RESULT_OK)
            finish()
        } else {
            setResult(RESULT_CANCELED)
        }
    }

    companion object {
        /**
         * Supplies all four extras that onCreate requires, plus the name, subjective flag and
         * emblem. The emblem is added only if it is Parcelable; otherwise null is stored and the
         * pre-evaluation texts fall back to defaults.
         */
        fun createIntent(context: Context, contentBaseModel: ContentBaseModel): Intent {
            return Intent(context, StoreTestStatsActivity::class.java)
                .putExtra("PARAM_COURSE_ID", contentBaseModel.courseId)
                .putExtra("PARAM_BATCH_TEST_ID", contentBaseModel.testId?.toString())
                .putExtra("PARAM_CONTENT_ID", contentBaseModel.id)
                .putExtra("PARAM_TEST_NAME", contentBaseModel.name)
                .putExtra("PARAM_NO_OF_ATTEMPTS", contentBaseModel.numberOfAttemptsRemaining)
                .putExtra("IS_SUBJECTIVE_TEST", contentBaseModel.typeOfTest.toBoolean())
                .putExtra("PARAM_EMBLEM", contentBaseModel.emblem as? Parcelable)
        }
    }
}
