package com.tornevo.core.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding
import app.config.AppConfig
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseContentsAdapter
import com.tornevo.core.adapter.CourseContentsDialogAdapter
import com.tornevo.core.adapter.ContentsClickListener
import com.tornevo.core.adapter.ContentsSelectionListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.HomeQuickLinkAdapter
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.AllRecordModel
import com.tornevo.core.model.CounsellingDataModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.FolderCourseContentsModel
import com.tornevo.core.model.NavigationLiveClassDataModel
import com.tornevo.core.model.QuickLinkDataModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.VideoRecordViewModel
import com.github.islamkhsh.CardSliderViewPager
import com.smarteist.autoimageslider.SliderAnimations
import listeners.CategoryDialogView
import listeners.CounsellingView
import listeners.CourseContentsView
import listeners.CourseView
import listeners.CouponView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView
import listeners.UserCategoryView
import listeners.VideoDetailsView
import listeners.VideoPositionView
import listeners.YoutubeAccountView
import logging.ErrorLogger

/**
 * Home tab that fills the slider, quick links, live classes, featured courses and folder contents
 * from many view-model callbacks.
 */
class OTTFragment : CustomFragment(),
    CategoryDialogView,
    SliderView3,
    CourseCallbacks,
    CourseActionListener,
    FeaturedFolderView,
    CouponView,
    CounsellingView,
    FeedView,
    TileClickListener,
    LiveClassListener,
    FeaturedCoursesView,
    CourseView,
    TestimonialsView,
    CourseClickListener,
    UserCategoryView,
    TestPassSubscriptionView,
    FolderFilterListener,
    FolderCoursesView,
    CourseContentsView,
    ContentsClickListener,
    VideoDetailsView,
    VideoPositionView,
    QuickLinkClickListener,
    LoadingListView,
    ContentsSelectionListener,
    YoutubeAccountView,
    LiveVideosView {

    /**
     * Parent id used for the cached bonus contents and as the current folder when parent contents
     * arrive.
     */
    private val latentBonusParentId: String = ""

    private val sliderDelay: Int = 0

    private val cardTypeSlider: Boolean = false

    private lateinit var binding: DashboardBinding

    /**
     * Running count of the live class items received.
     */
    private var startIndex: Int = 0

    private var liveClassesViewModel: NavigationLiveClassViewModel? = null

    private lateinit var courseViewModel: CourseViewModel

    private lateinit var folderCourseViewModel: FolderCourseViewModel

    private lateinit var activity: Activity

    private lateinit var videoRecordViewModel: VideoRecordViewModel

    private lateinit var courseAdapter: CourseAdapter

    lateinit var liveClassAdapter: LiveClassAdapter2

    lateinit var homeQuickLinkAdapter: HomeQuickLinkAdapter

    private lateinit var folderCourseAdapter: FolderCourseAdapter

    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter

    private lateinit var contentsAdapter: CourseContentsAdapter

    private lateinit var directAccessCourse: CourseModel

    /**
     * Updated from the contents responses, and passed on as the parent folder in the next contents
     * request.
     */
    private var parentFolderId: String? = null

    private var courseId: String? = null

    private var currentFolderId: String? = null

    private var videoListData: List<AllRecordModel>? = null

    /**
     * Public and written from outside this class.
     */
    var previousRefreshValue: Boolean = false

    override fun paymentOptions(model: CourseModel) {
        // The selected course must be stored before the activity starts, since the activity reads
        // it from the shared view model.
        folderCourseViewModel.setSelectedCourse(model)
        // The config flag picks the same screen that setFeaturedFolderCourses uses for its
        // adapter.
        if (AppConfig.isNewUiInFolderCourses()) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
        }
    }

    override fun paymentSuccessful() {
        super.paymentSuccessful()
    }

    override fun setFolderCourses(list: List<CourseModel>?, responseType: Int) {
        if (list != null) {
            // Expects a non-empty list when it is not null, because element 0 is read as the
            // course shown in this tab.
            directAccessCourse = list[0]
            // A course id set earlier wins, and the first course's id is used only when none is
            // set yet.
            if (AppUtils.isStringEmpty(courseId)) {
                courseId = directAccessCourse.getId()
            }
            // Downloads are allowed only for paid courses, where isPaid parses to 1; every other
            // value turns them off.
            contentsAdapter.downloadCapability = directAccessCourse.getIsPaid().toInt() == 1
            contentsAdapter.e()
            if (directAccessCourse.getIsPaid().toInt() == 1) {
                binding.gridList.visibility = View.GONE
                binding.extraLayout.visibility = View.VISIBLE
            } else {
                binding.gridList.visibility = View.VISIBLE
                binding.extraLayout.visibility = View.GONE
            }
            // A free combo course hides the contents list and returns before any folder contents
            // are requested.
            if (directAccessCourse.getIsPaid() == "0") {
                if (directAccessCourse.getIsCombo() == 1) {
                    binding.listTwo.visibility = View.GONE
                    return
                }
            }
            binding.listTwo.visibility = View.VISIBLE
            // Cached bonus contents are shown at once, before the network request below replaces
            // them.
            if (!folderCourseViewModel.cachedFolderContentBonus.isEmpty()) {
                setCourseContentsV2(
                    folderCourseViewModel.cachedFolderContentBonus,
                    latentBonusParentId
                )
            }
            // Requests the contents of parentFolderId; a null id is passed on as the text "null",
            // not as null.
            folderCourseViewModel.getFolderCoursesContentsV2onOTT(
                this,
                0,
                courseId,
                parentFolderId.toString(),
                null
            )
        }
    }

    override fun setCounsellingData(list: List<CounsellingDataModel>) {
        // The counselling screen opens only when there is data; otherwise the user gets a toast.
        if (AppUtils.isListEmpty(list)) {
            showNoDataToast("Counselling")
        } else {
            startActivity(Intent(getContext(), CounsellingActivity::class.java))
        }
    }

    override fun setParentContents(parentContents: List<FolderCourseContentsModel>) {
        if (!AppUtils.isListEmpty(parentContents)) {
            // currentFolderId must be set before getFolderContents reads it.
            currentFolderId = latentBonusParentId
            getFolderContents()
        } else {
            // No parent contents means there is nothing above this level, so the stored parent is
            // cleared.
            if (parentFolderId != null) {
                parentFolderId = null
            }
        }
    }

    /**
     * Which adapter gets the list depends on the same flag that paymentOptions uses.
     */
    override fun setFeaturedFolderCourses(list: List<CourseModel>?) {
        if (!AppUtils.isListEmpty(list)) {
            binding.folderCourseLayout.visibility = View.VISIBLE
            if (AppConfig.isNewUiInFolderCourses()) {
                folderNewCourseAdapter.updateCourses(list!!)
            } else {
                folderCourseAdapter.updateCourses(list!!)
            }
        } else {
            binding.folderCourseLayout.visibility = View.GONE
        }
    }

    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        // Skips the update when the fragment is detached, because requireActivity and
        // requireContext would throw.
        if (this.isAdded()) {
            if (!AppUtils.isListEmpty(featuredCourses)) {
                binding.wideCardLayout.visibility = View.VISIBLE
                // A new adapter is built on every call, so each call replaces the list instead of
                // adding to it.
                courseAdapter = CourseAdapter(
                    this@OTTFragment.requireActivity(),
                    this, featuredCourses, this, false, this
                )
                binding.wideList.setLayoutManager(LinearLayoutManager(this.requireContext()))
                binding.wideList.setAdapter(courseAdapter)
            } else {
                binding.wideCardLayout.visibility = View.GONE
            }
        }
    }

    override fun setLayoutForNoConnection() {
        ErrorLogger.log()
    }

    override fun setList(list: List<QuickLinkDataModel>?) {
        // Adds to the existing quick links instead of replacing them, so repeated calls collect
        // entries. A null list throws here.
        if (list?.size!! > 0) {
            homeQuickLinkAdapter.quickLinks.addAll(list)
            homeQuickLinkAdapter.e()
        }
    }

    override fun setLiveVideos(list: List<NavigationLiveClassDataModel>?) {
        try {
            // Shows the section only when the view model reports a live class. Any exception while
            // binding is logged and the section keeps its old visibility.
            if (liveClassesViewModel!!.isLiveClassPresent) {
                binding.middleLayout.visibility = View.VISIBLE
                liveClassAdapter = LiveClassAdapter2(
                    getActivity(),
                    list
                )
                // startIndex moves forward by the number of live classes received, so three items
                // move it from 0 to 3.
                startIndex = startIndex + list!!.size
                binding.middleList.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
                binding.middleList.setAdapter(liveClassAdapter)
                liveClassAdapter.e()
            } else {
                binding.middleLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.message
            ErrorLogger.log()
            e.printStackTrace()
        }
    }

    override fun setCourseContentsV2(contents: List<AllRecordModel>, parentId: String) {
        if (!AppUtils.isListEmpty(contents)) {
            contents.get(0).toString()
            ErrorLogger.log()
            try {
                val contentsDialogAdapter = CourseContentsDialogAdapter(
                    this,
                    Dialog(context),
                    context, this, this, this.requireActivity()
                )
                // The dialog adapter gets a converted copy of the contents, while the inline
                // adapter below gets the raw list.
                contentsDialogAdapter.contentsList = S9.j_2.R(contents, 1).toMutableList()
                contentsDialogAdapter.e()
                binding.listThree.setAdapter(contentsDialogAdapter)
            } catch (e: java.lang.Exception) {
                e.toString()
                ErrorLogger.log()
            }
            binding.listTwo.visibility = View.VISIBLE
            videoListData = contents
            isVideoPresent(contents)
            contentsAdapter.contentsList = contents.toMutableList()
            contentsAdapter.e()
            // The parent id comes from the first item, which is taken as the parent for the whole
            // page.
            parentFolderId = contents.get(0).getParentId()
        } else {
            // With no contents, the requested parent id is kept so the next request still targets
            // the same folder.
            parentFolderId = parentId
            binding.listTwo.visibility = View.GONE
        }
    }

    override fun setSelectedCourse(model: CourseModel?) {
        courseViewModel.setSelectedCourse(model)
    }

    override fun setSelectedRecordVideo(allRecordModel: AllRecordModel) {
        videoRecordViewModel.setSelectedRecordVideo(allRecordModel)
    }

    override fun setSlider() {
        val imageModelList = dashboardViewModel.getSliderData()
        if (AppUtils.isListEmpty(imageModelList)) {
            binding.sliderLayout.visibility = View.GONE
        } else {
            binding.sliderLayout.visibility = View.VISIBLE
            // Only one slider is visible at a time. cardTypeSlider picks the card pager, and
            // otherwise the image slider is used.
            binding.slider.visibility = if ((this.cardTypeSlider)) View.GONE else View.VISIBLE
            (binding.cardSlider.cardSliderLayout as RelativeLayout).visibility =
                if ((this.cardTypeSlider)) View.VISIBLE else View.GONE
            if (!AppUtils.isListEmpty(imageModelList)) {
                if (this.cardTypeSlider) {
                    if (AppUtils.isTablet(context)) {
                        val width = LinearLayout.LayoutParams.MATCH_PARENT
                        // On tablets the card slider takes 30% of the screen height, so a 2000 px
                        // screen gives 600 px.
                        val height = (AppUtils.getScreenHeight() * 0.3).toInt()
                        val params = LinearLayout.LayoutParams(width, height)
                        (binding.cardSlider.cardSliderLayout as RelativeLayout).setLayoutParams(params)
                    }
                    (binding.cardSlider.cardSliderPager as CardSliderViewPager).setAdapter(
                        CardSliderAdapter(imageModelList!!)
                    )
                } else {
                    val adapter = SliderImageAdapter(
                        activity,
                        imageModelList, false
                    )
                    binding.slider.setSliderAdapter(adapter)
                    binding.slider.setIndicatorAnimation(S8.d_2.WORM)
                    binding.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                    // Sets the direction the slider cycles in, passed here as the raw value 2.
                    binding.slider.setAutoCycleDirection(2)
                    binding.slider.setIndicatorSelectedColor(Color.WHITE)
                    binding.slider.setIndicatorUnselectedColor(Color.GRAY)
                    // sliderDelay is given in seconds.
                    binding.slider.setScrollTimeInSec(sliderDelay) //set scroll delay in seconds :
                    binding.slider.startAutoCycle()
                }
            }
        }
        binding.sliderLayout.visibility = View.GONE
    }
}
