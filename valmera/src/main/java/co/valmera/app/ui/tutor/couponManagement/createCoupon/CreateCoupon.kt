/*
 * Runs a form for creating or editing a coupon, then hands the filled-in model on to the
 * course-details screen. onCreate reads a JSON coupon model and an edit flag from the intent,
 * fills the form from a second JSON coupon in edit mode, and wires text watchers and checkbox
 * listeners that keep the field errors and the submit button in step. In create mode, each coupon
 * code of at least five characters is pushed through an RxJava subject to the presenter, whose
 * onCouponCodeAvailable or onCouponCodeNotAvailable callback sets codeAvailable. updateButtonState
 * records the form's validity in validationState, and onSubmitClick reads it to either open the
 * next screen with buildCouponModel's result or show field errors.
 */
package co.valmera.app.ui.tutor.couponManagement.createCoupon

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import co.valmera.app.R
import co.valmera.app.data.model.coupon.CouponCreateModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponBaseModel
import co.valmera.app.ui.tutor.couponManagement.couponModels.CouponListModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import couponcreate.CouponCreatePresenter
import couponcreate.CouponCreateView
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the presenter's CouponCreateView; the presenter is attached in injectDependencies and
 * reports code availability back through the two callbacks.
 */
class CreateCoupon : BaseActivity(), CouponCreateView {

    /**
     * Filled in injectDependencies, which onCreate runs first, so it is attached before any code
     * can reach checkCouponCode.
     */
    @Inject
    lateinit var presenter: CouponCreatePresenter<CouponCreateView>
    /**
     * Model parsed from PARAM_COUPON_BUNDLE; buildCouponModel writes the form into this same
     * object and casts it to non-null, so the extra must carry a model (Gson parses a null string
     * to null).
     */
    private var couponModel: CouponCreateModel? = null
    /**
     * Coupon shown in edit mode, parsed from PARAM_COUPON_CODE and used only to fill the form.
     */
    private var editingCoupon: CouponListModel? = null
    private var isEditMode: Boolean = false
    /**
     * Holds the object last sent to the course screen; it is the same instance as couponModel.
     */
    private var couponDraft: CouponCreateModel? = null
    private var bottomSheet: BottomSheetDialog? = null
    private var bottomSheetView: View? = null
    /**
     * 0 before the first updateButtonState run, 1 when the form is incomplete, 2 when every rule
     * passes; onSubmitClick opens the next screen only on 2, so a submit before any edit shows
     * errors.
     */
    var validationState: Int = 0
    /**
     * Starts true and stays true in edit mode, where no code check runs; only the presenter
     * callbacks change it, and while it is false updateButtonState keeps the button disabled.
     */
    private var codeAvailable: Boolean = true
    /**
     * Created in setupCodeWatcher only in create mode, so it is null in edit mode and the safe
     * call skips the push.
     */
    private var codeSubject: io.reactivex.subjects.PublishSubject<String>? = null
    private var codeDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Kept as fields so populateForm can detach and reattach them while it sets the checkboxes.
     */
    private var unlimitedListener: CompoundButton.OnCheckedChangeListener? = null
    private var perStudentListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * Keys passed to getSheetTexts to pick which set of info texts the bottom sheet shows.
     */
    private var couponTypeInfoKey = "COUPON_TYPE_INFO"
    private var couponMinimumInfoKey = "COUPON_MINIMUM_INFO"
    /**
     * Shared for reading the intent's JSON extras and for writing the model sent to the next
     * screen.
     */
    private val gson = Gson()

