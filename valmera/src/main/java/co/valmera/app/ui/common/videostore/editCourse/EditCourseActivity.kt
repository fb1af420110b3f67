/*
 * Drives a screen that edits one course. It loads the course overview through the injected
 * presenter, fills the form's fields, switches and spinners from it, and lets the user change
 * details, price, validity, categories, sharing, video restrictions, shipment and the cover image
 * before one JSON update is sent. onCreate injects the presenter, builds the validity options,
 * wires views in initViews and requests data; the presenter answers through onOverviewLoaded,
 * onCategoriesLoaded and onTaxValuesLoaded. Saving runs validateForm, validateResellerSettings,
 * validateRestrictions and submitCourse in turn, and each stage either shows a message and stops
 * or calls the next. Shared fields such as validityType, effectivePrice, priceValid and the
 * snapshot of the loaded validity and shipment values link the listeners to that chain.
 */
package co.valmera.app.ui.common.videostore.editCourse

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsTracker
import co.valmera.app.R
import co.valmera.app.data.model.base.NameId
import co.valmera.app.data.model.base.TaxGstModel
import co.valmera.app.data.model.notices.history.Attachment
import co.valmera.app.data.model.videostore.categories.CategoryResponseModel
import co.valmera.app.data.model.videostore.course.MultipleValidityModel
import co.valmera.app.data.model.videostore.course.PlanValidity
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.videostore.batchdetail.overview.permissions.CourseResellPermissionsActivity
import co.valmera.app.ui.common.videostore.editCourse.subcategorySelection.MultiItemSelectActivity
import co.valmera.app.utils.AppConstants
import co.valmera.app.utils.CurrencyFormatter
import co.valmera.app.utils.FileUtils
import co.valmera.app.utils.ImageUtils
import co.valmera.app.utils.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import dialogs.ConfirmDialog
import g9.DatePickerFragment
import g9.TimePickerFragment
import editcourse.CategoryAdapter
import editcourse.CourseEditView
import editcourse.CoursePresenter
import editcourse.MultipleValidityAdapter
import editcourse.MultipleValidityListener
import extensions.asInt
import extensions.hide
import extensions.isGreaterThan
import extensions.isOne
import extensions.isZero
import extensions.show
import extensions.toVisibility
import droidninja.filepicker.FilePickerBuilder as PhotoPickerBuilder
import lg.AttachmentUploadTask
import helpers.DateUtils2
import lg.Logger
import droidninja.filepicker.models.sort.SortingTypes as FileNameType
import upload.UploadListener
import java.io.File
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

/**
 * Implements CourseEditView so the presenter can push loaded data and results back. Views are
 * looked up with findViewById at each use rather than held in fields, so every handler reads the
 * current widget state.
 */
class EditCourseActivity : BaseActivity(), CourseEditView {

    companion object CourseIntentFactory {
        /**
         * Packs the three extras that onCreate reads: the course id, where a missing id becomes -1
         * and the screen backs out, and the reseller and shareable flags, where either being true
         * keeps the multiple-validity option out of the spinner.
         */
        fun newIntent(context: Context, courseId: Int, isReseller: Boolean, isShareable: Boolean): Intent {
            val intent = Intent(context, EditCourseActivity::class.java)
            intent.putExtra("PARAM_COURSE_ID", courseId)
            intent.putExtra("PARAM_IS_RESELLER", isReseller)
            intent.putExtra("PARAM_IS_SHAREABLE", isShareable)
            return intent
        }
    }

    /**
     * Holds the rows of chosen categories. It is created in initViews, filled in onOverviewLoaded
     * and read by validateForm and submitCourse, so it is null only before initViews runs.
     */
    private var categoryAdapter: CategoryAdapter? = null
    /**
     * The last overview passed in by the presenter. It is null until onOverviewLoaded runs, so
     * every read is null-safe and the installment checks evaluate to false before loading.
     */
    var overviewModel: GetOverviewModel.OverViewModel? = null
    /**
     * Read from the intent in onCreate, and -1 when the extra is absent. It is sent as courseId in
     * the payload and passed to the presenter's update and removal calls.
     */
    var courseId: Int? = null
    /**
     * Buyer-facing price recomputed by updateInternetCharges. A value of 0 marks the price as
     * invalid, and validateForm then refuses to save; validateResellerSettings also caps the
     * reseller minimum price by it.
     */
    private var effectivePrice: Float = 0f
    /**
     * Created in onCreate and never reset. It holds the last picked expiry date so the date picker
     * reopens on it, and its presence gates openDurationPicker.
     */
    private var expiryCalendar: Calendar? = null
    private var imageSheetDialog: BottomSheetDialog? = null
    private var categorySheetDialog: BottomSheetDialog? = null
    /**
     * Exists only when the multiple-validity flag is on, since setupMultipleValidities returns
     * early otherwise, so every call on it is null-safe and does nothing without the flag.
     */
    var multipleValidityAdapter: MultipleValidityAdapter? = null

    /**
     * Handling fee as a percentage of the discounted price, charged to buyers when the tutor does
     * not absorb it. It stays 1 until onOverviewLoaded reads priceDetails.handlingFactor.
     */
    private var handlingFactor: Float = 1f

    /**
     * Filled by attachPresenter in onCreate. Most methods read it directly, so calling them before
     * injection would throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: CoursePresenter<CourseEditView>

    /** The presenter once injected, else null (the confirm dialogs' callbacks check it). */
    val presenterField: CoursePresenter<CourseEditView>? get() = if (this::presenter.isInitialized) presenter else null
    /**
     * GST slabs from onTaxValuesLoaded in the same order as the tax spinner's labels, so a spinner
     * position indexes straight into this list. Entries are appended with addAll and never
     * cleared.
     */
    private var taxGSTValuesArray: ArrayList<TaxGstModel> = ArrayList()
    /**
     * The content creator's fraction of the discounted price. It is stored as a ratio, so a
     * priceShare of 30 is kept as 0.30 after onOverviewLoaded scales it.
     */
    private var resellShareRatio: Float = 0f
    /**
     * Main-looper handler created at the end of onCreate. uploadCoverImage posts failure handling
     * to it, and onDestroy removes anything still queued.
     */
    private var handler: Handler? = null
    /**
     * The seven original* fields hold the loaded validity and shipment state. saveFieldSnapshot
     * fills them after the overview is applied, and the radio and shipment listeners and
     * submitCourse compare the live widgets against them to decide the installment warnings.
     */
    private var originalValueText: String? = null
    private var originalDateTypeText: String? = null
    private var originalExpiryText: String? = null
    private var originalValiditySelected = false
    private var originalExpirySelected = false
    private var originalLifetimeSelected = false
    private var originalPhysicalShipment = false
    /**
     * True when the sharing section was visible after onOverviewLoaded applied the metadata flags.
     * The validity spinner uses it to restore sharing or to hide it for multiple validity.
     */
    private var courseShareable = false
    /**
     * GST slab value from the course metadata. onOverviewLoaded preselects the spinner row whose
     * value equals it; it is -1 until then.
     */
    private var taxGstValue: Int? = -1
    /**
     * GST flag from the metadata. It is -1 when onCreate reads it, so the slab views start hidden
     * there.
     */
    private var taxGstEnabled: Int? = -1


    /**
     * The validity kind now chosen: 0 relative value plus unit, 1 fixed expiry date, 2 lifetime, 3
     * multiple plans, -1 none. Radio listeners and the validity spinner set it, and it selects
     * submitCourse's payload branch and the fee label format.
     */
    private var validityType = -1
    /**
     * The validity kind as loaded, copied from validityType in onOverviewLoaded once the duration
     * radios have set it. A difference from validityType means the user changed the kind, which
     * the done button and updateInstallmentErrorVisibility test.
     */
    private var selectedValidityType = -1
    /**
     * Set by updateResellerPriceBreakdown. It is false when the reseller's price minus discount is
     * below the reseller minimum, and validateResellerSettings then stops the save.
     */
    private var priceValid = true

    /** Attaches the UI listeners of the form. */
    private fun setupListeners() {
        findViewById<SwitchCompat>(R.id.sw_tax_details).setOnClickListener {
            // The GST slab is offered only for domestic organizations while the tax switch is on.
            findViewById<LinearLayout>(R.id.ll_gst_tax_percent).visibility = (findViewById<SwitchCompat>(R.id.sw_tax_details).isChecked && presenter.getOrganizationDetails()?.isInternational.isZero()).toVisibility()
            findViewById<TextView>(R.id.tv_GST_Slab_info).visibility = (findViewById<SwitchCompat>(R.id.sw_tax_details).isChecked && presenter.getOrganizationDetails()?.isInternational.isZero()).toVisibility()
            findViewById<Spinner>(R.id.spinner_taxPercent).visibility = (findViewById<SwitchCompat>(R.id.sw_tax_details).isChecked && presenter.getOrganizationDetails()?.isInternational.isZero()).toVisibility()

            if(findViewById<SwitchCompat>(R.id.sw_tax_details).isChecked && presenter.getOrganizationDetails()?.isInternational.isZero()){
                var defaultGstIndex = 0
                // Turning tax on for a domestic organization defaults the slab to 18. If no slab
                // has value 18, index 0 is used.
                taxGSTValuesArray.forEachIndexed { index, model ->
                    if (model.value == 18) {
                        // The loop does not break, so if several slabs have value 18 the index of
                        // the last one is kept.
                        defaultGstIndex = index
                    }
                }
                findViewById<Spinner>(R.id.spinner_taxPercent).setSelection(defaultGstIndex)
            }
        }

        // Opens the image options sheet built once in showImageOptionsSheet. applyFieldEditability
        // hides this icon when the image is not editable, which removes the only way in.
        findViewById<ImageView>(R.id.iv_edit_course_cover).setOnClickListener {
            imageSheetDialog?.show()
        }

        findViewById<TextView>(R.id.tv_max_views).setOnClickListener {
            // Both the restriction switch and the max-duration checkbox must be on for the tap to
            // open the picker; otherwise the tap does nothing.
            val noViewRestricted = findViewById<SwitchCompat>(R.id.sw_video_restriction).isChecked
                    && findViewById<CheckBox>(R.id.cb_max_duration).isChecked
            if (noViewRestricted) {
                openDurationPicker()
            }
        }

        findViewById<View>(R.id.ll_header_course_sharing)
            .findViewById<TextView>(R.id.tv_section_edit_permission)!!
            .setOnClickListener {
                // Opens the permissions editor only when permissions were loaded. The result
                // returns under request code 12323, where onActivityResult replaces
                // resellPermissions with the edited list.
                if (resellPermissions.isNotEmpty()) {
                    startActivityForResult(
                        Intent(this, CourseResellPermissionsActivity::class.java)
                            .putParcelableArrayListExtra("PARAM_PERMISSIONS_LIST", resellPermissions)
                            .putExtra("PARAM_TYPE", 1)
                            .putExtra("PARAM_COURSE_ID", courseId)
                            .putExtra(
                                "PARAM_COURSE_NAME",
                                overviewModel?.overViewCourseModel?.details?.name
                            ),
                        12323
                    )
                }
            }

        // Tapping the label opens the date-type spinner, and that spinner's selection listener
        // writes the chosen unit back into this label.
        findViewById<TextView>(R.id.tv_select_date_type).setOnClickListener { findViewById<AppCompatSpinner>(R.id.spinner_type_date).performClick() }

        // This listener also fires when onOverviewLoaded sets the switch in code, so the effective
        // price and fee label are recomputed during loading too.
        findViewById<SwitchCompat>(R.id.sw_internet_charges).setOnCheckedChangeListener { _, isChecked ->
            updateInternetCharges()
            // Plan prices are recomputed only in multiple-validity mode; the fee is removed when
            // the tutor absorbs it.
            if (presenter.getDataManager().getMultipleValidityFlag().isOne() && validityType == 3) {
                val effectiveHandlingFactor = if (isChecked) 0f else handlingFactor
                updateMultipleValidityPrice(effectiveHandlingFactor)
            }
        }

        findViewById<RadioButton>(R.id.rb_validity).setOnCheckedChangeListener { _, isChecked ->
            when {
                // With active installments, any departure from the originally loaded validity
                // radio shows the warning. It is hidden again only when all three radios match the
                // originals.
                overviewModel?.overViewCourseModel?.installments?.isInstallmentEnabled.isOne() && overviewModel?.overViewCourseModel?.installments?.isInstallmentActive.isOne() && originalValiditySelected != isChecked -> {
                    findViewById<TextView>(R.id.installment_error_msg).visibility = View.VISIBLE
                }

                originalValiditySelected == isChecked && originalExpirySelected == findViewById<RadioButton>(R.id.rb_expiry).isChecked && originalLifetimeSelected == findViewById<RadioButton>(R.id.rb_lifetime).isChecked -> {
                    findViewById<TextView>(R.id.installment_error_msg).visibility = View.GONE
                }
            }


            // Selected current choice's layout. Hide other layout's
            if (isChecked) {
                // The three radios are kept mutually exclusive by these manual unchecks. Each
                // uncheck fires that radio's own listener with isChecked false, which hides its
                // layout.
                validityType = 0
                findViewById<RadioButton>(R.id.rb_expiry).isChecked = false
                findViewById<RadioButton>(R.id.rb_lifetime).isChecked = false
                findViewById<LinearLayout>(R.id.ll_validity).visibility = View.VISIBLE
            } else {
                // Unchecking hides the relative-validity input, but validityType keeps its value
                // until another radio or the validity spinner sets a new one.
                findViewById<LinearLayout>(R.id.ll_validity).visibility = View.GONE
            }
        }

        findViewById<RadioButton>(R.id.rb_expiry).setOnCheckedChangeListener { _, isChecked ->
            when {
                overviewModel?.overViewCourseModel?.installments?.isInstallmentEnabled.isOne() && overviewModel?.overViewCourseModel?.installments?.isInstallmentActive.isOne() && originalExpirySelected != isChecked -> {
                    findViewById<TextView>(R.id.installment_error_msg).visibility = View.VISIBLE
                }

                originalValiditySelected == findViewById<RadioButton>(R.id.rb_validity).isChecked && originalLifetimeSelected == findViewById<RadioButton>(R.id.rb_lifetime).isChecked && originalExpirySelected == isChecked -> {
                    findViewById<TextView>(R.id.installment_error_msg).visibility = View.GONE
                }
            }

            // Selected current choice's layout. Hide other layout's
            if (isChecked) {
                // Kind 1 is the fixed expiry date. Its layout holds the expiry label filled by
                // onSelectDateClicked.
                validityType = 1
                findViewById<RadioButton>(R.id.rb_validity).isChecked = false
                findViewById<RadioButton>(R.id.rb_lifetime).isChecked = false
                findViewById<LinearLayout>(R.id.ll_expiry).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_expiry).visibility = View.GONE
            }
        }

