/*
 * Hosts a course's content screens and drives the purchase of that course. onCreate picks one of
 * two entry modes from intent extras, pushes a ContentFragment and asks the injected
 * PaymentPresenter for course details and, for students, the course overview. The overview
 * callback fills the state list, installment data, delivery address and recommendation flag that
 * the later purchase calls read. A purchase goes through a state check, then a gateway lookup, an
 * installment order or a plain order. The presenter's order callbacks then open either the bundle
 * recommendation screen or a payment screen, and that screen's result completes the purchase.
 */
package co.valmera.app.ui.common.videostore.batchdetail

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import u4.ActionEvent
import checkout.InstallmentBottomSheet
import s9.StateAdapter
import co.valmera.app.R
import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.OverViewModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.States
import co.valmera.app.ui.base.BaseActivity
import co.valmera.app.ui.common.recommendcourse.RecommendBundleCourseActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.utils.AppConstants
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import content.ContentFragment
import content.ContentFragmentListener
import lg.DeeplinkNavigator as DeepLinkHandler
import extensions.asBoolean
import extensions.asFlag
import extensions.isInvalid
import extensions.isNotNullOrEmpty
import extensions.isValidAmount
import extensions.isValidId
import extensions.isZero
import javax.inject.Inject
import payment.PaymentPresenter
import payment.PaymentView

/**
 * Acts as the fragment's listener, the presenter's view and the installment sheet's listener, so
 * all three call back into this activity for navigation, amounts, the chosen state and each
 * payment step.
 */
