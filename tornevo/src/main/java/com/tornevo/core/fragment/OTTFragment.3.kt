package com.tornevo.core.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevo.core.R
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.TestimonialActivity
import com.tornevo.core.activity.YoutubeMembershipActivity
import com.tornevo.core.adapter.ContentItemListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.CourseItemListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.AllRecordModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.binding.DashboardBinding
import app.config.AppConfig
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.CourseContentsView
import listeners.CourseView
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

class OTTFragment : CustomFragment(), CategoryDialogView,
        SliderView3,
        CourseCallbacks,
        CourseActionListener, FeaturedFolderView,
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
        CourseItemListener, VideoDetailsView, VideoPositionView, QuickLinkClickListener, LoadingListView,
        ContentItemListener, YoutubeAccountView, LiveVideosView {
    lateinit var binding: DashboardBinding
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var settingViewModel: SettingViewModel
    private var currentFolderId: String? = null
    private var courseId: String? = null
    private lateinit var activity: Activity
    private lateinit var tileItems: ArrayList<GridModel>
    private var tilesModel: TilesModel? = null

    private val featuredFolderCoursesInHome: Boolean = AppConfig.isFeaturedFolderCoursesInHome()

    private val featuredNormalCoursesInHome: Boolean = AppConfig.isFeaturedNormalCoursesInHome()

    private val mainFeaturedFolderCoursesInHome: Boolean = AppConfig.isMainFeaturedFolderCoursesInHome()

    /**
     * Builds the two-tab pager (bonus contents, free episodes). Returns early when the fragment is
     * detached, since requireActivity() and binding access would fail then.
     */
    private fun bonusAndFreeEpisode() {
        if(!isAdded)
            return

        val activity: FragmentActivity = requireActivity()
        val fragment = BonusContentsFragment()
        val bundle = Bundle()
        bundle.putBoolean("isFolderCourse", true)
        fragment.arguments = bundle
        // Child fragments can move the pager themselves by reporting a target position through
        // this callback.
        fragment.setApiCallback { currentPosition ->
            binding.viewPager.currentItem = currentPosition
        }

        val categoryDescriptionFragment = FreeEpisodesFragment()
        val categoryDescriptionBundle = Bundle()
        categoryDescriptionBundle.putString("title", "")
        categoryDescriptionFragment.arguments = categoryDescriptionBundle
        categoryDescriptionFragment.setApiCallback { currentPosition ->
            binding.viewPager.currentItem = currentPosition
        }
        val list = listOf<CustomFragment>(fragment, categoryDescriptionFragment)
        val viewPagerAdapter = ViewPagerAdapter(activity, list)
        binding.viewPager.adapter = viewPagerAdapter
        val tabLayout: TabLayout = binding.tabLayout
        // The mediator builds each tab's custom view, so titles and highlight state are set here
        // for the initial pass; tab 0 starts highlighted and every other tab starts dimmed.
        val tabLayoutMediator = TabLayoutMediator(
            tabLayout,
            binding.viewPager,
            true,
        ) { tab: TabLayout.Tab, i: Int ->
            val customTabView = LayoutInflater.from(activity).inflate(R.layout.tab_layout_item_ott, null)
            val tabTitle = customTabView.findViewById<TextView>(R.id.tabTitle)
            tabTitle.text = when (i) {
                // Only positions 0 and 1 exist because the adapter list holds exactly two
                // fragments; any other index would get an empty title.
                0 -> context.resources.getString(R.string.subTopics)
                1 -> context.resources.getString(R.string.free_episode)
                else -> ""
            }
            tab.customView = customTabView
            if (i == 0) {
                customTabView.findViewById<ImageView>(R.id.imageView29).visibility = View.VISIBLE
                tabTitle.setTextColor(
                    resources.getColor(
                        R.color.black,
                        null
                    )
                ) // Highlighted color
            } else {
                customTabView.findViewById<ImageView>(R.id.imageView29).visibility = View.GONE
                tabTitle.setTextColor(
                    resources.getColor(
                        R.color.line3,
                        null
                    )
                ) // Default color
            }
        }
        tabLayoutMediator.attach()
        // Re-applies the highlight to tab 0 after attach, in case the mediator's populate pass
        // left the selected tab in the default style.
        val customTabView = tabLayout.getTabAt(0)
            ?.customView
        customTabView?.findViewById<ImageView>(R.id.imageView29)?.visibility = View.VISIBLE
        customTabView?.findViewById<TextView>(R.id.tabTitle)
            ?.setTextColor(resources.getColor(R.color.black, null)) // Highlighted color

        // Keeps the indicator image and text color in step with selection. The non-null assertions
        // rely on every tab having been given a custom view by the mediator above.
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val customTabView = tab.customView!!
                customTabView.findViewById<ImageView>(R.id.imageView29).visibility = View.VISIBLE
                customTabView.findViewById<TextView>(R.id.tabTitle)
                    .setTextColor(resources.getColor(R.color.black, null)) // Highlighted color
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val customTabView = tab.customView!!
                customTabView.findViewById<ImageView>(R.id.imageView29).visibility = View.GONE
                customTabView.findViewById<TextView>(R.id.tabTitle)
                    .setTextColor(resources.getColor(R.color.line3, null)) // Default color
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

    }

    /**
     * Returns a deep link for the Facebook app when it is installed, choosing the link form by the
     * installed app's version code; without the app it falls back to the plain web URL.
     */
    private fun getFacebookPageURL(context: Context): String {
        val packageManager = context.packageManager
        try {
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            // Version codes at or above this threshold get the facewebmodal form wrapping the full
            // page URL; older installs get the page-id form.
            return if (versionCode >= 3002850) {
                "fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL
            } else {
                "fb://page/" + MainActivity.FACEBOOK_PAGE_ID
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return MainActivity.FACEBOOK_URL
        }
    }

    /**
     * Index -1 and a null last argument are passed as they stand; courseId and currentFolderId may
     * still be null here.
     */
    private fun getFolderContents() {
        folderCourseViewModel.getFolderCoursesContentsV2onOTT(this, -1, courseId, currentFolderId, null)
    }

    private fun hasTestPassTile(tiles: List<Tile>): Boolean {
        for (tile in tiles) {
            if (tile.type == "TEST_PASS") {
                return true
            }
        }
        return false
    }

    /**
     * Both adapters are created even though only one is attached, so either field can be used
     * later without an initialization check.
     */
    private fun initFolderCourses() {
        folderNewCourseAdapter = FolderNewCourseAdapter(activity, this, true,this, this)
        folderCourseAdapter = FolderCourseAdapter(this, true, false, this)

        if(AppConfig.isNewUiInFolderCourses()) {
            binding.sectionList.layoutManager = LinearLayoutManager(requireContext())
            binding.sectionList.adapter = folderNewCourseAdapter
        } else {
            binding.sectionList.layoutManager = LinearLayoutManager(requireContext())
            binding.sectionList.adapter = folderCourseAdapter
        }
    }

    /**
     * Server tiles are used only when the stored config parses, is active (isActive == 1) and has
     * at least one tile. A missing key gives a null JSON string, which Gson turns into a null
     * model, so this falls back to the built-in tiles.
     */
    private fun initTiles() {
        tilesModel = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
        if (tilesModel != null && tilesModel?.isActive == 1 && !AppUtils.isNullOrEmpty(tilesModel?.tiles)) {
            setTiles(tilesModel!!)
        } else {
            setGradleTiles()
        }
    }

    /**
     * The column count (3) must match in the layout manager and the spacing decoration, or the
     * gaps are computed for the wrong column width. The current tile list is also stored under
     * HOME_TILES before the adapter shows it.
     */
    private fun initTilesAdapter() {
        binding.gridList.layoutManager = GridLayoutManager(context, 3)
        // Adding a decoration on each call stacks spacing, so this is meant to run once per view.
        binding.gridList.addItemDecoration(GridSpacingItemDecoration(3, DeviceUtils.getSpacingPx(context, 0)))
        binding.gridList.setHasFixedSize(true)
        sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(tileItems)).apply()
        binding.gridList.adapter = HomeTilesAdapter(context, tileItems, this)
    }

    /**
     * Marks each record as played ("1") or not ("0") by checking whether its id is a key in the
     * FOLDER_PLAYED_VIDEO map. The records are changed in place and nothing is returned.
     */
    private fun isVideoPresent(allRecords: List<AllRecordModel>) {
        val gson = Gson()
        if (!isAdded)
            return

        val sharedPreferences = AppUtils.getPreferences(requireActivity())
        if(sharedPreferences!=null){
            val response = sharedPreferences.getString("FOLDER_PLAYED_VIDEO", "")
            // An empty stored string parses to null, so hashMap is null-checked before use; in
            // that case every record is marked "0".
            val hashMap= gson.fromJson<HashMap<String?,String?>?>(response, object : TypeToken<HashMap<String?, String?>?>() {}.type)
            for (allRecords in allRecords) {
                if (hashMap!=null && hashMap.containsKey(allRecords.id)) {
                    allRecords.is_played ="1"
                } else {
                    allRecords.is_played="0"
                }
            }
        }else{
            Toast.makeText(requireActivity(),"local data is null",Toast.LENGTH_SHORT).show()
        }
    }

    fun onCourseCoverClick() {
        showDetails()
    }

    // Shows cached featured courses first, then requests fresh ones
    private fun loadFeaturedCourses() {
        if (mainFeaturedFolderCoursesInHome && featuredFolderCoursesInHome) {
            if (!AppUtils.isNullOrEmpty(folderCourseViewModel.featuredFolderCourses)) {
                setFeaturedFolderCourses(folderCourseViewModel.featuredFolderCourses)
            }
            folderCourseViewModel.getFeaturedFolderCourses(this)
        }
        if (featuredNormalCoursesInHome) {
            if (!AppUtils.isNullOrEmpty(courseViewModel.featuredNormalCourses)) {
                val featuredNormalCourses: List<CourseModel> = courseViewModel.featuredNormalCourses
                setFeaturedNormalCourses(featuredNormalCourses)
            }
            courseViewModel.getFeaturedNormalCourses(this)
        }
    }

    // Switches between English and Hindi and restarts the activity
    private fun onLanguageToggleClick(view: View) {
        if ("en" == settingViewModel.language) {
            settingViewModel.language = "hi"
        } else if ("hi" == settingViewModel.language) {
            settingViewModel.language = "en"
        }
        // The intent is read before finish() so the same activity is relaunched with its original
        // extras.
        val intent = (context as Activity).intent
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    /**
     * The filter is saved to preferences before launch because FolderCoursesActivity receives only
     * the title through the intent.
     */
    private fun onFirstSectionTitleClick(view: View) {
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", AppConfig.getFirstSectionCourseFilter()).apply()
        val intent = Intent(context, FolderCoursesActivity::class.java)
        intent.putExtra("title", AppUtils.formatTitle(binding.firstSectionTitle.text.toString()))
        startActivity(intent)
    }

    private fun onSecondSectionTitleClick(view: View) {
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", AppConfig.getSecondSectionCourseFilter()).apply()
        val intent = Intent(context, FolderCoursesActivity::class.java)
        intent.putExtra("title", AppUtils.formatTitle(binding.secondSectionTitle.text.toString()))
        startActivity(intent)
    }

    // Opens the configured activity by its class name
    private fun onViewAllCoursesClick(view: View) {
        // The filter is written only when the configured class name contains "Folder", matching
        // the folder-course screens that read it.
        if (AppConfig.getViewAllActivityName().contains("Folder")) {
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", AppConfig.getViewAllCourseFilter()).apply()
        }
        // Class.forName throws ClassNotFoundException if the configured name has no class in this
        // package.
        val intent = Intent(requireContext(), Class.forName("com.tornevo.core.activity." + AppConfig.getViewAllActivityName()))
        intent.putExtra("title", AppUtils.getStringResource(2132018542))
        startActivity(intent)
    }

    private fun refreshFolderCourses() {
        folderCourseViewModel.getFolderCoursesContent(this, 0)
    }

    private fun onYoutubeMembershipClick(view: View) {
        startActivity(Intent(activity, YoutubeMembershipActivity::class.java))
    }

    private fun onTestimonialsClick(view: View) {
        startActivity(Intent(context, TestimonialActivity::class.java))
    }

    /**
     * Forwards the click to the included container so both views run the same handler.
     */
    private fun onIncludeLayoutClick(view: View) {
        (binding.includeLayout.container as LinearLayout).callOnClick()
    }

    // Shows the guide once the content scrolls near the top of the screen
    private fun onHomeScrollChanged(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val rect = Rect()
        binding.scrollView.getChildAt(0).getGlobalVisibleRect(rect)
        if (rect.top <= 1300 && !sharedPreferences.getBoolean("GUIDE_SHOWN", false)) {
            showGuide()
        }
    }

}
