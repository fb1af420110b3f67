/*
 * Shows a student's results for one batch test. onCreate reads the test and batch parcelables and
 * the ongoing flag, injects and attaches the presenter, binds the view fields and the header, then
 * asks the presenter for stats. The results come back through the MvpView callbacks, chiefly
 * onStudentTestStatsFetched. That callback fills either the ongoing or the completed pair of
 * attempt cards, the challenge cards and an optional shareable score card, and shows an empty
 * state when the response carries nothing. Views are looked up through findViewCached, whose map
 * lasts as long as the activity, and the private click handlers take the activity and their data
 * as arguments.
 */
package co.valmera.app.ui.student.testdetails

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.TestBaseModel
import co.valmera.app.data.model.leaderboard.WhatsAppSharingContent
import co.valmera.app.data.model.peerchallenge.FooterCard
import co.valmera.app.data.model.peerchallenge.ScoreBoardCard
import co.valmera.app.data.model.peerchallenge.ScoreBoardSummary
import co.valmera.app.data.model.student.TestLinkModel
import co.valmera.app.data.model.tests.stats.BatchStats
import co.valmera.app.data.model.tests.student.StudentTestStats
import co.valmera.app.data.model.tests.student.StudentTestStatsv2
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.appSharability.data.AppSharingData
import co.valmera.app.ui.common.appSharability.data.TemplateData
import co.valmera.app.ui.common.leaderboard.LeaderBoardActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.student.peerchallenge.PeerChallengeWebViewActivity
import co.valmera.app.ui.student.testdetails.givetest.WebTestActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.ImageUtils
import co.valmera.app.utils.StringUtils
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import d9.ViewUtils
import helpers.DateUtils2
import lg.DeeplinkNavigator
import helpers.FileOpener
import lg.Logger
import java.util.Locale
import javax.inject.Inject
import sections.SectionAdapter
import teststats.MvpPresenter
import teststats.MvpView

/**
 * Acts as the presenter's view through MvpView. It passes itself as the last argument of every
 * SectionAdapter it builds, and it declares SectionAdapter.OnSectionClickListener for that
 * argument.
 */
class StudentTestPerformanceActivity: BaseActivity(), MvpView, SectionAdapter.OnSectionClickListener {

    companion object {
        /**
         * The key is private to the companion, so callers outside the class reach it only through
         * getKey(). onCreate reads the field directly when it takes the ongoing flag from the
         * intent.
         */
        private var ongoingParamKey = "PARAM_IS_ONGOING"
        /**
         * This returns the intent extra name that onCreate reads for the ongoing flag.
         */
        fun getKey(): String {
            return getOngoingParamKey()
        }
        private fun getOngoingParamKey(): String {
            return ongoingParamKey
        }
    }

    /**
     * These are the views of the completed first-attempt card, filled in by bindViews from
     * children of cv_first_attempt_done. They stay null until then, and every write to them uses
     * ?., so a field that is not bound is skipped rather than throwing.
     */
    private var tvObtainedMarks: TextView? = null
    private var tvMaxMarks: TextView? = null
    private var tvHighestObtainedMarks: TextView? = null
    private var tvHighestMaxMarks: TextView? = null

    private var tvTimeTaken: TextView? = null
    private var tvTestbookTimeTaken: TextView? = null
    private var tvAvgTimeTaken: TextView? = null
    private var tvObtainedGrade: TextView? = null
    private var tvAvgGrade: TextView? = null
    /**
     * For offline tests this button becomes a leaderboard button. onStudentTestStatsFetched
     * changes its text, visibility and listener depending on the test type.
     */
    private var btnViewSolution: Button? = null
    private var rlStudentTestTime: RelativeLayout? = null
    private var llDoneRank: LinearLayout? = null
    private var tvObtainedRank: TextView? = null
    private var llDoneHighScore: LinearLayout? = null
    private var llTbTimeTaken: LinearLayout? = null
    private var llDoneGrade: LinearLayout? = null


    /**
     * These belong to the completed last-attempt card. bindViews finds them under
     * cv_last_attempt_done using the same child ids as the first card, so only the parent card
     * keeps the two sets apart.
     */
    private var tvLastMaxMarks: TextView? = null
    private var tvLastTimeTaken: TextView? = null
    private var tvLastObtainedGrade: TextView? = null
    private var tvLastAvgGrade: TextView? = null
    private var btnLastViewSolution: Button? = null
    private var tvLastObtainedMarks: TextView? = null

    /**
     * The projected-rank text and its label are written only when both attempts exist in the
     * completed layout.
     */
    private var tvProjectedRank: TextView? = null
    private var tvRankLabel: TextView? = null
    private var llLastDoneRank: LinearLayout? = null
    private var tvLastObtainedRank: TextView? = null

    /**
     * These belong to the ongoing first-attempt card, bound from cv_first_attempt_ongoing.
     * llGradeOngoing has no last-attempt counterpart, so grade visibility is set only on the first
     * ongoing card.
     */
    private var tvObtainedMarksOngoing: TextView? = null
    private var tvMaxMarksOngoing: TextView? = null
    private var tvTimeTakenOngoing: TextView? = null
    private var tvObtainedGradeOngoing: TextView? = null
    private var btnViewSolutionOngoing: Button? = null
    private var llGradeOngoing: LinearLayout? = null

    /**
     * These belong to the ongoing last-attempt card, bound from cv_last_attempt_ongoing with the
     * same child ids as the first ongoing card.
     */
    private var tvLastObtainedMarksOngoing: TextView? = null
    private var tvLastMaxMarksOngoing: TextView? = null
    private var tvLastTimeTakenOngoing: TextView? = null
    private var tvLastObtainedGradeOngoing: TextView? = null
    private var btnLastViewSolutionOngoing: Button? = null


    /**
     * The flag is set once in onCreate from the intent and is not written anywhere else. It does
     * not pick the ongoing layout by itself; the test must also be attempted and be of the online
     * or practice type.
     */
    private var isOngoing = false

    /**
     * activityComponent.inject fills this in setupPresenter. Because it is lateinit, any read
     * before that call throws UninitializedPropertyAccessException, which is why onCreate injects
     * before loadData.
     */
    @Inject
    lateinit var presenter: MvpPresenter<MvpView>

    /**
     * The model is read from the intent in onCreate, and its start, end and result times are
     * converted in place. onStudentTestStatsFetched may later set numberOfAttempts to 0 for a
     * parent, and the rest of the screen then sees that value.
     */
    private var testModel: TestBaseModel? = null
    private var batchModel: BatchBaseModel? = null
    /**
     * Maps a view resource id to the view found for it. Only findViewCached fills the map, and
     * nothing clears it.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Opens the last attempt's solution page in the CMS web view. The stats object is the one
     * captured when the listener was set, so a later fetch that sets a new listener also replaces
     * the attempt used here.
     */
    private fun onDoneLastSolutionClick(activity: StudentTestPerformanceActivity, stats: StudentTestStats, view: android.view.View) {
        activity.startActivity(Intent(activity, CMSWebviewActivity::class.java).putExtra("PARAM_CMS_URL", stats.solutionUrl))
    }

    /**
     * The close icon and the apply button both only dismiss the sheet, and neither one passes
     * anything back to the screen.
     */
    private fun onSheetCloseClick(bottomSheetDialog: BottomSheetDialog, view: android.view.View) {
        bottomSheetDialog.dismiss()
    }

    private fun onSheetApplyClick(bottomSheetDialog: BottomSheetDialog, view: android.view.View) {
        bottomSheetDialog.dismiss()
    }

    private fun onScoreboardCtaClick(card: ScoreBoardCard, activity: StudentTestPerformanceActivity, view: android.view.View) {
        // The openDeeplink call is made only when a CTA deeplink exists. A null CTA or a null
        // deeplink does nothing.
        if (card.cta?.deeplink != null) {
            card.cta?.let {
                it.deeplink?.let { it1 ->
                    DeeplinkNavigator.DeepLinkHandler.openDeeplink(activity,
                        it1, null)
                }
            }
        }
    }

    private fun onScoreboardFooterClick(card: ScoreBoardCard, activity: StudentTestPerformanceActivity, view: android.view.View) {
        // The footer is handled like the CTA above. Nothing happens when there is no footer
        // deeplink.
        if (card.footer?.deeplink != null) {
            card.footer?.let {
                it.deeplink?.let { it1 ->
                    DeeplinkNavigator.DeepLinkHandler.openDeeplink(activity,
                        it1, null)
                }
            }
        }
    }

