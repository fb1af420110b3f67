/*
 * Shows the detail screen for one course, taken from FolderCourseViewModel's selected course, and
 * runs the purchase flow that starts there. onCreateView builds the view binding by looking up
 * each required view. onViewCreated fills in the price, validity, dates, description and button
 * states, then asks the view models for discounts, FAQs, faculties and the course details, which
 * arrive through the set* overrides. A buy click passes through startPaymentSteps, buyCourse and
 * initiatePayment to pricing plans, subscriptions, up-sell items, study material or book choices,
 * and most paths end in showBottomPaymentDialog, which hands a DialogPaymentModel to
 * PaymentHandler. The choices made on the way are kept in fields such as isStudyMaterialSelected,
 * isBookSelected and upSellSelectedItems, and in shared-preference keys that later steps read
 * back, so the steps must run in the order the flow calls them.
 */
package com.tornevo.core.fragment

import android.os.Build
import androidx.viewbinding.ViewBindings
import app.binding.FragmentCourseDetailBinding
import app.binding.ImageTextLayoutBinding
import app.binding.InflatedCardBinding
import app.binding.PaymentsBinding
import com.tornevo.core.R
import dialogbinding.DialogBinding
import dialogbinding.JpTaskListCardBinding
import popupbinding.DialogStudyMaterialBinding
import includebinding.IncludeLayoutBinding
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import com.tornevo.core.Appx
import com.tornevo.core.activity.AdminUserChatActivity
import com.tornevo.core.activity.BookOrderDetailActivity
import com.tornevo.core.activity.CourseInstallmentActivity
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.MyCourseActivity
import com.tornevo.core.activity.PdfViewerActivity
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.adapter.FaqAdapter
import com.tornevo.core.adapter.FacultyAdapter
import com.tornevo.core.adapter.PricingPlansAdapter
import com.tornevo.core.adapter.UpSellListener
import com.tornevo.core.adapter.YoutubeDataListener
import com.tornevo.core.adapter.LiveClassTabPagerAdapter
import com.tornevo.core.adapter.CourseSubjectAdapter
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.CoursePricingPlansModel
import com.tornevo.core.model.CourseSubscriptionModel
import com.tornevo.core.model.CourseUpSellModel
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.FAQDataModel
import com.tornevo.core.model.FacultyDataModel
import com.tornevo.core.model.FeaturedDiscountDataModel
import com.tornevo.core.model.LikedCoursesData
import com.tornevo.core.model.PurchaseNotificationModel
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.ExpandableTextHelper
import com.tornevo.core.utils.YouTubeConfig
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FAQViewModel
import com.tornevo.core.viewmodel.FacultyViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX
import com.google.gson.Gson
import com.bumptech.glide.Glide
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.ArrayList
import java.util.HashMap
import listeners.CouponView
import listeners.FaqView
import listeners.FacultyView
import listeners.FeaturedDiscountView
import listeners.BillingView
import listeners.LikeDislikeView
import listeners.FolderCoursesView
import app.api.ApiClient

/**
 * The fragment implements every callback interface its view models, adapters and payment helper
 * report to. Results arrive as calls to the override methods below and not as return values, so
 * each override may run after the request that caused it, once the response comes back.
 */
