package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import app.binding.PaymentsBinding
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.Tile
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CounsellingView
import listeners.CouponView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.PurchaseUtils
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel

// Home screen fragment: handles tile clicks, folder courses, test series and their payment flow.
@Suppress("RemoveConstructorKeyword")
class MainHomeFragment constructor(
) : CustomFragment(), CategoryDialogView,
    SliderView3, CourseCallbacks,
    CourseActionListener,
    FeaturedFolderView,
    CouponView,
    CounsellingView,
    FeedView,
    TileClickListener,
    LiveClassListener,
    FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener,
    UserCategoryView, FolderCoursesView, TestPassSubscriptionView, FolderFilterListener,
    LiveVideosView, TestSeriesSelectView, FolderClickListener, TestTitleNavView,
    TestSeriesSubjectView, BillingView, QuickLinkClickListener,
    LoadingListView {

    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var paymentsBinding: PaymentsBinding
    private lateinit var activity: Activity
    private lateinit var playBillingHelper: PlayBillingManager

    /**
     * Chooses between the explore screen and the detail screen in course details.
     */
    private var newUiInFolderCourses: Boolean = AppConfig.isNewUiInFolderCourses()

    override fun setCourses(list: List<CourseModel>) {
    }

    override fun setLayoutForNoConnection() {
    }

    fun noData() {
    }

    fun insertLead(message: String) {
    }

    private lateinit var folderCourseViewModel: FolderCourseViewModel

    override fun viewDemo(model: CourseModel) {
        // The selected course is stored first because the started activity reads it from the
        // shared view model, not from the intent.
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        // The flag is read once from config when the fragment is created, so a config change takes
        // effect only for a new fragment.
        if (newUiInFolderCourses) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
        }
    }

    override fun setFolderCourse(model: CourseModel) {
    }


    override fun setSelectedTestSeries(model: TestSeriesModel?) {
        // Hiding solutions is reset to false before the new series is stored, so a flag left over
        // from a previous series does not carry over.
        testSeriesViewModel.setHideSolution(false)
        testSeriesViewModel.setSelectedTestSeries(model)
    }

    override fun setQuizTestSeries(list: List<QuizTestSeriesDataModel?>?) {
    }

    fun moveToTestSeriesFragment() {
    }

    override fun tileOnClick(tile: Tile) {
        // Minus one is passed as the position because a plain tile click has no list index.
        redirectTileOnClick(tile, -1)
    }

    override fun setCategories(list: List<CourseCategoryItem>) {
    }

    override fun setCourseSubs(list: List<CourseModel?>?) {
    }

    override fun loadingData(z: Boolean) {
    }

    override fun startPayment(model: TestSeriesModel?) {
        // When buying is disabled, no offline form, purchase message or payment dialog is ever
        // reached.
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(this.context, "This option isn't available", Toast.LENGTH_SHORT).show()
            return
        }
        // The offline-test branch runs before the purchase check, so an offline series always
        // opens the form even if already bought. A null model throws here through the non-null
        // assertion.
        if (!AppUtils.isNullOrEmpty(model!!.offlineTest) && model.offlineTest == "1") {
            // The form activity reads the series back from the view model, so it must be set
            // before the activity starts.
            testSeriesViewModel.setOfflineTestSeries(model)
            startActivity(
                Intent(
                    this.requireActivity(),
                    OfflineTestFormActivity::class.java
                )
            )
            return
        } else if (PurchaseUtils.isAlreadyPurchased(model)) {
            // The message resource is passed as a raw integer id; it applies only to series that
            // are already purchased.
            ActivityUtils.showMessage(this.context, 2132018301, this.context, 0)
            return
        } else {
            // Only the series fields and the stored price plan vary; every other slot is fixed to
            // zero, empty or null for a test series purchase.
            val paymentModel: DialogPaymentModel = DialogPaymentModel(
                model.id,
                PurchaseType.TestSeries,
                model.title,
                model.logo,
                model.offerPrice,
                model.priceWithoutGst,
                model.price,
                model.priceKicker,
                0,
                0,
                "",
                null,
                "",
                null,
                false,
                null,
                null,
                sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
                "",
                0,
                model.testPassCompulsory,
                model.disableDiscountCode,
                "",
                "",
                "",
                "",""
            )
            // A fresh binding is inflated on every payment attempt, so each dialog gets its own
            // views instead of reusing a previous one.
            paymentsBinding = PaymentsBinding.inflate(layoutInflater)
            // This fragment is passed as both listener arguments, so payment results come back
            // through its own view callbacks.
            PaymentHandler(this.context, playBillingHelper).startPayment(
                paymentsBinding,
                paymentModel,
                customPaymentViewModel,
                this,
                this,
                null
            )
            return
        }
    }

    override fun userCategoryUpdated() {
    }

    override fun setFolderCourses(list: MutableList<out CourseModel?>?, type: Int) {
    }

    override fun loading(z: Boolean) {
    }

    override fun click(model: FeedDataModel?) {
    }

    override fun successfullyPostedTestimonial() {
    }

}
