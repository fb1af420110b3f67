/*
 * Lets the user add a class to a batch, either as a weekly class on chosen weekdays or, when the
 * presenter enables class types, as a one-time class on one date. onCreate reads the batch extras,
 * passes them to the presenter, fetches subjects and builds the day list. Click listeners then
 * fill the form: weekday chips go through toggleDay into the DayAdapter, subject and faculty come
 * back from SelectActivity through onActivityResult, and date and time pickers write into
 * TextViews and the presenter. Done validates the form and calls presenter.saveClass with either
 * the selected DayV2 list or one Timing. The onClassCreated callback returns the selected days and
 * finishes.
 */
package co.valmera.app.ui.tutor.createclass

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.batch.overview.Timing
import co.valmera.app.data.model.days.Day
import co.valmera.app.data.model.days.DayV2
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.StringUtils
import d9.ViewUtils
import g9.DatePickerFragment
import g9.TimePickerFragment
import java.util.Calendar
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_create_class.*
import helpers.DateUtils2
import lg.Logger
import analytics.Analytics
import wd.CreateClassPresenter
import wd.CreateClassView
import wd.DayAdapter

/**
 * Serves as the view for CreateClassPresenter and as the listener for DayAdapter, so the adapter's
 * day toggles and timing taps come back here.
 */
class CreateClassActivity : BaseActivity(), CreateClassView, DayAdapter.Listener {

    /**
     * Stays null until setupDaysList runs. It holds the selected weekdays and their timings, and
     * every read of the chosen days goes through it.
     */
    private var dayAdapter: DayAdapter? = null
    private var batchCode: String? = null
    private lateinit var batchName: String
    /**
     * Expected in yyyy-MM-dd form, because showOneTimeClassFields converts it from that pattern
     * into the display format.
     */
    private var selectedDate: String? = null
    /**
     * Here -1 means the extra was absent. A batchId of -1 makes onCreate close the screen at once.
     */
    private var courseId: Int = -1
    private var batchId: Int = -1
    private var ownerUid: Int = -1
    private var ownerName: String = ""

    companion object {
        /**
         * Extra keys for the incoming batch Intent. The PARAM_ keys further down are put on the
         * SelectActivity Intent, and onActivityResult reads some of them back from the result.
         */
        private const val PARAMS_BATCH_CODE = "PARAM_BATCH_CODE"
        private const val PARAMS_BATCH_NAME = "PARAM_BATCH_NAME"
        private const val PARAMS_BATCH_OWNER_ID = "PARAM_BATCH_OWNER_ID"
        private const val PARAMS_BATCH_OWNER_NAME = "PARAM_BATCH_OWNER_NAME"
        private const val PARAMS_BATCH_OWNER_UID = "PARAM_BATCH_OWNER_UID"
        private const val PARAMS_DATE_SELECTED = "PARAM_DATE_SELECTED"
        private const val PARAMS_BATCH_ID = "PARAM_BATCH_ID"
        private const val PARAMS_COURSE_ID = "PARAM_COURSE_ID"
        private const val PARAM_DAY_SELECTED_STR = "PARAM_DAY_SELECTED_STR"
        private const val PARAM_DAY_SELECTED = "PARAM_DAY_SELECTED"
        private const val PARAMS_DAYS = "PARAM_DAYS"
        /**
         * One request code serves both the subject picker and the faculty picker. onActivityResult
         * tells them apart by the add option type returned in the result Intent.
         */
        private const val REQUEST_CODE = 1234
        private const val PARAM_SELECTED_ITEM = "param_selected_item"
        private const val PARAM_SELECTABLE_LIST = "param_selectable_list"
        private const val PARAM_ADD_OPTION_TYPE = "param_add_option_type"
        private const val PARAM_ADD_OPTION_ID = "param_add_option_id"
        private const val PARAM_COURSE_KEY = "PARAM_COURSE_KEY"
        private const val PARAM_ADD_SUBJECT_KEY = "PARAM_ADD_SUBJECT_KEY"
    }