class FolderNewCourseDetailFragment : CustomFragment(), CouponView,
    YoutubeDataListener, UpSellListener,
    FeaturedDiscountView, FaqView,
    FacultyView, BillingView, LikeDislikeView,
    FolderCoursesView {
    private val configHelper: AppConfig = AppConfig.instance
    /**
     * These flags are read from AppConfig once, when the fragment instance is constructed. A
     * config change made later in the fragment's life is not seen until a new instance is created.
     */
    private val startEndLayout: Boolean = AppConfig.isStartEndLayoutEnabled()
    private val showPaymentForm: Boolean = AppConfig.isPaymentFormShown()
    private val buyNowText: String = AppConfig.getBuyNowText()
    /**
     * Fixed at false, so every branch that tests it takes the real-description and
     * visible-thumbnail path.
     */
    private val setHardCodeDescription: Boolean = false
    private val showCourseFaq: Boolean = AppConfig.isCourseFaqShown()
    private val showCourseInstructor: Boolean = AppConfig.isCourseInstructorShown()
    private val displayPrePurchaseDialog: Boolean = AppConfig.isPrePurchaseDialogDisplayed()
    private val enableCourseChatEnquiry: Boolean = AppConfig.isCourseChatEnquiryEnabled()
    /**
     * Assigned only in onCreateView. Every method that reads a view goes through it, so none of
     * them may run before the view exists.
     */
    private lateinit var binding: FragmentCourseDetailBinding
    /**
     * Assigned in onViewCreated from the folder view model. onResume and onStop read it as well,
     * and setPlayer overwrites its demo video with the one from the fetched course.
     */
    private lateinit var courseModel: CourseModel
    /**
     * The purchase identity. onViewCreated sets it to either the linked course id or the course's
     * own id, and it is the key for likes, discounts, FAQs, faculties, the details request and the
     * payment model.
     */
    private var itemId: String = ""
    private var priceKicker: String = ""
    private var courseImage: String = ""
    /**
     * Chosen in onViewCreated together with itemId. It goes into both the payment model and the
     * free-purchase notification.
     */
    private lateinit var itemType: PurchaseType
    /**
     * Replaced by a fresh dialog on every showPricingPlansDialog call. selectedPlan and
     * dismissPricingPlansDialog always act on the dialog that was built last.
     */
    private lateinit var pricingPlansDialog: dialogs.AppBottomSheetDialog
    private var paymentDialog: dialogs.AppBottomSheetDialog? = null
    private lateinit var upSellDialog: dialogs.AppBottomSheetDialog
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var facultyViewModel: FacultyViewModel
    private lateinit var faqViewModel: FAQViewModel
    /**
     * Inflated again each time the payment dialog is built. showDialog and showCouponMessage write
     * into whichever binding was inflated last.
     */
    private lateinit var paymentsBinding: PaymentsBinding
    /**
     * Built by showUpSellSelectionDialog. updatePrice writes the running total into its title, so
     * an up-sell change can only follow that dialog.
     */
    private lateinit var upSellBinding: InflatedCardBinding
    private lateinit var faqAdapter: FaqAdapter
    private lateinit var facultyAdapter: FacultyAdapter
    private lateinit var onInitializedListener: youtube.YouTubeInitListener
    private lateinit var youTubePlayerSupportFragmentX: YouTubePlayerSupportFragmentX
    private lateinit var fullScreenButton: ImageView
    /**
     * Maps each selected up-sell item's id to its discount price as text. updatePrice sums these
     * values, and onUpSellConfirm saves the map as JSON.
     */
    private var upSellSelectedItems: MutableMap<String, String> =
        ArrayMap<String, String>()
    /**
     * Each of these two takes only the values 0 or 1. Each is copied into the payment model when
     * showBottomPaymentDialog runs, so it must be set before that call.
     */
    private var isStudyMaterialSelected: Int = 0
    private var isBookSelected: Int = 0
    /**
     * Null whenever no in-app player is active. onPause, onDestroy and initializePlayer release
     * the player and clear or replace it.
     */
    private var player: com.google.android.exoplayer2.ExoPlayer? = null
    private lateinit var playBillingHelper: PlayBillingManager
    /**
     * True between setLandscape and setPortrait. toggleFullscreen reads it to decide which of the
     * two to call.
     */
    private var fullscreen: Boolean = false

    /**
     * Called when the course has pricing plans. The adapter gets the course and the fragment, and
     * the fragment's handler for a chosen plan is selectedPlan, which dismisses this dialog and
     * continues with proceedToPayment.
     */
    fun showPricingPlansDialog() {
        val pricingPlansAdapter = PricingPlansAdapter(
            courseModel,
            this
        )
        // A new dialog is built on every call, so the isShowing check below only guards this new
        // instance.
        pricingPlansDialog = dialogs.AppBottomSheetDialog(context, R.style.app_bottom_sheet_dialog_theme)
        val pricingPlansBinding = JpTaskListCardBinding.inflate(layoutInflater)
        // The binding's root is cast to LinearLayout, so the dialog layout's root must be that
        // type or the cast throws.
        pricingPlansDialog.setContentView(pricingPlansBinding.rootLayout as LinearLayout)
        val layoutManager =
            LinearLayoutManager(activity)
        val recyclerView = pricingPlansBinding.recyclerView as RecyclerView
        recyclerView.setLayoutManager(layoutManager)
        // The adapter lists courseModel's pricing plans. The close button's listener is given code
        // 1 together with the fragment.
        recyclerView.setAdapter(pricingPlansAdapter)
        (pricingPlansBinding.closeButton as ImageView).setOnClickListener(
            CourseClickListener(
                this,
                1
            )
        )
        if (!pricingPlansDialog.isShowing()) {
            pricingPlansDialog.show()
        }
    }


    fun getLikeCoursesList() {
    }


    /**
     * Shows the like count and marks the heart when itemId is already among the user's liked
     * courses. A later successful like reaches setLikeDislike, which applies the same done
     * styling, so both paths leave the layout looking the same.
     */
    private fun handleLikeButton(
        heartIcon: ImageView, txtView: TextView,
        likesLayout: LinearLayout
    ) {

        // Logic to show like button
        if (AppConfig.isItemLikeEnabled()) {
            likesLayout.visibility = View.VISIBLE
            var likedCoursesData: LikedCoursesData? = null
            // The count text is written before the liked state is decided, so the count shows even
            // when the course has not been liked.
            AppUtils.setLikeCountText(txtView, courseModel)
            // This throws if the liked list is null. A match is found by itemId, not by course id.
            for (model in dashboardViewModel.userLikedCourses!!) {
                if (model.itemId == itemId) {
                    likedCoursesData = model
                    break
                }
            }
            // On Setting like state to heart icon
            if (likedCoursesData != null) {
                heartIcon.setImageResource(R.drawable.ic_content_done)
                // An already liked course has its like layout disabled, so the click listener set
                // below cannot fire again.
                likesLayout.isEnabled = false
                likesLayout.isClickable = false
                heartIcon.setColorFilter(
                    ContextCompat.getColor(context, R.color.content_done_color),
                    PorterDuff.Mode.SRC_IN
                )
                txtView.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.content_done_color
                    )
                )
            } else {
                // A course that is not liked keeps the layout enabled and clickable, so the
                // listener set below can start a like request.
                heartIcon.setImageResource(R.drawable.ic_content_pending)
            }
        }

        // This listener is attached whether or not likes are enabled in config. When they are
        // disabled, the layout's visibility stays as the layout file sets it.
        likesLayout.setOnClickListener(
            CourseClickListener(
                this,
                0
            )
        )
    }

    /**
     * Builds the payment model from the course passed in and from the fragment's current selection
     * state, then opens the payment sheet. The study-material and book flags, the up-sell map and
     * the saved plan id are read at call time, so the callers set them first. For example,
     * proceedWithStudyMaterial sets isStudyMaterialSelected to 1 just before calling this.
     */
    private fun showBottomPaymentDialog(model: CourseModel) {
        // The book price and kicker fall back to "" when the course has no book model or the value
        // is empty. The selected plan id is read from the preference that proceedToPayment or
        // onInstallmentClick wrote, and it defaults to "" when neither has run.
        val paymentModel = DialogPaymentModel(
            itemId,
            itemType,
            model.courseName,
            courseImage,
            model.price,
            model.priceWithoutGst,
            model.mrp,
            priceKicker,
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
            if (model.bookModel == null || AppUtils.isNullOrEmpty(model.bookModel.price)) "" else model.bookModel.price,
            if (model.bookModel != null && !AppUtils.isNullOrEmpty(model.bookModel.priceKicker)) model.bookModel.priceKicker else "",
            model.enableInternationPricing,
            model.currency,
            model.folderWiseCourse
        )
        // A new binding is inflated on every call and replaces the earlier one held in
        // paymentsBinding, which showDialog and showCouponMessage depend on.
        paymentsBinding = PaymentsBinding.inflate(
            layoutInflater
        )
        // The handler is built with the PlayBillingManager made in onViewCreated, so this method
        // needs onViewCreated to have run.
        val paymentHandler =
            PaymentHandler(context, playBillingHelper)
        // The fragment itself is passed twice as a listener, along with the custom payment view
        // model from the base class. Its override methods receive what the payment flow reports
        // back.
        paymentHandler.showPaymentDialog(
            paymentsBinding,
            paymentModel,
            customPaymentViewModel,
            this,
            this,
            null
        )
    }

    /**
     * Finds the cached folder-list entry with the same id as itemId and adds one to its like
     * count. For example, a count of "41" becomes "42" and is saved back. When no entry matches,
     * nothing is written.
     */
    private fun checkOldCounts(course_details: CourseModel) {
        // The cast requires the cached list to be an ArrayList. Any other list type throws
        // ClassCastException here.
        val cachedFolderCourses = folderCourseViewModel.cachedFolderCourses as ArrayList<CourseModel>
        var tempCourseDetails: CourseModel? = null

        // The match uses itemId, so in linked-course mode it compares against the linked id.
        for (`when` in cachedFolderCourses) {
            if (`when`.id == itemId) {
                tempCourseDetails = `when`
                break
            }
        }

        if (tempCourseDetails != null) {
            // toLong throws NumberFormatException when the cached count is not a whole number.
            var likes = tempCourseDetails.likesCount.toLong()
            likes += 1
            tempCourseDetails.likesCount = likes.toString()
            // The whole cached list is written back so the raised count survives into the folder
            // list.
            sharedPreferences.edit().putString("FOLDER_LEVEL_COURSES", Gson().toJson(cachedFolderCourses)).apply()
        }
    }

    /**
     * The saved plan id is later read back when the payment dialog is built. The branches run in a
     * fixed order: subscriptions, then up-sell items, then study material, then book, then plain
     * payment. Only the first branch that matches runs.
     */
    private fun proceedToPayment(pricePlanId: String) {
        // save the selected price plan id
        ActivityUtils.putString(sharedPreferences, "COURSE_SELECTED_PRICE_PLAN_ID", pricePlanId)
        if (!AppUtils.isListEmpty(
                courseModel.subscriptions
            )
        ) {
            // Showing Subscription Options
            showSubscriptionsDialog(courseModel) { onSubscriptionSelected(this, it) }
        } else if (!AppUtils.isListEmpty(
                courseModel
                    .upSellModelList
            )
        ) {
            // Up-sell courses go to the selection sheet. The payment dialog opens only after
            // onUpSellConfirm.
            showUpSellSelectionDialog(courseModel)
        } else if (AppUtils.hasStudyMaterial(courseModel)) {
            // When study material is compulsory, it is forced into the order and no choice popup
            // is shown.
            if (courseModel.studyMaterialCompulsory != null && courseModel.studyMaterialCompulsory == "1") {
                isStudyMaterialSelected = 1
                showBottomPaymentDialog(courseModel)
            } else {
                // When study material is optional, the popup's skip and add choices set
                // isStudyMaterialSelected to 0 or 1 before the payment dialog opens.
                showEBookSelectionPopup(courseModel)
            }
        } else if (AppUtils.hasBook(courseModel)) {
            // The course is stored on the view model before either book path, so the next screen
            // can read it.
            courseViewModel.setSelectedCourse(
                courseModel
            )

            // When the book is compulsory, the payment dialog is skipped and the book order screen
            // opens directly.
            if (courseModel.bookCompulsory != null && courseModel.bookCompulsory == "1"
            ) {
                isBookSelected = 1
                val bundle = Bundle()
                bundle.putSerializable("courseModel", courseModel)
                val i = Intent(requireContext(), BookOrderDetailActivity::class.java)
                i.putExtras(bundle)
                startActivity(i)
            } else {
                // When the book is optional, the user chooses between ordering the book
                // (orderBookClick) and going on without it (proceedWithoutBook).
                showNormalBookSelectionPopup(courseModel)
            }
        } else {
            // A course with none of these extras goes straight to the payment sheet, using
            // whatever flag values the fields already hold.
            showBottomPaymentDialog(
                courseModel
            )
        }
    }


    /**
     * Lists the course's up-sell items with a running total. The adapter starts with its own empty
     * map, and the total shown here is the base price alone until updatePrice adds selections.
     */
    @SuppressLint("SetTextI18n")
    private fun showUpSellSelectionDialog(courseModel: CourseModel) {
        upSellBinding = InflatedCardBinding.inflate(layoutInflater)
        val upSellAdapter =
            LiveClassTabPagerAdapter(this, courseModel, ArrayMap<String, String>())
        upSellDialog = dialogs.AppBottomSheetDialog(context, R.style.app_bottom_sheet_dialog_theme)
        upSellDialog.setContentView(upSellBinding.rootLayout)
        upSellDialog.setCanceledOnTouchOutside(true)
        val layoutManager =
            LinearLayoutManager(context)

        upSellBinding.recyclerView.setLayoutManager(layoutManager)
        upSellBinding.recyclerView.setAdapter(upSellAdapter)
        upSellAdapter.listDiffer.submitItems(courseModel.upSellModelList, null)
        // Built as "Total Price : ", then the currency text from getPriceText, then a space and
        // the raw price string. updatePrice later rewrites this title with the summed value.
        val priceText = "Total Price : " + AppUtils.getPriceText(
            context, courseModel
        ) + " " + courseModel.price
        upSellBinding.titleText.setText(priceText)
        // The confirm button is given code 3 together with the fragment and this course.
        // onUpSellConfirm is the companion step that dismisses this sheet and opens payment with a
        // course.
        upSellBinding.actionButton.setOnClickListener(
            DelegatingClickListener(
                3,
                this,
                courseModel
            )
        )

        if (!upSellDialog.isShowing()) {
            upSellDialog.show()
        }
    }

    /**
     * Adds a chat-enquiry block just under the course description. It runs only when
     * enableCourseChatEnquiry is set, and a click opens the enquiry chat through the listener's
     * code 2.
     */
    @SuppressLint("SetTextI18n")
    private fun addCustomUiBelowDescription() {
        // the description view must be a direct child of a LinearLayout
        val parent = binding.descriptionWebView.parent
        // The block is added only when the description's parent is a LinearLayout. Otherwise
        // nothing is inserted.
        if (parent !is LinearLayout) {
            return
        }

        // The block is inflated with the description's LinearLayout as its parent, so its layout
        // parameters fit that parent before it is placed.
        val inflated = DialogBinding.inflate(LayoutInflater.from(binding.rootLayout.context), parent)
        // The prompt is the question string, a comma, the logged-in user's name and a question
        // mark. For a user named "User" it reads "<question>, User?".
        val rename = resources.getString(R.string.chat_help_question) + ", " + loginManager.getUserName() + "?"
        (inflated.enquiryText as TextView).setText(rename)
        (inflated.enquiryButton as LinearLayout).setOnClickListener(CourseClickListener(this, 2))

        // insert directly below the description view
        val descIndex = parent.indexOfChild(binding.descriptionWebView)
        // If the description view is not found among the children, the block goes at position 1.
        val insertAt = if (descIndex >= 0) descIndex + 1 else 1
        parent.addView(inflated.rootLayout as LinearLayout, insertAt)
    }

    private fun isCourseDemoAYoutubeVideo(url: String): Boolean {
        // Only a value exactly 11 characters long counts as a YouTube id. Any full URL is longer,
        // so it goes to the in-app player instead.
        return url.length == 11
    }

    /**
     * Switches the in-app player to fullscreen: it hides the action bar and system bars, turns to
     * landscape, and stretches the player and its frame to fill the parent.
     */
    private fun setLandscape() {
        fullScreenButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_fullscreen
            )
        )
        // The activity is cast to CustomAppCompatActivity and asserted non-null, so this method
        // needs the fragment to be attached to that activity type.
        if ((activity as CustomAppCompatActivity?)!!.supportActionBar != null) {
            (activity as CustomAppCompatActivity?)!!.supportActionBar!!.hide()
        }

        // Immersive sticky mode hides the status and navigation bars and keeps them hidden after a
        // swipe.
        requireActivity().window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        // The sensor landscape setting allows either landscape side.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        // With a fixed height, the player keeps the video's height fixed and works out the width
        // from the aspect ratio, so wide video may be cropped at the sides.
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
        var params = binding.playerView.getLayoutParams()
        // The cast holds only while playerView sits inside a RelativeLayout. Its parent,
        // videoFrame, is bound as a RelativeLayout.
        params = params as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT
        binding.playerView.layoutParams = params

        // This changes the frame's existing params in place. The next line's requestLayout is what
        // makes the new height take effect.
        binding.videoFrame.layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT
        binding.videoFrame.requestLayout()
        fullscreen = true
    }


    /**
     * Checks are made in order: the app-wide buy switch, then a course that cannot be bought, and
     * only then the payment steps.
     */
    private fun buyCourse() {
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show()
        } else if (courseModel.price.toDouble() < 0 && "0" == courseModel.isPaid.toString()) {
            Toast.makeText(activity, AppUtils.getString(R.string.course_not_available), Toast.LENGTH_SHORT)
                .show()
        } else {
            initiatePayment()
        }
    }

    /**
     * Checks run in order: Aadhaar, then broker purchase, then pricing plans. Each check ends the
     * method, so for example a course needing broker purchase never shows its pricing plans from
     * here.
     */
    private fun initiatePayment() {
        // The Aadhaar check runs here only while AppConfig reports Aadhaar as disabled.
        // openFolderTabs does the opposite check.
        if ((!AppUtils.isNullOrEmpty(courseModel.isAadharMandatory)) && courseModel.isAadharMandatory == "1" && !AppConfig.isAadharEnabled()) {
            // The purchase continues in aadhaarVerified once verification reports back.
            checkForAadhaarVerification(courseModel)
        } else if ((!AppUtils.isNullOrEmpty(courseModel.enableBrokerPurchase)) && courseModel.enableBrokerPurchase == "1") {
            // A broker purchase stops here. continuePaymentFlow offers the pricing-plan step for a
            // flow that resumes without Aadhaar and broker checks.
            showBrokerDialog(courseModel)
        } else if (AppUtils.isListEmpty(
                courseModel.pricingPlans
            )
        ) {
            // "-1" stands for no pricing plan chosen. The instalment path writes the same value.
            proceedToPayment("-1")
        } else {
            showPricingPlansDialog()
        }
    }

    /**
     * Entry point of the buy flow after any pre-purchase dialog. It is called from
     * onPrePurchaseClick or from the pre-purchase callback.
     */
    fun startPaymentSteps() {
        // The disabled and SEBI checks run before the analytics event, so neither of those paths
        // logs a buy click.
        if (AppUtils.isPaymentDisabled(courseModel)) {
            Toast.makeText(context, "Payment is disabled for this Course", Toast.LENGTH_SHORT).show()
            return
        }
        if (!AppUtils.isNullOrEmpty(courseModel.isSebiFlowEnabled) && !AppUtils.isNullOrEmpty(courseModel.folderWiseCourse)
            && courseModel.isSebiFlowEnabled == "1" && courseModel.folderWiseCourse == "1"
        ) {
            // A SEBI course that is also folder-wise leaves this screen's payment flow completely
            // and goes to the SEBI flow.
            AppUtils.openSebiFlow(context, courseModel)
            return
        }
        // The logger is built only when all three configured strings are non-empty. The safe call
        // below then skips logging.
        val eventLogger =
            if (!AppUtils.isNullOrEmpty(AppUtils.getString(R.string.analytics_key_first))
                && !AppUtils.isNullOrEmpty(AppUtils.getString(R.string.analytics_key_second))
                && !AppUtils.isNullOrEmpty(AppUtils.getString(R.string.analytics_key_third))
            ) {
                com.google.android.material.bottomappbar.a_2.l(Appx.appContext)
            } else {
                null
            }
        // The event carries the purchase id, the fixed type "Course" and the course name. In
        // linked-course mode the id is the linked id.
        val bundle = Bundle()
        bundle.putString("id", itemId)
        bundle.putString("type", "Course")
        bundle.putString("title", courseModel.courseName)
        eventLogger?.k(bundle, "BUY_NOW_CLICKED_COURSE")
        // buyCourse runs whether or not the event was logged.
        buyCourse()
    }

    /**
     * Offers the course's study material before payment. The original price is shown struck
     * through next to the discount price, and the skip and add choices lead to
     * proceedWithoutStudyMaterial or proceedWithStudyMaterial.
     */
    fun showEBookSelectionPopup(course_details_new: CourseModel) {

        val bookCourseBinding = DialogStudyMaterialBinding.inflate(
            layoutInflater
        )
        val bottomSheetDialog =
            dialogs.AppBottomSheetDialog(
                requireContext(),
                R.style.app_bottom_sheet_dialog_theme
            )
        // The root is cast to RelativeLayout here. The normal book popup reuses the same binding
        // class with the same cast.
        bottomSheetDialog.setContentView(bookCourseBinding.rootLayout as RelativeLayout)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        (bookCourseBinding.titleText as TextView).text = course_details_new.studyMaterial.title

        val price = course_details_new.studyMaterial.price
        val priceView = bookCourseBinding.priceText as TextView
        priceView.text = price
        priceView.paintFlags =
            priceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        (bookCourseBinding.discountPriceText as TextView).text = course_details_new.studyMaterial.discountPrice

        // The same placeholder drawable is used while loading and on a failed load, so a missing
        // image looks the same as one still loading.
        Glide.with(this)
            .load(course_details_new.studyMaterial.image)
            .placeholder(resources.getDrawable(R.drawable.study_material_placeholder, requireActivity().theme))
            .error(resources.getDrawable(R.drawable.study_material_placeholder, requireActivity().theme))
            .into(bookCourseBinding.image as ImageView)

        (bookCourseBinding.skipLayout as LinearLayout).setOnClickListener(
            EBookClickListener(bottomSheetDialog, this, course_details_new, 0)
        )
        (bookCourseBinding.addLayout as LinearLayout).setOnClickListener(
            EBookClickListener(bottomSheetDialog, this, course_details_new, 3)
        )

        // The dialog was just built, so this check always finds it not showing and always shows
        // it.
        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }

    }

    /**
     * Offers the course's book before payment. Unlike the study-material popup, it shows only the
     * plain book price, with no strike-through and no discount.
     */
    fun showNormalBookSelectionPopup(course_details_new: CourseModel) {

        val bookCourseBinding = DialogStudyMaterialBinding.inflate(
            layoutInflater
        )
        val bottomSheetDialog =
            dialogs.AppBottomSheetDialog(
                requireContext(),
                R.style.app_bottom_sheet_dialog_theme
            )
        bottomSheetDialog.setContentView(bookCourseBinding.rootLayout as RelativeLayout)
        bottomSheetDialog.setCanceledOnTouchOutside(true)
        (bookCourseBinding.titleText as TextView).text = course_details_new.bookModel.title

        (bookCourseBinding.priceText as TextView).text = course_details_new.bookModel.price
        (bookCourseBinding.discountPriceText as TextView).visibility = View.GONE
        val discountCurrencyView = bookCourseBinding.discountCurrencyText as TextView
        discountCurrencyView.visibility = View.GONE

        (bookCourseBinding.currencyText as TextView).setText(
            AppUtils.getPriceText(
                context, course_details_new
            )
        )
        // The hidden discount currency is filled as well, so it holds the same text as the main
        // currency if it is ever shown.
        discountCurrencyView.setText(
            AppUtils.getPriceText(
                context,
                course_details_new
            )
        )

        Glide.with(this)
            .load(course_details_new.bookModel.image)
            .placeholder(resources.getDrawable(R.drawable.study_material_placeholder, requireActivity().theme))
            .error(resources.getDrawable(R.drawable.study_material_placeholder, requireActivity().theme))
            .into(bookCourseBinding.image as ImageView)

        (bookCourseBinding.skipLayout as LinearLayout).setOnClickListener(
            EBookClickListener(this, bottomSheetDialog, course_details_new, 1)
        )
        (bookCourseBinding.addLayout as LinearLayout).setOnClickListener(
            EBookClickListener(this, bottomSheetDialog, course_details_new, 2)
        )

        if (!bottomSheetDialog.isShowing) {
            bottomSheetDialog.show()
        }

    }


    /**
     * Picks one of three demo areas from the course's demo video: the thumbnail when there is
     * none, the YouTube fragment for an 11-character value, and the in-app player for anything
     * else. Only one of the three areas is left visible.
     */
    fun setPlayer(model: CourseModel) {
        // The demo video is copied onto courseModel before the isAdded check. This way onResume
        // and onStop see the latest value even when the views are not touched here.
        courseModel.courseDemoVideo = model.courseDemoVideo
        // A detached fragment has no usable binding or child fragments, so all view work stops
        // here.
        if (!isAdded) return
        if (AppUtils.isNullOrEmpty(model.courseDemoVideo)) {
            binding.youtubeLayout.visibility = View.GONE
            binding.videoFrame.visibility = View.GONE
            binding.thumbnailLayout.visibility = View.VISIBLE

            if (setHardCodeDescription) {
                binding.thumbnailLayout.visibility = View.GONE
            } else {
                binding.thumbnailLayout.visibility = View.VISIBLE
            }
            // DiskCacheStrategy.ALL keeps both the downloaded and the resized image on disk, so
            // the thumbnail reloads without another fetch.
            Glide.with(requireActivity()).load(courseImage)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(binding.thumbnailImage)
        } else if (isCourseDemoAYoutubeVideo(model.courseDemoVideo!!)) {
            binding.videoFrame.visibility = View.GONE
            binding.youtubeLayout.visibility = View.VISIBLE
            // take the part after "=", or after "/" when there is none
            var videoId =
                model.courseDemoVideo!!.substring(model.courseDemoVideo!!.indexOf("=") + 1)
            // If there is no "=", indexOf gives -1 and substring(0) returns the whole string, so
            // the lengths match and the id is taken after "/" instead. For "ab/cdefghij" this
            // gives "cdefghij". If there is no "/" either, the whole 11-character value is used.
            if (videoId.length == model.courseDemoVideo!!.length || videoId.isEmpty()) {
                videoId = model.courseDemoVideo!!.substring(model.courseDemoVideo!!.indexOf("/") + 1)
            }
            // The listener is kept in a field because onResume initializes the YouTube fragment
            // again with the same listener.
            onInitializedListener = YouTubeVideoListener(this, videoId, 5)
            // The init result comes back to YouTubeVideoListener with the video id chosen above.
            youTubePlayerSupportFragmentX.initialize(
                YouTubeConfig.API_KEY,
                onInitializedListener
            )
        } else {
            binding.youtubeLayout.visibility = View.GONE
            binding.videoFrame.visibility = View.VISIBLE
            // initializePlayer releases any player built earlier, for example one that onResume
            // started before this course arrived.
            initializePlayer(model.courseDemoVideo!!)
        }
    }

    /**
     * Undoes setLandscape: it shows the action bar and system bars, lets the orientation follow
     * the device again, and gives the player and its frame the fixed portrait height.
     */
    private fun setPortrait() {
        fullScreenButton.setImageDrawable(
            ContextCompat.getDrawable(
                requireActivity(),
                R.drawable.ic_fullscreen_exit
            )
        )
        if ((activity as CustomAppCompatActivity?)!!.supportActionBar != null) {
            (activity as CustomAppCompatActivity?)!!.supportActionBar!!.show()
        }

        // Clearing the flags and the orientation hands the screen back to normal system handling.
        requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        requireActivity().requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

        // RESIZE_MODE_FIT shows the whole video inside the view and may letterbox it, which is the
        // opposite trade-off from the landscape fixed-height mode.
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        var params = binding.playerView.getLayoutParams()
        params = params as RelativeLayout.LayoutParams
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT
        // Portrait mode returns the player and its frame to the same fixed dimension resource.
        params.height = resources.getDimensionPixelSize(R.dimen.course_player_height)
        binding.playerView.layoutParams = params

        // This changes the params in place, so requestLayout on the next line is needed for the
        // height to apply.
        binding.videoFrame.getLayoutParams().height =
            resources.getDimensionPixelSize(R.dimen.course_player_height)
        binding.videoFrame.requestLayout()
        fullscreen = false
    }

    /**
     * Dismisses paymentDialog only when it exists and is showing. The bottom sheets that local
     * variables hold are not touched.
     */
    fun hideDialog() {
        if (paymentDialog != null && paymentDialog!!.isShowing) paymentDialog!!.dismiss()
    }

    /**
     * While Aadhaar is disabled, this continues the purchase flow in the same order as
     * initiatePayment, minus the Aadhaar step. While it is enabled, it opens the course contents
     * instead.
     */
    override fun aadhaarVerified(courseModel: CourseModel) {
        // The base class runs first, before this screen decides where to go.
        super.aadhaarVerified(courseModel)
        if (!AppConfig.isAadharEnabled()) {
            // The order here matches initiatePayment after its Aadhaar step: broker first, then no
            // plans, then the plan picker.
            if (!AppUtils.isNullOrEmpty(courseModel.enableBrokerPurchase) && courseModel.enableBrokerPurchase == "1") {
                showBrokerDialog(courseModel)
            } else if (AppUtils.isListEmpty(courseModel.pricingPlans)) {
                proceedToPayment("-1")
            } else {
                showPricingPlansDialog()
            }
            return
        }
        // Folder-wise courses are handed over through shared preferences as JSON, not through the
        // intent.
        if ("1" == courseModel.folderWiseCourse) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)).apply()
            startActivity(Intent(context, FolderCourseTabContentsActivity::class.java))
            return
        }
        // Non-folder courses go to MyCourseActivity. The view model is given the course, and the
        // intent carries the id, test series id and paid flag.
        courseViewModel.setSelectedCourse(courseModel)
        val intent = Intent(context, MyCourseActivity::class.java)
        // This is itemId, so in linked-course mode the linked id is sent and not courseModel's own
        // id.
        intent.putExtra("courseid", itemId)
        intent.putExtra("testid", courseModel.test_series_id)
        intent.putExtra("isPurchased", courseModel.isPaid)
        startActivity(intent)
    }

    /**
     * Resumes the purchase at the pricing-plan step after the base class has handled the earlier
     * step. Aadhaar and broker checks are not repeated.
     */
    override fun continuePaymentFlow() {
        super.continuePaymentFlow()
        if (AppUtils.isListEmpty(courseModel.pricingPlans)) {
            proceedToPayment("-1")
        } else {
            showPricingPlansDialog()
        }
    }

    /**
     * A featured-discount tap saves the chosen discount as JSON and goes straight to
     * initiatePayment. It skips the SEBI check, the analytics event and buyCourse's availability
     * checks in startPaymentSteps.
     */
    override fun discountOnClick(discountDataModel: FeaturedDiscountDataModel) {
        if (AppUtils.isPaymentDisabled(courseModel)) {
            Toast.makeText(context, "Payment is disabled for this Course", Toast.LENGTH_SHORT).show()
            return
        }
        sharedPreferences.edit().putString("SELECTED_DISCOUNT_MODEL", Gson().toJson(discountDataModel)).apply()
        initiatePayment()
    }

    /**
     * Closes the please-wait dialog from the base class.
     */
    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * Inflates the layout and checks each required view in turn. If all are present, it builds the
     * binding from them. If one is missing, it throws with that view's resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, because the fragment manager adds the returned view to the
        // container itself.
        val view: View = inflater.inflate(R.layout.fragment_folder_new_course_detail, container, false)
        // i always holds the id of the view being looked up, so the exception below names the
        // first required view that is missing.
        var i = R.id.linearLayout3
        // Each id fills a binding slot, and an id's name need not match its slot. For example,
        // R.id.nameText fills the discountText slot and R.id.arrowIcon fills thumbnailImage.
        if ((ViewBindings.findChildViewById(view, R.id.linearLayout3) as RelativeLayout?) != null) {
            i = R.id.buy_now
            val buyNow = ViewBindings.findChildViewById(view, R.id.buy_now) as Button?
            if (buyNow != null) {
                i = R.id.folder_new_course_detail_description_text
                val descriptionText = ViewBindings.findChildViewById(view, R.id.folder_new_course_detail_description_text) as TextView?
                if (descriptionText != null) {
                    i = R.id.price_text
                    val priceText = ViewBindings.findChildViewById(view, R.id.price_text) as TextView?
                    if (priceText != null) {
                        i = R.id.course_detail_web_view
                        val descriptionWebView = ViewBindings.findChildViewById(view, R.id.course_detail_web_view) as WebView?
                        if (descriptionWebView != null) {
                            i = R.id.nameText
                            val discountText = ViewBindings.findChildViewById(view, R.id.nameText) as TextView?
                            if (discountText != null) {
                                i = R.id.date_text
                                val endDateText = ViewBindings.findChildViewById(view, R.id.date_text) as TextView?
                                if (endDateText != null) {
                                    i = R.id.itemCardImageView
                                    val courseImageView = ViewBindings.findChildViewById(view, R.id.itemCardImageView) as ImageView?
                                    if (courseImageView != null) {
                                        i = R.id.comments_layout
                                        val facultyLinearLayout = ViewBindings.findChildViewById(view, R.id.comments_layout) as LinearLayout?
                                        if (facultyLinearLayout != null) {
                                            i = R.id.comments_list
                                            val facultyRecyclerView = ViewBindings.findChildViewById(view, R.id.comments_list) as RecyclerView?
                                            if (facultyRecyclerView != null) {
                                                i = R.id.faq_linear_layout
                                                val faqLinearLayout = ViewBindings.findChildViewById(view, R.id.faq_linear_layout) as LinearLayout?
                                                if (faqLinearLayout != null) {
                                                    i = R.id.faq_recycler_view
                                                    val faqRecyclerView = ViewBindings.findChildViewById(view, R.id.faq_recycler_view) as RecyclerView?
                                                    if (faqRecyclerView != null) {
                                                        i = R.id.folder_new_course_detail_linear_layout_1
                                                        // This view and the badge and scroll containers
                                                        // below are checked for presence only. They are not
                                                        // passed to the binding.
                                                        if ((ViewBindings.findChildViewById(view, R.id.folder_new_course_detail_linear_layout_1) as LinearLayout?) != null) {
                                                            i = R.id.detailItemSecondaryButton
                                                            val freeButton = ViewBindings.findChildViewById(view, R.id.detailItemSecondaryButton) as Button?
                                                            if (freeButton != null) {
                                                                i = R.id.course_detail_main_layout
                                                                val thumbnailLayout = ViewBindings.findChildViewById(view, R.id.course_detail_main_layout) as ConstraintLayout?
                                                                if (thumbnailLayout != null) {
                                                                    i = R.id.folder_new_course_detail_installment
                                                                    val installment = ViewBindings.findChildViewById(view, R.id.folder_new_course_detail_installment) as Button?
                                                                    if (installment != null) {
                                                                        i = R.id.itemBinding
                                                                        val includedView = ViewBindings.findChildViewById<View>(view, R.id.itemBinding)
                                                                        if (includedView != null) {
                                                                            // The include is bound only to check its structure.
                                                                            // The binding it returns is not kept.
                                                                            IncludeLayoutBinding.bind(includedView)
                                                                            i = R.id.toolbar_view
                                                                            val likeLayout = ViewBindings.findChildViewById<View>(view, R.id.toolbar_view)
                                                                            if (likeLayout != null) {
                                                                                // The include at R.id.toolbar_view becomes the
                                                                                // likeLayout binding, whose icon, title and content
                                                                                // layout handleLikeButton and setLikeDislike use.
                                                                                val likeBinding: ImageTextLayoutBinding =
                                                                                    ImageTextLayoutBinding.bindImageLayout(likeLayout)
                                                                                i = R.id.startIcon
                                                                                val playIcon = ViewBindings.findChildViewById(view, R.id.startIcon) as ImageView?
                                                                                if (playIcon != null) {
                                                                                    i = R.id.priceText
                                                                                    val mrpText = ViewBindings.findChildViewById(view, R.id.priceText) as TextView?
                                                                                    if (mrpText != null) {
                                                                                        i = R.id.related_list
                                                                                        val priceKickerRv = ViewBindings.findChildViewById(view, R.id.related_list) as RecyclerView?
                                                                                        if (priceKickerRv != null) {
                                                                                            i = R.id.playlist_layout
                                                                                            val paymentFormLayout = ViewBindings.findChildViewById(view, R.id.playlist_layout) as LinearLayout?
                                                                                            if (paymentFormLayout != null) {
                                                                                                i = R.id.image_button
                                                                                                val imageButton = ViewBindings.findChildViewById(view, R.id.image_button) as ImageButton?
                                                                                                if (imageButton != null) {
                                                                                                    i = R.id.player_container
                                                                                                    val videoFrame = ViewBindings.findChildViewById(view, R.id.player_container) as RelativeLayout?
                                                                                                    if (videoFrame != null) {
                                                                                                        i = R.id.playerView
                                                                                                        val videoView = ViewBindings.findChildViewById(view, R.id.playerView) as PlayerView?
                                                                                                        if (videoView != null) {
                                                                                                            i = R.id.badgeContainer
                                                                                                            if ((ViewBindings.findChildViewById(view, R.id.badgeContainer) as LinearLayout?) != null) {
                                                                                                                i = R.id.new_ui_home_nested_scroll_view_1
                                                                                                                if ((ViewBindings.findChildViewById(view, R.id.new_ui_home_nested_scroll_view_1) as NestedScrollView?) != null) {
                                                                                                                    i = R.id.description_layout
                                                                                                                    val dateLayout = ViewBindings.findChildViewById(view, R.id.description_layout) as LinearLayout?
                                                                                                                    if (dateLayout != null) {
                                                                                                                        i = R.id.course_detail_description_text
                                                                                                                        val startDateText = ViewBindings.findChildViewById(view, R.id.course_detail_description_text) as TextView?
                                                                                                                        if (startDateText != null) {
                                                                                                                            i = R.id.arrowIcon
                                                                                                                            val thumbnailImage = ViewBindings.findChildViewById(view, R.id.arrowIcon) as ImageView?
                                                                                                                            if (thumbnailImage != null) {
                                                                                                                                i = R.id.emptyText
                                                                                                                                val courseNameText = ViewBindings.findChildViewById(view, R.id.emptyText) as TextView?
                                                                                                                                if (courseNameText != null) {
                                                                                                                                    i = R.id.rating_text
                                                                                                                                    val validityText = ViewBindings.findChildViewById(view, R.id.rating_text) as TextView?
                                                                                                                                    if (validityText != null) {
                                                                                                                                        i = R.id.chapters_layout
                                                                                                                                        val validityLayout = ViewBindings.findChildViewById(view, R.id.chapters_layout) as LinearLayout?
                                                                                                                                        if (validityLayout != null) {
                                                                                                                                            i = R.id.editButton
                                                                                                                                            val openCourseButton = ViewBindings.findChildViewById(view, R.id.editButton) as Button?
                                                                                                                                            if (openCourseButton != null) {
                                                                                                                                                i = R.id.actionView
                                                                                                                                                val demoPdfButton = ViewBindings.findChildViewById(view, R.id.actionView) as Button?
                                                                                                                                                if (demoPdfButton != null) {
                                                                                                                                                    i = R.id.bottom_container
                                                                                                                                                    val youtubeLayout = ViewBindings.findChildViewById(view, R.id.bottom_container) as RelativeLayout?
                                                                                                                                                    if (youtubeLayout != null) {
                                                                                                                                                        // The root of the inflated layout is cast to
                                                                                                                                                        // RelativeLayout, so a different root type throws
                                                                                                                                                        // ClassCastException.
                                                                                                                                                        val rootLayout = view as RelativeLayout
                                                                                                                                                        // The arguments are positional, so their order is
                                                                                                                                                        // what decides which view each binding property
                                                                                                                                                        // refers to. Reordering them gives properties the
                                                                                                                                                        // wrong views without any compile error when the
                                                                                                                                                        // types match.
                                                                                                                                                        binding =
                                                                                                                                                            FragmentCourseDetailBinding(
                                                                                                                                                                rootLayout,
                                                                                                                                                                buyNow,
                                                                                                                                                                descriptionText,
                                                                                                                                                                priceText,
                                                                                                                                                                descriptionWebView,
                                                                                                                                                                discountText,
                                                                                                                                                                endDateText,
                                                                                                                                                                courseImageView,
                                                                                                                                                                facultyLinearLayout,
                                                                                                                                                                facultyRecyclerView,
                                                                                                                                                                faqLinearLayout,
                                                                                                                                                                faqRecyclerView,
                                                                                                                                                                freeButton,
                                                                                                                                                                thumbnailLayout,
                                                                                                                                                                installment,
                                                                                                                                                                likeBinding,
                                                                                                                                                                playIcon,
                                                                                                                                                                mrpText,
                                                                                                                                                                priceKickerRv,
                                                                                                                                                                paymentFormLayout,
                                                                                                                                                                imageButton,
                                                                                                                                                                videoFrame,
                                                                                                                                                                videoView,
                                                                                                                                                                dateLayout,
                                                                                                                                                                startDateText,
                                                                                                                                                                thumbnailImage,
                                                                                                                                                                courseNameText,
                                                                                                                                                                validityText,
                                                                                                                                                                validityLayout,
                                                                                                                                                                openCourseButton,
                                                                                                                                                                demoPdfButton,
                                                                                                                                                                youtubeLayout
                                                                                                                                                            )
                                                                                                                                                        // The root is returned only after binding is
                                                                                                                                                        // assigned, so the binding exists when onViewCreated
                                                                                                                                                        // runs.
                                                                                                                                                        return rootLayout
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
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when some lookup returned null. The id's resource name is turned
        // into the error message.
        val missingId = view.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * The player is released and cleared so that a later onResume builds a fresh one and nothing
     * stays bound to a dead view.
     */
    override fun onDestroy() {
        // The base class runs first, then any payment dialog is closed and the player is freed.
        super.onDestroy()
        hideDialog()
        if (player != null) {
            player!!.release()
            player = null
        }
    }

    /**
     * The base class runs first, then the player is released and the payment dialog is closed.
     */
    override fun onPause() {
        super.onPause()
        // The player is released on every pause. onResume rebuilds it from
        // courseModel.courseDemoVideo.
        if (player != null) {
            player!!.release()
            player = null
        }
        hideDialog()
    }


    /**
     * On the first resume, the demo video still comes from the selected course, because the
     * fetched course has not arrived. When setPlayer runs later, it may replace the player started
     * here.
     */
    override fun onResume() {
        super.onResume()
        // This restores whichever player onPause or onStop tore down. Nothing is restored when
        // there is no demo video.
        if (!AppUtils.isNullOrEmpty(courseModel.courseDemoVideo)) {
            if (isCourseDemoAYoutubeVideo(courseModel.courseDemoVideo!!)) {
                // The guard skips YouTube setup until setPlayer has created the listener, which
                // happens only after the course details arrive.
                if (::onInitializedListener.isInitialized) youTubePlayerSupportFragmentX.initialize(
                    YouTubeConfig.API_KEY,
                    onInitializedListener
                )
            } else {
                initializePlayer(courseModel.courseDemoVideo!!)
            }
        }
    }

    /**
     * The base class runs first. For a YouTube demo, the fragment is then destroyed, and onResume
     * initializes it again from the saved listener.
     */
    override fun onStop() {
        super.onStop()
        if (!AppUtils.isNullOrEmpty(courseModel.courseDemoVideo)) {
            if (isCourseDemoAYoutubeVideo(courseModel.courseDemoVideo!!)) {
                // Only the YouTube fragment is destroyed here. The in-app player is already
                // released in onPause.
                youTubePlayerSupportFragmentX.onDestroy()
            }
        }
        hideDialog()
    }

    /**
     * Sets up the view models, player pieces and purchase identity, fills the static parts of the
     * screen, and starts every request whose result fills the rest. It needs onCreateView to have
     * set binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All four view models are scoped to this fragment through ViewModelProvider(this). They
        // are kept across configuration changes and cleared when the fragment is finally
        // destroyed.
        folderCourseViewModel = ViewModelProvider(this)[FolderCourseViewModel::class.java]
        courseViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
        faqViewModel = ViewModelProvider(this)[FAQViewModel::class.java]
        facultyViewModel =
            ViewModelProvider(this)[FacultyViewModel::class.java]
        // The YouTube player must be declared as a child fragment in the layout. Otherwise the
        // non-null assertion throws.
        youTubePlayerSupportFragmentX =
            (childFragmentManager.findFragmentById(R.id.you_tube_player_support_fragment_x) as YouTubePlayerSupportFragmentX?)!!
        courseModel = folderCourseViewModel.selectedCourse
        // The fullscreen button is found inside the player view's own views, and the assertion
        // throws if the player's layout lacks it.
        fullScreenButton = binding.playerView.findViewById<ImageView>(R.id.full_screen_button)!!
        // The up-sell choices are cleared each time the view is created, so earlier selections
        // never reach a new payment.
        upSellSelectedItems = ArrayMap()
        // The billing manager gets the host activity, which must be a CustomAppCompatActivity, and
        // the fragment, whose playBilling callbacks then receive its results.
        playBillingHelper =
            PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)

        // In linked-course mode, the linked id and kicker are used as the purchase identity
        // instead of the course's own.
        if (AppUtils.isLinkedCourseMode()) {
            itemType = PurchaseType.LinkedCourse
            itemId = courseModel.linkedCourseId
            priceKicker = courseModel.linked_price_kicker
            courseImage = courseModel.courseThumbnail
        } else {
            itemType = PurchaseType.FolderCourse
            itemId = courseModel.id
            priceKicker = courseModel.priceKicker
            courseImage = courseModel.courseThumbnail
        }
        // For unpaid courses, a demo lead is posted before any details are fetched.
        if (courseModel.isPaid == "0") {
            dashboardViewModel.postDemoLeads(itemId, "10", "1")
        }
        // Folder-wise courses are fetched through the view model, and the result comes back
        // through setFolderCourse, which calls setPlayer.
        if (courseModel.folderWiseCourse.equals("1")) {
            folderCourseViewModel.getFolderCourseById(
                this,
                itemId
            )
        } else {
            // Non-folder courses are requested directly by itemId.
            getSelectedCourse(itemId)
        }
        binding.courseNameText.text = courseModel.courseName
        if (!setHardCodeDescription) {
            ExpandableTextHelper.setExpandableText(
                courseModel.courseDescription,
                binding.descriptionText,
                500,
                binding.descriptionWebView
            )
        } else {
            binding.descriptionText.text = AppUtils.getString(R.string.course_description_empty)
        }

        // The instalment button shows only when showEmiPay equals 1.
        binding.installmentButton.visibility =
            if (courseModel.showEmiPay == 1) View.VISIBLE else View.GONE
        // The displayed price is the currency text, a space, and the UI price that getUiPrice
        // works out from the price and the price without GST, passing true. The MRP check below
        // calls it with false.
        val priceTxt: String = AppUtils.getPriceText(
            context, courseModel
        ) + " " + AppUtils.getUiPrice(courseModel.price, courseModel.priceWithoutGst, true)
        binding.priceText.setText(priceTxt)
        fullScreenButton.setOnClickListener(CourseClickListener(this, 3))

        // The MRP and discount are shown only when MRP is present, is not "0", is above the
        // displayed price, and differs from the raw price. For example, an MRP of 1000 against a
        // price of 800 shows both.
        if (!AppUtils.isNullOrEmpty(courseModel.mrp) && courseModel.mrp != "0" && courseModel.mrp!!.toDouble() > AppUtils.getUiPrice(
                courseModel.price,
                courseModel.priceWithoutGst,
                false
            ).toDouble() && courseModel.mrp != courseModel.price
        ) {
            binding.mrpText.visibility = View.VISIBLE
            binding.discountText.visibility = View.VISIBLE
            val strikePriceTxt: String = AppUtils.getPriceText(
                context, courseModel
            ) + " " + courseModel.mrp
            binding.mrpText.text = strikePriceTxt
            binding.mrpText.setPaintFlags(binding.mrpText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)

            // The discount text is worked out from the MRP and the same UI price used in the check
            // above.
            val discountTxt = AppUtils.getDiscountText(
                courseModel.mrp,
                AppUtils.getUiPrice(
                    courseModel.price,
                    courseModel.priceWithoutGst,
                    false
                )
            )
            binding.discountText.text = discountTxt
        } else {
            binding.mrpText.visibility = View.GONE
            binding.discountText.visibility = View.GONE
        }
        // The sentinel prices "-3" and "-10", and an already paid course, all hide the price text.
        if ("-3" == courseModel.price || "-10" == courseModel.price || "1" == courseModel.isPaid) {
            binding.priceText.visibility = View.GONE
        }

        // showPaymentForm comes from config, so this layout's visibility is the same for every
        // course.
        binding.paymentFormLayout.visibility = if (showPaymentForm) View.VISIBLE else View.GONE

        binding.buyNowButton.text = buyNowText

        // The buy button is always re-enabled here. Only the visibility rules below decide whether
        // it can be reached.
        binding.buyNowButton.isEnabled = true

        // A paid course hides the buy button. Its open-course button is set up further down.
        if ("1" == courseModel.isPaid) {
            binding.buyNowButton.visibility = View.GONE
        } else {
            // A price of "-10" swaps the buy button for the free button.
            if (courseModel.price == "-10") {
                binding.buyNowButton.visibility = View.GONE
                binding.freeButton.visibility = View.VISIBLE
            } else {
                binding.buyNowButton.visibility = View.VISIBLE
                binding.freeButton.visibility = View.GONE
            }
        }

        if (!AppUtils.isNullOrEmpty(courseModel.expiryMode)) {
            // Expiry mode "0" shows the validity length, "1" shows the fixed validity text, and
            // "2" shows start and end dates. Any other value leaves these views untouched.
            when (courseModel.expiryMode) {
                "0" -> if (!AppUtils.isNullOrEmpty(courseModel.validity) && courseModel.validity != "100" && AppConfig.isDisqualificationCheckInUi6()) {
                    binding.validityLayout.visibility = View.VISIBLE
                    // A validity of "24" is shown as "till exam" rather than as a number.
                    if (courseModel.validity == "24") {
                        binding.validityText.text =
                            AppUtils.getString(R.string.course_rating_label) + " Validity till exam"
                    } else {
                        binding.validityText.text =
                            AppUtils.getString(
                                R.string.course_rating_label
                            ) + " " + courseModel.validity + " " + courseModel.validityType
                    }
                } else {
                    binding.validityLayout.visibility = View.GONE
                }

                "1" -> {
                    binding.validityLayout.visibility = View.VISIBLE
                    binding.validityText.text = AppUtils.getString(R.string.course_rating_label) + " " + AppUtils.getString(
                        R.string.course_rating_reviews
                    )
                }

                "2" -> {
                    // In mode "2" the date texts are filled even when startEndLayout hides their
                    // layout. A missing start or end date gives an empty text.
                    binding.dateLayout.visibility =
                        if (startEndLayout) View.VISIBLE else View.GONE
                    binding.startDateText.text =
                        if (!AppUtils.isNullOrEmpty(courseModel.startDate)) "Starts on " + AppUtils.formatDate(
                            courseModel.startDate
                        ) else ""
                    binding.endDateText.text =
                        if (!AppUtils.isNullOrEmpty(courseModel.endDate)) "Ends on " + AppUtils.formatDate(
                            courseModel.endDate
                        ) else ""
                }
            }
        } else {
            // With no expiry mode, validity shows like mode "0" but without the special "24"
            // wording. For example, validity "6" and type "Months" shows the label followed by " 6
            // Months".
            if (!AppUtils.isNullOrEmpty(courseModel.validity) && courseModel.validity != "100" && AppConfig.isDisqualificationCheckInUi6()) {
                binding.validityLayout.visibility = View.VISIBLE
                binding.validityText.text =
                    AppUtils.getString(R.string.course_rating_label) + " " + courseModel.validity + " " + courseModel.validityType
            } else {
                binding.validityLayout.visibility = View.GONE
            }

            // This block runs after the one above and changes validityLayout again only for a
            // validity of "100".
            if (!AppUtils.isNullOrEmpty(courseModel.validity) && courseModel.validity == "100" && AppConfig.isDisqualificationCheckInUi6()) {
                binding.validityLayout.visibility = View.VISIBLE
                binding.validityText.text =
                    AppUtils.getString(R.string.course_rating_label) + AppUtils.getString(R.string.course_rating_reviews)
            } else if (courseModel.validity == "100") {
                binding.validityLayout.visibility = View.GONE
            }

            // Without an expiry mode, the start and end dates are filled the same way as in mode
            // "2".
            binding.dateLayout.visibility = if (startEndLayout) View.VISIBLE else View.GONE
            binding.startDateText.text =
                if (!AppUtils.isNullOrEmpty(courseModel.startDate)) "Starts on " + AppUtils.formatDate(
                    courseModel.startDate
                ) else ""
            binding.endDateText.text =
                if (!AppUtils.isNullOrEmpty(courseModel.endDate)) "Ends on " + AppUtils.formatDate(
                    courseModel.endDate
                ) else ""
        }

        // The free, buy and instalment buttons are given codes 4, 5 and 6 together with the
        // fragment.
        binding.freeButton.setOnClickListener(CourseClickListener(this, 4))

        binding.buyNowButton.setOnClickListener(CourseClickListener(this, 5))

        binding.installmentButton.setOnClickListener(CourseClickListener(this, 6))

        // The discounts list starts hidden. setFeaturedDiscounts shows it only when the request
        // returns a non-empty list.
        binding.featuredDiscountsRecycler.visibility = View.GONE

        // The adapters must exist before the FAQ and faculty requests below, because their
        // callbacks write straight into these adapters.
        initAdapters()

        if ("1" == courseModel.isPaid) {
            binding.featuredDiscountsRecycler.visibility = View.GONE
            // A paid course gets an open-course button with code 7 and skips the discounts
            // request.
            binding.openCourseButton.visibility = View.VISIBLE
            binding.openCourseButton.setOnClickListener(
                CourseClickListener(
                    this,
                    7
                )
            )
        } else {
            // Unpaid courses request featured discounts for itemId. The result comes back through
            // setFeaturedDiscounts.
            dashboardViewModel.getFeaturedDiscountsByCourseId(
                this,
                itemId,
                true
            )
        }

        if (showCourseFaq) {
            // FAQs and faculties are requested only when config allows them, and their results
            // come back through setFAQs and setFaculty.
            faqViewModel.getFAQs(
                itemId,
                true,
                this,
                false
            )
        }
        if (showCourseInstructor) {
            facultyViewModel.getFaculties(
                itemId,
                true, this, false
            )
        }
        if (!AppUtils.isNullOrEmpty(courseModel.courseDemoPdf)) {
            binding.demoPdfButton.visibility = View.VISIBLE
        } else {
            binding.demoPdfButton.visibility = View.GONE
        }
        // The title is replaced only when one is present, so the layout's default text stays
        // otherwise.
        if(courseModel.courseDemoPdfTitle != null){
            binding.demoPdfButton.text = courseModel.courseDemoPdfTitle
        }

        // The listener is attached even when the button is hidden. It is given code 8, and
        // openDemoPdf is the companion step that opens the demo PDF.
        binding.demoPdfButton.setOnClickListener(CourseClickListener(this, 8))

        // This runs after the binding and courseModel are ready, because it reads the like views
        // and the course's count.
        handleLikeButton(
            binding.likeLayout.icon,
            binding.likeLayout.titleText, binding.likeLayout.contentLayout
        )

        // The enquiry block is inserted only after the description views have been filled.
        if (enableCourseChatEnquiry) addCustomUiBelowDescription()

    }


    /**
     * Faculties scroll horizontally and FAQs vertically. Each recycler gets its own adapter that
     * later callbacks fill.
     */
    private fun initAdapters() {
        facultyAdapter = FacultyAdapter()
        binding.facultyRecycler.layoutManager =
            LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
        binding.facultyRecycler.adapter = facultyAdapter

        faqAdapter = FaqAdapter()
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.faqRecycler.layoutManager = layoutManager
        binding.faqRecycler.adapter = faqAdapter
    }

    /**
     * Only the base class's handling runs. This screen adds nothing after a successful payment.
     */
    override fun paymentSuccessful() {
        super.paymentSuccessful()
    }

    private fun getSelectedCourse(coursesId: String) {
        if (DeviceUtils.isNetworkAvailable(context)) {
            // The request sends the course id under the key "id".
            val params = HashMap<String, String>()
            params["id"] = coursesId
            params.toString()
            // The request is sent only when the network is available. Otherwise nothing is sent
            // and no callback follows.
            nb.a_2.b()
            // The call runs in the background. The response goes to a PrePurchaseCallback built
            // around this fragment, and nothing on this screen waits for it.
            ApiClient.get(Appx.appContext).api.getCourseDetailsById(params)
                .enqueue(PrePurchaseCallback(this))
        }
    }

    /**
     * Builds a progressive media source for a single media file. Adaptive streaming manifests are
     * not handled by this source type.
     */
    private fun buildMediaSource(uri: Uri): com.google.android.exoplayer2.source.MediaSource {
        val map = HashMap<String, String>()
        // Sets the Referer header from AppConfig on every HTTP request of this source.
        map["Referer"] = AppConfig.getPlayerReferralCode()
        val httpDataSourceFactory = com.google.android.exoplayer2.upstream.DefaultHttpDataSource.Factory()
        httpDataSourceFactory.setDefaultRequestProperties(map)
        // DefaultDataSource sends http and https URIs through the header-carrying factory above
        // and handles local schemes such as file and asset itself.
        val dataSourceFactory =
            com.google.android.exoplayer2.upstream.DefaultDataSource.Factory(
                requireContext(), httpDataSourceFactory
            )
        val extractorsFactory =
            com.google.android.exoplayer2.extractor.DefaultExtractorsFactory()
        val provider = com.google.android.exoplayer2.source.ProgressiveMediaExtractor.Factory { com.google.android.exoplayer2.source.BundledExtractorsAdapter(extractorsFactory) }
        val lock = Any()
        val plugin = com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy()
        val request = com.google.android.exoplayer2.MediaItem.fromUri(uri)
        // MediaItem.fromUri always sets a local configuration, so this assertion holds for items
        // built here.
        val localConfig = request.localConfiguration!!
        // MediaItem.fromUri sets no DRM configuration, so items built here take the else branch
        // and get DRM_UNSUPPORTED.
        val scheme = localConfig.drmConfiguration
        // A session is built only when the request config has a non-null value and the guard value
        // is at least 18. Otherwise the fixed default is used.
        val session: com.google.android.exoplayer2.drm.DrmSessionManager = if (scheme != null && com.google.android.exoplayer2.util.Util.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // The session build runs under a lock that is local to this call.
            synchronized(lock) {
                com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider().get(
                    request
                )
            }
        } else {
            com.google.android.exoplayer2.drm.DrmSessionManager.DRM_UNSUPPORTED
        }
        // The provider lambda returns the same session manager for every call. Loading is checked
        // at the library's default byte interval.
        return com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory, provider).setDrmSessionManagerProvider { session }.setLoadErrorHandlingPolicy(plugin).setContinueLoadingCheckIntervalBytes(com.google.android.exoplayer2.source.ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(request)
    }


    private fun initializePlayer(videoURL: String) {
        // Any earlier player is released before a new one is built, so only one instance ever
        // holds the decoder and network source.
        if (player != null) {
            player!!.release()
        }
        // The new player is attached to the view before any media is set, so the view shows its
        // controls for this instance.
        player = com.google.android.exoplayer2.ExoPlayer.Builder(requireContext()).build()
        binding.playerView.player = player

        // Every request made by this source carries a Referer header taken from AppConfig.
        val mediaSource = buildMediaSource(Uri.parse(videoURL))
        // playWhenReady true makes playback start by itself as soon as prepare has buffered
        // enough.
        player!!.playWhenReady = true
        binding.playerView.useController = true
        // resetPosition false keeps the new player's starting position, which for a just-built
        // player is the start of the media.
        player!!.setMediaSource(mediaSource, false)
        player!!.prepare()
        binding.playerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
        // The fullscreen toggle is hidden whenever the in-app player is started.
        fullScreenButton.visibility = View.GONE
    }

    /**
     * An empty or missing list hides the whole faculty section. Otherwise the adapter is given the
     * new list.
     */
    override fun setFaculty(facultyModels: List<FacultyDataModel>) {
        if (AppUtils.isListEmpty(facultyModels)) {
            binding.facultyLayout.visibility = View.GONE
        } else {
            binding.facultyLayout.visibility = View.VISIBLE
            facultyAdapter.setFaculties(facultyModels)
        }
    }

    /**
     * An empty or missing list hides the FAQ section, but items delivered earlier stay in the
     * adapter.
     */
    override fun setFAQs(faqModels: List<FAQDataModel>) {
        if (AppUtils.isListEmpty(faqModels)) {
            binding.faqLayout.visibility = View.GONE
        } else {
            binding.faqLayout.visibility = View.VISIBLE
            // This appends, so each delivery adds to the items already held.
            faqAdapter.items.addAll(faqModels)
        }
    }

    /**
     * A null course is ignored, so the demo area stays as it was.
     */
    override fun setFolderCourse(course: CourseModel?) {
        if (course != null) {
            setPlayer(course)
        }
    }

    /**
     * The index argument is ignored. The four filter callbacks below do the same thing and ignore
     * both extra arguments.
     */
    override fun setFolderCourses(courses: List<CourseModel>?, i: Int) {
        if (!courses.isNullOrEmpty()) {
            // Only the first course is used.
            val course = courses[0]
            if (course != null) {
                setPlayer(course)
            }
        }
    }

    override fun setFolderFilterOneCourses(
        courses: List<CourseModel>?,
        i: Int, tabOnly: Boolean
    ) {
        if (!courses.isNullOrEmpty()) {
            val course = courses[0]
            if (course != null) {
                setPlayer(course)
            }
        }
    }

    override fun setFolderFilterTwoCourses(
        courses: List<CourseModel>?,
        i: Int, tabOnly: Boolean
    ) {
        if (!courses.isNullOrEmpty()) {
            val course = courses[0]
            if (course != null) {
                setPlayer(course)
            }
        }
    }

    override fun setFolderFilterThreeCourses(
        courses: List<CourseModel>?,
        i: Int, tabOnly: Boolean
    ) {
        if (!courses.isNullOrEmpty()) {
            val course = courses[0]
            if (course != null) {
                setPlayer(course)
            }
        }
    }

    override fun setFolderFilterFourCourses(
        courses: List<CourseModel>?,
        i: Int, tabOnly: Boolean
    ) {
        if (!courses.isNullOrEmpty()) {
            val course = courses[0]
            if (course != null) {
                setPlayer(course)
            }
        }
    }

    /**
     * Called after a like succeeds. The data string is not used. It applies the same done styling
     * and disabled state that handleLikeButton uses for a liked course, then adds one to the
     * count.
     */
    override fun setLikeDislike(data: String) {
        binding.likeLayout.icon.setImageResource(R.drawable.ic_content_done)
        binding.likeLayout.icon.setColorFilter(
            ContextCompat.getColor(context, R.color.content_done_color),
            PorterDuff.Mode.SRC_IN
        )
        binding.likeLayout.titleText.setTextColor(
            ContextCompat.getColor(context, R.color.content_done_color)
        )
        binding.likeLayout.contentLayout.isEnabled = false
        binding.likeLayout.contentLayout.isClickable = false
        // This throws NumberFormatException when likesCount is not numeric. The count is raised
        // locally without waiting for a fresh fetch.
        var likes = courseModel.likesCount.toLong()
        likes += 1
        courseModel.likesCount = likes.toString()
        AppUtils.setLikeCountText(binding.likeLayout.titleText, courseModel)
        Toast.makeText(context, "Course Liked", Toast.LENGTH_SHORT).show()

        // This keeps the cached folder list in step with the count just shown.
        checkOldCounts(courseModel)
    }

    /**
     * Each non-empty delivery builds a new horizontal adapter with the fragment as its listener. A
     * tapped discount reaches discountOnClick.
     */
    override fun setFeaturedDiscounts(discountModels: List<FeaturedDiscountDataModel>?) {
        if (AppUtils.isListEmpty(discountModels)) {
            binding.featuredDiscountsRecycler.visibility = View.GONE
        } else {
            binding.featuredDiscountsRecycler.visibility = View.VISIBLE
            val featuredDiscountsAdapter =
                CourseSubjectAdapter(this, discountModels!!)
            val layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.HORIZONTAL, false
                )
            binding.featuredDiscountsRecycler.layoutManager = layoutManager
            binding.featuredDiscountsRecycler.adapter = featuredDiscountsAdapter
        }
    }

    override fun showCouponMessage(discountModel: DiscountModel?, discountRequestModel: DiscountRequestModel?) {
        dismissDialog()
        // paymentsBinding exists only after showBottomPaymentDialog has run. Calling this earlier
        // throws UninitializedPropertyAccessException.
        setDiscountView(paymentsBinding, discountModel, discountRequestModel)
    }

    /**
     * Shows the please-wait dialog and the payment sheet's own loader at the same time.
     * showCouponMessage closes the dialog when the coupon result arrives.
     */
    override fun showDialog() {
        showPleaseWaitDialog()
        // This depends on the same binding: the loader is shown and the content is hidden until
        // the result arrives.
        paymentsBinding.progressLayout.visibility = View.VISIBLE
        paymentsBinding.contentLayout.visibility = View.GONE
    }

    /**
     * The order is passed to the host activity's Razorpay checkout. When the fragment is detached
     * there is no activity, and nothing happens.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        if (activity != null) {
            (activity as CustomAppCompatActivity).razorPayCheckout(requireActivity(), orderModel)
        }
    }


    override fun selectedPlan(courseModel: CourseModel, pricePlanModel: CoursePricingPlansModel) {
        // pricingPlansDialog is lateinit and is set only in showPricingPlansDialog, so this path
        // assumes that dialog was shown.
        if (pricingPlansDialog.isShowing) {
            pricingPlansDialog.dismiss()
        }
        // The full plan is stored alongside the plan id that proceedToPayment saves.
        sharedPreferences.edit().putString("COURSE_SELECTED_PRICE_PLAN_MODEL", Gson().toJson(pricePlanModel)).apply()
        proceedToPayment(pricePlanModel.id)
    }

    override fun updatePrice(model: CourseUpSellModel, isSelected: Boolean, courseModel: CourseModel) {
        if (isSelected) {
            // Items are keyed by id, so selecting the same item again replaces its price instead
            // of adding it twice.
            upSellSelectedItems[model.id] = model.discountPrice
        } else {
            upSellSelectedItems.remove(model.id)
        }
        // The total is the base price plus every selected item's discount price. For example, 1000
        // + 199 + 50 gives 1249.0. A non-numeric value throws NumberFormatException.
        var price: Double = courseModel.price.toDouble()
        for (value in upSellSelectedItems.values) {
            price += value.toDouble()
        }
        val priceText =
            "Total Price : " + AppUtils.getPriceText(context, courseModel) + " " + price
        upSellBinding.titleText.setText(priceText)
    }

    /**
     * Billing messages and payment status are ignored on this screen.
     */
    override fun playBillingMessage(message: String) {}
    override fun playBillingPaymentStatus(isSuccess: Boolean, message: String) {}

    /**
     * Static steps that act on a fragment passed in as an argument. Each reads or changes that
     * fragment's fields and continues the flow from the point where a button or dialog choice was
     * made.
     */
    companion object {
        @JvmStatic
        fun onPrePurchaseClick(fragment: FolderNewCourseDetailFragment, view: View?) {
            // When the config flag is set, a pre-purchase dialog is shown first and the steps
            // start from its callback. Otherwise payment starts at once.
            if (fragment.displayPrePurchaseDialog) {
                com.facebook.login.D_2(
                    fragment.context, PrePurchaseCallback(
                        fragment
                    )
                ).A()
            } else {
                fragment.startPaymentSteps()
            }
        }

        /**
         * Opens the course contents. When Aadhaar is enabled and the course requires it,
         * verification runs first, and aadhaarVerified opens the contents afterwards through its
         * folder or course branch.
         */
        @JvmStatic
        fun openFolderTabs(fragment: FolderNewCourseDetailFragment, view: View?) {
            if ((!AppUtils.isNullOrEmpty(fragment.courseModel.isAadharMandatory)) && fragment.courseModel.isAadharMandatory == "1" && AppConfig.isAadharEnabled()) {
                fragment.checkForAadhaarVerification(fragment.courseModel)
                return
            }
            // This path hands the course over through the view model, while aadhaarVerified hands
            // folder-wise courses over through shared preferences.
            fragment.folderCourseViewModel.setSelectedCourse(fragment.courseModel)
            val intent = Intent(fragment.activity, FolderCourseTabContentsActivity::class.java)
            fragment.startActivity(intent)
        }

        /**
         * The sheet is dismissed before payment starts, so only the payment dialog stays on
         * screen.
         */
        @JvmStatic
        fun proceedWithoutStudyMaterial(
            bottomSheetDialog: dialogs.AppBottomSheetDialog,
            fragment: FolderNewCourseDetailFragment,
            courseDetails: CourseModel,
            view: View?
        ) {
            bottomSheetDialog.dismiss()
            // Study material is deselected before the dialog, so its flag goes into the payment
            // model.
            fragment.isStudyMaterialSelected = 0
            fragment.showBottomPaymentDialog(courseDetails)
        }

        /**
         * pricingPlansDialog is lateinit, so this needs showPricingPlansDialog to have run at
         * least once.
         */
        @JvmStatic
        fun dismissPricingPlansDialog(fragment: FolderNewCourseDetailFragment, view: View?) = fragment.pricingPlansDialog.dismiss()

        @JvmStatic
        fun proceedWithStudyMaterial(
            bottomSheetDialog: dialogs.AppBottomSheetDialog,
            fragment: FolderNewCourseDetailFragment,
            courseDetails: CourseModel,
            view: View?
        ) {
            bottomSheetDialog.dismiss()
            // Study material is selected before the dialog, so it is included in the payment
            // model.
            fragment.isStudyMaterialSelected = 1
            fragment.showBottomPaymentDialog(courseDetails)
        }

        /**
         * Shows a purchase notification with the course's display and price details, then starts
         * the free purchase with the purchase id and the item type's key as text.
         */
        @JvmStatic
        fun onFreePurchaseClick(fragment: FolderNewCourseDetailFragment, view: View?) {
            AppUtils.showPurchaseNotification(
                fragment.activity, PurchaseNotificationModel(
                    fragment.courseModel.courseName,
                    fragment.itemId,
                    fragment.courseModel.courseThumbnail,
                    fragment.courseModel.price,
                    fragment.courseModel.priceWithoutGst,
                    fragment.courseModel.mrp,
                    fragment.courseModel.test_series_id,
                    fragment.itemType,
                    fragment.courseModel.enableInternationPricing,
                    fragment.courseModel.folderWiseCourse,
                    fragment.courseModel.currency
                )
            )
            // The type key is converted to a string, because the base-class call takes the type as
            // text.
            fragment.initiateFreePurchase(
                fragment.courseModel,
                fragment.itemId, fragment.itemType.key.toString()
            )
        }

        /**
         * Sends a like request for itemId. A success comes back as setLikeDislike.
         */
        @JvmStatic
        fun onLikeClick(fragment: FolderNewCourseDetailFragment, view: View?) {
            fragment.dashboardViewModel.getUpdateLikeCount(
                fragment,
                fragment.itemId,
                "10"
            )
        }

        @JvmStatic
        fun onSubscriptionSelected(
            fragment: FolderNewCourseDetailFragment,
            subscriptionModel: CourseSubscriptionModel
        ) {
            // subcriptionsDialog must already be shown by showSubscriptionsDialog, which is
            // reached from proceedToPayment.
            fragment.subcriptionsDialog.dismiss()
            // The subscription is saved as JSON. The study-material and book flags keep the values
            // they already had when the payment dialog opens.
            fragment.sharedPreferences.edit()
                .putString("COURSE_SELECTED_SUBSCRIPTION_MODEL", Gson().toJson(subscriptionModel))
                .apply()
            fragment.showBottomPaymentDialog(fragment.courseModel)
        }

        /**
         * Opens the admin chat as a course enquiry and passes the course name as its title. The
         * notification flag is false because the chat is opened by a click here.
         */
        @JvmStatic
        fun openCourseEnquiryChat(fragment: FolderNewCourseDetailFragment, view: View?) {
            val intent = Intent(fragment.context, AdminUserChatActivity::class.java)
            intent.putExtra("is_notification", false)
            intent.putExtra("is_course_enquiry", true)
            intent.putExtra("course_title", fragment.courseModel.courseName)
            fragment.startActivity(intent)
        }

        /**
         * Closes the up-sell sheet, saves the selections and opens payment for the given course.
         * The same map also goes into the payment model.
         */
        @JvmStatic
        fun onUpSellConfirm(fragment: FolderNewCourseDetailFragment, model: CourseModel, view: View?) {
            if (fragment.upSellDialog.isShowing) {
                fragment.upSellDialog.dismiss()
            }
            // The chosen up-sell items are stored as JSON before the payment dialog opens.
            fragment.sharedPreferences.edit()
                .putString("COURSE_UPSELL_ITEMS", Gson().toJson(fragment.upSellSelectedItems))
                .apply()
            fragment.showBottomPaymentDialog(model)
        }

        /**
         * Opens the instalment screen with the whole course saved as JSON. Payment-disabled
         * courses get a toast instead.
         */
        @JvmStatic
        fun onInstallmentClick(fragment: FolderNewCourseDetailFragment, view: View?) {
            // The "-1" plan id is written before the disabled check, so it is stored even when
            // payment is refused.
            ActivityUtils.putString(fragment.sharedPreferences, "COURSE_SELECTED_PRICE_PLAN_ID", "-1")
            if (AppUtils.isPaymentDisabled(fragment.courseModel)) {
                Toast.makeText(fragment.context, "Payment is disabled for this Course", Toast.LENGTH_SHORT).show()
            } else {
                fragment.sharedPreferences.edit()
                    .putString("COURSE_INSTALLMENT_MODEL", Gson().toJson(fragment.courseModel)).apply()
                fragment.startActivity(Intent(fragment.context, CourseInstallmentActivity::class.java))
            }
        }

        /**
         * The button that leads here is visible only when courseDemoPdf is non-empty, so the
         * viewer normally gets a URL.
         */
        @JvmStatic
        fun openDemoPdf(fragment: FolderNewCourseDetailFragment, view: View?) {
            val intent = Intent(fragment.context, PdfViewerActivity::class.java)
            intent.putExtra("url", fragment.courseModel.courseDemoPdf)
            // If the course has no title, "Demo Pdf" is used. Saving is turned off for the viewer.
            intent.putExtra("title", fragment.courseModel.courseDemoPdfTitle ?: "Demo Pdf")
            intent.putExtra("save_flag", false)
            fragment.startActivity(intent)
        }

        /**
         * Opens the book order screen with the course passed as a serializable extra. The payment
         * dialog is skipped on this path, the same as in the compulsory-book branch of
         * proceedToPayment.
         */
        @JvmStatic
        fun orderBookClick(
            fragment: FolderNewCourseDetailFragment,
            bottomSheetDialog: dialogs.AppBottomSheetDialog,
            courseDetails: CourseModel,
            view: View?
        ) {
            // The book is marked selected before the order screen opens. The wait dialog is also
            // dismissed so it is not left over it.
            fragment.isBookSelected = 1
            bottomSheetDialog.dismiss()
            fragment.dismissPleaseWaitDialog()
            val bundle = Bundle()
            bundle.putSerializable("courseModel", courseDetails)
            val i = Intent(fragment.requireContext(), BookOrderDetailActivity::class.java)
            i.putExtras(bundle)
            fragment.startActivity(i)
        }

        /**
         * Dismisses the book sheet and opens the payment sheet without the book.
         */
        @JvmStatic
        fun proceedWithoutBook(
            fragment: FolderNewCourseDetailFragment,
            bottomSheetDialog: dialogs.AppBottomSheetDialog,
            courseDetails: CourseModel,
            view: View?
        ) {
            // The book is cleared before the payment model is built.
            fragment.isBookSelected = 0
            bottomSheetDialog.dismiss()
            fragment.showBottomPaymentDialog(courseDetails)
        }

        /**
         * A single button switches between the two modes.
         */
        @JvmStatic
        fun toggleFullscreen(fragment: FolderNewCourseDetailFragment, view: View?) {
            // The fullscreen flag decides the direction. setLandscape and setPortrait each update
            // it.
            if (fragment.fullscreen) {
                fragment.setPortrait()
            } else {
                fragment.setLandscape()
            }
        }
    }
}
