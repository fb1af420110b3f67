/*
 * Collects the discount part of a coupon (a flat amount or a percentage with an optional cap, a
 * minimum order value, and a start and end date-time) and passes it as JSON to the CreateCoupon
 * screen. One TextWatcher redraws the currency and percent labels and recomputes submitState after
 * each edit. The submit button reads that state to either flag bad fields or run final checks.
 * Date and time pickers write startTimeMillis, endTimeMillis and calendar, which buildCouponModel
 * later reads. In edit mode the presenter fetches the coupon and populateCoupon fills and locks
 * the form, and percentage coupons wait for presenter validation before navigation.
 */
package co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.data.model.coupon.CouponCreateModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.loginV2.LoginLandingActivity
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListModel
import co.valmera.app.ui.tutor.couponManagement.createCoupon.CreateCoupon
import co.valmera.app.utils.ImageUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import couponcreate.CouponCreateMvpView
import couponcreate.MvpPresenter
import helpers.DateUtils2
import d9.ViewUtils
import g9.DatePickerFragment
import g9.TimePickerFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlin.math.roundToInt

/**
 * Acts as the presenter's view: the presenter answers through onCouponFetched and
 * onPercentageValidated, so inject must run before any presenter call.
 */
class CouponCreateDiscountType : BaseActivity(), CouponCreateMvpView {

    /**
     * Chosen start instant in epoch milliseconds. It defaults to the moment the form opens or is
     * reset, and the end date picker uses it as its minimum date.
     */
    private var startTimeMillis = 0L
    /**
     * Chosen end instant. Once the end field has text, 0 here means the unlimited checkbox is on,
     * and buildCouponModel sends that as the string -1.
     */
    private var endTimeMillis = 0L
    /**
     * Coupon loaded in edit mode, kept so openCreateCoupon can forward it to the next screen.
     */
    private var couponListModel: CouponListModel? = null
    private var isEditMode: Boolean = false
    /**
     * Held in a field so populateCoupon can detach it while ticking the box from code and then
     * reattach it.
     */
    private var checkboxListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * When true, the currency label for a flat amount goes after the number instead of before it.
     */
    private var postfixCurrency = false

    @Inject
    lateinit var presenter: MvpPresenter<CouponCreateMvpView>

    private var couponCreateModel: CouponCreateModel? = null

    /**
     * Must run before anything touches presenter, since the field is lateinit and callbacks only
     * reach this view after onAttach.
     */
    fun inject() {
        getComponent().inject(this)
        presenter.onAttach(this)
    }

