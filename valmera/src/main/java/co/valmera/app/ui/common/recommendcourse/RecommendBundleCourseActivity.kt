/*
 * Shows one course from a JSON overview passed in the intent, lets the user add recommended bundle
 * courses, and then runs order creation, payment and payment verification through the injected
 * presenter. Intent extras are read first because the header views and the course adapter are
 * built from that overview model. Presenter callbacks keep a set of fields up to date: order id,
 * amount, state and coupon data. The bottom button calls createOrder, then onOrderCreated opens
 * the pay screen with request code 6009. The result is sent back to verifyPayment, and
 * finishWithSuccess closes the screen with RESULT_OK.
 */
package co.valmera.app.ui.common.recommendcourse

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.valmera.app.R
import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.OverViewCourseModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.OverviewCourseDetailModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.States
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.utils.CurrencyFormatter
import co.valmera.app.utils.ImageUtils

import com.github.siyamed.shapeimageview.RoundedImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson

import com.google.gson.reflect.TypeToken

import g8.MvpPresenter
import g8.RecommendBundleView

import h8.CourseAdapter
import h8.PriceAdapter

import javax.inject.Inject

import s9.StateAdapter

/**
 * Serves as the presenter's view and as the course adapter's listener, so selection changes and
 * server responses both arrive here as callbacks.
 */
