/*
 * Shows one enquiry passed in through intent extras and lets the user change its status, schedule
 * call, demo or counselling follow-ups, mark them done or missed, edit, delete, message, dial,
 * view its history or add it to batches. Each change goes out through the injected presenter,
 * which answers through the EnquiryActivitiesPresenter callbacks this class overrides, such as
 * onActivitiesLoaded, onStatusUpdated and onStudentAdded. All handlers share the enquiry field and
 * the dataChanged flag, and dataChanged decides whether back navigation returns RESULT_OK. The
 * presenter must be injected and attached before the views are built, because the adapters and
 * click handlers call into it.
 */
package co.valmera.app.ui.tutor.enquiry.details

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.base.TutorBaseModel
import co.valmera.app.data.model.enquiry.Enquiry
import co.valmera.app.data.model.enquiry.EnquiryActivity
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel
import co.valmera.app.data.model.enquiry.EnquiryStatus
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemActivity
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity
import co.valmera.app.ui.tutor.enquiry.details.history.EnquiryHistoryActivity
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity
import co.valmera.app.utils.StringUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import dialogs.ConfirmDialogFragment
import g9.DatePickerFragment
import g9.TimePickerFragment
import listeners.ConfirmDialogListener
import d9.ViewUtils
import ie.DateFormattingPresenter
import ie.EnquiryActivitiesPresenter
import ie.EnquiryStatusAdapter
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_enquiry_details.*
import lg.Logger

/**
 * Acts as both the screen and the presenter's view, so results of presenter calls come back here
 * and redraw parts of the screen.
 */
class EnquiryDetailsActivity : BaseActivity(), EnquiryActivitiesPresenter {

    /**
     * Holds the status sheet, which setupStatusSheet builds once and onEditStatusClicked reopens;
     * the mark-activity sheets use their own local dialogs instead.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    private var activitiesAdapter: EnquiryActivitiesAdapter? = null
    /**
     * Set from the intent in onCreate and replaced by the edit screen's result; when it or its id
     * is null, every presenter call wrapped in a let on the id is skipped without any message.
     */
    private var enquiry: Enquiry? = null
    /**
     * Set after a status update, a follow-up time change or a successful edit; onBackPressed reads
     * it to choose the result code.
     */
    private var dataChanged: Boolean = false
    /**
     * Shared by the date and time pickers: the date picker writes year, month and day, and the
     * time picker reads that date for the overlap check before writing hour and minute, so each
     * later pick starts from the last chosen values.
     */
    private var calendar = Calendar.getInstance()

    @Inject
    lateinit var presenter: DateFormattingPresenter<EnquiryActivitiesPresenter>