        findViewById<RadioButton>(R.id.rb_lifetime).setOnCheckedChangeListener { _, isChecked ->
            when {
                overviewModel?.overViewCourseModel?.installments?.isInstallmentEnabled.isOne() && overviewModel?.overViewCourseModel?.installments?.isInstallmentActive.isOne() && originalLifetimeSelected != isChecked -> {
                    findViewById<TextView>(R.id.installment_error_msg).visibility = View.VISIBLE
                }

                originalValiditySelected == findViewById<RadioButton>(R.id.rb_validity).isChecked && originalExpirySelected == findViewById<RadioButton>(R.id.rb_expiry).isChecked && originalLifetimeSelected == isChecked -> {
                    findViewById<TextView>(R.id.installment_error_msg).visibility = View.GONE
                }
            }

            // Selected current choice's layout. Hide other layout's
            if (isChecked) {
                // Lifetime has no input layout, so nothing is shown or hidden when this radio
                // changes.
                validityType = 2
                findViewById<RadioButton>(R.id.rb_validity).isChecked = false
                findViewById<RadioButton>(R.id.rb_expiry).isChecked = false
            }
        }

        findViewById<CheckBox>(R.id.cb_global).setOnCheckedChangeListener { _, isChecked ->
            findViewById<LinearLayout>(R.id.ll_course_global_value).visibility = isChecked.toVisibility()
            // Global sharing and offline shipment are mutually exclusive: enabling sharing turns
            // shipment off and locks it.
            findViewById<SwitchCompat>(R.id.sw_offline_shipment).isEnabled = !isChecked
            when (isChecked) {
                true -> {}
                false -> {
                    // Unchecking sharing clears the resale fields so they are not sent;
                    // submitCourse would send 0 anyway.
                    findViewById<EditText>(R.id.et_min_course_price).setText("")
                    findViewById<EditText>(R.id.et_share_percent).setText("")
                }
            }
            when (isChecked) {
                true -> {
                    // Setting the switch to false here fires the shipment listener, which hides
                    // the delivery controls and may show the shipment installment warning.
                    findViewById<SwitchCompat>(R.id.sw_offline_shipment).isChecked = false
                }

                false -> {}
            }
        }

        findViewById<SwitchCompat>(R.id.sw_video_restriction).setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> {
                    findViewById<LinearLayout>(R.id.ll_video_restriction).visibility = View.VISIBLE
                }

