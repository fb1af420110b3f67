package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DashboardBinding
import app.binding.PaymentsBinding
import app.config.AppConfig
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.OttCourseDetailPage
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.adapter.CategoryClickListener
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.ItemClickListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TestimonialsAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.AppCategoryDataModel
import com.tornevo.core.model.ChannelDataResponse
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.CustomResponse
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.FolderCourseContentsModel
import com.tornevo.core.model.TestPassSubscriptionDataModel
import com.tornevo.core.model.TestimonialsDataModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.model.YoutubeSubsciptionData
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.VideoRecordViewModel
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.Gson
import listeners.CategoryDialogView
import listeners.CounsellingView
import listeners.CouponView
import listeners.CourseContentsView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestimonialsView
import listeners.TestPassSubscriptionView
import listeners.UserCategoryView
import listeners.VideoDetailsView
import listeners.VideoPositionView
import listeners.YoutubeAccountView

class OTTFragment : CustomFragment(), SliderView3, TestPassSubscriptionView, CourseActionListener,
    CategoryClickListener, FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener,
    CourseCallbacks, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, FolderCoursesView,
    CourseContentsView, FolderFilterListener, VideoDetailsView, VideoPositionView, QuickLinkClickListener,
    LoadingListView, CategoryDialogView, ItemClickListener, YoutubeAccountView, LiveClassListener,
    LiveVideosView, UserCategoryView {

    private var tilesModel: TilesModel? = null

    lateinit var binding: DashboardBinding

    private lateinit var activity: Activity

    private lateinit var folderCourseViewModel: FolderCourseViewModel

    private lateinit var videoRecordViewModel: VideoRecordViewModel
    private lateinit var directAccessCourse: CourseModel

    private var adapterClickedPosition: Int? = null

    override fun setCourses(list: List<CourseModel>?) {}

    override fun setCourseSubs(list: List<CourseModel>?) {}

    override fun setTestimonials(list: List<TestimonialsDataModel>?) {
        // An empty or null list hides the testimonial section instead of showing an empty slider.
        if (!AppUtils.isEmptyList(list)) {
            (binding.loadingBinding.testimonialLayout as RelativeLayout).setVisibility(View.VISIBLE)
            val adapter: TestimonialsAdapter = TestimonialsAdapter()
            (binding.loadingBinding.testimonialSlider as CardSliderViewPager).setAdapter(adapter)
            // Items are set after the adapter is attached to the slider.
            adapter.setItems(list!!)
            return
        }

        (binding.loadingBinding.testimonialLayout as RelativeLayout).setVisibility(View.GONE)
    }

    override fun setCategories(list: List<CourseCategoryItem>?) {}

    override fun successfullyPostedTestimonial() {}

    override fun setFolderCourse(model: CourseModel?) {}

    override fun setFolderFilterFourCourses(list: List<CourseModel>?, position: Int, refresh: Boolean) {}

    override fun setFolderFilterOneCourses(list: List<CourseModel>?, position: Int, refresh: Boolean) {}

    override fun setFolderFilterThreeCourses(list: List<CourseModel>?, position: Int, refresh: Boolean) {}

    override fun setFolderFilterTwoCourses(list: List<CourseModel>?, position: Int, refresh: Boolean) {}

    override fun setSubFolderCourse(list: List<CourseModel>?) {}

    /**
     * A null model is ignored, so tiles and cached flags keep their previous state.
     */
    override fun setTestPassSubscriptions(model: TestPassSubscriptionDataModel?) {
        if (model != null) {
            // The whole subscription model is cached as JSON whether or not it is paid; the paid
            // flag is stored only when is_paid() returns 1.
            sharedPreferences.edit().putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(model)).apply()
            if (model.is_paid() == 1) {
                sharedPreferences.edit().putBoolean("TESTPASS_SUBSCRIPTION", true).apply()
                // A paid pass restores the full tile set from the cached "TILES_CONFIG" JSON
                // rather than from tilesModel, because the unpaid branch below removes TEST_PASS
                // tiles from tilesModel in place and they cannot be recovered from it.
                val modelTemp = Gson().fromJson<TilesModel>(
                    tilesSharedPreferences.getString("TILES_CONFIG", null),
                    TilesModel::class.java
                )
                setTiles(modelTemp!!)
            } else {
                tilesModel?.let {
                    (it.getTiles() as MutableList<Tile>).removeIf { tile -> tile.getType() == "TEST_PASS" }
                }
                setTiles(tilesModel!!)
            }
        }
    }

    override fun setVideoPosition(position: Int) {
        // Remembers the clicked position for later use by other callbacks.
        this.adapterClickedPosition = position
    }

    override fun tileOnClick(position: Int) {
        // Passes a null tile so the redirect works from the position alone.
        redirectTileOnClick(null, position)
    }

    override fun tileOnClick(tile: Tile) {
        // -1 marks that no list position applies because the tile itself is supplied.
        redirectTileOnClick(tile, -1)
    }

    override fun viewCourse(model: CourseModel) {
        // Aadhaar verification is required only when the course flag is exactly "1" and the app
        // config also enables the check on view; otherwise the course opens directly.
        if (!AppUtils.isEmptyString(model.getIsAadharMandatory())
            && model.getIsAadharMandatory() == "1"
            && AppConfig.isAadhaarCheckOnViewCourse()
        ) {
            checkForAadhaarVerification(model)

        } else {

            // The selected course must be set on the view model before the activity starts, since
            // the contents screen is given no extras in the intent.
            folderCourseViewModel.setSelectedCourse(model)

            startActivity(
                Intent(
                    activity,
                    FolderCourseTabContentsActivity::class.java
                )
            )
        }
    }

    /**
     * Demo viewing skips the Aadhaar check that viewCourse applies and always opens the tab
     * contents screen.
     */
    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(
            Intent(
                activity,
                FolderCourseTabContentsActivity::class.java
            )
        )
    }

    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        // The config flag chooses between the explore screen and the detail screen for the same
        // selected course.
        if (AppConfig.isNewUiInFolderCourses()) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
        }
    }

    override fun setView(list: List<FeedDataModel>?) {
        // An empty or null feed shows a toast and never opens the feed screen.
        if (AppUtils.isEmptyList(list)) {
            showNoDataToast("Feed")
            return
        }
        startActivity(Intent(context, FeedActivity::class.java))
    }

    override fun setCourseContents(contents: List<FolderCourseContentsModel>, parentId: String) {}

    override fun loading(isLoading: Boolean) {}

    override fun userCategoryUpdated() {
    }

    /**
     * Passes this fragment as the callback target so the view-count result returns to it.
     */
    override fun updateVideoView(videoId: String?, position: Int) {
        videoRecordViewModel.updateVideoViews(this@OTTFragment, videoId, position)
    }

    override fun youtubeApidata(response: ChannelDataResponse?) {}

    override fun youtubeApidataFromWeb(data: YoutubeSubsciptionData?) {}

    override fun youtubeApidataFromWebDisconnect(data: YoutubeSubsciptionData?) {}

    override fun getYoutubeOneTimeoken(response: CustomResponse?) {}

    override fun showCouponMessage(
        discountModel: DiscountModel?,
        discountRequestModel: DiscountRequestModel?
    ) {
        // Dismisses the wait dialog before updating the discount view, for both success and
        // failure responses.
        dismissDialog()
        setDiscountView(paymentsBinding, discountModel, discountRequestModel)
    }

    override fun click(model: FeedDataModel?) {

    }

    fun insertLead(message: String) {

    }

    fun showDetails() {
        val intent: Intent = Intent(activity, OttCourseDetailPage::class.java)
        // directAccessCourse is lateinit, so this throws if it was never assigned before the call.
        intent.putExtra("coursemodel", directAccessCourse)
        startActivity(intent)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    fun noData() {

    }

    override fun setUserAppCategories(list: List<AppCategoryDataModel>?) {
        // An empty or null category list hides the top strip.
        if (!AppUtils.isEmptyList(list)) {
            binding.topLayout.setVisibility(View.VISIBLE)
            val adapter = AppCategoryAdapter(list!!, 1)
            // Orientation 0 is horizontal, so categories scroll sideways; false keeps the normal
            // item order.
            val linearLayoutManager = LinearLayoutManager(context, 0, false)
            binding.topList.setLayoutManager(linearLayoutManager)
            binding.topList.setAdapter(adapter)
        } else {
            binding.topLayout.setVisibility(View.GONE)
        }
    }

    private lateinit var paymentsBinding: PaymentsBinding

    /**
     * Requires the host activity to be MainActivity; any other host fails the cast.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(
            requireActivity(),
            orderModel
        )
    }

}
