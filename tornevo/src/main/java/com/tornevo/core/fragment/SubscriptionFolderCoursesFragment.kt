/*
 * Lists the user's subscription courses and runs the purchase flow for a chosen course.
 * onViewCreated picks one of two adapters by a config flag, shows a wait dialog and asks
 * CourseViewModel for subscription courses; setCourseSubs fills the list or shows an empty state.
 * A purchase runs buyCourse, then initiatePayment (Aadhaar, broker, pricing plans), then
 * proceedToPayment (upsell or study material), and ends in showBottomPaymentDialog, which hands a
 * DialogPaymentModel to PaymentHandler. The steps share state through fields and through
 * sharedPreferences keys for the plan id, plan model and upsell items, so onViewCreated must run
 * before any payment step.
 */
package com.tornevo.core.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.InflatedCardBinding
import app.binding.ListHolderBinding
import app.binding.PaymentsBinding
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import com.tornevo.core.R
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.LiveClassTabPagerAdapter
import com.tornevo.core.adapter.PricingPlansAdapter
import com.tornevo.core.adapter.UpSellListener
import com.tornevo.core.adapter.YoutubeDataListener
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.CoursePricingPlansModel
import com.tornevo.core.model.CourseUpSellModel
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.bumptech.glide.Glide
import com.google.gson.Gson
import widget.DialogStudyMaterialBinding
import emptystate.EmptyStateBinding
import listeners.BillingView
import listeners.CourseView
import listeners.CouponView
import dialogs.AppBottomSheetDialog
import network.NoNetworkLayoutBinding

