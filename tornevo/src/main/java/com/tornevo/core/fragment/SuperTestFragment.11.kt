package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding2
import app.binding.PaymentsBinding
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.NewTestTitleActivity
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.TestSeriesSubjectActivity
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TestSeriesAdapter3
import com.tornevo.core.adapter.TestimonialsAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.AppCategoryDataModel
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.QuizExam
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.QuizTitleModel
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.TestSeriesSubjectDataModel
import com.tornevo.core.model.TestimonialsDataModel
import com.tornevo.core.model.Tile
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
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
import listeners.QuizTitleView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView
import logging.ErrorLogger

/**
 * Dashboard fragment that implements many view and click callbacks. Only the test series,
 * testimonials, app category, feed, course, tile and payment callbacks do work here; the rest are
 * left empty on purpose.
 */
class SuperTestFragment: CustomFragment(), CategoryDialogView,
    SliderView3, CourseCallbacks, CourseActionListener, FeaturedFolderView, CouponView,
    CounsellingView, FeedView, TileClickListener, LiveClassListener, FeaturedCoursesView, CourseView,
    TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView, TestPassSubscriptionView,
    FolderFilterListener, LiveVideosView, FolderClickListener, TestTitleNavView, BillingView,
    TestSeriesSelectView, TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {

    private lateinit var activity: Activity
    private lateinit var binding: DashboardBinding2
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var rvTestSeries: RecyclerView
    private lateinit var llTestSeries: LinearLayout
    /**
     * Read once when the fragment is created, so a config change takes effect only for a new
     * fragment instance.
     */
    private var newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
    private lateinit var tvSeeAllTestSeries: TextView
    private lateinit var playBillingHelper: PlayBillingManager
    private lateinit var paymentsBinding: PaymentsBinding
    private lateinit var testSeriesIsPaid: String

    override fun setTestSeries(list: List<TestSeriesModel>?) {
        try {
            // The wait dialog is closed before the empty check, so it also goes away when no
            // series come back.
            dismissPleaseWaitDialog()
            if (AppUtils.isEmptyList(list)) {
                llTestSeries.visibility = View.GONE
                return
            }
            llTestSeries.visibility = View.VISIBLE
            tvSeeAllTestSeries.setOnClickListener {
                moveToTestSeriesFragment()
            }
            val testSeries = ArrayList<TestSeriesModel>()
            // Keeps only series that have content. Total is test titles plus test PDFs, with a
            // missing count taken as 0. For example, 3 titles and 0 PDFs gives 3 and is kept, but
            // two missing counts give 0 and the series is dropped.
            for (testItem in list!!) {
                // If a count doesn't convert to a number, the exception skips the rest of the list
                // and the adapter setup and goes to the catch below. The section has already been
                // made visible by then.
                var total = if (testItem.totalTestTitle != null) testItem.totalTestTitle.toInt() else 0
                if (testItem.totaltestpdf != null)
                    total += testItem.totaltestpdf.toInt()
                if (total > 0)
                    testSeries.add(testItem)
            }
            val testSeriesAdapter = TestSeriesAdapter3(testSeries, this, this, this, this)
            rvTestSeries.adapter = testSeriesAdapter
            testSeriesAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.toString()
            ErrorLogger.logError()
        }
    }

    /**
     * Routing depends only on how many subjects come back.
     */
    override fun setTestSeriesSubject(list: List<TestSeriesSubjectDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            // Two or more subjects open the subject picker. A single subject goes straight to its
            // titles, with its id passed along.
            if (list!!.size >= 2) {
                val intent = Intent(requireActivity(), TestSeriesSubjectActivity::class.java)
                intent.putExtra("type", "test")
                startActivity(intent)
            } else {
                val intent = Intent(requireActivity(), NewTestTitleActivity::class.java)
                // testSeriesIsPaid is lateinit, so it must be assigned before this callback runs.
                // Reading it unassigned throws.
                intent.putExtra("isPurchased", testSeriesIsPaid)
                intent.putExtra("title", "title")
                intent.putExtra("subjectId", list[0].subjectid)
                intent.putExtra("testid", -1)
                startActivity(intent)
            }
        } else {
            // With no subjects, titles open without a subjectId extra.
            val intent = Intent(requireActivity(), NewTestTitleActivity::class.java)
            intent.putExtra("isPurchased", testSeriesIsPaid)
            intent.putExtra("title", "title")
            intent.putExtra("testid", -1)
            startActivity(intent)
        }
    }

    override fun setTestimonials(list: List<TestimonialsDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            binding.loginBinding.testimonialsLayout.visibility = View.VISIBLE
            val adapter = TestimonialsAdapter()
            binding.loginBinding.testimonialsSlider.adapter = adapter
            adapter.setData(list!!)
        } else {
            binding.loginBinding.testimonialsLayout.visibility = View.GONE
        }
    }

    override fun setUserAppCategories(list: List<AppCategoryDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            binding.footerLayout.visibility = View.VISIBLE
            val adapter = AppCategoryAdapter(list!!, 1)
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.mainList.layoutManager = linearLayoutManager
            binding.mainList.adapter = adapter
        } else {
            binding.footerLayout.visibility = View.GONE
        }
    }

    override fun setView(list: List<FeedDataModel>?) {
        if (AppUtils.isEmptyList(list)) {
            showNoDataToast("Feed")
        } else {
            startActivity(Intent(context, FeedActivity::class.java))
        }
    }

    override fun showCouponMessage(discountModel: DiscountModel?, requestModel: DiscountRequestModel?) {
        dismissDialog()
        setDiscountView(paymentsBinding, discountModel, requestModel)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * The cast needs the host activity to be MainActivity. Any other host throws
     * ClassCastException.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(requireActivity(), orderModel)
    }

    override fun tileOnClick(position: Int) {
        // A position-based tap passes no tile object.
        redirectTileOnClick(null, position)
    }

    override fun viewCourse(model: CourseModel) {
        // The Aadhaar check runs only when the course flag is exactly "1" and the app config
        // enables the check on view. In every other case the course opens directly.
        if (!AppUtils.isEmptyString(model.isAadharMandatory)
            && model.isAadharMandatory.equals("1") && AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(model)
        } else {
            // The selected course is stored in the shared view model before launching, because the
            // tab contents screen is started without extras.
            folderCourseViewModel.selectedCourse = model
            startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
        }
    }

    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.selectedCourse = model
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.selectedCourse = model
        // Chooses between the explore screen and the detail screen based on that cached flag.
        if (newUiInFolderCourses)
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        else
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
    }

    fun noData() {
        // No Implementation needed
    }

    override fun setCategories(list: List<CourseCategoryItem>?) {
        // No Implementation needed
    }

    override fun setCourses(list: List<CourseModel>?) {
    }

    override fun setFolderCourses(list: List<CourseModel>?, page: Int) {
        // No Implementation needed
    }

    override fun setFolderFilterFourCourses(list: List<CourseModel>?, page: Int, enableNextPage: Boolean) {
        // No Implementation needed
    }

    override fun setQuizExams(list: List<QuizExam>?) {
        // No Implementation needed
    }

    override fun setQuizTestSeries(list: List<QuizTestSeriesDataModel>?) {
        // No Implementation needed
    }

    override fun setFolderCourse(model: CourseModel?) {
    }

    override fun setLayoutForNoConnection() {
        // No Implementation needed
    }

    override fun click(model: FeedDataModel?) {
    }

    override fun successfullyPostedTestimonial() {
        // No Implementation needed
    }

    override fun insertLead(quizTitleModel: QuizTitleModel) {
        insertLead("Attempted", 12, quizTitleModel.id.toInt())
    }

    override fun loadingData(isLoading: Boolean) {
    }

    fun moveToTestSeriesFragment() {
        // No Implementation needed
    }

    override fun setCourseSubs(list: List<CourseModel>?) {
        // No Implementation needed
    }

    override fun userCategoryUpdated() {
        // No Implementation needed
    }

    override fun setSelectedTestSeries(model: TestSeriesModel?) {
        // Clears hideSolution on every selection, so a value left over from an earlier series
        // doesn't carry over.
        testSeriesViewModel.hideSolution = false
        testSeriesViewModel.selectedTestSeries = model
    }

    override fun tileOnClick(tile: Tile) {
        // A tile-based tap passes -1 as the position.
        redirectTileOnClick(tile, -1)
    }

    override fun startPayment(model: TestSeriesModel?) {
        // When the buy button is disabled, only a toast is shown, and offline series are blocked
        // as well.
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show()
        } else {
            // model is asserted non-null here, so a null model throws. An offline flag of "1"
            // sends the user to the offline form instead of payment.
            if (!AppUtils.isEmptyString(model!!.offlineTest) && model.offlineTest.equals("1")) {
                testSeriesViewModel.offlineTestSeries = model
                startActivity(Intent(requireActivity(), OfflineTestFormActivity::class.java))
            } else {
                // Most fields are fixed defaults. The price plan id comes from shared preferences
                // and falls back to an empty string when it isn't stored.
                val paymentModel = DialogPaymentModel(model.id, PurchaseType.TestSeries, model.title, model.logo, model.offerPrice, model.priceWithoutGst,
                    model.price, model.priceKicker, 0, 0, "", null, "", null, false, null,
                    null, sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""), "",
                    0, model.testPassCompulsory, model.disableDiscountCode, "", "", "", "", "")
                // This is the only place paymentsBinding is assigned. showCouponMessage reads it,
                // so a coupon reply can only be shown after a payment has been started here.
                paymentsBinding = PaymentsBinding.inflate(layoutInflater)
                val paymentHandler = PaymentHandler(context, playBillingHelper)
                paymentHandler.processPayment(paymentsBinding, paymentModel, customPaymentViewModel,
                    this, this, null)
            }
        }
    }
}