    /**
     * The whole handler does nothing when the card has no deeplink. The URL comes from the
     * deeplink's paramOne, and the screen's test name and batch name go with it as extras.
     */
    private fun onPeerChallengeClick(card: FooterCard, activity: StudentTestPerformanceActivity, view: android.view.View) {
        if (card.deeplink != null) {
            // The {hash} placeholder is replaced with the current auth token. If there is no
            // token, url becomes null and the web view is started with no URL.
            var url = card.deeplink?.paramOne
            if (url?.contains("{hash}") == true) {
                // The token is read from the presenter's data manager at click time, not when the
                // card was bound.
                val jwt = activity.presenter.getDataManager().getAuthToken()
                url = jwt?.let { url?.replace("{hash}", it) }
            }
            // Request code 1231 is matched in onActivityResult, which fetches the stats again
            // after the challenge screen returns.
            activity.startActivityForResult(
                Intent(activity, PeerChallengeWebViewActivity::class.java)
                    .putExtra("PARAM_URL", url)
                    .putExtra("PARAM_TEST_NAME", activity.testModel?.testName)
                    .putExtra("PARAM_TITLE", activity.batchModel?.name), 1231
            )
        }
    }

    private fun onHowCardClick(activity: StudentTestPerformanceActivity, card: FooterCard, view: android.view.View) {
        // A missing how section passes nulls through to the bottom sheet.
        activity.showChallengeWorkBottomSheet(card.how?.ifWon, card.how?.ifLost, card.how?.whenNotAttempted)
    }

    /**
     * The analytics event is sent before the capture, so it is recorded even if capturing or
     * sharing fails afterwards.
     */
    private fun onShareWhatsappClick(activity: StudentTestPerformanceActivity, data: AppSharingData,view: android.view.View) {
        activity.trackEvent("shareability_share_on_whatsapp_score_card_click")
        // The content card is captured at its on-screen size, because 0 and 0 skip re-measuring.
        val cvContent: androidx.cardview.widget.CardView =
                activity.findViewCached(R.id.cvContent) as androidx.cardview.widget.CardView
                val viewContent =
                    activity.captureViewBitmap(cvContent, 0, 0)

                // Missing organisation details, or a generic-share value that is not true, send
                // the image to WhatsApp directly. Otherwise the system share path is used with the
                // same message.
                if (activity.presenter.organizationDetails == null || !ViewUtils.isTrue(
                        activity.presenter.organizationDetails?.isGenericShare
                    )
                ) {
                    // The bitmap and the sharing text travel together in WhatsAppSharingContent.
                    // The generic path below passes the same two values to shareBitmap as separate
                    // arguments.
                    FileOpener.shareOnWhatsApp(
                        activity, WhatsAppSharingContent(
                            viewContent, data.sharingText
                        )
                    )
                } else {
                    FileOpener.shareBitmap(
                        viewContent, activity, data.sharingText
                    )
                }
    }

    /**
     * Both ongoing solution handlers open the captured attempt's solution URL in the CMS web view,
     * the same way the completed-card handlers do.
     */
    private fun onOngoingFirstSolutionClick(activity: StudentTestPerformanceActivity, stats: StudentTestStats, view: android.view.View) {
        activity.startActivity(Intent(activity, CMSWebviewActivity::class.java).putExtra("PARAM_CMS_URL", stats.solutionUrl))
    }

    private fun onOngoingLastSolutionClick(activity: StudentTestPerformanceActivity, stats: StudentTestStats, view: android.view.View) {
        activity.startActivity(Intent(activity, CMSWebviewActivity::class.java).putExtra("PARAM_CMS_URL", stats.solutionUrl))
    }

    /**
     * This only asks the presenter for the test link. The next screen is chosen later, in
     * onTestLinkFetched, once the link arrives.
     */
    private fun onAttemptTestClick(activity: StudentTestPerformanceActivity, view: android.view.View) {
        activity.presenter.fetchTestLink(activity.testModel)
    }

    /**
     * The batch test id comes from the screen's test model, while the test id and limit come from
     * the stats response captured by the listener. The type extra is always the fixed value
     * TYPE_BATCH_ONLY.
     */
    private fun onLeaderboardClick(activity: StudentTestPerformanceActivity, studentTestStatsv2: StudentTestStatsv2, view: android.view.View) {
        activity.startActivity(
            Intent(activity, LeaderBoardActivity::class.java)
                .putExtra("PARAM_BATCH_TEST_ID", activity.testModel?.batchTestId)
                .putExtra("PARAM_TYPE", "TYPE_BATCH_ONLY")
                .putExtra("PARAM_TEST_ID", studentTestStatsv2.testId)
                .putExtra("PARAM_LIMIT", studentTestStatsv2.limit)
        )
    }

    private fun onDoneFirstSolutionClick(activity: StudentTestPerformanceActivity, stats: StudentTestStats, view: android.view.View) {
        activity.startActivity(Intent(activity, CMSWebviewActivity::class.java).putExtra("PARAM_CMS_URL", stats.solutionUrl))
    }

    override fun onTestLinkFetched(testLink: TestLinkModel.TestLink, test: TestBaseModel) {
        // Every branch finishes this screen after starting the next one. The result of request
        // code 1324 is therefore never delivered here.
        if (testLink.onlineTestType == AppConstants.OnlineTestType.PRO_PROFS.value) {
            startActivityForResult(
                Intent(this, WebTestActivity::class.java).putExtra("PARAM_TEST", test)
                    .putExtra("PARAM_URL", testLink.url),1324
            )
            finish()
        } else if (testLink.isNative != null && testLink.isNative != AppConstants.YesNo.YES.value) {
            startActivity(Intent(this, CMSWebviewActivity::class.java).putExtra("PARAM_CMS_URL", testLink.url))
            finish()
        } else {
            // The instructions screen receives the test id and the CMS access token from the link
            // instead of its URL.
            startActivity(Intent(this, InstructionsActivity::class.java).putExtra("PARAM_TEST_ID", testLink.testId).putExtra("PARAM_CMS_ACT", testLink.cmsAccessToken))
            finish()
        }
    }