class SubscriptionFolderCoursesFragment : CustomFragment(), CourseView, CourseActionListener,
    CourseCallbacks, CouponView, YoutubeDataListener, UpSellListener,
    BillingView {


    private val configHelper = AppConfig.instance
    private lateinit var binding: ListHolderBinding
    private lateinit var paymentsBinding: PaymentsBinding
    private lateinit var courseViewModel: CourseViewModel
    private var paymentDialog: AppBottomSheetDialog? = null
    private lateinit var upSellBinding: InflatedCardBinding
    /**
     * Maps each selected upsell item id to its discount price string. updatePrice fills it, each
     * proceedToPayment clears it, and the payment model receives it.
     */
    private lateinit var upSellSelectedItems: MutableMap<String, String>
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    /**
     * Set to 0 or 1 by proceedToPayment and the study material popup, then copied into the payment
     * model.
     */
    private var isStudyMaterialSelected: Int = 0
    private var isBookSelected: Int = 0
    /**
     * Read once, when the fragment is constructed. Only the adapter field matching this flag is
     * initialised, so any code that touches an adapter must check the same flag.
     */
    private val newUiInFolderCourses: Boolean = AppConfig.isNewUiInFolderCourses()
    private lateinit var courseAdapter: FolderCourseAdapter
    private lateinit var newUICourseAdapter: FolderNewCourseAdapter
    private lateinit var playBillingHelper: PlayBillingManager
    private lateinit var upSellDialog: AppBottomSheetDialog
    /**
     * Assigned only in showPricingPlansDialog. selectedPlan dismisses it, so a plan must be chosen
     * from that dialog.
     */
    private lateinit var pricingPlansDialog: AppBottomSheetDialog

    /**
     * Stops the purchase when buying is disabled app-wide, or when the price is negative and
     * isPaid is "0". For example, price "-1" with isPaid 0 shows the no-payment-options toast. The
     * price must be an integer string, because toInt throws on anything else.
     */
    private fun buyCourse(model: CourseModel) {
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show()
            return
        }
        if (model.getPrice().toInt() < 0 && "0" == model.isPaid.toString()) {
            Toast.makeText(activity, AppUtils.getResString(R.string.err_no_payment_options), Toast.LENGTH_SHORT)
                .show()
            return
        }
        initiatePayment(model)
    }


    /**
     * Checks run in a fixed order: Aadhaar (only when it is not already checked on view), then
     * broker purchase, then pricing plans. Both the Aadhaar and broker branches stop here;
     * aadhaarVerified or continuePaymentFlow later resume the later steps. With no plans, the plan
     * id "-1" is used.
     */
    private fun initiatePayment(model: CourseModel) {
        if (!AppUtils.isTextEmpty(model.isAadharMandatory) && model.isAadharMandatory == "1" && !AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(model)
            return
        }

        if (!AppUtils.isTextEmpty(model.enableBrokerPurchase) && model.enableBrokerPurchase == "1") {
            showBrokerDialog(model)
            return
        }

        if (AppUtils.isListEmpty(model.pricingPlans)) {
            proceedToPayment(model, "-1")
            return
        }
        showPricingPlansDialog(model)
    }

    /**
     * Stores the plan id so that showBottomPaymentDialog can read it back. It also resets the
     * study material flag and the upsell map so that nothing from an earlier attempt leaks into
     * this one. The upsell dialog takes priority and leads straight to payment, skipping the study
     * material step. Compulsory study material sets the flag to 1 without asking; optional
     * material opens the popup.
     */
    private fun proceedToPayment(model: CourseModel, planId: String) {
        sharedPreferences.edit()
            .putString("COURSE_SELECTED_PRICE_PLAN_ID", planId).apply()
        isStudyMaterialSelected = 0
        upSellSelectedItems.clear()

        if (!AppUtils.isListEmpty(model.upSellModelList)) {
            showUpSellSelectionDialog(model)
            return
        }

        if (AppUtils.hasStudyMaterial(model)) {
            if (model.studyMaterialCompulsory != null && model.studyMaterialCompulsory == "1") {
                isStudyMaterialSelected = 1
                showBottomPaymentDialog(model)
                return
            }
            showEBookSelectionPopup(model)
            return
        }
        showBottomPaymentDialog(model)
    }

    /**
     * Arguments are positional, so their order must match DialogPaymentModel's constructor. The
     * plan id is read back from preferences with "" as its default. Book price and kicker become
     * "" when bookModel is null or its value is empty.
     */
    private fun showBottomPaymentDialog(model: CourseModel) {
        val dialogModel = DialogPaymentModel(
            model.id,
            PurchaseType.FolderCourse,
            model.courseName,
            model.courseThumbnail,
            model.price,
            model.priceWithoutGst,
            model.mrp,
            model.priceKicker,
            isStudyMaterialSelected,
            isBookSelected,
            model.test_series_id,
            upSellSelectedItems,
            "",
            null,
            false,
            null,
            null,
            sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
            model.uhsPrice,
            0,
            model.testPassCompulsory,
            model.disableDiscountCode,
            if (model.bookModel == null || AppUtils.isTextEmpty(model.bookModel.price)) "" else model.bookModel.price,
            if (model.bookModel == null || AppUtils.isTextEmpty(model.bookModel.priceKicker)) "" else model.bookModel.priceKicker,
            model.enableInternationPricing,
            model.currency,
            model.folderWiseCourse
        )

        // Re-inflated on each call. showCouponMessage writes into this binding, so coupon results
        // always land in the most recently shown payment dialog.
        paymentsBinding = PaymentsBinding.inflate(layoutInflater)
        PaymentHandler(context, playBillingHelper)
            .showPaymentDialog(paymentsBinding, dialogModel, customPaymentViewModel, this, this, null)
    }

    /**
     * The adapter reports each checkbox change through updatePrice, which rewrites the title. The
     * title starts at the bare course price.
     */
    private fun showUpSellSelectionDialog(model: CourseModel) {
        upSellBinding = InflatedCardBinding.inflate(layoutInflater)
        val upSellAdapter = LiveClassTabPagerAdapter(this, model, ArrayMap())
        upSellDialog = AppBottomSheetDialog(context, R.style.custom_dialog_theme)

        upSellDialog.setContentView(upSellBinding.rootLayout)
        upSellDialog.setCanceledOnTouchOutside(true)

        upSellBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        upSellBinding.recyclerView.adapter = upSellAdapter
        upSellAdapter.differ.submitList(model.upSellModelList, null)

        upSellBinding.titleText.text = "Total Price : ₹ " + model.price

        // Confirming saves the current selection as JSON under COURSE_UPSELL_ITEMS before the
        // payment dialog opens.
        val actionListener = View.OnClickListener {
            if (upSellDialog.isShowing) upSellDialog.dismiss()
            sharedPreferences.edit().putString(
                "COURSE_UPSELL_ITEMS",
                Gson().toJson(upSellSelectedItems)
            ).apply()
            showBottomPaymentDialog(model)
        }
        upSellBinding.actionButton.setOnClickListener(actionListener)
        if (!upSellDialog.isShowing) upSellDialog.show()
    }

    /**
     * Offers optional study material: the original price is struck through, next to the discount
     * price. Skip sets the flag to 0 and buy sets it to 1; both open payment. Cancelling by
     * touching outside leaves the flag at the 0 set by proceedToPayment and opens nothing.
     */
    fun showEBookSelectionPopup(courseModel: CourseModel) {
        val binding = DialogStudyMaterialBinding.inflate(layoutInflater)
        val dialog = AppBottomSheetDialog(requireContext(), R.style.custom_dialog_theme)

        dialog.setContentView(binding.rootLayout as RelativeLayout)
        dialog.setCanceledOnTouchOutside(true)

        (binding.titleText as TextView).text = courseModel.studyMaterial.title
        val priceText = binding.priceText as TextView
        priceText.text = courseModel.studyMaterial.price
        priceText.paintFlags = priceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        (binding.discountPriceText as TextView).text = courseModel.studyMaterial.discountPrice

        Glide.with(this@SubscriptionFolderCoursesFragment)
            .load(courseModel.studyMaterial.image)
            .placeholder(resources.getDrawable(R.drawable.ic_image_holder, requireActivity().theme))
            .error(resources.getDrawable(R.drawable.ic_image_holder, requireActivity().theme))
            .into(binding.imageView as ImageView)

        (binding.skipMaterialButton as LinearLayout).setOnClickListener {
            dialog.dismiss()
            isStudyMaterialSelected = 0
            showBottomPaymentDialog(courseModel)
        }

        (binding.buyMaterialButton as LinearLayout).setOnClickListener {
            dialog.dismiss()
            isStudyMaterialSelected = 1
            showBottomPaymentDialog(courseModel)
        }

        if (!dialog.isShowing) dialog.show()
    }

    /**
     * PricingPlansAdapter receives this fragment as its listener, and a tap on a plan arrives in
     * selectedPlan. The close button only dismisses, which ends the purchase.
     */
    fun showPricingPlansDialog(courseModel: CourseModel) {
        val pricingPlansAdapter = PricingPlansAdapter(courseModel, this)

        pricingPlansDialog = AppBottomSheetDialog(context, R.style.custom_dialog_theme)
        val binding = NoNetworkLayoutBinding.inflate(layoutInflater)

        pricingPlansDialog.setContentView(binding.rootLayout as LinearLayout)

        val plansList = binding.recyclerView as RecyclerView
        plansList.layoutManager = LinearLayoutManager(activity)
        plansList.adapter = pricingPlansAdapter

        (binding.closeButton as ImageView).setOnClickListener { pricingPlansDialog.dismiss() }

        if (!pricingPlansDialog.isShowing) pricingPlansDialog.show()
    }

    /**
     * Serves two flows, chosen by the same config flag as initiatePayment and viewCourse. When
     * Aadhaar is not checked on view, this was a purchase, so it resumes after initiatePayment's
     * Aadhaar step with the broker and plan checks. Otherwise it came from viewCourse: a
     * folder-wise course ("1") is saved as JSON and its tab contents opened, and any other course
     * stops here.
     */
    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)

        if (!AppConfig.isAadhaarCheckOnViewCourse()) {
            if (!AppUtils.isTextEmpty(courseModel.enableBrokerPurchase) && courseModel.enableBrokerPurchase == "1") {
                showBrokerDialog(courseModel)
                return
            }

            if (AppUtils.isListEmpty(courseModel.pricingPlans)) {
                proceedToPayment(courseModel, "-1")
                return
            }
            showPricingPlansDialog(courseModel)
            return
        }

        if (courseModel.folderWiseCourse == "1") {
            sharedPreferences.edit().putString(
                "SELECTED_FOLDER_COURSE",
                Gson().toJson(courseModel)
            ).apply()
            startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
        }
    }

    /**
     * Resumes after the broker dialog, using the course held in dashboardViewModel rather than a
     * parameter. Aadhaar and broker checks are not repeated.
     */
    override fun continuePaymentFlow() {
        super.continuePaymentFlow()

        val brokerCourse = dashboardViewModel.brokerCourseModel
        if (AppUtils.isListEmpty(brokerCourse.pricingPlans)) {
            proceedToPayment(brokerCourse, "-1")
            return
        }
        showPricingPlansDialog(brokerCourse)
    }

    /**
     * dismissDialog and hideDialog both close the same wait dialog that showDialog opens.
     */
    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun hideDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * Builds the binding by hand. The id variable tracks which lookup failed, so the exception
     * names the missing view: recyclerView first, then server_error.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.list_holder, null, false)
        var id = R.id.recyclerView
        val recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.server_error
            val emptyStateLayout = ViewBindings.findChildViewById(view, id) as View?
            if (emptyStateLayout != null) {
                val binding2 = EmptyStateBinding.bind(emptyStateLayout)
                val rootLayout = view as LinearLayout
                binding = ListHolderBinding(rootLayout, recyclerView, binding2)
                return rootLayout
            }
        }
        val missingId = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    /**
     * View models, the billing manager and the upsell map are created before the fetch, because
     * the callbacks and payment steps use them. The wait dialog shown here is closed in
     * setCourseSubs or setLayoutForNoConnection.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        courseViewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        folderCourseViewModel = ViewModelProvider(this).get(FolderCourseViewModel::class.java)
        playBillingHelper = PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)
        upSellSelectedItems = ArrayMap()

        if (newUiInFolderCourses) {
            newUICourseAdapter = FolderNewCourseAdapter(requireActivity(), this, false, this, this)
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = newUICourseAdapter
        } else {
            courseAdapter = FolderCourseAdapter(this, true, false, this)
            binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.adapter = courseAdapter
        }

        showPleaseWaitDialog()
        courseViewModel.fetchSubscriptionCourses(this, true)
    }

    override fun paymentOptions(model: CourseModel) {
        buyCourse(model)
    }

    override fun paymentSuccessful() {
        super.paymentSuccessful()
    }

    override fun playBillingMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun playBillingPaymentStatus(success: Boolean, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Saves the full plan model as JSON under its own key, separate from the plan id that
     * proceedToPayment stores next.
     */
    override fun selectedPlan(courseModel: CourseModel, pricePlanModel: CoursePricingPlansModel) {
        if (pricingPlansDialog.isShowing) pricingPlansDialog.dismiss()

        sharedPreferences.edit().putString(
            "COURSE_SELECTED_PRICE_PLAN_MODEL",
            Gson().toJson(pricePlanModel)
        ).apply()

        proceedToPayment(courseModel, pricePlanModel.id)
    }

    /**
     * A null or empty list shows the empty state. The emptiness check comes first, which is what
     * lets the !! calls go through.
     */
    override fun setCourseSubs(list: MutableList<CourseModel>?) {
        dismissPleaseWaitDialog()
        if (!AppUtils.isListEmpty(list)) {
            if (newUiInFolderCourses) {
                newUICourseAdapter.updateCourses(list!!)
                return
            }
            courseAdapter.updateCourses(list!!)
            return
        }
        setLayoutForNoConnection()
    }

    override fun setCourses(list: MutableList<CourseModel?>?) {
        TODO("Not yet implemented")
    }

    /**
     * Hides the list and shows the empty-state container with "No Data". setCourseSubs reaches
     * this path too.
     */
    override fun setLayoutForNoConnection() {
        dismissPleaseWaitDialog()
        binding.recyclerView.visibility = View.GONE
        (binding.innerBinding.messageText as TextView).text = "No Data"
        (binding.innerBinding.container as RelativeLayout).visibility = View.VISIBLE
    }

    override fun setSelectedCourse(model: CourseModel?) {
        TODO("Not yet implemented")
    }

    /**
     * Writes into the binding of the last shown payment dialog, so a payment dialog must have been
     * shown first.
     */
    override fun showCouponMessage(model: DiscountModel?, model1: DiscountRequestModel?) {
        dismissDialog()
        setDiscountView(paymentsBinding, model, model1)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * Casts the host to MainActivity, so this fragment must be hosted there.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(requireActivity(), orderModel)
    }

    /**
     * Adds or removes the item by id, then recomputes from scratch: the base price plus every
     * selected discount price. For example, price "500" with items at 100 and 50 selected gives
     * 650; deselecting the 50 item gives 600. Selecting an id twice replaces its entry instead of
     * counting it twice. Every price must be an integer string.
     */
    override fun updatePrice(
        model: CourseUpSellModel,
        isSelected: Boolean,
        courseModel: CourseModel
    ) {
        if (isSelected) {
            upSellSelectedItems[model.id] = model.discountPrice
            var totalPrice = courseModel.price.toInt()
            for (price in upSellSelectedItems.values) {
                totalPrice += price.toInt()
            }
            upSellBinding.titleText.text = "Total Price : ₹ $totalPrice"
            return
        }

        upSellSelectedItems.remove(model.id)
        var totalPrice = courseModel.price.toInt()
        for (price in upSellSelectedItems.values) {
            totalPrice += price.toInt()
        }
        upSellBinding.titleText.text = "Total Price : ₹ $totalPrice"
    }

    /**
     * When Aadhaar is checked on view, verification runs first and aadhaarVerified opens the
     * course. Otherwise the course is stored in folderCourseViewModel, where the opened activity
     * can read it.
     */
    override fun viewCourse(model: CourseModel) {
        if (!AppUtils.isTextEmpty(model.isAadharMandatory) && model.isAadharMandatory == "1" && AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(model)
            return
        }
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    /**
     * Same as viewCourse, but with no Aadhaar check.
     */
    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    /**
     * The new-UI flag chooses the explore screen; otherwise the detail screen opens. Both read the
     * course from folderCourseViewModel.
     */
    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (newUiInFolderCourses) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
            return
        }
        startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
    }
}
