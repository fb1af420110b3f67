/*
 * Shows a paged list of folder courses in one of three layouts (grid, new-style list or classic
 * list, fixed when the fragment is created) and runs the purchase flow started from a course card.
 * Pages come from FolderCourseViewModel: onResume, pull-to-refresh and addData request them, and
 * results return through setFolderCourses, with totalCount and isLoading carrying the paging state
 * between those calls. Buying walks a chain of checks and bottom sheets (Aadhaar, broker, pricing
 * plans, subscriptions, upsells, study material, book) that stores the choices in fields and
 * shared preferences before showBottomPaymentDialog hands them to PaymentHandler. A second flow
 * links or unlinks a YouTube channel, through a browser page or Google Sign-In, and saves the
 * chosen channel id by posting a profile update.
 */
package com.tornevo.core.fragment

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.ArrayMap
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiClient
import app.binding.FragmentFolderAllCoursesBinding
import app.binding.InflatedCardBinding
import app.binding.PaymentsBinding
import com.tornevo.core.Appx
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.BookOrderDetailActivity
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.FolderNewCourseDetailActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.ScanQRActivity
import com.tornevo.core.activity.SearchActivity
import com.tornevo.core.adapter.ChannelPickerAdapter
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderCoursesListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.GridCourseAdapter
import com.tornevo.core.adapter.LiveClassTabPagerAdapter
import com.tornevo.core.adapter.PricingPlansAdapter
import com.tornevo.core.adapter.UpSellListener
import com.tornevo.core.adapter.YoutubeDataListener
import com.tornevo.core.model.ChannelDataResponse
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.CoursePricingPlansModel
import com.tornevo.core.model.CourseSubscriptionModel
import com.tornevo.core.model.CourseUpSellModel
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.CustomResponse
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.Item
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.YoutubeSubsciptionData
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.ViewFinder
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.google.common.reflect.GoogleSignInHelper
import com.google.gson.Gson
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import contracts.ResultContract
import dialogs.AppBottomSheetDialog
import emptystate.EmptyStateBinding
import network.NoNetworkLayoutBinding
import logging.ErrorLogger
import listeners.BillingView
import listeners.CouponView
import listeners.FolderCoursesView
import listeners.MembershipDetailsView
import listeners.YoutubeAccountView
import widget.DialogStudyMaterialBinding
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import app.auth.tasks.TokenFetchTask
import java.util.HashMap

