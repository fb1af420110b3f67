/*
 * Lets the user edit one existing timetable class of a batch, with the form pre-filled from a
 * Timing passed in the launching Intent. onCreate checks the required extras and copies them into
 * fields. It then gives the batch details to the injected presenter, wires the clicks and fills
 * the form through bindTimingDetails. The presenter holds the editable state: the subject and
 * faculty lists and selections, and the start and end times. The activity writes picker and
 * SelectActivity results into the presenter and reads them back for the labels. Done validates the
 * form and calls presenter.updateClass, and the presenter's onClassUpdated callback ends the
 * screen with RESULT_OK.
 */
package co.valmera.app.ui.tutor.createclass

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.days.Day
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.StringUtils
import d9.ViewUtils
import g9.DatePickerFragment
import g9.TimePickerFragment
import helpers.DateUtils2 as DateUtils
import analytics.AnalyticsTracker
import timetable.CreateClassView
import timetable.Presenter
import kotlinx.android.synthetic.main.activity_update_class.*
import java.util.Calendar
import javax.inject.Inject

/**
 * Of the CreateClassView callbacks, only onClassUpdated does any work here; the other four are
 * empty.
 */
class UpdateClassActivity : BaseActivity(), CreateClassView {

    /**
     * Set by component.inject in injectDependencies, which onCreate calls before anything reads
     * the presenter.
     */
    @Inject
    lateinit var presenter: Presenter<CreateClassView>