                false -> {
                    findViewById<LinearLayout>(R.id.ll_video_restriction).visibility = View.GONE
                    // Turning restrictions off clears the displayed limits. maxDurationMillis is
                    // not reset, but submitCourse ignores it while the switch is off.
                    findViewById<TextView>(R.id.tv_max_views).text = ""
                    findViewById<EditText>(R.id.et_no_of_views).setText("")
                }
            }
        }

        // The view-count field is editable only while its checkbox is checked. Unchecking also
        // empties it, and submitCourse sends -1 for the count when the checkbox is off.
        findViewById<CheckBox>(R.id.cb_max_no_view).setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> {
                    findViewById<EditText>(R.id.et_no_of_views).isEnabled = true
                }

                false -> {
                    findViewById<EditText>(R.id.et_no_of_views).isEnabled = false
                    findViewById<EditText>(R.id.et_no_of_views).setText("")
                }
            }
        }

        findViewById<CheckBox>(R.id.cb_max_duration).setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> {}

                false -> {
                    // Unchecking empties only the label. maxDurationMillis keeps its value, but
                    // submitCourse sends -1 while this checkbox is off.
                    findViewById<TextView>(R.id.tv_max_views).text = ""
                }
            }
        }

        // The price and discount watchers both call updateInternetCharges after every edit,
        // including the text that onOverviewLoaded sets, so effectivePrice and the reseller
        // breakdown always follow the fields.
        findViewById<EditText>(R.id.et_price).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                updateInternetCharges()
            }
        })

        findViewById<EditText>(R.id.et_discount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                updateInternetCharges()
            }
        })

        // The expiry label opens the date picker, which writes the chosen date back into it in the
        // display format.
        findViewById<TextView>(R.id.tv_date_expiry).setOnClickListener { onSelectDateClicked() }

        // The restriction header's edit link gets an empty listener, so tapping it does nothing.
        findViewById<View>(R.id.ll_header_course_restriction)
            .findViewById<TextView>(R.id.tv_section_edit_permission)!!
            .setOnClickListener {}

        findViewById<Button>(R.id.b_done).setOnClickListener {
            when {
                // Changing the validity kind while installments are active removes them once the
                // user confirms, before validation runs.
                selectedValidityType != validityType && overviewModel?.overViewCourseModel?.installments?.isInstallmentEnabled.isOne() && overviewModel?.overViewCourseModel?.installments?.isInstallmentActive.isOne() -> {
                    val dialog = ConfirmDialog(
                        this,
                        6,
                        R.drawable.ic_close_cross_red_circle,
                        getString(R.string.instalments_will_be_removed),
                        getString(R.string.due_to_change_in_course_validity_instalments_will_be_removed),
                        getString(R.string.yes_continue),
                        object : ConfirmDialog.OnButtonClickListener {
                            override fun onPositiveClick(btnId: Int) {
                                // The removal call is made before validation runs, so it is made
                                // even when validation then stops with a message and nothing is
                                // saved.
                                presenter.removeInstallments(courseId, overviewModel?.overViewCourseModel?.installments?.activeInstallmentId)
                                validateAndTrackDone()
                            }

                            override fun onNegativeClick(btnId: Int) {}
                        },
                        false,
                        "",
                        false,
                        true,
                    )
                    dialog.show()
                }

                else -> {
                    // Without active installments, or with the validity kind unchanged, the done
                    // button goes straight to validation.
                    validateAndTrackDone()
                }
            }
        }

        // Shows the shipment installment warning when the switch differs from its loaded state
        // while installments are active. The delivery checkbox and days spinner appear only while
        // shipment is on, and the info text only while it is off.
        findViewById<SwitchCompat>(R.id.sw_offline_shipment)
            .setOnCheckedChangeListener { _, isChecked ->
                val shouldShowInstallmentError =
                    overviewModel?.overViewCourseModel?.installments?.isInstallmentEnabled.isOne() &&
                        overviewModel?.overViewCourseModel?.installments?.isInstallmentActive.isOne() &&
                        originalPhysicalShipment != isChecked

                findViewById<TextView>(R.id.physical_shipment_installment_error_msg).visibility =
                    shouldShowInstallmentError.toVisibility()
                findViewById<CheckBox>(R.id.cb_tentative_delivery).visibility =
                    isChecked.toVisibility()
                findViewById<LinearLayout>(R.id.ll_spinner_offline_shipment).visibility =
                    isChecked.toVisibility()
                findViewById<TextView>(R.id.tv_offline_info).visibility =
                    (!isChecked).toVisibility()
            }

        // The delivery-days spinner is editable only while tentative delivery is checked.
        // submitCourse sends 0 days when the checkbox is off, whatever the spinner shows.
        findViewById<CheckBox>(R.id.cb_tentative_delivery)
            .setOnCheckedChangeListener { _, isChecked ->
                findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).isEnabled = isChecked
            }
    }

    /**
     * Presenter callback with the fetched overview. It applies each section in turn, and many
     * programmatic changes fire the listeners from setupListeners. Order matters: isOwn and
     * isReselling must be set before applyFieldEditability and the ownership branch, and
     * saveFieldSnapshot must follow the field population.
     */
    override fun onOverviewLoaded(model: GetOverviewModel.OverViewModel?) {
        overviewModel = model
        // isOwn picks the ownership branch below and lets applyFieldEditability return early for
        // owners.
        isOwn = model?.overViewCourseModel?.metadata?.isOwn
        taxGstValue = model?.overViewCourseModel?.metadata?.taxGSTValue
        taxGstEnabled = model?.overViewCourseModel?.metadata?.taxGSTEnabled
        var defaultGstIndex = 0
        // Preselects the course's GST slab. If none matches, index 0 is used.
        taxGSTValuesArray.forEachIndexed { index, model ->
            if (model.value == taxGstValue) {
                defaultGstIndex = index
            }
        }
        // If the tax slabs have not arrived yet the list is empty, the loop finds nothing and
        // index 0 is selected.
        findViewById<Spinner>(R.id.spinner_taxPercent).setSelection(defaultGstIndex)
        isReselling = model?.overViewCourseModel?.metadata?.isReselling
        // A missing priceShare becomes 0, which leaves the creator only the fixed minimum in
        // updateResellerPriceBreakdown.
        resellShareRatio = model?.overViewCourseModel?.priceDetails?.resalePricing?.priceShare?.toFloat() ?: 0f
        // priceShare arrives as a percentage, so 30 becomes a ratio of 0.30 for the breakdown.
        resellShareRatio *= 0.01f

        applyFieldEditability(model?.overViewCourseModel?.metadata)

        // The restriction info text shows for anyone not reselling, including when the flag is
        // null.
        if (isReselling == null || isReselling != 1) {
            findViewById<TextView>(R.id.tv_video_restriction_info).visibility =
                View.VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_video_restriction_info).visibility =
                View.GONE
        }

        // Course details section
        model?.overViewCourseModel?.details?.let { details ->

            imageUrl = details.thumbnail.toString()

            // Both placeholder and error use the course placeholder, so a failed load still shows
            // the default cover.
            val placeholderOptions = RequestOptions().placeholder(ContextCompat.getDrawable(this, R.drawable.course_placeholder))
            val requestOptions = placeholderOptions.error(ContextCompat.getDrawable(this, R.drawable.course_placeholder))
            // The cover is loaded as a Bitmap into a custom target so its pixel width and height
            // can be checked against the 4:3 target once it arrives.
            Glide.with(this).asBitmap().apply(requestOptions)
                .load(imageUrl)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        findViewById<ImageView>(R.id.iv_course_cover).setImageBitmap(
                            resource,
                        )

                        val width = resource.width.toFloat()
                        val height = resource.height.toFloat()
                        val aspectRatio = width / height
                        // Example: a 1200 by 900 bitmap gives 1.333, which formats to 1.33 and
                        // shows the green hint.
                        checkImageAspect(aspectRatio)
                    }

                    // Nothing is done on clear, so the image view keeps the last bitmap that was
                    // set.
                    override fun onLoadCleared(placeholder: Drawable?) = Unit
                })

            findViewById<TextView>(R.id.et_course_name).text = details.name
            findViewById<TextView>(R.id.et_course_description).text = details.description
        }

        model?.overViewCourseModel?.metadata?.let { data ->
            findViewById<EditText>(R.id.et_price).setText(data.price.toString())
            findViewById<EditText>(R.id.et_discount).setText(data.discount.toString())
            // Setting the switch fires its listener, which shows or hides the delivery controls to
            // match.
            findViewById<SwitchCompat>(R.id.sw_offline_shipment).isChecked =
                data.isPhysicalDeliveryEnabled.isOne()
            findViewById<CheckBox>(R.id.cb_tentative_delivery).isChecked =
                data.tentativeDeliveryDays.isGreaterThan(1)
            findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).isEnabled =
                data.tentativeDeliveryDays.isGreaterThan(1)
            // Delivery days map to the spinner order in setupSpinners (3, 5, 7, 10, 12, 15). Any
            // other value leaves the current selection.
            when (data.tentativeDeliveryDays) {
                3 -> {
                    findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).setSelection(0)
                }

                5 -> {
                    findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).setSelection(1)
                }

                7 -> {
                    findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).setSelection(2)
                }

                10 -> {
                    findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).setSelection(3)
                }

                12 -> {
                    findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).setSelection(4)
                }

                15 -> {
                    findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).setSelection(5)
                }
            }
        }

        model?.overViewCourseModel?.priceDetails?.let { priceDetails ->
            priceDetails.handlingFactor?.let { handlingFactor = it.toFloat() }
            val ifFeeHandledByTutor = priceDetails.ifFeeHandledByTutor
            if (ifFeeHandledByTutor != null && ifFeeHandledByTutor == 1) {
                findViewById<SwitchCompat>(R.id.sw_internet_charges).isChecked = true
            }
        }

        // Checking a radio here fires its listener, which sets validityType to 2, 0 or 1; the
        // spinner sync further down reads that value.
        model?.overViewCourseModel?.duration?.let { data ->
            when {
                data.isLifetime == 1 -> {
                    findViewById<RadioButton>(R.id.rb_lifetime).isChecked = true
                    findViewById<TextView>(R.id.installment_error_msg).visibility =
                        View.GONE
                }

                // A duration that is neither lifetime nor fixed expiry is treated as a relative
                // validity (value plus unit).
                data.isExpiryFixed != 1 -> {
                    findViewById<RadioButton>(R.id.rb_validity).isChecked = true
                    findViewById<TextView>(R.id.installment_error_msg).visibility =
                        View.GONE
                    findViewById<EditText>(R.id.et_value).setText(data.expiryDateValue.toString())
                    // Matches expiryDateType against the ids 3, 2 and 1 added in setupSpinners,
                    // which has already run in initViews. With no match, selectedDateType, the
                    // label and the spinner stay as they were.
                    for ((index, name) in dateType.withIndex()) {
                        if (name.id == data.expiryDateType) {
                            selectedDateType = name
                            findViewById<TextView>(R.id.tv_select_date_type).text =
                                name.name
                            findViewById<AppCompatSpinner>(R.id.spinner_type_date).setSelection(
                                index,
                            )
                            break
                        }
                    }
                }

                else -> {
                    findViewById<RadioButton>(R.id.rb_expiry).isChecked = true
                    // The server sends MM-dd-yyyy. submitCourse converts back to that format from
                    // the display format.
                    findViewById<TextView>(R.id.tv_date_expiry).text =
                        DateUtils2.convertFormat(data.fixedExpiryDate, "MM-dd-yyyy", DateUtils2.DEFAULT_FORMAT)
                    findViewById<TextView>(R.id.installment_error_msg).visibility =
                        View.GONE
                }
            }
        }

        // Only turns the tax views on. An ifInclude other than 1 leaves them in the state onCreate
        // set.
        model?.overViewCourseModel?.taxDetails?.let { taxDetails ->
            if(taxDetails.ifInclude == 1){
                findViewById<LinearLayout>(R.id.ll_gst_tax_percent).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_GST_Slab_info).visibility = View.VISIBLE
                findViewById<Spinner>(R.id.spinner_taxPercent).visibility = View.VISIBLE
                findViewById<SwitchCompat>(R.id.sw_tax_details).isChecked = true
            }
        }

        // Restriction settings are only switched on here, never off. Checking the restriction
        // switch fires its listener, which shows the restriction layout.
        model?.overViewCourseModel?.videoRestrictionModel?.let { data ->

            if (data.isWebVideoAllowed == 1) {
                findViewById<SwitchCompat>(R.id.sw_enable_web).isChecked = true
            }

            if (data.isVideoRestricted == 1) {
                findViewById<SwitchCompat>(R.id.sw_video_restriction).isChecked = true
                val maxCount = data.videoMaxCount
                // A count of -1 means no view limit, the same value submitCourse sends when the
                // limit is off.
                if (maxCount != -1) {
                    findViewById<CheckBox>(R.id.cb_max_no_view).isChecked = true
                    findViewById<EditText>(R.id.et_no_of_views).setText(maxCount.toString())
                }

                val maxDurationMillis = data.videoMaxDuration
                if (maxDurationMillis != -1L) {
                    findViewById<CheckBox>(R.id.cb_max_duration).isChecked = true
                    // Storing the loaded duration lets validateRestrictions accept the checked box
                    // and lets submitCourse resend the value unchanged.
                    this.maxDurationMillis = maxDurationMillis
                    findViewById<TextView>(R.id.tv_max_views).text =
                        StringUtils.getDurationText(
                            this,
                            maxDurationMillis,
                        )
                }
            }
        }

        // Courses the user does not own lose sharing and restriction controls. Resellers
        // additionally get a price breakdown instead of tax details.
        if (isOwn == null || isOwn != 1) {
            if (isReselling != null && isReselling == 1) {
                findViewById<LinearLayout>(R.id.ll_tax_details).visibility =
                    View.GONE
                model?.let { overview ->
                    val priceDetails =
                        overview.overViewCourseModel?.priceDetails
                    priceDetails?.let {
                        val metadata =
                            overview.overViewCourseModel?.metadata
                        // When the reseller may edit the price, the breakdown is based on the
                        // course price. Otherwise it starts from the reseller minimum price.
                        if (metadata?.isPriceEditable == 1) {
                            // A missing course price or discount counts as 0 in the breakdown.
                            val coursePrice =
                                it.coursePrice?.toFloat()
                                    ?: 0f
                            val discount =
                                it.discount?.toFloat()
                                    ?: 0f
                            updateResellerPriceBreakdown(
                                coursePrice,
                                discount,
                            )
                        } else {
                            it.resalePricing?.let { pricing ->
                                pricing.resellerMinimumPrice
                                    ?.let { rawMin ->
                                        val minimumPrice =
                                            rawMin.toFloat()
                                        // Any exception while computing this breakdown is logged
                                        // rather than thrown, and the breakdown texts then keep
                                        // their previous values.
                                        try {
                                            val discount =
                                                it.discount?.toFloat()
                                                    ?: 0f
                                            updateResellerPriceBreakdown(
                                                minimumPrice,
                                                discount,
                                            )
                                        } catch (e: Exception) {
                                            Logger.logException(
                                                e,
                                            )
                                        }
                                    }
                            }
                        }
                    }
                }
                // Resellers of a course they do not own see the price breakdown; owners have it
                // hidden in the other branch.
                findViewById<LinearLayout>(R.id.ll_pricing_breakup).visibility =
                    View.VISIBLE
            }

            // Not own course: hide sharing and lock restriction controls
            findViewById<LinearLayout>(R.id.ll_course_sharing).visibility =
                View.GONE
            // These locks apply to every non-owner, reseller or not, after applyFieldEditability
            // has set the name, description, image and price fields.
            findViewById<SwitchCompat>(R.id.sw_enable_web).isEnabled = false
            findViewById<SwitchCompat>(R.id.sw_video_restriction).isEnabled = false
            findViewById<SwitchCompat>(R.id.sw_enable_pdf_download).isEnabled = false
            findViewById<CheckBox>(R.id.cb_max_no_view).isEnabled = false
            findViewById<EditText>(R.id.et_no_of_views).isEnabled = false
            findViewById<CheckBox>(R.id.cb_max_duration).isEnabled = false
            findViewById<AppCompatCheckBox>(R.id.cb_update_existing).visibility =
                View.GONE
            // Renumber sections as the sharing section is hidden
            findViewById<View>(R.id.ll_header_course_restriction)
                .findViewById<TextView>(co.valmera.app.R.id.tv_section_no)!!.text = "2"
            findViewById<View>(R.id.ll_header_course_pdf_download)
                .findViewById<TextView>(R.id.tv_section_no)!!.text = "3"
        } else {
            val isShareable = model?.overViewCourseModel?.metadata?.isShareable
            if (isShareable != null && isShareable == 1) {
                // Checking the sharing box fires its listener, which shows the resale fields and
                // turns shipment off and locks it.
                findViewById<CheckBox>(R.id.cb_global).isChecked = true
                model?.overViewCourseModel?.priceDetails?.resalePricing?.let { priceData ->
                    priceData.minPrice?.let { minPrice ->
                        findViewById<EditText>(R.id.et_min_course_price).setText(
                            minPrice,
                        )
                    }

                    priceData.priceShare?.let { priceShare ->
                        findViewById<EditText>(R.id.et_share_percent).setText(
                            priceShare,
                        )
                    }
                }
            }

            // Shipment is locked whenever the course is shareable, matching what the sharing
            // listener does on a check.
            findViewById<SwitchCompat>(R.id.sw_offline_shipment).isEnabled =
                !isShareable.isOne()

            findViewById<LinearLayout>(R.id.ll_pricing_breakup).visibility =
                View.GONE
        }

        model?.overViewCourseModel?.let { data ->
            data.categories?.let {
                // The selected categories are replaced from the overview and pushed to the adapter
                // together with the reseller flag.
                categories.clear()
                categories.addAll(it)
                categoryAdapter?.setCategories(categories)
                categoryAdapter?.setReseller(isReselling == 1)
            }
        }
        // A placeholder category with id -1 keeps one editable row visible. submitCourse refuses
        // to save while it remains.
        if (categories.isEmpty()) {
            categories.add(
                CategoryResponseModel.CategoryResponse().apply {
                    subCat = ArrayList()
                    name = getString(R.string.new_empty_category)
                    id = -1
                },
            )
            // Example: a course with no categories shows one row named by new_empty_category with
            // id -1, and saving stops on it with a message naming row 1.
            categoryAdapter?.setCategories(categories)
        }

        // Permissions are reset on every load and refilled from the creator's shared permissions,
        // so a missing list leaves them empty.
        resellPermissions.clear()
        model?.overViewCourseModel?.createdBy?.sharedPermissions?.let { data -> resellPermissions.addAll(data) }

        // The edit link appears only when the metadata allows editing and at least one permission
        // exists, the same non-empty condition its click handler checks.
        if (model?.overViewCourseModel?.metadata?.canEditPermissions == 1 && resellPermissions.size > 0) {
            findViewById<View>(R.id.ll_header_course_sharing)
                .findViewById<TextView>(R.id.tv_section_edit_permission)!!.visibility =
                View.VISIBLE
        } else {
            findViewById<View>(R.id.ll_header_course_sharing)
                .findViewById<TextView>(R.id.tv_section_edit_permission)!!.visibility =
                View.GONE
        }

        // Pdf access
        findViewById<SwitchCompat>(R.id.sw_enable_pdf_download).isChecked =
            model?.overViewCourseModel?.metadata?.isDocDownloadable.isOne()

        // The snapshot is taken after the server values are applied but before the validity
        // spinner is synced, so later installment checks compare against loaded data.
        saveFieldSnapshot()

        // Tax / handling-fee / sharing visibility from metadata flags
        model?.overViewCourseModel?.metadata?.let { data ->
            findViewById<LinearLayout>(R.id.ll_tax_details).visibility =
                (data.enableTax == null || data.enableTax != 0).toVisibility()
            // A null flag counts as enabled and only an explicit 0 hides a section. Example:
            // enableHandlingFee null shows both the fee switch and its info text.
            findViewById<SwitchCompat>(R.id.sw_internet_charges).visibility =
                (data.enableHandlingFee == null || data.enableHandlingFee != 0).toVisibility()
            findViewById<TextView>(R.id.tv_title_internet_charges_info).visibility =
                (data.enableHandlingFee == null || data.enableHandlingFee != 0).toVisibility()
            findViewById<LinearLayout>(R.id.ll_course_sharing).visibility =
                (data.contentMarketAccessStatus == null || data.contentMarketAccessStatus != 0).toVisibility()
            // courseShareable is read from the visibility just set, so the validity spinner later
            // restores exactly this state.
            courseShareable = findViewById<LinearLayout>(R.id.ll_course_sharing).visibility == View.VISIBLE
            // enableTax and enableHandlingFee are kept for submitCourse, where 0 forces the tax
            // flags off and the fee onto the tutor.
            enableTax = data.enableTax
            enableHandlingFee = data.enableHandlingFee
        }

        // The offline shipment section is hidden for international organizations and shown
        // otherwise.
        if (presenter.getOrganizationDetails()?.isInternational.isOne()) {
            findViewById<LinearLayout>(R.id.ll_offline_payment_shipment).hide()
        } else {
            findViewById<LinearLayout>(R.id.ll_offline_payment_shipment).show()
        }

        //setup validity
        when (validityType) {
            0 -> {
                selectedValidityType = 0
                findViewById<AppCompatSpinner>(R.id.spinner_validity).setSelection(0)
            }

            1 -> {
                selectedValidityType = 1
                findViewById<AppCompatSpinner>(R.id.spinner_validity).setSelection(1)
            }

            2 -> {
                selectedValidityType = 2
                findViewById<AppCompatSpinner>(R.id.spinner_validity).setSelection(2)
            }
        }

        // The multiple-validity selection overrides the single-kind choice above, and plan prices
        // get the fee only if buyers pay it.
        if (presenter.getDataManager().getMultipleValidityFlag().isOne() && (model?.overViewCourseModel?.multipleValiditySelected.isOne())) {
            selectedValidityType = 3
            findViewById<AppCompatSpinner>(R.id.spinner_validity).setSelection(3)

            model?.overViewCourseModel?.multipleValidity?.let { multipleVal ->
                presenter.setMultipleValidities(multipleVal)
                updateMultipleValidityPrice(if (findViewById<SwitchCompat>(R.id.sw_internet_charges).isChecked) 0f else handlingFactor)
            }
        }

        // A final recompute makes the fee label use the validity kind and handling factor now in
        // place.
        updateInternetCharges()

    }

    /**
     * Replaces the pool of categories offered in the category bottom sheet; a null list leaves the
     * pool empty.
     */
    override fun onCategoriesLoaded(categories: ArrayList<CategoryResponseModel.CategoryResponse>?) {
        this.availableCategories.clear()
        categories?.let {
            this.availableCategories.addAll(it)
        }
    }

    override fun openSubCategorySelection(model: ArrayList<CategoryResponseModel.CategoryResponse>?) {
        // A null or empty list opens nothing. Otherwise the picker opens with no preselected items
        // under request code 1235.
        model?.takeIf {
            it.isNotEmpty()
        }?.let {
            val intent =
                Intent(this, MultiItemSelectActivity::class.java)
                    .putParcelableArrayListExtra(
                        "param_selectable_list",
                        it,
                    ).putParcelableArrayListExtra(
                        "param_selected_items",
                        ArrayList<NameId>(),
                    ).putExtra("PARAM_TYPE", 1)
                    .putExtra(
                        "PARAM_TITLE",
                        getString(R.string.select_sub_categories),
                    )
            startActivityForResult(intent, 1235)
        }
    }

    override fun showErrorMessage(error: String?) {
        showMessageSnackbar(error)
    }

    /**
     * Presenter success callback: shows the message, returns RESULT_OK with an empty intent so the
     * caller can refresh, and closes the screen.
     */
    override fun onCourseUpdated(message: String?) {
        showMessageSnackbar(message)
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Fills the creator and reseller share texts for a reseller and sets priceValid.
     * onOverviewLoaded calls it with the loaded prices, and updateInternetCharges calls it on
     * every price or discount change.
     */
    private fun updateResellerPriceBreakdown(
        sellingPrice: Float,
        discount: Float,
    ) {
        val minimumPrice =
            overviewModel?.overViewCourseModel?.priceDetails?.resalePricing?.resellerMinimumPrice?.toFloat() ?: 0f
        val minContentCreatorStr =
            (overviewModel?.overViewCourseModel?.priceDetails?.resalePricing?.minPrice)
        // A missing creator minimum counts as 0; a present value is parsed with toFloat, which
        // throws on non-numeric text.
        val minContentCreatorAmount = minContentCreatorStr?.toFloat() ?: 0f

        // The content creator gets the larger of their percentage share of (price - discount) and
        // the fixed minimum. Example: price 1000, discount 200, ratio 0.3 gives 240; with a
        // minimum of 300 the creator gets 300 instead.
        var contentCreatorAmount =
            if ((sellingPrice - discount) * resellShareRatio > minContentCreatorAmount) {
                (sellingPrice - discount) * resellShareRatio
            } else {
                minContentCreatorAmount
            }
        // The formatted amount is followed by one space, and the reseller share below uses the
        // same format.
        findViewById<TextView>(R.id.tv_content_creator_share).text =
            String.format("%s ", CurrencyFormatter.getInstance().formatPrice(contentCreatorAmount.toString()))
        // The variable is reused to hold the reseller's remainder, i.e. (price - discount) minus
        // the creator's amount. It goes negative when the creator's minimum exceeds the discounted
        // price, and then 0 is shown.
        contentCreatorAmount = (sellingPrice - discount) - contentCreatorAmount
        // Example: price 500, discount 300, ratio 0.3 and minimum 300 give a creator amount of
        // 300, since 60 is below the minimum, and a remainder of -100, so the reseller share shows
        // 0.
        if (contentCreatorAmount < 0) {
            findViewById<TextView>(R.id.tv_your_share).text =
                String.format("%s ", CurrencyFormatter.getInstance().formatPrice("0"))
        } else {
            findViewById<TextView>(R.id.tv_your_share).text =
                String.format("%s ", CurrencyFormatter.getInstance().formatPrice(contentCreatorAmount.toString()))
        }
        val finalPrice = sellingPrice - discount
        // priceValid is read by validateResellerSettings, and a false value blocks submission. A
        // missing resellerMinimumPrice counts as 0, so any non-negative final price passes.
        if (finalPrice >= minimumPrice) {
            priceValid = true
        } else {
            showMessageSnackbar(
                getString(R.string.reseller_selling_price_should_be_greater_than) + " " + CurrencyFormatter.getInstance().formatPrice(minimumPrice.toString()),
            )
            priceValid = false
        }
    }

    /**
     * Fills the date-unit and delivery-days spinners. It runs once from initViews, before the
     * overview arrives, so onOverviewLoaded can map the loaded ids to spinner positions.
     */
    private fun setupSpinners() {
        // Date spinner

        dateType.add(NameId(getString(R.string.year), 3))
        // The unit ids are 3 for year, 2 for month and 1 for day, in that order; the positions 0,
        // 1 and 2 in the selection listener rely on this order.
        dateType.add(NameId(getString(R.string.month), 2))
        dateType.add(NameId(getString(R.string.day), 1))

        val dateAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, dateType)
        findViewById<AppCompatSpinner>(R.id.spinner_type_date).adapter = dateAdapter
        findViewById<AppCompatSpinner>(R.id.spinner_type_date).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long,
            ) {
                // The spinner also reports its initial position after the adapter is set, so
                // selectedDateType becomes the year entry without any user action.
                selectedDateType =
                    dateType[position]
                findViewById<TextView>(R.id.tv_select_date_type).text =
                    selectedDateType.itemName

                when (position) {
                    0 -> {
                        // The length filter caps the value by unit: years up to 2 digits, months
                        // 3, days 5. Longer existing text is clamped to the maximum for that
                        // length.
                        findViewById<EditText>(R.id.et_value).filters = arrayOf(InputFilter.LengthFilter(2))
                        if (findViewById<EditText>(R.id.et_value).text.toString().trim().length.isGreaterThan(2)) {
                            findViewById<EditText>(R.id.et_value).setText("99")
                        }
                    }

                    1 -> {
                        findViewById<EditText>(R.id.et_value).filters = arrayOf(InputFilter.LengthFilter(3))
                        if (findViewById<EditText>(R.id.et_value).text.toString().trim().length.isGreaterThan(3)) {
                            findViewById<EditText>(R.id.et_value).setText("999")
                        }
                    }

                    // Days may have up to 5 digits, and longer existing text is not clamped here.
                    2 -> {
                        findViewById<EditText>(R.id.et_value).filters = arrayOf(InputFilter.LengthFilter(5))
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }

        // selectedDateType is still the initial placeholder here; the spinner's first selection
        // callback replaces the label.
        findViewById<TextView>(R.id.tv_select_date_type).text = selectedDateType.itemName

        // The unit word is lowercased with the root locale so the labels read "within 3 days" and
        // so on.
        val days = getString(R.string.days).lowercase(Locale.ROOT)
        val within = getString(R.string.within)
        // Each option's id is its day count, which is what onOverviewLoaded matches and what
        // submitCourse sends.
        tentativeDaysType.add(NameId("$within 3 $days", 3))
        tentativeDaysType.add(NameId("$within 5 $days", 5))
        tentativeDaysType.add(NameId("$within 7 $days", 7))
        tentativeDaysType.add(NameId("$within 10 $days", 10))
        tentativeDaysType.add(NameId("$within 12 $days", 12))
        tentativeDaysType.add(NameId("$within 15 $days", 15))

        findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, tentativeDaysType)
        findViewById<AppCompatSpinner>(R.id.spinner_offline_shipment).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                    // tentativeDays starts as a placeholder with id -1. The spinner's first
                    // callback sets it to the 3-day option, and submitCourse sends its id when
                    // tentative delivery is checked.
                    tentativeDays = tentativeDaysType[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
    }

    /**
     * Resets every validity-dependent panel so the spinner listener can then show only the ones
     * for the chosen kind.
     */
    private fun hideValidityLayouts() {
        findViewById<LinearLayout>(R.id.ll_validity).hide()
        findViewById<LinearLayout>(R.id.ll_expiry).hide()
        findViewById<LinearLayout>(R.id.ll_price_details).hide()
        findViewById<RecyclerView>(R.id.rv_multiple_validities).hide()
    }

    /**
     * The up arrow enabled here is handled in onOptionsItemSelected as a back press.
     */
    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar_edit))
        supportActionBar?.setTitle(R.string.label_course_edit)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Builds the tax spinner from the slab keys. Positions match taxGSTValuesArray because the
     * labels are built from it in order. selectedTax stays at value -1, meaning no slab is sent,
     * until the spinner reports a selection.
     */
    override fun onTaxValuesLoaded(taxValuesArray: ArrayList<TaxGstModel>) {
        taxGSTValuesArray.addAll(taxValuesArray)

        val taxGST: ArrayList<String?> = ArrayList()
        for (item in taxGSTValuesArray) {
            taxGST.add(item.key)
        }

        val gstAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, taxGST)
        findViewById<Spinner>(R.id.spinner_taxPercent).adapter = gstAdapter

        findViewById<Spinner>(R.id.spinner_taxPercent).onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {

                override fun onItemSelected(
                    arg0: AdapterView<*>?,
                    arg1: View?,
                    position: Int,
                    id: Long
                ) {
                    // The position indexes the model list, not the label list; both have the same
                    // order.
                    selectedTax = taxGSTValuesArray[position]
                }

                override fun onNothingSelected(arg0: AdapterView<*>?) {
                }
            }
    }

    /** Sets the number and title of each section header. */
    private fun setupSectionHeaders() {
        // Numbers the five sections 1 to 5 for owners. onOverviewLoaded renumbers restriction and
        // PDF to 2 and 3 for non-owners, since sharing is hidden for them.
        findViewById<View>(R.id.ll_header_course_details)
            .findViewById<TextView>(co.valmera.app.R.id.tv_section_no)!!.text = "1"
        findViewById<View>(R.id.ll_header_course_details)
            .findViewById<TextView>(R.id.tv_section_name)!!.setText(R.string.label_course_details)

        findViewById<View>(R.id.ll_header_course_sharing)
            .findViewById<TextView>(co.valmera.app.R.id.tv_section_no)!!.text = "2"
        findViewById<View>(R.id.ll_header_course_sharing)
            .findViewById<TextView>(R.id.tv_section_name)!!.setText(R.string.label_course_sharing)

        findViewById<View>(R.id.ll_header_course_sharing)
            .findViewById<TextView>(R.id.tv_section_edit_permission)!!.setText(R.string.edit_permissions)

        // The edit link starts visible; onOverviewLoaded hides it unless permissions can be edited
        // and some exist.
        findViewById<View>(R.id.ll_header_course_sharing)
            .findViewById<TextView>(R.id.tv_section_edit_permission)!!.visibility = View.VISIBLE

        findViewById<View>(R.id.ll_header_course_offline_shipment)
            .findViewById<TextView>(co.valmera.app.R.id.tv_section_no)!!.text = "3"

        // The new label is shown on the shipment header.
        findViewById<View>(R.id.ll_header_course_offline_shipment)
            .findViewById<TextView>(R.id.tv_new_label)!!.visibility = View.VISIBLE

        val shipmentTitle = findViewById<View>(R.id.ll_header_course_offline_shipment)
            .findViewById<TextView>(R.id.tv_section_name)!!
        shipmentTitle.text = getString(R.string.course_offline_material)

        findViewById<View>(R.id.ll_header_course_restriction)
            .findViewById<TextView>(co.valmera.app.R.id.tv_section_no)!!.text = "4"
        findViewById<View>(R.id.ll_header_course_restriction)
            .findViewById<TextView>(R.id.tv_section_name)!!.setText(R.string.label_course_video_restriction)

        findViewById<View>(R.id.ll_header_course_pdf_download)
            .findViewById<TextView>(co.valmera.app.R.id.tv_section_no)!!.text = "5"
        findViewById<View>(R.id.ll_header_course_pdf_download)
            .findViewById<TextView>(R.id.tv_section_name)!!.setText(R.string.offline_access_permission)
    }

    /**
     * Does nothing unless the multiple-validity flag is on. The adapter starts with the
     * presenter's current list, loadValidities asks the presenter for more, and later updateList
     * calls refresh it. The currency symbol is empty when no organization details are available.
     */
    private fun setupMultipleValidities() {
        if (!presenter.getDataManager().getMultipleValidityFlag().isOne()) return
        val currencySymbol = presenter.getOrganizationDetails()?.currencySymbol ?: ""
        multipleValidityAdapter = MultipleValidityAdapter(ArrayList(), multipleValidityListener, currencySymbol)
        multipleValidityAdapter?.updateList(presenter.getValidityList())
        presenter.loadValidities()
        findViewById<RecyclerView>(R.id.rv_multiple_validities).adapter = multipleValidityAdapter
    }

    /**
     * Handles the plan list's buttons: add and edit open the plan editor through
     * planActivityLauncher, and delete asks for confirmation first.
     */
    private val multipleValidityListener = object : MultipleValidityListener {
        override fun onAddClick() {
            trackEventWithCourse("multiple_validity_option_added")
            val intent = Intent(this@EditCourseActivity, AddEditCoursePlanActivity::class.java)
                .putExtra("PARAM_IS_EDIT", false)
                .putExtra("PARAM_EXISTING_PLANS_LIST", getPlanValidities(-1))
                .putExtra("PARAM_CURRENCY_SYMBOL", presenter.getOrganizationDetails()?.currencySymbol)

            // The handling factor is passed only when buyers pay the fee, so the plan editor can
            // show the fee-inclusive price.
            if (!findViewById<SwitchCompat>(R.id.sw_internet_charges).isChecked) {
                intent.putExtra("PARAM_INTERNET_HANDLING_CHARGES", handlingFactor)
            }
            planActivityLauncher.launch(intent)
        }

        override fun onEditClick(model: MultipleValidityModel) {
            trackEventWithCourse("multiple_validity_edit_click")

                val intent = Intent(this@EditCourseActivity, AddEditCoursePlanActivity::class.java)
                .putExtra("PARAM_INTENT_EXTRA", model)
                .putExtra("PARAM_IS_EDIT", true)
                .putExtra("PARAM_EXISTING_PLANS_LIST", getPlanValidities(model.id))
                .putExtra("PARAM_CURRENCY_SYMBOL", presenter.getOrganizationDetails()?.currencySymbol)

            if (!findViewById<SwitchCompat>(R.id.sw_internet_charges).isChecked) {
                intent.putExtra("PARAM_INTERNET_HANDLING_CHARGES", handlingFactor)
            }
            planActivityLauncher.launch(intent)
        }

        override fun onDeleteClick(model: MultipleValidityModel) {
            trackEventWithCourse("multiple_validity_deleted")
            val dialog = ConfirmDialog(
                this@EditCourseActivity,
                6,
                R.drawable.ic_close_cross_red_circle,
                getString(R.string.delete_plan_title),
                getString(R.string.are_you_sure_you_want_to_delete),
                getString(R.string.yes_continue),
                object : ConfirmDialog.OnButtonClickListener {
                    override fun onPositiveClick(btnId: Int) {
                        // The plan's removal and the list's refresh are ModelCallback's.
                        ModelCallback(this@EditCourseActivity, model).onPositiveButtonClick(btnId)
                    }

                    override fun onNegativeClick(btnId: Int) {}
                },
                false,
                "",
                true,
                true,
            )
            dialog.show()
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val planActivityLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { result ->
            if (result.resultCode == RESULT_OK) {
                trackEventWithCourse("multiple_validity_saved")
                // A missing flag defaults to edit. When editing, the list is refreshed even if no
                // data came back.
                val isEdit = result.data?.getBooleanExtra("PARAM_IS_EDIT", true) ?: true
                val planData =
                    result.data?.getParcelableExtra<MultipleValidityModel>("PARAM_DATA")

                // When adding, a missing result payload refreshes nothing; when editing, the list
                // is refreshed either way.
                if (isEdit) {
                    planData?.let {
                        presenter.updateValidity(it)
                    }
                    multipleValidityAdapter?.updateList(presenter.getValidityList())
                } else {
                    planData?.let {
                        presenter.addValidity(it)
                        multipleValidityAdapter?.updateList(presenter.getValidityList())
                    }
                }
            }
        }

    /**
     * Builds the durations of the other plans for duplicate checks in the plan editor. editPlanId
     * excludes the plan being edited, and -1 excludes none. Plans missing a date value or type are
     * skipped. Non-numeric values would throw.
     */
    private fun getPlanValidities(editPlanId: Int): ArrayList<PlanValidity> {
        val list = arrayListOf<PlanValidity>()
        for (plan in presenter.getMultipleValidities()) {
            val dateValueStr = plan.dateValue
            if (dateValueStr == null) continue
            val dateValue = dateValueStr.toInt()
            val dateTypeStr = plan.dateType

            if (dateTypeStr == null) continue
            val dateType = dateTypeStr.toInt()
            // Example: plans with ids 4 and 7 and editPlanId 7 yield only plan 4's value and type.
            if (plan.id != editPlanId) {
                list.add(PlanValidity(dateValue, dateType))
            }
        }
        return list
    }

    private fun trackEventWithCourse(eventName: String) {
        val map = hashMapOf<String, Any>()
        courseId?.let { map["course_id"] = it }
        // A missing course name is sent as the text "null", since toString on a null value gives
        // that string.
        map["course_name"] = overviewModel?.overViewCourseModel?.details?.name.toString()
        map["has_coupon"] = overviewModel?.overViewCourseModel?.metadata?.hasCoupon.isOne()
        map["screen_name"] = "course"
        AnalyticsTracker.trackEvent(eventName, map, this)
    }

    /**
     * Every done press that reaches validation is tracked, whether or not the save then succeeds.
     */
    private fun validateAndTrackDone() {
        trackEventWithCourse("course_edit_done")
        validateForm()
    }

    /**
     * Builds the screen: image sheet, overview fetch, category list, section headers, listeners,
     * spinners, plan list, toolbar and validity spinner. The validity spinner comes last because
     * it needs validityTypeList from onCreate and the layouts the other steps prepared.
     */
    private fun initViews() {
        showImageOptionsSheet()

        findViewById<TextView>(R.id.tv_select_date_type).setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_keyboard_arrow_down_gray, 0)

        if (this::presenter.isInitialized) {
            courseId?.let {
                presenter.fetchCourseOverview(it, false)
            }
        }

        categoryAdapter =
            CategoryAdapter(
                ArrayList(),
                object : CategoryAdapter.CategoryActionListener {
                    // A duplicate category pick closes the sheet and shows a toast with the
                    // category name.
                    override fun onCategoryAlreadySelected(newCatName: String) {
                        categorySheetDialog?.dismiss()
                        showToast(String.format(getString(R.string.name_already_selected_category), newCatName))
                    }

                    // Opens the sub-category picker with the row's category id and position, which
                    // come back with the result under code 1235 and let onActivityResult update
                    // that row.
                    override fun onSubCategoryClick(catPosition: Int, catId: Int, subCat: ArrayList<NameId>) {
                        startActivityForResult(
                            MultiItemSelectActivity.createIntent(this@EditCourseActivity, subCat, ArrayList(), 1, catId, catPosition, getString(R.string.select_sub_categories)), 1235,
                        )
                    }

                    override fun onCategoryClick(catId: Int) {
                        showCategoryBottomSheet(availableCategories, catId)
                    }
                },
            )
        findViewById<RecyclerView>(R.id.rv_cat_sub).layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false,
            )
        findViewById<RecyclerView>(R.id.rv_cat_sub).adapter = categoryAdapter
        // Nested scrolling is off so the category list scrolls with the page instead of on its
        // own.
        findViewById<RecyclerView>(R.id.rv_cat_sub).isNestedScrollingEnabled = false
        setupSectionHeaders()
        setupListeners()
        setupSpinners()
        setupMultipleValidities()
        setupToolbar()
        setupValiditySpinner()
    }

    /**
     * Each selection hides all validity panels and then shows those for the chosen kind. The kind
     * is matched by comparing the label with the AppConstants values, so the list built in
     * onCreate decides which positions exist.
     */
    private fun setupValiditySpinner() {
        findViewById<TextView>(R.id.tv_course_validity).setOnClickListener {
            findViewById<AppCompatSpinner>(R.id.spinner_validity).performClick()
        }
        findViewById<AppCompatSpinner>(R.id.spinner_validity).adapter = ArrayAdapter(this@EditCourseActivity, android.R.layout.simple_spinner_dropdown_item, validityTypeList)
        findViewById<AppCompatSpinner>(R.id.spinner_validity).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long,
            ) {
                findViewById<TextView>(R.id.tv_course_validity).text =
                    validityTypeList[position]
                hideValidityLayouts()
                // Sharing is restored on every selection because the multiple-validity branch
                // hides it and clears global sharing.
                if (courseShareable) {
                    findViewById<LinearLayout>(R.id.ll_course_sharing).visibility = View.VISIBLE
                }
                val selectedValidity = validityTypeList[position]


                if (selectedValidity == AppConstants.ValidityType.SINGLE_VALIDITY.value) {
                    findViewById<TextView>(R.id.tv_validity_description).text =
                        getString(R.string.label_single_validity_description)
                    findViewById<LinearLayout>(R.id.ll_validity).show()
                    findViewById<LinearLayout>(R.id.ll_price_details).show()
                    setValidityType(0)
                } else if (selectedValidity == AppConstants.ValidityType.COURSE_WITH_EXPIRY_DATE.value) {
                    findViewById<TextView>(R.id.tv_validity_description).text = getString(R.string.label_expiry_date_validity_description)
                    findViewById<LinearLayout>(R.id.ll_expiry).show()
                    findViewById<LinearLayout>(R.id.ll_price_details).show()
                    setValidityType(1)
                } else if (selectedValidity == AppConstants.ValidityType.LIFETIME_VALIDITY.value) {
                    findViewById<TextView>(R.id.tv_validity_description).text = getString(R.string.label_lifetime_validity_description)
                    findViewById<LinearLayout>(R.id.ll_price_details).show()
                    setValidityType(2)
                } else if (selectedValidity == AppConstants.ValidityType.MULTIPLE_VALIDITY.value) {
                    setValidityType(3)
                    // Multiple validity cannot be combined with global sharing, so sharing is
                    // hidden and unchecked.
                    if (courseShareable) {
                        findViewById<LinearLayout>(R.id.ll_course_sharing).visibility = View.GONE
                        findViewById<CheckBox>(R.id.cb_global).isChecked = false
                    }
                    findViewById<TextView>(R.id.tv_validity_description).text = getString(R.string.label_multiple_validity_description)
                    findViewById<RecyclerView>(R.id.rv_multiple_validities).show()
                    // Plan prices are recomputed with factor 0 when the tutor absorbs the fee,
                    // otherwise with handlingFactor.
                    updateMultipleValidityPrice(if (findViewById<SwitchCompat>(R.id.sw_internet_charges).isChecked) 0f else handlingFactor)
                }
                // Runs after setValidityType so the fee label uses the new kind, then the
                // installment warning is updated against the loaded kind.
                updateInternetCharges()
                updateInstallmentErrorVisibility()
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        }
    }

    /**
     * Changes the warning only while installments are enabled and active; otherwise its visibility
     * is left as it was.
     */
    private fun updateInstallmentErrorVisibility() {
        if (overviewModel?.overViewCourseModel?.installments?.isInstallmentEnabled.isOne() && overviewModel?.overViewCourseModel?.installments?.isInstallmentActive.isOne()) {
            // The installment warning appears whenever the chosen validity kind differs from the
            // one loaded from the server.
            val visible = validityType != selectedValidityType
            findViewById<TextView>(R.id.installment_error_msg).visibility = visible.toVisibility()
        }
    }

    /**
     * The presenter applies the factor to its plans and the adapter reloads them; a factor of 0
     * means no fee is added.
     */
    private fun updateMultipleValidityPrice(handlingFee: Float) {
        presenter.applyHandlingFactor(handlingFee)
        multipleValidityAdapter?.updateList(presenter.getValidityList())
    }

    private fun validateResellerSettings() {
        // Recomputing first makes effectivePrice and, for resellers, priceValid match the current
        // fields before they are checked.
        updateInternetCharges()
        if (priceValid) {
            // Only owners sharing globally need a minimum price and a share percent. Every other
            // branch here returns after showing a message.
            if (isOwn == 1 && findViewById<CheckBox>(R.id.cb_global).isChecked) {
                if (findViewById<EditText>(R.id.et_min_course_price).text.toString().isNotEmpty()) {
                    val minPrice =
                        findViewById<EditText>(R.id.et_min_course_price).text.toString().toInt()
                    if (findViewById<EditText>(R.id.et_share_percent).text.toString().isNotEmpty()) {
                        val sharePercent = findViewById<EditText>(R.id.et_share_percent).text.toString().toInt()
                        var priceMultiplier = 0
                        // A "price" permission status other than 0 lets resellers set their own
                        // price, so the minimum is not capped by the effective price.
                        for (permission in resellPermissions) {
                            if (permission.label?.lowercase(Locale.getDefault()) == "price") {
                                priceMultiplier = permission.status
                                break
                            }
                        }
                        // The range is inclusive: a share of 0 is rejected and 100 is accepted.
                        if (sharePercent in 1..100) {
                            if (minPrice > 0) {
                                if (priceMultiplier == 0) {
                                    // effectivePrice comes from the updateInternetCharges call at
                                    // the top of this method, so it reflects the current fields.
                                    if (minPrice <= effectivePrice) {
                                        validateRestrictions()
                                    } else {
                                        showMessageSnackbar(getString(R.string.min_course_price_cant_greater_than_original_effective_price))
                                    }
                                } else {
                                    validateRestrictions()
                                }
                            } else {
                                showMessageSnackbar(getString(R.string.min_course_price_cant_zero))
                            }
                        } else {
                            showMessageSnackbar(getString(R.string.share_percent_should_be_bw_1_to_100))
                        }
                    } else {
                        showMessageSnackbar(getString(R.string.min_course_share_cant_empty))
                    }
                } else {
                    showMessageSnackbar(getString(R.string.min_course_price_cant_empty))
                }
                return
            }
            validateRestrictions()
        } else if (isReselling == 1) {
            // A failed reseller price check only focuses the price field; the message was already
            // shown by updateResellerPriceBreakdown.
            findViewById<EditText>(R.id.et_price).requestFocus()
        }
    }

    /**
     * Recomputes effectivePrice and the fee label from price, discount, the fee switch and the
     * validity kind. Price watchers, the fee switch, the validity spinner, onOverviewLoaded and
     * validateResellerSettings all call it. It returns early, with effectivePrice 0, for an empty
     * price, a price of 0 or below, or a discount that reaches the price.
     */
    private fun updateInternetCharges() {
        val priceText = findViewById<EditText>(R.id.et_price).text
        // An empty price clears the effective price and label without an error mark.
        if (priceText.isEmpty()) {
            effectivePrice = 0f
            findViewById<TextView>(R.id.tv_effective_selling_price).text = ""
            findViewById<TextView>(R.id.tv_title_internet_charges_info).text =
                getString(R.string.label_internet_charges_info)
            return
        }
        val price = findViewById<EditText>(R.id.et_price).text.toString().toFloat()
        // The price is parsed with toFloat, so non-numeric text would throw. Zero or negative
        // values clear effectivePrice and stop.
        if (price <= 0f) {
            effectivePrice = 0f
            findViewById<EditText>(R.id.et_price).setError(
                getString(R.string.course_price_cant_be_zero),
                Logger.getDrawable(R.drawable.ic_error_red, this),
            )
            findViewById<TextView>(R.id.tv_title_internet_charges_info).text =
                getString(R.string.label_internet_charges_info)
            return
        }
        // An empty discount counts as 0.
        val discount = if (findViewById<EditText>(R.id.et_discount).text.toString().isNotEmpty()) {
            findViewById<EditText>(R.id.et_discount).text.toString().toFloat()
        } else {
            0f
        }
        val feeHandledByTutor = findViewById<SwitchCompat>(R.id.sw_internet_charges).isChecked
        val discountedPrice = price - discount
        // A discount equal to or greater than the price is rejected, and the effective price is
        // cleared so validateForm blocks the save.
        if (discountedPrice <= 0f) {
            findViewById<EditText>(R.id.et_discount).setError(
                getString(R.string.discount_must_less_than_original_price),
                Logger.getDrawable(R.drawable.ic_error_red, this),
            )
            effectivePrice = 0f
            findViewById<TextView>(R.id.tv_effective_selling_price).text = ""
            findViewById<TextView>(R.id.tv_title_internet_charges_info).text =
                getString(R.string.label_internet_charges_info)
            return
        }
        // Buyer-facing price: when the tutor absorbs the fee it is just price minus discount,
        // otherwise the handling factor is a percentage added on top. Example: price 1000,
        // discount 200, handlingFactor 2 gives 800 * 2 / 100 + 800 = 816.
        effectivePrice = if (feeHandledByTutor) discountedPrice else handlingFactor * discountedPrice / 100 + discountedPrice
        findViewById<TextView>(R.id.tv_effective_selling_price).text =
            CurrencyFormatter.getInstance().formatPrice(effectivePrice.toString())
        // Multiple-validity plans show the handling factor as a percentage. Single pricing shows
        // the computed fee amount instead.
        if (validityType == 3) {
            // Example: handlingFactor 2 gives a label ending in "(2.00 %)".
            val handlingPercent = String.format("%.2f", handlingFactor)
            findViewById<TextView>(R.id.tv_title_internet_charges_info).text =
                String.format("%s (%s %%)", getString(R.string.label_internet_charges_info), handlingPercent)
        } else {
            // Example: discounted price 800 and factor 2 give a fee of 16, shown in brackets after
            // the label.
            findViewById<TextView>(R.id.tv_title_internet_charges_info).text =
                String.format(
                    getString(R.string.label_internet_charges_info) + " (%s)",
                    CurrencyFormatter.getInstance().formatAmount((discountedPrice * handlingFactor / 100).toString(), 2),
                )
        }
        // Resellers get the share breakdown refreshed on every price or discount edit.
        if (isReselling == 1) {
            // The breakdown gets the raw price and the discount, and subtracts the discount
            // itself.
            updateResellerPriceBreakdown(price, discount)
        }
    }

    /**
     * isOwn and isReselling are -1 until the overview loads; 1 marks an owner or a reseller, and
     * every other value, null included, counts as neither.
     */
    private var isOwn: Int? = -1
    private var isReselling: Int? = -1
    /**
     * Set in onCreate before initViews; the validity spinner shows these labels and matches
     * selections against them.
     */
    private lateinit var validityTypeList: ArrayList<String>
    /**
     * Date units for relative validity, filled by setupSpinners with ids 3, 2 and 1.
     */
    private var dateType: ArrayList<NameId> = ArrayList()
    private var tentativeDaysType: ArrayList<NameId> = ArrayList()
    /**
     * The delivery option sent in submitCourse; the -1 placeholder is replaced at the first
     * spinner callback.
     */
    private var tentativeDays: NameId = NameId("", -1)
    /**
     * The category rows shown in the list; a row with id -1 is the empty placeholder that
     * submitCourse refuses.
     */
    private var categories: ArrayList<CategoryResponseModel.CategoryResponse> =
        ArrayList()
    /**
     * Every category that can be picked in the bottom sheet, as delivered by onCategoriesLoaded.
     */
    private var availableCategories: ArrayList<CategoryResponseModel.CategoryResponse> = ArrayList()
    /**
     * Resale permissions; each one is sent under its own key in sharedPermissions, and a "price"
     * entry with a status other than 0 lifts the minimum-price cap.
     */
    private var resellPermissions: ArrayList<ResellPermissionModel> = ArrayList()
    /**
     * Remote cover URL sent with the update when no local image was picked. The delete option
     * resets it to this same default.
     */
    var imageUrl: String? = "https://assets.example/cams/cards-icon/default_course.png"
    /**
     * Path of a newly picked cover; a non-empty value makes submitCourse upload it first.
     */
    private var localImagePath = ""
    /**
     * Picked view-duration limit in milliseconds; -1 means none was picked.
     */
    private var maxDurationMillis: Long = -1
    private var selectedDateType = NameId("", -1)
    /**
     * Chosen GST slab; its value -1 means no slab, and submitCourse then leaves taxGSTValue out.
     */
    private var selectedTax = TaxGstModel("", -1)
    /**
     * Metadata flags copied in onOverviewLoaded; 0 makes submitCourse override the matching
     * switch.
     */
    private var enableTax: Int? = -1
    private var enableHandlingFee: Int? = -1

    /**
     * Called from the validity spinner listener with 0 to 3.
     */
    fun setValidityType(value: Int) {
        this.validityType = value
    }

    /**
     * First validation stage, reached from the done button. It checks name, description,
     * categories, price and the fields of the chosen validity kind, and on success passes to
     * validateResellerSettings.
     */
    private fun validateForm() {
        with(
            Pair(
                findViewById<EditText>(R.id.et_course_name).text.toString(),
                findViewById<EditText>(R.id.et_course_description).text.toString(),
            ),
        ) {
            when {
                // Course names must be at least 4 characters, since length <= 3 is rejected.
                this.first.length <= 3 -> showMessageSnackbar(
                    getString(R.string.name_cant_less_than_4_char),
                )

                this.second.length < 1 -> showMessageSnackbar(
                    getString(R.string.desc_cant_empty),
                )

                // A null adapter counts as having no categories.
                categoryAdapter?.getCategories()?.isEmpty() ?: true -> showMessageSnackbar(
                    getString(
                        R.string.please_select_atleast_one_category,
                    ),
                )

                else -> {
                    // effectivePrice is 0 whenever price is empty, zero, or not above the discount
                    // (see updateInternetCharges).
                    when ((effectivePrice <= 0) || (findViewById<EditText>(R.id.et_price).text.toString().isEmpty())) {
                        true -> {
                            effectivePrice = 0f
                            findViewById<TextView>(R.id.tv_effective_selling_price).text = ""
                            showMessageSnackbar(
                                getString(R.string.please_input_correct_price),
                            )
                        }

                        false -> {
                            when (validityType) {
                                -1 -> {}

                                0 -> {
                                    when {
                                        findViewById<EditText>(R.id.et_value).text.toString().isEmpty() -> showMessageSnackbar(
                                            getString(R.string.please_input_date_value),
                                        )

                                        // The value is parsed with toInt, so "0" or a negative
                                        // number is rejected here.
                                        findViewById<EditText>(R.id.et_value).text.toString().toInt() <= 0 -> showMessageSnackbar(
                                            getString(R.string.please_select_correct_date),
                                        )

                                        else -> {
                                            validateResellerSettings()
                                        }
                                    }
                                }

                                1 -> {
                                    if (findViewById<TextView>(R.id.tv_date_expiry).text.toString().isEmpty()) {
                                        showMessageSnackbar(
                                            getString(R.string.please_select_expiry_date),
                                        )
                                    } else {
                                        validateResellerSettings()
                                    }
                                }

                                else -> validateResellerSettings()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Third validation stage. It checks the restriction limits when the restriction switch is on
     * and then calls submitCourse.
     */
    private fun validateRestrictions() {
        if (findViewById<SwitchCompat>(R.id.sw_video_restriction).isChecked) {
            var count = 0

            if (findViewById<CheckBox>(R.id.cb_max_no_view).isChecked) {
                when {
                    findViewById<EditText>(R.id.et_no_of_views).text.isEmpty() -> {
                        showMessageSnackbar(getString(R.string.max_no_of_view_cant_empty))
                        return
                    }

                    // A count of 0 or below is rejected; the text is parsed with toInt.
                    findViewById<EditText>(R.id.et_no_of_views).text.toString().toInt() <= 0 -> {
                        showMessageSnackbar(getString(R.string.max_no_of_view_cant_zero))
                        return
                    }

                    else -> {
                        // count becomes the number of limits that passed, from 0 to 2.
                        count = 1
                    }
                }
            }

            if (findViewById<CheckBox>(R.id.cb_max_duration).isChecked) {
                // A maxDurationMillis of -1 means no duration was picked, even though the checkbox
                // is checked.
                when (maxDurationMillis == -1L) {
                    true -> {
                        showMessageSnackbar(getString(R.string.max_duration_cant_empty))
                        return
                    }
                    false -> {
                        count++
                    }
                }
            }

            // When the restriction switch is on, at least one of view count or duration must be
            // set. count tracks how many passed.
            when (count == 0) {
                true -> showMessageSnackbar(getString(R.string.please_input_atleast_one_restriction))
                false -> submitCourse()
            }
        } else {
            // With restrictions off, the limits are not checked and submitCourse sends -1 for
            // both.
            submitCourse()
        }
    }

    /**
     * Builds the update payload from the form. Top-level flags and prices come first, then the
     * validity branch, then the nested restriction, permission and category objects. It ends by
     * uploading the cover, asking for installment confirmation, or sending directly.
     */
    private fun submitCourse() {
        val jsonObject = JsonObject()
        val sharedPermissions = JsonObject()
        val videoRestrictions = JsonObject()
        val categoryMap = JsonObject()
        jsonObject.addProperty("courseId", courseId)
        // Switches and checkboxes are sent as 1 when on and 0 when off.
        jsonObject.addProperty("isWebVideoAllowed", if (findViewById<SwitchCompat>(R.id.sw_enable_web).isChecked) 1 else 0)
        jsonObject.addProperty("isShareable", if (findViewById<CheckBox>(R.id.cb_global).isChecked) 1 else 0)
        jsonObject.addProperty("isVideoRestricted", if (findViewById<SwitchCompat>(R.id.sw_video_restriction).isChecked) 1 else 0)

        // When tax is disabled for this course, both tax flags are forced to 0 regardless of the
        // switch state.
        if(enableTax.isZero()){
            jsonObject.addProperty("isTaxEnabled", 0)
            jsonObject.addProperty("taxGSTEnabled", 0)
        } else {
            jsonObject.addProperty("isTaxEnabled", if (findViewById<SwitchCompat>(R.id.sw_tax_details).isChecked) 1 else 0)
            jsonObject.addProperty("taxGSTEnabled", if (findViewById<SwitchCompat>(R.id.sw_tax_details).isChecked) 1 else 0)
        }

        // When the handling fee is disabled for this course, the tutor always bears it, whatever
        // the hidden switch shows.
        if(enableHandlingFee.isZero()){
            jsonObject.addProperty("ifFeeHandledByTutor", 1)
        } else {
            jsonObject.addProperty("ifFeeHandledByTutor", if (findViewById<SwitchCompat>(R.id.sw_internet_charges).isChecked) 1 else 0)

        }

        // A GST slab is sent only when one has been selected (value -1 means none), tax is on, and
        // the organization is domestic.
        if (selectedTax.value != -1
            && findViewById<SwitchCompat>(R.id.sw_tax_details).isChecked
            && presenter.getOrganizationDetails()?.isInternational.isZero()) {
            jsonObject.addProperty("taxGSTValue", selectedTax.value)
        }

        // Name and description are sent trimmed.
        jsonObject.addProperty(
            "name",
            findViewById<EditText>(R.id.et_course_name).text.toString().trim(),
        )

        jsonObject.addProperty(
            "description",
            findViewById<EditText>(R.id.et_course_description).text.toString().trim(),
        )

        jsonObject.addProperty("isDocDownloadable", if (findViewById<SwitchCompat>(R.id.sw_enable_pdf_download).isChecked) 1 else 0)
        // The offline shipment switch is sent as 0/1. Delivery days are sent as 0 unless tentative
        // delivery is checked.
        jsonObject.addProperty("isPhysicalDeliveryEnabled", findViewById<SwitchCompat>(R.id.sw_offline_shipment).isChecked.asInt())
        jsonObject.addProperty("tentativeDeliveryDays", if (findViewById<CheckBox>(R.id.cb_tentative_delivery).isChecked) tentativeDays.id else 0)

        // discount stays 0 when its field is empty.
        var discount = 0f
        // The price is parsed before the emptiness check below. validateForm has already rejected
        // an empty price, so that check is only a second guard.
        val price = findViewById<EditText>(R.id.et_price).text.toString().toFloat()
        if (findViewById<EditText>(R.id.et_discount).text.toString().isNotEmpty()) {
            discount = findViewById<EditText>(R.id.et_discount).text.toString().toFloat()
        }
        if (findViewById<EditText>(R.id.et_price).text.toString().isNotEmpty()) {
            jsonObject.addProperty("price", price)
            jsonObject.addProperty("discount", discount)
        } else {
            showMessageSnackbar(getString(R.string.price_cant_empty))
            return
        }

        when (validityType) {
            0 -> {
                when {
                    // Same checks as validateForm. If they fail here, the method returns silently
                    // without a message.
                    findViewById<EditText>(R.id.et_value).text.toString().isEmpty() -> return
                    findViewById<EditText>(R.id.et_value).text.toString().toInt() <= 0 -> return
                    else -> {
                        jsonObject.addProperty("dateValue", findViewById<EditText>(R.id.et_value).text.toString().toInt())
                        // dateType is the id of the selected unit: 3 year, 2 month or 1 day.
                        jsonObject.addProperty("dateType", (findViewById<AppCompatSpinner>(R.id.spinner_type_date).selectedItem as NameId).id)
                        jsonObject.addProperty("isExpiryFixed", 0)
                        jsonObject.addProperty("fixedExpiryDate", "")
                        jsonObject.addProperty("lifetime", 0)
                    }
                }
            }

            1 -> {
                jsonObject.addProperty("isExpiryFixed", 1)
                // The date is converted from the display format back to MM-dd-yyyy.
                jsonObject.addProperty("fixedExpiryDate", DateUtils2.convertFormat(findViewById<TextView>(R.id.tv_date_expiry).text.toString(), DateUtils2.DEFAULT_FORMAT, "MM-dd-yyyy"))
                jsonObject.addProperty("dateValue", 0)
                jsonObject.addProperty("dateType ", 0)
                jsonObject.addProperty("lifetime", 0)
            }

            2 -> {
                // Lifetime sends lifetime 1 and zeros or empty values for the other validity
                // fields.
                jsonObject.addProperty("lifetime", 1)
                jsonObject.addProperty("dateValue", 0)
                jsonObject.addProperty("dateType ", 0)
                jsonObject.addProperty("isExpiryFixed", 0)
                jsonObject.addProperty("fixedExpiryDate", "")
            }

            3 -> {
                // With an empty plan list, none of the validity fields or multipleValiditySelected
                // are sent.
                if (presenter.getValidityList().isNotEmpty()) {
                    jsonObject.addProperty("multipleValiditySelected", 1)
                    val multipleValidityList = JsonArray()
                    for (multipleValidity in presenter.getMultipleValidities()) {
                        val planObj = JsonObject().apply {
                            // Each plan is copied into its own JSON object with price, discount,
                            // final price, duration and the promoted flag.
                            addProperty("price", multipleValidity.price)
                            addProperty("discount", multipleValidity.discount)
                            addProperty("finalPrice", multipleValidity.finalPrice)
                            addProperty("dateType", multipleValidity.dateType)
                            addProperty("dateValue", multipleValidity.dateValue)
                            addProperty("isPromoted", multipleValidity.isPromoted)
                        }
                        multipleValidityList.add(planObj)

                        // The promoted plan's values are also written to the top-level fields, so
                        // it acts as the course's single validity and price. If several are
                        // promoted, the last one wins.
                        if (multipleValidity.isPromoted.isOne()) {
                            jsonObject.addProperty("lifetime", 0)
                            jsonObject.addProperty("dateValue", multipleValidity.dateValue)
                            jsonObject.addProperty("dateType", multipleValidity.dateType)
                            jsonObject.addProperty("isExpiryFixed", 0)
                            jsonObject.addProperty("fixedExpiryDate", "")
                            jsonObject.addProperty("price", multipleValidity.price)
                            jsonObject.addProperty("discount", multipleValidity.discount)
                        }
                    }
                    jsonObject.add("multipleValidity", multipleValidityList)
                }
            }

            else -> return
        }

        if (overviewModel?.overViewCourseModel?.metadata?.isReselling == 1) {
            // Marks the update as coming from a reseller whenever the loaded metadata says the
            // course is resold.
            jsonObject.addProperty("isResellerUpdated", 1)
        }

        // The update-existing checkbox is sent as 1 or 0; for non-owners it is hidden, and its
        // current state is sent.
        videoRestrictions.addProperty("updateExistingVideo", if (findViewById<AppCompatCheckBox>(R.id.cb_update_existing).isChecked) 1 else 0)

        // A -1 value for maxCount or maxDuration means no limit. It is sent whenever the
        // corresponding checkbox or the master switch is off.
        var maxViewsCount = -1

        // Example: switch on, checkbox on and "5" typed sends maxCount 5; an empty field still
        // sends -1.
        if (findViewById<CheckBox>(R.id.cb_max_no_view).isChecked && findViewById<SwitchCompat>(R.id.sw_video_restriction).isChecked) {
            if (findViewById<EditText>(R.id.et_no_of_views).text.toString().isNotEmpty()) {
                maxViewsCount = findViewById<EditText>(R.id.et_no_of_views).text.toString().toInt()
            }
        }

        videoRestrictions.addProperty("maxCount", maxViewsCount)

        videoRestrictions.addProperty(
            "maxDuration",
            if (findViewById<CheckBox>(R.id.cb_max_duration).isChecked && findViewById<SwitchCompat>(R.id.sw_video_restriction).isChecked
            ) {
                maxDurationMillis
            } else {
                -1L
            }
        )

        // Permission and pricing config to the backend
        var minPrice = 0
        // Resale pricing is sent as 0 unless global sharing is checked.
        if (findViewById<CheckBox>(R.id.cb_global).isChecked && findViewById<EditText>(R.id.et_min_course_price).text.toString().isNotEmpty()) {
            minPrice = findViewById<EditText>(R.id.et_min_course_price).text.toString().toInt()
        }
        sharedPermissions.addProperty("minPrice", minPrice)

        // The share percent follows the same rule as the minimum price: 0 unless sharing is
        // checked and the field has text.
        var priceShare = 0
        if (findViewById<CheckBox>(R.id.cb_global).isChecked && findViewById<EditText>(R.id.et_share_percent).text.toString().isNotEmpty()) {
            priceShare = findViewById<EditText>(R.id.et_share_percent).text.toString().toInt()
        }
        sharedPermissions.addProperty("priceShare", priceShare)
        // Each permission is written under its own key into the same object as minPrice and
        // priceShare, so a permission keyed "minPrice" or "priceShare" would overwrite those.
        resellPermissions.forEach { permission ->
            sharedPermissions.addProperty(permission.key, permission.status)
        }

        val selectedCategories = categoryAdapter?.getCategories()
        if (selectedCategories.isNullOrEmpty()) {
            showMessageSnackbar(getString(R.string.atleast_one_category_required))
            return
        }
        // pos counts rows from 1, so a placeholder in the second row shows a message naming row 2.
        var pos = 0
        for (category in selectedCategories) {
            pos++
            if (category.itemId.toInt() == -1) {
                showMessageSnackbar(getString(R.string.please_select_category_count, pos))
                return
            }
            category.subCat?.let { subCats ->
                val jsonArray = Gson().toJsonTree(subCats.map { it.id }, object : TypeToken<ArrayList<Int?>?>() {}.type).asJsonArray
                // Each category id maps to the JSON array of its subcategory ids. A category whose
                // subCat is null is omitted from the map.
                categoryMap.add(category.itemId, jsonArray)
            }
        }

        jsonObject.add("categoryMap", categoryMap)
        jsonObject.add("sharedPermissions", sharedPermissions)
        jsonObject.add("videoRestrictions", videoRestrictions)

        if (localImagePath.isNotEmpty()) {
            // This path uploads and then sends the update from the upload callback, without the
            // installment comparison below.
            validateImageAndUpload(localImagePath, jsonObject)
        } else {
            // Installments are dropped server-side when validity or shipment changes. Any
            // difference from the snapshot taken after population therefore requires explicit
            // confirmation before saving.
            val isInstallmentUpdated = overviewModel?.overViewCourseModel?.installments?.isInstallmentEnabled.isOne() && overviewModel?.overViewCourseModel?.installments?.isInstallmentActive.isOne() &&
                (originalValiditySelected != findViewById<RadioButton>(R.id.rb_validity).isChecked ||
                    originalExpirySelected != findViewById<RadioButton>(R.id.rb_expiry).isChecked ||
                    originalLifetimeSelected != findViewById<RadioButton>(R.id.rb_lifetime).isChecked ||
                    originalValueText != findViewById<EditText>(R.id.et_value).text.toString() ||
                    originalDateTypeText != findViewById<TextView>(R.id.tv_select_date_type).text.toString() ||
                    originalExpiryText != findViewById<TextView>(R.id.tv_date_expiry).text.toString() ||
                    originalPhysicalShipment != findViewById<SwitchCompat>(R.id.sw_offline_shipment).isChecked)
            when {
                isInstallmentUpdated -> {
                    confirmInstallmentChange(jsonObject)
                }

                else -> {
                    // imageUrl is added only on the direct path. The upload and confirmation paths
                    // add it themselves, so each request carries exactly one imageUrl.
                    jsonObject.addProperty("imageUrl", imageUrl)
                    // The update is sent only when the presenter was injected.
                    if (this::presenter.isInitialized) {
                        presenter.updateCourse(jsonObject, courseId, null)
                    }
                }
            }
        }
    }


    /** Enables or disables fields based on ownership and metadata edit flags. */
    private fun applyFieldEditability(metadata: GetOverviewModel.MetaData?) {
        // Owners skip every flag below. For other users, a null metadata or null flag leaves the
        // field editable; only an explicit 0 locks it.
        if (isOwn == 1) return  // Owners can always edit all fields.

        // Name field
        val nameView = findViewById<EditText>(R.id.et_course_name)
        nameView.isEnabled = metadata?.isNameEditable != 0
        findViewById<EditText>(R.id.et_course_description).isEnabled =
            metadata?.isDescriptionEditable != 0

        // Image edit icon visibility
        findViewById<ImageView>(R.id.iv_edit_course_cover).visibility =
            if (metadata?.isImageEditable == 0) View.GONE else View.VISIBLE

        // Price toggle
        findViewById<EditText>(R.id.et_price).isEnabled = metadata?.isPriceEditable != 0
        // The discount follows the price flag, so both are locked together.
        findViewById<EditText>(R.id.et_discount).isEnabled = metadata?.isPriceEditable != 0
    }

    /**
     * Checks the cover's size with FileUtils before uploading. Progress shows first and is hidden
     * here on a size failure, or later in the upload callbacks.
     */
    private fun validateImageAndUpload(
        coverPath: String,
        jsonObject: JsonObject,
    ) {
        val imgFile = File(coverPath)
        showProgress()
        if (FileUtils.isFileSizeValid(imgFile)) {
            uploadCoverImage(imgFile, jsonObject)
        } else {
            hideProgress()
            showToast(getString(R.string.profile_pic_should_be_1_10mb))
        }
    }

    /**
     * Handles three request codes: 233 carries picked photos, 1235 carries chosen sub-categories,
     * and 12323 carries edited resale permissions.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            233 -> {
                if (resultCode == RESULT_OK && data != null) {
                    data.getParcelableArrayListExtra<Uri>("SELECTED_PHOTOS")?.takeIf { it.isNotEmpty() }?.let {
                        // Only one photo can be picked (setMaxCount(1)); if several are returned,
                        // the last URI wins.
                        for (uri in it) {
                            // Each URI is turned into a file path, and the last one stays in
                            // localImagePath for submitCourse to upload.
                            localImagePath = FileUtils.getFilePathFromUri(this, uri.toString())
                        }
                        ImageUtils.loadImage(findViewById<ImageView>(R.id.iv_course_cover), localImagePath)

                        val options = BitmapFactory.Options()
                        // With inJustDecodeBounds set, only the dimensions are read and no bitmap
                        // is allocated. If decoding fails, outWidth and outHeight stay at -1 and
                        // the ratio still computes.
                        options.inJustDecodeBounds = true
                        val imageFile = File(localImagePath)
                        BitmapFactory.decodeFile(
                            imageFile.absolutePath,
                            options,
                        )
                        val originalImageHeight = options.outHeight
                        val originalImageWidth = options.outWidth
                        val aspectRatio: Float =
                            originalImageWidth.toFloat() / originalImageHeight.toFloat()
                        checkImageAspect(aspectRatio)
                    }
                }
            }
            1235 -> {
                if (resultCode == RESULT_OK && data != null && data.getParcelableArrayListExtra<NameId>("param_selected_items") != null) {
                    val subCats: ArrayList<NameId>? = data.getParcelableArrayListExtra<NameId>("param_selected_items")
                    val catId = data.getIntExtra("PARAM_CAT_ID", -1)
                    val position = data.getIntExtra("PARAM_POS", -1)
                    if (catId != -1 && position != -1) {
                        // catId and position must both be present, so the result from
                        // openSubCategorySelection, which carries neither extra, is ignored here.
                        categoryAdapter?.updateSubCategories(position, subCats!!)
                    }
                }
            }
            12323 -> {
                // An empty returned list is treated as no change, so the existing permissions are
                // kept rather than cleared.
                if (resultCode == RESULT_OK && !data?.getParcelableArrayListExtra<ResellPermissionModel>("PARAM_PERMISSIONS_LIST").isNullOrEmpty()) {
                    resellPermissions.clear()
                    val list =
                        data?.getParcelableArrayListExtra<ResellPermissionModel>("PARAM_PERMISSIONS_LIST")

                    // The list is already known to be non-empty here, so the empty fallback is not
                    // reached.
                    resellPermissions.addAll(list ?: emptyList())
                }
            }
        }
    }

    /**
     * Uploads the cover with AttachmentUploadTask and sends the update only on success. The
     * uploaded URL goes into the payload's imageUrl; the imageUrl field itself is left unchanged.
     * On failure nothing is sent.
     */
    private fun uploadCoverImage(
        imgFile: File,
        jsonObject: JsonObject,
    ) {
        val attachmentTask = AttachmentUploadTask(imgFile, presenter.getDataManager())
        attachmentTask.setUploadListener(object : UploadListener {
            // Progress updates are ignored; the screen shows only the indeterminate progress
            // started in validateImageAndUpload.
            override fun onProgress(progress: Long?) {}
            // Success is handled directly without the handler.
            override fun onSuccess(attachment: Attachment) {
                hideProgress()
                // The payload has no imageUrl yet on this path, so the uploaded URL is its only
                // one.
                jsonObject.addProperty("imageUrl", attachment.url)
                presenter.updateCourse(jsonObject, courseId, null)
            }
            override fun onFailure(exception: Exception) {
                // The failure callback may arrive off the main thread, so the UI work is posted to
                // the main-looper handler.
                handler?.post {
                    hideProgress()
                    showToast(getString(R.string.error_uploading_picture))
                }
            }
        })
        attachmentTask.execute()
    }

    /**
     * Asks before saving when installments would be dropped. Cancelling does nothing, so nothing
     * is saved and the form stays as it is.
     */
    private fun confirmInstallmentChange(jsonObject: JsonObject) {
        val dialog = ConfirmDialog(
            this,
            3,
            R.drawable.ic_close_cross_red_circle,
            getString(R.string.instalments_will_be_removed),
            getString(R.string.due_to_change_installments_will_be_removed),
            getString(R.string.yes_save_changes),
            object : ConfirmDialog.OnButtonClickListener {
                override fun onPositiveClick(btnId: Int) {
                    // OverviewCallback adds the image and sends the overview with the active instalment.
                    OverviewCallback(jsonObject, this@EditCourseActivity).onPositiveButtonClick(btnId)
                }

                override fun onNegativeClick(btnId: Int) {}
            },
            false,
        )
        dialog.show()
    }


    /**
     * Compares the cover's width over height with 4:3 and shows the matching hint. Both the remote
     * load in onOverviewLoaded and the picked file in onActivityResult call it.
     */
    private fun checkImageAspect(aspectRatio: Float) {
        // The ratio is compared as a two-decimal string in Locale.US so that a 4:3 image (1.333…)
        // matches "1.33" exactly. Other locales could format it with a comma and never match.
        val formattedAspectRatio = String.format(Locale.US, "%.2f", aspectRatio)
        // "1.33" corresponds to a 4:3 width/height ratio. Any other rounded ratio shows the
        // warning hint.
        val targetAspectRatio = "1.33"

        if (formattedAspectRatio == targetAspectRatio) {
            // Image fits perfectly
            showImageHint(
                getString(R.string.image_fits_perfectly_course_msg),
                R.color.green_text,
                R.drawable.ic_check_circle,
                R.color.green_approved,
            )
        } else {
            // Image does not fit perfectly
            showImageHint(
                getString(R.string.image_not_good_course_msg),
                R.color.yellow_warning_text,
                R.drawable.ic_alert_dialog,
                R.color.yellow_warning,
            )
        }
    }

    /**
     * Sets the hint text and color and tints the icon with the given color in multiply mode.
     */
    private fun showImageHint(
        message: String,
        textColor: Int,
        iconRes: Int,
        bgColor: Int,
    ) {
        findViewById<TextView>(R.id.tv_course_info).text = message
        findViewById<TextView>(R.id.tv_course_info).setTextColor(ContextCompat.getColor(this, textColor))

        findViewById<ImageView>(R.id.iv_course_info).setImageResource(iconRes)
        findViewById<ImageView>(R.id.iv_course_info).setColorFilter(
            ContextCompat.getColor(this, bgColor),
            PorterDuff.Mode.MULTIPLY,
        )
    }

    /**
     * Order matters here: the layout first, then courseId, then injection, since the validity list
     * reads the presenter's data manager. initViews needs that list, and loading comes after the
     * views are wired. The handler is created last, before any upload can post to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_course)
        expiryCalendar = Calendar.getInstance()
        courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
        // onBackPressed finishes asynchronously, so setup below still runs with courseId -1.
        if (courseId == -1) {
            onBackPressed()
        }

        attachPresenter()

        // The multiple-validity option is offered only when the flag is on and the course is
        // neither resold nor shareable. Its position 3 must match setSelection(3) in
        // onOverviewLoaded.
        validityTypeList = when {
            // Example: with the flag on and neither extra set, four options are offered; a
            // reseller or shareable course gets only the first three.
            presenter.getDataManager().getMultipleValidityFlag().isOne() && !intent.getBooleanExtra("PARAM_IS_RESELLER", false) && !intent.getBooleanExtra("PARAM_IS_SHAREABLE", false) -> arrayListOf(
                AppConstants.ValidityType.SINGLE_VALIDITY.value,
                AppConstants.ValidityType.COURSE_WITH_EXPIRY_DATE.value,
                AppConstants.ValidityType.LIFETIME_VALIDITY.value,
                AppConstants.ValidityType.MULTIPLE_VALIDITY.value,
            )
            else -> arrayListOf(
                AppConstants.ValidityType.SINGLE_VALIDITY.value,
                AppConstants.ValidityType.COURSE_WITH_EXPIRY_DATE.value,
                AppConstants.ValidityType.LIFETIME_VALIDITY.value,
            )
        }

        initViews()
        loadCourseOverview()

        // taxGstEnabled is still -1 here because the overview has not loaded, so these views start
        // hidden.
        findViewById<LinearLayout>(R.id.ll_gst_tax_percent).visibility = taxGstEnabled.isOne().toVisibility()
        findViewById<TextView>(R.id.tv_GST_Slab_info).visibility = taxGstEnabled.isOne().toVisibility()
        findViewById<Spinner>(R.id.spinner_taxPercent).visibility = taxGstEnabled.isOne().toVisibility()

        handler = Handler(Looper.getMainLooper())
    }

    /**
     * Asks the presenter for the screen's data; the results come back through the view callbacks.
     */
    private fun loadCourseOverview() = presenter.fetchData()

    @Suppress("UNCHECKED_CAST")
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id) as T

    /**
     * Detaches the presenter and drops queued handler posts so a late upload failure does not
     * touch a destroyed screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.onDetach()
        handler?.removeCallbacksAndMessages(null)
    }

    // Open duration picker to mark the maximum time duration video can be seen
    private fun openDurationPicker() {
        val timePickerFragment = TimePickerFragment()
        expiryCalendar?.let {
            // The picker starts at 0 h 1 min. The expiryCalendar check only gates showing the
            // picker; the calendar's value is not used here.
            timePickerFragment.setTime(0, 1, true)
            timePickerFragment.setOnTimeSetListener { hours, minutes ->
                val time = (hours * 60 + minutes) * 60 * 1000
                maxDurationMillis = time.toLong()
                // The label reads like "1 Hr :30 Min"; setMaxDurationText discards the duration if
                // the restriction toggles are off.
                setMaxDurationText("$hours Hr :$minutes Min")
            }
            timePickerFragment.show(supportFragmentManager, TimePickerFragment.TAG)
        }
    }

    // Logic to select expiry date for the course
    fun onSelectDateClicked() {
        val datePickerFragment = DatePickerFragment()

        expiryCalendar?.let {
            val year = it[Calendar.YEAR]
            val month = it[Calendar.MONTH]
            val day = it[Calendar.DAY_OF_MONTH]
            // These are Calendar fields, so the month is zero-based.
            datePickerFragment.setDate(year, month, day)
            // Only today or later can be chosen as the expiry date. The picked date is kept in
            // expiryCalendar so that reopening starts from it.
            datePickerFragment.setMinDate(Calendar.getInstance().timeInMillis)
            datePickerFragment.setOnDateSetListener { year, month, dayOfMonth ->
                it[Calendar.YEAR] = year
                it[Calendar.MONTH] = month
                it[Calendar.DAY_OF_MONTH] = dayOfMonth

                findViewById<TextView>(R.id.tv_date_expiry).text = DateUtils2.formatDate(expiryCalendar?.time, DateUtils2.DEFAULT_FORMAT)
            }
        }

        datePickerFragment.show(supportFragmentManager, DatePickerFragment.TAG)
    }

    // Bottom sheet dialog to show options to upload or delete image
    private fun showImageOptionsSheet() {
        // Built once from initViews; the same dialog is shown each time the cover's edit icon is
        // tapped.
        imageSheetDialog = BottomSheetDialog(this)

        val view =
            layoutInflater.inflate(R.layout.layout_bottomsheet_chats_new, null)
        val dialogItemTextView1: TextView = view.findViewById(R.id.tv_option_1)!!
        val dialogItemTextView2: TextView = view.findViewById(R.id.tv_option_2)!!

        val cancelBottomSheet: TextView = view.findViewById(R.id.tv_cancel)!!

        dialogItemTextView1.text = getText(R.string.label_upload_image)
        dialogItemTextView1.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_upload_gray, 0, 0, 0)
        dialogItemTextView1.visibility = View.VISIBLE

        dialogItemTextView1.setOnClickListener {
            imageSheetDialog?.dismiss()
            // The picker opens only when both storage and camera permissions are held; otherwise
            // they are requested with code 346 and the picker does not open on this tap.
            when {
                (hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(
                    Manifest.permission.CAMERA,
                )) -> {
                    openFilePicker()
                }

                else -> {
                    val permissions = presenter.getPermissionEnums(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    requestPermissionsDeprecated(346, *permissions)
                }
            }
        }

        dialogItemTextView2.text = getText(R.string.label_delete_image)
        dialogItemTextView2.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chat_delete_new, 0, 0, 0)
        dialogItemTextView2.visibility = View.VISIBLE

        dialogItemTextView2.setOnClickListener {
            imageSheetDialog?.dismiss()
            // Clearing localImagePath stops submitCourse from uploading, and resetting imageUrl
            // makes it send the default cover.
            localImagePath = ""
            imageUrl = "https://assets.example/cams/cards-icon/default_course.png"
            findViewById<ImageView>(R.id.iv_course_cover).setImageDrawable(ContextCompat.getDrawable(this, R.drawable.course_placeholder))
            showToast(dialogItemTextView2.context.getString(R.string.image_removed_successfully))
            val message = getString(R.string.recommended_image_edit_course_msg)
            showImageHint(message, R.color.color_666666, R.drawable.ic_info, R.color.color_666666)
        }

        cancelBottomSheet.setOnClickListener { imageSheetDialog?.dismiss() }

        // The delete option is hidden when there is no image URL. Deleting resets the URL to the
        // default rather than clearing it.
        imageSheetDialog?.setOnShowListener {
            dialogItemTextView2.visibility = if (imageUrl.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        imageSheetDialog?.setContentView(view)
    }

    /**
     * Opens the photo picker for one photo without camera support, sorted by name; the result
     * arrives in onActivityResult under code 233.
     */
    private fun openFilePicker() {
        PhotoPickerBuilder
            .getInstance()
            .setMaxCount(1)
            .setActivityTheme(R.style.FilePickerTheme)
            .enableCameraSupport(false)
            .sortDocumentsBy(FileNameType.NAME)
            .pickPhoto(this)
    }

    // Category bottom sheet selector
    private fun showCategoryBottomSheet(categories: ArrayList<CategoryResponseModel.CategoryResponse>, catPosition: Int) {
        // A new dialog is built on each call. Picking an entry replaces the category row at
        // catPosition with the matching available category.
        categorySheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.layout_categories_bottom_sheet_list, null)
        val rvCategories: RecyclerView = view.findViewById(co.valmera.app.R.id.rv_categories)!!
        val closeSheet: ImageView = view.findViewById(co.valmera.app.R.id.close)!!
        val layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val catListAdapter = SelectSingleItemAdapterNew(this, categories, false, object : SelectSingleItemAdapterNew.SelectionListener {
            override fun onSelected(catId: String?) {
                categorySheetDialog?.dismiss()
                // Every available category with the picked id replaces the row.
                for (category in availableCategories) {
                    if (!catId.isNullOrEmpty()) {
                        // catId is parsed as an Int, so non-numeric ids would throw.
                        if (category.id == catId.toInt()) {
                            categoryAdapter?.replaceCategory(catPosition, category)
                        }
                    }
                }
            }
        })

        rvCategories.layoutManager = layoutManager
        rvCategories.adapter = catListAdapter

        closeSheet.setOnClickListener { categorySheetDialog?.dismiss() }
        categorySheetDialog?.setContentView(view)
        categorySheetDialog?.show()
    }

    // Shows the picked duration only while the duration restriction is on
    private fun setMaxDurationText(text: String) {
        if (findViewById<SwitchCompat>(R.id.sw_video_restriction).isChecked
            && findViewById<CheckBox>(R.id.cb_max_duration).isChecked
        ) {
            findViewById<TextView>(R.id.tv_max_views).text = text
        } else {
            // If the restriction toggles are off when a time is picked, the stored duration is
            // reset to the -1 sentinel so a stale value is never submitted.
            maxDurationMillis = -1
        }
    }

    // Captures the initial state of watched fields after populating data
    private fun saveFieldSnapshot() {
        // Called once near the end of onOverviewLoaded, so the values reflect the loaded course;
        // later comparisons flag any change from them.
        originalValueText = findViewById<EditText>(R.id.et_value).text.toString()
        originalDateTypeText = findViewById<TextView>(R.id.tv_select_date_type).text.toString()
        originalExpiryText = findViewById<TextView>(R.id.tv_date_expiry).text.toString()
        originalValiditySelected = findViewById<RadioButton>(R.id.rb_validity).isChecked
        originalExpirySelected = findViewById<RadioButton>(R.id.rb_expiry).isChecked
        originalLifetimeSelected = findViewById<RadioButton>(R.id.rb_lifetime).isChecked
        originalPhysicalShipment = findViewById<SwitchCompat>(R.id.sw_offline_shipment).isChecked
    }

    private fun attachPresenter() {
        // The component must inject presenter before onAttach runs, and every later use of the
        // lateinit presenter depends on that.
        getActivityComponent()?.inject(this)
        presenter.onAttach(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts as a back press.
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

}
