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
import app.binding.HomeBinding2
import app.config.AppConfig
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.BookMarkTestActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.NavigationLiveClassActivity
import com.tornevo.core.activity.ShortsActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.activity.TestimonialActivity
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.google.gson.Gson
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

class NewUIHomeFragment :
    CustomFragment(),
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
    TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView, TestPassSubscriptionView,
    FolderFilterListener,
    LiveVideosView, FolderClickListener, TestTitleNavView, BillingView, TestSeriesSelectView,
    TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {
    /**
     * These flags are read once from AppConfig when the fragment is created, so later config
     * changes do not affect this instance.
     */
    private var horizontalFeaturedFolderCourseOldUi: Boolean =
        AppConfig.isHorizontalFeaturedFolderCoursesOldUi
    private var folderCoursesFilterOneKey: String = AppConfig.folderCoursesFilterOneKey
    private var folderCoursesFilterTwoKey: String = AppConfig.folderCoursesFilterTwoKey
    private var mainTileFilterKey: String = AppConfig.mainTileFilterKey
    private var newUiInFolderCourses: Boolean = AppConfig.isNewUiInFolderCourses
    private var secondaryMainTileFilterKey: String = AppConfig.secondaryMainTileFilterKey
    private var testPassTileAfterPurchase: Boolean = AppConfig.isTestPassTileAfterPurchase

    private lateinit var binding: HomeBinding2

    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter

    private lateinit var activity: Activity
    private lateinit var settingViewModel: SettingViewModel
    private lateinit var testPassViewModel: TestPassViewModel

    private lateinit var tileItems: ArrayList<GridModel>
    private var tilesModel: TilesModel? = null

    private fun getFacebookPageURL(context: Context): String {
        var FACEBOOK_URL = MainActivity.FACEBOOK_URL
        val FACEBOOK_PAGE_ID = MainActivity.FACEBOOK_PAGE_ID
        val packageManager = context.packageManager

        return try {
            val versionCode =
                packageManager.getPackageInfo("com.facebook.katana", 0).versionCode

            // Newer Facebook app builds open the page through the facewebmodal scheme with the
            // full page URL; older builds take the page id instead.
            if (versionCode >= 3002850) {
                FACEBOOK_URL = "fb://facewebmodal/f?href=$FACEBOOK_URL"
                FACEBOOK_URL
            } else {
                "fb://page/$FACEBOOK_PAGE_ID"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            FACEBOOK_URL!!
        }
    }

    private fun hasTestPassTile(tiles: List<Tile>): Boolean {
        return tiles.any { it.type == "TEST_PASS" }
    }

    private fun initFolderCourses() {
        folderNewCourseAdapter =
            FolderNewCourseAdapter(activity, this, true, this, this)
        folderCourseAdapter = FolderCourseAdapter(this, true, true, this)

        // The new folder UI takes priority; the horizontal old layout applies only when it is off.
        if (newUiInFolderCourses) {
            binding.menuList.layoutManager = LinearLayoutManager(requireContext())
            binding.menuList.adapter = folderNewCourseAdapter
        } else if (horizontalFeaturedFolderCourseOldUi) {
            binding.menuList.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.menuList.adapter = folderCourseAdapter
        } else {
            binding.menuList.layoutManager = LinearLayoutManager(requireContext())
            binding.menuList.adapter = folderCourseAdapter
        }
    }

    private fun initTiles() {
        tilesModel = Gson().fromJson(
            tilesSharedPreferences.getString("TILES_CONFIG", null),
            TilesModel::class.java
        )
        // Falls back to the built-in tiles when no config is stored, the config is inactive, or
        // its tile list is empty.
        tilesModel?.let { tilesModel ->
            if (tilesModel.isActive == 1 && !AppUtils.isListEmpty(tilesModel.tiles)) {
                // A user who already bought the test pass sees every configured tile, including
                // the test-pass one.
                if (sharedPreferences.getBoolean("TESTPASS_SUBSCRIPTION", false)) {
                    setTiles(tilesModel)
                } else {
                    if (testPassTileAfterPurchase) {
                        this.tilesModel?.let { model ->
                            (model.tiles as MutableList<Tile>).removeIf {
                                testPassTileMatches(it)
                            }
                        }
                        setTiles(this.tilesModel!!)
                    } else {
                        setTiles(tilesModel)
                    }
                }
            } else
                setGradleTiles()
        } ?: run {
            setGradleTiles()
        }
        // When the subscription list has not been cached yet, it is fetched for a logged-in user
        // so the tile rule can rely on it later.
        if (testPassTileAfterPurchase) {
            if (AppUtils.isStringEmpty(sharedPreferences.getString("TESTPASS_SUBSCRIPTION_LIST", "")) &&
                AppConfig.isTestPassEnabled && AppUtils.isLoggedIn()
            ) testPassViewModel.getTestPassSubscription(this)
        }
    }

    private fun initTilesAdapter() {
        // Three columns; the spacing decoration is given the same column count and zero spacing.
        binding.tileList.layoutManager = GridLayoutManager(context, 3)
        binding.tileList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DeviceUtils.dpToPx(this.context, 0)
            )
        )
        binding.tileList.setHasFixedSize(true)
        // The current tile list is saved as JSON each time the adapter is built, so the stored
        // copy always matches the visible grid.
        sharedPreferences.edit()
            .putString("HOME_TILES", Gson().toJson(tileItems))
            .apply()
        val adapter: HomeTilesAdapter = HomeTilesAdapter(context, tileItems, this)
        binding.tileList.adapter = adapter
    }

    companion object {
        // Static entry points used by the fragment's listeners.
        @JvmStatic
        fun resumeModelCheck(fragment: NewUIHomeFragment) {
            run { checkModelOnResumeBody(fragment) }
        }

        @JvmStatic
        fun onTileButtonClick(fragment: NewUIHomeFragment, view: View) {
            run { onTileButtonBody(fragment, view) }
        }

        private fun checkModelClick(fragment: NewUIHomeFragment, view: View) {
            run { fragment.checkModel(view) }
        }

        private fun checkModelOnResumeBody(fragment: NewUIHomeFragment) {
            run { fragment.checkModelOnResume() }
        }

        @JvmStatic
        fun onSocialContactsClick(fragment: NewUIHomeFragment, view: View) {
            run { socialContactsBody(fragment, view) }
        }

        @JvmStatic
        fun onMainTileClick(fragment: NewUIHomeFragment, view: View) {
            run { mainTileBody(fragment, view) }
        }

        @JvmStatic
        fun onFolderButtonClick(fragment: NewUIHomeFragment, view: View) {
            run { onFolderButtonBody(fragment, view) }
        }

        @JvmStatic
        fun isTestPassTile(tile: Tile): Boolean {
            return testPassTileMatches(tile)
        }

        /**
         * Tiles are matched by exact type string; hasTestPassTile uses the same test.
         */
        private fun testPassTileMatches(tile: Tile): Boolean {
            return tile.type == "TEST_PASS"
        }

        // Switches between English and Hindi, then restarts the activity.
        private fun languageToggleBody(fragment: NewUIHomeFragment, view: View) {
            // Only "en" and "hi" are toggled; any other language value is left unchanged, but the
            // activity is still restarted.
            if ("en" == fragment.settingViewModel.language) {
                fragment.settingViewModel.language = "hi"
            } else if ("hi" == fragment.settingViewModel.language) {
                fragment.settingViewModel.language = "en"
            }
            // The intent is read before finish() so the same activity can be started again and
            // pick up the new language.
            val intent = (fragment.context as Activity).intent
            fragment.requireActivity().finish()
            fragment.requireActivity().startActivity(intent)
        }

        private fun folderOneCoursesBody(fragment: NewUIHomeFragment, view: View) {
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", fragment.folderCoursesFilterOneKey).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.folderCoursesOneTitle.text.toString()))
            fragment.startActivity(intent)
        }

        private fun folderTwoCoursesBody(fragment: NewUIHomeFragment, view: View) {
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", fragment.folderCoursesFilterTwoKey).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.folderCoursesTwoTitle.text.toString()))
            fragment.startActivity(intent)
        }

        // Opens the activity configured for the secondary main tile, looked up by class name.
        private fun secondaryMainTileBody(fragment: NewUIHomeFragment, view: View) {
            val context = fragment.requireContext()
            // The live-class setting takes priority over the configured secondary activity.
            if (AppConfig.isLiveClassSecondaryTile) {
                val intent = Intent(fragment.activity, NavigationLiveClassActivity::class.java)
                intent.putExtra("title", fragment.activity.getString(2132017564))
                fragment.startActivity(intent)
                return
            }
            // Folder-type targets read their filter from shared preferences, so the key is saved
            // before the activity starts.
            if (g_2.w(AppConfig.secondaryMainTileActivity, "Folder", false)) {
                fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", fragment.secondaryMainTileFilterKey)
                    .apply()
            }
            // The class name is joined onto the activity package; a name matching no class there
            // makes Class.forName throw ClassNotFoundException.
            val activityClass = Class.forName("com.tornevo.core.activity." + AppConfig.secondaryMainTileActivity)
            val intent = Intent(context, activityClass)
            intent.putExtra("title", AppUtils.getStringResource(2132018542))
            fragment.startActivity(intent)
        }

        // Opens the activity configured for the main tile, looked up by class name.
        private fun mainTileBody(fragment: NewUIHomeFragment, view: View) {
            val context = fragment.requireContext()
            // Checks run in a fixed order: blog, then shorts, then saved tests, then the
            // configured activity; the first match wins and returns.
            if (AppConfig.isBlogMainTile) {
                val intent = Intent(fragment.activity, BlogActivity::class.java)
                intent.putExtra("title", fragment.activity.getString(2132017298))
                fragment.startActivity(intent)
                return
            }
            if (AppConfig.isShortsMainTile) {
                fragment.startActivity(Intent(context, ShortsActivity::class.java))
                return
            }
            // The saved-test target is used only once configuration has loaded and the flag is
            // exactly "1".
            if (AppConfig.isConfigurationLoaded &&
                !AppUtils.isStringEmpty(AppConfig.configurationModel.basic.getOPEN_SAVED_TEST_FROM_MAIN_TILE()) &&
                "1" == AppConfig.configurationModel.basic.getOPEN_SAVED_TEST_FROM_MAIN_TILE()
            ) {
                fragment.startActivity(Intent(context, BookMarkTestActivity::class.java))
                return
            }
            // Same as the secondary tile: the filter is stored before a Folder activity is opened.
            if (g_2.w(AppConfig.mainTileActivity, "Folder", false)) {
                fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", fragment.mainTileFilterKey).apply()
            }
            val activityClass = Class.forName("com.tornevo.core.activity." + AppConfig.mainTileActivity)
            val intent = Intent(context, activityClass)
            intent.putExtra("title", AppUtils.getStringResource(2132017973))
            fragment.startActivity(intent)
        }

        private fun testimonialsBody(fragment: NewUIHomeFragment, view: View) {
            fragment.startActivity(Intent(fragment.context, TestimonialActivity::class.java))
        }

        private fun tileShortcutBody(fragment: NewUIHomeFragment, view: View) {
            (fragment.binding.tileShortcut.container as LinearLayout).callOnClick()
        }

        private fun ebooksBody(fragment: NewUIHomeFragment, view: View) {
            // commit() writes at once, so both selections are cleared before the study-material
            // screen starts and reads them.
            fragment.sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            fragment.sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            val intent = Intent(fragment.context, StudyMaterialActivity::class.java).putExtra("isEBook", true)
            fragment.startActivity(intent.putExtra("title", AppUtils.formatTitle(fragment.binding.ebookTitle.text.toString())))
        }

        // Shows the guide once the first child's visible top reaches 1300 px, unless it was already shown.
        private fun scrollChangeBody(
            fragment: NewUIHomeFragment,
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            val rect = Rect()
            fragment.binding.scrollView.getChildAt(0).getGlobalVisibleRect(rect)
            // rect.top is the first child's top in screen pixels, so the check passes once the
            // content has scrolled high enough; the stored flag stops the guide from appearing
            // again.
            if (rect.top <= 1300 && !fragment.sharedPreferences.getBoolean("GUIDE_SHOWN", false)) {
                fragment.showGuide()
            }
        }

        private fun liveClassBody(fragment: NewUIHomeFragment, view: View) {
            val intent = Intent(fragment.activity, NavigationLiveClassActivity::class.java)
            intent.putExtra("title", fragment.activity.getString(2132017564))
            fragment.startActivity(intent)
        }
    }

}