    /**
     * -1 means the extra was absent; buildAnalyticsParams uses batchId != -1 to choose batch keys
     * over the course key.
     */
    private var batchId: Int = -1
    private var courseId: Int = -1
    private lateinit var batchCode: String
    private var batchOwnerUid: Int = -1
    private var batchOwnerName: String = ""
    /**
     * The class being edited. It is assigned only after onCreate's extras check passes, and
     * bindTimingDetails and onDoneClicked read it afterwards.
     */
    private lateinit var timing: Timing

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_class)
        setSupportActionBar(toolbar)
        injectDependencies()
        // A missing batch code or timing, or a batch id left at the -1 default, shows an error
        // toast and closes the screen. The return stops before the lateinit fields are read.
        // Course id and owner extras are optional and fall back to -1 or an empty string.
        if (intent == null || intent.getStringExtra("PARAM_BATCH_CODE") == null || intent.getParcelableExtra<Timing>("PARAM_TIMING") == null || intent.getIntExtra("PARAM_BATCH_ID", -1) == -1) {
            showToastRes(R.string.error_while_updating_batch)
            finish()
            return
        }

        batchCode = intent.getStringExtra("PARAM_BATCH_CODE")!!
        batchId = intent.getIntExtra("PARAM_BATCH_ID", -1)
        courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        timing = intent.getParcelableExtra<Timing>("PARAM_TIMING")!!
        intent.getIntExtra("PARAM_BATCH_OWNER_ID", -1)
        batchOwnerUid = intent.getIntExtra("PARAM_BATCH_OWNER_UID", -1)
        batchOwnerName = intent.getStringExtra("PARAM_BATCH_OWNER_NAME") ?: ""

        // The presenter must have the batch id and details before bindTimingDetails pushes the
        // subject, faculty and times into it.
        presenter.setBatchId(batchId)
        presenter.setBatchDetails(batchCode, batchOwnerUid, batchOwnerName)
        setClickListeners()
        bindTimingDetails()

    }

    private fun setClickListeners() {
        ll_select_date.setOnClickListener {
            onSelectDateClicked(it)
        }
        ll_select_subject.setOnClickListener {
            onSubjectClicked(it)
        }
        ll_select_faculty.setOnClickListener {
            onFacultyClicked(it)
        }
        b_done.setOnClickListener {
            onDoneButtonClicked(it)
        }
        ll_start_date.setOnClickListener {
            onStartTimeClicked(it)
        }
        ll_end_date.setOnClickListener {
            onEndTimeClicked(it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Handles SelectActivity results for request 1234; the returned option type says whether the
     * subject or the faculty list is meant. On RESULT_OK the returned list and selected item are
     * stored and the item's name is shown. On RESULT_CANCELED only the returned list replaces the
     * presenter's list, and the current selection is left as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1234) {
            val type: AppConstants.AddOptionType = data?.getSerializableExtra("param_add_option_type") as AppConstants.AddOptionType
            if (resultCode == Activity.RESULT_OK) {
                if (type == AppConstants.AddOptionType.Subject) {
                    presenter.setSubjects(data.getParcelableArrayListExtra("param_selectable_list") ?: arrayListOf())
                    presenter.setSelectedSubject(data.getParcelableExtra<NameId>("param_selected_item"))
                    tv_select_subject.text = presenter.getSelectedSubject()?.name
                    tv_select_subject.setTextColor(resources.getColor(R.color.color_DE000000))
                } else if (type == AppConstants.AddOptionType.Faculty) {
                    presenter.setFaculties(data.getParcelableArrayListExtra("param_selectable_list") ?: arrayListOf())
                    presenter.setSelectedFaculty(data.getParcelableExtra<NameId>("param_selected_item"))
                    tv_select_faculty.text = presenter.getSelectedFaculty()?.name
                    tv_select_faculty.setTextColor(resources.getColor(R.color.color_DE000000))
                }
            } else if(resultCode == Activity.RESULT_CANCELED){
                if (type == AppConstants.AddOptionType.Subject) {
                    presenter.setSubjects(data.getParcelableArrayListExtra("param_selectable_list") ?: arrayListOf())
                } else if (type == AppConstants.AddOptionType.Faculty) {
                    presenter.setFaculties(data.getParcelableArrayListExtra("param_selectable_list") ?: arrayListOf())
                }
            }
        }
    }

    override fun onDestroy() {
        presenter.onDetach()
        super.onDestroy()
    }

    private fun injectDependencies() {
        component.inject(this)
        presenter.onAttach(this)

    }

    /**
     * A one-time class shows the name and date rows and hides the subject row; a recurring class
     * shows the subject row instead.
     */
    private fun bindTimingDetails() {
        tv_class_name_label.visibility = ViewUtils.toVisibility(ViewUtils.isYes(timing.isOneTimeClass))
        ll_class_name.visibility = ViewUtils.toVisibility(ViewUtils.isYes(timing.isOneTimeClass))
        ll_select_date.visibility = ViewUtils.toVisibility(ViewUtils.isYes(timing.isOneTimeClass))
        tv_date_label.visibility = ViewUtils.toVisibility(ViewUtils.isYes(timing.isOneTimeClass))

        if (ViewUtils.isYes(timing.isOneTimeClass)) {
            subject_label.visibility = View.GONE
            ll_select_subject.visibility = View.GONE
            tv_class_name.setText(timing.subjectName)
            // The stored date arrives as yyyy-MM-dd and is shown in
            // DateUtils.FORMAT_DD_MMM_YYYY_DEFAULT. That label text is what onDoneClicked later
            // sends.
            tv_select_date.text = DateUtils.changeFormat(timing.date, "yyyy-MM-dd", DateUtils.FORMAT_DD_MMM_YYYY_DEFAULT)
        } else {
            subject_label.visibility = View.VISIBLE
            ll_select_subject.visibility = View.VISIBLE
            // A null subject name falls back to the temp_in_caps string so the label is never
            // blank; the id is copied unchanged and later checked by validateInputs.
            presenter.setSelectedSubject(NameId().apply {
                name = timing.subjectName ?: getString(R.string.temp_in_caps)
                id = timing.subjectId
            })
            tv_select_subject.text = presenter.getSelectedSubject()?.name
            tv_select_subject.setTextColor(resources.getColor(R.color.color_DE000000))
        }

        presenter.setSelectedFaculty(NameId().apply {
            name = timing.facultyName ?: getString(R.string.temp_in_caps)
            id = timing.facultyId
        })

        // With UTC times enabled, the start and end values are ISO stamps converted to local time
        // before storage; otherwise the raw values are stored. Pickers, labels and the
        // end-after-start check all read these stored values.
        if (presenter.isUtcTimeEnabled()) {
            presenter.setStartTime(DateUtils.formatIsoToLocal(timing.start))
            presenter.setEndTime(DateUtils.formatIsoToLocal(timing.end))
        } else {
            presenter.setStartTime(timing.start)
            presenter.setEndTime(timing.end)
        }

        tv_select_faculty.text = presenter.getSelectedFaculty()?.name
        tv_select_faculty.setTextColor(resources.getColor(R.color.color_DE000000))

        // An empty stored time leaves the label with its layout text, which the one-time
        // validation then sees.
        if (ViewUtils.isNotNullOrEmpty(presenter.getStartTime())) {
            tv_start_date.text = StringUtils.formatToDisplay(presenter.getStartTime())
        }
        if (ViewUtils.isNotNullOrEmpty(presenter.getEndTime())) {
            tv_end_date.text = StringUtils.formatToDisplay(presenter.getEndTime())
        }
    }

    /**
     * The picker opens on today, and its max date is the current time, so a future date cannot be
     * picked. The same Calendar instance is passed on and changed by onDateSelected.
     */
    private fun onSelectDateClicked(view: View?) {
        val today = Calendar.getInstance()
        val datePickerFragment = DatePickerFragment()
        datePickerFragment.setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE))
        datePickerFragment.setMaxDate(Calendar.getInstance().timeInMillis)
        datePickerFragment.setOnDateSetListener { year, month, day ->
            onDateSelected(today, year, month, day)
        }
        datePickerFragment.show(supportFragmentManager, DatePickerFragment.TAG)
    }

    override fun onClassCreated() {}

    override fun onClassesCreated() {}

    override fun onTimingsUpdated() {}

    override fun onClassDeleted() {}

    /**
     * Only the date label changes, and its text is what the one-time update sends as the date. The
     * month is passed to Calendar.MONTH as the picker gives it.
     */
    fun onDateSelected(calendar: Calendar, year: Int, month: Int, day: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)

        tv_select_date.text = DateUtils.formatDate(calendar.time, DateUtils.FORMAT_DD_MMM_YYYY_DEFAULT)
    }

    /**
     * Sends the current subject list and selection, with batchId as the option id under the
     * "batchId" key, plus the course id.
     */
    private fun onSubjectClicked(view: View?) {

        val intent = Intent(this, SelectActivity::class.java)
        intent.putParcelableArrayListExtra("param_selectable_list", presenter.getSubjects())
        intent.putExtra("param_selected_item", presenter.getSelectedSubject())
        intent.putExtra("param_add_option_type", AppConstants.AddOptionType.Subject)
        intent.putExtra("param_add_option_id", batchId)
        intent.putExtra("PARAM_ADD_SUBJECT_KEY", "batchId")
        intent.putExtra("PARAM_COURSE_KEY", courseId)
        startActivityForResult(intent, 1234)
    }


    /**
     * Unlike the subject picker, this one passes batchCode as the option id and sends no course
     * id.
     */
    private fun onFacultyClicked(view: View?) {

        val intent = Intent(this, SelectActivity::class.java)
        intent.putParcelableArrayListExtra("param_selectable_list", presenter.getFaculties())
        intent.putExtra("param_selected_item", presenter.getSelectedFaculty())
        intent.putExtra("param_add_option_type", AppConstants.AddOptionType.Faculty)
        intent.putExtra("param_add_option_id", batchCode)
        startActivityForResult(intent, 1234)
    }

    /**
     * The picker starts at the hour and minute of the stored end time.
     */
    private fun showEndTimePicker() {
        hideKeyboard()
        val endTimePickerFragment = TimePickerFragment()
        endTimePickerFragment.setTime(Day.getHour(presenter.getEndTime()), Day.getMinute(presenter.getEndTime()), false)
        endTimePickerFragment.setOnTimeSetListener { hours, mins ->
            onEndTimeSelected(hours, mins)
        }
        endTimePickerFragment.show(supportFragmentManager, TimePickerFragment.TAG)
    }

    private fun showStartTimePicker() {
        hideKeyboard()
        val startTimePicker = TimePickerFragment()
        startTimePicker.setTime(Day.getHour(presenter.getStartTime()), Day.getMinute(presenter.getStartTime()), false)
        startTimePicker.setOnTimeSetListener { hours, mins ->
            onStartTimeSelected(hours, mins)
        }
        startTimePicker.show(supportFragmentManager, TimePickerFragment.TAG)
    }

    fun onEndTimeClicked(view: View) {
        showEndTimePicker()
    }

    fun onStartTimeClicked(view: View?) {
        showStartTimePicker()
    }

    fun onDoneButtonClicked(view: View) {
        onDoneClicked()
    }

    /**
     * A one-time class sends its class id, the name and date label texts and its own flag. A
     * recurring class sends null name and date with the NO flag. Its id is timing.classId when UTC
     * times are enabled, otherwise timing.id.
     */
    fun onDoneClicked() {
        if (validateInputs()) {
            if (ViewUtils.isYes(timing.isOneTimeClass)) {
                presenter.updateClass(timing.classId, batchId, tv_class_name.text.toString(), tv_select_date.text.toString(), timing.isOneTimeClass)
            } else {
                if (presenter.isUtcTimeEnabled()) {
                    presenter.updateClass(timing.classId, batchId, null, null, AppConstants.YesNo.NO.value)
                }else{
                    presenter.updateClass(timing.id, batchId, null, null, AppConstants.YesNo.NO.value)
                }
            }
        }
    }

    /**
     * The first failing check shows a toast and returns false. A recurring class needs a subject
     * id above -1. A one-time class needs non-empty name, date, start and end labels. Both kinds
     * then need the end after the start and a faculty id above -1.
     */
    private fun validateInputs(): Boolean {
        if (ViewUtils.isNo(timing.isOneTimeClass)) {
            if (presenter.getSelectedSubject() == null || presenter.getSelectedSubject()!!.id <= -1) {
                showToastRes(R.string.select_subject)
                return false
            }
        } else {
            if (tv_class_name.text.isEmpty()) {
                showToast(getString(R.string.select_class_name))
                return false
            }
            if (tv_select_date.text.isEmpty()) {
                showToast(getString(R.string.select_date))
                return false
            }

            if (tv_start_date.text.isEmpty()) {
                showToast(getString(R.string.select_start_end_time))
                return false
            }

            if (tv_end_date.text.isEmpty()) {
                showToast(getString(R.string.select_start_end_time))
                return false
            }
        }

        // The presenter compares the stored start and end strings, not the label texts.
        if (!presenter.isEndTimeAfterStartTime()) {
            showToast(getString(R.string.end_time_should_be_after_start_time))
            return false
        }

        return if (presenter.getSelectedFaculty() == null || presenter.getSelectedFaculty()!!.id <= -1) {
            showToastRes(R.string.select_faculty)
            false
        } else {
            true
        }

    }

    /**
     * Builds an HH:mm:00 string from the padded parts; hours 9 and minutes 5 give "09:05:00" when
     * padTwoDigits left-pads to two digits. That string is stored for updateClass and formatted
     * for the label.
     */
    fun onEndTimeSelected(hours: Int, minutes: Int) {
        val formatHours: String = StringUtils.padTwoDigits(hours.toString())
        val formatMinutes = StringUtils.padTwoDigits(minutes.toString())
        val endTime = "$formatHours:$formatMinutes:00"
        presenter.setEndTime(endTime)
        tv_end_date.text = StringUtils.formatToDisplay(endTime)
    }

    /**
     * Uses the same format as the end time, so the presenter compares two strings of the same
     * shape.
     */
    fun onStartTimeSelected(hours: Int, minutes: Int) {
        val formatHours: String = StringUtils.padTwoDigits(hours.toString())
        val formatMinutes = StringUtils.padTwoDigits(minutes.toString())
        val startTime = "$formatHours:$formatMinutes:00"
        presenter.setStartTime(startTime)
        tv_start_date.text = StringUtils.formatToDisplay(startTime)
    }

    /**
     * Runs after the presenter finishes the update. It logs the analytics event, shows a toast and
     * returns RESULT_OK with an empty Intent before closing.
     */
    override fun onClassUpdated() {
        AnalyticsTracker.trackEvent("Timetable_edit class save click", buildAnalyticsParams(), this)
        showToastRes(R.string.class_uploaded_successfully)
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Puts in the batch id and code when a batch id is set, otherwise the course id. The tutor id
     * is added only when the presenter reports a tutor user.
     */
    fun buildAnalyticsParams(): HashMap<String, Any> {
        val params: HashMap<String, Any> = HashMap()
        if (batchId != -1) {
            params.put("BatchId", batchId)
            params.put("BatchCode", batchCode)
        } else
            params.put("CourseId", courseId)

        if (presenter.isTutor())
            params.put("tutorId", presenter.getDataManager().getTutorId())
        return params
    }
}