    /**
     * Taken from the intent and only passed on to the edit screen.
     */
    private var editable = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enquiry_details)
        // All four checks must pass. If the enquiry parcel or either extra is missing, the screen
        // shows a toast and closes before injection, which is why onDestroy checks whether
        // presenter is initialized.
        if (intent == null || intent.getParcelableExtra<Enquiry>("param_enquiry") == null || !intent.hasExtra("PARAM_CURRENT_TUTOR") || !intent.hasExtra("PARAM_IS_EDITABLE")) {
            showToast(getString(R.string.enquiry_display_error))
            finish()
        } else {
            enquiry = intent.getParcelableExtra("param_enquiry")
            val currentTutor = intent.getParcelableExtra<TutorBaseModel>("PARAM_CURRENT_TUTOR")
            editable = intent.getBooleanExtra("PARAM_IS_EDITABLE", false)
            // Runs before initViews because the activities adapter and refreshActivities both use
            // the presenter.
            attachPresenter()
            initViews()
        }
    }

    private fun attachPresenter() {
        getComponent().inject(this)
        presenter.attachView(this)
    }

    private fun initViews() {
        setupToolbar()
        populateViews()
        // The adapter starts with an empty list and is filled when onActivitiesLoaded delivers the
        // fetched activities.
        rv_activities.run {
            ViewUtils.setNestedScrollingEnabled(this, false)
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@EnquiryDetailsActivity)
            activitiesAdapter = EnquiryActivitiesAdapter(this@EnquiryDetailsActivity, ArrayList(), presenter)
            activitiesAdapter?.setListener(object : EnquiryActivitiesAdapter.OnFollowupStatusUpdateListener {
                override fun onFollowupStatusUpdate(enquiryActivity: EnquiryActivity?) {
                    // A status tap on a follow-up opens the mark sheet only when the adapter
                    // passes an actual activity.
                    if (checkCanEdit() && enquiryActivity != null) {
                        showMarkActivitySheet(enquiryActivity)
                    }
                }
            })
            adapter = activitiesAdapter
        }
        // Built before the click listeners are set, so the status row has a dialog to show when
        // tapped.
        setupStatusSheet()
        refreshActivities()
        setClickListeners()
    }

    fun setClickListeners() {
        tv_add_to_batch.setOnClickListener { addToBatch() }
        ll_status_edit.setOnClickListener { onEditStatusClicked() }
        ll_contact.setOnClickListener { openDialer() }
        ll_message.setOnClickListener { openMessage() }
        ll_history.setOnClickListener { openHistory() }
        ll_enquiry_edit_notes.setOnClickListener { openEditEnquiry() }
        ll_enquiry_edit.setOnClickListener { openEditEnquiry() }
        cv_activity_call.setOnClickListener { addCallActivity() }
        cv_activity_demo.setOnClickListener { addDemoActivity() }
        cv_activity_counselling.setOnClickListener { addCounsellingActivity() }
    }

    /**
     * A nested class, not an inner one, so it receives the activity explicitly. It closes the
     * sheet first and then asks the presenter to mark the tapped follow-up as "done", with the
     * usual caretaker argument.
     */
    class OnMarkDoneClickListener(
        private val bottomSheetDialog: BottomSheetDialog,
        private val activity: EnquiryDetailsActivity,
        private val enquiryActivity: EnquiryActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            bottomSheetDialog.dismiss()
            activity.enquiry?.id?.let {
                activity.presenter.markActivity(it, enquiryActivity.id,
                    "done",
                    if (activity.presenter.getCaretakerTutorId() == activity.presenter.getCurrentTutorId())
                        -1
                    else
                        activity.presenter.getCaretakerTutorId()
                )
            }
        }
    }

    /**
     * Same flow as the done listener, but sends "missed" as the new state.
     */
    class OnMarkMissedClickListener(
        private val bottomSheetDialog: BottomSheetDialog,
        private val activity: EnquiryDetailsActivity,
        private val enquiryActivity: EnquiryActivity
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            bottomSheetDialog.dismiss()
            activity.enquiry?.id?.let {
                activity.presenter.markActivity(
                    it, enquiryActivity.id, "missed",
                    if (activity.presenter.getCaretakerTutorId() == activity.presenter.getCurrentTutorId())
                        -1
                    else
                        activity.presenter.getCaretakerTutorId()
                )
            }
        }
    }

    class OnCancelMarkClickListener(
        private val bottomSheetDialog: BottomSheetDialog
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            bottomSheetDialog.dismiss()
        }
    }

    fun populateViews() {
        tv_name.text = enquiry?.name
        tv_subject.text = enquiry?.subject
        // The dot separator is hidden whenever either the source or the mobile is empty, so it
        // shows only between two visible values.
        if (StringUtils.isTextNotEmpty(enquiry?.source)) {
            tv_source.visibility = View.VISIBLE
            tv_source.text = enquiry?.source
        } else {
            tv_source.visibility = View.GONE
            tv_dot.visibility = View.GONE
        }
        if (StringUtils.isTextNotEmpty(enquiry?.mobile)) {
            tv_mobile.visibility = View.VISIBLE
            tv_mobile.text = enquiry?.mobile
        } else {
            tv_dot.visibility = View.GONE
            tv_mobile.visibility = View.GONE
        }
        // A status that matches a known EnquiryStatus shows that status's name and colour code.
        // Any other status shows the raw value in upper case with a royal blue tint, so a stored
        // "followup" with no match would read "FOLLOWUP".
        val enquiryStatus = EnquiryStatus.valueOfStatusValue(enquiry?.getStatus(), this)
        enquiryStatus?.let {
            tv_enquiry_status.text = it.name
            civ_enquiry_status.setColorFilter(Color.parseColor(it.colorCode))
        } ?: kotlin.run {
            tv_enquiry_status.text = enquiry?.getStatus()?.uppercase(Locale.getDefault())
            civ_enquiry_status.setColorFilter(ContextCompat.getColor(this, R.color.royalblue))
        }

        // The lead line appears only when a lead name is present and inserts it into the localized
        // "assigned to" format string.
        if (!TextUtils.isEmpty(enquiry?.assignedLeadName)) {
            tv_lead.visibility = View.VISIBLE
            tv_lead.text = String.format(
                Locale.getDefault(), getString(R.string.assigned_to_someone), enquiry?.assignedLeadName
            )
        } else tv_lead.visibility = View.GONE

        if (!TextUtils.isEmpty(enquiry?.notes))
            tv_notes.text = enquiry?.notes
        else
            tv_notes.text = getString(R.string.no_notes_provided)
    }

    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(enquiry?.name)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun checkCanEdit(): Boolean = true

    /**
     * The two try blocks are separate, so an error while reading batch data does not stop the
     * activity list from updating. Both errors are printed and then dropped, and the batch panel
     * is only ever made visible here, never hidden.
     */
    override fun onActivitiesLoaded(enquiryListActivityModel: EnquiryListActivityModel?) {
        try {
            val batchData = enquiryListActivityModel?.enquiryActivityModel?.batchData
            if (!TextUtils.isEmpty(batchData)){
                ll_enquiry_batchdata.visibility = View.VISIBLE
                tv_enquiry_batchdata.text = batchData
            }

        }
        catch (e:Exception) {
            e.printStackTrace()
        }
        try {
            activitiesAdapter?.setActivities(
                enquiryListActivityModel?.enquiryActivityModel?.enquiryActivities
            )
        }
        catch (e : Exception){
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        // The presenter is still uninitialized when onCreate closed the screen early for missing
        // extras.
        if (::presenter.isInitialized)
            presenter.detachView()
        super.onDestroy()
    }

    /**
     * Reloads the activities after a batch addition so the list matches the server.
     */
    override fun onStudentAdded() {
        showToast(getString(R.string.student_added))
        refreshActivities()
    }

    /**
     * Updates the local copy and redraws from it instead of fetching again. A null status passes a
     * null value, which then falls into the unknown-status branch of populateViews.
     */
    override fun onStatusUpdated(enquiryStatus: EnquiryStatus?) {
        dataChanged = true
        enquiry?.setStatus(enquiryStatus?.value)
        populateViews()
    }

    /**
     * Starts the add-to-batch flow. The batch list later reaches onBatchesSelected, and the
     * selection made there comes back under request code 1234 to addEnquiryToBatches.
     */
    private fun addToBatch() {
        presenter.addStudentToBatch()
    }

    fun onEditStatusClicked() {
        if (checkCanEdit()) {
            bottomSheetDialog?.show()
        }
    }

    private fun openDialer() {
        Logger.dialNumber(this, enquiry?.mobile)
    }

    /**
     * Request code 9055 is matched in onActivityResult, which takes back the edited enquiry.
     */
    private fun openEditEnquiry() {
        if (checkCanEdit()) {
            val intent = Intent(this, EditEnquiryActivity::class.java)
            intent.putExtra("param_enquiry", enquiry)
            intent.putExtra("PARAM_IS_EDITABLE", editable)
            startActivityForResult(intent, 9055)
        }
    }

    /**
     * Passes the enquiry id and mobile, plus the same caretaker rule used for the presenter calls.
     */
    private fun openMessage() {
        val intent = Intent(this, CreateMessageActivity::class.java)
            .putExtra("param_message_type", "TYPE_ENQUIRY_SMS")
            .putExtra("PARAM_ENQUIRY_ID", enquiry?.id)
            .putExtra(
                "CARETAKER_TUTOR_ID",
                if (presenter.getCaretakerTutorId() == presenter.getCurrentTutorId())
                    -1
                else
                    presenter.getCaretakerTutorId()
            )
            .putExtra("PARAM_ENQUIRY_MOBILE", enquiry?.mobile)
        startActivityForResult(intent, 69)
    }

    private fun openHistory() {
        val intent = Intent(this, EnquiryHistoryActivity::class.java)
        intent.putExtra("param_enquiry", enquiry)
        startActivity(intent)
    }

    /**
     * Each add button makes an EnquiryActivity that carries only its type; the date picker and
     * then the time picker fill in the time before it is sent.
     */
    private fun addCallActivity() {
        if (checkCanEdit()) {
            val enquiryActivity = EnquiryActivity()
            enquiryActivity.type = "call"
            showDatePicker(enquiryActivity)
        }
    }

    private fun addCounsellingActivity() {
        if (checkCanEdit()) {
            val enquiryActivity = EnquiryActivity()
            enquiryActivity.type = "counselling"
            showDatePicker(enquiryActivity)
        }
    }

    private fun addDemoActivity() {
        if (checkCanEdit()) {
            val enquiryActivity = EnquiryActivity()
            enquiryActivity.type = "demo"
            showDatePicker(enquiryActivity)
        }
    }

    private fun showDatePicker(enquiryActivity: EnquiryActivity) {
        // Preselects the date held in the shared calendar, which on first use is the time the
        // screen was created.
        val datePickerFragment = DatePickerFragment().apply {
            setDate(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
            )
            // The minimum date is the current moment, so earlier days cannot be chosen.
            setMinDate(Calendar.getInstance().timeInMillis)
            setOnDateSetListener { year, month, day ->
                val activity = this@EnquiryDetailsActivity
                activity.calendar.set(Calendar.YEAR, year)
                activity.calendar.set(Calendar.MONTH, month)
                activity.calendar.set(Calendar.DAY_OF_MONTH, day)
                // The time picker opens only after a date is set, so it always sees the chosen
                // day.
                activity.showTimePicker(enquiryActivity)
            }
        }
        datePickerFragment.show(supportFragmentManager, DatePickerFragment.TAG)
    }

    private fun showTimePicker(enquiryActivity: EnquiryActivity) {
        val timePickerFragment = TimePickerFragment().apply {
            setTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false)
            setOnTimeSetListener { hour, minute ->
                val activity = this@EnquiryDetailsActivity
                // The overlap check gets the chosen date plus the candidate hour and minute before
                // the calendar changes. On an overlap it shows a toast and reopens the picker,
                // repeating until a free slot is picked or the user dismisses the picker.
                if (activity.presenter.isTimeOverlapping(activity.calendar, hour, minute)) {
                    activity.showToast(activity.getString(R.string.enquiry_time_alert_msg))
                    activity.showTimePicker(enquiryActivity)
                } else {
                    activity.calendar.set(Calendar.HOUR_OF_DAY, hour)
                    activity.calendar.set(Calendar.MINUTE, minute)
                    // The presenter derives the end time from the accepted start in the calendar.
                    enquiryActivity.endTime = activity.presenter.formatEndTime(activity.calendar)
                    // Marked as changed when the request is sent, before any reply from the
                    // presenter.
                    activity.dataChanged = true
                    activity.enquiry?.id?.let {
                        activity.presenter.updateActivityTime(
                            it, enquiryActivity,
                            if (activity.presenter.getCaretakerTutorId() == activity.presenter.getCurrentTutorId())
                                -1
                            else
                                activity.presenter.getCaretakerTutorId()
                        )
                    }
                }
            }
        }
        timePickerFragment.show(supportFragmentManager, TimePickerFragment.TAG)
    }

    /**
     * Caretaker rule, shared by every presenter call that takes this argument: with caretaker id
     * 42 and current tutor id 42 it sends -1, and with caretaker 42 and current tutor 7 it sends
     * 42.
     */
    private fun refreshActivities() {
        enquiry?.id?.let {
            presenter.fetchActivities(
                it, if (presenter.getCaretakerTutorId() == presenter.getCurrentTutorId())
                    -1
                else
                    presenter.getCaretakerTutorId()
            )
        }
    }

    /**
     * Builds a new dialog for each tap. The local name shadows the status-sheet field, so that
     * field is left untouched.
     */
    private fun showMarkActivitySheet(enquiryActivity: EnquiryActivity) {
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_mark_activity, null)
        view.findViewById<LinearLayout>(R.id.ll_mark_done)!!.setOnClickListener(
            OnMarkDoneClickListener(
                bottomSheetDialog,
                this,
                enquiryActivity
            )
        )
        view.findViewById<LinearLayout>(R.id.ll_mark_missed)!!.setOnClickListener(
            OnMarkMissedClickListener(
                bottomSheetDialog,
                this,
                enquiryActivity
            )
        )
        view.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener(OnCancelMarkClickListener(bottomSheetDialog))
        bottomSheetDialog.setContentView(view)
        bottomSheetDialog.show()
    }

    private fun setupStatusSheet() {
        bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_update_status, null)
        view.findViewById<RecyclerView>(R.id.rv_statuses)!!.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@EnquiryDetailsActivity)
            // The list shows every status returned by EnquiryStatus.getEnquiryStatuses for this
            // context.
            val statusAdapter = EnquiryStatusAdapter(this@EnquiryDetailsActivity, EnquiryStatus.getEnquiryStatuses(this@EnquiryDetailsActivity))
            statusAdapter.setListener(object : EnquiryStatusAdapter.OnStatusSelectedListener{
                override fun onStatusSelected(status: EnquiryStatus) {
                    // The sheet closes before the request, and the screen changes only when
                    // onStatusUpdated arrives.
                    bottomSheetDialog?.dismiss()
                    enquiry?.id?.let {
                        presenter.updateEnquiryStatus(it, status,
                            if (presenter.getCaretakerTutorId() == presenter.getCurrentTutorId())
                                -1
                            else
                                presenter.getCaretakerTutorId()
                        )
                    }
                }
            })
            adapter = statusAdapter
        }
        view.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { bottomSheetDialog?.dismiss() }
        bottomSheetDialog?.setContentView(view)
    }

    /**
     * Unlike the back button, the up arrow always finishes with RESULT_OK, whatever dataChanged
     * says.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finishWithResult()
                true
            }
            R.id.item_edit -> {
                openEditEnquiry()
                true
            }
            R.id.item_delete -> {
                if (checkCanEdit()) {
                    showDeleteDialog()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showDeleteDialog() {
        val dialog = ConfirmDialogFragment.newInstance(
            getString(R.string.cancel), getString(R.string.delete),
            getString(R.string.delete_enquiry_alert_msg),
            getString(R.string.delete_enquiry_confirmation_msg)
        )
        dialog.setListener(DeleteDialogListener(dialog, this))
        dialog.show(supportFragmentManager, ConfirmDialogFragment.TAG)
    }

    /**
     * On confirm it closes the dialog and asks the presenter to delete the enquiry, using the
     * caretaker rule; cancel only closes the dialog.
     */
    class DeleteDialogListener(
        private val dialog: ConfirmDialogFragment,
        private val activity: EnquiryDetailsActivity
    ) : ConfirmDialogListener {
        override fun onConfirm() {
            dialog.dismiss()
            activity.enquiry?.id?.let {
                activity.presenter.deleteEnquiry(
                    it, if (activity.presenter.getCaretakerTutorId() == activity.presenter.getCurrentTutorId())
                                                            -1
                                                        else
                                                            activity.presenter.getCaretakerTutorId()
                )
            }
        }

        override fun onCancel() {
            dialog.dismiss()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_enquiry_details, menu)
        return true
    }

    /**
     * Returns RESULT_OK only when something changed on this screen; otherwise it returns
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (dataChanged)
            finishWithResult()
        else {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            requestCode == 9055 &&
                    resultCode == Activity.RESULT_OK -> {
                dataChanged = true
                // The parcel returned by the edit screen replaces the whole enquiry before the
                // views are redrawn.
                enquiry = data?.getParcelableExtra("param_enquiry")
                populateViews()
            }
            requestCode == 1234 && resultCode == Activity.RESULT_OK -> {
                // Both name and mobile are required to add the enquiry to batches; without them
                // the user gets a toast and nothing is sent.
                if (enquiry?.name == null || enquiry?.mobile == null)
                    showToast(getString(R.string.not_enough_details))
                else
                    enquiry?.let {
                        presenter.addEnquiryToBatches(
                            it.name,
                            it.mobile,
                            data?.getParcelableArrayListExtra<BatchBaseModel>("param_selected_items"),
                            it.id
                        )
                    }
            }
        }
    }

    /**
     * Opens the multi-select screen with the given batches and the enquiry id; its result comes
     * back under request code 1234.
     */
    override fun onBatchesSelected(batchDetailList: ArrayList<BatchBaseModel>?) {
        val intent = Intent(this, SelectMultiItemActivity::class.java)
            .putParcelableArrayListExtra("param_selectable_list", batchDetailList)
            .putExtra("PARAM_ENQUIRY_ID", enquiry?.id)
        startActivityForResult(intent, 1234)
    }

    /**
     * Used by the up arrow and by back navigation when dataChanged is set, and it always reports
     * RESULT_OK.
     */
    override fun finishWithResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }
}
