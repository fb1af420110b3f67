package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.NewTestTitleActivity
import com.tornevo.core.activity.TestSeriesSubjectActivity
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.HomeQuickLinkAdapter
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.TestSeriesAdapter3
import com.tornevo.core.adapter.TestimonialsAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.AppCategoryDataModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.NavigationLiveClassDataModel
import com.tornevo.core.model.QuickLinkDataModel
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.SliderModel
import com.tornevo.core.model.TestPassSubscriptionDataModel
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.TestSeriesSubjectDataModel
import com.tornevo.core.model.TestimonialsDataModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.ProgressLoader
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.Gson
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import app.config.AppConfig
import app.binding.HomeContentBinding
import app.binding.PaymentsBinding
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
import logging.ErrorLogger
import java.util.ArrayList

class MainHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks, CourseActionListener,
    FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener,
    LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, UserCategoryView,
    FolderCoursesView, TestPassSubscriptionView,
    FolderFilterListener, LiveVideosView, TestSeriesSelectView, FolderClickListener,
    TestTitleNavView, TestSeriesSubjectView, BillingView, QuickLinkClickListener, LoadingListView {

    lateinit var binding: HomeContentBinding
    private lateinit var activity: Activity

    private lateinit var courseViewModel: CourseViewModel
    private lateinit var folderCourseViewModel : FolderCourseViewModel
    private lateinit var paymentsBinding: PaymentsBinding

    private var loader: ProgressLoader? = null

    private var tilesModel: TilesModel? = null

    private var liveClassesViewModel: NavigationLiveClassViewModel? = null
    lateinit var liveClassAdapter: LiveClassAdapter2
    lateinit var embedsRecycler: RecyclerView
    lateinit var seeMoreEmbeds: TextView
    lateinit var seeAllFolderFilterFour: TextView

    private lateinit var testSeriesViewModel : TestSeriesViewModel
    private lateinit var testSeriesIsPaid : String
    private lateinit var llTestSeries : LinearLayout
    private lateinit var rvTestSeries : RecyclerView
    private lateinit var tvSeeAllTestSeries : TextView

    private lateinit var quicklinksContainer : LinearLayout
    lateinit var homeQuickLinkAdapter : HomeQuickLinkAdapter
    private var cardTypeSlider = AppConfig.isCardTypeSlider()
    private var sliderDelay = AppConfig.getSliderDelay()

    private var startIndex = 0

    override fun setList(list: List<QuickLinkDataModel>?) {
        try {
            if (list!!.size > 0) {
                quicklinksContainer.visibility = View.VISIBLE
                // Items are appended without clearing, so a repeated call adds the same links
                // again. A null list throws, is caught and logged, and leaves visibility
                // unchanged.
                homeQuickLinkAdapter.items.addAll(list)
                homeQuickLinkAdapter.notifyDataSetChanged()
            } else {
                quicklinksContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.toString()
            ErrorLogger.log()
        }
    }

    override fun setLiveVideos(list: MutableList<NavigationLiveClassDataModel>?) {
        try {
            // Visibility follows the view model's flag, not the list. A null list with the flag
            // set throws here and is caught, so the layout stays visible.
            if (liveClassesViewModel!!.isLiveClassPresent()) {
                embedsLayout.visibility = View.VISIBLE
                liveClassAdapter = LiveClassAdapter2(getActivity(), list)
                // startIndex grows by each list size and is never reset here. Two calls with 5 and
                // 3 items leave it at 8.
                startIndex += list!!.size
                embedsRecycler.layoutManager = LinearLayoutManager(
                    activity, LinearLayoutManager.HORIZONTAL, false
                )
                embedsRecycler.adapter = liveClassAdapter
                liveClassAdapter.notifyDataSetChanged()
            } else {
                embedsLayout.visibility = View.GONE
            }
        }
        catch (e: Exception) {
            e.message
            ErrorLogger.log()
            e.printStackTrace()
        }
    }

    override fun setSlider() {
        val list: List<SliderModel>? = dashboardViewModel.getSliderData()
        // The two sliders are shown one at a time. Visibility is set before the empty check, so
        // the right one is hidden even when there is no data.
        val containerVisibility = if (cardTypeSlider) View.GONE else View.VISIBLE
        binding.slider.visibility = containerVisibility
        (binding.toolbarBinding.container as RelativeLayout).visibility = if (cardTypeSlider) View.VISIBLE else View.GONE
        if (AppUtils.isEmptyList(list)) return
        if (!cardTypeSlider) {
            val adapter = SliderImageAdapter(activity, list, false)
            binding.slider.setSliderAdapter(adapter)
            binding.slider.setIndicatorAnimation(IndicatorAnimationType.WORM)
            binding.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
            binding.slider.setAutoCycleDirection(2)
            binding.slider.setIndicatorSelectedColor(Color.WHITE)
            binding.slider.setIndicatorUnselectedColor(Color.GRAY)
            binding.slider.setScrollTimeInSec(sliderDelay)
            binding.slider.startAutoCycle()
        } else {
            if(AppUtils.isTablet(context)){
                // On tablets the card slider takes 30% of screen height. A 2000 px screen gives
                // 600.
                val height = (AppUtils.getScreenHeight() * 0.3).toInt()
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                (binding.toolbarBinding.container as RelativeLayout).layoutParams = layoutParams
            }
            // This is safe only because the empty check above returned on a null list.
            val adapter = CardSliderAdapter(list!!)
            (binding.toolbarBinding.viewPager as CardSliderViewPager).adapter = adapter
        }
    }

    override fun setTestSeries(list: MutableList<TestSeriesModel>?) {
        try {
            if(!AppConfig.isTestSeriesListingInHome()){
                llTestSeries.visibility = View.GONE
                return
            }
            // The wait dialog is dismissed only when home listing is enabled. The early return
            // above skips it.
            dismissPleaseWaitDialog()
            if(AppUtils.isEmptyList(list)){
                llTestSeries.visibility = View.GONE
            }
            else{
                llTestSeries.visibility = View.VISIBLE
                tvSeeAllTestSeries.setOnClickListener { openTestSeriesListing() }
                // Keep only series that contain at least one test or PDF
                val filterList: MutableList<TestSeriesModel> = ArrayList()
                for (model in list!!) {
                    var numberOfCount = 0
                    if (model.getTotalTestTitle() != null)
                        // A count that is not numeric throws, and the catch below logs it after
                        // the section was already made visible.
                        numberOfCount += model.getTotalTestTitle().toInt()
                    if (model.getTotaltestpdf() != null)
                        numberOfCount += model.getTotaltestpdf().toInt()
                    if (numberOfCount > 0)
                        filterList.add(model)
                }
                val testSeriesAdapter3 = TestSeriesAdapter3(filterList, this, this, this, this)
                rvTestSeries.adapter = testSeriesAdapter3
                testSeriesAdapter3.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.toString()
            ErrorLogger.log()
        }
    }

    override fun setMyTest() {
        testSeriesViewModel.setMyTestSeries(true)
    }

    fun setLoader(loader: ProgressLoader?) {
        this.loader = loader
    }

    override fun setTestSeriesSubject(list: MutableList<TestSeriesSubjectDataModel>?) {
        if (AppUtils.isEmptyList(list)) {
            val intent3 = Intent(requireActivity(), NewTestTitleActivity::class.java)
            intent3.putExtra("isPurchased", testSeriesIsPaid)
            intent3.putExtra("title", "title")
            // A testid of -1 is passed in both direct-to-tests paths.
            intent3.putExtra("testid", -1)
            startActivity(intent3)
        }
        else {
            // Two or more subjects open the subject picker. Exactly one goes straight to its tests
            // with that subjectId. An empty list opens tests with no subject.
            if (list!!.size >= 2) {
                val intent = Intent(requireActivity(), TestSeriesSubjectActivity::class.java)
                intent.putExtra("type", "test")
                startActivity(intent)
            }
            else {
                val intent2 = Intent(requireActivity(), NewTestTitleActivity::class.java)
                intent2.putExtra("isPurchased", testSeriesIsPaid)
                intent2.putExtra("title", "title")
                intent2.putExtra("subjectId", list[0].getSubjectid())
                intent2.putExtra("testid", -1)
                startActivity(intent2)
            }
        }
    }

    override fun viewCourse(model: CourseModel) {
        if(!AppUtils.isEmptyString(model.getIsAadharMandatory())){
            // The Aadhaar check runs only when the course flag is exactly "1" and the config
            // enables it. Otherwise the course opens directly.
            if((model.getIsAadharMandatory() == "1") && AppConfig.isAadhaarCheckOnViewCourse()){
                checkForAadhaarVerification(model)
                return
            }
        }
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity,FolderCourseTabContentsActivity::class.java))
    }

    override fun setTestimonials(list: MutableList<TestimonialsDataModel>?) {
        if(AppUtils.isEmptyList(list)){
            (binding.loadingBinding.container as RelativeLayout).visibility = View.GONE
        }
        else{
            (binding.loadingBinding.container as RelativeLayout).visibility = View.VISIBLE
            val testimonialsAdapter = TestimonialsAdapter()
            (binding.loadingBinding.viewPager as CardSliderViewPager).adapter = testimonialsAdapter
            testimonialsAdapter.updateData(list!!)
        }
    }

    override fun tileOnClick(int: Int) {
        // No tile model is passed for a click that comes only with a position.
        redirectTileOnClick(null,int)
    }

    override fun setUserAppCategories(list: MutableList<AppCategoryDataModel>?) {
        if(AppUtils.isEmptyList(list)){
            binding.bottomLayout.visibility = View.GONE
        }
        else{
            binding.bottomLayout.visibility = View.VISIBLE
            val appCategoryAdapter = AppCategoryAdapter(list!!, 1)
            binding.topList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
            binding.topList.adapter = appCategoryAdapter
        }
    }

    override fun setView(list: MutableList<FeedDataModel>?) {
        if(AppUtils.isEmptyList(list)){
            showNoDataToast("Feed")
        }
        else{
            val intent = Intent(context, FeedActivity::class.java)
            startActivity(intent)
        }
    }

    override fun showCouponMessage(
        model: DiscountModel?,
        model1: DiscountRequestModel?
    ) {
        dismissDialog()
        setDiscountView(paymentsBinding, model, model1)
    }

    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(requireActivity(), orderModel)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    override fun setSelectedCourse(model: CourseModel?) {
        courseViewModel.setSelectedCourse(model)
    }

    /**
     * Selecting a test series has no effect in this fragment.
     */
    override fun setSelectedTestSeries(model: QuizTestSeriesDataModel?) {

    }

    override fun setTestPassSubscriptions(model: TestPassSubscriptionDataModel?) {
        model?.let {
            // The subscription JSON is saved whether or not it is paid. Only the paid case sets
            // the TESTPASS_SUBSCRIPTION flag.
            sharedPreferences.edit().putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(model)).apply()
            if(it.is_paid() == 1){
                sharedPreferences.edit().putBoolean("TESTPASS_SUBSCRIPTION", true).apply()
                // Paid path rebuilds tiles from the stored TILES_CONFIG JSON instead of the held
                // model, so tiles removed earlier come back.
                val modelNew = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null),TilesModel::class.java)
                setTiles(modelNew!!)
            }
            else{
                // Unpaid path strips tiles with icon 7 and type 3 from the held tilesModel in
                // place, so later setTiles calls on this model stay without them. The cast needs
                // getTiles to return a mutable list.
                tilesModel?.let { currentModel ->
                    (currentModel.getTiles() as MutableList<Tile>).removeIf { tile ->
                        tile.getIcon() == 7 && tile.getType() == 3
                    }
                }
                setTiles(tilesModel!!)
            }
        }
    }

}
