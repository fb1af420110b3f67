package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.config.AppConfig
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.HomeQuickLinkAdapter
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.utils.ProgressLoader
import storage.IncludedLayoutBinding
import listeners.BillingView
import listeners.BrokerView
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestPassSubscriptionView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView

class MainHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks, CourseActionListener,
    FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener, LiveClassListener,
    FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView,
    TestPassSubscriptionView, FolderFilterListener, LiveVideosView, TestSeriesSelectView, FolderClickListener, TestTitleNavView,
    TestSeriesSubjectView, BillingView, QuickLinkClickListener, LoadingListView {

    private var cardTypeSlider = AppConfig.CARD_TYPE_SLIDER
    private var showTestimonials = AppConfig.SHOW_TESTIMONIAL
    private var helplineInHome = AppConfig.IS_HELPLINE_IN_HOME
    private var hideSlider = AppConfig.HIDE_SLIDER
    private var infoInHome = AppConfig.INFO_IN_HOME
    private var poweredByAppx = AppConfig.SHOW_POWERED_BY_APPX
    private var showSocialsInHome = AppConfig.SHOW_SOCIALS_IN_HOME
    private var sliderDelay = AppConfig.SLIDER_DELAY
    private var testimonialDisplay = AppConfig.TESTIMONIAL_DISPLAY
    private var showNewTestimonialUi = AppConfig.SHOW_NEW_TESTIMONIAL_UI
    private var appCategoryInHome = AppConfig.APP_CATEGORY_IN_HOME
    private var featuredFolderCoursesInHome = AppConfig.FEATURED_FOLDER_COURSES_IN_HOME
    private var showEmbedInHome = AppConfig.SHOW_HOME_EMBED_LINKS
    private var featuredNormalCoursesInHome = AppConfig.FEATURED_NORMAL_COURSES_IN_HOME
    private var showUnPurchasedCourses = AppConfig.SHOW_UNPURCHASED_COURSES

    /**
     * Must be assigned before hideDialog runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity

    /**
     * Starts true and is forced back to true in checkModel. Unlike the fields around it, it is not
     * read from AppConfig.
     */
    private var mainFeaturedFolderCoursesInHome = true

    lateinit var homeQuickLinkAdapter: HomeQuickLinkAdapter
    lateinit var embedsRecycler: RecyclerView
    lateinit var embedsLayout: LinearLayout
    lateinit var seeMoreEmbeds: TextView
    lateinit var folderFilterFourLayout: LinearLayout
    lateinit var folderFilterFourRecycler: RecyclerView
    lateinit var folderFilterFourTitle: TextView
    lateinit var seeAllFolderFilterFour: TextView
    lateinit var liveClassAdapter: LiveClassAdapter2

    private var horizontalFeaturedFolderCourseOldUi = AppConfig.HORIZONTAL_FEATURED_FOLDER_COURSES_OLD_UI

    private var horizontalFolderFilterOneUi = AppConfig.HORIZONTAL_FOLDER_FILTER_ONE_UI

    private var categorizedFolderUi = AppConfig.CATEGORISED_FOLDER_UI

    private var folderCoursesFilterEightKey = AppConfig.FOLDER_COURSES_FILTER_EIGHT_KEY

    private var folderCoursesFilterFiveKey = AppConfig.FOLDER_COURSES_FILTER_FIVE_KEY

    private var folderCoursesFilterFolderEightKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_EIGHT_KEY
    private var folderCoursesFilterFolderFiveKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_FIVE_KEY
    private var folderCoursesFilterFolderFourKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_FOUR_KEY
    private var folderCoursesFilterFolderOneKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_ONE_KEY
    private var folderCoursesFilterFolderSevenKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_SEVEN_KEY
    private var folderCoursesFilterFolderSixKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_SIX_KEY
    private var folderCoursesFilterFolderThreeKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_THREE_KEY
    private var folderCoursesFilterFolderTwoKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_TWO_KEY

    private var folderCoursesFilterFourKey = AppConfig.FOLDER_COURSES_FILTER_FOUR_KEY

    private var folderCoursesFilterOneKey = AppConfig.FOLDER_COURSES_FILTER_ONE_KEY

    private var folderCoursesFilterSevenKey = AppConfig.FOLDER_COURSES_FILTER_SEVEN_KEY

    private var folderCoursesFilterSixKey = AppConfig.FOLDER_COURSES_FILTER_SIX_KEY

    private var folderCoursesFilterThreeKey = AppConfig.FOLDER_COURSES_FILTER_THREE_KEY

    private var folderCoursesFilterTwoKey = AppConfig.FOLDER_COURSES_FILTER_TWO_KEY

    private var folderFilterOneInHome = AppConfig.FOLDER_FILTER_ONE_IN_HOME

    private var folderFilterThreeInHome = AppConfig.FOLDER_FILTER_THREE_IN_HOME

    private var folderFilterFourInHome = AppConfig.FOLDER_FILTER_FOUR_IN_HOME

    private var folderFilterTwoInHome = AppConfig.FOLDER_FILTER_TWO_IN_HOME

    private var mainTileFilterKey = AppConfig.MAIN_TILE_FILTER_KEY

    private var mainTileInHome = AppConfig.MAIN_TILE_IN_HOME

    private var newUiInFolderCourses = AppConfig.NEW_UI_IN_FOLDER_COURSES

    private var secondaryMainTileFilterKey = AppConfig.SECONDARY_MAIN_TILE_FILTER_KEY

    private var secondaryMainTileInHome = AppConfig.SECONDARY_MAIN_TILE_IN_HOME

    private var testPassTileAfterPurchase = AppConfig.TEST_PASS_TILE_AFTER_PURCHASE

    /**
     * Bound to the main looper, so the delayed retries in checkModel and checkModelOnResume run on
     * the UI thread. Posted callbacks keep running after the view is gone unless they are removed
     * from this handler.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Entry point for building the home screen once the dashboard configuration exists. If the
     * configuration is still null, it shows the loader and calls itself again on the main looper
     * every 1000 ms. There is no retry limit, so the polling continues until the configuration
     * appears.
     */
    fun checkModel(view: View) {
        val configurationModel = dashboardViewModel.configurationModel
        if (configurationModel == null) {
            // Configuration not loaded yet: show the loader and retry after a second
            loader?.show()
            handler.postDelayed({ checkModel(view) }, 1000L)
            return
        }
        // The fields are filled from AppConfig when the fragment is created, but those values can
        // change once the configuration arrives. Re-reading them here means loadData sees the
        // current flags and filter keys. Any new AppConfig-backed field must be added both to the
        // declarations and to this block.
        this.cardTypeSlider = AppConfig.CARD_TYPE_SLIDER
        this.showTestimonials = AppConfig.SHOW_TESTIMONIAL
        this.helplineInHome = AppConfig.IS_HELPLINE_IN_HOME
        this.hideSlider = AppConfig.HIDE_SLIDER
        this.infoInHome = AppConfig.INFO_IN_HOME
        this.poweredByAppx = AppConfig.SHOW_POWERED_BY_APPX
        this.showSocialsInHome = AppConfig.SHOW_SOCIALS_IN_HOME
        this.sliderDelay = AppConfig.SLIDER_DELAY
        this.testimonialDisplay = AppConfig.TESTIMONIAL_DISPLAY
        this.showNewTestimonialUi = AppConfig.SHOW_NEW_TESTIMONIAL_UI
        this.appCategoryInHome = AppConfig.APP_CATEGORY_IN_HOME
        this.featuredFolderCoursesInHome = AppConfig.FEATURED_FOLDER_COURSES_IN_HOME
        this.showEmbedInHome = AppConfig.SHOW_HOME_EMBED_LINKS
        this.featuredNormalCoursesInHome = AppConfig.FEATURED_NORMAL_COURSES_IN_HOME
        this.showUnPurchasedCourses = AppConfig.SHOW_UNPURCHASED_COURSES
        // This flag is reset to true on every successful check, so any change made to it since the
        // last load does not carry over into the next loadData.
        this.mainFeaturedFolderCoursesInHome = true
        this.horizontalFeaturedFolderCourseOldUi = AppConfig.HORIZONTAL_FEATURED_FOLDER_COURSES_OLD_UI
        this.horizontalFolderFilterOneUi = AppConfig.HORIZONTAL_FOLDER_FILTER_ONE_UI
        this.categorizedFolderUi = AppConfig.CATEGORISED_FOLDER_UI
        this.folderCoursesFilterEightKey = AppConfig.FOLDER_COURSES_FILTER_EIGHT_KEY
        this.folderCoursesFilterFiveKey = AppConfig.FOLDER_COURSES_FILTER_FIVE_KEY
        this.folderCoursesFilterFolderEightKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_EIGHT_KEY
        this.folderCoursesFilterFolderFiveKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_FIVE_KEY
        this.folderCoursesFilterFolderFourKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_FOUR_KEY
        this.folderCoursesFilterFolderOneKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_ONE_KEY
        this.folderCoursesFilterFolderSevenKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_SEVEN_KEY
        this.folderCoursesFilterFolderSixKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_SIX_KEY
        this.folderCoursesFilterFolderThreeKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_THREE_KEY
        this.folderCoursesFilterFolderTwoKey = AppConfig.FOLDER_COURSES_FILTER_FOLDER_TWO_KEY
        this.folderCoursesFilterFourKey = AppConfig.FOLDER_COURSES_FILTER_FOUR_KEY
        this.folderCoursesFilterOneKey = AppConfig.FOLDER_COURSES_FILTER_ONE_KEY
        this.folderCoursesFilterSevenKey = AppConfig.FOLDER_COURSES_FILTER_SEVEN_KEY
        this.folderCoursesFilterSixKey = AppConfig.FOLDER_COURSES_FILTER_SIX_KEY
        this.folderCoursesFilterThreeKey = AppConfig.FOLDER_COURSES_FILTER_THREE_KEY
        this.folderCoursesFilterTwoKey = AppConfig.FOLDER_COURSES_FILTER_TWO_KEY
        this.folderFilterOneInHome = AppConfig.FOLDER_FILTER_ONE_IN_HOME
        this.folderFilterThreeInHome = AppConfig.FOLDER_FILTER_THREE_IN_HOME
        this.folderFilterFourInHome = AppConfig.FOLDER_FILTER_FOUR_IN_HOME
        this.folderFilterTwoInHome = AppConfig.FOLDER_FILTER_TWO_IN_HOME
        this.mainTileFilterKey = AppConfig.MAIN_TILE_FILTER_KEY
        this.mainTileInHome = AppConfig.MAIN_TILE_IN_HOME
        this.newUiInFolderCourses = AppConfig.NEW_UI_IN_FOLDER_COURSES
        this.secondaryMainTileFilterKey = AppConfig.SECONDARY_MAIN_TILE_FILTER_KEY
        this.secondaryMainTileInHome = AppConfig.SECONDARY_MAIN_TILE_IN_HOME
        this.testPassTileAfterPurchase = AppConfig.TEST_PASS_TILE_AFTER_PURCHASE
        // The loader is hidden only on the path that has a configuration. Every retry shows it
        // again, so it stays visible for the whole wait.
        loader?.hide()
        loadData(configurationModel, view)
    }

    /**
     * Same wait-and-retry polling as checkModel, at a 1000 ms interval with no limit. This version
     * does not touch the loader and does not refresh the AppConfig-backed fields before calling
     * loadDataOnResume.
     */
    fun checkModelOnResume() {
        dashboardViewModel.configurationModel ?: run {
             handler.postDelayed({ checkModelOnResume() }, 1000L)
             return
        }
        loadDataOnResume()
    }

    /**
     * Nullable so the show and hide calls in checkModel do nothing until a loader is assigned.
     */
    var loader: ProgressLoader? = null

    /**
     * Removes the notification through IncludedLayoutBinding using its id, then rebuilds the
     * unpurchased-courses slider so the deleted item no longer shows.
     */
    override fun deleteItem(marketingNotification : MarketingNotification) {
        IncludedLayoutBinding(context).deleteMarketingNotification(marketingNotification.id)
        setUnPurchasedCoursesSlider()
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * Saves the folder id under "NEW_COURSE_FILTER" with apply(), which updates the in-memory
     * preferences right away. The activity launched next reads this key, so the write must happen
     * before startActivity. categorizedFolderUi decides which folder screen opens.
     */
    override fun folderOnClick(folder: CourseModel) {
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", folder.id).apply()
        if(categorizedFolderUi) {
            startActivity(Intent(context, CategorizedFolderLevelCoursesActivity::class.java))
        } else {
            startActivity(Intent(context, FolderLevelCoursesActivity::class.java))
        }
    }

    /**
     * Casts the host to MainActivity. This throws ClassCastException if the fragment is attached
     * to any other activity.
     */
    override fun hideDialog() {
        (activity as MainActivity).dismissPleaseWaitDialog()
    }

    /**
     * Throws if s is null (the !! assertion) or is not a whole number (toInt raises
     * NumberFormatException), so callers must pass a numeric string. The parsed value goes to
     * insertLead as its third argument, alongside the fixed label "View Demo" and the number 3.
     */
    override fun insertDemoLead(s : String?) {
        insertLead("View Demo", 3, s!!.toInt())
    }

}
