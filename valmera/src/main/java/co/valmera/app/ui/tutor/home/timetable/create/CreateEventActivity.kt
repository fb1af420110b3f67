/*
 * Lets a tutor create an event for one or more batches, or edit an existing event's name and time.
 * onCreate injects and attaches the presenter, and then in edit mode fills the views from intent
 * extras. Batches are fetched through the presenter on the first tap, picked in a multi-select
 * activity and read back in onActivityResult. A date picker chains into a time picker, and both
 * write into one shared calendar. Done validates the name, batch and time, then asks the presenter
 * to create or update. The presenter's success callbacks finish the screen with RESULT_OK, and
 * onDestroy detaches it.
 */
package co.valmera.app.ui.tutor.home.timetable.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemActivity
import g9.DatePickerFragment
import g9.TimePickerFragment
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_create_event.*
import lg.DateUtils
import androidx.core.content.ContextCompat
import yf.CreateEventPresenter
import yf.CreateEventView

class CreateEventActivity : BaseActivity(), CreateEventView {
    /**
     * This holds the event's date and time. It starts at the current moment and is written by the
     * edit-mode parse and by both pickers, then read when Done is tapped.
     */
    private var calendar = Calendar.getInstance()
    /**
     * Stays null until batches are fetched, and in edit mode it is never filled. A non-null list
     * lets the selector reopen without another fetch and is sent along with a new event.
     */
    private var selectedBatches: ArrayList<BatchBaseModel>? = null
    /**
     * Set only in edit mode from PARAM_EVENT_ID, defaulting to 0, and used only by updateEvent.
     */
    private var eventId: Int = 0

    @Inject
    lateinit var presenter: CreateEventPresenter<CreateEventView>