    fun setupToolbar() {

        findViewById<Toolbar>(R.id.toolbar)!!.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar)!!)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.create_coupon_code))
    }

    /**
     * Sets how many characters the amount field accepts: 9 for a flat amount, 2 for a percentage,
     * so a percent entry tops out at 99. Setting a filter does not shorten text already in the
     * field, and both UI setters clear the field after calling this.
     */
    fun applyAmountFilter(isFlatDiscount: Boolean) {
        if (isFlatDiscount) {
            findViewById<EditText>(R.id.discountAmount)!!.setFilters(
                    arrayOf<InputFilter>(InputFilter.LengthFilter(9))
            )
        } else {
            findViewById<EditText>(R.id.discountAmount)!!.setFilters(
                    arrayOf<InputFilter>(InputFilter.LengthFilter(2))
            )
        }
    }

    @Inject
    lateinit var datePickerDialogFragment: DatePickerFragment

    /**
     * Info sheet for the minimum order field, built once in setupBottomSheet and shown from the
     * info icon.
     */
    private var bottomSheetDialog: BottomSheetDialog? = null
    /**
     * 0 before the first check, 1 when a required field is empty or zero, 2 when the form may
     * proceed. The button click branches on this value.
     */
    private var submitState = 0
    private var dateFormat: SimpleDateFormat? = null
    private var startDatePicked: Boolean = false
    /**
     * Base for the pickers: holds the chosen start date-time, and the end pickers open relative to
     * it.
     */
    private var calendar = Calendar.getInstance()
    private val gson = Gson()
    /**
     * Copied into the model on build. In edit mode it comes from the loaded coupon, defaulting to
     * true when that value is null.
     */
    private var isActive = true

    /**
     * Shared by all five inputs. onTextChanged updates the labels of whichever field is being
     * edited, and afterTextChanged recomputes the submit state.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            // Both currency labels are refreshed on every keystroke, so they show the data
            // manager's current symbol.
            findViewById<TextView>(R.id.discountAmountSymbol)!!.text = presenter.getDataManager().getCurrencySymbol()
            findViewById<TextView>(R.id.postfixCurrencySymbol)!!.text = presenter.getDataManager().getCurrencySymbol()

            // The changed field is identified by comparing hash codes of the field texts
            if (findViewById<EditText>(R.id.discountAmount)!!.text.hashCode() == s.hashCode()) {
                // Flat amount with text: shows one currency label, placed by postfixCurrency, and
                // hides the percent sign and any error.
                if (!s.isBlank() && findViewById<RadioButton>(R.id.flatDiscount)!!.isChecked) {
                    findViewById<EditText>(R.id.discountAmount)!!.hint = ""

                    if (postfixCurrency) {
                        findViewById<TextView>(R.id.postfixCurrencySymbol)!!.visibility = View.VISIBLE
                    } else {
                        findViewById<TextView>(R.id.discountAmountSymbol)!!.visibility = View.VISIBLE
                    }

                    findViewById<TextView>(R.id.percentageiscountAmountSymbol)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.discountAmountError)!!.visibility = View.GONE
                } else if (!s.isBlank() && findViewById<RadioButton>(R.id.percentageDisc)!!.isChecked) {
                    findViewById<EditText>(R.id.discountAmount)!!.hint = ""
                    findViewById<TextView>(R.id.percentageiscountAmountSymbol)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.discountAmountSymbol)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.postfixCurrencySymbol)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.discountAmountError)!!.visibility = View.GONE
                } else {
                    if (findViewById<RadioButton>(R.id.flatDiscount)!!.isChecked) {
                        findViewById<EditText>(R.id.discountAmount)!!.hint = getString(R.string.enter_discount_amount)
                    } else {
                        findViewById<EditText>(R.id.discountAmount)!!.hint = getString(R.string.enter_percent_discount_amount)
                    }

                    findViewById<TextView>(R.id.percentageiscountAmountSymbol)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.discountAmountSymbol)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.postfixCurrencySymbol)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.discountAmountError)!!.visibility = View.GONE
                }
            } else if (findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.hashCode() == s.hashCode()) {
                if (!s.isBlank()) {
                    findViewById<TextView>(R.id.maximumDiscountUptoSymbol)!!.text = presenter.getDataManager().getCurrencySymbol()
                    findViewById<TextView>(R.id.maximumDiscountUptoSymbol)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.maximumDiscountUptoError)!!.visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.maximumDiscountUptoSymbol)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.maximumDiscountUptoError)!!.visibility = View.GONE
                }
            } else if (findViewById<EditText>(R.id.minOrderValue)!!.text.hashCode() == s.hashCode()) {
                if (!s.isBlank()) {
                    findViewById<TextView>(R.id.minOrderValueSymbol)!!.text = presenter.getDataManager().getCurrencySymbol()
                    findViewById<TextView>(R.id.minOrderValueSymbol)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.minOrderValueError)!!.visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.minOrderValueSymbol)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.minOrderValueError)!!.visibility = View.GONE
                }
            }
        }

        // Runs after every change in any watched field, so the button's look follows the current
        // input.
        override fun afterTextChanged(s: Editable) {
            updateSubmitState()
        }
    }

    fun initDateFormat() {
        // The pattern comes from DateUtils2 and is applied with the device locale.
        dateFormat = SimpleDateFormat(DateUtils2.dateFormat, Locale.getDefault())
    }

    fun setupDateFields() {

        // Prefills the start with the current time. startTimeMillis is set separately because the
        // field text is only for display.
        findViewById<EditText>(R.id.startDateTime)!!.setText(DateUtils2.formatDateTime(Calendar.getInstance().time.time))
        startTimeMillis = System.currentTimeMillis()

        // The end pickers do nothing while the unlimited checkbox is on, so a fixed end cannot
        // silently replace the unlimited setting.
        findViewById<EditText>(R.id.endDateTime)!!.setOnClickListener {
            if (!findViewById<CheckBox>(R.id.checkbox1)!!.isChecked) {
                showEndDatePicker()
            }

        }

        findViewById<ImageView>(R.id.ivEndDateTimePicker)!!.setOnClickListener {
            if (!findViewById<CheckBox>(R.id.checkbox1)!!.isChecked) {
                showEndDatePicker()
            }
        }

        // The field and its icon open the same start picker.
        findViewById<EditText>(R.id.startDateTime)!!.setOnClickListener {
            startDatePicked = true
            showStartDatePicker()
        }

        findViewById<ImageView>(R.id.ivStartDateTimePicker)!!.setOnClickListener {
            startDatePicked = true
            showStartDatePicker()
        }

    }

    fun setupBottomSheet() {

        // Inflated once; the sheet's apply button only dismisses it.
        bottomSheetDialog = BottomSheetDialog(this)
        val sheetView: View = layoutInflater.inflate(R.layout.coupon_bottom_create0, null)
        sheetView.findViewById<Button>(co.valmera.app.R.id.tv_apply)!!.setOnClickListener {
            bottomSheetDialog?.dismiss()
        }
        bottomSheetDialog?.setContentView(sheetView)
    }

    override fun onCouponFetched(couponData: CouponBaseModel?) {

        // A null at any step of data, coupon shows a generic error toast and leaves the form
        // unchanged.
        couponData?.data?.coupon?.let {
            populateCoupon(it)
        } ?: showToastRes(R.string.something_went_wrong)
    }

    /**
     * Reads the form into a fresh CouponCreateModel, which is also kept in couponCreateModel. A
     * branch fills the model only when its radio is checked and the amount, start and end fields
     * all have text; otherwise the model carries only the active flag. An empty minimum order
     * becomes 1, an empty cap becomes -1, and an end of 0 becomes -1. For example, 15 percent with
     * no cap, an unlimited end and a minimum of 200 yields PERCENTAGE, amount 15, maxAmount -1,
     * end -1 and minimum 200.
     */
    fun buildCouponModel(): CouponCreateModel {

        couponCreateModel = CouponCreateModel()

        if (findViewById<RadioButton>(R.id.flatDiscount)!!.isChecked) {
            if (findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim() != ""
                    && findViewById<EditText>(R.id.startDateTime)!!.text.toString().trim() != ""
                    && findViewById<EditText>(R.id.endDateTime)!!.text.toString().trim() != "") {

                couponCreateModel?.setDiscountType("FLAT")
                couponCreateModel?.setCreditMode("DISCOUNT")
                couponCreateModel?.setAmount(findViewById<EditText>(R.id.discountAmount)!!.text.toString().toFloat())
                // Start and end go out as epoch milliseconds in string form.
                couponCreateModel?.setStartDateTime(startTimeMillis.toString())

                // With the end field filled, 0 means the unlimited checkbox set it. -1 is then
                // sent, and populateCoupon reads -1 back as unlimited.
                if (endTimeMillis > 0L) {
                    couponCreateModel?.setEndDateTime(endTimeMillis.toString())
                } else {
                    couponCreateModel?.setEndDateTime("-1")
                }
                if (!findViewById<EditText>(R.id.minOrderValue)!!.text.toString().trim().isBlank()) {
                    couponCreateModel?.setMinimumCartValueAllowed(findViewById<EditText>(R.id.minOrderValue)!!.text.toString().toFloat())
                } else {
                    couponCreateModel?.setMinimumCartValueAllowed(1f)
                }
            }
        }

        if (findViewById<RadioButton>(R.id.percentageDisc)!!.isChecked) {
            if (findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim() != ""
                    && findViewById<EditText>(R.id.startDateTime)!!.text.toString().trim() != ""
                    && findViewById<EditText>(R.id.endDateTime)!!.text.toString().trim() != "") {

                couponCreateModel?.setDiscountType("PERCENTAGE")
                couponCreateModel?.setCreditMode("DISCOUNT")
                couponCreateModel?.setAmount(findViewById<EditText>(R.id.discountAmount)!!.text.toString().toFloat())

                // The cap exists only for percentage coupons. -1 marks no cap, and populateCoupon
                // shows -1 as an empty field.
                if (findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.toString().trim() != "") {
                    couponCreateModel?.setMaxAmount(findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.toString().toFloat())
                } else {
                    couponCreateModel?.setMaxAmount(-1f)
                }

                couponCreateModel?.setStartDateTime(startTimeMillis.toString())

                if (endTimeMillis > 0L) {
                    couponCreateModel?.setEndDateTime(endTimeMillis.toString())
                } else {
                    couponCreateModel?.setEndDateTime("-1")
                }

                if (findViewById<EditText>(R.id.minOrderValue)!!.text.toString().trim() != "") {
                    couponCreateModel?.setMinimumCartValueAllowed(findViewById<EditText>(R.id.minOrderValue)!!.text.toString().toFloat())
                } else {
                    couponCreateModel?.setMinimumCartValueAllowed(1f)
                }
            }
        }

        couponCreateModel?.setActive(isActive)

        return couponCreateModel!!
    }

    /**
     * Sets all four flags, so the view neither takes input nor gains focus or clicks. Edit mode
     * uses it to lock the discount type and amount.
     */
    fun disableView(view: View) {
        view.isEnabled = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.isClickable = false
    }

    /**
     * Fills the form from a loaded coupon. The type UI is set first because setFlatDiscountUi and
     * setPercentageDiscountUi clear every field and reset the start to now. The stored values are
     * written after that, and startTimeMillis and calendar are reassigned at the end, so the
     * reset's current time does not remain. Numbers are shown rounded, so an amount of 12.6
     * displays as 13. A discount type other than the two known ones leaves the radios as they were
     * but still disables them.
     */
    fun populateCoupon(data: CouponListModel) {

        couponListModel = data

        if (data.discountType == "PERCENTAGE") {
            findViewById<RadioButton>(R.id.percentageDisc)!!.isChecked = true
            setPercentageDiscountUi()
        } else if (data.discountType == "FLAT") {
            findViewById<RadioButton>(R.id.flatDiscount)!!.isChecked = true
            setFlatDiscountUi()
        }

        disableView(findViewById<RadioButton>(R.id.percentageDisc)!!)
        disableView(findViewById<RadioButton>(R.id.flatDiscount)!!)

        isActive = data.isActive ?: true

        data.amount?.let {
            findViewById<EditText>(R.id.discountAmount)!!.setText(it.toFloat().roundToInt().toString())
            disableView(findViewById<EditText>(R.id.discountAmount)!!)

            if (findViewById<RadioButton>(R.id.flatDiscount)!!.isChecked) {
                ImageUtils.setTextColors(findViewById<TextView>(R.id.discountAmountSymbol)!!, "#9e9e9e", "#9e9e9e")
            } else {
                ImageUtils.setTextColors(findViewById<TextView>(R.id.percentageiscountAmountSymbol)!!, "#9e9e9e", "#9e9e9e")
            }
        }

        // An absent start falls back to 0, the epoch.
        val startTime = data.startDateTime?.toLong() ?: 0L
        val startCal = Calendar.getInstance()

        startCal.setTimeInMillis(startTime)
        findViewById<EditText>(R.id.startDateTime)!!.setText(DateUtils2.formatDateTime(startCal.time.time))

        val endTime = data.endDateTime?.toLong() ?: 0L

        Log.d("endTime", "check : $endTime")

        // -1 is the unlimited marker written by buildCouponModel. The listener is detached while
        // the box is ticked so its toast does not appear; the text and endTimeMillis are set here
        // by hand instead, and the listener is reattached afterwards.
        if (endTime == -1L) {
            findViewById<CheckBox>(R.id.checkbox1)!!.setOnCheckedChangeListener(null)
            findViewById<CheckBox>(R.id.checkbox1)!!.isChecked = true
            findViewById<EditText>(R.id.endDateTime)!!.setText(getString(R.string.unlimited))
            findViewById<CheckBox>(R.id.checkbox1)!!.setOnCheckedChangeListener(checkboxListener)

            endTimeMillis = 0L
        } else {
            val endCal = Calendar.getInstance()

            endCal.setTimeInMillis(endTime)
            findViewById<EditText>(R.id.endDateTime)!!.setText(DateUtils2.formatDateTime(endCal.time.time))

            // Stored so the submit check compares against the loaded end.
            endTimeMillis = endCal.timeInMillis
        }

        data.minimumCartValueAllowed?.let {

            findViewById<EditText>(R.id.minOrderValue)!!.setText(it.toFloat().roundToInt().toString())
            findViewById<EditText>(R.id.minOrderValue)!!.setSelection(findViewById<EditText>(R.id.minOrderValue)!!.text.toString().length)
        }

        data.maxAmount?.let {

            // A cap of -1 is shown as an empty field, matching what buildCouponModel sends when no
            // cap is entered.
            if (it.toFloat().roundToInt() == -1) {
                findViewById<EditText>(R.id.maximumDiscountUpto)!!.setText("")
            } else {
                findViewById<EditText>(R.id.maximumDiscountUpto)!!.setText(it.toFloat().roundToInt().toString())
                findViewById<EditText>(R.id.maximumDiscountUpto)!!.setSelection(findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.toString().length)
            }
        }

        startTimeMillis = startCal.timeInMillis
        calendar = startCal
    }

    /**
     * Opens a new date picker on the day held in calendar, with startTimeMillis as its minimum
     * date, and hands the chosen day to the time picker, which stores the end. cal starts as now,
     * so its seconds come from the moment of opening; only year, month and day change here, and
     * the time picker sets hour and minute.
     */
    fun showEndDatePicker() {

        datePickerDialogFragment.setTitle(getString(R.string.end_date))

        val cal = Calendar.getInstance()

        val endDatePicker = DatePickerFragment()
        endDatePicker.setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        endDatePicker.setMinDate(startTimeMillis)
        endDatePicker.setOnDateSetListener { year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            dateFormat?.format(cal.time)
            showTimePicker(false, cal)
        }

        endDatePicker.show(supportFragmentManager, DatePickerFragment.TAG)
    }

    /**
     * In edit mode the picker opens on the loaded start and uses it as the minimum; otherwise now
     * is both the default and the minimum. The injected fragment is reused, and its listener is
     * replaced on each open. cal1 starts as now, and only its day changes before the time picker
     * runs.
     */
    fun showStartDatePicker() {

        datePickerDialogFragment.setTitle(getString(R.string.start_date))

        val cal = if (isEditMode) calendar
        else Calendar.getInstance()

        val cal1 = Calendar.getInstance()

        datePickerDialogFragment.setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        datePickerDialogFragment.setMinDate(cal.timeInMillis)
        datePickerDialogFragment.setOnDateSetListener { year, monthOfYear, dayOfMonth ->
            cal1.set(Calendar.YEAR, year)
            cal1.set(Calendar.MONTH, monthOfYear)
            cal1.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            dateFormat?.format(cal1.time)
            showTimePicker(true, cal1)
        }

        datePickerDialogFragment.show(supportFragmentManager, DatePickerFragment.TAG)
    }

    /**
     * Second step of both date flows: applies hour and minute to the chosen day and writes the
     * result to its field and timestamp. A rejected time shows a toast and reopens this picker for
     * the same day, so the user stays in the flow until a valid time is chosen.
     */
    fun showTimePicker(isStartTime: Boolean, selectedDate: Calendar) {

        val timepicker = TimePickerFragment()

        if (isStartTime) {
            timepicker.setTime(selectedDate.get(Calendar.HOUR_OF_DAY), selectedDate.get(Calendar.MINUTE), false)
            timepicker.setOnTimeSetListener { hourofDay, minute ->

                if (!isEditMode && presenter.isBeforeCurrentTime(selectedDate, hourofDay, minute)) {
                    showToast(getString(R.string.start_date_shoule_be_after_current_time))
                    showTimePicker(isStartTime, selectedDate)
                    return@setOnTimeSetListener
                }

                selectedDate.set(Calendar.HOUR_OF_DAY, hourofDay)
                selectedDate.set(Calendar.MINUTE, minute)

                findViewById<EditText>(R.id.startDateTime)!!.setText(DateUtils2.formatDateTime(selectedDate.time.time))
                // calendar now holds the start, which the end pickers use as their base.
                calendar = selectedDate
                findViewById<TextView>(R.id.startDateTimeError)!!.setVisibility(View.GONE)
                startTimeMillis = selectedDate.timeInMillis
            }
        } else {

            // The suggested end time is one minute after the start: a start at 10:30 opens the
            // picker at 10:31.
            val calEnd = Calendar.getInstance()
            calEnd.setTimeInMillis(calendar.timeInMillis + 60000)
            timepicker.setTime(calEnd.get(Calendar.HOUR_OF_DAY), calEnd.get(Calendar.MINUTE), false)
            timepicker.setOnTimeSetListener { hourofDay, minute ->

                if (presenter.isEndBeforeStart(selectedDate, calendar, hourofDay, minute)) {
                    showToast(getString(R.string.end_time_should_after_start))
                    showTimePicker(isStartTime, selectedDate)
                    return@setOnTimeSetListener
                }

                selectedDate.set(Calendar.HOUR_OF_DAY, hourofDay)
                selectedDate.set(Calendar.MINUTE, minute)
                findViewById<EditText>(R.id.endDateTime)!!.setText(DateUtils2.formatDateTime(selectedDate.time.time))
                endTimeMillis = selectedDate.timeInMillis
                findViewById<TextView>(R.id.endDateTimeError)!!.setVisibility(View.GONE)
            }
        }

        timepicker.show(supportFragmentManager, TimePickerFragment.TAG)
    }

    /**
     * Sets submitState and the button background from the current input without disabling the
     * button, so clicks in state 1 still reach the handler that shows field errors. A flat
     * discount needs a nonzero amount and both dates; a percentage needs a nonzero amount, a
     * nonzero cap if one is entered, and both dates. Zero is tested on the parsed integer, so both
     * 0 and 00 count as zero.
     */
    fun updateSubmitState() {

        if (findViewById<RadioButton>(R.id.flatDiscount)!!.isChecked) {
            if (findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim() == ""
                    || findViewById<EditText>(R.id.startDateTime)!!.text.toString().trim() == ""
                    || findViewById<EditText>(R.id.endDateTime)!!.text.toString().trim() == ""
                    || (findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim().length > 0
                            && findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim().toInt() == 0)) {

                submitState = 1
                findViewById<Button>(R.id.button)!!.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_grey)
                return
            }

            if (findViewById<EditText>(R.id.minOrderValue)!!.text.toString().trim() != ""
                    && findViewById<EditText>(R.id.minOrderValue)!!.text.toString().trim().toInt() == 0) {

                submitState = 1
                findViewById<Button>(R.id.button)!!.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_grey)
                return
            }
        }

        if (findViewById<RadioButton>(R.id.percentageDisc)!!.isChecked) {
            if (findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim() == ""
                    || (findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim().length > 0
                            && findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim().toInt() == 0)) {

                submitState = 1
                findViewById<Button>(R.id.button)!!.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_grey)
                return
            }

            // && binds tighter than ||, so this reads as a zero cap, or an empty start, or an
            // empty end.
            if (findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.toString().trim() != ""
                    && findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.toString().trim().toInt() == 0
                    || findViewById<EditText>(R.id.startDateTime)!!.text.toString().trim() == ""
                    || findViewById<EditText>(R.id.endDateTime)!!.text.toString().trim() == "") {

                submitState = 1
                findViewById<Button>(R.id.button)!!.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_grey)

                return
            }
        }

        // Reached when the type checks above passed or when neither radio is checked. An empty
        // minimum passes because buildCouponModel substitutes 1 for it.
        if (findViewById<EditText>(R.id.minOrderValue)!!.text.toString().trim() == ""
                || findViewById<EditText>(R.id.minOrderValue)!!.text.toString().trim().toInt() != 0) {

            submitState = 2
            findViewById<Button>(R.id.button)!!.isEnabled = true
            findViewById<Button>(R.id.button)!!.background = ContextCompat.getDrawable(this, R.drawable.bg_button_click_color_primary)
        } else {
            submitState = 1
            findViewById<Button>(R.id.button)!!.background = ContextCompat.getDrawable(this, R.drawable.bg_rounded_grey)
        }
    }

    /**
     * When this screen is the only activity in its task, back opens LoginLandingActivity and
     * finishes, rather than closing with nothing underneath.
     */
    override fun onBackPressed() {
        if (isTaskRoot()) {
            startActivity(Intent(this, LoginLandingActivity::class.java))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Presenter reply to validatePercentDiscount: true proceeds to the next screen, false shows a
     * snackbar, and null shows a generic error toast.
     */
    override fun onPercentageValidated(isValid: Boolean?) {

        if (isValid != null) {
            if (isValid) {
                openCreateCoupon()
            } else {
                showMessageSnackbar(getString(R.string.invalid_percent_amount))
            }
        } else {
            showToastRes(R.string.something_went_wrong)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: inject comes before any presenter use. The date fields are filled before
        // the TextWatcher is attached, so that first text does not trigger it, and
        // updateSubmitState is then called once by hand.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_create0step)
        inject()

        setupToolbar()

        // The edit flag and coupon code come from intent extras; an absent code is sent to the
        // presenter as an empty string.
        isEditMode = intent.getBooleanExtra("PARAM_EDIT_COUPON", false)

        if (isEditMode) {
            supportActionBar?.setTitle(getString(R.string.edit_coupon_code))
            val couponCode = intent.getStringExtra("PARAM_COUPON_CODE")

            presenter.fetchCouponDetails(couponCode ?: "")
        }

        // Decides on which side of a flat amount the currency label sits.
        postfixCurrency = ViewUtils.isCurrencyPostfix(presenter.getDataManager().getCurrencyPosition())

        setupBottomSheet()
        initDateFormat()
        setupDateFields()

        findViewById<EditText>(R.id.startDateTime)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.endDateTime)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.minOrderValue)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.discountAmount)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.maximumDiscountUpto)!!.addTextChangedListener(textWatcher)

        updateSubmitState()

        // The form starts in flat mode, with the percent-only layout hidden and the 9-character
        // filter on.
        findViewById<LinearLayout>(R.id.percent_layout)!!.visibility = View.GONE

        applyAmountFilter(true)


        // Switching type resets the whole form through the UI setters.
        findViewById<RadioButton>(R.id.flatDiscount)!!.setOnClickListener {

            setFlatDiscountUi()
        }

        findViewById<RadioButton>(R.id.percentageDisc)!!.setOnClickListener {

            setPercentageDiscountUi()
        }

        findViewById<ImageView>(R.id.ivMinimumOrderInfo)!!.setOnClickListener {

            bottomSheetDialog?.show()
        }

        findViewById<LinearLayout>(R.id.discountLL)!!.setOnClickListener {

            findViewById<EditText>(R.id.discountAmount)!!.requestFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Tapping anywhere in the row focuses the amount and opens the keyboard.
            imm.showSoftInput(findViewById<EditText>(R.id.discountAmount)!!, InputMethodManager.SHOW_IMPLICIT)
        }

        // Checked: the end becomes unlimited, endTimeMillis drops to 0 and the end icon is
        // disabled. Unchecked: the end field is emptied, so a date must be picked again. Both
        // paths change the end text, which runs the watcher and recomputes the submit state.
        checkboxListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->

            if (isChecked) {
                findViewById<ImageView>(R.id.ivEndDateTimePicker)!!.isEnabled = false
                findViewById<EditText>(R.id.endDateTime)!!.setText(getString(R.string.unlimited))
                Toast.makeText(this, getString(R.string.validity_set_lifetime), Toast.LENGTH_SHORT).show()
                endTimeMillis = 0L
            } else {
                findViewById<ImageView>(R.id.ivEndDateTimePicker)!!.isEnabled = true
                findViewById<EditText>(R.id.endDateTime)!!.setText("")
            }

            findViewById<TextView>(R.id.endDateTimeError)!!.visibility = View.GONE
        }
        findViewById<CheckBox>(R.id.checkbox1)!!.setOnCheckedChangeListener(checkboxListener)

        // Tapping the label toggles the box, which runs checkboxListener.
        findViewById<TextView>(R.id.tv_checkbox)!!.setOnClickListener {

            findViewById<CheckBox>(R.id.checkbox1)!!.isChecked = !findViewById<CheckBox>(R.id.checkbox1)!!.isChecked
        }

        // In state 1 each field's error is set on its own, so several errors can show at once,
        // followed by a toast. Otherwise a dated end must be strictly after the start; the errors
        // are then cleared, a flat discount goes straight to openCreateCoupon, and a percentage
        // waits for onPercentageValidated.
        findViewById<Button>(R.id.button)!!.setOnClickListener {

            if (submitState == 1) {
                if (findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim() == "") {
                    findViewById<TextView>(R.id.discountAmountError)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.discountAmountError)!!.text = getString(R.string.field_required)
                } else if (findViewById<EditText>(R.id.discountAmount)!!.text.toString().trim().length > 0
                        && findViewById<EditText>(R.id.discountAmount)!!.text.toString().toInt() == 0) {
                    findViewById<TextView>(R.id.discountAmountError)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.discountAmountError)!!.text = getString(R.string.discount_should_greater_than_0)
                } else {
                    findViewById<TextView>(R.id.discountAmountError)!!.visibility = View.GONE
                }

                if (findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.toString().trim() != ""
                        && findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.toString().toInt() == 0) {
                    findViewById<TextView>(R.id.maximumDiscountUptoError)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.maximumDiscountUptoError)!!.text = getString(R.string.max_discount_should_greater_than_0)
                } else {
                    findViewById<TextView>(R.id.maximumDiscountUptoError)!!.visibility = View.GONE
                }

                if (findViewById<EditText>(R.id.startDateTime)!!.text.toString().trim() == "") {
                    findViewById<TextView>(R.id.startDateTimeError)!!.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.startDateTimeError)!!.visibility = View.GONE
                }

                if (findViewById<EditText>(R.id.endDateTime)!!.text.toString().trim() == "") {
                    findViewById<TextView>(R.id.endDateTimeError)!!.visibility = View.VISIBLE
                } else {
                    findViewById<TextView>(R.id.endDateTimeError)!!.visibility = View.GONE
                }

                if (findViewById<EditText>(R.id.minOrderValue)!!.text.toString().trim() != ""
                        && findViewById<EditText>(R.id.minOrderValue)!!.text.toString().toInt() == 0) {
                    findViewById<TextView>(R.id.minOrderValueError)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.minOrderValueError)!!.text = getString(R.string.minimum_order_should_be_greater_0)
                } else {
                    findViewById<TextView>(R.id.minOrderValueError)!!.visibility = View.GONE
                }

                showToast(getString(R.string.enter_all_compulsory_fields))
            } else {

                var valid = true

                // The unlimited text is matched ignoring case and skips the order check, since
                // endTimeMillis is 0 in that case.
                if (!findViewById<EditText>(R.id.endDateTime)!!.text.toString().equals(getString(R.string.unlimited), true)
                        && endTimeMillis <= startTimeMillis) {
                    valid = false
                    showMessageSnackbar(getString(R.string.end_time_should_be_after_start_time))
                }

                if (valid) {

                    findViewById<TextView>(R.id.discountAmountError)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.maximumDiscountUptoError)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.startDateTimeError)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.endDateTimeError)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.minOrderValueError)!!.visibility = View.GONE

                    if (findViewById<RadioButton>(R.id.flatDiscount)!!.isChecked) {
                        openCreateCoupon()
                    } else {
                        // The result arrives through onPercentageValidated.
                        presenter.validatePercentDiscount(findViewById<EditText>(R.id.discountAmount)!!.text.toString().toInt())
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The toolbar's up arrow takes the same path as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Resets the form for a flat amount: clears amount, cap and end, unticks unlimited, and sets
     * the minimum order to 1 and the start to now. If the box was ticked, unticking it runs
     * checkboxListener, and the text changes run the watcher, so the submit state is recomputed.
     */
    fun setFlatDiscountUi() {
        applyAmountFilter(true)
        findViewById<TextView>(R.id.typeOfDiscount)!!.text = getString(R.string.flat_discount_amount)
        findViewById<LinearLayout>(R.id.percent_layout)!!.visibility = View.GONE
        findViewById<EditText>(R.id.discountAmount)!!.text.clear()
        findViewById<EditText>(R.id.discountAmount)!!.hint = getString(R.string.enter_discount_amount)
        findViewById<TextView>(R.id.discountAmountError)!!.visibility = View.GONE
        findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.clear()
        findViewById<TextView>(R.id.maximumDiscountUptoError)!!.visibility = View.GONE
        findViewById<EditText>(R.id.endDateTime)!!.text.clear()
        findViewById<CheckBox>(R.id.checkbox1)!!.isChecked = false
        findViewById<TextView>(R.id.endDateTimeError)!!.visibility = View.GONE
        // 1 is also the value buildCouponModel sends for an empty minimum order.
        findViewById<EditText>(R.id.minOrderValue)!!.setText("1")
        findViewById<EditText>(R.id.minOrderValue)!!.setSelection(1)
        findViewById<EditText>(R.id.minOrderValue)!!.clearFocus()
        findViewById<TextView>(R.id.minOrderValueError)!!.visibility = View.GONE
        findViewById<EditText>(R.id.startDateTime)!!.setText(DateUtils2.formatDateTime(Calendar.getInstance().getTime().getTime()))
        calendar = Calendar.getInstance()
        startTimeMillis = calendar.timeInMillis
    }

    /**
     * Same reset as setFlatDiscountUi, but with the 2-character filter, the percent layout shown,
     * and percent labels and hint.
     */
    fun setPercentageDiscountUi() {
        applyAmountFilter(false)
        findViewById<LinearLayout>(R.id.percent_layout)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.typeOfDiscount)!!.text = getString(R.string.discount_percent)
        findViewById<EditText>(R.id.discountAmount)!!.text.clear()
        findViewById<EditText>(R.id.discountAmount)!!.hint = getString(R.string.enter_discount_percent)
        findViewById<TextView>(R.id.discountAmountError)!!.visibility = View.GONE
        findViewById<EditText>(R.id.maximumDiscountUpto)!!.text.clear()
        findViewById<TextView>(R.id.maximumDiscountUptoError)!!.visibility = View.GONE
        findViewById<EditText>(R.id.endDateTime)!!.text.clear()
        findViewById<CheckBox>(R.id.checkbox1)!!.isChecked = false
        findViewById<TextView>(R.id.endDateTimeError)!!.visibility = View.GONE
        findViewById<EditText>(R.id.minOrderValue)!!.setText("1")
        findViewById<EditText>(R.id.minOrderValue)!!.setSelection(1)
        findViewById<EditText>(R.id.minOrderValue)!!.clearFocus()
        findViewById<TextView>(R.id.minOrderValueError)!!.visibility = View.GONE
        findViewById<EditText>(R.id.startDateTime)!!.setText(DateUtils2.formatDateTime(Calendar.getInstance().getTime().getTime()))
        calendar = Calendar.getInstance()
        startTimeMillis = calendar.timeInMillis
    }

    /**
     * Builds the model at click time and sends it as JSON under PARAM_COUPON_BUNDLE along with the
     * edit flag. In edit mode the loaded coupon also goes out as JSON under PARAM_COUPON_CODE.
     */
    fun openCreateCoupon() {

        val intent = Intent(this@CouponCreateDiscountType, CreateCoupon::class.java)
        val couponCreateModel = buildCouponModel()

        intent.putExtra("PARAM_COUPON_BUNDLE", gson.toJson(couponCreateModel))

        intent.putExtra("PARAM_EDIT_COUPON", isEditMode)
        if (isEditMode) intent.putExtra("PARAM_COUPON_CODE", gson.toJson(couponListModel))
        startActivity(intent)
    }

    companion object
}