class RecommendBundleCourseActivity : BaseActivity(), RecommendBundleView,
    CourseAdapter.CourseListener {

    // Data
    private var courseId: Int? = null
    /**
     * Starts from the intent and is replaced in onOrderCreated; onActivityResult force-unwraps it,
     * so it must be set before a successful payment returns.
     */
    private var orderId: String? = null
    private var overviewModel: OverViewCourseModel? = null
    private var courseDetails: OverviewCourseDetailModel? = null
    /**
     * Set either by the presenter through onStateLoaded or by a tap in the state sheet through
     * setSelectedState.
     */
    private var selectedState: States? = null
    private var isDefaultState: Boolean = false
    /**
     * Int flag with a default of 0, passed unchanged to createOrder, the pay screen and
     * verifyPayment.
     */
    private var isCouponApplied: Int = 0
    private var redemptionId: String? = null
    private var couponCode: String? = null
    /**
     * Empty when the extra is absent; a non-blank value lets proceedToPayment skip the picker and
     * overrides selectedState's name in onActivityResult.
     */
    private var stateName: String = ""
    /**
     * Stays null until onCouponsFetched reads the submit button's value; the pay screen receives 0
     * while it is null.
     */
    private var amount: Long? = null

    // Adapters & Sheets
    private var courseAdapter: CourseAdapter? = null
    private var priceAdapter: PriceAdapter? = null
    private var statePickerSheet: BottomSheetDialog? = null

    // Cache for view lookups
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Usable only after injectDependencies has run; onCreate calls that before its first presenter
     * call.
     */
    @Inject
    internal lateinit var presenter: MvpPresenter<RecommendBundleView>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.acitvity_recommend_bundle_course)

        // Must come first: bindCourseViews and the CourseAdapter read overviewModel and
        // courseDetails. A missing COURSE_ID gives 0, so the presenter then receives "0".
        readIntentExtras()
        injectDependencies()
        setupRecyclerViews()
        presenter.fetchInitialData()
        setupStatePicker()
        setupBottomButton()
        presenter.loadCourseData(courseId.toString())
        presenter.fetchBundleCourses(courseId.toString(), null)
    }

    fun readIntentExtras() {
        courseId = intent.getIntExtra("COURSE_ID", 0)
        orderId = intent.getStringExtra("ORDER_ID")
        isCouponApplied = intent.getIntExtra("PARAM_IS_COUPON_APPLIED", 0)
        redemptionId = intent.getStringExtra("PARAM_REDEMPTION_ID")
        couponCode = intent.getStringExtra("PARAM_COUPON_CODE")
        stateName = intent.getStringExtra("PARAM_STATE") ?: ""
        val json = intent.getStringExtra("COURSE_OVERVIEW_MODEL")
        // Gson returns null for a null JSON string, which leaves overviewModel and courseDetails
        // null and the header texts empty.
        overviewModel = Gson().fromJson(json, object : TypeToken<OverViewCourseModel>() {}.type)
        courseDetails = overviewModel?.details
    }

    fun injectDependencies() {
        activityComponent.inject(this)
        presenter.onAttach(this)
    }

    fun setupToolbar() {
        findViewCached<Toolbar>(R.id.toolbar)!!.setNavigationIcon(R.drawable.ic_arrow_back)
        setSupportActionBar(findViewCached<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.purchase_course)
    }

    /**
     * Also sets up the toolbar and fills the selected-course header before attaching the course
     * list and the price list.
     */
    fun setupRecyclerViews() {
        setupToolbar()
        bindCourseViews()

        findViewCached<RecyclerView>(R.id.rv_courseList)!!.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        courseAdapter = CourseAdapter(this, overviewModel)
        findViewCached<RecyclerView>(R.id.rv_courseList)!!.adapter = courseAdapter

        findViewCached<RecyclerView>(R.id.rv_priceList)!!.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        priceAdapter = PriceAdapter()
        findViewCached<RecyclerView>(R.id.rv_priceList)!!.adapter = priceAdapter
    }

    fun bindCourseViews() {
        val llSubheading = findViewCached<LinearLayout>(R.id.ll_subheading)
        llSubheading!!.visibility = View.GONE

        findViewCached<View>(R.id.sectionItem)?.findViewById<TextView>(R.id.textView)
            ?.text = getString(R.string.selected_course_caps)

        findViewCached<View>(R.id.sectionItem)?.findViewById<TextView>(R.id.tvEmblem)
            ?.visibility = View.GONE

        val selectedItem = findViewCached<View>(R.id.selectedCourse)!!

        selectedItem.apply {
            findViewById<TextView>(R.id.heading)?.text =
                courseDetails?.name
            findViewById<TextView>(R.id.tv_subheading)?.text =
                    courseDetails?.description ?: ""
            findViewById<TextView>(R.id.tv_emblem_text)?.text =
                courseDetails?.label?.text

            // A totalAmount of -1 means there is no original price, so the struck-through price is
            // hidden instead of being shown as "-1".
            val shouldHideStrikePriceText = overviewModel?.priceDetails?.totalAmount == -1L

            findViewById<TextView>(R.id.tv_price_text)?.setText(
                CurrencyFormatter.getInstance().formatPrice(
                    overviewModel?.priceDetails?.coursePrice.toString()
                )
            )

            if (shouldHideStrikePriceText)
                findViewById<TextView>(R.id.tv_striked_price_text)?.visibility = View.GONE
            else
                findViewById<TextView>(R.id.tv_striked_price_text)?.setText(
                    overviewModel?.priceDetails?.totalAmount.toString()
                )

            // Only a discount of exactly 0f hides the badge; any other value is shown as the
            // float's string, so 15f shows as "15.0".
            if (courseDetails?.discount == 0f) {
                findViewById<TextView>(R.id.tv_off_percent_text)!!.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.tv_off_percent_text)?.setText(
                    courseDetails?.discount.toString()
                )
            }
            // With a tag, its text fills the left label; without one, the triangle becomes
            // INVISIBLE, so it still takes up its layout space.
            courseDetails?.tag?.let {
                findViewById<TextView>(R.id.tv_left_label)?.text = it.text
            } ?: run {
                findViewById<ImageView>(R.id.iv_left_label_triangle)!!.visibility = View.INVISIBLE
            }
            findViewById<TextView>(R.id.tv_course_cart_status)!!.visibility = View.GONE
            findViewById<ImageView>(R.id.iv_course_cart_status)!!.visibility = View.GONE

            ImageUtils.loadImage(
                findViewById<RoundedImageView>(R.id.img_Thumbnail),
                courseDetails?.thumbnail,
                R.drawable.course_placeholder
            )

            ImageUtils.loadImage(
                findViewById<ImageView>(R.id.img_subheading_icon),
                courseDetails?.label?.iconUrl,
                R.drawable.course_placeholder
            )
        }
    }

    fun setupBottomButton() {
        findViewCached<Button>(R.id.btn_bottom)!!.setOnClickListener {
            requestBundleRecommendation()
        }
    }

    fun setupStatePicker() {
        // With no states the method returns early, statePickerSheet stays null, and
        // showStatePicker then does nothing.
        val states = overviewModel?.states ?: return
        val sheetView = layoutInflater.inflate(R.layout.layout_bottom_sheet_state_picker, null)
        statePickerSheet = BottomSheetDialog(this)
        val rvCountry = sheetView.findViewById<RecyclerView>(R.id.rv_country)!!
        val ivClose = sheetView.findViewById<ImageView>(co.valmera.app.R.id.iv_close)!!
        val btnBottom = sheetView.findViewById<Button>(co.valmera.app.R.id.btn_bottom)!!
        val cbSetDef = sheetView.findViewById<CheckBox>(R.id.cb_set_def)!!

        // Takes the same list twice plus the current selection; selectedState must already be
        // non-null at this point or the !! throws.
        val stateAdapter = StateAdapter(states, states, selectedState!!,
            object : StateAdapter.StateSelectListener {
                override fun onStateSelected(countryResponse: States) {
                    setSelectedState(countryResponse)
                }
            })

        cbSetDef.setOnCheckedChangeListener { _, isChecked -> isDefaultState = isChecked }
        btnBottom.setOnClickListener {
            // Only an empty name counts as not chosen; a null selectedState gives null, which
            // differs from "", so it takes the confirm path.
            if (selectedState?.name != "") {
                if (cbSetDef.isChecked) {
                }
                requestBundleRecommendation()
                statePickerSheet?.dismiss()
            } else {
                showToast(getString(R.string.select_your_state))
                statePickerSheet?.dismiss()
            }
        }
        rvCountry.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvCountry.adapter = stateAdapter
        ivClose.setOnClickListener { statePickerSheet?.dismiss() }
        statePickerSheet?.setContentView(sheetView)
    }

    fun setSelectedState(state: States?) {
        selectedState = state
    }

    /**
     * Builds the id set fresh on each call from the page's course and the adapter's current picks,
     * together with the stored coupon and amount fields.
     */
    fun requestBundleRecommendation() {
        val selectedBundleCourseIds = HashSet<Int?>()
        // The set removes duplicates, so courseId 12 plus adapter picks {12, 30} gives {12, 30}.
        selectedBundleCourseIds.add(courseId)
        val additionalIDs = courseAdapter?.getSelectedCourseIds()
        if (additionalIDs != null) selectedBundleCourseIds.addAll(additionalIDs)

        presenter.createOrder(selectedBundleCourseIds, orderId, redemptionId, amount, couponCode, isCouponApplied)
    }

    fun proceedToPayment() {
        // Without a known state the user has to pick one before paying
        if (selectedState?.name == "" && stateName.isNullOrBlank()) showStatePicker() else {
            // PARAM_STATE always carries selectedState's name, even when the intent's stateName is
            // what let this branch run. Request code 6009 must match the check in
            // onActivityResult.
            val intent = Intent(this, CommonOnlinePayActivity::class.java)
                .putExtra("PARAM_AMOUNT", amount ?: 0L)
                .putExtra("PARAM_ID", orderId)
                .putExtra("PARAM_ID_LABEL", "orderId")
                .putExtra("PARAM_IS_COUPON_APPLIED", isCouponApplied)
                .putExtra("PARAM_COUPON_CODE", couponCode)
                .putExtra("PARAM_REDEMPTION_ID", redemptionId)
                .putExtra("PARAM_COURSE_ID", courseId.toString())
                .putExtra("PARAM_COURSE_NAME", overviewModel?.details?.name)
                .putExtra("PARAM_STATE", selectedState?.name)
            startActivityForResult(intent, 6009)
        }
    }

    fun showStatePicker() {
        statePickerSheet?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null data gives a null amount and closes the screen; when data is present, a missing
        // extra reads as 0.
        val amount = data?.getLongExtra("PARAM_AMOUNT", 0)
        if (amount != null) {
            var state = selectedState?.name
            // A non-blank state from the intent wins over the picked one; for example, stateName
            // "Kerala" is sent even if the sheet chose another state.
            if (stateName.isNullOrBlank().not()) state = stateName
            if (requestCode == 6009 && resultCode == RESULT_OK) {
                // Both the order id and PARAM_RAZORPAY_ID are force-unwrapped, so a success result
                // without either throws.
                presenter.verifyPayment(
                    orderId!!, data!!.getStringExtra("PARAM_RAZORPAY_ID")!!, amount,
                    state, isCouponApplied, redemptionId, couponCode
                )
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onCouponsFetched(model: CourseCouponsModel?) {
        // Only the first coupon's price details are shown; an empty list shows none.
        model?.data?.couponsList?.firstOrNull()?.priceDetails?.let { priceAdapter?.setPriceDetails(it) }
        // Sets both the button label and the amount, and that amount is what createOrder and the
        // pay screen receive afterwards.
        model?.data?.label?.submitButton?.let {
            findViewCached<Button>(R.id.btn_bottom)!!.text = it.text
            amount = it.value
        }
    }

    /**
     * Gives the calling screen RESULT_OK before closing.
     */
    override fun finishWithSuccess() {
        setResult(RESULT_OK)
        finish()
    }

    fun setBundleModel(model: BaseBundleModel?) {
        courseAdapter?.setBundleData(model)
    }

    /**
     * Asks for bundle courses again with the new selection, so the recommended list can change
     * with each pick.
     */
    override fun onCoursesSelected(selectedCourses: HashSet<Int>) {
        presenter.fetchBundleCourses(courseId.toString(), selectedCourses)
    }

    override fun onBundleSelected(bundleDataModel: BaseBundleModel) {
        setBundleModel(bundleDataModel)
    }

    /**
     * Replaces the order id from the intent, so the pay screen and verifyPayment use the server's
     * new id.
     */
    override fun onOrderCreated(orderId: String, response: String) {
        this.orderId = orderId
        proceedToPayment()
    }

    override fun onStateLoaded(state: States?) {
        selectedState = state
    }

    /**
     * Clears the adapter's picks, then goes straight back to payment with the stored order id and
     * amount instead of creating a new order.
     */
    override fun onRetry() {
        courseAdapter?.resetSelection()
        proceedToPayment()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    // Helper function to cache and retrieve views
    fun <T : View> findViewCached(viewId: Int): T? {
        // Only found views are cached; a missing id returns null and is looked up again on the
        // next call. The cast is unchecked, so a wrong T only fails when the view is used.
        return viewCache[viewId] as? T ?: findViewById<T>(viewId)?.also { viewCache[viewId] = it }
    }
}