class FolderAllCoursesFragment : CustomFragment(), FolderCoursesView,
    CourseActionListener, CouponView, CourseCallbacks, YoutubeDataListener, UpSellListener,
    BillingView, FolderCoursesListener, YoutubeAccountView, MembershipDetailsView {

    /**
     * All three adapters are created in onViewCreated, but only the one picked by the UI flags is
     * attached. Every list operation branches on the same flags in the same order: grid first,
     * then the new UI, then the classic list.
     */
    lateinit var courseAdapter: FolderCourseAdapter
    lateinit var newUICourseAdapter: FolderNewCourseAdapter
    lateinit var gridCourseAdapter: GridCourseAdapter
    private lateinit var playBillingHelper: PlayBillingManager
    lateinit var folderCourseViewModel: FolderCourseViewModel
    lateinit var activity: CustomAppCompatActivity

    private val configHelper = AppConfig.instance
    /**
     * Both flags are read once, when the fragment is constructed. Grid wins when both are set,
     * because every branch tests it first.
     */
    val newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
    val gridUiInFolderCourses = AppConfig.isGridUiInFolderCourses()

    /**
     * Kept as a field because showCouponMessage later writes the discount result into this same
     * binding. It is only initialized once showBottomPaymentDialog has run.
     */
    private lateinit var paymentsBinding: PaymentsBinding
    /**
     * Kept so selectedPlan can dismiss the sheet that produced the choice. It is assigned by
     * showPricingPlansDialog.
     */
    private lateinit var pricingPlansDialog: AppBottomSheetDialog
    /**
     * Kept so updatePrice can rewrite the total shown in the upsell sheet. It is assigned by
     * showUpSellSelectionDialog.
     */
    private lateinit var upSellBinding: InflatedCardBinding
    private lateinit var upSellDialog: AppBottomSheetDialog
    lateinit var binding: FragmentFolderAllCoursesBinding

    /**
     * Maps each upsell id to its discount price string. Keying by id means adding the same item
     * twice counts it once. The map is cleared at the start of every proceedToPayment.
     */
    private val upSellSelectedItems: MutableMap<String, String> = ArrayMap()
    /**
     * These 0/1 flags are copied into DialogPaymentModel. proceedToPayment resets them to 0; they
     * become 1 in the compulsory branches or when the second option of a selection popup is
     * picked.
     */
    private var isBookSelected = 0
    private var isStudyMaterialSelected = 0
    
    private lateinit var googleSignInClient: GoogleSignInClient
    /**
     * Used both as the ID-token audience and as the server auth code client in the sign-in options
     * built in onViewCreated.
     */
    private val chromeClientId = AppConfig.getChromeClientId()
    /**
     * Chooses how a YouTube channel is linked: a browser page when true, in-app Google Sign-In
     * when false. It also decides whether the membership listener is registered and removed.
     */
    private var isChromeGoogleLogin = AppConfig.isChromeGoogleLoginEnabled()
    /**
     * Registered in a field initializer so the launcher exists before the fragment starts, as
     * androidx requires. Results other than RESULT_OK, such as a cancelled sign-in, are ignored.
     */
    private val googleSignInLauncher = registerForActivityResult(ResultContract(7)) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val task = GoogleSignInHelper.getSignedInAccountFromIntent(result.data)
            handleSignInResult(task)
        }
    }

    /**
     * isLoading stays true while a page request started by addData is pending. totalCount adds up
     * the count reported by each page and is passed to the next request. Both are reset on resume
     * and on refresh.
     */
    var isLoading = false
    var totalCount = 0

    /**
     * Appends a null placeholder to the active adapter, marks a load as in progress and requests
     * the next page from totalCount; setFolderCourses removes that trailing null when the page
     * arrives. Example: after two pages each reporting 10, totalCount is 20, so this call passes
     * 20.
     */
    fun addData() {
        if (gridUiInFolderCourses) {
            gridCourseAdapter.items.add(null)
            gridCourseAdapter.notifyItemInserted(gridCourseAdapter.items.size - 1)
        } else if (newUiInFolderCourses) {
            newUICourseAdapter.items.add(null)
            newUICourseAdapter.notifyItemInserted(newUICourseAdapter.items.size - 1)
        } else {
            courseAdapter.items.add(null)
            courseAdapter.notifyItemInserted(courseAdapter.items.size - 1)
        }
        isLoading = true
        folderCourseViewModel.getFolderCourses(this, totalCount)
    }

    /**
     * Blocks the purchase with a toast only when the price is below zero and isPaid reads "0".
     * Every other case goes on to initiatePayment.
     */
    private fun buyCourse(model: CourseModel) {
        if (model.price.toInt() < 0 && "0" == model.isPaid.toString()) {
            Toast.makeText(activity, AppUtils.getResourceString(R.string.course_price_error), Toast.LENGTH_SHORT).show()
            return
        }
        initiatePayment(model)
    }

    /**
     * TokenFetchTask runs with this fragment passed in. hitApiForYoutube is the public entry point
     * that takes a token on to the ViewModel.
     */
    private fun fetchAccessToken(account: GoogleSignInAccount) {
        TokenFetchTask(3, this, account).execute()
    }

    /**
     * Unwraps the sign-in result. A failed sign-in surfaces as ApiException and stops here with no
     * further step.
     */
    private fun handleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            val account = task.getResult(ApiException::class.java)
            val idToken = account.idToken
            fetchAccessToken(account)
        } catch (e: ApiException) {
            val errorCode = e.statusCode
        }
    }

    /**
     * The reply arrives in youtubeApidata, because this fragment is passed as the listener.
     */
    fun hitApiForYoutube(token: String) {
        folderCourseViewModel.getYoutubeRecords(token, this)
    }

    /**
     * Routes a purchase by the first matching condition: buying disabled, then Aadhaar required
     * (when it is not already checked at view time), then broker purchase, then no pricing plans,
     * otherwise the plan picker. aadhaarVerified and continuePaymentFlow resume this same chain
     * after their own steps.
     */
    private fun initiatePayment(model: CourseModel) {
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show()
            return
        }
        // The Aadhaar step runs here only when the check is not done at view time; in the other
        // setting, viewCourse has already run it.
        if (!AppUtils.isEmpty(model.isAadharMandatory) && model.isAadharMandatory == "1" && !AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(model)
        } else if (!AppUtils.isEmpty(model.enableBrokerPurchase) && model.enableBrokerPurchase == "1") {
            showBrokerDialog(model)
        } else if (AppUtils.isEmptyList(model.pricingPlans)) {
            // "-1" stands for no chosen pricing plan. It is stored in preferences and later read
            // back into DialogPaymentModel.
            proceedToPayment(model, "-1")
        } else {
            showPricingPlansDialog(model)
        }
    }

    /**
     * Called only when a page arrives empty and the adapter holds nothing. An empty later page
     * therefore keeps the list already shown.
     */
    private fun noData() {
        binding.recyclerView.setVisibility(View.GONE)
        (binding.emptyState.emptyContainer as RelativeLayout).setVisibility(View.VISIBLE)
        (binding.emptyState.messageText as TextView).setText(requireContext().getResources().getString(R.string.empty_course))
    }

    /**
     * Opens the link in an external app after checking its scheme: a missing scheme becomes http,
     * and any scheme other than http or https is refused. An intent with the BROWSABLE category is
     * tried first and a plain VIEW intent second. If neither resolves to an activity, a toast is
     * shown.
     */
    private fun openSubscriptionUrl(urlString: String?) {
        if (urlString.isNullOrEmpty()) {
            Toast.makeText(context, "URL is empty or null.", Toast.LENGTH_SHORT).show()
            return
        }

        // Any exception from parsing or launching ends in the "Invalid URL format" toast.
        try {
            var uri = Uri.parse(urlString)
            if (uri.scheme.isNullOrEmpty()) {
                uri = uri.buildUpon().scheme("http").build()
            }

            if (uri.scheme != "http" && uri.scheme != "https") {
                Toast.makeText(context, "Invalid URL scheme. Only 'http' or 'https' are supported.", Toast.LENGTH_SHORT).show()
                return
            }

            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                addCategory(Intent.CATEGORY_BROWSABLE)
            }

            if (intent.resolveActivity(context.packageManager) != null) {
                startActivity(intent)
            } else {
                val fallbackIntent = Intent(Intent.ACTION_VIEW, uri)
                if (fallbackIntent.resolveActivity(context.packageManager) != null) {
                    startActivity(fallbackIntent)
                } else {
                    Toast.makeText(context, "No application available to open this URL.", Toast.LENGTH_SHORT).show()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "Invalid URL format.", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Stores the plan id, clears earlier add-on choices, then takes the first matching step:
     * subscriptions, upsells, study material, book, otherwise straight to payment. Each path ends
     * in showBottomPaymentDialog, except the book paths that open BookOrderDetailActivity.
     */
    private fun proceedToPayment(model: CourseModel, planId: String) {
        // showBottomPaymentDialog reads this key back, so it must be written before any branch
        // below reaches it.
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_ID", planId).apply()
        // Resetting here keeps the choices from an earlier attempt out of this one.
        isBookSelected = 0
        isStudyMaterialSelected = 0
        upSellSelectedItems.clear()
        if (!AppUtils.isEmptyList(model.subscriptions)) {
            // The chosen subscription is saved to preferences as JSON before the payment dialog
            // opens. It is not part of the dialog model.
            showSubscriptionsDialog(model, { subscriptionModel: CourseSubscriptionModel ->
                subcriptionsDialog.dismiss()
                sharedPreferences.edit()
                    .putString("COURSE_SELECTED_SUBSCRIPTION_MODEL", Gson().toJson(subscriptionModel)).apply()
                showBottomPaymentDialog(model)
            })
        } else if (!AppUtils.isEmptyList(model.upSellModelList)) {
            showUpSellSelectionDialog(model)
        } else if (AppUtils.hasStudyMaterial(model)) {
            // A compulsory study material skips the choice popup and is always included.
            if (model.studyMaterialCompulsory != null && model.studyMaterialCompulsory == "1") {
                isStudyMaterialSelected = 1
                showBottomPaymentDialog(model)
            } else {
                showEBookSelectionPopup(model)
            }
        } else if (AppUtils.hasBook(model)) {
            // The course is stored in the ViewModel for the book branch. The compulsory path also
            // passes it to BookOrderDetailActivity in the intent.
            folderCourseViewModel.setSelectedCourse(model)
            if (model.bookCompulsory != null && model.bookCompulsory == "1") {
                isBookSelected = 1
                val bundle = Bundle().apply { putSerializable("courseModel", model) }
                val intent = Intent(requireContext(), BookOrderDetailActivity::class.java).apply {
                    putExtras(bundle)
                }
                startActivity(intent)
            } else {
                showNormalBookSelectionPopup(model)
            }
        } else {
            showBottomPaymentDialog(model)
        }
    }

    /**
     * Builds the payment model from the course plus the state left by earlier steps: the add-on
     * flags, upSellSelectedItems, and the plan id from preferences (empty string if none was
     * stored). A missing book model or empty book price fields become empty strings rather than
     * null.
     */
    private fun showBottomPaymentDialog(model: CourseModel) {
        var bookPrice = ""
        var bookPriceKicker = ""
        
        if (model.bookModel != null) {
            if (!AppUtils.isEmpty(model.bookModel.price)) {
                bookPrice = model.bookModel.price
            }
            if (!AppUtils.isEmpty(model.bookModel.priceKicker)) {
                bookPriceKicker = model.bookModel.priceKicker
            }
        }

        val dialogPaymentModel = DialogPaymentModel(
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
            bookPrice,
            bookPriceKicker,
            model.enableInternationPricing,
            model.currency,
            model.folderWiseCourse
        )

        // A fresh binding is inflated for each dialog, and the field is replaced so coupon results
        // land in the dialog now showing. This fragment fills two of the handler's callback
        // parameters.
        paymentsBinding = PaymentsBinding.inflate(layoutInflater)
        val paymentHandler = PaymentHandler(context, playBillingHelper)
        paymentHandler.showPaymentDialog(paymentsBinding, dialogPaymentModel, customPaymentViewModel, this, this, null)
    }

    /**
     * Shows a focusable popup at full size (-1 is MATCH_PARENT for width and height) listing the
     * channels. Picking one saves its id through updateProfile and closes the popup.
     */
    private fun showPopup(data: List<Item>) {
        val layoutInflater = LayoutInflater.from(activity)
        val popupView = layoutInflater.inflate(R.layout.fragment_channels_popup_view, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.channel_picker_recyclerView)!!

        recyclerView.setLayoutManager(LinearLayoutManager(activity))

        val popup = PopupWindow(popupView, -1, -1, true)
        popup.showAtLocation(binding.rootView, Gravity.CENTER, 0, 0)

        recyclerView.setAdapter(ChannelPickerAdapter(data, { selectedChannel: Item ->
            updateProfile(selectedChannel.id)
            popup.dismiss()
        }))
    }

    /**
     * Shows the upsell items with this fragment as the adapter's listener. Confirming saves
     * upSellSelectedItems as JSON under COURSE_UPSELL_ITEMS and moves on to the payment dialog.
     */
    private fun showUpSellSelectionDialog(model: CourseModel) {
        upSellBinding = InflatedCardBinding.inflate(layoutInflater)
        val upSellAdapter = LiveClassTabPagerAdapter(this, model, ArrayMap())

        upSellDialog = AppBottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        upSellDialog.setContentView(upSellBinding.rootLayout)
        upSellDialog.setCanceledOnTouchOutside(true)
        
        val linearLayoutManager = LinearLayoutManager(context)
        upSellBinding.recyclerView.setLayoutManager(linearLayoutManager)
        upSellBinding.recyclerView.setAdapter(upSellAdapter)
        
        val upSellList = model.upSellModelList
        upSellAdapter.differ.submitList(upSellList, null)
        
        val priceText = "Total Price : \u20b9 " + model.price
        upSellBinding.titleText.setText(priceText)
        
        upSellBinding.actionButton.setOnClickListener {
            if (upSellDialog.isShowing) {
                upSellDialog.dismiss()
            }
            sharedPreferences.edit()
                .putString("COURSE_UPSELL_ITEMS", Gson().toJson(upSellSelectedItems)).apply()
            showBottomPaymentDialog(model)
        }
        
        if (!upSellDialog.isShowing) {
            upSellDialog.show()
        }
    }

    /**
     * Signs the Google client out after a disconnect. The completion listener is bound to the
     * activity's lifecycle.
     */
    private fun signOut() {
        val task = googleSignInClient.signOut()
        task.addOnCompleteListener(activity) { completedTask ->
            if (!completedTask.isSuccessful) {
                val exception = completedTask.exception
                exception?.message
            }
        }
    }

    /**
     * Continues after a successful Aadhaar check. When the check runs at purchase time, it resumes
     * initiatePayment's chain from the broker step. When it runs at view time, it saves the course
     * JSON under SELECTED_FOLDER_COURSE and opens the contents screen.
     */
    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)
        if (!AppConfig.isAadhaarCheckOnViewCourse()) {
            if (!AppUtils.isEmpty(courseModel.enableBrokerPurchase) && courseModel.enableBrokerPurchase == "1") {
                showBrokerDialog(courseModel)
            } else if (AppUtils.isEmptyList(courseModel.pricingPlans)) {
                proceedToPayment(courseModel, "-1")
            } else {
                showPricingPlansDialog(courseModel)
            }
        } else {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)).apply()
            startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
        }
    }

    /**
     * Resumes after the broker dialog with the course held in
     * dashboardViewModel.brokerCourseModel, picking up at the pricing-plan step.
     */
    override fun continuePaymentFlow() {
        super.continuePaymentFlow()
        val courseModel = dashboardViewModel.brokerCourseModel
        if (AppUtils.isEmptyList(courseModel.pricingPlans)) {
            proceedToPayment(courseModel, "-1")
        } else {
            showPricingPlansDialog(courseModel)
        }
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * success arrives as a string, so only the exact text "true" saves the id; anything else shows
     * the message.
     */
    override fun getMembershipDetails(data: String, success: String, message: String) {
        if (success == "true") {
            updateProfile(data)
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Builds the binding by hand. Each required child is looked up in turn, and the first
        // missing one aborts with an exception naming its resource. Example: a layout without
        // recyclerView fails with the resource name of R.id.recyclerView. searchBar and
        // searchButton are checked for presence before the binding is built.
        val view = inflater.inflate(R.layout.fragment_folder_all_courses, null, false)
        // Tracks the id of the child being looked up, for the error below
        var missingId = R.id.bottomBar
        val youtubeButton = ViewFinder.findChildView(R.id.bottomBar, view) as LinearLayout?
        if (youtubeButton != null) {
            missingId = R.id.ad_container
            val ad_container = ViewFinder.findChildView(R.id.ad_container, view) as FrameLayout?
            if (ad_container != null) {
                missingId = R.id.ad_container2
                val ad_container2 = ViewFinder.findChildView(R.id.ad_container2, view) as FrameLayout?
                if (ad_container2 != null) {
                    missingId = R.id.recyclerView
                    val recyclerView = ViewFinder.findChildView(R.id.recyclerView, view) as RecyclerView?
                    if (recyclerView != null) {
                        missingId = R.id.resultTextView
                        val resultTextView = ViewFinder.findChildView(R.id.resultTextView, view) as TextView?
                        if (resultTextView != null) {
                            missingId = R.id.emptyState
                            val emptyState1: View? = ViewFinder.findChildView(R.id.emptyState, view)
                            if (emptyState1 != null) {
                                val emptyStateBinding = EmptyStateBinding.bind(emptyState1)
                                missingId = R.id.no_network_layout
                                val noNetworkLayout: View? = ViewFinder.findChildView(R.id.no_network_layout, view)
                                if (noNetworkLayout != null) {
                                    NoNetworkLayoutBinding.bind(noNetworkLayout)
                                    missingId = R.id.refresh
                                    val refresh = ViewFinder.findChildView(R.id.refresh, view) as SwipeRefreshLayout?
                                    if (refresh != null) {
                                        missingId = R.id.searchBar
                                        if ((ViewFinder.findChildView(R.id.searchBar, view) as FrameLayout?) != null) {
                                            missingId = R.id.searchButton
                                            if ((ViewFinder.findChildView(R.id.searchButton, view) as EditText?) != null) {
                                                // The cast requires the layout root to be a
                                                // LinearLayout.
                                                val root = view as LinearLayout
                                                binding = FragmentFolderAllCoursesBinding(
                                                    root,
                                                    youtubeButton,
                                                    ad_container,
                                                    ad_container2,
                                                    recyclerView,
                                                    resultTextView,
                                                    emptyStateBinding,
                                                    refresh
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val msg = "Missing required view with ID: "
        throw NullPointerException(msg + view.resources.getResourceName(missingId))
    }

    /**
     * Mirrors the registration in onViewCreated; only the browser-link flow uses the membership
     * listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isChromeGoogleLogin) {
            folderCourseViewModel.removeYtMembershipListener()
        }
    }

    /**
     * Every resume reloads from 0, so coming back from another screen fetches the list again.
     * Clearing the items first stops setFolderCourses from appending to the old list and drops any
     * pending loading row.
     */
    override fun onResume() {
        super.onResume()
        totalCount = 0
        isLoading = false
        if (gridUiInFolderCourses) {
            gridCourseAdapter.items.clear()
            gridCourseAdapter.notifyDataSetChanged()
        } else if (newUiInFolderCourses) {
            newUICourseAdapter.items.clear()
            newUICourseAdapter.notifyDataSetChanged()
        } else {
            courseAdapter.items.clear()
            courseAdapter.notifyDataSetChanged()
        }
        folderCourseViewModel.getFolderCourses(this, 0)
    }

    /**
     * This sets up the ViewModel, activity and adapters that onResume and the list callbacks use.
     * onResume relies on it because it runs after onViewCreated.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        folderCourseViewModel = ViewModelProvider(this).get(FolderCourseViewModel::class.java)
        activity = requireActivity() as CustomAppCompatActivity
        
        gridCourseAdapter = GridCourseAdapter(this, this, this)
        newUICourseAdapter = FolderNewCourseAdapter(activity, this, false, this, this)
        courseAdapter = FolderCourseAdapter(this, true, false, this)

        // The sign-in requests the read-only YouTube scope plus email, an ID token and a server
        // auth code, all for chromeClientId.
        val youtubeScope = Scope("https://www.googleapis.com/auth/youtube.readonly")
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(chromeClientId)
            .requestEmail()
            .requestScopes(youtubeScope)
            .requestServerAuthCode(chromeClientId)
            .build()
            
        googleSignInClient = GoogleSignInHelper.getClient(requireActivity(), gso)

        // The label and background show whether a channel id is already saved.
        if (AppUtils.isEmpty(loginManager.getYoutubeChannelId())) {
            binding.youtubeTitle.setText("Connect Your YouTube Account")
            binding.youtubeButton.setBackgroundResource(R.drawable.bg_unsubscribed_true)
        } else {
            binding.youtubeTitle.setText("Disconnect Your YouTube Account")
            binding.youtubeButton.setBackgroundResource(R.drawable.bg_unsubscribed_false)
        }
        
        // Four cases: the browser flow with no channel opens the subscription page, with the
        // encrypted user id as its token; the in-app flow with no channel starts Google Sign-In;
        // either flow with a linked channel asks to disconnect.
        binding.youtubeButton.setOnClickListener {
            if (isChromeGoogleLogin) {
                if (AppUtils.isEmpty(loginManager.getYoutubeChannelId())) {
                    val userId = loginManager.getUserId()
                    openSubscriptionUrl(
                        "https://subscriptions.example/get/youtube-data?version=2&token=" +
                            folderCourseViewModel.encrypt(userId)
                    )
                } else {
                    showDisconnectMembershipDialog()
                }
            } else if (AppUtils.isEmpty(loginManager.getYoutubeChannelId())) {
                val intent = googleSignInClient.getSignInIntent()
                googleSignInLauncher.launch(intent)
            } else {
                showDisconnectMembershipDialog()
            }
        }
        
        // In the browser flow, membership status is requested only while no channel is linked,
        // with this fragment as the receiver. Otherwise the listener is removed.
        if (isChromeGoogleLogin) {
            if (AppUtils.isEmpty(loginManager.getYoutubeChannelId())) {
                folderCourseViewModel.getYoutubeMembershipStatus(this)
            } else {
                folderCourseViewModel.removeYtMembershipListener()
            }
        }

        binding.searchBar.setVisibility(if (AppConfig.isSearchInFolderCourses()) View.VISIBLE else View.GONE)
        
        binding.searchButton.setOnClickListener {
            val intent = Intent(requireContext(), SearchActivity::class.java)
            intent.putExtra("showOnlyFolder", true)
            intent.putExtra("ScreenName", "Dashboard")
            startActivity(intent)
        }
        
        // The grid shows two columns.
        if (gridUiInFolderCourses) {
            val layoutManager = GridLayoutManager(requireContext(), 2)
            binding.recyclerView.setLayoutManager(layoutManager)
            binding.recyclerView.setAdapter(gridCourseAdapter)
        } else if (newUiInFolderCourses) {
            binding.recyclerView.setAdapter(newUICourseAdapter)
        } else {
            val layoutManager = LinearLayoutManager(requireContext())
            binding.recyclerView.setLayoutManager(layoutManager)
            binding.recyclerView.setAdapter(courseAdapter)
        }
        
        playBillingHelper = PlayBillingManager(activity, this)
        // Same reset as onResume: zero the paging state, empty the active adapter and request from
        // 0. setFolderCourses then stops the spinner.
        binding.refresh.setOnRefreshListener {
            totalCount = 0
            isLoading = false
            if (gridUiInFolderCourses) {
                gridCourseAdapter.items.clear()
                gridCourseAdapter.notifyDataSetChanged()
            } else if (newUiInFolderCourses) {
                newUICourseAdapter.items.clear()
                newUICourseAdapter.notifyDataSetChanged()
            } else {
                courseAdapter.items.clear()
                courseAdapter.notifyDataSetChanged()
            }
            folderCourseViewModel.getFolderCourses(this, 0)
        }
        
        val scrollListener = PaginationScrollListener(this, 11)
        binding.recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Buy actions from a course card enter the purchase chain here.
     */
    override fun paymentOptions(model: CourseModel) {
        buyCourse(model)
    }

    override fun paymentSuccessful() {
        super.paymentSuccessful()
    }

    /**
     * A failure to launch the scanner is logged and goes no further.
     */
    override fun qrCodeCreated() {
        try {
            startActivity(Intent(requireActivity(), ScanQRActivity::class.java))
        } catch (e: Exception) {
            ErrorLogger.logDebug()
        }
    }

    /**
     * Dismisses the plan sheet, saves the whole plan as JSON under
     * COURSE_SELECTED_PRICE_PLAN_MODEL, and continues with its id, which proceedToPayment stores
     * under COURSE_SELECTED_PRICE_PLAN_ID.
     */
    override fun selectedPlan(courseModel: CourseModel, pricePlanModel: CoursePricingPlansModel) {
        if (pricingPlansDialog.isShowing) {
            pricingPlansDialog.dismiss()
        }
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL", Gson().toJson(pricePlanModel)).apply()
        proceedToPayment(courseModel, pricePlanModel.id)
    }

    /**
     * Receives each page. totalCount grows by count before any check, even for an empty page. If
     * both the page and the adapter are empty, the empty state is shown. Otherwise the trailing
     * null from addData is removed, isLoading is cleared and the page is appended. isLoading only
     * returns to false when that trailing null was there.
     */
    override fun setFolderCourses(courses: List<CourseModel>?, count: Int) {
        totalCount += count
        // The refresh spinner stops for every page, not only after a pull to refresh.
        binding.refresh.setRefreshing(false)
        
        if (gridUiInFolderCourses) {
            if (AppUtils.isEmptyList(courses) && gridCourseAdapter.items.size == 0) {
                noData()
                return
            }
            binding.recyclerView.setVisibility(View.VISIBLE)
            (binding.emptyState.emptyContainer as RelativeLayout).setVisibility(View.GONE)
            
            // notifyItemRemoved gets the size after removal, which equals the removed row's former
            // index; for example, 11 rows become 10 and row 10 is reported.
            if (gridCourseAdapter.items.size != 0 && gridCourseAdapter.items.last() == null) {
                gridCourseAdapter.items.removeAt(gridCourseAdapter.items.size - 1)
                gridCourseAdapter.notifyItemRemoved(gridCourseAdapter.items.size)
                isLoading = false
            }
            gridCourseAdapter.items.addAll(courses!!)
            gridCourseAdapter.notifyDataSetChanged()
            
        } else if (newUiInFolderCourses) {
            if (AppUtils.isEmptyList(courses) && newUICourseAdapter.items.size == 0) {
                noData()
                return
            }
            binding.recyclerView.setVisibility(View.VISIBLE)
            (binding.emptyState.emptyContainer as RelativeLayout).setVisibility(View.GONE)
            
            if (newUICourseAdapter.items.size != 0 && newUICourseAdapter.items.last() == null) {
                // Drop the trailing loading row added by addData()
                ActivityUtils.removeLastItems(1, newUICourseAdapter.items)
                newUICourseAdapter.notifyItemRemoved(newUICourseAdapter.items.size)
                isLoading = false
            }
            newUICourseAdapter.addCourses(courses!!)
            
        } else {
            if (AppUtils.isEmptyList(courses) && courseAdapter.items.size == 0) {
                noData()
                return
            }
            binding.recyclerView.setVisibility(View.VISIBLE)
            (binding.emptyState.emptyContainer as RelativeLayout).setVisibility(View.GONE)
            
            if (courseAdapter.items.size != 0 && courseAdapter.items.last() == null) {
                ActivityUtils.removeLastItems(1, courseAdapter.items)
                courseAdapter.notifyItemRemoved(courseAdapter.items.size)
                isLoading = false
            }
            courseAdapter.addCourses(courses!!)
        }
    }

    override fun setFolderFilterOneCourses(courses: List<CourseModel>?, count: Int, refresh: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Closes the wait dialog and shows the discount result in the payment dialog bound to
     * paymentsBinding.
     */
    override fun showCouponMessage(disc: DiscountModel?, tag: DiscountRequestModel?) {
        dismissDialog()
        setDiscountView(paymentsBinding, disc, tag)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * Confirming clears the saved channel by sending an empty id through updateProfile, then signs
     * the Google client out. Because the dialog is not cancelable, back presses don't close it;
     * only its buttons do.
     */
    fun showDisconnectMembershipDialog() {
        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_disconnect_membership, null)
        val builder = AlertDialog.Builder(context).setView(dialogView)
        builder.setCancelable(false)
        
        val dialog = builder.create()
        
        val confirmButton = dialogView.findViewById<Button>(R.id.dialog_confirm_button)!!
        val cancelButton = dialogView.findViewById<Button>(R.id.dialog_cancel_button)!!
        
        confirmButton.setOnClickListener {
            updateProfile("")
            signOut()
            dialog.dismiss()
        }
        
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }
        
        dialog.show()
    }

    /**
     * The first option goes to payment without study material and the second with it. The list
     * price is struck through beside the discount price.
     */
    fun showEBookSelectionPopup(courseModel: CourseModel) {
        val dialogBinding = DialogStudyMaterialBinding.inflate(layoutInflater)
        val dialog = AppBottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(dialogBinding.rootView as RelativeLayout)
        dialog.setCanceledOnTouchOutside(true)
        
        val title = courseModel.studyMaterial.title
        (dialogBinding.titleText as TextView).setText(title)
        
        val price = courseModel.studyMaterial.price
        val priceText = dialogBinding.priceText as TextView
        priceText.setText(price)
        priceText.setPaintFlags(priceText.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
        
        val discountPrice = courseModel.studyMaterial.discountPrice
        (dialogBinding.discountPriceText as TextView).setText(discountPrice)
        
        Glide.with(this)
            .load(courseModel.studyMaterial.image)
            .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.placeholder, requireActivity().getTheme()))
            .error(getResources().getDrawable(R.drawable.placeholder, requireActivity().getTheme()))
            .into(dialogBinding.thumbnail as ImageView)
            
        (dialogBinding.firstOptionButton as LinearLayout).setOnClickListener {
            dialog.dismiss()
            isStudyMaterialSelected = 0
            showBottomPaymentDialog(courseModel)
        }
        
        (dialogBinding.secondOptionButton as LinearLayout).setOnClickListener {
            dialog.dismiss()
            isStudyMaterialSelected = 1
            showBottomPaymentDialog(courseModel)
        }
        
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * The first option pays without the book. The second marks the book as selected and opens
     * BookOrderDetailActivity with the course instead of the payment dialog.
     */
    fun showNormalBookSelectionPopup(courseModel: CourseModel) {
        val dialogBinding = DialogStudyMaterialBinding.inflate(layoutInflater)
        val dialog = AppBottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
        dialog.setContentView(dialogBinding.rootView as RelativeLayout)
        dialog.setCanceledOnTouchOutside(true)
        
        val title = courseModel.bookModel.title
        (dialogBinding.titleText as TextView).setText(title)
        
        val price = courseModel.bookModel.price
        (dialogBinding.priceText as TextView).setText(price)
        
        (dialogBinding.discountPriceText as TextView).setVisibility(View.GONE)
        val subDetailsText = dialogBinding.subDetailsText as TextView
        subDetailsText.setVisibility(View.GONE)
        
        val details = AppUtils.getBookDetails(context, courseModel)
        (dialogBinding.detailsText as TextView).setText(details)
        subDetailsText.setText(AppUtils.getBookDetails(context, courseModel))
        
        Glide.with(this)
            .load(courseModel.bookModel.image)
            .placeholder(ResourcesCompat.getDrawable(getResources(), R.drawable.placeholder, requireActivity().getTheme()))
            .error(getResources().getDrawable(R.drawable.placeholder, requireActivity().getTheme()))
            .into(dialogBinding.thumbnail as ImageView)
            
        (dialogBinding.firstOptionButton as LinearLayout).setOnClickListener {
            isBookSelected = 0
            dialog.dismiss()
            showBottomPaymentDialog(courseModel)
        }
        
        (dialogBinding.secondOptionButton as LinearLayout).setOnClickListener {
            isBookSelected = 1
            dialog.dismiss()
            dismissPleaseWaitDialog()
            val bundle = Bundle()
            bundle.putSerializable("courseModel", courseModel)
            val intent = Intent(requireContext(), BookOrderDetailActivity::class.java)
            intent.putExtras(bundle)
            startActivity(intent)
        }
        
        if (!dialog.isShowing) {
            dialog.show()
        }
    }
    
    /**
     * Each call replaces pricingPlansDialog, so selectedPlan dismisses the most recent sheet. The
     * close button dismisses it without a choice.
     */
    fun showPricingPlansDialog(courseModel: CourseModel) {
        val adapter = PricingPlansAdapter(courseModel, this)
        pricingPlansDialog = AppBottomSheetDialog(context, R.style.AppBottomSheetDialogTheme)
        val dialogBinding = NoNetworkLayoutBinding.inflate(layoutInflater)
        
        pricingPlansDialog.setContentView(dialogBinding.rootView as LinearLayout)
        
        val layoutManager = LinearLayoutManager(activity)
        val recyclerView = dialogBinding.plansRecyclerView as RecyclerView
        
        recyclerView.setLayoutManager(layoutManager)
        recyclerView.setAdapter(adapter)
        
        (dialogBinding.closeButton as ImageView).setOnClickListener {
            pricingPlansDialog.dismiss()
        }
        
        if (!pricingPlansDialog.isShowing) {
            pricingPlansDialog.show()
        }
    }

    /**
     * Checkout goes to whichever of the three host activity types matches; any other host does
     * nothing here.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        if (activity is FolderCoursesActivity) {
            (activity as FolderCoursesActivity).razorPayCheckout(requireActivity(), orderModel)
        } else if (activity is FolderNewCourseDetailActivity) {
            (activity as FolderNewCourseDetailActivity).razorPayCheckout(requireActivity(), orderModel)
        } else if (activity is MainActivity) {
            (activity as MainActivity).razorPayCheckout(requireActivity(), orderModel)
        }
    }

    /**
     * Adds or removes the item, then recomputes the total from the start: base price plus every
     * selected discount price. Example: price "1000" with items at "200" and "150" shows 1350;
     * removing the 150 item shows 1200. Every price must be a whole-number string, or
     * Integer.parseInt throws.
     */
    override fun updatePrice(model: CourseUpSellModel, isAdded: Boolean, courseModel: CourseModel) {
        if (isAdded) {
            upSellSelectedItems.put(model.id, model.discountPrice)
            val basePrice = Integer.parseInt(courseModel.price)
            var totalPrice = basePrice
            
            for (price in upSellSelectedItems.values) {
                totalPrice += Integer.parseInt(price)
            }
            
            val priceText = "Total Price : \u20b9 $totalPrice"
            upSellBinding.titleText.setText(priceText)
        } else {
            upSellSelectedItems.remove(model.id)
            val basePrice = Integer.parseInt(courseModel.price)
            var totalPrice = basePrice
            
            for (price in upSellSelectedItems.values) {
                totalPrice += Integer.parseInt(price)
            }
            
            val priceText = "Total Price : \u20b9 $totalPrice"
            upSellBinding.titleText.setText(priceText)
        }
    }

    /**
     * Posts the whole profile with info_1 set to the channel id, which is empty when
     * disconnecting. The progress dialog and the id go to ProfileUpdateCallback, which handles the
     * reply.
     */
    fun updateProfile(id: String) {
        val progressDialog = ProgressDialog(activity).apply {
            setTitle("Updating Profile")
            setMessage("Please wait...")
            show()
        }
        
        val params = HashMap<String, String>().apply {
            put("userid", loginManager.getUserId())
            put("name", loginManager.getName())
            put("phone", loginManager.getPhone())
            put("photo", loginManager.getPhoto())
            put("info_1", id)
            put("state", loginManager.getState())
            put("devicetoken", loginManager.getDeviceToken())
            // android_id is the Settings.Secure key for the device's Android ID.
            put("mydeviceid", Settings.Secure.getString(activity.getContentResolver(), "android_id"))
            put("update_type", "PROFILE_UPDATE")
        }
        
        val service = ApiClient.getInstance(Appx.appContext).getApi()
        val call = service.updateProfile(params)
        call.enqueue(ProfileUpdateCallback(progressDialog, this, id, 0))
    }

    /**
     * When Aadhaar is checked at view time, verification comes first and aadhaarVerified opens the
     * contents. Otherwise the course is stored in the ViewModel and the contents screen opens.
     */
    override fun viewCourse(model: CourseModel) {
        if (!AppUtils.isEmpty(model.isAadharMandatory) && model.isAadharMandatory == "1" && AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(model)
        } else {
            folderCourseViewModel.setSelectedCourse(model)
            startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
        }
    }

    /**
     * Opens the same contents screen as viewCourse but never checks Aadhaar.
     */
    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    /**
     * The new and grid UIs open the explore screen; the classic list opens the detail screen.
     */
    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (newUiInFolderCourses || gridUiInFolderCourses) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
        }
    }

    /**
     * Exactly one channel is saved at once. Any other count, including none, shows the picker, and
     * a null response is ignored.
     */
    override fun youtubeApidata(data: ChannelDataResponse?) {
        if (data != null) {
            if (data.items.size == 1) {
                updateProfile(data.items.get(0).id)
            } else {
                showPopup(data.items)
            }
        }
    }

    /**
     * These interface callbacks have no effect on this screen.
     */
    override fun folderOnClick(folder: CourseModel) {}

    override fun getYoutubeOneTimeoken(response: CustomResponse?) {}

    override fun getYoutubeSubscriptionData(data: YoutubeSubsciptionData?) {}

    override fun playBillingMessage(message: String) {}

    override fun playBillingPaymentStatus(success: Boolean, message: String) {}

    override fun setFolderCourse(course: CourseModel?) {}

    override fun setFolderFilterFourCourses(courses: List<CourseModel>?, count: Int, refresh: Boolean) {}

    override fun setFolderFilterThreeCourses(courses: List<CourseModel>?, count: Int, refresh: Boolean) {}

    override fun setFolderFilterTwoCourses(courses: List<CourseModel>?, count: Int, refresh: Boolean) {}

    override fun youtubeApidataFromWeb(data: YoutubeSubsciptionData?) {}

    override fun youtubeApidataFromWebDisconnect(data: YoutubeSubsciptionData?) {}
}
