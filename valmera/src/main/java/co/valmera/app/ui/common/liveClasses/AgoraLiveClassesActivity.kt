/*
 * Drives the screen where a live class is created, rescheduled, copied or deleted. onCreate reads
 * intent extras to choose a start mode, and each mode sets entityId, sessionType, sessionId and
 * existingSession before setupViews injects the presenter, wires the form and asks for either live
 * data or the stored session. The presenter answers through the LiveClassView callbacks, which
 * fill the title, toggles, schedule, course list and assignee into fields shared across the class.
 * Submit reads those fields and calls either the V3 or the legacy create path, chosen by
 * newServicesEnabled, and goes through a confirmation dialog for existing sessions. Results from
 * the course picker, folder picker and recharge screen write back into the same fields.
 */
package co.valmera.app.ui.common.liveClasses

import analytics.AnalyticsTracker
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.ValmeraApplication
import co.valmera.app.R
import co.valmera.app.data.model.antmedia.CreateSessionErrorModel
import co.valmera.app.data.model.antmedia.createSessionRM.CreateData
import co.valmera.app.data.model.antmedia.getExistingSession.ExistingData
import co.valmera.app.data.model.common.deeplink.ParamList
import co.valmera.app.data.model.liveClasses.AssigneeData
import co.valmera.app.data.model.liveClasses.CreateLiveSessionResponseModel
import co.valmera.app.data.model.liveClasses.CreditsExhaustedMessage
import co.valmera.app.data.model.liveClasses.LiveDataResponseModel
import co.valmera.app.data.model.liveClasses.LiveSessionResponse
import co.valmera.app.data.model.liveClasses.LiveSessionV3Response
import co.valmera.app.data.model.liveClasses.SessionResponse
import co.valmera.app.data.model.liveClasses.courseList.LiveCourseModel
import co.valmera.app.ui.antmedia.ui.session.activities.SessionPreviewActivity
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.liveClasses.courseList.CourseListLiveActivity
import co.valmera.app.ui.tutor.smsrecharge.SmsRechargeActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.CurrencyFormatter
import co.valmera.app.utils.ImageUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import credits.CreditsWarningBinder
import databinding.LiveClassBinding
import dialogs.ConfirmDialog
import dialogs.ConfirmDialog.ConfirmDialogListener
import dialogs.ConfirmDialogFragment
import g9.DatePickerFragment
import g9.TimePickerFragment
import events.LiveSessionChangedEvent
import d9.ViewUtils
import helpers.BalloonTooltips
import helpers.DateUtils2
import lg.DeeplinkNavigator
import lg.Logger
import liveclass.AssigneeAdapter
import liveclass.AssigneeAdapter.AssigneeSelectionListener
import liveclass.LiveClassPresenter
import liveclass.LiveClassView
import java.text.ParseException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import javax.inject.Inject

/**
 * The class implements LiveClassView so the presenter can push results back to it. It also
 * implements AssigneeSelectionListener because it passes itself to AssigneeAdapter, which reports
 * taps through onAssigneeSelected.
 */
class AgoraLiveClassesActivity : BaseActivity(), LiveClassView, AssigneeSelectionListener {

    /**
     * The presenter is injected in initPresenter, which runs only from setupViews. Until then this
     * lateinit field is unset, which is why onDestroy checks isInitialized before detaching.
     */
    @Inject
    lateinit var presenter: LiveClassPresenter<LiveClassView>

    /**
     * The binding is inflated first in onCreate, and every later method reads views through it.
     */
    private lateinit var liveClassBinding: LiveClassBinding

    private val classDurationsInSeconds = listOf(
        900L, 1800L, 2700L, 3600L, 4500L, 5400L, 6300L, 7200L, 8100L, 9000L, 9900L, 10800L, 11700L,
        12600L, 13500L, 14400L
    )

    /**
     * setupViews creates this calendar. The date picker, the time picker and the session responses
     * then change it in place, and submit reads its millis when scheduling.
     */
    private var scheduleCalendar: Calendar? = null
    /**
     * This is the time handed to both create calls. It is written by the schedule switch, by
     * submit from scheduleCalendar, and by the session responses, and the last write before submit
     * is the one sent.
     */
    private var scheduleTimeMillis: Long? = null

    /**
     * Assigned in setupViews from PARAM_WHO_CALLED_ME, or an empty string when that extra is
     * missing. It is read when building the preview intent.
     */
    private lateinit var whoCalledMe: String
    /**
     * Replaced only when the intent carries PARAM_LIST JSON. The V3 calls read its stackType,
     * entityType and sessionId, and the V3 delete sends the whole object.
     */
    private var paramList = ParamList()
    /**
     * Holds the raw PARAM_LIST text. Only the two onCreate branches that parse it assign this
     * field.
     */
    private lateinit var paramListStr: String
    /**
     * Chooses between the V3 presenter calls (createSessionV3, fetchExistingSessionV3,
     * fetchLiveDataV3, deleteSessionV3) and their legacy counterparts everywhere in the screen.
     */
    private var newServicesEnabled: Boolean = false

    // Expected students and selected courses
    private val selectedCourses = ArrayList<LiveCourseModel>()
    /**
     * Shown in the "go live with n students" text. The course subscriber sum, maxStudents from
     * live data and expectedStudents from a session response all overwrite it, so the latest of
     * these wins.
     */
    private var expectedStudents: Int = 0

    // Assignee info
    private var assigneeAdapter: AssigneeAdapter? = null
    /**
     * Stored from the session responses and read in onAssigneesLoaded to preselect that person. It
     * affects the selection only if the session response has been applied before the assignee list
     * arrives.
     */
    private var defaultAssignee: AssigneeData? = null
    /**
     * Stays null until the first assignee list arrives, so tapping the assignee field or cancel
     * does nothing before then.
     */
    private var assigneeSheet : BottomSheetDialog? = null

    // Global folder
    private var parentFolderId: Int? = -1

