/*
 * Shows the screen a user sees after a live session ends, offering to rejoin, exit, go to an
 * overview or open a trial course's details. The companion's createIntent packs every input under
 * string keys, and onCreate copies them into an activity-scoped EndSessionViewModel before
 * setupViews and bindCourseCard read that model back to fill the layout. The view model's fields,
 * together with isTrialClass and isCoursePurchased, are the state shared between these steps. The
 * action button decides what to do from its own label, which setupViews sets first.
 */
package co.valmera.app.ui.antmedia.ui.session.newLive.endSession

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.ui.base.BaseActivity
import com.bumptech.glide.Glide
import databinding.ActivityEndSessionBinding
import d9.ViewUtils
import javax.inject.Inject
import livesession.EndSessionViewModel
import livesession.LiveSessionViewModel
import manager.ProviderManager
import androidx.camera.camera2.Camera2Config.DefaultProvider
import repository.ApiRepository
import lg.AppLogger
import lg.DeeplinkNavigator

class EndSessionActivity : BaseActivity() {

    lateinit var binding: ActivityEndSessionBinding
    /**
     * Nullable flag, so later checks compare it with true rather than using it directly.
     */
    var isTrialClass: Boolean? = false
    var isCoursePurchased = false
    /**
     * Assigned in onCreate before readIntentExtras runs, because every reader of session data goes
     * through this model.
     */
    lateinit var endSessionViewModel: EndSessionViewModel