    /**
     * This runs after the first fetch and again each time the peer-challenge screen returns.
     * Challenge cards are bound first, then the result label, then one of the two attempt layouts,
     * then the share card, and the empty state last. This method only ever makes the empty state
     * visible and never hides it again.
     */
    override fun onStudentTestStatsFetched(studentTestStatsv2: StudentTestStatsv2) {
        bindChallengesCards(studentTestStatsv2.challengesCard,studentTestStatsv2.canWinCard,studentTestStatsv2.challengeFriendCTA)
        val firstAttempt = studentTestStatsv2.firstAttempt
        val lastAttempt = studentTestStatsv2.lastAttempt
        // The label is shown only when StringUtils.isTextNotEmpty accepts it. Otherwise it is
        // hidden, so a label from an earlier fetch does not remain after a refetch.
        val resultLabelResult = StringUtils.isTextNotEmpty(studentTestStatsv2.resultLabel)
        if (resultLabelResult) {
            (findViewCached(R.id.tv_label_result) as TextView).text = studentTestStatsv2.resultLabel
            (findViewCached(R.id.tv_label_result) as TextView).visibility = View.VISIBLE
        } else {
            (findViewCached(R.id.tv_label_result) as TextView).visibility = View.GONE
        }
        // The ongoing layout is used only for an attempted online or practice test opened with the
        // ongoing flag. Every other case, including offline tests, falls through to the completed
        // layout.
        if (isOngoing && testModel?.isAttempted == AppConstants.YesNo.YES.value && (testModel?.testType == AppConstants.TestType.Online.value || testModel?.testType == AppConstants.TestType.Practice.value)) {
            (findViewCached(R.id.ll_ongoing_test) as LinearLayout?)?.visibility = View.VISIBLE
            (findViewCached(R.id.ll_done_test) as LinearLayout?)?.visibility = View.GONE
            (findViewCached(R.id.tv_label_first_done) as TextView).visibility = View.GONE
            (findViewCached(R.id.tv_label_last_done) as TextView).visibility = View.GONE

            // On the ongoing first-attempt card, each text field is rewritten on every pass, so a
            // refetch replaces earlier values. The exception is where a branch only hides a view.
            if (firstAttempt != null) {
                findViewCached(R.id.cv_first_attempt_ongoing)!!.visibility = View.VISIBLE
                // A null score is shown as absent. The max-marks view is hidden and not restored
                // here, so a later fetch with a score leaves it GONE.
                if (firstAttempt.scoredMarks == null) {
                    // The absent text comes from a string resource, so it follows the app's
                    // language rather than a fixed word.
                    tvObtainedMarksOngoing?.setText(R.string.absent)
                    tvMaxMarksOngoing?.visibility = View.GONE
                    tvObtainedGradeOngoing?.text = "-"
                } else {
                    // Scores use two decimals in the device locale. For example, 45.5 shows as
                    // "45.50", or "45,50" in locales that use a comma decimal.
                    tvObtainedMarksOngoing?.text = String.format(Locale.getDefault(), "%.2f", firstAttempt.scoredMarks)
                    // With maxMarks 100 this reads " /100.00", so the card shows "45.50 /100.00".
                    // A null maxMarks shows " / -" instead.
                    if (firstAttempt.maxMarks != null) {
                        tvMaxMarksOngoing?.text = String.format(Locale.getDefault(), " /%.2f", firstAttempt.maxMarks)
                    } else {
                        tvMaxMarksOngoing?.text = " / -"
                    }
                    // Grades are uppercased with the device locale, so "b+" becomes "B+". In a
                    // Turkish locale, a lowercase i becomes a dotted capital I.
                    if (ViewUtils.isNotEmpty(firstAttempt.studentObtainedGrade)) {
                        tvObtainedGradeOngoing?.text = firstAttempt.studentObtainedGrade.uppercase(Locale.getDefault())
                    } else {
                        tvObtainedGradeOngoing?.text = "-"
                    }
                }
                // getFormattedTime receives the raw studentTimeTaken string and the activity as
                // context, and its result is turned into plain text with toString.
                if (ViewUtils.isNotEmpty(firstAttempt.studentTimeTaken)) {
                    tvTimeTakenOngoing?.text = StringUtils.getFormattedTime(firstAttempt.studentTimeTaken, this@StudentTestPerformanceActivity).toString()
                } else {
                    tvTimeTakenOngoing?.text = "-"
                }
                // A null or empty solution URL hides the button, because TextUtils.isEmpty treats
                // both cases the same way.
                if (TextUtils.isEmpty(firstAttempt.solutionUrl)) {
                    btnViewSolutionOngoing?.visibility = View.GONE
                } else {
                    btnViewSolutionOngoing?.visibility = View.VISIBLE
                }
                // The listener is set even when the button is hidden, so it is active only once
                // the button becomes visible.
                btnViewSolutionOngoing?.setOnClickListener { onOngoingFirstSolutionClick(this, firstAttempt, it) }
                // The sections card appears only for a non-empty list. A new SectionAdapter is
                // built on each pass and replaces the previous one on the RecyclerView.
                if (firstAttempt.sectionsList != null && firstAttempt.sectionsList!!.size > 0) {
                    (findViewCached(R.id.cv_sections_ongoing_first_attempt) as CardView).visibility = VISIBLE
                    val v_ = SectionAdapter(this, firstAttempt.sectionsList!!, false, true, this)
                    (findViewCached(R.id.rv_sections_ongoing_first_attempt) as RecyclerView).adapter = v_
                } else {
                    (findViewCached(R.id.cv_sections_ongoing_first_attempt) as CardView).visibility = GONE
                }
                // Grades are hidden for TB_CMS online tests and shown for every other type.
                llGradeOngoing?.visibility = ViewUtils.toVisibility(testModel?.onlineTestType != AppConstants.OnlineTestType.TB_CMS.value)
            } else {
                // When there is no first attempt, the card and its sections are hidden, but the
                // view fields keep any text from an earlier pass.
                findViewCached(R.id.cv_first_attempt_ongoing)!!.visibility = View.GONE
                (findViewCached(R.id.cv_sections_ongoing_first_attempt) as CardView).visibility = GONE
            }

            // The first and last labels are shown together only when a last attempt exists, so a
            // single attempt is shown without either label.
            if (lastAttempt != null) {
                (findViewCached(R.id.tv_label_first_ongoing) as TextView).visibility = View.VISIBLE
                (findViewCached(R.id.tv_label_last_ongoing) as TextView).visibility = View.VISIBLE
                findViewCached(R.id.cv_last_attempt_ongoing)!!.visibility = View.VISIBLE
                // The same absent rule applies as on the first card: a null score shows the absent
                // text, hides max marks and clears the grade to "-".
                if (lastAttempt.scoredMarks == null) {
                    tvLastObtainedMarksOngoing?.setText(R.string.absent)
                    tvLastMaxMarksOngoing?.visibility = View.GONE
                    tvLastObtainedGradeOngoing?.text = "-"
                } else {
                    tvLastObtainedMarksOngoing?.text = String.format(Locale.getDefault(), "%.2f", lastAttempt.scoredMarks)
                    if (lastAttempt.maxMarks != null) {
                        tvLastMaxMarksOngoing?.text = String.format(Locale.getDefault(), " /%.2f", firstAttempt?.maxMarks)
                    } else {
                        tvLastMaxMarksOngoing?.text = " / -"
                    }
                    val gradeResult = StringUtils.isTextNotEmpty(lastAttempt.studentObtainedGrade)
                    if (gradeResult) {
                        tvLastObtainedGradeOngoing?.text = lastAttempt.studentObtainedGrade.uppercase(Locale.getDefault())
                    } else {
                        tvLastObtainedGradeOngoing?.text = "-"
                    }
                }
                val studentTimeResult = StringUtils.isTextNotEmpty(lastAttempt.studentTimeTaken)
                if (studentTimeResult) {
                    tvLastTimeTakenOngoing?.text = StringUtils.getFormattedTime(lastAttempt.studentTimeTaken, this@StudentTestPerformanceActivity).toString()
                } else {
                    tvLastTimeTakenOngoing?.text = "-"
                }
                if (TextUtils.isEmpty(lastAttempt.solutionUrl)) {
                    btnLastViewSolutionOngoing?.visibility = View.GONE
                } else {
                    btnLastViewSolutionOngoing?.visibility = View.VISIBLE
                }
                // The listener captures this lastAttempt. A later fetch with no last attempt hides
                // the card but keeps this listener.
                btnLastViewSolutionOngoing?.setOnClickListener { onOngoingLastSolutionClick(this, lastAttempt, it) }
                if (lastAttempt.sectionsList != null && lastAttempt.sectionsList!!.size > 0) {
                    (findViewCached(R.id.cv_sections_ongoing_last_attempt) as CardView).visibility = VISIBLE
                    val v_ = SectionAdapter(this, lastAttempt.sectionsList!!, false, true, this)
                    (findViewCached(R.id.rv_sections_ongoing_last_attempt) as RecyclerView).adapter = v_
                } else {
                    (findViewCached(R.id.cv_sections_ongoing_last_attempt) as CardView).visibility = GONE
                }
            } else {
                findViewCached(R.id.cv_last_attempt_ongoing)!!.visibility = View.GONE
                (findViewCached(R.id.cv_sections_ongoing_last_attempt) as CardView).visibility = GONE
                (findViewCached(R.id.tv_label_first_ongoing) as TextView).visibility = View.GONE
                (findViewCached(R.id.tv_label_last_ongoing) as TextView).visibility = View.GONE
            }
            (findViewCached(R.id.btnAttemptTest) as Button).visibility = View.INVISIBLE
            // Parents are forced onto the zero-attempts path below, so they never see the attempt
            // button or the attempts-left row. This changes the shared testModel for the rest of
            // the screen's life.
            if (presenter.isParent()) {
                testModel?.numberOfAttempts = 0
            }
            // A value of -1 offers a reattempt without showing a count. A value of 0 hides both
            // the button and the row. Any other value shows the count in the message, for example
            // "3" for three attempts.
            if (testModel?.numberOfAttempts == -1L) {
                (findViewCached(R.id.llAttemptsLeft) as LinearLayout).visibility = View.GONE
                (findViewCached(R.id.btnAttemptTest) as Button).visibility = View.VISIBLE
                (findViewCached(R.id.btnAttemptTest) as Button).setText(R.string.label_reattempt_test)
            } else if (testModel?.numberOfAttempts == 0L) {
                (findViewCached(R.id.btnAttemptTest) as Button).visibility = View.GONE
                (findViewCached(R.id.llAttemptsLeft) as LinearLayout).visibility = View.GONE
            } else {
                (findViewCached(R.id.llAttemptsLeft) as LinearLayout).visibility = View.VISIBLE
                (findViewCached(R.id.tvReattemptsLeft) as TextView).visibility = View.VISIBLE
                (findViewCached(R.id.tvReattemptsLeft) as TextView).text = getString(R.string.label_msg_you_have_x_attempt_before_deadline, testModel?.numberOfAttempts)
                (findViewCached(R.id.btnAttemptTest) as Button).visibility = View.VISIBLE
                (findViewCached(R.id.btnAttemptTest) as Button).setText(R.string.label_reattempt_test)
            }
            (findViewCached(R.id.btnAttemptTest) as Button).setOnClickListener { onAttemptTestClick(this, it) }

        } else {
            (findViewCached(R.id.ll_ongoing_test) as LinearLayout?)?.visibility = View.GONE
            (findViewCached(R.id.ll_done_test) as LinearLayout?)?.visibility = View.VISIBLE
            (findViewCached(R.id.tv_label_first_ongoing) as TextView).visibility = View.GONE
            (findViewCached(R.id.tv_label_last_ongoing) as TextView).visibility = View.GONE
            (findViewCached(R.id.llAttemptsLeft) as LinearLayout).visibility = View.GONE
            // In the completed layout, the first-attempt card holds the fuller set of rows,
            // including rank, highest score, average time and average grade.
            if (firstAttempt != null) {
                findViewCached(R.id.cv_first_attempt_done)!!.visibility = VISIBLE

                if (firstAttempt.scoredMarks == null) {
                    tvObtainedMarks?.setText(R.string.absent)
                    tvMaxMarks?.visibility = GONE
                    tvObtainedGrade?.text = "-"
                } else {
                    tvObtainedMarks?.text =String.format(Locale.getDefault(), "%.2f", firstAttempt.scoredMarks)
                    if (firstAttempt.maxMarks != null) {
                        tvMaxMarks?.text = String.format(Locale.getDefault(), " /%.2f", firstAttempt.maxMarks)
                    } else {
                        tvMaxMarks?.text = " / -"
                    }
                    val gradeResult = StringUtils.isTextNotEmpty(firstAttempt.studentObtainedGrade)
                    if (gradeResult) {
                        tvObtainedGrade?.text = firstAttempt.studentObtainedGrade?.uppercase(Locale.getDefault())
                    } else {
                        tvObtainedGrade?.text = "-"
                    }
                }

                // The rank row is shown only for a non-zero rank.
                if (firstAttempt.rank != 0) {
                    llDoneRank?.visibility = VISIBLE
                    tvObtainedRank?.text = firstAttempt.rank.toString()
                } else {
                    llDoneRank?.visibility = GONE
                    tvObtainedRank?.text = "-"
                }

                // The highest-obtained-marks row shows maxScoredMarks with two decimals, for
                // example 98.5 as "98.50", and "-" when the response has none.
                if (firstAttempt.maxScoredMarks != null) {
                    tvHighestObtainedMarks?.text = String.format(Locale.getDefault(), "%.2f", firstAttempt.maxScoredMarks)
                } else {
                    tvHighestObtainedMarks?.text = "-"
                }

                if (firstAttempt.maxMarks != null) {
                    tvHighestMaxMarks?.text = String.format(Locale.getDefault(), " /%.2f", firstAttempt.maxMarks )
                } else {
                    // This fallback is " /-", without the space that the student's own max-marks
                    // fallback has.
                    tvHighestMaxMarks?.text = " /-"
                }

                if (ViewUtils.isNotEmpty(firstAttempt.studentTimeTaken)) {
                    // The same formatted time goes to both the regular and the TB_CMS time rows,
                    // so whichever row is visible shows it.
                    tvTestbookTimeTaken?.text = StringUtils.getFormattedTime(firstAttempt.studentTimeTaken, this@StudentTestPerformanceActivity)
                    tvTimeTaken?.text =StringUtils.getFormattedTime(firstAttempt.studentTimeTaken, this@StudentTestPerformanceActivity)
                } else {
                    // Only the regular row is reset to "-" here. The TB_CMS time row keeps
                    // whatever text it already had.
                    tvTimeTaken?.text = "-"
                }

                if (ViewUtils.isNotEmpty(firstAttempt.avgTimeTaken)) {
                    // The average time goes through the same formatter as the student's own time,
                    // with "-" when it is empty.
                    tvAvgTimeTaken?.text = StringUtils.getFormattedTime(firstAttempt.avgTimeTaken, this).toString()
                } else {
                    tvAvgTimeTaken?.text = "-"
                }

                if (ViewUtils.isNotEmpty(firstAttempt.avgGrade)) {
                    // The average grade is uppercased the same way as the student's grade, and
                    // shows "-" when it is empty.
                    tvAvgGrade?.text = firstAttempt.avgGrade?.uppercase(Locale.getDefault())
                } else {
                    tvAvgGrade?.text = "-"
                }

                // For offline tests the solution button becomes a leaderboard button and appears
                // only when the student has a rank. A testId of -1 leaves whatever click listener
                // was set before.
                if (testModel?.testType == AppConstants.TestType.Offline.value) {
                    // For offline tests, the button's visibility follows the rank: a rank of 5
                    // shows it and a rank of 0 hides it.
                    if (firstAttempt.rank == 0) {
                        btnViewSolution?.visibility = View.GONE
                    } else {
                        btnViewSolution?.visibility = View.VISIBLE
                    }
                    btnViewSolution?.setText(R.string.label_view_leaderboard)
                    if (studentTestStatsv2.testId == null || studentTestStatsv2.testId != -1) {
                        // A testId of 12 or null installs the leaderboard listener. Only -1 skips
                        // it.
                        btnViewSolution?.setOnClickListener { onLeaderboardClick(this, studentTestStatsv2, it) }
                    }
                } else {
                    // For other test types, an empty solution URL hides the button and leaves its
                    // old listener in place. A new listener is set only when there is a URL to
                    // open.
                    if (TextUtils.isEmpty(firstAttempt.solutionUrl)) {
                        btnViewSolution?.visibility = View.GONE
                    } else {
                        btnViewSolution?.visibility = View.VISIBLE
                        btnViewSolution?.setOnClickListener { onDoneFirstSolutionClick(this, firstAttempt, it) }
                    }
                }

                // The same sections rule applies here, on the completed first-attempt card.
                if (firstAttempt.sectionsList != null && firstAttempt.sectionsList!!.size > 0) {
                    (findViewCached(R.id.cv_sections_done_first_attempt) as CardView).visibility = VISIBLE
                    val v_ = SectionAdapter(this, firstAttempt.sectionsList!!, false, true, this)
                    (findViewCached(R.id.rv_sections_done_first_attempt) as RecyclerView).adapter = v_
                } else {
                    (findViewCached(R.id.cv_sections_done_first_attempt) as CardView).visibility = GONE
                }

                // TB_CMS results show the separate time row only when an average time exists. They
                // drop the grade and high-score rows, which are otherwise left as the layout has
                // them.
                if (testModel?.onlineTestType == AppConstants.OnlineTestType.TB_CMS.value) {
                    llTbTimeTaken?.visibility = ViewUtils.toVisibility(ViewUtils.isNotEmpty(firstAttempt.avgTimeTaken))
                    llDoneGrade?.visibility = GONE
                    llDoneHighScore?.visibility = GONE
                }

            } else {
                // When there is no first attempt, the completed first card and its sections are
                // hidden.
                findViewCached(R.id.cv_first_attempt_done)!!.visibility = GONE
                (findViewCached(R.id.cv_sections_done_first_attempt) as CardView).visibility = GONE
            }

            // The completed last card has no highest-score or average-time rows. Only the score,
            // time, average grade, rank and solution are written.
            if (lastAttempt != null) {
                findViewCached(R.id.cv_last_attempt_done)!!.visibility = VISIBLE
                (findViewCached(R.id.tv_label_first_done) as TextView).visibility = View.VISIBLE
                (findViewCached(R.id.tv_label_last_done) as TextView).visibility = View.VISIBLE

                if (lastAttempt.scoredMarks == null) {
                    tvLastObtainedMarks?.setText(R.string.absent)
                    tvLastMaxMarks?.visibility = GONE
                    tvLastObtainedGrade?.text = "-"
                } else {
                    tvLastObtainedMarks?.text =String.format(Locale.getDefault(), "%.2f", lastAttempt.scoredMarks)
                    if (lastAttempt.maxMarks != null) {
                        tvLastMaxMarks?.text = String.format(Locale.getDefault(), " /%.2f", firstAttempt?.maxMarks)
                    } else {
                        tvLastMaxMarks?.text = " / -"
                    }
                    val gradeResult = StringUtils.isTextNotEmpty(lastAttempt.studentObtainedGrade)
                    if (gradeResult) {
                        tvLastObtainedGrade?.text = lastAttempt.studentObtainedGrade?.uppercase(Locale.getDefault())
                    } else {
                        tvLastObtainedGrade?.text = "-"
                    }
                }
                val studentTimeResult = StringUtils.isTextNotEmpty(lastAttempt.studentTimeTaken)
                if (studentTimeResult) {
                    tvLastTimeTaken?.text = StringUtils.getFormattedTime(lastAttempt.studentTimeTaken, this@StudentTestPerformanceActivity).toString()
                } else {
                    tvLastTimeTaken?.text = "-"
                }
                // The last attempt's average grade is written here. The ongoing last card has no
                // average-grade view.
                val gradeResult = StringUtils.isTextNotEmpty(lastAttempt.avgGrade)
                if (gradeResult) {
                    tvLastAvgGrade?.text = lastAttempt.avgGrade?.uppercase(Locale.getDefault())
                } else {
                    tvLastAvgGrade?.text = "-"
                }
                if (TextUtils.isEmpty(lastAttempt.solutionUrl)) {
                    btnLastViewSolution?.visibility = View.GONE
                } else {
                    btnLastViewSolution?.visibility = View.VISIBLE
                }
                if (lastAttempt.rank != 0) {
                    llLastDoneRank?.visibility = VISIBLE
                    tvLastObtainedRank?.text = lastAttempt.rank.toString()
                } else {
                    llLastDoneRank?.visibility = GONE
                    tvLastObtainedRank?.text = "-"
                }
                // The listener is set whether or not the button is visible. It takes effect only
                // when a URL exists and the button is shown.
                btnLastViewSolution?.setOnClickListener { onDoneLastSolutionClick(this, lastAttempt, it) }

                if (lastAttempt.sectionsList != null && lastAttempt.sectionsList!!.size > 0) {
                    (findViewCached(R.id.cv_sections_done_last_attempt) as CardView).visibility = VISIBLE
                    val v_ = SectionAdapter(this, lastAttempt.sectionsList!!, false, true, this)
                    (findViewCached(R.id.rv_sections_done_last_attempt) as RecyclerView).adapter = v_
                } else {
                    (findViewCached(R.id.cv_sections_done_last_attempt) as CardView).visibility = GONE
                }

            } else {
                findViewCached(R.id.cv_last_attempt_done)!!.visibility = GONE
                (findViewCached(R.id.cv_sections_done_last_attempt) as CardView).visibility = GONE
                (findViewCached(R.id.tv_label_first_done) as TextView).visibility = View.GONE
                (findViewCached(R.id.tv_label_last_done) as TextView).visibility = View.GONE
            }

            // This block is reached only when both attempts are present. The rank label is
            // switched to the projected-rank text before the rank check, so the label changes even
            // when no projected number is shown.
            if (firstAttempt != null && lastAttempt != null) {
                try {
                    tvRankLabel?.setText(R.string.projected_rank)
                    // A rank of 0 means no rank, both here and in the per-card rows, so no
                    // projection is shown unless both attempts have a real rank.
                    if (firstAttempt.rank != 0 && lastAttempt.rank != 0) {
                        // The projected view is made visible here, but it is not hidden when
                        // either rank is 0, so in that case it keeps its layout visibility.
                        tvProjectedRank?.visibility = View.VISIBLE
                        // A positive difference means the rank number fell, which shows as an up
                        // arrow. For example, first rank 10 and last rank 4 give 6 with an up
                        // arrow. First rank 3 and last rank 7 give -4, shown as 4 with a down
                        // arrow. Equal ranks leave the text and drawable as the layout has them.
                        val projectedRank = firstAttempt.rank - lastAttempt.rank
                        when {
                            projectedRank > 0 -> {
                                tvProjectedRank?.text = projectedRank.toString()
                                tvProjectedRank?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up, 0)
                            }
                            projectedRank != 0 -> {
                                tvProjectedRank?.text = (projectedRank * -1).toString()
                                tvProjectedRank?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down, 0)
                            }
                            else -> {}
                        }
                    }
                } catch (e: Exception) {
                    // Any exception in this block hides the projected rank and is printed, so the
                    // callback carries on to the share card.
                    tvProjectedRank?.visibility = View.GONE
                    e.printStackTrace()
                }
            }

