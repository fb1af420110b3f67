/*
 * Shows one coupon's details and lets the tutor edit its limits, change its active status, delete
 * it and share it. onCreate reads the coupon code from the intent and asks the presenter to load
 * it. The presenter calls back onCouponDetailsLoaded, which fills the views and sets the status,
 * type and usage-limit fields that the click handlers read later. Each edit bottom sheet checks
 * its input against the values currently on screen and calls a presenter update method.
 * onUsageUpdated and onCouponStatusUpdated then close the matching sheet where there is one, show
 * a toast and reload the details, so the screen reflects the server after every change.
 */
package co.valmera.app.ui.tutor.couponManagement.coupondetails

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.tutor.couponManagement.couponCourseDetails.CouponCourseDetails
import co.valmera.app.ui.tutor.couponManagement.couponCreationDiscountType.CouponCreateDiscountType
import co.valmera.app.ui.tutor.couponManagement.couponHistory.CouponHistory
import co.valmera.app.ui.tutor.couponManagement.couponListing.CouponListing
import co.valmera.app.ui.tutor.couponManagement.couponSelectedCourses.CouponSelectedCourses
import co.valmera.app.ui.tutor.couponManagement.couponStudentDetails.CouponStudentDetails
import co.valmera.app.ui.tutor.couponManagement.couponStudentSelection.CouponStudentSelection
import co.valmera.app.ui.tutor.couponManagement.couponUsageDetails.CouponUsageDetails
import co.valmera.app.utils.EntityTypeMapper
import co.valmera.app.utils.ImageUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import extensions.isTrue
import dialogs.ConfirmDialog
import config.AppConfig
import jd.CouponDetailsResponse
import jd.CouponResponse
import kotlinx.android.synthetic.main.coupon_details.*
import lg.DateUtils
import lg.Logger
import pd.CouponDetailsView
import pd.MvpPresenter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class CouponDetails : BaseActivity(), CouponDetailsView {

    /**
     * Set from the launching or new intent; sent with every load, update, delete and share call.
     */
    private var couponCode: String? = null
    /**
     * Either "Public" or "Private" once details load, and null before that; it picks which student
     * screen opens.
     */
    private var couponType: String? = null
    /**
     * Either "All" or "Few", taken from the assigned-courses count; it picks which course screen
     * opens.
     */
    private var usageLimitType: String? = null
    /**
     * The three sheet fields each hold the most recently built sheet, so onUsageUpdated can
     * dismiss the one that produced the update.
     */
    private var overallUsageSheet: BottomSheetDialog? = null
    /**
     * Null until the first load. The delete click does nothing while this is null, and the
     * activate toggle treats null like inactive.
     */
    private var isActive: Boolean? = null
    private var usagePerStudentSheet: BottomSheetDialog? = null
    private var minOrderValueSheet: BottomSheetDialog? = null
    /**
     * Display amount from the loaded details, shown in the edit sheets and passed to the share
     * call.
     */
    private var amount: String? = null
    private var minOrderValue: String? = null
    private var isExpired: Boolean? = null
    /**
     * Read once per intent with a default of false; it controls the Edit menu item, the edit
     * sheets and which action rows are shown.
     */
    private var isEditable: Boolean = false
    private var isComingSoon: Boolean? = null
    private var isInactive: Boolean? = null

    @Inject
    lateinit var presenter: MvpPresenter<CouponDetailsView>

    /**
     * Always opens the coupon listing and finishes, rather than returning to whatever screen
     * launched this one.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, CouponListing::class.java))
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.coupon_details)
        // Must run before any presenter call, because the presenter is injected and attached to
        // this view here.
        injectDependencies()
        setupToolbar()
        couponCode = intent.getStringExtra("PARAM_COUPON_CODE")
        isEditable = intent.getBooleanExtra("PARAM_IS_EDITABLE", false)

        // The result arrives asynchronously in onCouponDetailsLoaded; until then every status
        // field below is null.
        presenter.loadCouponDetails(couponCode)

        tv_viewHistory.setOnClickListener {
            val intent = Intent(this, CouponHistory::class.java)
            intent.putExtra("PARAM_COUPON_CODE", couponCode)
            startActivity(intent)
        }
        // Reads the presenter's organization details, so it depends on injection having already
        // run.
        updateShareButton()
        ll_makeInactive.setOnClickListener {
            // When isActive is still null, this falls to the activation path, the same as for an
            // inactive coupon.
            if (isActive == true) {
                showActivateDialog(false)
            } else {
                showActivateDialog(true)
            }
        }

        ll_shareCoupon.setOnClickListener {
            showToast(getString(R.string.coming_soon))
        }

        ll_shareWhatsapp.setOnClickListener {
            shareCoupon()
        }

        tv_usageTillDate.setOnClickListener {
            val intent = Intent(this, CouponUsageDetails::class.java)
            intent.putExtra("PARAM_COUPON_CODE", couponCode)
            startActivity(intent)
        }

        // Before details load, couponType is null, so the private-coupon student screen opens.
        tv_total_students.setOnClickListener {
            if (couponType == "Public") {
                val intent = Intent(this, CouponStudentSelection::class.java)
                intent.putExtra("COUPON_DETAILS_SCREEN", true)
                startActivity(intent)
            } else {
                val intent = Intent(this, CouponStudentDetails::class.java)
                intent.putExtra("PARAM_COUPON_CODE", couponCode)
                intent.putExtra("PARAM_IS_EDITABLE", isEditable)
                startActivity(intent)
            }
        }

        ll_assignedcourses.setOnClickListener {
            // A null usageLimitType also takes the selected-courses branch.
            if (usageLimitType == "All") {
                val intent = Intent(this, CouponCourseDetails::class.java)
                intent.putExtra("PARAM_COUPON_TYPE", "COUPON_DETAILS_SCREEN")
                intent.putExtra("PARAM_MINIMUM_CART_VALUE", minOrderValue)
                startActivity(intent)
            } else {
                val intent = Intent(this, CouponSelectedCourses::class.java)
                intent.putExtra("PARAM_COUPON_CODE", couponCode)
                intent.putExtra("PARAM_IS_EDITABLE", isEditable)
                startActivity(intent)
            }
        }

        // All three limit rows open their sheet only for editable coupons and otherwise show the
        // coupon_created_by_other_tutor message.
        ll_minimumOrderValue.setOnClickListener {
            if (isEditable) {
                showMinOrderSheet(amount)
                minOrderValueSheet?.show()
            } else {
                showToast(getString(R.string.coupon_created_by_other_tutor))
            }
        }

        usagePerStudent.setOnClickListener {
            if (isEditable) {
                showUsagePerStudentSheet(amount)
                usagePerStudentSheet?.show()
            } else {
                showToast(getString(R.string.coupon_created_by_other_tutor))
            }
        }

        couponUsageLimit.setOnClickListener {
            if (isEditable) {
                showOverallUsageSheet(amount)
                overallUsageSheet?.show()
            } else {
                showToast(getString(R.string.coupon_created_by_other_tutor))
            }
        }

        deleteLayout.setOnClickListener {
            // An active coupon only gets an explanatory dialog; any other loaded status gets a
            // delete confirmation; nothing happens before the first load.
            isActive?.let {
                if (it) {
                    showCannotDeleteDialog()
                } else {
                    showDeleteDialog()
                }
            }
        }

    }

    /**
     * When isTrue holds for the organization's isGenericShare flag, the share button gets the
     * primary background, generic label and icon; otherwise it gets WhatsApp styling.
     */
    private fun updateShareButton() {
        if (presenter.organizationDetails?.isGenericShare.isTrue()) {
            ll_shareWhatsapp.background = ContextCompat.getDrawable(this, R.drawable.bg_btn_primary)
            tv_share_whatsapp.text = getString(R.string.share_this_coupon)
            ivShareIcon.setImageResource(R.drawable.ic_generic_share)
        } else {
            ll_shareWhatsapp.background =
                ContextCompat.getDrawable(this, R.drawable.bg_btn_share_whatsapp)
            tv_share_whatsapp.text = getString(R.string.share_on_whatsapp)
            ivShareIcon.setImageResource(R.drawable.ic_whatsapp_outline)
        }

    }

    private fun shareCoupon() {
        val appName = getString(R.string.app_name)
        val orgCode = AppConfig.getOrgCode()
        val appUrl =
            "http://" + getString(R.string.deeplink_base_url_org) + "/app/store?orgCode=" + orgCode
        EntityTypeMapper.getInstance().share(
            this,
            "$appName App : $appUrl",
            amount,
            couponCode,
            presenter.organizationDetails?.isGenericShare ?: 0
        )
    }

    /**
     * Builds a new sheet on every call and stores it in minOrderValueSheet; the caller then shows
     * it.
     */
    private fun showMinOrderSheet(amount: String?) {
        minOrderValueSheet = BottomSheetDialog(this)
        val minOrderValueSheetview: View =
            layoutInflater.inflate(R.layout.coupon_botomsheet_edit_minimumordervalue, null)
        minOrderValueSheet?.setContentView(minOrderValueSheetview)
        // Setting the peek height to the full display height opens the sheet fully expanded
        // instead of partly collapsed.
        minOrderValueSheet?.behavior?.let {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            it.setPeekHeight(displayMetrics.heightPixels, false)
        }
        val etValue = minOrderValueSheetview.findViewById<EditText>(R.id.value)!!
        val coupon_amount = minOrderValueSheetview.findViewById<TextView>(R.id.amount)!!
        val particular_coupon_code = minOrderValueSheetview.findViewById<TextView>(R.id.couponCode)!!
        val saveButton = minOrderValueSheetview.findViewById<Button>(R.id.tvSave)!!
        coupon_amount.text = amount
        particular_coupon_code.text = couponCode
        // The field is prefilled with the value currently displayed on the details screen, and the
        // cursor is placed after it.
        etValue.setText(number_minimumOrderValue.text.toString())
        etValue.setSelection(etValue.text.length)

        saveButton.setOnClickListener {
            if (!etValue.text.toString().trim().isBlank()) {
                // The value is parsed once as a Float, and only its sign is passed to the zero
                // check, so fractional amounts are accepted and sent as entered.
                val minOrder = etValue.text.toString().toFloat()
                // For example, "0.5" has signum 1.0, which becomes 1 and passes; "0" has signum 0,
                // which becomes 0 and is rejected with a toast.
                if (validateMinOrder(Math.signum(minOrder).toInt())) {
                    presenter.updateMinOrderValue(couponCode, minOrder)
                }
            } else {
                showToast(getString(R.string.min_order_value_not_be_empty))
            }

        }
        val minorderValueClose = minOrderValueSheetview.findViewById<ImageView>(R.id.tvCross)!!
        minorderValueClose.setOnClickListener {
            minOrderValueSheet?.dismiss()
        }
    }

    /**
     * Receives only the sign of the entered value, so the only case it rejects is zero.
     */
    private fun validateMinOrder(value: Int): Boolean {
        if (value == 0) {
            showToast(getString(R.string.min_order_value_not_0))
            return false

        }
        return true

    }


    /**
     * Builds the per-student usage sheet. The unlimited checkbox and the text field stay in step,
     * and saving checks the value against the overall usage limit shown on screen.
     */
    private fun showUsagePerStudentSheet(amount: String?) {
        usagePerStudentSheet = BottomSheetDialog(this)
        val usagePerStudentSheetview: View =
            layoutInflater.inflate(R.layout.coupon_botomsheet_edit_usageperstudent, null)
        usagePerStudentSheet?.setContentView(usagePerStudentSheetview)
        usagePerStudentSheet?.behavior?.let {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            it.setPeekHeight(displayMetrics.heightPixels, false)
        }
        val saveButton = usagePerStudentSheetview.findViewById<Button>(R.id.tvSave)!!
        val etValue = usagePerStudentSheetview.findViewById<EditText>(R.id.value)!!
        val coupon_amount = usagePerStudentSheetview.findViewById<TextView>(R.id.amount)!!
        val particular_coupon_code = usagePerStudentSheetview.findViewById<TextView>(R.id.couponCode)!!
        val unlimitedCheckbox =
            usagePerStudentSheetview.findViewById<CheckBox>(R.id.unlimitedCheckbox)!!
        val tv_unlimitedd = usagePerStudentSheetview.findViewById<TextView>(R.id.tvUnlimited)!!
        coupon_amount.text = amount
        particular_coupon_code.text = couponCode
        // A displayed value matching no_limit, ignoring case, starts the sheet in unlimited mode.
        // The checkbox is set before its listener is attached at the line below, so prefilling
        // does not trigger that listener.
        when {
            number_usagePerStudent.text.toString().equals(
                getString(R.string.no_limit),
                true
            ) -> {
                etValue.setText(getString(R.string.unlimited_in_coupon))
                disableView(etValue)
                unlimitedCheckbox.isChecked = true
            }

            else -> {
                etValue.setText(number_usagePerStudent.text.toString())
                enableView(etValue)
            }
        }
        // Tapping the label flips the checkbox, which fires the checked-change listener and
        // updates the field.
        tv_unlimitedd.setOnClickListener {
            unlimitedCheckbox.isChecked = !unlimitedCheckbox.isChecked
        }
        etValue.setSelection(etValue.text.length)
        unlimitedCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                etValue.setText(getString(R.string.unlimited_in_coupon))
                disableView(etValue)
            } else {
                // Unchecking clears the unlimited text so the user types a fresh number.
                etValue.setText("")
                enableView(etValue)
            }
        }
        saveButton.setOnClickListener {
            if (!unlimitedCheckbox.isChecked) {
                if (!etValue.text.toString().trim().equals("")) {
                    // Non-zero values that pass validation are sent as the new per-student limit.
                    if (validateUsagePerStudent(etValue.text.toString().toInt())) {
                        presenter.updatePerStudentUsage(couponCode, etValue.text.toString().toInt())
                    }
                } else {
                    showToast(getString(R.string.usage_per_student_should_not_empty))
                }

            } else {
                // Unlimited per-student usage is accepted only while the overall usage limit also
                // shows no limit; it is then sent as -1.
                if (number_couponUsageLimit.text.toString().trim().equals(
                        getString(R.string.no_limit),
                        true
                    )
                ) {
                    presenter.updatePerStudentUsage(couponCode, -1)
                } else {
                    showToast(getString(R.string.usage_per_student_should_not_be_greater_than_coupon_usage))
                }
            }


        }
        val usagePerStudentClose = usagePerStudentSheetview.findViewById<ImageView>(R.id.tvCross)!!
        usagePerStudentClose.setOnClickListener {
            usagePerStudentSheet?.dismiss()
        }
    }

    /**
     * Rejects zero. Any other value passes when the overall limit shows no limit. Otherwise the
     * value must not exceed the displayed overall limit: with an overall limit of 10, 5 passes and
     * 12 is rejected.
     */
    private fun validateUsagePerStudent(value: Int): Boolean {
        if (value == 0) {
            showToast(getString(R.string.usqage_should_not_0))
            return false
        }
        // This check comes before the toInt below, so the no_limit text is never parsed as a
        // number.
        if (number_couponUsageLimit.text.toString().trim().equals(
                getString(R.string.no_limit),
                true
            )
        )
            return true
        if (number_couponUsageLimit.text.toString().toInt() < value) {
            showToastRes(R.string.usage_per_student_should_not_be_greater_than_coupon_usage)
            return false
        }
        return true

    }

    /**
     * Builds the overall usage sheet in the same way as the per-student sheet, but its save path
     * checks against the displayed per-student limit instead.
     */
    private fun showOverallUsageSheet(amount: String?) {
        overallUsageSheet = BottomSheetDialog(this)
        val overallUsageView: View =
            layoutInflater.inflate(R.layout.coupon_bottomsheet_editoverallusage, null)
        overallUsageSheet?.setContentView(overallUsageView)
        overallUsageSheet?.behavior?.let {
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            it.setPeekHeight(displayMetrics.heightPixels, false)
        }
        val saveButton = overallUsageView.findViewById<Button>(R.id.tvSave)!!
        val etValue = overallUsageView.findViewById<EditText>(R.id.value)!!
        val coupon_amount = overallUsageView.findViewById<TextView>(R.id.amount)!!
        val particular_coupon_code = overallUsageView.findViewById<TextView>(R.id.couponCode)!!
        val unlimitedCheckbox = overallUsageView.findViewById<CheckBox>(R.id.unlimitedCheckbox)!!
        val tv_unlimitedd = overallUsageView.findViewById<TextView>(R.id.tvUnlimited)!!

        // Prefills from the displayed overall limit. A no_limit value starts checked and disabled,
        // and the checkbox is set before its listener is attached.
        when {
            number_couponUsageLimit.text.toString().equals(
                getString(R.string.no_limit),
                true
            ) -> {
                etValue.setText(getString(R.string.unlimited_in_coupon))
                disableView(etValue)
                unlimitedCheckbox.isChecked = true
            }

            else -> {
                etValue.setText(number_couponUsageLimit.text.toString())
                enableView(etValue)
            }
        }
        etValue.setSelection(etValue.text.length)
        tv_unlimitedd.setOnClickListener {
            unlimitedCheckbox.isChecked = !unlimitedCheckbox.isChecked
        }
        unlimitedCheckbox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                etValue.setText(getString(R.string.unlimited_in_coupon))
                disableView(etValue)
            } else {
                etValue.setText("")
                enableView(etValue)
            }
        }
        coupon_amount.setText(amount)
        particular_coupon_code.setText(couponCode)
        saveButton.setOnClickListener {
            if (!unlimitedCheckbox.isChecked) {
                if (!etValue.text.toString().trim().equals("")) {
                    if (validateUsageLimit(etValue.text.toString().toInt())) {
                        presenter.updateOverallUsage(
                            couponCode,
                            etValue.text.toString().toInt()
                        )
                    }
                } else {
                    showToast(getString(R.string.coupon_usage_minit_should_not_empty))
                }

            } else {
                // Choosing unlimited overall usage skips validation and sends -1.
                presenter.updateOverallUsage(couponCode, -1)
            }


        }
        val overallUsageClose = overallUsageView.findViewById<ImageView>(R.id.tvCross)!!
        overallUsageClose.setOnClickListener {
            overallUsageSheet?.dismiss()
        }
    }


    /**
     * Any finite overall limit is refused while per-student usage shows no limit. Zero is refused.
     * Otherwise the value must be at least the per-student limit: with a per-student limit of 3,
     * an overall limit of 2 is rejected and 5 passes.
     */
    private fun validateUsageLimit(value: Int): Boolean {
        if (number_usagePerStudent.text.toString().trim().equals(
                getString(R.string.no_limit),
                true
            )
        ) {
            showToast(getString(R.string.coupon_usage_limit_not_be_lesser_than_usage_per_student))
            return false
        }
        if (value == 0) {
            showToast(getString(R.string.coupon_usage_not_be_0))
            return false
        }
        // Reached only when the per-student text is not no_limit, so that text is parsed as a
        // number here.
        if (number_usagePerStudent.text.toString().toInt() > value) {
            showToastRes(R.string.coupon_usage_limit_not_be_lesser_than_usage_per_student)
            return false
        }
        return true
    }

    /**
     * Clearing all four flags stops the field from taking focus, touch or typing while unlimited
     * is selected.
     */
    private fun disableView(etUsageValue: View) {
        etUsageValue.isEnabled = false
        etUsageValue.isFocusable = false
        etUsageValue.isFocusableInTouchMode = false
        etUsageValue.isClickable = false
    }

    private fun enableView(etUsageValue: View) {
        etUsageValue.isEnabled = true
        etUsageValue.isFocusable = true
        etUsageValue.isFocusableInTouchMode = true
        etUsageValue.isClickable = true
    }

    /**
     * Handles a new intent delivered to an existing instance: it rereads the code and edit flag
     * and reloads, so the screen switches to the new coupon.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        couponCode = intent?.getStringExtra("PARAM_COUPON_CODE")
        isEditable = intent?.getBooleanExtra("PARAM_IS_EDITABLE", false) ?: false
        presenter.loadCouponDetails(couponCode)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_single_option, menu)
        menu.findItem(R.id.option_1).title = getString(R.string.edit)
        return true
    }

    /**
     * Home goes through onBackPressed, so it also lands on the listing. Edit opens the
     * discount-type screen in edit mode for the current code.
     */
    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            R.id.option_1 -> {
                val intent = Intent(this, CouponCreateDiscountType::class.java)
                intent.putExtra("PARAM_EDIT_COUPON", true)
                intent.putExtra("PARAM_COUPON_CODE", couponCode)
                startActivity(intent)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Hides the Edit action for coupons the current tutor cannot edit.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.option_1)?.isVisible = isEditable
        return true
    }

    /**
     * Ignores a null response completely. Otherwise it records the amount, status flags, course
     * scope and coupon type, then fills the labels and counts.
     */
    override fun onCouponDetailsLoaded(couponDetailsResponse: CouponDetailsResponse?) {
        if (couponDetailsResponse != null) {
            amount = couponDetailsResponse.data?.amount
            // The exhausted-usage banner is shown with the server's text and colour only when that
            // block is present; otherwise it is hidden.
            couponDetailsResponse.data?.usageExhausted?.let {
                findViewById<TextView>(R.id.usageExhaustedLayout)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.usageExhaustedLayout)!!.text = it.text
                ImageUtils.setTextColor(
                    findViewById(R.id.usageExhaustedLayout),
                    it.color,
                    "#000000"
                )
            } ?: kotlin.run {
                findViewById<TextView>(R.id.usageExhaustedLayout)!!.visibility = View.GONE
            }
            couponDetailsResponse.data?.prepare()
            couponDetailsResponse.data?.notifyChanged()
            findViewById<TextView>(R.id.couponCreatedBy)!!.text =
                couponDetailsResponse.data?.createdBy
            findViewById<TextView>(R.id.amountLabel)!!.text = couponDetailsResponse.data?.amount
            findViewById<TextView>(R.id.studentType)!!.text =
                couponDetailsResponse.data?.couponType?.typeToShow
            ImageUtils.setTextColor(
                findViewById<TextView>(R.id.studentType)!!,
                couponDetailsResponse.data?.couponType?.color,
                "#99000000"
            )
            findViewById<TextView>(R.id.couponStatus)!!.text =
                couponDetailsResponse.data?.couponStatus?.textToShow
            // Tints the status badge with the server colour, or with the fixed fallback colour
            // when no colour is given.
            ImageUtils.tintDrawable(
                findViewById<LinearLayout>(R.id.llLabel_couponStatus)!!.getBackground(),
                Color.parseColor(
                    couponDetailsResponse.data?.couponStatus?.color ?: "#52B062"
                )
            )
            findViewById<TextView>(R.id.couponName)!!.text = couponDetailsResponse.data?.couponName
            findViewById<TextView>(R.id.titleCouponCode)!!.text =
                "${couponDetailsResponse.data?.couponCode?.text} : "
            findViewById<TextView>(R.id.couponCode)!!.text =
                couponDetailsResponse.data?.couponCode?.value
            isActive =
                couponDetailsResponse.data?.couponStatus?.type == getString(R.string.active_caps)
            // Expired and exhausted statuses both count as expired, so both get the same set of
            // hidden actions.
            isExpired =
                couponDetailsResponse.data?.couponStatus?.type == getString(R.string.expired_caps) || couponDetailsResponse.data?.couponStatus?.type == getString(
                    R.string.exhausted_caps
                )
            isComingSoon =
                couponDetailsResponse.data?.couponStatus?.type == getString(R.string.coming_soon_caps)
            isInactive =
                couponDetailsResponse.data?.couponStatus?.type == getString(R.string.inactive_caps)
            // Null or any other value gives "Few", so only an explicit All or ALL selects the
            // all-courses screen.
            usageLimitType = if (couponDetailsResponse.data?.counts?.get(2)?.value == "All" || couponDetailsResponse.data?.counts?.get(2)?.value == "ALL") {
                "All"
            } else {
                "Few"
            }
            // Case-insensitive, so "private" also counts as Private. A null type becomes the
            // string "null" and so counts as Public.
            couponType =
                if (couponDetailsResponse.data?.couponType?.type.toString().equals(
                        "Private",
                        true
                    )
                ) {
                    "Private"
                } else {
                    "Public"
                }
            // Each of the four status blocks changes visibility only for its own status. A status
            // that matches none of them leaves the views as the layout or the previous load left
            // them.
            if (isExpired == true) {
                if (isEditable) {
                    deleteLayout.visibility = View.VISIBLE
                } else {
                    deleteLayout.visibility = View.GONE
                }
                ll_makeInactive.visibility = View.GONE
                ll_shareWhatsapp.visibility = View.GONE
                bottom_shareWhatsapp.visibility = View.GONE
                ll_shareCoupon.visibility = View.GONE

            }
            if (isComingSoon == true) {
                if (isEditable) {
                    deleteLayout.visibility = View.VISIBLE
                } else {
                    deleteLayout.visibility = View.GONE
                }
                ll_makeInactive.visibility = View.GONE
                ll_shareWhatsapp.visibility = View.GONE
                bottom_shareWhatsapp.visibility = View.GONE
                ll_shareCoupon.visibility = View.GONE
            }
            // Active coupons always show WhatsApp sharing. Only editable ones get the
            // make-inactive toggle and the delete row.
            if (isActive == true) {
                if (isEditable) {
                    val drawable = Logger.getDrawable(R.drawable.make_inactive, this)
                    ll_makeInactive.visibility = View.VISIBLE
                    iv_makeinactive.background = drawable
                    makeinactive_button.text = getString(R.string.make_inactive)
                    deleteLayout.visibility = View.VISIBLE
                } else {
                    deleteLayout.visibility = View.GONE
                    ll_makeInactive.visibility = View.GONE
                }
                ll_shareWhatsapp.visibility = View.VISIBLE
                bottom_shareWhatsapp.visibility = View.VISIBLE
            }
            // For inactive coupons the same toggle is relabelled to make the coupon active, and
            // sharing is hidden.
            if (isInactive == true) {
                if (isEditable) {
                    val drawable = Logger.getDrawable(R.drawable.make_active, this)
                    ll_makeInactive.visibility = View.VISIBLE
                    iv_makeinactive.background = drawable
                    makeinactive_button.text = getString(R.string.make_active)
                    deleteLayout.visibility = View.VISIBLE
                } else {
                    ll_makeInactive.visibility = View.GONE
                    deleteLayout.visibility = View.GONE
                }

                ll_shareWhatsapp.visibility = View.GONE
                bottom_shareWhatsapp.visibility = View.GONE
                ll_shareCoupon.visibility = View.GONE
            }
            findViewById<TextView>(R.id.startDateTime)!!.text =
                formatTimestamp(couponDetailsResponse.data?.getStartDate())
            // The server sends "-1" for a coupon with no end date, which is shown as unlimited
            // instead of being formatted.
            if (couponDetailsResponse.data?.getEndDate() == "-1") {
                findViewById<TextView>(R.id.endDateTime)!!.text =
                    getString(R.string.unlimited_in_coupon)
            } else {
                findViewById<TextView>(R.id.endDateTime)!!.text =
                    formatTimestamp(couponDetailsResponse.data?.getEndDate())
            }
            // The counts list is read by position: 0 is usage till date, 1 is total students, 2 is
            // assigned courses, 3 is minimum order value, 4 is the overall usage limit and 5 is
            // usage per student.
            findViewById<TextView>(R.id.usageTillDateText)!!.text =
                couponDetailsResponse.data?.counts?.get(0)?.text
            findViewById<TextView>(R.id.numberUsageTillDate)!!.text =
                couponDetailsResponse.data?.counts?.get(0)?.value
            findViewById<TextView>(R.id.totalStudentsText)!!.text =
                couponDetailsResponse.data?.counts?.get(1)?.text
            findViewById<TextView>(R.id.number_totalStudents)!!.text =
                couponDetailsResponse.data?.counts?.get(1)?.value
            findViewById<TextView>(R.id.assignedCoursesText)!!.text =
                couponDetailsResponse.data?.counts?.get(2)?.text
            findViewById<TextView>(R.id.number_assignedcourses)!!.text =
                couponDetailsResponse.data?.counts?.get(2)?.value
            minOrderValue = couponDetailsResponse.data?.counts?.get(3)?.value
            findViewById<TextView>(R.id.minOrderValueText)!!.text =
                couponDetailsResponse.data?.counts?.get(3)?.text
            findViewById<TextView>(R.id.number_minimumOrderValue)!!.text =
                couponDetailsResponse.data?.counts?.get(3)?.value
            findViewById<TextView>(R.id.couponUsageLimitText)!!.text =
                couponDetailsResponse.data?.counts?.get(4)?.text
            findViewById<TextView>(R.id.number_couponUsageLimit)!!.text =
                couponDetailsResponse.data?.counts?.get(4)?.value
            findViewById<TextView>(R.id.usagePerStudentText)!!.text =
                couponDetailsResponse.data?.counts?.get(5)?.text
            findViewById<TextView>(R.id.number_usagePerStudent)!!.text =
                couponDetailsResponse.data?.counts?.get(5)?.value
        }

    }

    /**
     * Passing true asks to make the coupon active and false asks to make it inactive. The same
     * flag is sent to the presenter, and the reply arrives in onCouponStatusUpdated.
     */
    private fun showActivateDialog(isActivation: Boolean) {
        val status = if (isActivation) {
            getString(R.string.active_small)
        } else {
            getString(R.string.inactive_small)
        }
        val builder = AlertDialog.Builder(this)
        // The message joins the prompt, the code and the lowercase status, for example "... ABC
        // active?". The button label uses that status in uppercase with Locale.ROOT, so the casing
        // does not depend on the device language.
        builder.setMessage(getString(R.string.sure_to_make_coupon_active_inactive) + " " + couponCode + " " + status + "?")
            .setCancelable(false).setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, id ->
                dialog?.dismiss()
            }
            .setPositiveButton(
                getString(
                    R.string.make_active_inactive,
                    status.uppercase(Locale.ROOT)
                )
            ) { dialog, id ->

                presenter.updateActiveStatus(couponCode, isActivation)
                dialog?.dismiss()
            }

        val alert = builder.create()
        if (!alert.isShowing) {
            alert.show()
        }
    }

    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.sure_to_delete_coupon, couponCode))
            .setCancelable(false)
            .setNegativeButton(
                R.string.cancel
            ) { dialog, id ->
                dialog?.dismiss()
            }
            .setPositiveButton(R.string.delete) { dialog, id ->
                presenter.deleteCoupon(couponCode)
                // The listing is opened straight after the delete request, without waiting for
                // onCouponStatusUpdated.
                startActivity(Intent(this, CouponListing::class.java))
                dialog?.dismiss()
            }

        val alert = builder.create()
        if (!alert.isShowing) {
            alert.show()
        }
    }

    /**
     * Formats the date and the time separately, using the DateUtils date and time patterns in the
     * device locale, and then joins them with the comma_separated_full_date_time format string.
     */
    fun formatDateTime(dateInMillis: Long): String {
        val date = Date(dateInMillis)
        val dateFormat = SimpleDateFormat(DateUtils.DATE_FORMAT, Locale.getDefault())
        val monthFormat = SimpleDateFormat(DateUtils.TIME_FORMAT, Locale.getDefault())
        val dateString = String.format(
            getString(R.string.comma_separated_full_date_time),
            dateFormat.format(date),
            monthFormat.format(date)
        )
        return dateString
    }

    /**
     * A null timestamp gives null. Otherwise the string is parsed as milliseconds for
     * java.util.Date.
     */
    private fun formatTimestamp(timestamp: String?): String? {
        val dateInMillis = timestamp?.toLong()
        return dateInMillis?.let { formatDateTime(it) }
    }

    /**
     * Status 0, 1 and 2 close the minimum-order, overall-usage and per-student sheets
     * respectively. Any reply with data triggers a reload. A reply without data only shows an
     * error toast, and the sheet stays open.
     */
    override fun onUsageUpdated(couponResponse: CouponResponse?, status: Int) {
        couponResponse?.result?.data?.let {
            when (status) {
                0 -> {
                    minOrderValueSheet?.dismiss()
                    showToast(getString(R.string.min_order_value_updated))
                }

                1 -> {
                    overallUsageSheet?.dismiss()
                    showToast(getString(R.string.coupon_usage_limit_updated))
                }

                2 -> {
                    usagePerStudentSheet?.dismiss()
                    showToast(getString(R.string.usage_per_student_updated))
                }

            }
            presenter.loadCouponDetails(couponCode)
        } ?: kotlin.run { showToastRes(R.string.something_went_wrong) }
    }

    /**
     * For deletions, the result's success flag decides the toast. For status changes, the presence
     * of result data decides whether to reload, and the successful flag picks the activated or
     * inactivated message.
     */
    override fun onCouponStatusUpdated(
        couponResponse: CouponResponse?,
        deleted: Boolean?,
        successful: Boolean
    ) {
        if (deleted == true) {
            if (couponResponse?.result?.success == true) {
                showToast(getString(R.string.coupon_code_deleted))
                presenter.loadCouponDetails(couponCode)
            } else {
                showToastRes(R.string.something_went_wrong)
            }

        } else {
            couponResponse?.result?.data?.let {
                if (successful) {
                    showToast(getString(R.string.coupon_activated))
                } else {
                    showToast(getString(R.string.coupon_inactivated))
                }
                presenter.loadCouponDetails(couponCode)
            } ?: kotlin.run { showToastRes(R.string.something_went_wrong) }

        }

    }

    /**
     * Must run after setContentView, because the toolbar view comes from the inflated layout.
     */
    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.coupon_details)

    }

    private fun injectDependencies() {
        getComponent().inject(this)
        presenter.attachView(this)
    }

    /**
     * Shown instead of the delete confirmation when the coupon is active. Its listener has empty
     * handlers, so acknowledging it triggers no action.
     */
    private fun showCannotDeleteDialog() {

        var heading: String = getString(R.string.cannot_delete_coupon)
        var message: String = getString(R.string.your_coupon_code_is_active_visible)
        val rightTitle: String = getString(R.string.okay)
        val dialogDismiss = ConfirmDialog(
            this,
            1,
            R.drawable.ic_close_cross_red_circle,
            heading,
            message,
            rightTitle,
            CannotDeleteListener(),
            false, ""
        )
        dialogDismiss.setCancelable(false)
        if (!dialogDismiss.isShowing()) {
            dialogDismiss.show()
        }
    }

}