    /**
     * Registered as a property initializer so it exists before the activity is started, as the
     * Activity Result API requires. Results are routed to onFolderPicked.
     */
    private val folderPickerLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            result -> onFolderPicked(result)
    }

    /**
     * Only RESULT_OK changes anything. A cancelled picker keeps the previous folder id and label.
     */
    private fun onFolderPicked(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // The folder id defaults to 0, not -1, when the result carries no id.
            parentFolderId = result.data?.getIntExtra("param_parent_folder_id", 0)
            // A result without a name sets the label to empty text but still switches it to the
            // normal text colour.
            val selectedFolderName = result.data?.getStringExtra("param_parent_folder_name")
            liveClassBinding.txvGlobalFolderName.text=selectedFolderName
            liveClassBinding.txvGlobalFolderName.setTextColor(ContextCompat.getColor(this, R.color.DE000000))
        }
    }

    /**
     * Holds a CourseType value, or -1 while unknown. Branches across the screen compare it to
     * MULTIPLE_COURSE and BATCH.
     */
    private var sessionType = -1
    /**
     * The course, batch or launching-course id sent to the create calls and to fetchLiveData. It
     * stays -1 when no source supplies it.
     */
    private var entityId = -1
    /**
     * The stored session id used by the legacy fetch, the legacy delete and the legacy reschedule.
     * It is -1 for new sessions.
     */
    private var sessionId = -1
    /**
     * When true, setupViews fetches the stored session instead of live data, submit asks for
     * reschedule confirmation first, and the options menu offers delete.
     */
    private var existingSession = false
    /**
     * Set only by the multi-course session-id branch of onCreate. It makes the session responses
     * take the copy path, and applyCourseModeUi clears it again in duplicate mode.
     */
    var duplicateSession = false
    /**
     * The only gate in onSubmitClick. The title watcher sets it, and so do the duplicate paths of
     * the session responses.
     */
    private var canSubmit = false
    /**
     * 0 means go live now and 1 means scheduled. It is sent to the create calls and to analytics,
     * and after creation it decides between finishing with a toast and opening the preview.
     */
    private var scheduleMode = 0

    /**
     * onCreate calls this before choosing a branch, because setupViews and the presenter calls it
     * makes already depend on newServicesEnabled.
     */
    fun readIntentFlags() {
        newServicesEnabled = intent?.getBooleanExtra(
            "PARAM_IS_NEW_SERVICES_ENABLED",
            false
        ) ?: false
    }

    /**
     * These factories build the intents that onCreate reads. Each extra key here must match a
     * getStringExtra, getIntExtra or getBooleanExtra call in onCreate, setupViews or
     * onLiveDataLoaded.
     */
    companion object {

        /**
         * The session id is stored in its string form, matching the getStringExtra read in
         * onCreate. Without PARAM_TYPE this intent selects the session-id branch, which opens the
         * session as existing.
         */
        fun buildSessionIntent(context: Context, sessionId: Int?, paramList: String, isNewServiceEnabled: Boolean): Intent {
            return Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_SESSION_ID", sessionId.toString())
                .putExtra("PARAM_LIST", paramList)
                .putExtra("PARAM_IS_NEW_SERVICES_ENABLED", isNewServiceEnabled)
        }

        /**
         * There is no session id extra here, so onCreate takes the param-list branch and reads the
         * entity id, type and session id from the JSON.
         */
        fun buildParamListIntent(context: Context, paramList: String, whoCalledMe: String, isNewServiceEnabled: Boolean): Intent {
            return Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_LIST", paramList)
                .putExtra("PARAM_WHO_CALLED_ME", whoCalledMe)
                .putExtra("PARAM_IS_NEW_SERVICES_ENABLED", isNewServiceEnabled)
        }

        /**
         * The credits message is read back in onLiveDataLoaded and bound to the credits warning
         * view. The id goes through the session-id branch of onCreate.
         */
        fun buildCreditSessionIntent(
            context: Context,
            sessionId: String?,
            isAgora: Int?,
            creditsExhaustMessage: CreditsExhaustedMessage?,
            isNewServiceEnabled: Boolean
        ): Intent {
            return Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_SESSION_ID", sessionId)
                .putExtra("PARAM_IS_AGORA", isAgora)
                .putExtra("PARAM_CREDIT_EXHAUST_MESSAGE", creditsExhaustMessage)
                .putExtra("PARAM_IS_NEW_SERVICES_ENABLED", isNewServiceEnabled)
        }

        fun buildEntityIntent(
            context: Context,
            courseType: String? = "",
            entityId: String? = "",
            isAgora: Int?,
            creditsExhaustMessage: CreditsExhaustedMessage? = null,
            generateDuplicate: Boolean = false,
            isNewServiceEnabled: Boolean
        ): Intent {
            // Multi-course sessions are passed by session id, and duplicating is allowed. Other
            // course types are passed as an entity to create a session for.
            return if (courseType == AppConstants.CourseType.MULTIPLE_COURSE.value.toString()) {
                // This intent selects the second onCreate branch, which sets both existingSession
                // and duplicateSession.
                Intent(context, AgoraLiveClassesActivity::class.java)
                    .putExtra("PARAM_SESSION_ID", entityId)
                    .putExtra("PARAM_TYPE", courseType)
                    .putExtra("PARAM_IS_AGORA", isAgora)
                    .putExtra("PARAM_CREDIT_EXHAUST_MESSAGE", creditsExhaustMessage)
                    .putExtra("PARAM_IS_DUPLICATE", generateDuplicate)
                    .putExtra("PARAM_IS_NEW_SERVICES_ENABLED", isNewServiceEnabled)
            } else {
                // This intent selects the first onCreate branch, which parses both the entity id
                // and the type with Integer.parseInt.
                Intent(context, AgoraLiveClassesActivity::class.java)
                    .putExtra("PARAM_ENTITY_ID", entityId)
                    .putExtra("PARAM_TYPE", courseType)
                    .putExtra("PARAM_IS_AGORA", isAgora)
                    .putExtra("PARAM_CREDIT_EXHAUST_MESSAGE", creditsExhaustMessage)
                    .putExtra("PARAM_IS_NEW_SERVICES_ENABLED", isNewServiceEnabled)
            }
        }

        fun buildCourseIntent(
            context: Context,
            courseType: String?,
            courseId: String?,
            isAgora: Int?,
            title: String?,
            isScheduled: Int?,
            whoCalledMe: String,
            isNewServiceEnabled: Boolean
        ): Intent {
            // setupViews reads PARAM_IS_SCHEDULED to preset the live toggle. For multi-course
            // types, onCreate uses PARAM_COURSE_NAME for the course label and the seeded course
            // entry.
            return Intent(context, AgoraLiveClassesActivity::class.java)
                .putExtra("PARAM_ENTITY_ID", courseId)
                .putExtra("PARAM_TYPE", courseType)
                .putExtra("PARAM_IS_AGORA", isAgora)
                .putExtra("PARAM_COURSE_NAME", title)
                .putExtra("PARAM_IS_SCHEDULED", isScheduled)
                .putExtra("PARAM_WHO_CALLED_ME", whoCalledMe)
                .putExtra("PARAM_IS_NEW_SERVICES_ENABLED", isNewServiceEnabled)
        }
    }

    private fun onDeleteClick(v: View) {
        showDeleteDialog()
    }

    private fun onDateFieldClick(v: View) {
        onSelectDateTimeClicked()
    }

    /**
     * The current selection goes to the picker so it can show what is already chosen. Request code
     * 101 is the one onActivityResult matches to replace selectedCourses with the returned list.
     */
    private fun onCourseListClick(v: View) {
        Intent(this, CourseListLiveActivity::class.java).apply {
            putExtra("PARAM_ENTITY_ID", entityId)
            putParcelableArrayListExtra("PARAM_COURSE_LIST", selectedCourses)
            startActivityForResult(this, 101)
        }
    }

    private fun onToggleDetailsClick(v: View) {
        toggleDetailsPanel()
    }

    private fun onAssigneeFieldClick(v: View) {
        assigneeSheet?.show()
    }

    /**
     * The values go straight into Calendar fields, so month must already be in Calendar's
     * zero-based form. Hour and minute keep their previous values until the time picker, opened
     * next, sets them.
     */
    private fun onDatePicked(year: Int, month: Int, dayOfMonth: Int) {
        scheduleCalendar?.set(Calendar.YEAR, year)
        scheduleCalendar?.set(Calendar.MONTH, month)
        scheduleCalendar?.set(Calendar.DAY_OF_MONTH, dayOfMonth)
        showTimePicker()
    }

    private fun onAssigneeCancelClick(v: View) {
        assigneeSheet?.dismiss()
    }

    private fun onBackNavClick(v: View) {
        onBackPressed()
    }

    private fun onDateIconClick(v: View) {
        onSelectDateTimeClicked()
    }

    private fun onScheduleSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Turning scheduling on sets a provisional time of now. Submit replaces it with the picked
        // calendar time.
        if (isChecked) {
            scheduleMode = 1
            scheduleTimeMillis = Calendar.getInstance().timeInMillis
            // Showing llSchedule reveals the date row, so a time can be picked only while
            // scheduling is on.
            liveClassBinding.llSchedule.visibility = View.VISIBLE
            liveClassBinding.tvSubmit.text = getString(R.string.schedule)
        } else {
            scheduleMode = 0
            // A null time tells the create call that the class goes live immediately.
            scheduleTimeMillis = null
            liveClassBinding.llSchedule.visibility = View.GONE
            liveClassBinding.tvSubmit.text = getString(R.string.go_live_now)
        }
    }

    private fun onSubmitClick(v: View) {
        // A tap while canSubmit is false is dropped without any message.
        if (canSubmit) {
            // The web toggle becomes the 0 or 1 int that both create paths expect.
            val iswebFlag = if (liveClassBinding.tgWebFlag.isChecked) 1 else 0

            // The calendar is created in setupViews, so this value overrides any time set by the
            // schedule switch. The past-time check only blocks a submit when scheduling; a
            // go-live-now submit keeps its null time.
            if (scheduleCalendar != null && scheduleMode == 1) {
                scheduleTimeMillis = scheduleCalendar?.timeInMillis
                // The check is repeated here because time passes between picking a time and
                // pressing submit. A time that was valid when picked can be stale by now.
                if (scheduleCalendar?.time?.before(Calendar.getInstance().time) == true && scheduleMode == 1) {
                    showSnackbar(
                        getString(R.string.class_time_should_be_after_current_time),
                        true
                    )
                    return
                }
            }
            // Analytics are sent only for tutors. Batch sessions and multi-course sessions send
            // different events with different keys, and other types send nothing.
            if (presenter.isTutor()) {
                try {
                    val map = HashMap<String, Any>()
                    // The event records scheduleMode as 0 or 1, so a batch go-live event also
                    // reports whether the class was scheduled.
                    map["isscheduled"] = scheduleMode
                    map["tutor_id"] = presenter.getDataManager().getTutorId()

                    if (sessionType == AppConstants.CourseType.BATCH.value) {
                        map["batch_id"] = entityId
                        AnalyticsTracker.trackEvent("batch_details_go_live_now", map, this)
                    } else if (sessionType == AppConstants.CourseType.MULTIPLE_COURSE.value) {
                        // For multi-course sessions the event carries the stored assignee flag as
                        // status.
                        map["status"] = ViewUtils.isTrue(presenter.getDataManager().getLiveClassAssigneeFlag())
                        AnalyticsTracker.trackEvent("live_class_assigned", map, this)
                    }
                } catch (e: Exception) {
                    // Any exception while building or sending the event is logged and swallowed,
                    // so the create call below still runs.
                    Logger.logException(e)
                }
            }

            // Course ids are sent only for multi-course sessions. Other types are identified by
            // entityId alone.
            val courseIds = if (sessionType == AppConstants.CourseType.MULTIPLE_COURSE.value) {
                getSelectedCourseIds().toIntArray()
            } else {
                null
            }

            if (newServicesEnabled) {
                // For an existing session, both service paths go through a confirmation dialog
                // first. New sessions are created without one.
                if (!existingSession) {
                    // The V3 call takes paramList in place of course ids, the assignee and the
                    // parent folder, so those selections are not part of this request.
                    presenter.createSessionV3(
                        entityId,
                        sessionType,
                        liveClassBinding.etInputTitle.text.toString(),
                        scheduleTimeMillis,
                        scheduleMode,
                        iswebFlag,
                        existingSession,
                        -1,
                        liveClassBinding.tgChat.isChecked,
                        liveClassBinding.tgRecording.isChecked,
                        paramList
                    )
                } else {
                    confirmReschedule(
                        courseIds,
                        iswebFlag
                    )
                }
            } else {
                if (!existingSession) {
                    // The legacy call sends the assignee chosen in the sheet (null while no sheet
                    // exists) and parentFolderId (-1 until a folder is picked or loaded). For a
                    // new session it passes -1 where confirmReschedule passes sessionId.
                    presenter.createLiveSession(
                        courseIds,
                        entityId,
                        sessionType,
                        liveClassBinding.etInputTitle.text.toString(),
                        scheduleTimeMillis,
                        scheduleMode,
                        iswebFlag,
                        existingSession,
                        -1,
                        liveClassBinding.tgChat.isChecked,
                        liveClassBinding.tgRecording.isChecked,
                        assigneeAdapter?.getSelectedAssignee(),
                        parentFolderId
                    )
                } else {
                    confirmReschedule(
                        courseIds,
                        iswebFlag
                    )
                }
            }
        }
    }

    /**
     * Used by the legacy creation callback. The session id and title come from the response, and
     * the form closes so going back from the preview does not return here.
     */
    fun navigateToPreview(response: CreateLiveSessionResponseModel) {
        // User type 3 is treated as the instructor role by the preview screen.
        val isInstructor = presenter.getCurrentUser().type == 3
        startActivity(SessionPreviewActivity.getAgoraSessionPreviewIntent(this, isInstructor, response.data?.sessionId.toString(), false, "0", whoCalledMe, null, presenter.getUserId(), response.data?.title, sessionType, newServicesEnabled))
        finish()
    }

    /**
     * The ivPull toggle opens this panel. onExistingSessionLoaded also triggers it by performing a
     * click when a parent folder is already set.
     */
    private fun onCoursePanelOpenClick(v: View) {
        liveClassBinding.llCoursePanel.visibility = View.VISIBLE
    }

    private fun onCoursePanelCloseClick(v: View) {
        liveClassBinding.llCoursePanel.visibility = View.GONE
    }

    /**
     * The picker receives the selected course ids and the current folder id so it can show the
     * current choice. Its result returns through folderPickerLauncher to onFolderPicked.
     */
    private fun onGlobalFolderClick(v: View) {
        val intent = Intent(this, GlobalFolderActivity::class.java).apply {
            putExtra(
                "param_course_ids",
                getSelectedCourseIds()
            )
            putExtra(
                "param_selected_parent_folder_id",
                parentFolderId
            )
        }
        folderPickerLauncher.launch(intent)
    }

    /**
     * A new balloon is built on each tap and shown below the info icon.
     */
    private fun onGlobalFolderTooltipClick(v: View) {
        val toolTip=getString(R.string.global_folder_tooltip_text)
        val appTooltip=BalloonTooltips.createBalloon(this,toolTip)
        appTooltip.showAlignBottom(liveClassBinding.ivGlobalFolderTooltip)
    }

    /**
     * Clearing the text runs the title watcher, which disables submit and hides this clear button.
     */
    private fun onClearTitleClick(v: View) {
        liveClassBinding.etInputTitle.setText("")
    }

    /**
     * The label is updated even for a past time, and the warning does not reset the calendar. The
     * time is kept, and onSubmitClick refuses it later if it is still in the past.
     */
    private fun onTimePicked(hourOfDay: Int, minute: Int) {
        scheduleCalendar?.set(Calendar.HOUR_OF_DAY, hourOfDay)
        scheduleCalendar?.set(Calendar.MINUTE, minute)

        // The label shows the whole date and time read from the calendar, so a date picked earlier
        // and the new time appear together.
        scheduleCalendar?.time?.let {
            liveClassBinding.tvDate.text =
                DateUtils2.getFormattedDateTime(it.time)
        }

        if (scheduleCalendar?.time?.before(Calendar.getInstance().time) == true) {
            showSnackbar(getString(R.string.class_time_should_be_after_current_time), true)
        }
    }

    /**
     * Request code 9098 is matched in onActivityResult, where a successful recharge reloads the
     * live data for the current entity.
     */
    private fun onRechargeClick(v: View) {
        startActivityForResult(
            Intent(this, SmsRechargeActivity::class.java).putExtra(
                "live",
                true
            ), 9098
        )
    }

    // Helper methods
    @SuppressLint("StringFormatInvalid")
    fun updateSelectedCourses(courses: ArrayList<LiveCourseModel>, showMoreCourses: Boolean) {
        // Example: courses A(10), B(5), C(0) and D(3) give the label "A, B, C", an expected total
        // of 18, and "+1 more" on the add button.
        val courseNames = StringBuilder()
        var totalSubscribers = 0

        // The label shows at most the first three course names. The subscriber total still counts
        // every course.
        courses.forEachIndexed { index, course ->
            if (index == 0) {
                courseNames.append(course.name)
            } else {
                if (index < 3) {
                    courseNames.append(", ").append(course.name)
                }
            }
            // A course with null subscribers adds nothing to the total.
            course.subscribers?.let { totalSubscribers += it.toInt() }
        }

        // This overwrites any maxStudents value that live data set earlier.
        expectedStudents = totalSubscribers
        updateStudentCountText()

        liveClassBinding.txvSelectedCoursesTxt.text = courseNames.toString().trim()

        // Show/hide "+X more" button
        if (courses.size > 3) {
            // The label shows how many courses are beyond the three named. For example, 5 courses
            // gives "+2 more".
            liveClassBinding.txvAddMoreCourses.text = "+${courses.size - 3}${getString(R.string.space_more)}"
        } else {
            liveClassBinding.txvAddMoreCourses.text = getString(R.string.add_more_courses)
        }

        liveClassBinding.llMoreCourseButton.visibility = ViewUtils.getVisibility(courses.size <= 3)

        // Toast how many courses were added besides the first one
        if (courses.size > 1 && showMoreCourses) {
            // The session responses pass showMoreCourses as false, so only a course-picker result
            // shows this toast. For example, three courses pass 2 to the format string.
            Toast.makeText(
                this,
                getString(R.string.more_course_added, courses.size - 1),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * onCreate calls this before any live data arrives, so the count first shows whatever
     * expectedStudents holds then, usually 0.
     */
    fun showMultiCourseFields() {
        liveClassBinding.llSelectedCoursesSection.visibility = View.VISIBLE
        liveClassBinding.llStudentCountSection.visibility = View.VISIBLE
        liveClassBinding.llBottomSheetSection.visibility = View.VISIBLE

        liveClassBinding.tvExpectedStudents.text =
            String.format(getString(R.string.go_live_with_n_students), expectedStudents.toString())
    }

    /**
     * Every place that changes expectedStudents calls this afterwards, because the text is not
     * bound to the field.
     */
    fun updateStudentCountText() {
        liveClassBinding.tvExpectedStudents.text =
            String.format(getString(R.string.go_live_with_n_students), expectedStudents.toString())
    }

    /**
     * Called from onLiveDataLoaded. For an existing session, live data arrives after the session
     * response, so a non-null server title replaces the session title already in the field.
     * Setting the text runs the title watcher, which enables submit when the text is non-empty.
     */
    fun prefillTitle(prefilledTitle: String?) {
        // title sent by the server
        if (prefilledTitle != null) {
            liveClassBinding.tvClearTitle.visibility = View.VISIBLE
            liveClassBinding.etInputTitle.setText(prefilledTitle)
        } else if (intent.hasExtra("PARAM_BATCH_NAME")) {
            // title built from the batch name and the current date and time
            liveClassBinding.tvClearTitle.visibility = View.VISIBLE
            // The batch name is followed by today's date and the current time, combined through
            // the comma_separated_full_date_time resource.
            liveClassBinding.etInputTitle.setText(
                String.format(
                    "%s %s",
                    intent.getStringExtra("PARAM_BATCH_NAME"),
                    String.format(
                        getString(R.string.comma_separated_full_date_time),
                        DateUtils2.formatDate(Date().time, DateUtils2.DATE_PATTERN),
                        DateUtils2.formatDate(Date().time, DateUtils2.TIME_PATTERN)
                    )
                )
            )
        } else {
            // empty title
            liveClassBinding.tvClearTitle.visibility = View.INVISIBLE
        }
    }

    /**
     * showTimePicker requires scheduleCalendar to be set, which setupViews does.
     */
    fun showTimePicker() {
        // The picker opens at the hour and minute currently held by scheduleCalendar.
        val timePicker = TimePickerFragment()
        timePicker.setTime(
            scheduleCalendar!!.get(Calendar.HOUR_OF_DAY),
            scheduleCalendar!!.get(Calendar.MINUTE),
            false
        )
        timePicker.setOnTimeSetListener { hour, minute ->
            onTimePicked(hour, minute)
        }
        timePicker.show(supportFragmentManager, TimePickerFragment.TAG)
    }

    fun toggleDetailsPanel() {
        // Flip the visibility of the details panel
        val newVisibility = if (liveClassBinding.llStudentDetails.visibility == View.GONE) {
            View.VISIBLE
        } else {
            View.GONE
        }

        liveClassBinding.llStudentDetails.visibility = newVisibility

        // Arrow points down while the panel is hidden, up while it is shown
        if (newVisibility == View.GONE) {
            liveClassBinding.ivDown.setImageResource(R.drawable.ic_keyboard_arrow_down_24dp)
        } else {
            liveClassBinding.ivDown.setImageResource(R.drawable.ic_arrow_up)

        }
    }

    /**
     * Focus is cleared and the keyboard hidden first, so the keyboard is not left open behind the
     * picker. The picker opens at the date held by scheduleCalendar.
     */
    fun onSelectDateTimeClicked() {
        clearTitleFocus()
        val datePicker = DatePickerFragment()
        datePicker.setDate(
            scheduleCalendar!!.get(Calendar.YEAR),
            scheduleCalendar!!.get(Calendar.MONTH),
            scheduleCalendar!!.get(Calendar.DAY_OF_MONTH)
        )
        // Dates before today cannot be picked. Past times on today are caught in onTimePicked and
        // again on submit.
        datePicker.setMinDate(Calendar.getInstance().timeInMillis)
        datePicker.setOnDateSetListener { year, month, dayOfMonth ->
            onDatePicked(year, month, dayOfMonth)
        }
        datePicker.show(supportFragmentManager, DatePickerFragment.TAG)
    }

    // Lifecycle callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        liveClassBinding = LiveClassBinding.inflate(layoutInflater)
        setContentView(liveClassBinding.root)
        // This must run before the branches below, because every branch calls setupViews, which
        // reads newServicesEnabled.
        readIntentFlags()
        // The branches are checked in order, and the first match wins. The last branch (session id
        // plus param list) can never be reached, because any non-empty PARAM_SESSION_ID already
        // matches the third branch.
        when {
            // A new session for a known entity needs both the entity id and the type, and both
            // must parse as integers.
            !TextUtils.isEmpty(intent.getStringExtra("PARAM_ENTITY_ID")) && !TextUtils.isEmpty(
                intent.getStringExtra("PARAM_TYPE")
            ) -> {
                // Integer.parseInt throws NumberFormatException on a non-numeric extra, and that
                // exception is not caught here.
                entityId =
                    Integer.parseInt(intent.getStringExtra("PARAM_ENTITY_ID"))
                sessionType =
                    Integer.parseInt(intent.getStringExtra("PARAM_TYPE"))
                existingSession = false
                setupViews()
                // For multi-course sessions the launching course is shown at once, before the
                // course picker has been used.
                if (sessionType == AppConstants.CourseType.MULTIPLE_COURSE.value) {
                    liveClassBinding.txvSelectedCoursesTxt.text =
                        intent.getStringExtra("PARAM_COURSE_NAME")
                    // This seeds the course list with the launching course so that the course
                    // picker and getSelectedCourseIds have at least one selected entry. It runs
                    // before any live data arrives, so subscribers is still 0 at this point.
                    if (selectedCourses.isEmpty()) {
                        selectedCourses.add(LiveCourseModel().apply {
                            courseId = entityId
                            name = intent.getStringExtra("PARAM_COURSE_NAME")
                            isSelected = 1
                            subscribers = expectedStudents
                        })
                    }
                    showMultiCourseFields()
                }
            }
            // buildEntityIntent puts the session id under PARAM_SESSION_ID for multi-course types.
            // That is why this branch reads the id from there and sets entityId from an int extra
            // that is normally absent, leaving it at -1.
            !TextUtils.isEmpty(intent.getStringExtra("PARAM_SESSION_ID")) && intent.hasExtra("PARAM_TYPE") && intent.getStringExtra(
                "PARAM_TYPE"
            ) == AppConstants.CourseType.MULTIPLE_COURSE.value.toString() -> {
                sessionType = AppConstants.CourseType.MULTIPLE_COURSE.value
                // toInt throws NumberFormatException for a non-numeric id. The emptiness check
                // above rules out only null and empty text.
                sessionId = intent.getStringExtra("PARAM_SESSION_ID")!!.toInt()
                entityId = intent.getIntExtra("PARAM_ENTITY_ID", -1)
                existingSession = true
                // With both flags set, the session responses take the copy path, which prefills
                // the form from the stored session and enables submit.
                duplicateSession = true
                setupViews()
                showMultiCourseFields()
                liveClassBinding.tvDelete.visibility = View.VISIBLE
                liveClassBinding.llDate.visibility = View.VISIBLE
                liveClassBinding.llSchedule.visibility = View.VISIBLE
                // The calendar icon is shown only when the intent asks for a duplicate.
                liveClassBinding.imgCalendar.visibility =
                    ViewUtils.getVisibility(intent.getBooleanExtra("PARAM_IS_DUPLICATE", false))
                if (intent.getBooleanExtra("PARAM_IS_DUPLICATE", false)) {
                    // Checking the toggle runs onScheduleSwitchChanged, so scheduleMode becomes 1
                    // and a provisional time of now is stored.
                    liveClassBinding.tgLive.isChecked = true
                }
                // These run after setupViews, so the llDate listener replaces the one setupViews
                // attached. Both open the date picker.
                liveClassBinding.tvDelete.setOnClickListener { onDeleteClick(it) }
                liveClassBinding.llDate.setOnClickListener { onDateFieldClick(it) }
            }
            // An existing session opened by id. PARAM_LIST is optional here and is parsed only
            // when present.
            !TextUtils.isEmpty(intent.getStringExtra("PARAM_SESSION_ID")) -> {
                sessionId =
                    intent.getStringExtra("PARAM_SESSION_ID")!!.toInt()
                paramListStr =
                    intent.getStringExtra("PARAM_LIST").toString()
                // The String.toString() of a missing extra gives the text "null". That case is
                // treated as "no param list" and the default ParamList is kept.
                if (paramListStr != "null") {
                    paramList =
                        Gson().fromJson(paramListStr, ParamList::class.java)
                }
                // With existingSession true, setupViews fetches the stored session instead of live
                // data.
                existingSession = true
                setupViews()
            }
            // A new session described entirely by the PARAM_LIST JSON.
            !TextUtils.isEmpty(intent.getStringExtra("PARAM_LIST")) && TextUtils.isEmpty(
                intent.getStringExtra(
                    "PARAM_SESSION_ID"
                )
            ) -> {
                paramListStr =
                    intent.getStringExtra("PARAM_LIST").toString()
                paramList =
                    Gson().fromJson(paramListStr, ParamList::class.java)
                // The session id in the JSON is kept, but existingSession is set to false below,
                // so setupViews still loads live data for the entity.
                sessionId = paramList.sessionId ?: -1
                // Only the first entity id is used. If the list is null or empty, get(0) is skipped
                // and -1 is kept.
                entityId = if (paramList.entityIds?.getOrNull(0) != null) {
                    // Integer.parseInt throws on a non-numeric first entity id.
                    Integer.parseInt(paramList.entityIds?.get(0))
                } else {
                    -1
                }

                // These literal codes mirror the CourseType values used elsewhere in this screen.
                // Any other entity type leaves sessionType at -1.
                sessionType = when (paramList.entityType) {
                    "course" -> 2
                    "batch" -> 3
                    "multiple courses" -> 4
                    else -> -1
                }
                existingSession = false
                setupViews()
                // This repeats the first branch's course seeding, using the course name from
                // PARAM_COURSE_NAME and the entity id taken from the JSON.
                if (sessionType == AppConstants.CourseType.MULTIPLE_COURSE.value) {
                    liveClassBinding.txvSelectedCoursesTxt.text =
                        intent.getStringExtra("PARAM_COURSE_NAME")
                    if (selectedCourses.isEmpty()) {
                        selectedCourses.add(LiveCourseModel().apply {
                            courseId = entityId
                            name = intent.getStringExtra("PARAM_COURSE_NAME")
                            isSelected = 1
                            subscribers = expectedStudents
                        })
                    }
                    showMultiCourseFields()
                }
            }
            !TextUtils.isEmpty(intent.getStringExtra("PARAM_SESSION_ID")) && !TextUtils.isEmpty(
                intent.getStringExtra(
                    "PARAM_LIST"
                )
            ) -> {
                sessionId =
                    intent.getStringExtra("PARAM_SESSION_ID")!!.toInt()
                paramList = Gson().fromJson(
                    intent.getStringExtra("PARAM_LIST"),
                    ParamList::class.java
                )
                existingSession = true
                setupViews()
            }
            else -> showToast(getString(R.string.error_loading))
        }
        // These listeners are attached in every case, after whichever branch ran.
        liveClassBinding.llExpectedStudents.setOnClickListener { onCourseListClick(it) }

        liveClassBinding.tvStudentToggle.setOnClickListener { onToggleDetailsClick(it) }

        liveClassBinding.llAssignee.setOnClickListener { onAssigneeFieldClick(it) }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)

        // The delete option appears only when editing a real existing session, not a duplicate.
        // Duplicates get the inline delete button instead.
        if (existingSession && !duplicateSession) {
            menuInflater.inflate(R.menu.menu_single_option, menu)
            // The icon is replaced after inflation, so this screen's single menu item shows the
            // delete icon.
            menu.findItem(R.id.option_1).setIcon(R.drawable.ic_chat_delete_new_white)
        }
        return true
    }

    override fun onDestroy() {
        // The presenter is injected only in setupViews. The check avoids reading an unset lateinit
        // when onCreate took the error branch.
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when {
            // Up navigation goes through onBackPressed, so it shows the same exit confirmation.
            item.itemId == android.R.id.home -> {
                onBackPressed()
                true
            }
            item.itemId == R.id.option_1 -> {
                showDeleteDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * super is not called, so leaving the screen needs the positive button, which calls finish.
     * The toolbar's navigation icon also goes through here.
     */
    override fun onBackPressed() {
        val confirmDialog = ConfirmDialogFragment.newInstance(
            getString(R.string.cancel),
            getString(R.string.exit),
            getString(R.string.are_you_sure_want_to_exit_msg),
            null
        )
        confirmDialog.setListener(object : ConfirmDialogFragment.ConfirmDialogFragmentListener {
            override fun onNegativeButtonClicked() {
                confirmDialog.dismiss()
            }

            override fun onPositiveButtonClicked() {
                confirmDialog.dismiss()
                finish()
            }
        })
        confirmDialog.show(supportFragmentManager, getString(R.string.exit))
    }

    /**
     * Informational only. Both buttons just dismiss the dialog, and the negative label is empty.
     */
    override fun onForceEndSuccess() {
        val confirmDialog = ConfirmDialogFragment.newInstance("", getString(R.string.got_it), null,
            getString(R.string.force_end_class_success_msg))
        confirmDialog.setListener(object : ConfirmDialogFragment.ConfirmDialogFragmentListener {
            override fun onNegativeButtonClicked() {
                confirmDialog.dismiss()
            }

            override fun onPositiveButtonClicked() {
                confirmDialog.dismiss()
            }
        })
        confirmDialog.show(supportFragmentManager, getString(R.string.exit))
    }

    override fun onSessionDeleted() {
        // RESULT_OK is returned only for duplicates, so the caller can refresh its list.
        if (duplicateSession) {
            setResult(Activity.RESULT_OK)
        }
        showToast(getString(R.string.live_class_is_deleted))
        (application as ValmeraApplication).getSessionStore().send(LiveSessionChangedEvent())
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // After a successful recharge, live data is fetched again through the legacy call with
            // the current entityId and sessionType, whatever newServicesEnabled holds.
            requestCode == 9098 && resultCode == Activity.RESULT_OK -> presenter.fetchLiveData(
                entityId,
                sessionType
            )
            // Only an OK result that carries a list replaces the selection. A missing list leaves
            // the courses as they were.
            requestCode == 101 && resultCode == Activity.RESULT_OK && data != null -> data.getParcelableArrayListExtra<LiveCourseModel>("PARAM_COURSE_LIST")
                ?.let { courses ->
                    selectedCourses.clear()
                    selectedCourses.addAll(courses)
                    // The selection is replaced before the label is rebuilt, so
                    // getSelectedCourseIds below already sees the new courses.
                    updateSelectedCourses(courses, true)
                    // Changing the courses changes who can be assigned. The selection is reset to
                    // the first item and the assignee list is fetched again for the new course
                    // ids.
                    if (ViewUtils.isTrue(presenter.getDataManager().getLiveClassAssigneeFlag())) {
                        assigneeAdapter?.setSelectedPosition(0)
                        presenter.fetchAssignees(getSelectedCourseIds())
                        showAssigneeTooltip()
                    }
                }
        }
    }

    /**
     * Besides filling the screen, this runs applyCourseModeUi. For an existing multi-course
     * session that method also ran after the session response, so the assignee fetch is requested
     * again here.
     */
    override fun onLiveDataLoaded(response: LiveDataResponseModel) {
        prefillTitle(response.data?.prefilledTitle)

        // The recharge prompt is shown only for multi-course sessions. rechargeMessage is read as
        // non-null here, so a null value would throw.
        if (response.data != null && sessionType == AppConstants.CourseType.MULTIPLE_COURSE.value) {
            if (response.data!!.rechargeMessage.isNotEmpty()) {
                val msg = response.data!!.rechargeMessage
                showRechargeSnackbar(msg)
            }
        }

        response.data?.let { data ->
            data.maxStudents?.let {
                // The server maximum replaces the count computed from course subscribers.
                expectedStudents = it.toInt()
                updateStudentCountText()
            }
        }

        response.data?.liveCardPromo?.let { liveCardPromo ->
            liveClassBinding.llTopPromoContainer.visibility = View.VISIBLE

            // The promo background takes its colour from the server. The second colour string is
            // passed to the helper as it stands.
            ImageUtils.setViewBackgroundWithStroke(liveClassBinding.clTopPromoLayout, liveCardPromo.bgColor, "#FFF9ED")

            liveClassBinding.txvTopPromoText.text = liveCardPromo.text

            ImageUtils.loadImage(
                liveClassBinding.imgTopPromoIcon,
                liveCardPromo.icon,
                ContextCompat.getDrawable(this, R.drawable.ic_no_connection)
            )

            // This navigates when the user taps the promo.
            liveCardPromo.deeplink?.let { deeplink ->
                liveClassBinding.clTopPromoLayout.setOnClickListener {
                    // The deeplink is resolved with the current user's type, read at tap time.
                    DeeplinkNavigator.handleDeeplink(
                        this@AgoraLiveClassesActivity,
                        deeplink,
                        presenter.getCurrentUser().type
                    )
                }
            }
        }

        // The warning comes from the launching intent, not from the response, and is bound again
        // on each live-data load.
        intent.getParcelableExtra<CreditsExhaustedMessage>("PARAM_CREDIT_EXHAUST_MESSAGE")?.let {
            CreditsWarningBinder.bind(
                liveClassBinding.tvCreditsWarning,
                it,
                this
            )
        }

        applyCourseModeUi()

        // The folder row is shown only when the response enables the global folder.
        liveClassBinding.llMainFolder.visibility =
            ViewUtils.getVisibility(ViewUtils.isTrue(response.data?.isglobalFolderEnabled))
    }


    /**
     * Injection must come before onAttach, because the presenter field is unset until inject runs.
     */
    fun initPresenter() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    /**
     * The navigation listener is set after setSupportActionBar, which installs its own navigation
     * listener, so this one replaces it and sends taps to onBackPressed.
     */
    fun setupToolbar() {
        liveClassBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(liveClassBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.go_live))
        liveClassBinding.toolbar.setNavigationOnClickListener { onBackNavClick(it) }
    }

    /**
     * Reached from the menu item and from the inline delete button. A completed delete comes back
     * through onSessionDeleted.
     */
    fun showDeleteDialog() {
        ConfirmDialog(
            this,
            3,
            R.drawable.ic_delete_dialog,
            getString(R.string.remove_confirmation),
            getString(R.string.cancel_this_live_session_msg),
            getString(R.string.yes_remove),
            object : ConfirmDialog.ConfirmDialogListener {
                override fun onPositiveButtonClicked(result: Int) {
                    // Delete uses paramList on the new services and the numeric session id on the
                    // legacy path.
                    if(newServicesEnabled) presenter.deleteSessionV3(paramList)
                    else presenter.deleteLiveSession(sessionId)
                }

                override fun onNegativeButtonClicked(result: Int) {

                }

            }
        ).apply {
            show()
        }
    }

    fun setupViews() {
        // initPresenter runs here rather than in onCreate. Every onCreate branch must call
        // setupViews before it uses the presenter, and the error branch never injects it.
        initPresenter()
        // The chat toggle starts from the stored preference, and session responses do not change
        // it.
        liveClassBinding.tgChat.isChecked = ViewUtils.isTrue(presenter.getDataManager().getChatEnabledFlag())
        // Existing sessions load their live data only after the session response arrives, because
        // entityId and type come from that response.
        if (!existingSession) {
            presenter.fetchLiveData(entityId, sessionType)
        }

        if(newServicesEnabled) {
            // The V3 stack type comes from paramList. It is the default ParamList's value when no
            // JSON was passed.
            presenter.setStackType(paramList.stackType.toString())
        } else {
            // Without PARAM_IS_AGORA the presenter receives -1.
            presenter.setIsAgora(intent.getIntExtra("PARAM_IS_AGORA", -1))
        }

        whoCalledMe = intent.getStringExtra("PARAM_WHO_CALLED_ME").orEmpty()
        // The calendar must be set before the date and time pickers open, because both read it
        // with !!.
        scheduleCalendar = Calendar.getInstance()
        setupToolbar()
        // Submit starts disabled and grey. The watcher below enables it once the title has text.
        canSubmit = false
        liveClassBinding.tvSubmit.setBackgroundColor(
            ContextCompat.getColor(
                this,
                R.color.grayE5
            )
        )

        // Submit is enabled only while the title is non-empty. Any edit first disables the button
        // and then enables it again if the title still has text. The multi-course branch repeats
        // the same condition and so is never reached.
        val textWatcher: TextWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                liveClassBinding.tvSubmit.setBackgroundColor(
                    ContextCompat.getColor(
                        this@AgoraLiveClassesActivity,
                        R.color.grayE5
                    )
                )
                canSubmit = false

                // The identity check ties this watcher to the title field's own Editable.
                if (s === liveClassBinding.etInputTitle.editableText) {
                    if (s.toString().isNotEmpty()) {
                        liveClassBinding.tvSubmit.background =
                            ContextCompat.getDrawable(
                                this@AgoraLiveClassesActivity,
                                R.drawable.bg_button_click_color_primary
                            )
                        // The enabled state is shown by swapping in the primary button drawable.
                        canSubmit = true
                    } else if (sessionType == AppConstants.CourseType.MULTIPLE_COURSE.value && s.toString().isNotEmpty()) {
                        liveClassBinding.tvSubmit.background =
                            ContextCompat.getDrawable(
                                this@AgoraLiveClassesActivity,
                                R.drawable.bg_button_click_color_primary
                            )
                        canSubmit = true
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear button follows the text length on each change, including text set by
                // code.
                liveClassBinding.tvClearTitle.visibility =
                    ViewUtils.getVisibility(ViewUtils.isGreaterThan(s?.length, 0))
            }

        }
        // The watcher is registered before live data or session responses set the title, so those
        // setText calls also pass through it.
        liveClassBinding.etInputTitle.addTextChangedListener(textWatcher)
        liveClassBinding.tvClearTitle.setOnClickListener { onClearTitleClick(it) }

        liveClassBinding.llDate.setOnClickListener { onDateIconClick(it) }
        // The date label starts at the moment the screen opened. A loaded or picked time replaces
        // it.
        liveClassBinding.tvDate.text = DateUtils2.getFormattedDateTime(Calendar.getInstance().time.time)

        // The listener must be attached before the PARAM_IS_SCHEDULED check below, because
        // checking the toggle there relies on this listener to set scheduleMode.
        liveClassBinding.tgLive.setOnCheckedChangeListener { buttonView, isChecked ->
            onScheduleSwitchChanged(
                buttonView,
                isChecked
            )
        }

        liveClassBinding.tvSubmit.setOnClickListener { onSubmitClick(it) }

        if (existingSession) {
            if(newServicesEnabled) {
                // The V3 fetch identifies the session by the entity type and session id inside
                // paramList, not by the sessionId field.
                presenter.fetchExistingSessionV3(paramList.entityType.toString(), paramList.sessionId)
            } else {
                presenter.fetchExistingSession(sessionId)
            }
        }

        // The default of 1 means a missing extra never turns scheduling on. Only an explicit 0
        // turns the live toggle on.
        if (intent.hasExtra("PARAM_IS_SCHEDULED") && intent.getIntExtra(
                "PARAM_IS_SCHEDULED", 1
            ) == 0
        ) {
            // Checking the toggle here runs onScheduleSwitchChanged, which sets scheduleMode to 1
            // and shows the schedule row.
            liveClassBinding.tgLive.isChecked = true
        }
        liveClassBinding.ivPull.setOnClickListener { onCoursePanelOpenClick(it) }

        liveClassBinding.imgHide.setOnClickListener { onCoursePanelCloseClick(it) }

        liveClassBinding.txvGlobalFolderName.setOnClickListener { onGlobalFolderClick(it) }

        liveClassBinding.ivGlobalFolderTooltip.setOnClickListener { onGlobalFolderTooltipClick(it) }
    }

    fun clearTitleFocus() {
        liveClassBinding.etInputTitle.clearFocus()
        hideKeyboard()
    }

    override fun onSessionCreated(data: CreateData) {
        // An ineligible result stays on this screen and shows a snackbar. A recharge action is
        // added when the server allows it.
        if (data.session.isLiveClassEliglible == 0) {
            if (data.session.showRechargeButton == 1) {
                showRechargeSnackbar(data.message.orEmpty())
            } else showMessageSnackbar(data.message)
        } else if (scheduleMode == 1) {
            showToast(getString(R.string.live_class_is_scheduled))
            (application as ValmeraApplication).getSessionStore().send(LiveSessionChangedEvent())
            finish()
        } else {
            // A successful go-live-now create opens the preview for the new session and closes
            // this form.
            startActivity(
                SessionPreviewActivity.getAgoraSessionPreviewIntent(
                    this,
                    presenter.getCurrentUser().type == 3,
                    data.session.liveSessionId.toString(),
                    false,
                    "0",
                    whoCalledMe,
                    null,
                    presenter.getUserId(),
                    data.session.title,
                    sessionType,
                    newServicesEnabled
                )
            )
            finish()
        }
    }

    override fun onLiveSessionCreated(createLiveSessionResponseModel: CreateLiveSessionResponseModel) {
        // A null data object fails the comparison with 0, so it is not treated as ineligible and
        // continues to the schedule or preview branches.
        if (createLiveSessionResponseModel.data?.isLiveClassEliglible == 0) {
            if (createLiveSessionResponseModel.data?.showRechargeButton == 1) {
                showRechargeSnackbar(createLiveSessionResponseModel.message.orEmpty())
            } else showMessageSnackbar(createLiveSessionResponseModel.message)
        } else if (scheduleMode == 1) {
            showToast(getString(R.string.live_class_is_scheduled))
            (application as ValmeraApplication).getSessionStore().send(LiveSessionChangedEvent())
            finish()
        } else {
            // navigateToPreview reads the session id and title from the same response.
            navigateToPreview(createLiveSessionResponseModel)
        }
    }

    override fun onAssigneesLoaded(arrAssignee: ArrayList<AssigneeData>?) {
        // A null list keeps the previous sheet and adapter, so the position lookup below then uses
        // the older adapter.
        arrAssignee?.let { showAssigneeSheet(it) }

        // The default assignee's position is looked up in the new adapter. If it is not found, the
        // first item is used.
        val index = assigneeAdapter?.getPositionOf(defaultAssignee?.userId)

        // Example: for the list [A, B, C] with default assignee B, the index is 1, B is selected
        // and B's name fills the field.
        assigneeAdapter?.setSelectedPosition(index ?: 0)
        // The name is read at the same index that was selected. An empty or null list shows no
        // name.
        liveClassBinding.tvInputName.text = if (ViewUtils.isGreaterThan(
                arrAssignee?.size,
                0
            )
        ) arrAssignee?.get(index ?: 0)?.name else ""
    }

    fun applyCourseModeUi() {
        // The assignee and duplicate handling below applies only to multi-course sessions.
        if (sessionType != AppConstants.CourseType.MULTIPLE_COURSE.value) return

        // This stored flag decides whether the assignee field is shown and fetched.
        val isAssigned = ViewUtils.isTrue(presenter.getDataManager().getLiveClassAssigneeFlag())

        if (isAssigned) {
            liveClassBinding.llAssigneeFieldSection.visibility = View.VISIBLE

            liveClassBinding.llAssignee.visibility = View.VISIBLE

            // The fetch uses the selection at this moment. The result arrives in
            // onAssigneesLoaded, which rebuilds the sheet.
            presenter.fetchAssignees(getSelectedCourseIds())
        }

        // Duplicate mode override
        val duplicating = intent.getBooleanExtra("PARAM_IS_DUPLICATE", false)
        if (duplicating) {
            // In duplicate mode the screen stops treating the loaded session as existing. Submit
            // then creates a new session instead of asking to reschedule, and the delete menu and
            // button no longer apply.
            existingSession = false
            duplicateSession = false
            liveClassBinding.tvDelete.visibility = View.GONE
            // The label changes to schedule, but scheduleMode keeps the value set by the session
            // response or the toggle.
            liveClassBinding.tvSubmit.text = getString(R.string.schedule)
        }
    }

    /**
     * Only courses marked isSelected == 1 are included, and courses with a null id are dropped.
     * The result is a new ArrayList, so callers cannot change selectedCourses through it.
     */
    fun getSelectedCourseIds(): ArrayList<Int> =
        selectedCourses.filter { it.isSelected == 1 }
            .mapNotNull { it.courseId?.toInt() }
            .let { ArrayList(it) }


    /**
     * Shown after a change of course selection while assignees are enabled. Tying it to this
     * activity's lifecycle lets the balloon library close it with the activity, and otherwise it
     * closes after 4000 ms.
     */
    fun showAssigneeTooltip() {
        val toolTip=getString(R.string.live_assignee_tooltip_text)
        val balloon = Balloon.Builder(this).apply {
            setWidthRatio(1.0f)
            setCornerRadius(8.0f)
            setText(toolTip)
            setTextSize(14.0f)
            setPadding(12)
            setMarginRight(16)
            setMarginLeft(32)
            setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
            setIsVisibleArrow(true)
            setTextGravity(Gravity.START)
            setArrowOrientation(ArrowOrientation.TOP)
            setBackgroundColorResource(R.color.gray_deep_dark)
            setTextColorResource(R.color.white)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(this@AgoraLiveClassesActivity)
        }.build()
        balloon.showAlignBottom(liveClassBinding.llAssignee)
        balloon.dismissWithDelay(4000L)
    }

    /**
     * Any other SessionResponse type matches neither branch and leaves the screen unchanged.
     */
    @Throws(ParseException::class)
    override fun onSessionResponse(response: SessionResponse) {
        when (response) {
            is LiveSessionResponse -> applyLiveSessionResponse(response)
            is LiveSessionV3Response -> applyLiveSessionV3Response(response)
        }
    }

    /**
     * This fills the form from a legacy-shaped session. The copy path reads the raw isWeb and
     * showVideoOnWeb ints directly, and the three booleans computed first are used only by the
     * non-copy path.
     */
    @Throws(ParseException::class)
    fun applyLiveSessionResponse(response: LiveSessionResponse) {
        // Setting the title runs the watcher. The copy path below also sets canSubmit itself
        // afterwards.
        liveClassBinding.etInputTitle.setText(response.title)

        val isScheduled: Boolean
        val showRecordingsOnWeb: Boolean
        val canAttendFromWeb: Boolean

        if (newServicesEnabled) {
            isScheduled = response.isScheduled
            showRecordingsOnWeb = response.showRecordingOnWeb
            canAttendFromWeb = response.canAttendFromWeb
        } else {
            isScheduled = response.isSchedule == 1
            showRecordingsOnWeb = response.isWeb == 1
            canAttendFromWeb = response.showVideoOnWeb == 1
        }

        // The duplicate-session branch is entered only from the multi-course session-id intent,
        // which sets both flags. It copies the original's students, schedule, courses and toggles
        // and enables submit straight away, without waiting for a title edit.
        if (existingSession && duplicateSession) {
            expectedStudents = response.expectedStudents ?: 0

            updateStudentCountText()

            // A copied session is always submitted as scheduled, whatever the live toggle shows.
            scheduleMode = 1

            // An unparseable time leaves scheduleTimeMillis null here, which the next steps turn
            // into the epoch.
            scheduleTimeMillis = DateUtils2.parseDateToMillis(response.scheduleTime)

            val calendar = Calendar.getInstance()
            // If the schedule time could not be parsed, this falls back to 0L, which is the epoch.
            // A date in the past then fails the "after current time" check when submitting.
            calendar.time = Date(scheduleTimeMillis ?: 0L)
            // The shared calendar is changed in place, so the date and time pickers open at the
            // copied time.
            scheduleCalendar?.time = calendar.time

            liveClassBinding.tvDate.setText(
                DateUtils2.getFormattedDateTime(
                    calendar.time.time
                )
            )

            // The copied session's type replaces the multi-course type set in onCreate, or becomes
            // -1 when the response has none.
            sessionType = response.type ?: -1

            if (response.courses != null) {
                // Courses are appended without clearing, so a second response would add duplicates
                // to the list.
                for (course in response.courses!!) {
                    val courseObj = LiveCourseModel()
                    courseObj.name = course.name
                    courseObj.courseId = course.id
                    courseObj.subscribers = course.subscribers
                    courseObj.isSelected = 1
                    selectedCourses.add(courseObj)
                }
            }

            // The field list itself is passed, so the label and count reflect every course added
            // so far. Passing false suppresses the toast.
            updateSelectedCourses(selectedCourses, false)

            liveClassBinding.tvSubmit.text = getString(R.string.update_schedule)
            liveClassBinding.tvSubmit.background = ContextCompat.getDrawable(this, R.drawable.bg_button_click_color_primary)
            liveClassBinding.tgWebFlag.isChecked = response.isWeb == 1

            liveClassBinding.tgRecording.isChecked = response.showVideoOnWeb == 1

            canSubmit = true

        } else {
            // Setting the toggle runs onScheduleSwitchChanged first. When it turns on, the
            // provisional time of now is then replaced by the parsed schedule time below.
            liveClassBinding.tgLive.isChecked = isScheduled

            if (liveClassBinding.tgLive.isChecked) {
                scheduleTimeMillis = DateUtils2.parseDateToMillis(response.scheduleTime)
                val calendar = Calendar.getInstance()
                calendar.time = Date(scheduleTimeMillis ?: 0L)
                scheduleCalendar?.time = calendar.time

                liveClassBinding.tvDate.setText(
                    DateUtils2.getFormattedDateTime(
                        calendar.time.time
                    )
                )
            }

            liveClassBinding.tgWebFlag.isChecked = canAttendFromWeb

            liveClassBinding.tgRecording.isChecked = showRecordingsOnWeb


            // Unlike the copy path, this path takes entityId from the session, which the live-data
            // fetch below needs.
            entityId = response.entityId ?: -1

            sessionType = response.type ?: -1

            // The V3 flow identifies the session through paramList. The legacy flow uses the
            // entityId and type that were just read.
            if (newServicesEnabled) {
                presenter.fetchLiveDataV3(paramList.entityType.toString(), paramList.sessionId)
            } else {
                presenter.fetchLiveData(entityId, sessionType)
            }
        }

        // The default assignee is stored before applyCourseModeUi requests the assignee list.
        defaultAssignee = response.defaultAssignee
        applyCourseModeUi()
    }

    /**
     * Follows the same steps as applyLiveSessionResponse for the V3 response shape. The
     * differences are the date-time parser and the mapping of the type key through
     * EntityTypeMapper.
     */
    @Throws(ParseException::class)
    fun applyLiveSessionV3Response(response: LiveSessionV3Response) {
        liveClassBinding.etInputTitle.setText(response.title)

        val isScheduled: Boolean
        val showRecordingsOnWeb: Boolean
        val canAttendFromWeb: Boolean

        if (newServicesEnabled) {
            isScheduled = response.isScheduled
            showRecordingsOnWeb = response.showRecordingOnWeb
            canAttendFromWeb = response.canAttendFromWeb
        } else {
            isScheduled = response.isSchedule == 1
            showRecordingsOnWeb = response.isWeb == 1
            canAttendFromWeb = response.showVideoOnWeb == 1
        }

        if (existingSession && duplicateSession) {
            expectedStudents = response.expectedStudents ?: 0

            updateStudentCountText()

            scheduleMode = 1

            // V3 schedule times are parsed with the date-time parser, not the date parser used by
            // the legacy response.
            scheduleTimeMillis = DateUtils2.parseDateTimeToMillis(response.scheduleTime, true)

            val calendar = Calendar.getInstance()
            calendar.time = Date(scheduleTimeMillis ?: 0L)
            scheduleCalendar?.time = calendar.time

            liveClassBinding.tvDate.setText(
                DateUtils2.getFormattedDateTime(
                    calendar.time.time
                )
            )

            // V3 responses carry the type as a key that is mapped to a numeric CourseType. A null
            // type leaves sessionType unchanged.
            response.type?.let { sessionType = CurrencyFormatter.EntityTypeMapper.getInstance().getEntityTypeValue(it) }

            if (response.courses != null) {
                for (course in response.courses!!) {
                    val courseObj = LiveCourseModel()
                    courseObj.name = course.name
                    courseObj.courseId = course.id
                    courseObj.subscribers = course.subscribers
                    courseObj.isSelected = 1
                    selectedCourses.add(courseObj)
                }
            }

            updateSelectedCourses(selectedCourses, false)

            liveClassBinding.tvSubmit.text = getString(R.string.update_schedule)
            liveClassBinding.tvSubmit.background = ContextCompat.getDrawable(this, R.drawable.bg_button_click_color_primary)
            liveClassBinding.tgWebFlag.isChecked = response.isWeb == 1

            liveClassBinding.tgRecording.isChecked = response.showVideoOnWeb == 1

            canSubmit = true

        } else {
            liveClassBinding.tgLive.isChecked = isScheduled

            if (liveClassBinding.tgLive.isChecked) {
                scheduleTimeMillis = DateUtils2.parseDateTimeToMillis(response.scheduleTime, true)
                val calendar = Calendar.getInstance()
                calendar.time = Date(scheduleTimeMillis ?: 0L)
                scheduleCalendar?.time = calendar.time

                liveClassBinding.tvDate.setText(
                    DateUtils2.getFormattedDateTime(
                        calendar.time.time
                    )
                )
            }

            liveClassBinding.tgWebFlag.isChecked = canAttendFromWeb

            liveClassBinding.tgRecording.isChecked = showRecordingsOnWeb


            entityId = response.entityId ?: -1

            // A null type keeps the sessionType set in onCreate.
            response.type?.let { sessionType = CurrencyFormatter.EntityTypeMapper.getInstance().getEntityTypeValue(it) }

            if (newServicesEnabled) {
                presenter.fetchLiveDataV3(paramList.entityType.toString(), paramList.sessionId)
            } else {
                presenter.fetchLiveData(entityId, sessionType)
            }
        }

        defaultAssignee = response.defaultAssignee
        applyCourseModeUi()
    }

    /**
     * This handles the third session shape. The schedule time is already in millis, the counts and
     * types are plain values, and the non-copy path uses the legacy live-data fetch whatever
     * newServicesEnabled holds.
     */
    override fun onExistingSessionLoaded(data: ExistingData) {
        liveClassBinding.etInputTitle.setText(data.title)
        if (existingSession && duplicateSession) {
            expectedStudents = data.expectedStudents

            updateStudentCountText()

            scheduleMode = 1

            // No parsing is needed here because the response carries epoch millis directly.
            scheduleTimeMillis = data.scheduleTime
            val calendar = Calendar.getInstance()
            calendar.time = Date(scheduleTimeMillis ?: 0L)
            scheduleCalendar?.time = calendar.time

            liveClassBinding.tvDate.setText(
                DateUtils2.getFormattedDateTime(
                    calendar.time.time
                )
            )

            sessionType = data.type

            if (data.courses != null) {
                for (course in data.courses!!) {
                    val courseObj = LiveCourseModel()
                    courseObj.name = course.name
                    courseObj.courseId = course.id
                    courseObj.subscribers = course.subscribers
                    courseObj.isSelected = 1
                    selectedCourses.add(courseObj)
                }
            }
            updateSelectedCourses(selectedCourses, false)

            liveClassBinding.tvSubmit.text = getString(R.string.update_schedule)
            liveClassBinding.tvSubmit.background = ContextCompat.getDrawable(this, R.drawable.bg_button_click_color_primary)
            liveClassBinding.tgWebFlag.isChecked = data.isWeb == 1

            liveClassBinding.tgRecording.isChecked = data.showVideoOnWeb == 1

            canSubmit = true

        } else {
            liveClassBinding.tgLive.isChecked = data.isSchedule == 1

            if (liveClassBinding.tgLive.isChecked) {
                scheduleTimeMillis = data.scheduleTime
                val calendar = Calendar.getInstance()
                calendar.time = Date(scheduleTimeMillis ?: 0L)
                scheduleCalendar?.time = calendar.time

                liveClassBinding.tvDate.setText(
                    DateUtils2.getFormattedDateTime(
                        calendar.time.time
                    )
                )
            }

            liveClassBinding.tgWebFlag.isChecked = data.isWeb == 1

            liveClassBinding.tgRecording.isChecked = data.showVideoOnWeb == 1

            // entityId and type come from the stored session, and fetchLiveData below needs both.
            entityId = data.entityId

            sessionType = data.type

            presenter.fetchLiveData(entityId, sessionType)
        }

        defaultAssignee = data.defaultAssignee
        applyCourseModeUi()


        // Unlike the other two session handlers, this one also sets the folder row visibility and
        // preselects the stored parent folder.
        liveClassBinding.llMainFolder.visibility =
            ViewUtils.getVisibility(ViewUtils.isTrue(data.isglobalFolderEnabled))

        // A stored parent folder becomes the current selection, so a later legacy submit sends its
        // id unless another folder is picked.
        data.parentFolderDetails?.let { parentFolder ->
            parentFolderId = parentFolder.folderId

            liveClassBinding.txvGlobalFolderName.text = parentFolder.folderName
            liveClassBinding.txvGlobalFolderName.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.DE000000
                )
            )

            liveClassBinding.ivPull.isChecked = true
            // Checking the toggle and then performing a click runs the course-panel open handler,
            // so a session that already has a parent folder opens with its folder row shown.
            liveClassBinding.ivPull.performClick()
        }
    }

    /**
     * Only the label and the sheet change here. Submit reads the choice back through
     * assigneeAdapter.getSelectedAssignee().
     */
    override fun onAssigneeSelected(assignee: AssigneeData) {
        assigneeSheet?.dismiss()
        liveClassBinding.tvInputName.text = assignee.name
    }

    /**
     * Each call builds a new dialog and a new adapter and replaces the previous ones. The sheet
     * opens only when the assignee field is tapped, and onAssigneesLoaded sets the selected
     * position straight after.
     */
    fun showAssigneeSheet(list: ArrayList<AssigneeData>) {
        assigneeSheet = BottomSheetDialog(this)
        val bindingView = layoutInflater.inflate(R.layout.bottomsheet_assignee_list_liveclass, null)
        val rvAssigneeList: RecyclerView? = bindingView?.findViewById(R.id.rv_assignee_list)
        val tvAssigneeCancel: TextView? = bindingView?.findViewById(R.id.tv_assignee_cancel)

        assigneeAdapter = AssigneeAdapter(list, this@AgoraLiveClassesActivity)
        rvAssigneeList?.apply {
            layoutManager = LinearLayoutManager(this@AgoraLiveClassesActivity)
            adapter = assigneeAdapter
        }

        tvAssigneeCancel?.setOnClickListener { onAssigneeCancelClick(it) }

        assigneeSheet?.setContentView(bindingView)
    }

    override fun onCreateSessionError(errorData: CreateSessionErrorModel) {
        var confirmDialog: ConfirmDialog? = null
        // The dialog is shown only when both the heading and the alert text are present. Otherwise
        // the error is silently ignored.
        if (errorData.headingText != null && errorData.alertString != null) {
            confirmDialog = ConfirmDialog(
                this@AgoraLiveClassesActivity,
                3,
                R.drawable.ic_publish_dialog,
                errorData.headingText,
                errorData.alertString,
                errorData.buttonText
                    ?: getString(R.string.okay),
                object : ConfirmDialogListener {
                    override fun onPositiveButtonClicked(result: Int) {
                        // The dialog is dismissed through the captured variable. That variable is
                        // assigned before show(), so it is set by the time a click can happen.
                        presenter.onCreateSessionErrorConfirmed()
                        confirmDialog?.dismiss()
                    }

                    override fun onNegativeButtonClicked(result: Int) {

                    }
                }
            )
            confirmDialog?.show()
        }

    }

    /**
     * The snackbar stays until dismissed, and its action opens the recharge screen. It is attached
     * to the view with id llLayout, which the forced non-null read requires to exist.
     */
    fun showRechargeSnackbar(msg: String) {
        Snackbar.make(
            findViewById<View>(R.id.llLayout)!!,
            msg,
            Snackbar.LENGTH_INDEFINITE
        )
            .apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@AgoraLiveClassesActivity,
                        R.color.black
                    )
                )
                setBackgroundTint(
                    ContextCompat.getColor(
                        this@AgoraLiveClassesActivity,
                        R.color.color_CEE7F5
                    )
                )
                setActionTextColor(
                    ContextCompat.getColor(
                        this@AgoraLiveClassesActivity,
                        R.color.colorPrimary
                    )
                )
                setAction(getString(R.string.recharge_now)) { onRechargeClick(it) }

                show()
            }
    }

    /**
     * Both create calls run only on the positive button. Cancel sends nothing and leaves the form
     * as it is.
     */
    fun confirmReschedule(courseIds: IntArray?, iswebFlag: Int) {
        ConfirmDialog(
            this,
            3,
            R.drawable.ic_publish_dialog,
            getString(R.string.reschedule_confirmation),
            getString(R.string.reschedule_confirmation_msg),
            getString(R.string.yes_reschedule),
            object : ConfirmDialogListener {
                override fun onPositiveButtonClicked(result: Int) {
                    if(newServicesEnabled){
                        // The V3 reschedule passes -1 and relies on paramList to identify the
                        // session.
                        presenter.createSessionV3(
                            entityId,
                            sessionType,
                            liveClassBinding.etInputTitle.text.toString(),
                            scheduleTimeMillis,
                            scheduleMode,
                            iswebFlag,
                            existingSession,
                            -1,
                            liveClassBinding.tgChat.isChecked,
                            liveClassBinding.tgRecording.isChecked,
                            paramList
                        )
                    }else {
                        // The legacy reschedule passes sessionId in the slot where a direct create
                        // passes -1, together with the current assignee and folder.
                        presenter.createLiveSession(
                            courseIds,
                            entityId,
                            sessionType,
                            liveClassBinding.etInputTitle.text.toString(),
                            scheduleTimeMillis,
                            scheduleMode,
                            iswebFlag,
                            existingSession,
                            sessionId,
                            liveClassBinding.tgChat.isChecked,
                            liveClassBinding.tgRecording.isChecked,
                            assigneeAdapter?.getSelectedAssignee(),
                            parentFolderId
                        )
                    }
                }

                override fun onNegativeButtonClicked(result: Int) {

                }
            }).show()
    }
}