class ContentActivity : BaseActivity(), ContentFragmentListener, PaymentView,
    InstallmentBottomSheet.InstallmentBottomSheetListener {

    companion object {
        /**
         * Serves as both the fragment tag and the back stack name; onBackPressed counts these
         * entries to know when only the first fragment is left.
         */
        private const val FOLDER_FRAGMENT_TAG = "ContentFragment"
    }

    /**
     * Built by showStatePicker only when the overview carries a state list, so it stays null until
     * then.
     */
    private var dialog: BottomSheetDialog? = null
    /**
     * Set from the state picker's checkbox and sent to completePurchase through isDefaultSelected.
     */
    private var isDefault: Boolean = false
    /**
     * Set by onOrderCreated or onOrderPlaced and cleared once a payment result comes back
     * successful.
     */
    private var orderId: String? = null
    private var gatewayOrderId: String? = null
    private var timeout: Int? = null
    /**
     * The coupon fields are filled by onCouponFetched; couponApplied is 1 only when both the code
     * and the redemption id arrived non-null.
     */
    private var couponCode: String? = null
    private var redemptionId: String? = null
    private var couponApplied = 0
    /**
     * Decides whether an order callback opens the bundle recommendation screen instead of going on
     * to payment; onOverviewLoaded sets it and a successful payment clears it.
     */
    private var isRecommendedAvailable: Boolean = false
    private var overviewModel: OverViewModel? = null
    /**
     * Only ever switched on, by onOverviewLoaded; nothing in this class turns it back off.
     */
    private var hasInstallmentAlert = false
    private var purchasedViaInstallment = false
    /**
     * Starts at -1 and is replaced by the overview's shipment address, for students only;
     * proceedPurchase treats an invalid id as a missing address.
     */
    private var deliveryAddressId: Int? = -1

    @Inject
    lateinit var presenter: PaymentPresenter<PaymentView>
    /**
     * Base price, from the intent or from the fragment callbacks; the plain order and payment
     * paths always send this value.
     */
    private var amount: Long = 0
    /**
     * -1 means no override; onPendingAmount sets it and only the installment order paths use it,
     * when it passes isValidAmount.
     */
    private var overrideAmount: Long? = -1L
    /**
     * Memo of findViewById results keyed by view id; getOrPut treats a stored null as absent, so a
     * failed lookup is retried next time.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Both ids default to -1 when the intent lacks them.
     */
    private var folderId: Int = -1
    private var courseId: Int = -1
    private var courseName: String? = ""
    private var isFreeContent: Int? = null
    private var isDetailView: Boolean? = false
    private var contentModel: ContentBaseModel? = null
    /**
     * Starts as an empty States and is overwritten by the overview callback and by each tap in the
     * state picker.
     */
    private var selectedState: States = States()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_content)
        setupToolbar()
        bindPresenter()
        // Branches are checked in order, so an intent carrying every extra takes the detail-view
        // mode; an intent that fits neither mode shows an error and closes.
        when {
            intent.hasExtra("PARAM_IS_DETAIL_VIEW") && intent.hasExtra("PARAM_COURSE_ID")
                    && intent.hasExtra("PARAM_AMOUNT") && intent.hasExtra("PARAM_CONTENT_MODEL") -> {
                amount = intent.getLongExtra("PARAM_AMOUNT", 0)
                purchasedViaInstallment =
                    intent.getBooleanExtra("PURCHASED_VIA_INSTALLMENT", false)
                courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
                isDetailView = intent.getBooleanExtra("PARAM_IS_DETAIL_VIEW", false)
                // A missing or null model passes the cast and then throws at the non-null
                // assertion two lines down.
                contentModel =
                    intent.getSerializableExtra("PARAM_CONTENT_MODEL") as ContentBaseModel?
                presenter.loadCourseDetails(courseId = courseId, isCombo = false)
                // Only students load the overview; for other users overviewModel stays null, so no
                // state picker is built and the installment fields stay empty.
                if (presenter.isStudent()) {
                    presenter.fetchCourseOverview(courseId)
                }
                // The course id goes into the fragment's folderId parameter in this mode.
                showContentFragment(courseId, contentModel!!)
                supportActionBar?.title = intent.getStringExtra("PARAM_TITLE")
            }

            intent.hasExtra("PARAM_FOLDER_ID") && intent.hasExtra("PARAM_AMOUNT") && intent.hasExtra(
                "PARAM_COURSE_ID"
            ) -> {
                amount = intent.getLongExtra("PARAM_AMOUNT", 0)
                purchasedViaInstallment =
                    intent.getBooleanExtra("PURCHASED_VIA_INSTALLMENT", false)
                folderId = intent.getIntExtra("PARAM_FOLDER_ID", -1)
                courseId = intent.getIntExtra("PARAM_COURSE_ID", -1)
                // Defaults to -1 when the extra is absent, matching showFolderFragment's default.
                isFreeContent = intent.getIntExtra("PARAM_IS_FREE_CONTENT", -1)
                showFolderFragment(folderId, courseId, isFreeContent ?: -1)
                supportActionBar?.title = intent.getStringExtra("PARAM_TITLE")
                presenter.loadCourseDetails(courseId = courseId, isCombo = false)
                if (presenter.isStudent()) {
                    presenter.fetchCourseOverview(courseId)
                }
            }

            else -> {
                showToastRes(R.string.error_loading_try_again)
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The fragment added in onCreate is the first back stack entry, so popping it would leave an
     * empty frame; with one entry left the activity finishes instead. When it is the task root, it
     * first opens the course details screen by deeplink, using courseName from the overview, which
     * is still null if the overview never loaded.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            if (isTaskRoot) {
                val deeplink = DeeplinkModel().apply {
                    screen = "COURSE_DETAILS"
                    paramOne = courseId.toString()
                    paramTwo = courseName
                }
                startActivity(
                    DeepLinkHandler.getDeeplinkIntent(
                        this, deeplink
                    )
                )
                finish()
            } else finish()
        } else super.onBackPressed()
    }

    /**
     * Forces the sheet to open fully expanded each time it is shown; with no dialog built, neither
     * the listener nor show runs.
     */
    override fun showDialog() {
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior: BottomSheetBehavior<*>? =
                bottomSheet?.let { BottomSheetBehavior.from(it) }
            behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        dialog?.show()
    }

    private fun setupToolbar() {
        (findViewCached(R.id.toolbar) as Toolbar).setNavigationIcon(R.drawable.ic_arrow_back)
        // The same cached Toolbar is fetched for the icon and for the action bar.
        setSupportActionBar(findViewCached(R.id.toolbar) as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    // 6009: online payment screen, 3842: bundle recommendation screen
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful payment sends the order id, payment id and amount from the result intent,
        // using an empty string or 0 when a value is missing, plus the stored state, coupon and
        // installment data, then logs the subscription.
        if (requestCode == 6009 && resultCode == RESULT_OK) {
            // Without a valid course or a result intent nothing is completed or logged.
            if (courseId.isInvalid() || data == null) return
            val isDefaultSelected = this.isDefaultSelected()
            val selectedState = getSelectedState()
            val installmentNumbers =
                overviewModel?.overViewCourseModel?.installments?.paidInstallmentSummary?.installmentNumbers
            val installmentId = overviewModel?.overViewCourseModel?.installments?.installmentId
            presenter.completePurchase(
                orderId = data.getStringExtra("PARAM_ID") ?: "",
                razorPayId = data.getStringExtra("PARAM_RAZORPAY_ID") ?: "",
                amount = data.getLongExtra("PARAM_AMOUNT", 0),
                isDefaultSelected = isDefaultSelected,
                state = selectedState.name,
                stateId = selectedState.key,
                couponApplied = couponApplied,
                couponId = redemptionId,
                couponCode = couponCode,
                installmentNumbers = installmentNumbers,
                installmentId = installmentId
            )
            presenter.logCourseEvent(
                eventId = ActionEvent.SUBSCRIBE_COURSE.eventId,
                courseId = courseId,
                isPaidCourse = isPurchased().asFlag(),
                eventValue = null,
                itemId = null,
                itemType = null,
                razorpayId = data.getStringExtra("PARAM_RAZORPAY_ID"),
                flow = null
            )
            // Clears the order, coupon and recommendation state so a later purchase in this screen
            // starts fresh.
            orderId = null
            redemptionId = null
            couponCode = null
            couponApplied = 0
            isRecommendedAvailable = false
        } else if (requestCode == 3842 && resultCode == RESULT_OK) {
            finishWithResult()
        } else if (requestCode == 6009 && resultCode == RESULT_CANCELED)
            presenter.logCourseEvent(
                eventId = ActionEvent.PAYMENT_FAILED.eventId,
                courseId = courseId,
                isPaidCourse = isPurchased().asFlag(),
                eventValue = null,
                itemId = null,
                itemType = null,
                razorpayId = null,
                flow = null
            )
    }

    /**
     * Uses add rather than replace, so earlier fragments stay beneath and each call pushes one
     * back stack entry that back pops.
     */
    private fun showFolderFragment(folderId: Int, courseId: Int, isFreeContent: Int = -1) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                android.R.anim.slide_in_left, android.R.anim.slide_out_right,
            )
            .add(
                R.id.frame_layout,
                ContentFragment.newInstance(folderId, courseId, isFreeContent),
                FOLDER_FRAGMENT_TAG
            )
            .addToBackStack(FOLDER_FRAGMENT_TAG)
            .commit()
    }

    /**
     * Same push as showFolderFragment, but the fragment is built from a content model instead of a
     * folder id.
     */
    private fun showContentFragment(folderId: Int, contentModel: ContentBaseModel) {
        supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                android.R.anim.slide_in_left, android.R.anim.slide_out_right,
            )
            .add(
                R.id.frame_layout,
                ContentFragment.newInstance(folderId, contentModel),
                FOLDER_FRAGMENT_TAG
            )
            .addToBackStack(FOLDER_FRAGMENT_TAG)
            .commit()
    }

    /**
     * Injection has to come before onAttach, and both before onCreate touches the presenter, since
     * the lateinit field throws if read first.
     */
    private fun bindPresenter() {
        presentationComponent.inject(this)
        presenter.onAttach(this)
    }

    /**
     * Called when the fragment opens a subfolder: a new fragment is pushed on top with
     * isFreeContent left at its default of -1.
     */
    override fun onContentUpdate(folderId: Int, amount: Long, courseId: Int, title: String) {
        supportActionBar?.title = title
        this.amount = amount
        showFolderFragment(folderId, courseId)
    }

    override fun onContentReady(
        courseId: Int,
        contentModel: ContentBaseModel?,
        amount: Long,
        title: String
    ) {
        supportActionBar?.title = title
        this.amount = amount
        // A null model from the fragment throws here.
        showContentFragment(courseId, contentModel!!)
    }

    override fun onOverviewLoaded(
        overViewModel: OverViewModel?,
        selectedState: States
    ) {
        // Every purchase call reads these fields, so a purchase started before this callback works
        // with the default empty state and no overview.
        this.selectedState = selectedState
        this.overviewModel = overViewModel
        courseName = overViewModel?.overViewCourseModel?.details?.name
        // A fresh picker dialog is built each time the overview arrives with a state list,
        // replacing any earlier one.
        overViewModel?.overViewCourseModel?.states?.let { showStatePicker(it) }
        // The recommendation flag is only touched for a preview price with something to pay; for
        // example isPreview YES and totalPayableAmount 0 leaves the flag as it was.
        if (overViewModel?.overViewCourseModel?.priceDetails != null && overViewModel.overViewCourseModel!!.priceDetails!!.isPreview == AppConstants.YesNo.YES.value) {
            if (overViewModel.overViewCourseModel!!.priceDetails!!.totalPayableAmount > 0) {
                isRecommendedAvailable =
                    overViewModel.overViewCourseModel?.metadata?.isRecommendedCourseAvailable == 1
            }
        }

        // Needs alert state 2 and a non-null alert; the == true folds a null installments object
        // into false.
        if (overViewModel?.overViewCourseModel?.installments?.run {
                installmentAlertState?.toInt() == 2 && installmentAlert != null
            } == true) {
            hasInstallmentAlert = true
        }

        // An overview value overrides the flag read from the intent.
        overViewModel?.overViewCourseModel?.installments?.purchasedViaInstallment?.let {
            purchasedViaInstallment = it.toInt().asBoolean()
        }

        // Only students take the delivery address; for others it stays at its previous value.
        overViewModel?.overViewCourseModel?.userShipmentAddress?.let {
            if (presenter.isStudent()) {
                deliveryAddressId = it.deliveryAddressId
            }
        }
    }

    /**
     * Read from the overview metadata, so it reflects the last overview loaded.
     */
    override fun isPurchased(): Boolean =
        overviewModel?.overViewCourseModel?.metadata?.isPurchased.asBoolean()

    override fun hasInstallmentAlert(): Boolean {
        return hasInstallmentAlert
    }

    /**
     * Starts a purchase of the pending amount only when the alert state is not 3 and the overview
     * marks the course as bought by installment; the stored amount becomes the override used by
     * the installment order paths.
     */
    override fun onPendingAmount(amount: Long) {
        if (overviewModel?.overViewCourseModel?.installments?.installmentAlertState?.toInt() != 3
            && overviewModel?.overViewCourseModel?.installments?.purchasedViaInstallment.asBoolean()
        ) {
            overrideAmount = amount
            proceedPurchase("course_content", true)
        }
    }

    override fun getSelectedState(): States {
        return selectedState
    }

    override fun proceedPurchase(source: String?, bundle: Boolean) {
        // The state picker is shown only when the organization is not international, no state name
        // is chosen and there is no valid delivery address; for example a domestic organization
        // with an empty state name and address id -1 gets the picker, while any chosen state goes
        // straight to payment.
        if (!presenter.getOrganizationDetails()?.isInternational.asBoolean() && !selectedState.name.isNotNullOrEmpty() && !deliveryAddressId.isValidId()) {
            showDialog()
        } else {
            proceedToPayment()
        }
    }

    private fun proceedToPayment() {
        // Branches are tried in order: a payment-management course at a non-international
        // organization first looks up gateways, answered in onGatewaysLoaded; a course bought by
        // installment with a known installment id gets an installment order with no delivery
        // address; everything else gets a plain order with the stored address.
        when {
            overviewModel?.overViewCourseModel?.metadata?.isPmsEnabled.asBoolean()
                    && presenter.getOrganizationDetails()?.isInternational.isZero() -> {
                presenter.fetchPaymentGateways(
                    presenter.getOrganizationDetails()?.orgId,
                    "online_course_payment"
                )
            }

            overviewModel?.overViewCourseModel?.installments?.installmentId != -1 && overviewModel?.overViewCourseModel?.installments?.purchasedViaInstallment.asBoolean() -> {
                presenter.createInstallmentOrder(
                    courseId = courseId,
                    couponId = redemptionId,
                    amount = if (overrideAmount.isValidAmount()) overrideAmount else amount,
                    couponName = couponCode,
                    couponApplied = couponApplied,
                    deliveryAddressId = null,
                    installmentId = overviewModel?.overViewCourseModel?.installments?.installmentId
                )
            }

            else -> {
                presenter.createOrder(
                    courseId,
                    redemptionId,
                    amount,
                    couponCode,
                    couponApplied,
                    deliveryAddressId
                )
            }
        }
    }


    /**
     * Keeps the gateway order id and timeout that launchOnlinePay later sends to the payment
     * screen.
     */
    override fun onOrderCreated(orderId: String?, gatewayOrderId: String?, timeout: Int?) {
        this.orderId = orderId
        this.gatewayOrderId = gatewayOrderId
        this.timeout = timeout
        startPurchaseFlow()
    }

    override fun onGatewaysLoaded(gatewaysPayloadResponse: GatewaysPayloadResponse) {
        // Same installment test as in proceedToPayment; both calls carry the default gateway code
        // returned by the lookup.
        if (overviewModel?.overViewCourseModel?.installments?.installmentId != -1 &&
            overviewModel?.overViewCourseModel?.installments?.purchasedViaInstallment.asBoolean()
        ) {
            val installmentId =
                overviewModel?.overViewCourseModel?.installments?.installmentId
            // The installment variant also sends the paid installment numbers and prefers the
            // override amount, while the plain variant below always sends the base amount and the
            // delivery address.
            presenter.createGatewayInstallmentOrder(
                defaultGatewayCode = gatewaysPayloadResponse.data?.response?.defaultGatewayCode,
                courseId = courseId,
                couponId = redemptionId,
                amount = if (overrideAmount.isValidAmount()) overrideAmount else amount,
                couponName = couponCode,
                couponApplied = couponApplied,
                deliveryAddressId = null,
                selectedState = selectedState.name,
                installmentId = installmentId,
                installmentNumbers = overviewModel?.overViewCourseModel?.installments?.paidInstallmentSummary?.installmentNumbers
            )
        } else {
            presenter.createGatewayOrder(
                defaultGatewayCode = gatewaysPayloadResponse.data?.response?.defaultGatewayCode,
                courseId = courseId,
                couponId = redemptionId,
                amount = amount,
                couponName = couponCode,
                couponApplied = couponApplied,
                deliveryAddressId = deliveryAddressId,
                selectedState = selectedState.name
            )
        }
    }

    /**
     * With a recommendation available, the recommendation screen gets the order, coupon, chosen
     * state and the overview as Gson JSON, and its result comes back under request 3842. Otherwise
     * a signed payload is fetched with installment id -1 when none is known, and the answer
     * arrives in onPayloadReceived.
     */
    fun startPurchaseFlow() {
        if (isRecommendedAvailable) {
            val gson = Gson()
            val json: String = gson.toJson(overviewModel?.overViewCourseModel)
            startActivityForResult(
                Intent(this, RecommendBundleCourseActivity::class.java).putExtra(
                    "COURSE_ID", courseId
                )
                    .putExtra("ORDER_ID", orderId)
                    .putExtra("PARAM_IS_COUPON_APPLIED", couponApplied)
                    .putExtra("PARAM_REDEMPTION_ID", redemptionId)
                    .putExtra("PARAM_COUPON_CODE", couponCode)
                    .putExtra("PARAM_STATE", selectedState.name)
                    .putExtra(
                        "COURSE_OVERVIEW_MODEL", json.toString()
                    ),
                3842
            )
        } else {
            val installmentId = overviewModel?.overViewCourseModel?.installments?.installmentId ?: -1
            val installmentNumbers =
                overviewModel?.overViewCourseModel?.installments?.paidInstallmentSummary?.installmentNumbers
            presenter.fetchSignedPayload(
                courseId,
                redemptionId,
                amount,
                couponCode,
                couponApplied,
                orderId,
                deliveryAddressId,
                installmentId,
                installmentNumbers
            )
        }
    }

    /**
     * The order id comes from the returned cart, replacing whatever onOrderCreated stored, before
     * the recommendation screen or the gateway sees it.
     */
    override fun onOrderPlaced(dataCart: DataCart?) {
        orderId = dataCart?.orderId
        if (isRecommendedAvailable) {
            val gson = Gson()
            val json: String = gson.toJson(overviewModel?.overViewCourseModel)
            startActivityForResult(
                Intent(this, RecommendBundleCourseActivity::class.java).putExtra(
                    "COURSE_ID", courseId
                )
                    .putExtra("ORDER_ID", orderId)
                    .putExtra("PARAM_IS_COUPON_APPLIED", couponApplied)
                    .putExtra("PARAM_REDEMPTION_ID", redemptionId)
                    .putExtra("PARAM_COUPON_CODE", couponCode)
                    .putExtra("PARAM_STATE", selectedState.name)
                    .putExtra(
                        "COURSE_OVERVIEW_MODEL", json.toString()
                    ),
                3842
            )
        } else {
            routeGateway(dataCart)
        }
    }

    /**
     * Two of the named gateway codes open the cart's deeplink, and nothing opens when that
     * deeplink is null; the first named code and any unknown or null code open the payment screen
     * with the cart's gateway data. A cart-add event is logged whichever way it went.
     */
    private fun routeGateway(dataCart: DataCart?) {
        val gatewayType = dataCart?.gatewayCode
        when (gatewayType) {
            AppConstants.PaymentGateway.RAZORPAY.value -> launchPaymentGateway(dataCart)
            AppConstants.PaymentGateway.TAZAPAY.value -> dataCart?.deepLink?.let {
                DeepLinkHandler.openDeeplink(
                    this, it, presenter.getCurrentUser().type
                )
            }

            AppConstants.PaymentGateway.RAPIDPAY.value -> dataCart?.deepLink?.let {
                DeepLinkHandler.openDeeplink(
                    this, it, presenter.getCurrentUser().type
                )
            }

            else -> launchPaymentGateway(dataCart)
        }
        presenter.logCourseEvent(
            eventId = ActionEvent.CART_ADD.eventId,
            courseId = courseId,
            isPaidCourse = isPurchased().asFlag(),
            eventValue = null,
            itemId = null,
            itemType = null,
            flow = null,
            razorpayId = null
        )
    }

    /**
     * Sends the gateway order id and timeout stored by onOrderCreated; a null timeout becomes the
     * string "null" through toString.
     */
    private fun launchOnlinePay() {
        val installmentId =
            overviewModel?.overViewCourseModel?.installments?.installmentId ?: -1
        val installmentNumbers =
            overviewModel?.overViewCourseModel?.installments?.paidInstallmentSummary?.installmentNumbers
        startActivityForResult(
            Intent(
                this, CommonOnlinePayActivity::class.java
            ).putExtra("PARAM_AMOUNT", amount)
                .putExtra("PARAM_ID", orderId)
                .putExtra("PARAM_ID_LABEL", "orderId")
                .putExtra(
                    "PARAM_IS_COUPON_APPLIED", couponApplied
                )
                .putExtra("PARAM_COUPON_CODE", couponCode)
                .putExtra(
                    "PARAM_REDEMPTION_ID", redemptionId
                )
                .putExtra(
                    "PARAM_COURSE_ID", "$courseId"
                )
                .putExtra("PARAM_COURSE_NAME", courseName)
                .putExtra("PARAM_STATE", selectedState.name)
                .putExtra(
                    "INSTALLMENT_ID", installmentId
                )
                .putExtra(
                    "INSTALLMENT_NUMBERS",
                    installmentNumbers
                )
                .putExtra("PARAM_GATEWAY_ORDER_ID", gatewayOrderId)
                .putExtra("PARAM_TIMEOUT", timeout.toString())
                .putExtra(
                    "PARAM_IS_TB_COURSE",
                    overviewModel?.overViewCourseModel?.metadata?.isTbTest.asBoolean()
                ),
            6009
        )
    }

    /**
     * Unlike launchOnlinePay, it takes the gateway order id, key, notes, prefill data, config and
     * timeout from the cart instead of the stored fields; both report back under request 6009.
     */
    private fun launchPaymentGateway(dataCart: DataCart?) {
        val installmentId =
            overviewModel?.overViewCourseModel?.installments?.installmentId ?: -1
        val installmentNumbers =
            overviewModel?.overViewCourseModel?.installments?.paidInstallmentSummary?.installmentNumbers
        startActivityForResult(
            Intent(
                this, CommonOnlinePayActivity::class.java
            ).putExtra("PARAM_AMOUNT", amount)
                .putExtra("PARAM_ID", orderId)
                .putExtra("PARAM_ID_LABEL", "orderId")
                .putExtra(
                    "PARAM_IS_COUPON_APPLIED", couponApplied
                )
                .putExtra("PARAM_COUPON_CODE", couponCode)
                .putExtra(
                    "PARAM_REDEMPTION_ID", redemptionId
                )
                .putExtra(
                    "PARAM_COURSE_ID", "$courseId"
                )
                .putExtra("PARAM_COURSE_NAME", courseName)
                .putExtra("PARAM_STATE", selectedState.name)
                .putExtra(
                    "INSTALLMENT_ID", installmentId
                )
                .putExtra(
                    "INSTALLMENT_NUMBERS",
                    installmentNumbers
                )
                .putExtra(
                    "PARAM_GATEWAY_ORDER_ID",
                    dataCart?.gatewayOrderId
                )
                .putExtra("PARAM_GATEWAY_KEY", dataCart?.gatewayKey)
                .putExtra(
                    "PARAM_GATEWAY_NOTES",
                    dataCart?.gatewayNotes
                )
                .putExtra("PARAM_PREFILL_DATA", dataCart?.prefillData)
                .putExtra("PARAM_GATEWAY_CONFIG", dataCart?.gatewayConfig)
                .putExtra("PARAM_TIMEOUT", dataCart?.gatewayTimeout.toString())
                .putExtra(
                    "PARAM_IS_TB_COURSE",
                    overviewModel?.overViewCourseModel?.metadata?.isTbTest.asBoolean()
                ),
            6009
        )
    }

    /**
     * Lets the caller see a finished purchase through the RESULT_OK result.
     */
    override fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    override fun isDefaultSelected(): Boolean {
        return isDefault
    }

    /**
     * Only the detail-view entry mode sets isDetailView, so screens opened by folder stay open.
     */
    override fun closeIfDetailView() {
        if (isDetailView == true) {
            finish()
        }
    }

    /**
     * Returns the base amount, never the override.
     */
    override fun getAmount(): Long? {
        return amount
    }

    override fun resetOverrideAmount() {
        overrideAmount = -1L
    }

    override fun isPurchasedViaInstallment(): Boolean {
        return purchasedViaInstallment
    }

    /**
     * Builds the picker but does not show it; showDialog does that. A tap in the list writes
     * selectedState at once, before confirm, and the close button dismisses without undoing that
     * choice.
     */
    private fun showStatePicker(states: ArrayList<States?>) {
        val bottomSheetView =
            this@ContentActivity.layoutInflater.inflate(
                R.layout.layout_bottom_sheet_state_picker,
                null
            )
        dialog = BottomSheetDialog(this@ContentActivity)
        val recyclerViewState =
            bottomSheetView.findViewById<RecyclerView>(R.id.rv_country)!!
        val imageViewStateListingClose =
            bottomSheetView.findViewById<ImageView>(co.valmera.app.R.id.iv_close)!!
        val buttonConfirm = bottomSheetView.findViewById<Button>(co.valmera.app.R.id.btn_bottom)!!
        val cbSetDef = bottomSheetView.findViewById<CheckBox>(R.id.cb_set_def)!!

        val adapter = StateAdapter(
            data = states,
            tempData = states,
            selectedState = selectedState,
            stateSelectedListener =
            object : StateAdapter.StateSelectListener {
                override fun onStateSelected(countryResponse: States) {
                    selectedState = countryResponse
                }
            }
        )

        // The checkbox updates isDefault live; confirm reads the box again, so both paths agree.
        cbSetDef.setOnCheckedChangeListener { _, isChecked ->
            isDefault = isChecked
        }
        buttonConfirm.setOnClickListener {
            // A chosen state goes straight to proceedToPayment, bypassing the check in
            // proceedPurchase; without one the user gets a hint and the sheet closes without any
            // order.
            if (selectedState.name != "") {
                isDefault = cbSetDef.isChecked
                proceedToPayment()
                dialog?.dismiss()
            } else {
                showToast(getString(R.string.select_your_state))
                dialog?.dismiss()
            }
        }

        recyclerViewState.apply {
            layoutManager = LinearLayoutManager(this@ContentActivity, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
        imageViewStateListingClose.setOnClickListener {
            dialog?.dismiss()
        }
        dialog?.setContentView(bottomSheetView)
    }

    /**
     * A payload with gatewayId 2 opens its redirect URL in the in-app web view by deeplink; every
     * other case, including a missing payload, opens the payment screen. A cart-add event is
     * logged in each case.
     */
    override fun onPayloadReceived(payData: SignedPayloadData?) {
        if (payData?.payload != null) {
            if (payData.gatewayId?.toInt() == 2) {
                val data = DeeplinkModel().apply {
                    screen = "UTIL_WEBVIEW"
                    paramOne = payData.payload?.redirect_url
                    paramTwo = "0"
                }
                DeepLinkHandler.openDeeplink(this, data, presenter.getCurrentUser().type)
            } else {
                launchOnlinePay()
            }
        } else launchOnlinePay()
        presenter.logCourseEvent(
            eventId = ActionEvent.CART_ADD.eventId,
            courseId = courseId,
            isPaidCourse = isPurchased().asFlag(),
            eventValue = null,
            itemId = null,
            itemType = null,
            flow = null,
            razorpayId = null
        )
    }

    /**
     * Alert states 0 and 3 show nothing; any other state shows the installment sheet when an alert
     * exists, with this activity as its listener.
     */
    override fun onInstallmentAlertRequested() {
        if (overviewModel?.overViewCourseModel?.installments?.installmentAlertState?.toInt() == 0
            || overviewModel?.overViewCourseModel?.installments?.installmentAlertState?.toInt() == 3
        ) return
        else overviewModel?.overViewCourseModel?.installments?.installmentAlert?.let {
            InstallmentBottomSheet.newInstance(it, this)
                .show(supportFragmentManager, "PaymentInstallmentBottomSheet")
        }
    }

    /**
     * International organizations only see the message as a toast; others log a cart-add event and
     * open the payment screen.
     */
    override fun onPaymentRequested(message: String?) {
        if (presenter.getOrganizationDetails()?.isInternational.asBoolean()) {
            message?.let { showToast(it) }
        } else {
            presenter.logCourseEvent(
                eventId = ActionEvent.CART_ADD.eventId,
                courseId = courseId,
                isPaidCourse = isPurchased().asFlag(),
                eventValue = null,
                itemId = null,
                itemType = null,
                flow = null,
                razorpayId = null
            )
            launchOnlinePay()
        }
    }

    override fun onEventLogged(source: String, removePrefill: Boolean) {
    }

    override fun onCouponFetched(response: CourseCouponsModel?) {
        // A null response or null data leaves the previous coupon fields as they were.
        if (response != null && response.data != null) {
            couponCode = response.data?.label?.text
            redemptionId = response.data?.label?.redeemId
            // Both values must be present to count as applied; if either is missing, both are set
            // to empty strings and couponApplied drops to 0.
            if (redemptionId != null && couponCode != null) {
                couponApplied = 1
            } else {
                couponApplied = 0
                redemptionId = ""
                couponCode = ""
            }
        }
    }

    /**
     * Caches each view on first lookup so later calls for the same id skip the view hierarchy
     * search.
     */
    private fun findViewCached(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

}
