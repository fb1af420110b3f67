package com.tornevo.core.fragment

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevo.core.adapter.ChannelPickerAdapter
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizListAdapter
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.TileClickListener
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
import app.binding.HomeBinding2
import app.config.AppConfig
import listeners.CategoryDialogView
import listeners.CounsellingView
import listeners.CouponView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.BillingView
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

class NewUIHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks, CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener, LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView, TestPassSubscriptionView, FolderFilterListener, LiveVideosView, FolderClickListener, TestTitleNavView, BillingView, TestSeriesSelectView, TestSeriesSubjectView, QuizTitleView,
    QuizTitleClickListener {
    lateinit var liveClassAdapter: LiveClassAdapter2
    private lateinit var activity: Activity
    lateinit var seeMoreEmbeds: TextView
    private lateinit var binding: HomeBinding2
    private lateinit var courseViewModel: CourseViewModel
    private var liveClassesViewModel: NavigationLiveClassViewModel? = null
    private var startIndex = 0
    private var tilesModel: TilesModel? = null
    lateinit var embedsRecycler: androidx.recyclerview.widget.RecyclerView
    private var cardTypeSlider = AppConfig.isCardTypeSlider()
    private var sliderDelay = AppConfig.getSliderDelay()
    var loader: ProgressLoader? = null
    private lateinit var quizListAdapter: QuizListAdapter
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private var isLoading = false
    /**
     * "Two" courses fill recentLayout. Carousels use ChannelPickerAdapter and other lists use
     * FolderCourseAdapter. Each call makes a new adapter, so the list shows only this call's
     * items, and ttlCount is not read.
     */
    override fun setFolderFilterTwoCourses(list: List<CourseModel?>?, ttlCount: Int, isCarousels: Boolean) {
        if (isCarousels) {
            if (AppUtils.isEmptyList(list)) {
                binding.recentLayout.visibility = View.GONE
            } else {
                binding.recentLayout.visibility = View.VISIBLE
                val channelListAdapter = ChannelPickerAdapter(this)
                val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recentList.layoutManager = lm
                binding.recentList.adapter = channelListAdapter
                // An empty or null list already returned through the GONE branch, so the forced
                // non-null here holds.
                channelListAdapter.items = list!!.toMutableList()
                channelListAdapter.notifyDataSetChanged()
            }
        } else {
            if (AppUtils.isEmptyList(list)) {
                binding.recentLayout.visibility = View.GONE
            } else {
                binding.recentLayout.visibility = View.VISIBLE
                val courseAdapter =
                    FolderCourseAdapter(this, false, isDashboard = true, this)
                val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recentList.layoutManager = lm
                binding.recentList.adapter = courseAdapter
                courseAdapter.updateList(list!!)
            }
        }
    }

    /**
     * This mirrors setFolderFilterTwoCourses but targets sectionLayout and sectionList.
     */
    override fun setFolderFilterThreeCourses(list: List<CourseModel?>?, ttlCount: Int, isCarousels: Boolean) {
        if (isCarousels) {
            if (AppUtils.isEmptyList(list)) {
                binding.sectionLayout.visibility = View.GONE
            } else {
                binding.sectionLayout.visibility = View.VISIBLE
                val channelListAdapter = ChannelPickerAdapter(this)
                val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.sectionList.layoutManager = lm
                binding.sectionList.adapter = channelListAdapter
                channelListAdapter.items = list!!.toMutableList()
                channelListAdapter.notifyDataSetChanged()
            }
        } else {
            if (AppUtils.isEmptyList(list)) {
                binding.sectionLayout.visibility = View.GONE
            } else {
                binding.sectionLayout.visibility = View.VISIBLE
                val courseAdapter =
                    FolderCourseAdapter(this, false, isDashboard = true, this)
                val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.sectionList.layoutManager = lm
                binding.sectionList.adapter = courseAdapter
                courseAdapter.updateList(list!!)
            }
        }
    }

    override fun setQuizTitles(list: List<QuizTitleModel?>?) {
        // The empty-state layout is shown only when this page is empty and the adapter holds
        // nothing yet. An empty later page keeps the items already shown.
        handleLayouts(AppUtils.isEmptyList(list) && quizListAdapter.items.size == 0)
        // The loading row is taken out before the new items are appended, so it never stays
        // between the old and new results.
        if (isLoading) {
            quizListAdapter.removeLoading()
            this.isLoading = false
        }
        // A null page adds nothing, but it still clears the loading state above.
        if (list != null) {
            quizListAdapter.addItems(list)
        }
    }

    override fun setLatestQuiz(list: List<QuizTitleModel?>?) {
        // This follows the same paging rules as setQuizTitles: it checks for an empty state,
        // removes the loading row, and then appends.
        handleLayouts(AppUtils.isEmptyList(list) && quizListAdapter.items.size == 0)
        if (isLoading) {
            quizListAdapter.removeLoading()
            this.isLoading = false
        }
        if (list != null) {
            quizListAdapter.addItems(list)
        }
    }

    /**
     * Picking a test series needs no handling on this screen.
     */
    override fun setSelectedTestSeries(model: QuizTestSeriesDataModel?) {}
    override fun setTestPassSubscriptions(model: TestPassSubscriptionDataModel?) {
        if (model != null) {
            // The whole subscription model is cached as JSON whether or not it is paid. Only the
            // paid case also sets the TESTPASS_SUBSCRIPTION flag. Nothing here resets that flag to
            // false.
            sharedPreferences.edit().putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(model)).apply()
            if (model.is_paid == 1) {
                sharedPreferences.edit().putBoolean("TESTPASS_SUBSCRIPTION", true).apply()
                val tilesModel: TilesModel? =
                    Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
                // Both branches assume a saved "TILES_CONFIG" is present, because the parsed model
                // is forced non-null before it is handed to setTiles.
                setTiles(tilesModel!!)
            } else {
                // Non-paid users lose the "Test Passes" tile by changing the tiles list in place.
                // The cast only works if the deserialized list is mutable, and the change stays in
                // the cached tilesModel field, so the tile does not come back until that field is
                // replaced.
                tilesModel?.let {
                    (it.tiles as MutableList<Tile>).removeIf { tile -> tile.title == "Test Passes" }
                }
                // This uses the tilesModel field, not a fresh read from preferences. If the field
                // was never set, this throws before setTiles runs.
                setTiles(tilesModel!!)
            }
        }
    }

    /**
     * The chosen course is passed to the shared CourseViewModel so other screens can read it.
     */
    override fun setSelectedCourse(model: CourseModel?) {
        courseViewModel.setSelectedCourse(model)
    }

    override fun setSlider() {
        val sliderModelList = dashboardViewModel.sliderData
        // Card sliders and image sliders are exclusive. Visibility is always set, even when there
        // is no slider data, so the unused one stays hidden.
        if (cardTypeSlider) {
            binding.sliderView.visibility = View.GONE
        } else {
            binding.sliderView.visibility = View.VISIBLE
        }
        if (cardTypeSlider) {
            (binding.navBinding.cardSliderLayout as RelativeLayout).visibility = View.VISIBLE
        } else {
            (binding.navBinding.cardSliderLayout as RelativeLayout).visibility = View.GONE
        }
        if (!AppUtils.isEmptyList(sliderModelList)) {
            if (cardTypeSlider) {
                // On tablets the card slider height is fixed to 30% of the screen width. For a
                // 1200 px wide screen that gives 360 px, and the slider spans the full width.
                if (AppUtils.isTablet(context)) {
                    val width: Int = (AppUtils.getScreenWidth() * 0.3).toInt()
                    val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width)
                    (binding.navBinding.cardSliderLayout as RelativeLayout).layoutParams = param
                }
                val cardSliderAdapter = CardSliderAdapter(sliderModelList!!)
                (binding.navBinding.cardSliderPager as CardSliderViewPager).setAdapter(cardSliderAdapter)
            } else {
                val sliderAdapter = SliderImageAdapter(
                    activity, sliderModelList, false
                )
                binding.sliderView.setSliderAdapter(sliderAdapter)
                binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                binding.sliderView.autoCycleDirection = 2
                binding.sliderView.setIndicatorSelectedColor(Color.WHITE)
                binding.sliderView.setIndicatorUnselectedColor(Color.GRAY)
                // sliderDelay comes from AppConfig and sets the seconds between automatic page
                // changes. It is applied before startAutoCycle.
                binding.sliderView.scrollTimeInSec = sliderDelay
                binding.sliderView.startAutoCycle()
            }
        }
    }

    /**
     * The list is shown only while the view model reports a live class. Otherwise the embeds
     * section is hidden and the list is ignored.
     */
    override fun setLiveVideos(doubtVideosList: List<NavigationLiveClassDataModel?>?) {
        try {
            if (liveClassesViewModel!!.isLiveClassPresent) {
                embedsLayout.visibility = View.VISIBLE
                // Each call replaces the adapter, so the list shows only this batch. startIndex
                // keeps adding up sizes across calls.
                liveClassAdapter = LiveClassAdapter2(getActivity(), doubtVideosList)
                // A null list throws here and falls into the catch below, which logs the error and
                // leaves the view as it was.
                val size: Int = doubtVideosList!!.size
                startIndex += size
                embedsRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                embedsRecycler.adapter = liveClassAdapter
                liveClassAdapter.notifyDataSetChanged()
            } else {
                embedsLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.message
            ErrorLogger.logError()
            e.printStackTrace()
        }
    }

    override fun setMyTest() {
        testSeriesViewModel.setMyTestSeries(true)
    }
}
