package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.NavigationLiveClassActivity
import com.tornevo.core.activity.QuizTestSeriesActivity
import com.tornevo.core.activity.ShortsActivity
import com.tornevo.core.activity.SuperTestActivity
import com.tornevo.core.activity.TestimonialActivity
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.google.gson.Gson
import app.config.AppConfig
import app.binding.HomeContentBinding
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
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView
import listeners.UserCategoryView
import oa.g_2

class MainHomeFragment : CustomFragment(),
    CategoryDialogView,
    FeaturedFolderView,
    CourseCallbacks,
    QuickLinkClickListener,
    LoadingListView,
    BillingView,
    CounsellingView,
    CouponView,
    CourseActionListener,
    CourseClickListener,
    CourseView,
    FeaturedCoursesView,
    FeedView,
    FolderClickListener,
    FolderCoursesView,
    LiveVideosView,
    SliderView3,
    FolderFilterListener,
    TestSeriesSelectView,
    TestSeriesSubjectView,
    LiveClassListener,
    TestTitleNavView,
    TestPassSubscriptionView,
    TestimonialsView,
    TileClickListener,
    UserCategoryView {
    lateinit var binding: HomeContentBinding

    private lateinit var activity: Activity

    private lateinit var courseViewModel: CourseViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var settingViewModel: SettingViewModel
    private lateinit var testPassViewModel: TestPassViewModel

    private var tilesModel: TilesModel? = null
    private lateinit var tileItems: ArrayList<GridModel>
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    private var featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
    private var featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
    private var mainFeaturedFolderCoursesInHome = true
    private var horizontalFeaturedFolderCourseOldUi = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()
    private var folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()
    private var newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()

    private fun initTiles() {
        // A missing TILES_CONFIG gives null to fromJson, which yields a null model and the gradle
        // tiles.
        tilesModel = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
        if (tilesModel == null) {
            setGradleTiles()
        } else if (tilesModel!!.isActive == 1 && !AppUtils.isEmptyList(tilesModel!!.tiles)) {
            // A user with a test pass subscription keeps every tile, including TEST_PASS.
            if (this.sharedPreferences.getBoolean("TESTPASS_SUBSCRIPTION", false)) {
                setTiles(tilesModel!!)
            } else if (testPassTileAfterPurchase) {
                // The cast assumes the parsed list is mutable; removeIf then strips every
                // TEST_PASS tile before display.
                tilesModel?.let {
                    (it.tiles as MutableList<Tile>).removeIf { tile ->
                        tile.type == "TEST_PASS"
                    }
                }
                setTiles(tilesModel!!)
            } else if (tabUiAsHome && DeviceUtils.isTablet()) {
                tilesModel?.let {
                    (it.tiles as MutableList<Tile>).removeIf { tile ->
                        tile.type == "TEST_PASS"
                    }
                }
                setTiles(tilesModel!!)
            } else {
                setTiles(tilesModel!!)
            }
        } else {
            setGradleTiles()
        }
        // Fetches the subscription list only when the setting needs it, nothing is cached yet and
        // the device is online; the result is not applied to the tiles here.
        if (testPassTileAfterPurchase && AppUtils.isEmptyString(this.sharedPreferences.getString("TESTPASS_SUBSCRIPTION_LIST", "")) && AppUtils.isConnected()) {
            testPassViewModel.getTestPassSubscription(this)
        }
    }

    private fun initFolderCourses() {
        folderNewCourseAdapter = FolderNewCourseAdapter(
            activity,
            this,
            true,
            this,
            this,
        )
        folderCourseAdapter = FolderCourseAdapter(this, true, true, this)
        // The new UI always uses a vertical list with FolderNewCourseAdapter; the old UI uses
        // FolderCourseAdapter, either horizontal or vertical.
        if (newUiInFolderCourses) {
            val layoutManager = LinearLayoutManager(requireContext())
            binding.middleList.layoutManager = layoutManager
            binding.middleList.adapter = folderNewCourseAdapter
        } else {
            if (horizontalFeaturedFolderCourseOldUi) {
                val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.middleList.layoutManager = layoutManager
            } else {
                val layoutManager = LinearLayoutManager(requireContext())
                binding.middleList.layoutManager = layoutManager
            }
            binding.middleList.adapter = folderCourseAdapter
        }
    }

    /**
     * True on the first TEST_PASS tile; an empty list gives false.
     */
    private fun hasTestPassTile(tiles: List<Tile>): Boolean {
        for (tile in tiles) {
            if (tile.type == "TEST_PASS") {
                return true
            }
        }
        return false
    }

    private fun initTilesAdapter() {
        // Three columns; the decoration is given the same count so spacing matches the grid.
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.gridList.layoutManager = gridLayoutManager

        val spacing = DeviceUtils.getSpacingPx(context, 0)
        val itemDecoration = GridSpacingItemDecoration(3, spacing)
        // addItemDecoration stacks, so calling this again on the same view adds the spacing once
        // more.
        binding.gridList.addItemDecoration(itemDecoration)

        binding.gridList.setHasFixedSize(true)

        val editor = sharedPreferences.edit()
        val gson = Gson()
        // Stores the current tile list as JSON under HOME_TILES every time the adapter is built,
        // replacing the previous copy.
        editor.putString("HOME_TILES", gson.toJson(tileItems)).apply()

        val tilesAdapter = HomeTilesAdapter(context, tileItems, this)
        binding.gridList.adapter = tilesAdapter
    }

    private var mainTileFilterKey = AppConfig.getMainTileFilterKey()
    private var testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase()
    private var tabUiAsHome = AppConfig.isTabUiAsHome()

    // Opens the screen configured for the main tile.
    private fun onMainTileClick(view: View) {
        val context = requireContext()
        // Checks run in a fixed order and the first match wins, so blog beats shorts, feeds,
        // counselling, quiz series and the configured activity.
        if (AppConfig.isOpenBlogFromMainTile()) {
            val intent = Intent(activity, BlogActivity::class.java)
            intent.putExtra("title", activity.getString(2132017298))
            startActivity(intent)
            return
        }
        if (AppConfig.isOpenShortsFromMainTile()) {
            startActivity(Intent(context, ShortsActivity::class.java))
            return
        }
        // Feeds open only when the configuration is loaded and the flag is exactly "1"; an empty
        // value or any other text falls through to the next choice.
        if (AppConfig.isConfigurationLoaded()
            && !AppUtils.isEmptyString(AppConfig.getConfigurationModel().getBasic().getOPEN_FEEDS_FROM_MAIN_TILE())
            && "1" == AppConfig.getConfigurationModel().getBasic().getOPEN_FEEDS_FROM_MAIN_TILE()) {
            startActivity(Intent(context, FeedActivity::class.java))
            return
        }
        if (AppConfig.isOpenCounsellingFromMainTile()) {
            startActivity(Intent(context, CounsellingActivity::class.java))
            return
        }
        if (AppConfig.isConfigurationLoaded()
            && !AppUtils.isEmptyString(AppConfig.getConfigurationModel().getBasic().getOPEN_QUIZ_SERIES_FROM_MAIN_TILE())
            && "1" == AppConfig.getConfigurationModel().getBasic().getOPEN_QUIZ_SERIES_FROM_MAIN_TILE()) {
            startActivity(Intent(context, QuizTestSeriesActivity::class.java))
            return
        }
        // A "Folder..." target reads NEW_COURSE_FILTER on open, so the filter key has to be stored
        // before the activity is started.
        if (g_2.w(AppConfig.getMainTileActivity(), "Folder", false)) {
            // apply() writes memory at once and disk later, so the started activity already sees
            // the new key.
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", mainTileFilterKey).apply()
        }
        // Resolves the class by simple name under com.tornevo.core.activity at click time, so a
        // configured name with no matching class throws ClassNotFoundException here instead of
        // failing at build time.
        val targetClass = Class.forName("com.tornevo.core.activity." + AppConfig.getMainTileActivity())
        val intent = Intent(context, targetClass)
        intent.putExtra("title", AppUtils.getStringResource(2132017973))
        startActivity(intent)
    }

    private fun onTestimonialsClick(view: View) {
        startActivity(Intent(context, TestimonialActivity::class.java))
    }

    /**
     * Routes through the main tile's click handler so both entry points follow the same choice
     * chain.
     */
    private fun onMainTileShortcutClick(view: View) {
        (binding.mainTilesLayout.mainTile as LinearLayout).callOnClick()
    }

    private fun onTestimonialsMoreClick(view: View) {
        startActivity(Intent(context, TestimonialActivity::class.java))
    }

    // Shows the guide once the scrolled content comes near the top of the screen.
    private fun onHomeScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val rect = Rect()
        binding.scrollView.getChildAt(0).getGlobalVisibleRect(rect)
        // GUIDE_SHOWN gates repeats; if showGuide never sets it, every later scroll event past the
        // threshold calls showGuide again.
        if (rect.top <= 1300 && !sharedPreferences.getBoolean("GUIDE_SHOWN", false)) {
            showGuide()
        }
    }

    private fun onLiveClassesClick(view: View) {
        val intent = Intent(activity, NavigationLiveClassActivity::class.java)
        intent.putExtra("title", activity.getString(2132017564))
        startActivity(intent)
    }

    // Switches between English and Hindi and restarts the activity.
    private fun onLanguageToggleClick(view: View) {
        // Only "en" and "hi" swap; any other language is left as is, but the activity still
        // restarts.
        if ("en" == settingViewModel.getLanguage()) {
            settingViewModel.setLanguage("hi")
        } else if ("hi" == settingViewModel.getLanguage()) {
            settingViewModel.setLanguage("en")
        }
        // Reuses the current activity's intent so the restart opens the same screen with its
        // extras.
        val intent = (context as Activity).intent
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    // Opens the screen configured for the secondary main tile.
    private fun onSecondaryMainTileClick(view: View) {
        val context = requireContext()
        if (AppConfig.isConfigurationLoaded()
            && !AppUtils.isEmptyString(AppConfig.getConfigurationModel().getBasic().getOPEN_SUPER_TEST())
            && "1" == AppConfig.getConfigurationModel().getBasic().getOPEN_SUPER_TEST()) {
            val intent = Intent(activity, SuperTestActivity::class.java)
            intent.putExtra("title", activity.getString(2132018663))
            startActivity(intent)
            return
        }
        if (AppConfig.isConfigurationLoaded()
            && !AppUtils.isEmptyString(AppConfig.getConfigurationModel().getBasic().getOPEN_SHORTS_FROM_SECONDRY_TILE())
            && "1" == AppConfig.getConfigurationModel().getBasic().getOPEN_SHORTS_FROM_SECONDRY_TILE()) {
            startActivity(Intent(context, ShortsActivity::class.java))
            return
        }
        if (AppConfig.isConfigurationLoaded()
            && !AppUtils.isEmptyString(AppConfig.getConfigurationModel().getBasic().getOPEN_FEEDS_FROM_SECONDARY_MAIN_TILE())
            && "1" == AppConfig.getConfigurationModel().getBasic().getOPEN_FEEDS_FROM_SECONDARY_MAIN_TILE()) {
            startActivity(Intent(context, FeedActivity::class.java))
            return
        }
        if (AppConfig.isOpenLiveClassesFromSecondaryMainTile()) {
            val intent = Intent(activity, NavigationLiveClassActivity::class.java)
            intent.putExtra("title", activity.getString(2132017564))
            startActivity(intent)
            return
        }
        // Uses secondaryMainTileFilterKey rather than the main tile key, so both tiles can open
        // the same folder screen with different filters.
        if (g_2.w(AppConfig.getSecondaryMainTileActivity(), "Folder", false)) {
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", secondaryMainTileFilterKey)
                .apply()
        }
        val targetClass = Class.forName("com.tornevo.core.activity." + AppConfig.getSecondaryMainTileActivity())
        val intent = Intent(context, targetClass)
        intent.putExtra("title", AppUtils.getStringResource(2132018542))
        startActivity(intent)
    }

    // Shows cached featured courses first, then requests fresh ones.
    private fun refreshFeaturedCourses() {
        // Featured folder courses need both the fixed home switch and the config flag.
        if (mainFeaturedFolderCoursesInHome && featuredFolderCoursesInHome) {
            if (!AppUtils.isEmptyList(folderCourseViewModel.getFeaturedFolderCourses())) {
                setFeaturedFolderCourses(folderCourseViewModel.getFeaturedFolderCourses())
            }
            folderCourseViewModel.getFeaturedFolderCourses(this)
        }
        if (featuredNormalCoursesInHome) {
            if (!AppUtils.isEmptyList(courseViewModel.getFeaturedNormalCourses())) {
                val featuredNormalCourses = courseViewModel.getFeaturedNormalCourses()
                setFeaturedNormalCourses(featuredNormalCourses)
            }
            courseViewModel.getFeaturedNormalCourses(this)
        }
    }

    private var secondaryMainTileFilterKey = AppConfig.getSecondaryMainTileFilterKey()

    /**
     * Stores the fourth filter key before opening the folder screen so that screen picks it up.
     */
    private fun onFolderFilterFourClick(view: View?) {
        sharedPreferences.edit()
            .putString("NEW_COURSE_FILTER", folderCoursesFilterFourKey)
            .apply()
        val intent = Intent(context, FolderCoursesActivity::class.java)
        intent.putExtra(
            "title",
            AppUtils.formatTitle(folderFilterFourTitle.text.toString())
        )
        startActivity(intent)
    }
}