    companion object {
        private const val TAG_SELECT_BATCH_MULTI = 1234
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_event)
        // The presenter must be injected and attached before any click handler can reach it.
        injectDependencies()
        initViews()
    }

    private fun injectDependencies() {
        component.inject(this)
        presenter.onAttach(this)
    }

    private fun initViews() {
        setupToolbar()
        // Edit mode needs all five extras. If any is missing, a toast is shown and the return
        // skips setupClickListeners, so no listeners are attached to the views.
        if(intent.getBooleanExtra("PARAM_IS_UPDATING",false)){
            if(!intent.hasExtra("PARAM_BATCH_NAME") || !intent.hasExtra("PARAM_EVENT_NAME") ||
                    !intent.hasExtra("PARAM_EVENT_DATE") || !intent.hasExtra("PARAM_EVENT_TIME") ||
                    !intent.hasExtra("PARAM_EVENT_ID")){
                showToast(getString(R.string.error_editing))
                return
            }

            // Because the label now shows a batch name instead of the prompt, the batch check in
            // onDoneClicked passes even though selectedBatches stays null.
            tv_select_batch.text = intent.getStringExtra("PARAM_BATCH_NAME")
            tv_select_batch.isClickable = false
            tv_select_batch.setTextColor(ContextCompat.getColor(this, R.color.colorSecondaryText))
            et_event_name.setText(intent.getStringExtra("PARAM_EVENT_NAME"))
            eventId = intent.getIntExtra("PARAM_EVENT_ID",0)
            // The date and time extras are joined with the comma-separated format and parsed as
            // one full date-time. On a parse failure the calendar keeps the current moment and the
            // time label is left unchanged.
            val sdf = SimpleDateFormat(DateUtils.getFullDateTimeFormat(), Locale.getDefault())
            try {
                calendar.time = sdf.parse(String.format(getString(R.string.comma_separated_full_date_time), intent.getStringExtra("PARAM_EVENT_DATE"), intent.getStringExtra("PARAM_EVENT_TIME")))
                tv_select_time.text = DateUtils.getFormattedDateTime(calendar.time.time)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        setupClickListeners()
    }

    private fun setupClickListeners() {
        tv_select_batch.setOnClickListener { onSelectBatchClicked() }
        b_done.setOnClickListener { onDoneClicked() }
        // Tapping the time starts with the date picker, which opens the time picker itself once a
        // date is set.
        tv_select_time.setOnClickListener { showDatePicker()
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(co.valmera.app.R.id.toolbar)!!
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setTitle(R.string.create_event)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

    }

    /**
     * On the first tap the presenter fetches the batches and answers through onBatchesSelected.
     * Later taps reuse the held list, including the selection it came back with.
     */
    fun onSelectBatchClicked() {
        if (selectedBatches != null) {
            openBatchSelector()
        } else {
            presenter.fetchBatches()
        }
    }

    override fun onBatchesSelected(batches: ArrayList<BatchBaseModel>?) {
        selectedBatches = batches
        openBatchSelector()
    }

    private fun openBatchSelector() {
        val intent = Intent(this, SelectMultiItemActivity::class.java)
        intent.putParcelableArrayListExtra("param_selectable_list", selectedBatches)
        startActivityForResult(intent, TAG_SELECT_BATCH_MULTI)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TAG_SELECT_BATCH_MULTI && resultCode == Activity.RESULT_OK && data != null) {
            // The returned list replaces the held one. If the extra is absent, this becomes null,
            // so the next tap fetches again.
            selectedBatches = data.getParcelableArrayListExtra("PARAM_ITEMS")
            tv_select_batch.text = presenter.getSelectedBatchNames(selectedBatches)
        }
    }

    fun onDoneClicked() {
        if(!TextUtils.isEmpty(et_event_name.text)){
            // This blocks only when the label still shows the prompt and no list is held.
            if(tv_select_batch.text.toString() == getString(R.string.select_batch) && selectedBatches == null) {
                showMessageSnackbar(getString(R.string.select_batch_exclamation))
            } else{
                if(tv_select_time.text.toString() != getString(R.string.select_time)){
                    val taskName = et_event_name.text.toString()
                    // Only the year, month, day, hour and minute are ever set by the pickers, so
                    // the seconds are whatever the calendar already held.
                    val date = DateUtils.formatMillis(calendar.time.time, "yyyy-MM-dd HH:mm:ss")
                    // The mode is read again from the intent. An update sends only the event id,
                    // with no batches.
                    if(intent.getBooleanExtra("PARAM_IS_UPDATING",false)){
                        presenter.updateEvent(eventId,date,taskName,cb_send_sms_event.isChecked)
                    } else {
                        presenter.createEvent(taskName,selectedBatches,date,cb_send_sms_event.isChecked)
                    }

                } else {
                    showMessageSnackbar(getString(R.string.select_event_time))
                }
            }
        } else {
            showMessageSnackbar(getString(R.string.name_cannot_be_empty))
        }
    }

    fun showDatePicker() {
        val newFragment = DatePickerFragment()
        newFragment.setDate(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH))
        // The minimum date stops past days from being picked. An earlier time on today is caught
        // in showTimePicker instead.
        newFragment.setMinDate(Calendar.getInstance().timeInMillis)
        newFragment.setOnDateSetListener { year, month, dayOfMonth ->
            calendar.set(Calendar.YEAR,year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            showTimePicker()
        }
        newFragment.show(supportFragmentManager, DatePickerFragment.TAG)
    }

    fun showTimePicker() {
        val newFragment = TimePickerFragment()
        newFragment.setTime(calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE),false)
        newFragment.setOnTimeSetListener { hourOfDay, minute ->
            if(presenter.isTimeInPast(calendar,hourOfDay,minute)) {
                showToast(getString(R.string.event_time_after_current_time))
                showTimePicker()
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
                calendar.set(Calendar.MINUTE, minute)
                tv_select_time.text = DateUtils.getFormattedDateTime(calendar.time.time)
            }
         }
        newFragment.show(supportFragmentManager, TimePickerFragment.TAG)
    }

    override fun onEventCreated(shouldNotify: Boolean, message: Boolean?) {
        showToast(getString(R.string.event_created_successfully))
        // Success is reported to the caller with an empty intent.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun onEventUpdated() {
        showToast(getString(R.string.event_updated_successfully))
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    override fun showNoBatchError() {
        showMessageRes(R.string.select_batch_exclamation)
    }

    override fun onDestroy() {
        // The guard avoids touching a lateinit presenter that was never injected.
        if (::presenter.isInitialized) presenter.onDetach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // The up arrow finishes without setting a result, so the caller gets the default
            // canceled result.
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