    @Inject
    lateinit var apiRepository: ApiRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        // Resets and installs the provider before super.onCreate, so it is in place before the
        // base class sets anything up.
        ProviderManager.reset()
        ProviderManager.install(DefaultProvider())
        // Must be requested before setContentView, or the window feature cannot be changed.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and the flag
        // added after it stops the screen from sleeping on this page.
        this.window
            .setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onCreate(savedInstanceState)
        binding = ActivityEndSessionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both models come from the same factory and are scoped to this activity, so they survive
        // configuration changes.
        val sessionViewModel = ViewModelProvider(this, appMessenger)[LiveSessionViewModel::class.java]
        endSessionViewModel = ViewModelProvider(this, appMessenger)[EndSessionViewModel::class.java]
        // The order matters: setupViews and bindCourseCard only read the view model, so it must be
        // filled first.
        readIntentExtras()
        setupViews()
        bindCourseCard()
    }

    fun readIntentExtras() {
        // Each value falls back to empty text, false or 0 when extras are missing, so the screen
        // never reads null; isAgora falls back to -1 instead.
        endSessionViewModel.sessionName = intent.extras?.getString("PARAM_TITLE") ?: ""
        endSessionViewModel.isNewServicesEnabled =
            intent.extras?.getBoolean("PARAM_IS_NEW_SERVICES_ENABLED") ?: false
        endSessionViewModel.studentCount = intent.extras?.getString("PARAM_IS_STUDENT_COUNT") ?: ""
        endSessionViewModel.isTutor =
            intent.getBooleanExtra("PARAM_IS_TUTOR", false)
        endSessionViewModel.isTutorEnd =
            intent.getBooleanExtra("PARAM_IS_TUTOR_END", false)
        endSessionViewModel.liveSessionId = intent.extras?.getInt("LIVE_SESSION_ID") ?: 0
        endSessionViewModel.whoCalledMe = intent.getStringExtra("PARAM_WHO_CALLED_ME") ?: ""
        endSessionViewModel.isAgora = intent.getIntExtra("PARAM_IS_AGORA", -1)
        endSessionViewModel.screenType = intent.getStringExtra("PARAM_SCREEN_TYPE") ?: ""
        endSessionViewModel.entityType = intent.getStringExtra("PARAM_ENTITY_TYPE") ?: ""
        endSessionViewModel.appLogoUrl = intent.getStringExtra("PARAM_APP_LOGO_URL") ?: ""
        isTrialClass = intent.getBooleanExtra("PARAM_IS_TRIAL_CLASS", false)
        endSessionViewModel.trialCourseUrl = intent.getStringExtra("PARAM_IS_TRIAL_COURSE_URL") ?: ""
        endSessionViewModel.trialCourseDesc = intent.getStringExtra("PARAM_IS_TRIAL_COURSE_DEC") ?: ""
        endSessionViewModel.trialCourseName = intent.getStringExtra("PARAM_IS_TRIAL_COURSE_NAME") ?: ""
        isCoursePurchased = intent.getBooleanExtra("PARAM_IS_COURSE_PURCHASED", false)
    }

    /**
     * Runs only when the action button reads as rejoin, and builds a deeplink back into the
     * session before closing this screen.
     */
    fun navigateOnAction() {
        if (endSessionViewModel.hasParamList()) {
            // With a parameter list, the raw list string and the screen go to the navigator as
            // they are, without the session id.
            val paramListString =
                intent.getStringExtra("PARAM_LIST").toString()
            val paramListMap = DeeplinkModel()
            paramListMap.paramList = paramListString
            paramListMap.screen = endSessionViewModel.screen
            startActivity(
                DeeplinkNavigator.buildIntent(
                    this,
                    paramListMap
                )?.putExtra("PARAM_BATCH_NAME", endSessionViewModel.batchName)
            )
        } else {
            val deeplinkModel = DeeplinkModel()
            deeplinkModel.screen = endSessionViewModel.screen
            // This screen expects the session id in paramTwo; every other screen takes it in
            // paramOne.
            if (endSessionViewModel.screen == "OPEN_VIDU_SCHEDULED") {
                deeplinkModel.paramTwo = endSessionViewModel.sessionId.toString()
            } else {
                deeplinkModel.paramOne = endSessionViewModel.sessionId.toString()
            }
            deeplinkModel.paramSix = endSessionViewModel.paramSix.toString()
            startActivity(
                DeeplinkNavigator.buildIntent(
                    this,
                    deeplinkModel
                )?.putExtra("PARAM_BATCH_NAME", endSessionViewModel.batchName)
            )
        }
        // Removes this end screen, so going back from the reopened session does not return here.
        finish()
    }

    fun setupViews() {
        binding.tvTitle.text = endSessionViewModel.batchName

        Glide.with(this).load(endSessionViewModel.appLogoUrl).into(binding.ivLogo)

        AppLogger.d("@@LiveSessionActivity", "mEndSessionViewModel.studentCount: ${endSessionViewModel.studentCount}")
        AppLogger.d("@@LiveSessionActivity", "mEndSessionViewModel.studentCount.toInt(): ${endSessionViewModel.studentCount.toIntOrNull() ?: 0}")
        // Branches are tried in order; for example, studentCount "3" parses to 3 and takes the
        // second tutor branch, while "" or "abc" parse to 0 and take the first.
        when {
            endSessionViewModel.isTutor && (endSessionViewModel.studentCount.toIntOrNull() ?: 0) <= 0 -> {
                binding.tvMessage.text = getString(R.string.video_recording_will_not_be_available)
                binding.tvSubMessage.text = getString(R.string.you_ended_the_session)
            }
            endSessionViewModel.isTutor && (endSessionViewModel.studentCount.toIntOrNull() ?: 0) >= 1 -> {
                // The "more than one student" message is skipped for entity types containing
                // BATCH; only the sub-message changes then.
                if (!endSessionViewModel.entityType.contains("BATCH")) {
                    binding.tvMessage.text = getString(R.string.more_then_one_studnet)
                    ViewUtils.visible(binding.tvMessage)
                }
                binding.tvSubMessage.text = getString(R.string.you_ended_the_session)
            }
            // Reached only by non-tutors, since both tutor cases above cover every count.
            endSessionViewModel.isSessionEnded -> {
                binding.tvMessage.text = getString(R.string.recordings_will_be_available_soon)
                binding.tvSubMessage.text = getString(R.string.educator_has_ended_the_session)
                ViewUtils.gone(binding.tvExit)
                binding.btnAction.text = getString(R.string.exit)
            }
            else -> {
                ViewUtils.gone(binding.tvMessage)
                binding.tvSubMessage.text = getString(R.string.you_left_the_session)
                ViewUtils.visible(binding.tvExit)
                binding.btnAction.text = getString(R.string.rejoin_live_session)
            }
        }

        // Overrides whatever label the branches set, so a tutor's button always finishes instead
        // of rejoining.
        if (endSessionViewModel.isTutor)
            binding.btnAction.text = getString(R.string.go_to_overview)

        binding.btnAction.setOnClickListener {
            // The click action follows the visible label, so renaming these strings or changing
            // the labels above changes the behaviour.
            if (binding.btnAction.text == this.getString(R.string.rejoin_live_session))
                navigateOnAction()
            else
                finish()
        }

        // The buy-course card appears only for a student in a trial class who has not bought the
        // course; otherwise it keeps its layout visibility.
        if (isTrialClass == true && !endSessionViewModel.isTutor && !isCoursePurchased) {
            ViewUtils.visible(binding.cvBuyCourses)
        }
        binding.tvExit.setOnClickListener {
            finish()
        }
        binding.btnClose.setOnClickListener {
            finish()
        }

        binding.btnCourseDetails.setOnClickListener {
            // Read here rather than in readIntentExtras; -1 means no course id was supplied, and
            // the tap then does nothing.
            val courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
            if (courseId != -1) {
                DeeplinkNavigator.navigate(
                    this,
                    DeeplinkModel().apply {
                        screen = "COURSE_DETAILS"
                        paramOne = courseId.toString()
                        // The course id goes in paramOne, with paramFive set to "1", for the
                        // COURSE_DETAILS screen.
                        paramFive = "1"
                    },
                    null
                )
                finish()
            }
        }
    }

    fun bindCourseCard() {
        binding.tvSessionName.text = endSessionViewModel.sessionName
        binding.tvDescription.text = endSessionViewModel.trialCourseDesc
        // The placeholder shows until the course image has loaded.
        Glide.with(this)
            .load(endSessionViewModel.trialCourseImage)
            .placeholder(R.drawable.ic_default_placeholder_course)
            .into(binding.ivCourse)
    }

    companion object {
        /**
         * Keys written here must match those read in readIntentExtras and setupViews; PARAM_LIST
         * and PARAM_COURSE_ID are read only later, when the user acts.
         */
        fun createIntent(
            context: Context,
            sessionName: String,
            isTutor: Boolean,
            isNewServicesEnabled: Boolean,
            isTutorEnd: Boolean,
            studentCount: String?,
            liveSessionId: Int,
            whoCalledTheActivity: String?,
            paramIsAgora: Int?,
            paramList: String?,
            screenType: String?,
            entityType: String?,
            appLogoUrl: String?,
            trialClass: Boolean?,
            trialCourseName: String?,
            description: String,
            imageUrl: String,
            isCoursePurchased: Boolean,
            baseCourseId: Int?
        ): Intent {
            return Intent(context, EndSessionActivity::class.java).apply {
                this.putExtra("PARAM_TITLE", sessionName)
                this.putExtra("PARAM_IS_TUTOR", isTutor)
                this.putExtra("PARAM_IS_NEW_SERVICES_ENABLED", isNewServicesEnabled)
                this.putExtra("PARAM_IS_TUTOR_END", isTutorEnd)
                this.putExtra("PARAM_IS_STUDENT_COUNT", studentCount)
                this.putExtra("LIVE_SESSION_ID", liveSessionId)
                this.putExtra("PARAM_WHO_CALLED_ME", whoCalledTheActivity)
                this.putExtra("PARAM_IS_AGORA", paramIsAgora)
                this.putExtra("PARAM_LIST", paramList)
                this.putExtra("PARAM_SCREEN_TYPE", screenType)
                this.putExtra("PARAM_ENTITY_TYPE", entityType)
                this.putExtra("PARAM_APP_LOGO_URL", appLogoUrl)
                this.putExtra("PARAM_IS_TRIAL_CLASS", trialClass)
                this.putExtra("PARAM_IS_TRIAL_COURSE_NAME", trialCourseName)
                this.putExtra("PARAM_IS_TRIAL_COURSE_DEC", description)
                this.putExtra("PARAM_IS_TRIAL_COURSE_URL", imageUrl)
                this.putExtra("PARAM_IS_COURSE_PURCHASED", isCoursePurchased)
                this.putExtra("PARAM_COURSE_ID", baseCourseId)
            }
        }
    }
}
