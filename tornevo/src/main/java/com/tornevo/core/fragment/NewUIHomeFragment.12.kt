package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBinding2
import app.binding.PaymentsBinding
import app.config.AppConfig
import app.config.PaymentHandler
import app.config.PlayBillingManager
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.NewTestTitleActivity
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.TestSeriesSubjectActivity
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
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
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import logging.ErrorLogger
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.BillingView
import listeners.FeedView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.MarkerBaseView
import listeners.QuizTitleView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView
import listeners.CourseView

/**
 * Home screen fragment that implements many view and click callbacks, so several unrelated loaders
 * and adapters report back to this one object. Callbacks with empty bodies are accepted and
 * ignored.
 */
class NewUIHomeFragment() : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, MarkerBaseView, FeedView, TileClickListener,
    LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener,
    UserCategoryView, FolderCoursesView, TestPassSubscriptionView, FolderFilterListener, LiveVideosView,
    FolderClickListener, TestTitleNavView, BillingView, TestSeriesSelectView, TestSeriesSubjectView,
    QuizTitleView, QuizTitleClickListener {
    private lateinit var binding: HomeBinding2
    private lateinit var llTestSeries: LinearLayout
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel

    private lateinit var activity: Activity

    private lateinit var tvSeeAllTestSeries: TextView
    private lateinit var rvTestSeries: RecyclerView

    private lateinit var testSeriesIsPaid: String
    private lateinit var paymentsBinding: PaymentsBinding
    private lateinit var playBillingHelper: PlayBillingManager
    /**
     * Read once when the fragment is constructed, so changing the config later does not affect
     * which details screen viewDetails opens.
     */
    private val newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
    override fun setTestSeries(list: List<TestSeriesModel>?) {
        try {
            // The wait dialog is dismissed before any other step, so it also closes when the list
            // is empty or the code below throws.
            dismissPleaseWaitDialog()
            if (AppUtils.isEmptyList(list)) {
                llTestSeries.visibility = View.GONE
                return
            }

            llTestSeries.visibility = View.VISIBLE
            tvSeeAllTestSeries.setOnClickListener(FragmentClickListener3(this, 2))
            // Only series that contain at least one test or PDF are listed
            val filteredList = list!!
                .filter { (it.totalTestTitle?.toInt() ?: 0) + (it.totaltestpdf?.toInt() ?: 0) > 0 }
                .toMutableList()
            // The filtered list is given to the adapter, not the raw list. If every series has
            // zero tests and zero PDFs, the section stays visible with an empty list.
            val adapter = TestSeriesAdapter3(filteredList, this, this, this, this)
            // A new adapter is built on each call, so repeated loads replace the rows instead of
            // appending to them.
            rvTestSeries.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.toString()
            ErrorLogger.log()
        }
    }

    /**
     * Routing depends on the subject count. With none, the test title screen opens without a
     * subject. With two or more, the subject picker opens. With exactly one, that subject is
     * passed directly.
     */
    override fun setTestSeriesSubject(modelList: List<TestSeriesSubjectDataModel>?) {
        if (AppUtils.isEmptyList(modelList)) {
            val intent = Intent(
                requireActivity(),
                NewTestTitleActivity::class.java
            )
            // testSeriesIsPaid is lateinit, so this throws if no test series has set it before
            // subjects arrive.
            intent.putExtra("isPurchased", testSeriesIsPaid)
            intent.putExtra("title", "title")
            // A testid of -1 is sent in both title-screen branches. This screen never supplies a
            // real test id.
            intent.putExtra("testid", -1)
            startActivity(intent)
        } else if (modelList!!.size >= 2) {
            val intent = Intent(
                requireActivity(),
                TestSeriesSubjectActivity::class.java
            )
            intent.putExtra("type", "test")
            startActivity(intent)
        } else {
            val intent = Intent(
                requireActivity(),
                NewTestTitleActivity::class.java
            )
            intent.putExtra("isPurchased", testSeriesIsPaid)
            intent.putExtra("title", "title")
            intent.putExtra("subjectId", modelList[0].subjectid)
            intent.putExtra("testid", -1)
            startActivity(intent)
        }
    }

    override fun setTestimonials(list: List<TestimonialsDataModel>?) {
        // If the list is empty or null, the container is hidden and no adapter is attached.
        if (!AppUtils.isEmptyList(list)) {
            binding.testimonialsLayout.testimonialsContainer.visibility = View.VISIBLE
            val testimonialsAdapter = TestimonialsAdapter()
            binding.testimonialsLayout.testimonialsSlider.adapter = testimonialsAdapter
            testimonialsAdapter.setItems(list!!)
        } else binding.testimonialsLayout.testimonialsContainer.visibility = View.GONE
    }

    override fun setUserAppCategories(categoriesList: List<AppCategoryDataModel>?) {
        if (!AppUtils.isEmptyList(categoriesList)) {
            binding.categoriesLayout.visibility = View.VISIBLE
            val appCategoryAdapter = AppCategoryAdapter(categoriesList!!, 1)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.categoriesRecycler.layoutManager = layoutManager
            binding.categoriesRecycler.adapter = appCategoryAdapter
        } else binding.categoriesLayout.visibility = View.GONE
    }

    override fun setView(list: List<FeedDataModel>?) {
        // The feed screen opens only when the loader returned at least one item. Otherwise a toast
        // is shown instead.
        if (AppUtils.isEmptyList(list)) showNoDataToast("Feed")
        else startActivity(Intent(context, FeedActivity::class.java))
    }

    override fun showCouponMessage(discountModel: DiscountModel?, model: DiscountRequestModel?) {
        // The dialog is closed before the discount view is updated. paymentsBinding must already
        // have been inflated by startPayment, or the lateinit access throws.
        dismissDialog()
        setDiscountView(paymentsBinding, discountModel, model)
    }

    override fun setFolderCourses(list: List<CourseModel>?, position: Int) {}
    override fun setFolderFilterFourCourses(
        list: List<CourseModel>?,
        position: Int,
        fromName: Boolean
    ) {
    }

    fun moveToTestSeriesFragment() {}

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * This assumes the host activity is a MainActivity. Any other host fails the cast.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(requireActivity(), orderModel)
    }

    override fun setQuizTestSeries(list: List<QuizTestSeriesDataModel>?) {}

    override fun setQuizExams(list: List<QuizExam>?) {}

    override fun setLayoutForNoConnection() {}

    override fun setCategories(list: List<CourseCategoryItem>?) {}

    override fun tileOnClick(tile: Tile) {
        // The tile overload passes -1 as the position, and the position overload passes a null
        // tile, so only one of the two values is meaningful per call.
        redirectTileOnClick(tile,-1)
    }

    override fun tileOnClick(position: Int) {
        redirectTileOnClick(null,position)
    }

    override fun viewCourse(model: CourseModel) {
        // Courses that require Aadhaar go to verification first, but only when the course flag is
        // "1" and the app-wide check is on. Otherwise the course opens directly.
        if (!AppUtils.isEmptyText(model.isAadharMandatory) && model.isAadharMandatory == "1" && AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(model)
            return
        }
        // The selected course is stored in the shared view model before the activity starts, so
        // the opened screen can read it.
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        // Both branches select the course first. The config flag only decides which details
        // activity is shown.
        if (newUiInFolderCourses) startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        else startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
    }

    override fun setSelectedTestSeries(model: TestSeriesModel?) {
        // Solutions are shown again each time a series is selected, before the selection itself is
        // stored.
        testSeriesViewModel.setHideSolution(false)
        testSeriesViewModel.setSelectedTestSeries(model)
    }

    override fun loadingData(isLoading: Boolean) {
    }

    override fun setFolderCourse(model: CourseModel?) {
    }

    fun noData() {
    }

    override fun setCourseSubs(list: List<CourseModel>?) {}

    override fun setCourses(list: List<CourseModel>?) {}

    override fun click(model: FeedDataModel?) {

    }

    override fun successfullyPostedTestimonial() {
    }

    override fun insertLead(quizTitleModel: QuizTitleModel) {
        // The quiz id is converted with toInt, so a non-numeric id throws here.
        insertLead("Attempted", 12, quizTitleModel.id.toInt())
    }

    override fun startPayment(model: TestSeriesModel?) {
        // The checks run in a fixed order: buy disabled, then offline test, then free test. Only a
        // paid online series reaches the payment dialog.
        if(AppConfig.isBuyButtonDisabled()){
            Toast.makeText(context,"This option isn't available",Toast.LENGTH_SHORT).show()
            return
        }
        // model is asserted non-null here, so a null selection throws unless the buy button is
        // disabled.
        if(!AppUtils.isEmptyText(model!!.offlineTest) && model.offlineTest == "1"){
            testSeriesViewModel.setOfflineTestSeries(model)
            startActivity(Intent(requireActivity(), OfflineTestFormActivity::class.java))
            return
        }
        if(DeviceUtils.isFreeTest(model)) {
            ActivityUtils.showMessage(context, R.string.free_test_msg, context, Toast.LENGTH_SHORT)
            return
        }
        val dialogPaymentModel = DialogPaymentModel(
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
            "",
            ""
        )
        // The binding is kept in a field because showCouponMessage later reuses it to show the
        // discount result for this same dialog.
        paymentsBinding = PaymentsBinding.inflate(layoutInflater)
        val paymentHandler = PaymentHandler(context, playBillingHelper)
        paymentHandler.process(
            paymentsBinding,
            dialogPaymentModel,
            customPaymentViewModel,
            this,
            this,
            null
        )
    }
}