    /**
     * Set by injectDependencies. Because it is lateinit, any use before onCreate reaches that call
     * throws.
     */
    @Inject
    lateinit var presenter: CreateClassPresenter<CreateClassView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_class)
        setSupportActionBar(toolbar)
        // Must run after setContentView and before any presenter call, since it injects the
        // presenter and attaches this view to it.
        injectDependencies()
        // Without a batch id the screen shows an error and finishes, and none of the batch fields
        // are read.
        if (intent == null || intent.getIntExtra(PARAMS_BATCH_ID, -1) == -1) {
            showToast(getString(R.string.error_in_displaying_batch))
            finish()
        } else {
            batchCode = intent.getStringExtra(PARAMS_BATCH_CODE)
            batchName = intent.getStringExtra(PARAMS_BATCH_NAME) ?: ""
            batchId = intent.getIntExtra(PARAMS_BATCH_ID, -1)
            courseId = intent.getIntExtra(PARAMS_COURSE_ID, -1)

            val couseOwnerId = intent.getIntExtra(PARAMS_BATCH_OWNER_ID, -1)
            // The owner name extra is required here, because the !! throws if the caller left it
            // out.
            ownerName = intent.getStringExtra(PARAMS_BATCH_OWNER_NAME)!!
            ownerUid = intent.getIntExtra(PARAMS_BATCH_OWNER_UID, -1)

            selectedDate = intent.getStringExtra(PARAMS_DATE_SELECTED)

            // The batch id and details go to the presenter before the subjects for the course are
            // fetched.
            presenter.setBatchId(batchId)
            presenter.setBatchDetails(batchCode, ownerUid, ownerName)
            presenter.fetchBatchSubjects(courseId)
            // Runs last, because updateFormVisibility inside it reads
            // presenter.isClassTypeEnabled.
            setupDaysList()
        }
    }

    override fun onDestroy() {
        // Detaches the view before the Activity is torn down, so the presenter no longer holds
        // this screen.
        presenter.detachView()
        super.onDestroy()
    }

    /**
     * Nothing is built unless validateForm passes. Then either a single Timing is saved for a
     * one-time class, or the adapter's selected days are saved for a weekly class.
     */
    fun onDoneClicked() {
        if (!validateForm()) {
            return
        }

        // Takes the one-time path only when class types are enabled and the regular radio button
        // is unchecked. The same test, inverted, picks the weekly branch in validateForm.
        if (presenter.isClassTypeEnabled() && !rb_regular_class.isChecked) {
            // Turns the displayed 12-hour text into 24-hour form, for example "02:30 PM" becomes
            // "14:30". The TextView therefore has to hold text matching "hh:mm aa".
            val startTime = DateUtils2.convertDate(tv_start_time.text.toString(), "hh:mm aa", "HH:mm")
            val endTime = DateUtils2.convertDate(tv_select_end_time.text.toString(), "hh:mm aa", "HH:mm")


            val timing = Timing(
                0,
                startTime,
                endTime
            )

            // The date TextView holds display-format text. It is stored as yyyy-MM-dd, and the
            // weekday is taken from the same text.
            timing.date = DateUtils2.convertDate(tv_select_date.text.toString(), DateUtils2.displayDateFormat,
                    "yyyy-MM-dd")
            timing.className = tv_class_name.text.toString()
            timing.isOneTimeClass = AppConstants.YesNo.YES.value
            timing.day = DateUtils2.getDay(tv_select_date.text.toString(), DateUtils2.displayDateFormat)

            // A null days list and a non-null Timing tell the presenter that this is a one-time
            // class.
            presenter.saveClass(null, batchId, timing)

        } else {

            // If the adapter is null, no save call is made.
            val selectedDays: ArrayList<DayV2>? = dayAdapter?.getSelectedDays()
            selectedDays?.let {
                presenter.saveClass(it, batchId, null)
            }
        }
    }

    fun injectDependencies() {
        activityComponent.inject(this)
        presenter.attachView(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up button closes the screen without setting a result.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Updates the label only when a subject is selected, switching it from hint styling to the
     * dark text color.
     */
    override fun updateSubjectLabel() {
        if (presenter.getSelectedSubject() != null) {
            tv_select_subject.text = presenter.getSelectedSubject()?.name
            tv_select_subject.setTextColor(resources.getColor(R.color.color_DE000000))
        }
    }

    override fun updateFacultyLabel() {
        if (presenter.getSelectedFaculty() != null) {
            tv_select_faculty.text = presenter.getSelectedFaculty()?.name
            tv_select_faculty.setTextColor(resources.getColor(R.color.color_DE000000))
        }
    }

    /**
     * Starts with an empty adapter, and days are added only through toggleDay. Listeners are set
     * before updateFormVisibility so the radio group's change listener exists when the regular
     * button is checked.
     */
    fun setupDaysList() {
        dayAdapter = DayAdapter(ArrayList(), this)
        rv_days.adapter = dayAdapter
        setClickListeners()
        updateFormVisibility()
    }


    /*************************************************** Listeners ************************************************/

    fun setClickListeners() {

        // Switching the radio button swaps which of the two field groups is visible.
        rg_class.setOnCheckedChangeListener { radioGroup, i ->
            when (i) {
                co.valmera.app.R.id.rb_one_time_class -> {
                    showOneTimeClassFields()
                }
                co.valmera.app.R.id.rb_regular_class -> {
                    showRegularClassFields()
                }
            }
        }


        // Chip indexes run 0 for Sunday to 6 for Saturday. These are the same numbers toggleDay
        // uses as DayV2 dayNumber keys.
        sunText.setOnClickListener {
            toggleDay(0, getString(R.string.sunday))
        }

        monText.setOnClickListener {
            toggleDay(1, getString(R.string.monday))
        }

        tueText.setOnClickListener {
            toggleDay(2, getString(R.string.tuesday))
        }

        wedText.setOnClickListener {
            toggleDay(3, getString(R.string.wednesday))
        }

        thusText.setOnClickListener {
            toggleDay(4, getString(R.string.thursday))
        }

        friText.setOnClickListener {
            toggleDay(5, getString(R.string.friday))
        }

        satText.setOnClickListener {
            toggleDay(6, getString(R.string.saturday))
        }

        // Sends the current subject list, the current selection, the batch id and the course id.
        // The chosen subject comes back through onActivityResult.
        ll_select_subject.setOnClickListener { view ->
            val subjects = presenter.getSubjectList()
            val intent = Intent(this, SelectActivity::class.java)
            intent.putParcelableArrayListExtra(PARAM_SELECTABLE_LIST, subjects)
            intent.putExtra(PARAM_SELECTED_ITEM, presenter.getSelectedSubject())
            intent.putExtra(PARAM_ADD_OPTION_TYPE, AppConstants.AddOptionType.Subject)
            intent.putExtra(PARAM_ADD_OPTION_ID, batchId)
            intent.putExtra(PARAM_ADD_SUBJECT_KEY, "batchId")
            intent.putExtra(PARAM_COURSE_KEY, courseId)
            startActivityForResult(intent, REQUEST_CODE)
        }

        ll_select_faculty.setOnClickListener { view ->
            val faculty = presenter.getFacultyList()
            val intent = Intent(this, SelectActivity::class.java)
            intent.putParcelableArrayListExtra(PARAM_SELECTABLE_LIST, faculty)

            intent.putExtra(PARAM_SELECTED_ITEM, presenter.getSelectedFaculty())
            intent.putExtra(PARAM_ADD_OPTION_TYPE, AppConstants.AddOptionType.Faculty)
            // The faculty picker gets batchCode as its option id, while the subject picker gets
            // batchId.
            intent.putExtra(PARAM_ADD_OPTION_ID, batchCode)
            startActivityForResult(intent, REQUEST_CODE)
        }

        ll_select_date.setOnClickListener { view ->
            val calendar = Calendar.getInstance()
            val datePickerFragment = DatePickerFragment()
            datePickerFragment.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
            datePickerFragment.setMinDate(Calendar.getInstance().timeInMillis)
            datePickerFragment.setOnDateSetListener { selectedYear, selectedMonth, selectedDay ->
                onDateSelected(calendar, selectedYear, selectedMonth, selectedDay)
            }
            datePickerFragment.show(supportFragmentManager, DatePickerFragment.TAG)
        }

        // The start and end rows share showTimePicker, and only the flag differs, which decides
        // whether the presenter gets a start time or an end time.
        ll_start_time.setOnClickListener { view ->
            val textView = tv_start_time as TextView
            val isStartTime = true
            showTimePicker(textView, isStartTime)
        }

        ll_select_end_time.setOnClickListener { view: View ->
            val textView = tv_select_end_time as TextView
            val isStartTime = false
            showTimePicker(textView, isStartTime)

        }

        b_done.setOnClickListener {
            // The event is tracked before validation, so it fires even when the form is rejected.
            trackEvent("batch_timetable_add_class_done")
            onDoneClicked()
        }

        // Preselects a weekday passed in by the caller. It applies only when both extras are
        // present, the index is not -1 and the name is non-empty.
        if (intent.hasExtra(PARAM_DAY_SELECTED) && intent.hasExtra(PARAM_DAY_SELECTED_STR)) {
            val selectedDay = intent.getIntExtra(PARAM_DAY_SELECTED, -1)
            val selectedDayName = intent.getStringExtra(PARAM_DAY_SELECTED_STR) ?: ""
            if (selectedDay != -1 && !TextUtils.isEmpty(selectedDayName)) {
                toggleDay(selectedDay, selectedDayName)
            }
        }


    }

    /**
     * Returns false for an empty list. For each selected day, every timing must have its end
     * strictly after its start, so "10:00:00" to "09:30:00" fails and equal times fail too.
     * Timings on unselected days are not checked.
     */
    fun areTimingsValid(selectedDays: ArrayList<DayV2>): Boolean {
        if (selectedDays.size > 0) {
            for (day in selectedDays) {
                for (timing in day.timingList) {
                    if (day.isSelected) {
                        if (timing.dayStartTime == timing.dayEndTime || StringUtils.parseTime(timing.dayEndTime).before(StringUtils.parseTime(timing.dayStartTime))) {
                            return false
                        }
                    }
                }
            }
        } else {
            return false
        }
        return true
    }

    /**
     * Writes the picked date into the picker's calendar and shows it in display format, which
     * onDoneClicked later parses back.
     */
    private fun onDateSelected(calendar: Calendar, selectedYear: Int, selectedMonth: Int, selectedDay: Int) {
        calendar.set(Calendar.YEAR, selectedYear)
        calendar.set(Calendar.MONTH, selectedMonth)
        calendar.set(Calendar.DAY_OF_MONTH, selectedDay)
        tv_select_date.text = DateUtils2.formatDate(calendar.time, DateUtils2.displayDateFormat)
    }

    /**
     * Opens a time picker set to the current hour and minute. The chosen time goes to
     * onTimeSelected together with the TextView to fill.
     */
    fun showTimePicker(textView: TextView, isStartTime: Boolean) {
        val calendar = Calendar.getInstance()
        val timePickerFragment: TimePickerFragment = TimePickerFragment()

        timePickerFragment.setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)
        timePickerFragment.setOnTimeSetListener { hour, minutes ->
            onTimeSelected(isStartTime, textView, hour, minutes)
        }
        timePickerFragment.show(supportFragmentManager, TimePickerFragment.TAG)
    }

    private fun onTimeSelected(isStartTime: Boolean, textView: TextView, hour: Int, minutes: Int) {
        // Pads to "HH:mm:00" before formatting, so hour 9 and minute 5 become "09:05:00". The same
        // formatted string goes to the presenter and onto the TextView that onDoneClicked
        // reparses.
        val formatterTime = StringUtils.formatToDisplay(StringUtils.padTwoDigits(hour.toString()) + ":" + StringUtils.padTwoDigits(minutes.toString()) + ":00")
        if (isStartTime) {
            presenter.setStartTime(formatterTime)
        } else {
            presenter.setEndTime(formatterTime)
        }
        textView.text = formatterTime
    }


    /**
     * Unlike onTimeSelected, this stores the raw "HH:mm:00" string in the DayV2 timing, which is
     * the form areTimingsValid compares. The DayV2 is changed in place and then the adapter row is
     * refreshed.
     */
    private fun onDayTimeSet(isStartTime: Boolean, day: DayV2, index: Int, position: Int, hour: Int, minutes: Int) {
        val formatterTime = StringUtils.padTwoDigits(hour.toString()) + ":" + StringUtils.padTwoDigits(minutes.toString()) + ":00"
        if (isStartTime) {
            day.timingList[index].dayStartTime = formatterTime
        } else {
            day.timingList[index].dayEndTime = formatterTime
        }
        dayAdapter?.updateTiming(day, position)
    }

    /**
     * Every one-time control is visible only when class types are enabled. Checking regular then
     * fires the radio listener, which hides the one-time fields again.
     */
    fun updateFormVisibility() {
        ll_class_name.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())
        ll_select_date.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())
        ll_start_time.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())
        ll_select_end_time.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())
        tv_class_name_label.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())
        tv_date_label.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())
        tv_start_time_label.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())
        tv_end_time_label.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())
        tv_class_type.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())
        rg_class.visibility = ViewUtils.toVisibility(presenter.isClassTypeEnabled())

        if (presenter.isClassTypeEnabled()) {
            rb_regular_class.isChecked = true
        }
    }

    /**
     * Rebuilds a map keyed by dayNumber from the adapter's current days, flips the entry for this
     * position, restyles the chip, and hands the map's values back to the adapter.
     */
    fun toggleDay(position: Int, dayString: String) {
        val selectedDays: ArrayList<DayV2>? = dayAdapter?.getSelectedDays()
        var selectedPoDays = HashMap<Int, DayV2>()
        var selectedDay: TextView? = null

        when (position) {
            0 -> {
                selectedDay = sunText
            }
            1 -> {
                selectedDay = monText
            }
            2 -> {
                selectedDay = tueText
            }
            3 -> {
                selectedDay = wedText
            }
            4 -> {
                selectedDay = thusText
            }
            5 -> {
                selectedDay = friText
            }
            6 -> {
                selectedDay = satText
            }
        }

        // Copying the adapter's days into the map keeps the timings already set on the other
        // selected days.
        if (selectedDays != null) {
            for (day in selectedDays) {
                selectedPoDays.put(day.dayNumber, day)
            }
        }

        if (selectedDay != null) {
            Logger.getDrawable(R.drawable.shape_circle_filled_white, this)
            // Deselecting drops that day's DayV2 along with any timings set on it. Selecting adds
            // a fresh DayV2 for the day.
            if (selectedPoDays.containsKey(position)) {
                selectedPoDays.remove(position)
                selectedDay.setTextColor(ContextCompat.getColor(this, R.color.color_DE000000))
                selectedDay.setBackgroundDrawable(Logger.getDrawable(R.drawable.shape_circle_filled_white, this))
            } else {
                selectedPoDays[position] = DayV2(dayString, position, true)
                selectedDay.setTextColor(ContextCompat.getColor(this, R.color.white))
                selectedDay.setBackgroundDrawable(Logger.getDrawable(R.drawable.shape_circle_filled_white_blue, this))
            }
        }

        // This runs even for a position outside 0 to 6; the map is unchanged then, so the adapter
        // gets its current days back.
        dayAdapter?.setDays(selectedPoDays.values)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE) {
            // The result Intent is expected to carry the add option type, since the cast does not
            // allow null.
            val addType: AppConstants.AddOptionType = data?.getSerializableExtra(PARAM_ADD_OPTION_TYPE) as AppConstants.AddOptionType

            when (resultCode) {
                // A confirmed result refreshes the list and the selection. The list may have
                // changed inside SelectActivity.
                Activity.RESULT_OK -> {
                    if (addType == AppConstants.AddOptionType.Subject) {
                        val subjects = data?.getParcelableArrayListExtra<NameId>(PARAM_SELECTABLE_LIST) ?: ArrayList()
                        presenter.updateSubjectList(subjects)
                        presenter.setSelectedSubject(data?.getParcelableExtra(PARAM_SELECTED_ITEM))
                        tv_select_subject.text = presenter.getSelectedSubject()?.name
                        tv_select_subject.setTextColor(resources.getColor(R.color.color_DE000000))
                    } else if (addType == AppConstants.AddOptionType.Faculty) {
                        val faculty = data?.getParcelableArrayListExtra<NameId>(PARAM_SELECTABLE_LIST) ?: ArrayList()
                        presenter.updateFacultyList(faculty)
                        presenter.setSelectedFaculty(data?.getParcelableExtra(PARAM_SELECTED_ITEM))
                        tv_select_faculty.text = presenter.getSelectedFaculty()?.name
                        tv_select_faculty.setTextColor(resources.getColor(R.color.color_DE000000))
                    }
                }

                // A cancelled result still refreshes the list but leaves the current selection as
                // it was.
                Activity.RESULT_CANCELED -> {
                    if (addType == AppConstants.AddOptionType.Subject) {
                        val subjects = data?.getParcelableArrayListExtra<NameId>(PARAM_SELECTABLE_LIST) ?: ArrayList()
                        presenter.updateSubjectList(subjects)
                    } else if (addType == AppConstants.AddOptionType.Faculty) {
                        val faculty = data?.getParcelableArrayListExtra<NameId>(PARAM_SELECTABLE_LIST) ?: ArrayList()
                        presenter.updateFacultyList(faculty)
                    }
                }
            }
        }

    }


    /**
     * Checks the weekly form when class types are disabled or regular is checked, and the one-time
     * form when one-time is checked. If neither branch applies, it returns true.
     */
    fun validateForm(): Boolean {
        if (!presenter.isClassTypeEnabled() || rb_regular_class.isChecked) {
            // Regular class: validate days, timings, subject and faculty
            val selectedDays = dayAdapter?.getSelectedDays() ?: ArrayList<DayV2>()
            if (selectedDays.size < 1) {
                showToast(getString(R.string.select_atleast_one_day_for_class))
                return false
            }

            if (!areTimingsValid(selectedDays)) {
                showToast(getString(R.string.batch_time_invalid))
                return false
            }

            val selectedSubject = presenter.getSelectedSubject()
            val selectedFaculty = presenter.getSelectedFaculty()
            // An id of -1 or lower counts as not selected. A missing subject and faculty together
            // give a combined message, and a missing subject alone gives the subject message.
            if (selectedSubject == null || selectedSubject.id <= -1) {
                if (selectedFaculty == null || -1 >= selectedFaculty.id) {
                    showToast(getString(R.string.please_select_subject_faculty))
                    return false
                } else {
                    showToastRes(R.string.select_subject)
                    return false
                }
            } else if (selectedFaculty == null || -1 >= selectedFaculty.id) {
                showToastRes(R.string.select_faculty)
                return false
            }

        } else if (rb_one_time_class.isChecked) {
            // One time class: validate faculty, class name, date and timing
            val selectedFaculty = presenter.getSelectedFaculty()
            // A one-time class needs a faculty but no subject, and its subject row is hidden.
            if (selectedFaculty == null || -1 >= selectedFaculty.id) {
                showToastRes(R.string.select_faculty)
                return false
            }

            if (tv_class_name.text.isEmpty()) {
                showToast(getString(R.string.select_class_name))
                return false
            }

            if (tv_select_date.text.isEmpty()) {
                showToast(getString(R.string.select_date))
                return false
            }

            if (tv_start_time.text.isEmpty() || tv_select_end_time.text.isEmpty()) {
                showToast(getString(R.string.select_start_end_time))
                return false
            }

            // Compares the times that onTimeSelected stored in the presenter, not the TextView
            // text.
            if (!presenter.isEndTimeValid()) {
                showToast(getString(R.string.end_time_should_be_after_start_time))
                return false
            }
        }
        return true
    }

    fun showOneTimeClassFields() {
        tv_subject_label.visibility = View.GONE
        ll_select_subject.visibility = View.GONE
        tv_select_days_label.visibility = View.GONE
        llDaysLayout.visibility = View.GONE
        rv_days.visibility = View.GONE

        tv_class_name_label.visibility = View.VISIBLE
        ll_class_name.visibility = View.VISIBLE
        tv_start_time_label.visibility = View.VISIBLE
        tv_date_label.visibility = View.VISIBLE
        ll_select_date.visibility = View.VISIBLE
        ll_start_time.visibility = View.VISIBLE
        tv_end_time_label.visibility = View.VISIBLE
        ll_select_end_time.visibility = View.VISIBLE
        // Fills the date from the caller's yyyy-MM-dd extra each time one-time is chosen,
        // replacing any date picked earlier.
        tv_select_date.text = DateUtils2.convertDate(selectedDate, "yyyy-MM-dd", DateUtils2.displayDateFormat)
    }

    fun showRegularClassFields() {
        tv_subject_label.visibility = View.VISIBLE
        ll_select_subject.visibility = View.VISIBLE
        tv_select_days_label.visibility = View.VISIBLE
        llDaysLayout.visibility = View.VISIBLE
        rv_days.visibility = View.VISIBLE

        tv_class_name_label.visibility = View.GONE
        ll_class_name.visibility = View.GONE
        tv_start_time_label.visibility = View.GONE
        tv_date_label.visibility = View.GONE
        ll_select_date.visibility = View.GONE
        ll_start_time.visibility = View.GONE
        tv_end_time_label.visibility = View.GONE
        ll_select_end_time.visibility = View.GONE
    }

    override fun onDataError() {
    }

    override fun onDataEmpty() {
    }

    /**
     * A toggle from the adapter with a null day name is ignored.
     */
    override fun onDayToggled(day: Int, dayName: String?) {
        if (dayName != null) {
            toggleDay(day, dayName)
        }
    }

    override fun onTimingClicked(day: DayV2, timingIndex: Int, position: Int, isStartTime: Boolean) {
        // Opens the picker at the timing's stored time. Day.getHour and Day.getMinute read the
        // stored start or end string.
        val timing = day.timingList[timingIndex]
        val formattedTime: String = if (isStartTime) timing.dayStartTime else timing.dayEndTime
        val timePickerFragment = TimePickerFragment()
        timePickerFragment.setTime(Day.getHour(formattedTime), Day.getMinute(formattedTime), false)
        timePickerFragment.setOnTimeSetListener { hour: Int, minutes: Int ->
            onDayTimeSet(isStartTime, day, timingIndex, position, hour, minutes)
        }
        timePickerFragment.show(supportFragmentManager, TimePickerFragment.TAG)
    }

    override fun onClassCreated() {
        // Analytics errors are only logged, so the toast, the result and finish always follow.
        try {
            val properties = HashMap<String, Any>()
            properties["batch_id"] = batchId
            properties["batch_name"] = batchName
            properties["tutor_id"] = presenter.getUser().id
            Analytics.track("batch_details_timing_saved", properties , this)
        } catch (e: Exception) {
            Logger.logException(e)
        }
        Toast.makeText(this, getString(R.string.class_created_successfully), Toast.LENGTH_SHORT).show()
        val resultIntent = Intent()
        // Returns the adapter's selected days with RESULT_OK. For a one-time class this is
        // whatever days the adapter holds, possibly none.
        resultIntent.putExtra(PARAMS_DAYS, dayAdapter?.getSelectedDays())
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }


    /**
     * Adds tutor_id only for a tutor user and batch_id only when it was set. Any exception is
     * logged rather than passed up, so tracking cannot interrupt the Done flow.
     */
    fun trackEvent(eventName: String) {
        try {
            val properties = HashMap<String, Any>()
            if (presenter.isTutor()) {
                properties["tutor_id"] = presenter.getTutor().getId()
            }
            if (batchId != -1) {
                properties["batch_id"] = batchId
            }
            properties["batch_name"] = batchName
            properties["screen_name"] = "create_classes_screen"
            Analytics.track(eventName, properties, this)
        } catch (e: java.lang.Exception) {
            Logger.logException(e)
        }
    }

}
