package com.tornevo.core.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevo.core.R
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.NavigationLiveClassActivity
import com.tornevo.core.activity.ShortsActivity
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
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.google.gson.Gson
import app.config.AppConfig
import app.binding.DashboardBinding2
import java.util.ArrayList
import listeners.CategoryDialogView
import listeners.SliderView3
import listeners.FeaturedFolderView
import listeners.CouponView
import listeners.CounsellingView
import listeners.FeedView
import listeners.FeaturedCoursesView
import listeners.CourseView
import listeners.TestimonialsView
import listeners.UserCategoryView
import listeners.FolderCoursesView
import listeners.TestPassSubscriptionView
import listeners.LiveVideosView
import listeners.TestTitleNavView
import listeners.BillingView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.QuizTitleView
import oa.g_2

class SuperTestFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks, CourseActionListener,
    FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener,
    LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView,
    CourseClickListener, UserCategoryView, FolderCoursesView, TestPassSubscriptionView,
    FolderFilterListener, LiveVideosView, FolderClickListener, TestTitleNavView, BillingView,
    TestSeriesSelectView,  TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {
    private var horizontalFeaturedFolderCourseOldUi: Boolean = AppConfig.isHorizontalFeaturedFolderCourseOldUi()
    private var newUiInFolderCourses: Boolean = AppConfig.isNewUiInFolderCourses()
    private var folderCoursesFilterOneKey: String? = AppConfig.getFolderCoursesFilterOneKey()

    private lateinit var binding : DashboardBinding2

    private lateinit var activity : Activity
    private lateinit var settingViewModel: SettingViewModel
    private lateinit var testPassViewModel: TestPassViewModel
    private lateinit var tileItems: ArrayList<GridModel>
    private var tilesModel: TilesModel?= null
    private lateinit var folderNewCourseAdapter : FolderNewCourseAdapter
    private lateinit var folderCourseAdapter : FolderCourseAdapter

    private var secondaryMainTileFilterKey: String? = AppConfig.getSecondaryMainTileFilterKey()
    private var mainTileFilterKey = AppConfig.getMainTileFilterKey()
    private var folderCoursesFilterTwoKey: String? = AppConfig.getFolderCoursesFilterTwoKey()
    private var testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase()

    private fun getFacebookPageURL(context: Context): String {
        val packageManager = context.packageManager
        try {
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            // Facebook app versions at or above this version code get the facewebmodal link, and
            // lower versions get the page ID link.
            return if (versionCode >= 3002850) {
                "fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL
            } else { // older versions of fb app
                "fb://page/" + MainActivity.FACEBOOK_PAGE_ID
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            // If the Facebook app is not installed, the plain web URL is returned so the caller
            // always gets a usable link.
            return MainActivity.FACEBOOK_URL //normal web url
        }
    }

    private fun hasTestPassTile(list: List<Tile>): Boolean {
        for (tile in list) {
            // The check matches the exact type string "TEST_PASS" and stops at the first match.
            if (tile.type == "TEST_PASS") {
                return true
            }
        }
        return false
    }

    private fun initFolderCourses() {
        this.folderNewCourseAdapter = FolderNewCourseAdapter(activity, this,true, this, this)
        this.folderCourseAdapter = FolderCourseAdapter(this, true,true, this)
        // The new folder UI always uses a vertical list, and only the old UI can switch to
        // horizontal scrolling.
        if (newUiInFolderCourses) {
            this.binding.tabList.layoutManager = LinearLayoutManager(requireContext())
            this.binding.tabList.adapter = folderNewCourseAdapter
        } else {
            if (horizontalFeaturedFolderCourseOldUi) {
                this.binding.tabList.layoutManager =  LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            } else this.binding.tabList.layoutManager = LinearLayoutManager(requireContext())
            this.binding.tabList.adapter = folderCourseAdapter
        }
    }

    private fun initTiles() {
        // Gson returns null for a null JSON string, so a missing TILES_CONFIG entry falls through
        // to setGradleTiles().
        tilesModel = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
        if (tilesModel != null) {
            // Saved tiles are used only when the model is active (isActive == 1) and holds at
            // least one tile; otherwise the built-in tiles are shown.
            if (tilesModel!!.isActive == 1 && !AppUtils.isEmptyList(tilesModel!!.tiles)) {
                if (sharedPreferences.getBoolean("TESTPASS_SUBSCRIPTION", false)) {
                    setTiles(tilesModel!!)
                } else if (testPassTileAfterPurchase) {
                    // Without an active test pass subscription, and with test pass tiles
                    // configured to appear only after purchase, every TEST_PASS tile is dropped
                    // from the saved list before it is shown.
                    tilesModel?.let { model -> (model.tiles as MutableList<Tile>).removeIf { tile: Tile -> tile.type == "TEST_PASS" } }
                    setTiles(tilesModel!!)
                } else {
                    setTiles(tilesModel!!)
                }
            } else { setGradleTiles() }
        } else { setGradleTiles() }
        // The subscription is requested only when no subscription list is cached yet and test pass
        // checks are enabled. That keeps this network call from repeating every time the tiles are
        // set up.
        if (testPassTileAfterPurchase && AppUtils.isEmptyText(sharedPreferences.getString("TESTPASS_SUBSCRIPTION_LIST",""))
            && AppConfig.isTestPassEnabled() && AppUtils.canCheckSubscription()
        ) testPassViewModel.getTestPassSubscription(this)
    }

    private fun initTilesAdapter() {
        // A three-column grid is used; the spacing decoration must use the same column count, 3.
        binding.historyList.layoutManager = GridLayoutManager(context, 3)
        binding.historyList.addItemDecoration(GridSpacingItemDecoration(3, DeviceUtils.dpToPx(context, 0)))
        binding.historyList.setHasFixedSize(true)
        // The tile list is cached as JSON under HOME_TILES before the adapter is set.
        sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(tileItems)).apply()
        binding.historyList.adapter = HomeTilesAdapter(context,tileItems,this)
    }

    companion object {

        private fun liveClassAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            val context: Context = fragment.requireContext()
            // When the navigation live class screen is enabled, it replaces the configured
            // secondary tile activity.
            if (AppConfig.isNavigationLiveClassEnabled()) {
                val intent = Intent(fragment.activity, NavigationLiveClassActivity::class.java)
                intent.putExtra("title", fragment.activity.getString(R.string.online_classes))
                fragment.startActivity(intent)
            } else {
                // The filter key is stored only when the g_2.w check on the configured activity
                // name and "Folder" passes. The opened screen reads NEW_COURSE_FILTER from shared
                // preferences.
                if (g_2.w(
                        AppConfig.getSecondaryMainTileActivity(),
                        "Folder",
                        false
                    )
                ) fragment.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER",
                    fragment.secondaryMainTileFilterKey
                ).apply()
                // Opens the activity whose class name is set in the config
                fragment.startActivity(
                    Intent(
                        context,
                        Class.forName("com.tornevo.core.activity." + AppConfig.getSecondaryMainTileActivity())
                    ).putExtra("title", AppUtils.getResourceString(R.string.live_classes))
                )
            }
        }

        private fun folderOneAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            // FolderCoursesActivity reads its filter from NEW_COURSE_FILTER, so it must be written
            // before the activity starts.
            fragment.sharedPreferences.edit().putString(
                "NEW_COURSE_FILTER",
                fragment.folderCoursesFilterOneKey
            ).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            // The title shown in FolderCoursesActivity is the heading text currently on screen,
            // formatted by AppUtils.
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.headingText.getText().toString()))
            fragment.startActivity(intent)
        }

        private fun folderTwoAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            // This is the same flow as folderOneAction, but it uses the second filter key and the
            // section title.
            fragment.sharedPreferences.edit().putString(
                "NEW_COURSE_FILTER",
                fragment.folderCoursesFilterTwoKey
            ).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.sectionTitle.getText().toString()))
            fragment.startActivity(intent)
        }

        private fun testimonialAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            fragment.startActivity(Intent(fragment.context, TestimonialActivity::class.java))
        }

        private fun blogAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            val context: Context = fragment.requireContext()
            // The blog screen takes priority over shorts, and the configured main tile activity is
            // opened only when both are disabled.
            if (AppConfig.isBlogEnabled()) {
                val intent = Intent(fragment.activity, BlogActivity::class.java)
                intent.putExtra("title", fragment.activity.getString(R.string.blog))
                fragment.startActivity(intent)
            } else if (AppConfig.isShortsEnabled()) {
                fragment.startActivity(Intent(context, ShortsActivity::class.java))
            } else {
                // The filter key is stored only when the g_2.w check on the main tile activity
                // name and "Folder" passes, as in liveClassAction.
                if (g_2.w(
                        AppConfig.getMainTileActivity(),
                        "Folder",
                        false
                    )
                ) fragment.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER",
                    fragment.mainTileFilterKey
                ).apply()
                // Opens the activity whose class name is set in the config
                fragment.startActivity(
                    Intent(
                        context,
                        Class.forName("com.tornevo.core.activity." + AppConfig.getMainTileActivity())
                    ).putExtra("title", AppUtils.getResourceString(R.string.job_blog))
                )
            }
        }

        private fun checkModelClick(
            fragment: SuperTestFragment,
            view: View
        ) {
            fragment.checkModel(view)
        }

        private fun tileClickAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            (fragment.binding.dialogBinding.actionLayout as LinearLayout).callOnClick()
        }

        // Shows the guide once the content has scrolled near the top, unless it was shown before
        private fun scrollChangeAction(
            fragment: SuperTestFragment,
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            val rect = Rect()
            fragment.binding.scrollView.getChildAt(0).getGlobalVisibleRect(rect)
            // This runs on every scroll callback. GUIDE_SHOWN is the only thing that stops
            // showGuide() from being called again while the child's top edge stays at or above
            // 1300 px in screen coordinates.
            if (rect.top <= 1300 && !fragment.sharedPreferences.getBoolean("GUIDE_SHOWN", false)) {
                fragment.showGuide()
            }
        }

        private fun checkModelOnResumeAction(fragment: SuperTestFragment) {
            fragment.checkModelOnResume()
        }

        private fun liveClassOpenAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            val intent = Intent(fragment.activity, NavigationLiveClassActivity::class.java)
            intent.putExtra("title", fragment.activity.getString(R.string.online_classes))
            fragment.startActivity(intent)
        }

        private fun toggleLanguage(
            fragment: SuperTestFragment,
            view: View
        ) {
            if ("en" == fragment.settingViewModel.language) {
                fragment.settingViewModel.language = "hi"
            } else if ("hi" == fragment.settingViewModel.language) {
                fragment.settingViewModel.language = "en"
            }
            // The activity restarts with its own launch intent so the new language setting is
            // picked up. Values other than "en" or "hi" are left unchanged, but the restart still
            // happens.
            val intent: Intent = (fragment.context as Activity?)!!.intent
            fragment.requireActivity().finish()
            fragment.requireActivity().startActivity(intent)
        }
    }
}