    /**
     * Attached to all four text fields; it works out which field changed by comparing the hash
     * code of each field's current text with the changed text, and after every change re-runs
     * updateButtonState.
     */
    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            when {
                // Example: a name of "Ab" (2 characters) shows the at-least-3 message; "Abc" hides
                // it and resets its text to the required-field message.
                getView<EditText>(R.id.couponName).text.hashCode() == s.hashCode() -> {
                    if (s.length < 3) {
                        getView<TextView>(R.id.couponNameError)?.visibility = View.VISIBLE
                        getView<TextView>(R.id.couponNameError)?.text = getString(R.string.offer_name_atleast_3_char)
                    } else {
                        getView<TextView>(R.id.couponNameError)?.visibility = View.GONE
                        getView<TextView>(R.id.couponNameError)?.text = getString(R.string.field_required)

                    }
                }
                // Typing in a limit field only hides its error; zero and empty values are judged
                // again by updateButtonState and onSubmitClick. The coupon code field has no
                // branch here; its messages come from the code watcher.
                getView<EditText>(R.id.editCodeMaximum).text.hashCode() == s.hashCode() -> {
                    getView<TextView>(R.id.editCodeMaximumError)?.visibility = View.GONE
                }
                getView<EditText>(R.id.editStudentMaximum).text.hashCode() == s.hashCode() -> {
                    getView<TextView>(R.id.editStudentMaximumError)?.visibility = View.GONE
                }
            }
        }

        override fun afterTextChanged(s: Editable) {
            updateButtonState()
        }
    }

    /**
     * This is called back by the presenter after checkCouponCode. It re-checks the form, which
     * re-enables submit, and hides the code error.
     */
    override fun onCouponCodeAvailable(code: String) {
        codeAvailable = true
        getView<ImageView>(R.id.greenTick)?.isVisible = true
        getView<TextView>(R.id.couponCodeError)?.text = getString(R.string.field_required)
        getView<TextView>(R.id.couponCodeError)?.isVisible = false
        updateButtonState()
    }

    /**
     * Marks the code taken: the button is disabled here directly, and because codeAvailable is now
     * false, later updateButtonState runs keep it disabled until an available result arrives.
     */
    override fun onCouponCodeNotAvailable(couponModel: CouponBaseModel) {
        codeAvailable = false
        getView<ImageView>(R.id.greenTick)?.isVisible = false
        getView<TextView>(R.id.couponCodeError)?.text = getString(R.string.coupon_code_not_available)
        getView<TextView>(R.id.couponCodeError)?.isVisible = true
        getView<Button>(R.id.button)?.isEnabled = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_creation)

        // Must run first: it attaches the presenter that the code watcher and the callbacks rely
        // on.
        injectDependencies()
        setupToolbar()
        setupBottomSheet()
        setupIconClicks()
        // Read coupon data from intent
        couponModel = gson.fromJson(intent.getStringExtra(PARAM_COUPON_BUNDLE), CouponCreateModel::class.java)
        isEditMode = intent.getBooleanExtra(PARAM_EDIT_COUPON, false)
        // Edit mode retitles the screen and fills the form before any text watcher or checkbox
        // listener is attached, so populateForm's setText and isChecked calls trigger no handlers
        // and it runs updateButtonState itself.
        if (isEditMode) {
            supportActionBar?.setTitle(getString(R.string.edit_coupon_code))
            editingCoupon = gson.fromJson(intent.getStringExtra(PARAM_COUPON_CODE), CouponListModel::class.java)
            populateForm(editingCoupon)
        }
        // The availability check runs only for new coupons; in edit mode populateForm disables the
        // code field and codeAvailable stays true.
        if (!isEditMode) {
            setupCodeWatcher()
        }

        // The same watcher serves all four fields; couponCode also gets the code watcher in create
        // mode.
        findViewById<EditText>(R.id.couponName)!!.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.couponCode)!!.addTextChangedListener(textWatcher)
        getView<EditText>(R.id.editStudentMaximum)?.addTextChangedListener(textWatcher)
        findViewById<EditText>(R.id.editCodeMaximum)!!.addTextChangedListener(textWatcher)


        // CheckBox listener: Unlimited coupon
        unlimitedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onUnlimitedToggled(isChecked)
        }
        // populateForm runs before these listeners exist, so the checkbox changes it makes never
        // reach onUnlimitedToggled or onPerStudentToggled.
        getView<CheckBox>(R.id.chk_coupon_unlimited)?.setOnCheckedChangeListener(unlimitedListener)

        // Label click for unlimited
        getView<TextView>(R.id.tv_chk_coupon_unlimited)?.setOnClickListener { onUnlimitedLabelClick(it) }

        // CheckBox listener: Per Student coupon
        perStudentListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            onPerStudentToggled(isChecked)
        }
        getView<CheckBox>(R.id.chk_per_student)?.setOnCheckedChangeListener(perStudentListener)

        // Label click for per student
        getView<TextView>(R.id.tv_chk_per_student)?.setOnClickListener { onPerStudentLabelClick(it) }
        getView<Button>(R.id.button)?.setOnClickListener { onSubmitClick(it) }
    }

    /**
     * Fills the injected presenter, then onAttach gives it this view so its results come back
     * through the two callbacks above.
     */
    private fun injectDependencies() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    private fun setupToolbar() {
        getView<Toolbar>(R.id.toolbar)?.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(getView<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(getString(R.string.create_coupon_code))
    }

    /**
     * Sets up the create-mode code pipeline: the watcher cleans each edit and pushes codes of at
     * least five characters into codeSubject, which delivers them on the main thread to
     * onCodeInput.
     */
    private fun setupCodeWatcher() {
        getView<EditText>(R.id.couponCode)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val trimmedText = s.toString().trim()
                val matcherObj = Regex("[^A-Za-z0-9]")
                if (matcherObj.containsMatchIn(trimmedText)) {
                    // Strips anything but ASCII letters and digits; setText re-enters this watcher
                    // with the cleaned text, and the cursor is then moved to the end.
                    getView<EditText>(R.id.couponCode)?.setText(matcherObj.replace(trimmedText, ""))
                    getView<EditText>(R.id.couponCode)?.setSelection(getView<EditText>(R.id.couponCode)!!.text.length)
                }
                // More than four characters matches the five-character minimum used on submit.
                // Example: "SAVE10" is pushed for checking, while "SAVE" shows the length error
                // and hides the tick.
                if (trimmedText.length > 4) {
                    codeSubject?.onNext(trimmedText)
                    getView<TextView>(R.id.couponCodeError)?.text = getString(R.string.field_required)
                    getView<TextView>(R.id.couponCodeError)?.isVisible = false
                } else {
                    getView<TextView>(R.id.couponCodeError)?.text = getString(R.string.coupon_code_atleast_5_char)
                    getView<TextView>(R.id.couponCodeError)?.isVisible = true
                    getView<ImageView>(R.id.greenTick)?.isVisible = false
                }
            }
        })

        codeSubject = io.reactivex.subjects.PublishSubject.create<String>()
        // Each pushed code passes a zero-millisecond debounce and is handed to onCodeInput on the
        // main thread; an error is printed by logError and, as RxJava does after onError, ends the
        // subscription.
        codeDisposable = codeSubject
            ?.debounce(0L, TimeUnit.MILLISECONDS)
            ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            ?.subscribe({ onCodeInput(it) }, { logError(it) })
    }

    /**
     * Only non-blank codes reach the presenter, whose answer comes back through
     * onCouponCodeAvailable or onCouponCodeNotAvailable; a blank code hides the tick and the
     * error.
     */
    private fun onCodeInput(code: String) {
        if (!code.isBlank()) {
            presenter.checkCouponCode(code)
        } else {
            getView<ImageView>(R.id.greenTick)?.visibility = View.GONE
            getView<TextView>(R.id.couponCodeError)?.text = getString(R.string.field_required)
            getView<TextView>(R.id.couponCodeError)?.visibility = View.GONE
        }
    }

    private fun logError(t: Throwable) {
        t.printStackTrace()
    }

    /** Unlimited coupon checkbox toggled */
    private fun onUnlimitedToggled(isChecked: Boolean) {
        // Runs for both states: the per-student field is made editable and the per-student box is
        // cleared first, which fires onPerStudentToggled(false) if it was checked, and all fields
        // lose focus.
        getView<EditText>(R.id.editStudentMaximum)?.isFocusable = true
        getView<EditText>(R.id.editStudentMaximum)?.isFocusableInTouchMode = true
        getView<EditText>(R.id.editStudentMaximum)?.isClickable = true
        getView<CheckBox>(R.id.chk_per_student)?.isChecked = false
        getView<EditText>(R.id.couponName)?.clearFocus()
        getView<EditText>(R.id.couponCode)?.clearFocus()
        getView<EditText>(R.id.editCodeMaximum)?.clearFocus()
        getView<EditText>(R.id.editStudentMaximum)?.clearFocus()

        // Checked: the total field holds the unlimited label, which updateButtonState accepts and
        // buildCouponModel replaces with -1, and is locked; the per-student row appears.
        if (isChecked) {
            getView<EditText>(R.id.editCodeMaximum)?.setText(getString(R.string.unlimited))
            Toast.makeText(this, getString(R.string.usage_set_to_unlimited), Toast.LENGTH_SHORT).show()
            getView<RelativeLayout>(R.id.rl_usage_per_student_checkbox)?.visibility = View.VISIBLE
            getView<CheckBox>(R.id.chk_per_student)?.isChecked = false
            getView<EditText>(R.id.editCodeMaximum)?.isFocusable = false
            getView<EditText>(R.id.editCodeMaximum)?.isFocusableInTouchMode = false
            getView<EditText>(R.id.editCodeMaximum)?.isClickable = false


        } else {
            // Unchecked: the total resets to 1000 and per student to 1, and the per-student row is
            // hidden, so both limits are numbers again and pass the nonzero rule.
            getView<EditText>(R.id.editCodeMaximum)?.setText("1000")
            getView<EditText>(R.id.editCodeMaximum)?.setSelection(getView<EditText>(R.id.editCodeMaximum)!!.text.toString().length)
            getView<RelativeLayout>(R.id.rl_usage_per_student_checkbox)?.visibility = View.GONE
            getView<TextView>(R.id.editStudentMaximumError)?.visibility = View.GONE
            getView<EditText>(R.id.editStudentMaximum)?.setText("1")
            getView<EditText>(R.id.editStudentMaximum)?.setSelection(1)

            getView<EditText>(R.id.editCodeMaximum)?.isFocusable = true
            getView<EditText>(R.id.editCodeMaximum)?.isFocusableInTouchMode = true
            getView<EditText>(R.id.editCodeMaximum)?.isClickable = true


        }
    }

    /** Clicking "Unlimited" label */
    private fun onUnlimitedLabelClick(view: View) {
        // Flips the checkbox, which runs the same listener as tapping the box itself.
        getView<CheckBox>(R.id.chk_coupon_unlimited)?.isChecked = !getView<CheckBox>(R.id.chk_coupon_unlimited)!!.isChecked
    }

    /** CheckBox "Per Student" toggled */
    private fun onPerStudentToggled(isChecked: Boolean) {
        // Checked: the per-student field holds the unlimited label and is locked; unchecked: it
        // resets to 1 and becomes editable again.
        getView<EditText>(R.id.couponName)?.clearFocus()
        getView<EditText>(R.id.couponCode)?.clearFocus()
        getView<EditText>(R.id.editCodeMaximum)?.clearFocus()
        getView<EditText>(R.id.editStudentMaximum)?.clearFocus()
        if (isChecked) {
            getView<EditText>(R.id.editStudentMaximum)?.setText(getString(R.string.unlimited))
            getView<EditText>(R.id.editStudentMaximum)?.isFocusable = false
            getView<EditText>(R.id.editStudentMaximum)?.isFocusableInTouchMode = false
            getView<EditText>(R.id.editStudentMaximum)?.isClickable = false

        } else {
            getView<EditText>(R.id.editStudentMaximum)?.setText("1")
            getView<EditText>(R.id.editStudentMaximum)?.setSelection(1)
            getView<EditText>(R.id.editStudentMaximum)?.isFocusable = true
            getView<EditText>(R.id.editStudentMaximum)?.isFocusableInTouchMode = true
            getView<EditText>(R.id.editStudentMaximum)?.isClickable = true

        }
    }

    /** Clicking "Per Student" label */
    private fun onPerStudentLabelClick(view: View) {
        // Flips the per-student checkbox, so the label tap goes through onPerStudentToggled.
        getView<CheckBox>(R.id.chk_per_student)?.isChecked = !getView<CheckBox>(R.id.chk_per_student)!!.isChecked
    }

    /** Submit button clicked */
    private fun onSubmitClick(view: View) {
        // The code is upper-cased first; this setText runs the text watchers again, and in create
        // mode a code of five or more characters is sent for another availability check.
        getView<EditText>(R.id.couponCode)?.setText(getView<EditText>(R.id.couponCode)?.text.toString().uppercase(Locale.ROOT))
        getView<EditText>(R.id.couponCode)?.setSelection(getView<EditText>(R.id.couponCode)?.text.toString().length)
        // 2 means updateButtonState found every rule met at the last text change.
        if (validationState == 2) {
            // Unlimited limits are skipped because the field then holds the label, not a number.
            if (!getView<CheckBox>(R.id.chk_coupon_unlimited)!!.isChecked && !getView<CheckBox>(R.id.chk_per_student)!!.isChecked && !getView<EditText>(R.id.editCodeMaximum).text.isBlank() && !getView<EditText>(R.id.editStudentMaximum).text.isBlank()) {
                // Example: 10 total uses with 20 per student gives 10 < 20, so the snackbar shows
                // and the next screen does not open; 20 total and 10 per student pass.
                val num1: Int = getView<EditText>(R.id.editCodeMaximum)?.text.toString().toInt()
                val num2: Int = getView<EditText>(R.id.editStudentMaximum)?.text.toString().toInt()

                if (num1 < num2) {
                    showMessageSnackbar(getString(R.string.number_of_times_code_not_greater_than_usage))
                    return
                }
            }

            openCourseDetails()
        } else {
            // Not ready: each field's error is set from its own rule, then a toast is shown
            // whatever the field results.
            if (getView<EditText>(R.id.couponName).text.toString().trim() == "") {
                getView<TextView>(R.id.couponNameError)?.visibility = View.VISIBLE
                getView<TextView>(R.id.couponNameError)?.text = getString(R.string.field_required)
            } else if (getView<EditText>(R.id.couponName).text.toString().trim().length < 3) {
                getView<TextView>(R.id.couponNameError)?.visibility = View.VISIBLE
                getView<TextView>(R.id.couponNameError)?.text = getString(R.string.offer_name_atleast_3_char)
            } else {
                getView<TextView>(R.id.couponNameError)?.visibility = View.GONE
            }

            if (getView<EditText>(R.id.couponCode).text.toString().trim() == "") {
                getView<TextView>(R.id.couponCodeError)?.visibility = View.VISIBLE
                getView<TextView>(R.id.couponCodeError)?.text = getString(R.string.field_required)
            } else if (getView<EditText>(R.id.couponCode).text.toString().trim().length < 5) {
                getView<TextView>(R.id.couponCodeError)?.visibility = View.VISIBLE
                getView<TextView>(R.id.couponCodeError)?.text = getString(R.string.coupon_code_atleast_5_char)
            } else {
                getView<TextView>(R.id.couponCodeError)?.visibility = View.GONE
            }


            // Zero per student is rejected; the unlimited label is skipped before toInt.
            if (getView<EditText>(R.id.editStudentMaximum).text.toString().trim() == "") {
                getView<TextView>(R.id.editStudentMaximumError)?.visibility = View.VISIBLE
                getView<TextView>(R.id.editStudentMaximumError)?.text = getString(R.string.field_required)
            } else if (!getView<EditText>(R.id.editStudentMaximum).text.toString().trim().isBlank()
                && !getView<EditText>(R.id.editStudentMaximum).text.toString().trim().equals(getString(R.string.unlimited), true)
                && getView<EditText>(R.id.editStudentMaximum).text.toString().trim().toInt() == 0
            ) {
                getView<TextView>(R.id.editStudentMaximumError)?.visibility = View.VISIBLE
                getView<TextView>(R.id.editStudentMaximumError)?.text = getString(R.string.usqage_should_not_0)
            } else {
                getView<TextView>(R.id.editStudentMaximumError)?.visibility = View.GONE
            }

            // A total holding the unlimited label leaves its error as it was.
            if (getView<EditText>(R.id.editCodeMaximum).text.toString().trim() == "") {
                getView<TextView>(R.id.editCodeMaximumError)?.visibility = View.VISIBLE
                getView<TextView>(R.id.editCodeMaximumError)?.text = getString(R.string.field_required)
            } else if (!getView<EditText>(R.id.editCodeMaximum).text.toString().trim()
                    .equals(getString(R.string.unlimited), true)
            ) {
                if (!getView<EditText>(R.id.editCodeMaximum).text.toString().trim().isBlank()
                    && getView<EditText>(R.id.editCodeMaximum).text.toString().trim().toInt() == 0
                ) {
                    getView<TextView>(R.id.editCodeMaximumError)?.visibility = View.VISIBLE
                    getView<TextView>(R.id.editCodeMaximumError)?.text =
                        getString(R.string.number_of_times_code_can_be_used_cant_0)
                } else {
                    getView<TextView>(R.id.editCodeMaximumError)?.visibility = View.GONE
                }
            }
            showToast(getString(R.string.enter_all_compulsory_fields))
        }

    }


    /**
     * Both info handlers load the texts for their key into the shared sheet before showing it.
     */
    private fun onCourseSelectionInfoClick(view: View) {
        setSheetTexts(getSheetTexts(couponMinimumInfoKey))
        bottomSheet?.show()
    }

    private fun onCouponTypeInfoClick(view: View) {
        setSheetTexts(getSheetTexts(couponTypeInfoKey))
        bottomSheet?.show()
    }

    private fun onBottomSheetDone(view: View) {
        bottomSheet?.dismiss()
    }


    /**
     * Sets validationState and the button look from the current fields: the code must be
     * available, the trimmed name at least 3 characters, the trimmed code at least 5, and each
     * limit non-empty and either the unlimited label (any case) or a number other than zero.
     * Example: limits "5" and "Unlimited" pass, while "0" or an empty field fail.
     */
    fun updateButtonState() {
        if (codeAvailable && getView<EditText>(R.id.couponName).text.toString().trim().length >= 3
            && getView<EditText>(R.id.couponCode).text.toString().trim().length >= 5
        ) {
            val studentMaximum = getView<EditText>(R.id.editStudentMaximum).text.toString().trim()
            if (studentMaximum != ""
                && (studentMaximum.isBlank()
                        || studentMaximum.equals(getString(R.string.unlimited), true)
                        || studentMaximum.toInt() != 0)
            ) {
                val codeMaximum = getView<EditText>(R.id.editCodeMaximum).text.toString().trim()
                if (codeMaximum != ""
                    && (codeMaximum.isBlank()
                            || codeMaximum.equals(getString(R.string.unlimited), true)
                            || codeMaximum.toInt() != 0)
                ) {
                    // All rules pass: enabled with the primary background; returning here skips
                    // the fallback below.
                    validationState = 2
                    getView<Button>(R.id.button)?.isEnabled = true
                    getView<Button>(R.id.button)?.background = androidx.core.content.ContextCompat.getDrawable(this, R.drawable
                        .bg_button_click_color_primary)
                    return
                }
            }
        }
        // The button stays enabled even when the form is incomplete, unless the code was reported
        // taken. Tapping it in this state shows the field errors instead of moving on.
        validationState = 1
        getView<Button>(R.id.button)?.isEnabled = codeAvailable
        getView<Button>(R.id.button)?.background = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.bg_rounded_grey)
    }

    /**
     * Clears errors, builds the model, and sends it with the edit flag to CouponCourseDetails. The
     * visibility radio and the scope radio select one of four type strings; with exactly one
     * button of each pair checked, one branch starts the screen, and with none of a pair checked
     * nothing starts.
     */
    fun openCourseDetails() {
        clearErrors()
        val intent2 = Intent(this, CouponCourseDetails::class.java)
        couponDraft = buildCouponModel()
        intent2.putExtra(PARAM_COUPON_BUNDLE, gson.toJson(couponDraft)) // full model
        intent2.putExtra(PARAM_EDIT_COUPON, isEditMode)

        if (getView<RadioButton>(R.id.publicCoupon)?.isChecked == true && getView<RadioButton>(
                R.id.assignAll
            )?.isChecked == true) {
            intent2.putExtra(PARAM_COUPON_TYPE, "PUBLIC_STUDENT_ALL_COURSES")
            startActivity(intent2)
        }
        if (getView<RadioButton>(R.id.privateCoupon)?.isChecked == true && getView<RadioButton>(
                R.id.assignAll
            )?.isChecked == true) {
            intent2.putExtra(PARAM_COUPON_TYPE, "PRIVATE_STUDENT_ALL_COURSES")
            startActivity(intent2)
        }

        if (getView<RadioButton>(R.id.publicCoupon)?.isChecked == true && getView<RadioButton>(
                R.id.assignSpecific
            )?.isChecked == true) {
            intent2.putExtra(PARAM_COUPON_TYPE, "PUBLIC_STUDENT_SPECIFIC_COURSES")
            startActivity(intent2)
        }
        if (getView<RadioButton>(R.id.privateCoupon)?.isChecked == true && getView<RadioButton>(
                R.id.assignSpecific
            )?.isChecked == true) {
            intent2.putExtra(PARAM_COUPON_TYPE, "PRIVATE_STUDENT_SPECIFIC_COURSES")
            startActivity(intent2)
        }
    }

    /**
     * Writes the form into the intent's couponModel and returns that same object. A checked public
     * radio gives type PUBLIC for all students; anything else gives PRIVATE. Unlimited boxes store
     * -1, the value populateForm reads back as unlimited; otherwise the field text is parsed, so
     * "50" total and "2" per student give totalLimit 50 and userLimit 2.
     */
    fun buildCouponModel(): CouponCreateModel {
        couponModel?.name = getView<EditText>(R.id.couponName)?.text.toString()
        couponModel?.code = getView<EditText>(R.id.couponCode)?.text.toString()

        when {
            getView<RadioButton>(R.id.publicCoupon)?.isChecked == true -> {
                couponModel?.couponType = "PUBLIC"
                couponModel?.isApplicableToAllStudents = true
            }
            else -> {
                couponModel?.couponType = "PRIVATE"
                couponModel?.isApplicableToAllStudents = false
            }

        }
        // All courses unless the specific-courses radio is checked.
        couponModel?.isApplicableToAllCourses = !getView<RadioButton>(R.id.assignSpecific)?.isChecked!!
        if (getView<CheckBox>(R.id.chk_coupon_unlimited)?.isChecked == true) {
            couponModel?.totalLimit = -1
        } else {
            couponModel?.totalLimit = getView<EditText>(R.id.editCodeMaximum)?.text.toString().toInt()
        }
        if (getView<CheckBox>(R.id.chk_per_student)?.isChecked == true) {
            couponModel?.userLimit = -1
        } else {
            couponModel?.userLimit = getView<EditText>(R.id.editStudentMaximum)?.text.toString().toInt()
        }
        couponModel?.isVisible = getView<Switch>(R.id.toggle)?.isChecked!!
        return couponModel as CouponCreateModel
    }

    /**
     * Locks a view so it cannot be edited, focused or clicked; populateForm uses it for the type
     * radios and the code field.
     */
    fun disableView(view: View) {
        view.isEnabled = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        view.isClickable = false
    }

    /**
     * Fills the form from an existing coupon; a null model leaves the form untouched. The type
     * radios and the code field are disabled, so an edited coupon keeps its type and code, and the
     * tick is shown without an availability check.
     */
    fun populateForm(
        model: CouponListModel?
    ) {
        model?.let { dto ->
            // 1. Type
            when (dto.couponType) {
                "PRIVATE" -> getView<RadioButton>(R.id.privateCoupon)?.isChecked = true
                "PUBLIC" -> getView<RadioButton>(R.id.publicCoupon)?.isChecked = true
            }
            //disable both
            disableView(getView<RadioButton>(R.id.publicCoupon)!!)
            disableView(getView<RadioButton>(R.id.privateCoupon)!!)
            // 2. Basic info
            getView<EditText>(R.id.couponName)?.setText(dto.getName().toString())
            getView<EditText>(R.id.couponName)
                ?.setSelection(getView<EditText>(R.id.couponName)!!.text.toString().length)
            getView<EditText>(R.id.couponCode)?.setText(dto.getCode().toString())
            getView<EditText>(R.id.couponCode)
                ?.setSelection(getView<EditText>(R.id.couponCode)!!.text.toString().length)

            getView<ImageView>(R.id.greenTick)?.visibility = View.VISIBLE
            disableView(getView<EditText>(R.id.couponCode))

            // 3. Assignment scope
            if (dto.isApplicableToAllCourses == true) {
                // A false or null flag selects specific courses.
                getView<RadioButton>(R.id.assignAll)?.isChecked = true
            }
            else {
                getView<RadioButton>(R.id.assignSpecific)?.isChecked = true
            }
            // 4. Limits
            val total = dto.totalLimit ?: 0
            // A missing totalLimit becomes 0, which the form then shows and updateButtonState
            // rejects; -1 means unlimited.
            when {
                total == -1 -> {
                    // Sets the same state as onUnlimitedToggled(true), without its toast or its
                    // per-student reset, with the listener detached while the box is checked.
                    getView<CheckBox>(R.id.chk_coupon_unlimited)
                        ?.setOnCheckedChangeListener(null)
                    getView<CheckBox>(R.id.chk_coupon_unlimited)?.isChecked =
                        true
                    getView<EditText>(R.id.editCodeMaximum)
                        ?.setText(getString(R.string.unlimited))

                    getView<EditText>(R.id.editCodeMaximum)
                        ?.isFocusable = false
                    getView<EditText>(R.id.editCodeMaximum)
                        ?.isFocusableInTouchMode = false
                    getView<EditText>(R.id.editCodeMaximum)
                        ?.isClickable = false

                    getView<RelativeLayout>(R.id.rl_usage_per_student_checkbox)?.visibility =
                        View.VISIBLE
                    getView<CheckBox>(R.id.chk_coupon_unlimited)
                        ?.setOnCheckedChangeListener(unlimitedListener)
                }

                else -> {
                    getView<EditText>(R.id.editCodeMaximum)?.setText(total.toString())
                    getView<EditText>(R.id.editCodeMaximum)
                        ?.setSelection(getView<EditText>(R.id.editCodeMaximum)!!.text.toString().length)
                    // A numeric total hides the per-student row, as unchecking unlimited does.
                    getView<RelativeLayout>(R.id.rl_usage_per_student_checkbox)?.visibility =
                        View.GONE
                }
            }

            // The per-student limit follows the same rules: null becomes 0, and -1 checks the box
            // and locks the field with the unlimited label.
            val per = dto.userLimit ?: 0
            if (per == -1) {
                getView<CheckBox>(R.id.chk_per_student)
                    ?.setOnCheckedChangeListener(null)
                getView<CheckBox>(R.id.chk_per_student)?.isChecked =
                    true
                getView<EditText>(R.id.editStudentMaximum)
                    ?.setText(getString(R.string.unlimited))
                getView<EditText>(R.id.editStudentMaximum)
                    ?.isFocusable = false
                getView<EditText>(R.id.editStudentMaximum)
                    ?.isFocusableInTouchMode = false
                getView<EditText>(R.id.editStudentMaximum)
                    ?.isClickable = false
                getView<CheckBox>(R.id.chk_per_student)
                    ?.setOnCheckedChangeListener(perStudentListener)
            } else {
                getView<EditText>(R.id.editStudentMaximum)
                    ?.setText(per.toString())
                getView<EditText>(R.id.editStudentMaximum)
                    ?.setSelection(getView<EditText>(R.id.editStudentMaximum)!!.text.toString().length)
            }
            // 5. Visibility toggle
            getView<Switch>(R.id.toggle)?.isChecked = dto.isVisible == true

            // Run here because the text watchers are not attached yet when onCreate calls
            // populateForm.
            updateButtonState()
        }
    }

    /**
     * Returns title, main text and sub-text in that order, the order setSheetTexts reads them; an
     * unknown key gives three empty strings.
     */
    fun getSheetTexts(type: String): Array<String> {
        var title = ""
        var text = ""
        var subText = ""
        if (type == couponTypeInfoKey) {
            title = getString(R.string.coupon_code)
            text = getString(R.string.public_coupon_available_for_all_students)
            subText = getString(R.string.private_coupon_available_to_specific)
        } else if (type == couponMinimumInfoKey) {
            title = getString(R.string.coupon_selection_type)
            text = getString(R.string.when_all_courses_selected_available_to_all)
            subText = getString(R.string.any_course_created_in_future)
        }
        return arrayOf(title, text, subText)
    }

    /**
     * Hides every field error before leaving the form; the error texts stay as they were.
     */
    fun clearErrors() {
        getView<TextView>(R.id.couponNameError)?.visibility = View.GONE
        getView<TextView>(R.id.couponCodeError)?.visibility = View.GONE
        getView<TextView>(R.id.editCodeMaximumError)?.visibility = View.GONE
        getView<TextView>(R.id.editStudentMaximumError)?.visibility = View.GONE
    }

    private fun setupIconClicks() {
        getView<ImageView>(R.id.ivCouponType)?.setOnClickListener { onCouponTypeInfoClick(it) }
        getView<ImageView>(R.id.ivCourseSelectionInfo)?.setOnClickListener { onCourseSelectionInfoClick(it) }
    }

    /**
     * Looks the text views up through the sheet view's parent, which exists only after
     * setupBottomSheet has set the view as the dialog's content.
     */
    private fun setSheetTexts(texts: Array<String>) {
        bottomSheetView?.let { view ->
            (view.parent as View).findViewById<TextView>(co.valmera.app.R.id.tvTitle)!!.text = texts.get(0)
            (view.parent as View).findViewById<TextView>(R.id.tvHeading)!!.text = texts.get(1)
            (view.parent as View).findViewById<TextView>(R.id.tvSubHeading)!!.text = texts.get(2)
        }

    }

    /**
     * Builds one dialog reused by both info icons; only its texts change between them.
     */
    private fun setupBottomSheet() {
        bottomSheet = BottomSheetDialog(this)
        bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_coupon_type, null)
        bottomSheet?.setContentView(bottomSheetView!!)
        bottomSheetView?.findViewById<Button>(R.id.tvDone)?.setOnClickListener { onBottomSheetDone(it) }
    }

    override fun onDestroy() {
        // Stops the code subscription so no further code reaches onCodeInput after the activity is
        // destroyed.
        codeDisposable?.takeIf { !it.isDisposed }?.dispose()
        super.onDestroy()
    }

    // Handle home button
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * Property initializers run at construction, so the cache exists before onCreate makes its
     * first lookup; it holds views for the activity's lifetime.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up once and caches it; a missing view fails on lookup
    @Suppress("UNCHECKED_CAST")
    fun <T : View> getView(id: Int): T {
        // Only found views are cached. Because the result is non-null, the ?. calls on getView
        // elsewhere never skip, and the unchecked cast means a wrong type fails at the caller
        // rather than here.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view!! as T
    }

    /**
     * Extra keys: PARAM_COUPON_BUNDLE and PARAM_EDIT_COUPON are read from this screen's intent and
     * written under the same names for CouponCourseDetails, and PARAM_COUPON_TYPE carries the type
     * string.
     */
    companion object {
        private const val PARAM_COUPON_BUNDLE = "PARAM_COUPON_BUNDLE"
        private const val PARAM_EDIT_COUPON = "PARAM_EDIT_COUPON"
        private const val PARAM_COUPON_CODE = "PARAM_COUPON_CODE"
        private const val PARAM_COUPON_TYPE = "PARAM_COUPON_TYPE"
    }

}
