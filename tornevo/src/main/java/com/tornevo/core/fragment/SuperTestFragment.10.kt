package com.tornevo.core.fragment

import android.app.Activity
import android.graphics.Color
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.HorizontalCourseAdapter
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizListAdapter
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.NavigationLiveClassDataModel
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.QuizTitleModel
import com.tornevo.core.model.TestPassSubscriptionDataModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.ProgressLoader
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.Gson
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import app.config.AppConfig
import app.binding.DashboardBinding2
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

/**
 * Screen that hosts the dashboard sections: slider, folder-filter course rows, live classes, quiz
 * titles and tiles. It implements many view callbacks, so each setter here only fills or hides its
 * own part of the layout.
 */
class SuperTestFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks, CourseActionListener,
    FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener, LiveClassListener,
    FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView,
    TestPassSubscriptionView, FolderFilterListener, LiveVideosView, FolderClickListener, TestTitleNavView,
    BillingView, TestSeriesSelectView, TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {
    /**
     * Read once when the fragment is created, so a config change takes effect only for a new
     * fragment instance.
     */
    private var cardTypeSlider: Boolean = AppConfig.isCardTypeSlider()
    private var sliderDelay: Int = AppConfig.getSliderDelay()
    private lateinit var activity: Activity
    private lateinit var binding: DashboardBinding2
    private lateinit var courseViewModel: CourseViewModel
    private var liveClassesViewModel: NavigationLiveClassViewModel? = null
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private var loader: ProgressLoader? = null
    private var isLoading = false
    private var startIndex = 0
    lateinit var seeMoreEmbeds: TextView
    lateinit var embedsRecycler: RecyclerView
    lateinit var liveClassAdapter: LiveClassAdapter2
    private lateinit var quizListAdapter: QuizListAdapter
    private var tilesModel: TilesModel? = null

    /**
     * When isClick is true the row uses HorizontalCourseAdapter, otherwise FolderCourseAdapter. A
     * null or empty list hides the whole row instead of leaving an empty strip. The which argument
     * is not read here.
     */
    override fun setFolderFilterThreeCourses(courses: List<CourseModel?>?, which: Int, isClick: Boolean) {
        if (isClick) {
            if (!AppUtils.isNullOrEmpty(courses)) {
                binding.folderFilterThreeLayout.isVisible = true
                // A new adapter and layout manager are made on every call, so the row's scroll
                // position resets each time data arrives.
                val adapter = HorizontalCourseAdapter(this)
                binding.folderFilterThreeRecycler.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                binding.folderFilterThreeRecycler.adapter = adapter
                // The list is copied with toMutableList, so later changes to the caller's list do
                // not reach the adapter.
                adapter.courseList = courses!!.toMutableList()
                adapter.notifyDataSetChanged()
            } else {
                binding.folderFilterThreeLayout.isVisible = false
            }
        } else {
            if (!AppUtils.isNullOrEmpty(courses)) {
                binding.folderFilterThreeLayout.isVisible = true
                val adapter = FolderCourseAdapter(this, false, true, this)
                binding.folderFilterThreeRecycler.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                binding.folderFilterThreeRecycler.adapter = adapter
                adapter.setCourseList(courses!!)
            } else {
                binding.folderFilterThreeLayout.isVisible = false
            }
        }
    }

    /**
     * Same rules as setFolderFilterThreeCourses, applied to the second filter row.
     */
    override fun setFolderFilterTwoCourses(courses: List<CourseModel?>?, which: Int, isClick: Boolean) {
        if (isClick) {
            if (!AppUtils.isNullOrEmpty(courses)) {
                binding.folderFilterTwoLayout.isVisible = true
                val adapter = HorizontalCourseAdapter(this)
                binding.folderFilterTwoRecycler.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                binding.folderFilterTwoRecycler.adapter = adapter
                adapter.courseList = courses!!.toMutableList()
                adapter.notifyDataSetChanged()
            } else binding.folderFilterTwoLayout.isVisible = false
        } else {
            if (!AppUtils.isNullOrEmpty(courses)) {
                binding.folderFilterTwoLayout.isVisible = true
                val adapter = FolderCourseAdapter(this, false, true, this)
                binding.folderFilterTwoRecycler.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                binding.folderFilterTwoRecycler.adapter = adapter
                adapter.setCourseList(courses!!)
            } else binding.folderFilterTwoLayout.isVisible = false
        }
    }

    override fun setLatestQuiz(quizTitles: List<QuizTitleModel?>?) {
        // The empty state is shown only when this page brings nothing and the adapter already
        // holds no items. An empty later page keeps the earlier results on screen.
        handleLayouts(AppUtils.isNullOrEmpty(quizTitles) && quizListAdapter.items.size == 0)
        // The loading placeholder row is removed before new titles are appended, so it never ends
        // up in the middle of the list.
        if (isLoading) {
            quizListAdapter.removeLoadingItem()
            isLoading = false
        }
        // Titles are appended, not replaced, so paged results build up in the adapter.
        if (quizTitles != null) quizListAdapter.addQuizTitles(quizTitles)
    }

    override fun setLiveVideos(videos: List<NavigationLiveClassDataModel>?) {
        try {
            // Visibility depends on the view model rather than on the videos argument. If the view
            // model reports a live class while videos is null, the size lookup throws and the
            // catch block handles it.
            if (liveClassesViewModel!!.isLiveClassPresent()) {
                embedsLayout.isVisible = true
                liveClassAdapter = LiveClassAdapter2(getActivity(), videos)
                // startIndex grows by the count of each delivered batch, for example 0 then 10
                // after a batch of ten.
                startIndex += videos!!.size
                val recycler = embedsRecycler
                recycler.layoutManager = LinearLayoutManager(
                    activity, LinearLayoutManager.HORIZONTAL, false
                )
                embedsRecycler.adapter = liveClassAdapter
                liveClassAdapter.notifyDataSetChanged()
            } else embedsLayout.isVisible = false
        } catch (e: Exception) {
            e.message
            nb.a_2.b()
            e.printStackTrace()
        }
    }

    fun setLoader(loader: ProgressLoader?) {
        this.loader = loader
    }

    override fun setMyTest() {
        testSeriesViewModel.setMyTestSeries(true)
    }

    /**
     * Same paging rules as setLatestQuiz.
     */
    override fun setQuizTitles(quizTitles: List<QuizTitleModel?>?) {
        handleLayouts(AppUtils.isNullOrEmpty(quizTitles) && quizListAdapter.items.size == 0)
        if (isLoading) {
            quizListAdapter.removeLoadingItem()
            isLoading = false
        }
        if (quizTitles != null) quizListAdapter.addQuizTitles(quizTitles)
    }

    override fun setSelectedCourse(course: CourseModel?) {
        courseViewModel.setSelectedCourse(course)
    }

    override fun setSelectedTestSeries(testSeries: QuizTestSeriesDataModel?) {
    }

    override fun setSlider() {
        val sliderModels = dashboardViewModel.getSliderData()
        // Exactly one slider widget is visible, chosen by the config flag, even when there is no
        // slider data.
        binding.imageSlider.isVisible = !cardTypeSlider
        (binding.cardSlider.sliderLayout as RelativeLayout).isVisible = cardTypeSlider

        if (!AppUtils.isNullOrEmpty(sliderModels)) {
            if (cardTypeSlider) {
                // On tablets the card slider height is set to 30% of the screen, for example 2000
                // px screen height gives 600 px.
                if (AppUtils.isTablet(context)) {
                    (binding.cardSlider.sliderLayout as RelativeLayout).layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (AppUtils.getScreenHeight() * 0.3).toInt()
                    )
                }
                (binding.cardSlider.sliderPager as CardSliderViewPager).adapter = CardSliderAdapter(sliderModels!!)
            } else {
                binding.imageSlider.setSliderAdapter(SliderImageAdapter(activity, sliderModels, false))
                binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                // Auto-cycle direction is passed as a raw library constant. Scroll time comes from
                // the configured delay, in seconds.
                binding.imageSlider.setAutoCycleDirection(2)
                binding.imageSlider.setIndicatorSelectedColor(Color.WHITE)
                binding.imageSlider.setIndicatorUnselectedColor(Color.GRAY)
                binding.imageSlider.scrollTimeInSec = sliderDelay
                binding.imageSlider.startAutoCycle()
            }
        }
    }

    override fun setTestPassSubscriptions(model: TestPassSubscriptionDataModel?) {
        if (model != null) {
            // The whole subscription model is stored as JSON, so it can be read back without
            // another request.
            sharedPreferences.edit {
                putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(model))
            }

            // The paid flag is stored only as true here. An unpaid response leaves any earlier
            // stored value unchanged.
            if (model.is_paid() == 1) {
                sharedPreferences.edit {
                    putBoolean("TESTPASS_SUBSCRIPTION", true)
                }

                // Tiles are rebuilt from the cached TILES_CONFIG. If no config has been cached,
                // config!! throws.
                val config = Gson().fromJson(
                    tilesSharedPreferences.getString("TILES_CONFIG", null),
                    TilesModel::class.java
                )
                setTiles(config!!)
            } else {
                val model = tilesModel
                if (model != null) {
                    // This cast assumes getTiles returns a mutable list, and removeIf changes the
                    // cached tilesModel in place. TEST_PASS tiles then stay removed for every
                    // later call.
                    val tiles = model.getTiles() as MutableList<Tile>
                    tiles.removeIf { tile -> tile.type == "TEST_PASS" }
                }
                // This needs tilesModel to be set already, otherwise it throws.
                setTiles(tilesModel!!)
            }
        }
    }
}