            (findViewCached(R.id.btnAttemptTest) as Button).visibility = View.INVISIBLE
        }

        // Shareability data controls the whole share section. When it is null, the container is
        // hidden and the template step is skipped.
        val shareabilityData = studentTestStatsv2.shareabilityData
        if (shareabilityData!= null) {
            // The generic-share flag switches the button between a plain share style and the
            // WhatsApp style. onShareWhatsappClick checks the organisation details separately to
            // decide which share path to use.
            if (presenter.getDataManager().getGenericShareFlag() == AppConstants.YesNo.YES.value) {
                (findViewCached(R.id.llShareWhatsAppButton) as LinearLayout).background = ContextCompat.getDrawable(this,R.drawable.bg_btn_primary)
                (findViewCached(R.id.ivShare) as ImageView).setImageResource(R.drawable.ic_share_white)
                (findViewCached(R.id.tv_share_whatsapp) as TextView).text = getString(R.string.share)
            } else {
                (findViewCached(R.id.llShareWhatsAppButton) as LinearLayout).background = ContextCompat.getDrawable(this,R.drawable.bg_btn_share_whatsapp)
                (findViewCached(R.id.ivShare) as ImageView).setImageResource(R.drawable.ic_whatsapp_outline_iv)
                (findViewCached(R.id.tv_share_whatsapp) as TextView).text = getString(R.string.share_on_whatsapp)
            }
            (findViewCached(R.id.clShareWhatsapp) as ConstraintLayout).visibility = View.VISIBLE
            // templateType holds the template fields. Without it, the share button is still
            // styled, shown and wired to share the card as the layout has it.
            val appSharingData: TemplateData? = shareabilityData.templateType

            if (appSharingData != null) {
                // The organisation name and icon are copied into the template before the org-name
                // check below, so tvOrgName shows the current organisation's name whenever it is
                // non-null.
                appSharingData.appName = presenter.getCurrentOrganization()?.orgName
                appSharingData.appIcon = presenter.getCurrentOrganization()?.appIconUrl
                // Color.parseColor accepts only strings it can parse, such as "#RRGGBB" or a named
                // colour. Any other value throws and is not caught here.
                if (shareabilityData.footerTextColor!=null) {
                    (findViewCached(R.id.tvOrgName) as TextView).setTextColor(Color.parseColor(shareabilityData.footerTextColor))
                    (findViewCached(R.id.tvFooterSubtitle) as TextView).setTextColor(Color.parseColor(shareabilityData.footerTextColor))
                }
                // Glide loads the image asynchronously, so the captured share bitmap includes it
                // only if loading has finished before the share click.
                if (appSharingData.bgImage != null) {
                    Glide.with(this)
                            .load(appSharingData.bgImage)
                            .into(findViewCached(R.id.bgImage) as ImageView)
                }

                // appIcon was just overwritten from the current organisation, so the logo follows
                // the organisation rather than the server template.
                if (appSharingData.appIcon != null) {
                    Glide.with(this)
                            .load(appSharingData.appIcon)
                            .into(findViewCached(R.id.ivLogo) as ImageView)
                }
                // One title colour is applied to six title views and to the share card's max-marks
                // view. As with the footer colour, a value it cannot parse throws on the first
                // call.
                if (appSharingData.titleColor != null) {
                    (findViewCached(R.id.tvTitle1) as TextView).setTextColor(Color.parseColor(appSharingData.titleColor))
                    (findViewCached(R.id.tvTitle2) as TextView).setTextColor(Color.parseColor(appSharingData.titleColor))
                    (findViewCached(R.id.tvTitle3) as TextView).setTextColor(Color.parseColor(appSharingData.titleColor))
                    (findViewCached(R.id.tvTitle4) as TextView).setTextColor(Color.parseColor(appSharingData.titleColor))
                    (findViewCached(R.id.tvMaxMarks) as TextView).setTextColor(Color.parseColor(appSharingData.titleColor))
                    (findViewCached(R.id.tvTitle5) as TextView).setTextColor(Color.parseColor(appSharingData.titleColor))
                    (findViewCached(R.id.tvTitle6) as TextView).setTextColor(Color.parseColor(appSharingData.titleColor))
                }
                // Without a test name, the second title keeps its layout text.
                testModel?.let {
                    if (testModel!!.testName != null) {
                        (findViewCached(R.id.tvTitle2) as TextView).text = testModel!!.testName
                    }
                }

                // Each last-attempt write comes after its first-attempt write and overwrites it.
                // When both attempts exist, the share card shows the last attempt's score, max
                // marks and rank.
                if (firstAttempt != null && firstAttempt.scoredMarks != null) {
                    (findViewCached(R.id.tvTitle4) as TextView).text = firstAttempt.scoredMarks.toString()
                }
                if (lastAttempt != null && lastAttempt.scoredMarks != null) {
                    (findViewCached(R.id.tvTitle4) as TextView).text = lastAttempt.scoredMarks.toString()
                }

                // Max marks use the default text of a Double, so 100 shows as " / 100.0", unlike
                // the two-decimal form on the result cards. The scores above use toString in the
                // same way, for example 45.5 as "45.5".
                if (firstAttempt != null && firstAttempt.maxMarks != null) {
                    (findViewCached(R.id.tvMaxMarks) as TextView).text = " / " + firstAttempt.maxMarks.toDouble()
                }
                if (lastAttempt != null && lastAttempt.maxMarks != null) {
                    (findViewCached(R.id.tvMaxMarks) as TextView).text = " / " + lastAttempt.maxMarks.toDouble()
                }

                // A rank of 0 leaves the share card's rank text as the layout or an earlier pass
                // left it.
                if (firstAttempt != null && firstAttempt.rank != 0) {
                    (findViewCached(R.id.tvTitle6) as TextView).text = firstAttempt.rank.toString()
                }
                if (lastAttempt != null && lastAttempt.rank != 0) {
                    (findViewCached(R.id.tvTitle6) as TextView).text = lastAttempt.rank.toString()
                }

                // appName was copied from the current organisation above, so a null organisation
                // name leaves the layout's text in place.
                if (appSharingData.appName != null) {
                    (findViewCached(R.id.tvOrgName) as TextView).text = appSharingData.appName
                }
                // The subtitle comes from the template, not from the organisation.
                if (appSharingData.footerSubtitle != null) {
                    (findViewCached(R.id.tvFooterSubtitle) as TextView).text = appSharingData.footerSubtitle
                }
            }

            (findViewCached(R.id.llShareWhatsAppButton) as LinearLayout).setOnClickListener { onShareWhatsappClick(this, shareabilityData, it) }
        }else{
            (findViewCached(R.id.clShareWhatsapp) as ConstraintLayout).visibility = View.GONE
        }

        // The empty state appears only when all six response parts are null. Shareability data
        // does not stop it; it only feeds the marksUploaded argument, which is true just for
        // offline tests.
        if (studentTestStatsv2.challengesCard == null
            && studentTestStatsv2.canWinCard == null
            && studentTestStatsv2.challengeFriendCTA == null
            && studentTestStatsv2.firstAttempt == null
            && studentTestStatsv2.lastAttempt == null
            && studentTestStatsv2.resultTime == null) {
            showEmptyStats(testModel?.testType == AppConstants.TestType.Offline.value && studentTestStatsv2.shareabilityData != null)
        }
    }

    /**
     * As the MvpView callback, this goes through onBackPressed, so the activity's normal back
     * handling runs instead of a direct finish.
     */
    override fun goBack() {
        onBackPressed()
    }

    /**
     * Width and height are in dp and are applied only when both are positive. With 0 and 0 the
     * view's existing measured size is used, so the view must already have been laid out.
     * Bitmap.createBitmap throws when either dimension is 0.
     */
    fun captureViewBitmap(view: View, width: Int, height: Int): Bitmap {

        // Measure view and layout it
        if (width > 0 && height > 0) {
            // Both sizes are passed through FileOpener.dpToPx and measured with EXACTLY, so the
            // view is asked to take exactly that pixel size whatever its layout parameters
            // request.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(FileOpener.dpToPx(width), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(FileOpener.dpToPx(height), View.MeasureSpec.EXACTLY)
            )
        }

        // Layout is forced at the origin so that drawing into the bitmap starts at (0, 0),
        // whatever the view's position on screen.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        // Create a Bitmap with the same dimensions
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        // The canvas draws straight into the new bitmap, so the draw calls below render the view
        // off screen into it.
        val canvas = Canvas(bitmap)

        // Draw background
        view.background?.draw(canvas)

        // Draw view
        view.draw(canvas)

        // ARGB_8888 uses four bytes per pixel, so a capture of 1080 by 600 pixels holds about 2.6
        // MB.
        return bitmap

    }

    /**
     * This and the two callbacks below are left empty, so refreshed stats, cleared stats and batch
     * stats from the presenter change nothing on this screen.
     */
    override fun onStatsRefreshed() {

    }

    override fun onStatsCleared() {

    }

    override fun onBatchStatsFetched(batchStats: BatchStats, forceRefresh: Boolean) {

    }

    /**
     * Only successful lookups are cached, so an id missing from the layout is searched for again
     * on every call. Cached views live for the whole activity, which is fine only while the
     * content view is never replaced after the first lookup.
     */
    fun findViewCached(i: Int): View? {
        var view = viewCache[i]
        if (view == null) {
            view = findViewById<View>(i)
            if (view != null) {
                viewCache[i] = view
            }
        }
        return view
    }

    /**
     * Injection has to finish before onAttach, because presenter is lateinit and exists only after
     * inject. onAttach then links this activity to the presenter as its view.
     */
    fun setupPresenter() {
        this.activityComponent.inject(this)
        presenter.onAttach(this)
    }

    fun convertDateFormat(date: String): String {
        // When DateUtils2.convertFormat returns null, the original string is kept, so a date it
        // cannot parse still reaches the screen unchanged.
        return DateUtils2.convertFormat(date, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") ?: date
    }

    fun trackEvent(event: String) {
        try {
            // The map is typed HashMap<String, Any> so that the numeric test id and the screen
            // name string can share it.
            val map = HashMap<String, Any>()
            // When there is no test model, -1 is sent as the test id. Analytics failures are
            // logged and never reach the caller.
            map["test_id"] = testModel?.batchTestId ?: -1
            // Every event from this screen carries the same screen name, so events differ only by
            // event name and test id.
            map["screen_name"] = "test_stats_screen"
            AnalyticsTracker.logEvent(event, map, this)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

    /**
     * The toolbar lookup uses !!, so a layout without R.id.toolbar throws here. The up arrow it
     * enables is handled in onOptionsItemSelected.
     */
    fun setupToolbar() {
        val toolbar: Toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.test_details)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun loadData() {
        // bindViews must run first. bindTestInfo writes to rlStudentTestTime, which stays null
        // (and the write is then skipped silently) until the card children are looked up.
        bindViews()
        setupToolbar()
        // bindTestInfo reads testModel, which onCreate sets and converts before calling loadData.
        bindTestInfo()
        testModel?.apply {
            // The fetch only starts when a test model exists. Results come back through
            // onStudentTestStatsFetched.
            presenter.fetchTestStats(batchTestId, batchModel?.batchCode)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The home arrow finishes the activity directly, without going through
                // onBackPressed as goBack does.
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Fills the header from testModel alone, without waiting for the stats. formatTestTime
     * receives the times that onCreate already converted.
     */
    fun bindTestInfo() {
        // The student time row is hidden for offline tests and for TB_CMS online tests.
        rlStudentTestTime?.visibility = if (testModel?.testType == AppConstants.TestType.Offline.value || testModel?.onlineTestType == AppConstants.OnlineTestType.TB_CMS.value) {
            View.GONE
        } else {
            View.VISIBLE
        }
        (findViewCached(R.id.tv_test_name) as TextView).text = testModel?.testName
        (findViewCached(R.id.tv_assignee_name) as TextView).text = getString(R.string.by_person, testModel?.tutorName)
        (findViewCached(R.id.tv_test_date) as TextView).visibility = View.GONE
        (findViewCached(R.id.ll_online_label) as LinearLayout).visibility = ViewUtils.toVisibility((testModel?.testType == AppConstants.TestType.Online.value))
        (findViewCached(R.id.ll_offline_label) as LinearLayout).visibility = ViewUtils.toVisibility((testModel?.testType == AppConstants.TestType.Offline.value))
        (findViewCached(R.id.ll_practice_label) as LinearLayout).visibility = ViewUtils.toVisibility((testModel?.testType == AppConstants.TestType.Practice.value))
        // CLP_CMS and TB_CMS tests show a start-to-end range. Other online and practice tests show
        // only the end time, and offline tests show only the start time.
        if ( testModel?.testType == AppConstants.TestType.Online.value || testModel?.testType == AppConstants.TestType.Practice.value) {
            if (testModel?.onlineTestType == AppConstants.OnlineTestType.CLP_CMS.value || testModel?.onlineTestType == AppConstants.OnlineTestType.TB_CMS.value) {
                (findViewCached(R.id.tv_test_time) as TextView).text = getString(R.string.label_xs_to_xs, presenter.formatTestTime(testModel?.startTime), presenter.formatTestTime(testModel?.endTime))
            } else {
                (findViewCached(R.id.tv_test_time) as TextView).text = getString(R.string.label_ends_at_xs, presenter.formatTestTime(testModel?.endTime))
                }} else {
            (findViewCached(R.id.tv_test_time) as TextView).text = getString(R.string.label_starts_at_xs, presenter.formatTestTime(testModel?.startTime))
        }
        }

    /**
     * CutPasteId silences the lint check that flags repeated findViewById calls with the same id.
     * Here the same child ids are read from different parent cards.
     */
    @SuppressLint("CutPasteId")
    fun bindViews() {
        // Each parent card is fetched with !!, so a layout missing one of the four cards throws
        // here. A missing child only leaves its field null.
        tvMaxMarks = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_max_marks)
        tvHighestObtainedMarks = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(R.id.tv_highest_obtained_marks)
        tvHighestMaxMarks = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(R.id.tv_highest_max_marks)
        tvTimeTaken = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_time_taken)
        tvTestbookTimeTaken = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(R.id.tv_testbook_time_taken)
        tvAvgTimeTaken = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_avg_time_taken)
        tvObtainedGrade = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_obtained_grade)
        tvAvgGrade = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(R.id.tv_avg_grade)
        btnViewSolution = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<Button>(co.valmera.app.R.id.btn_view_sol)
        tvObtainedMarks = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(R.id.tv_obtained_marks)
        rlStudentTestTime = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<RelativeLayout>(R.id.rl_student_test_time)
        llDoneRank = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<LinearLayout>(R.id.ll_done_rank)
        tvObtainedRank = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_obtained_rank)
        llDoneHighScore = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<LinearLayout>(R.id.ll_done_high_score)
        llTbTimeTaken = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<LinearLayout>(R.id.ll_tb_time_taken)
        llDoneGrade = findViewCached(R.id.cv_first_attempt_done)!!.findViewById<LinearLayout>(R.id.ll_done_grade)

        tvLastMaxMarks = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_max_marks)
        tvLastTimeTaken = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_time_taken)
        tvLastObtainedGrade = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_obtained_grade)
        tvLastAvgGrade = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<TextView>(R.id.tv_avg_grade)
        btnLastViewSolution = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<Button>(co.valmera.app.R.id.btn_view_sol)
        tvLastObtainedMarks = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<TextView>(R.id.tv_obtained_marks)

        // The projected-rank views are looked up in the last-attempt card only. The first-attempt
        // card has no matching fields here.
        tvProjectedRank = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_obtained_rank_projected)
        tvRankLabel = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<TextView>(R.id.tv_rank_label)
        llLastDoneRank = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<LinearLayout>(R.id.ll_done_rank)
        tvLastObtainedRank = findViewCached(R.id.cv_last_attempt_done)!!.findViewById<TextView>(co.valmera.app.R.id.tv_obtained_rank)

        tvObtainedMarksOngoing = findViewCached(R.id.cv_first_attempt_ongoing)!!.findViewById<TextView>(R.id.tv_obtained_marks_ongoing)
        tvMaxMarksOngoing = findViewCached(R.id.cv_first_attempt_ongoing)!!.findViewById<TextView>(R.id.tv_max_marks_ongoing)
        tvTimeTakenOngoing = findViewCached(R.id.cv_first_attempt_ongoing)!!.findViewById<TextView>(R.id.tv_time_taken_ongoing)
        tvObtainedGradeOngoing = findViewCached(R.id.cv_first_attempt_ongoing)!!.findViewById<TextView>(R.id.tv_obtained_grade_ongoing)
        btnViewSolutionOngoing = findViewCached(R.id.cv_first_attempt_ongoing)!!.findViewById<Button>(R.id.btn_view_sol_ongoing)
        llGradeOngoing = findViewCached(R.id.cv_first_attempt_ongoing)!!.findViewById<LinearLayout>(R.id.ll_grade_ongoing)

        tvLastObtainedMarksOngoing = findViewCached(R.id.cv_last_attempt_ongoing)!!.findViewById<TextView>(R.id.tv_obtained_marks_ongoing)
        tvLastMaxMarksOngoing = findViewCached(R.id.cv_last_attempt_ongoing)!!.findViewById<TextView>(R.id.tv_max_marks_ongoing)
        tvLastTimeTakenOngoing = findViewCached(R.id.cv_last_attempt_ongoing)!!.findViewById<TextView>(R.id.tv_time_taken_ongoing)
        tvLastObtainedGradeOngoing = findViewCached(R.id.cv_last_attempt_ongoing)!!.findViewById<TextView>(R.id.tv_obtained_grade_ongoing)
        btnLastViewSolutionOngoing = findViewCached(R.id.cv_last_attempt_ongoing)!!.findViewById<Button>(R.id.btn_view_sol_ongoing)
    }

    /**
     * Order matters here: the content view is set first so that lookups work, then the extras are
     * checked, then the dates are converted, the presenter is injected and loadData runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_student_test_performance)
        // Both parcelable extras are required. Without either one the screen shows an error toast
        // and closes before the presenter is attached or any view is bound.
        if (intent == null || intent.getParcelableExtra<TestBaseModel>("param_test") == null || intent.getParcelableExtra<BatchBaseModel>("param_batch_details") == null) {
            showToastRes(R.string.error_showing_stats_exclamation_try_again)
            finish()
        } else {
            // The test extra is read a second time here. The date conversion below then changes
            // this instance in place.
            testModel = intent.getParcelableExtra<TestBaseModel>("param_test")
            testModel?.let {
                // The date fields are rewritten in place on the model before any binding, so
                // everything after this (including presenter.formatTestTime) reads the converted
                // strings. A null time stays null.
                it.startTime = it.startTime?.let { it1 -> convertDateFormat(it1) }
                it.endTime = it.endTime?.let { it1 -> convertDateFormat(it1) }
                it.resultTime = it.resultTime?.let { it1 -> convertDateFormat(it1) }
            }
            batchModel = intent.getParcelableExtra<BatchBaseModel>("param_batch_details")
            // The extra name comes from the companion key, so callers that build the intent with
            // getKey() stay in step with this read. When the extra is missing, the screen uses the
            // completed layout.
            isOngoing = intent.getBooleanExtra(ongoingParamKey, false)
            // Injection must come before loadData, because loadData calls into the presenter
            // straight away.
            setupPresenter()
            loadData()
        }
    }

    /**
     * Shows the won, lost and not-attempted counts in a new bottom sheet on each call. Nothing is
     * kept after the sheet is dismissed.
     */
    fun showChallengeWorkBottomSheet(won:Int?, lost:Int?, notAttempted:Int?) {
        var bottomSheet = BottomSheetDialog(this)
        // The sheet is inflated with a null parent, so the inflater does not apply the root view's
        // XML layout parameters.
        val sheet: View = layoutInflater.inflate(R.layout.layout_challenge_work_bottom_sheet, null)
        val btnApply = sheet.findViewById<Button>(co.valmera.app.R.id.tv_apply)
        val ivClose = sheet.findViewById<ImageView>(R.id.ivClose)
        val tvWon = sheet.findViewById<TextView>(R.id.tvWon)
        val tvLost = sheet.findViewById<TextView>(R.id.tvLost)
        val tvNotAttempted = sheet.findViewById<TextView>(R.id.tvNotAttempted)
        // A null count is written out as the text "null", because toString is called on a nullable
        // Int.
        tvWon?.text = won.toString()
        tvLost?.text = lost.toString()
        tvNotAttempted?.text = notAttempted.toString()
        // The lambdas capture bottomSheet, so the close and apply handlers dismiss this same
        // dialog.
        ivClose?.setOnClickListener { onSheetCloseClick(bottomSheet, it) }
        btnApply?.setOnClickListener { onSheetApplyClick(bottomSheet, it) }

        bottomSheet.setContentView(sheet)
        bottomSheet.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stats are fetched again for any result code, including a cancel, so the challenge cards
        // reflect whatever changed in the web view.
        if (requestCode == 1231) {
            testModel?.apply {
                presenter.fetchTestStats(batchTestId, batchModel?.batchCode)
            }
        }
    }

    /**
     * Binds the three challenge parts of the stats response. Each part that is null hides its own
     * views, so a refetch without it clears what an earlier pass showed.
     */
    fun bindChallengesCards(
        challengesCard: ScoreBoardSummary?,
        canWinCard: FooterCard?,
        challengeFriendCTA: FooterCard?
    ) {
        if (challengesCard!=null) {
            (findViewCached(R.id.tv_challenges) as TextView).visibility = VISIBLE
            (findViewCached(R.id.ll_challenges_card) as androidx.cardview.widget.CardView).visibility = VISIBLE
            (findViewCached(R.id.tv_challenges) as TextView).text = challengesCard.title

            // When the summary has no scoreboard card, the title is shown, but the rank, points,
            // CTA and footer views keep whatever state they had before.
            if (challengesCard.scoreboardCard != null) {
                val scoreboardCard = challengesCard.scoreboardCard
                // When neither info block is present, the card switches to a call-to-action mode
                // that shows the heading, background and CTA. Otherwise it shows the rank and
                // points rows and an optional footer.
                if (scoreboardCard!!.info==null&&scoreboardCard.info2==null) {
                    (findViewCached(R.id.rlWinPoints) as RelativeLayout).visibility = GONE
                    (findViewCached(R.id.tvScoreboard) as TextView).visibility = VISIBLE
                    (findViewCached(R.id.llRank) as LinearLayout).visibility = GONE
                    (findViewCached(R.id.llPoints) as LinearLayout).visibility = GONE
                    (findViewCached(R.id.tvMissingOut) as TextView).visibility = VISIBLE
                    (findViewCached(R.id.tvMissingOut) as TextView).text = scoreboardCard.heading
                    // The last argument is the fallback colour, used when the server colour is
                    // absent.
                    ImageUtils.setTextColor(findViewCached(R.id.tvMissingOut) as TextView, scoreboardCard.headingColor, "#009AE0")
                    // The background image comes from the scoreboard card's URL and is applied
                    // through ImageUtils.
                    ImageUtils.setBackgroundImage(findViewCached(R.id.rlBackgroundImage) as RelativeLayout, scoreboardCard.backgroundUrl)
                    (findViewCached(R.id.tvScoreboard) as TextView).text = scoreboardCard.cta?.text
                    // The CTA text uses the same blue fallback as the heading when the server
                    // sends no colour.
                    ImageUtils.setTextColor(findViewCached(R.id.tvScoreboard) as TextView, scoreboardCard.cta?.textColor, "#009AE0")
                    (findViewCached(R.id.tvScoreboard) as TextView).setOnClickListener { onScoreboardCtaClick(scoreboardCard, this, it) }
                } else {
                    (findViewCached(R.id.tvScoreboard) as TextView).visibility = GONE
                    (findViewCached(R.id.llRank) as LinearLayout).visibility = VISIBLE
                    // The bundled drawable is the placeholder, used when the icon URL is absent or
                    // still loading.
                    ImageUtils.loadImage(findViewCached(R.id.ivRank) as ImageView, scoreboardCard.info?.icon,ContextCompat.getDrawable(this, R.drawable.ic_rank) )
                    (findViewCached(R.id.tvRank) as TextView).text = scoreboardCard.info?.subHeading
                    (findViewCached(R.id.textRank) as TextView).text = scoreboardCard.info?.heading

                    (findViewCached(R.id.llPoints) as LinearLayout).visibility = VISIBLE
                    // Each icon has its own bundled placeholder: ic_rank for the rank row and
                    // ic_price_cut for the points row.
                    ImageUtils.loadImage(findViewCached(R.id.ivPoints) as ImageView, scoreboardCard.info2?.icon,ContextCompat.getDrawable(this, R.drawable.ic_price_cut) )
                    (findViewCached(R.id.tvPoints) as TextView).text = scoreboardCard.info2?.subHeading
                    (findViewCached(R.id.textPoints) as TextView).text = scoreboardCard.info2?.heading

                    // The footer row is clickable only when a footer is present, and
                    // onScoreboardFooterClick checks its deeplink again at click time.
                    if (scoreboardCard.footer!=null) {
                        (findViewCached(R.id.rlWinPoints) as RelativeLayout).visibility = VISIBLE
                        ImageUtils.loadImage(findViewCached(R.id.ivBottomPoints) as ImageView, scoreboardCard.footer?.leftIcon,ContextCompat.getDrawable(this, R.drawable.ic_flag_circle) )
                        ImageUtils.loadImage(findViewCached(R.id.ivNext) as ImageView, scoreboardCard.footer?.rightIcon,ContextCompat.getDrawable(this, R.drawable.ic_navigate_next_black) )
                        (findViewCached(R.id.tvWinPoints) as TextView).text = scoreboardCard.footer?.text
                        // Footer text falls back to black, while the CTA and heading fall back to
                        // the blue #009AE0.
                        ImageUtils.setTextColor(findViewCached(R.id.tvWinPoints) as TextView, scoreboardCard.footer?.textColor, "#000000")
                        (findViewCached(R.id.rlWinPoints) as RelativeLayout).setOnClickListener { onScoreboardFooterClick(scoreboardCard, this, it) }
                    } else {
                        (findViewCached(R.id.rlWinPoints) as RelativeLayout).visibility = GONE
                    }
                }
            }

        } else {
            (findViewCached(R.id.tv_challenges) as TextView).visibility = View.GONE
            (findViewCached(R.id.ll_challenges_card) as androidx.cardview.widget.CardView).visibility = View.GONE
        }

        // The challenge-a-friend button opens the peer-challenge web view through
        // onPeerChallengeClick, which does nothing when the card has no deeplink.
        if (challengeFriendCTA!=null) {
            (findViewCached(R.id.button_container) as RelativeLayout).visibility = View.VISIBLE
            (findViewCached(R.id.button) as Button).visibility = VISIBLE
            (findViewCached(R.id.button) as Button).text = challengeFriendCTA.text
            (findViewCached(R.id.button) as Button).setOnClickListener { onPeerChallengeClick(challengeFriendCTA,this,it) }
        } else {
            (findViewCached(R.id.button_container) as RelativeLayout).visibility = View.GONE
            (findViewCached(R.id.button) as Button).visibility = GONE
        }

        // The can-win row shows the card's text and icon. The how link appears only when the card
        // carries a how section, whose counts fill the bottom sheet.
        if (canWinCard!=null) {
            (findViewCached(R.id.rl_button_text) as RelativeLayout).visibility = View.VISIBLE
            // The bundled ic_win_points drawable is the placeholder for the left icon.
            ImageUtils.loadImage(findViewCached(R.id.ivWinPoints) as ImageView, canWinCard.leftIcon,ContextCompat.getDrawable(this, R.drawable.ic_win_points) )
            (findViewCached(R.id.tvButtonPointsText) as TextView).text = canWinCard.text
            ImageUtils.setTextColor(findViewCached(R.id.tvButtonPointsText) as TextView, canWinCard.textColor, "#000000")
            if (canWinCard.how!=null) {
                (findViewCached(R.id.tvHow) as TextView).visibility = VISIBLE
                (findViewCached(R.id.tvHow) as TextView).setOnClickListener { onHowCardClick(this,canWinCard,it) }
            } else {
                (findViewCached(R.id.tvHow) as TextView).visibility = GONE
            }
        } else {
            (findViewCached(R.id.rl_button_text) as RelativeLayout).visibility = View.GONE
        }
    }

    /**
     * Only reveals the empty card and adjusts its labels. It does not hide the attempt cards, the
     * challenge cards or the share section.
     */
    override fun showEmptyStats(marksUploaded:Boolean) {
        // Uses !!, so the layout must include cv_empty_done.
        findViewCached(R.id.cv_empty_done)!!.visibility = View.VISIBLE
        // Practice tests drop the third absent column. Online tests relabel the second and third
        // columns as time fields. Offline tests keep the layout's labels.
        if (testModel?.testType == AppConstants.TestType.Practice.value) {
            (findViewCached(R.id.ll_absent_3) as LinearLayout).visibility = View.GONE
            (findViewCached(R.id.tv_absent_title_2) as TextView).setText(R.string.time_taken)
        } else if (testModel?.testType == AppConstants.TestType.Online.value) {
            (findViewCached(R.id.tv_absent_title_2) as TextView).setText(R.string.time_taken)
            (findViewCached(R.id.tv_absent_title_3) as TextView).setText(R.string.avg_time_taken)
        }
        // The parent label takes priority. For a student whose marks are uploaded, the layout's
        // default label text stays and is only made visible.
        if (presenter.isParent()) {
            (findViewCached(R.id.tv_absent_label) as TextView).setText(R.string.your_ward_was_absent_in_this_test)
        } else if(!marksUploaded){
            (findViewCached(R.id.tv_absent_label) as TextView).setText(R.string.marks_not_uploaded_yet)
        }
        (findViewCached(R.id.tv_absent_label) as TextView).visibility = View.VISIBLE
    }
}
