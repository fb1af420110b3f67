package com.tornevo.core.fragment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding
import app.config.AppConfig
import app.download.JsonHelper
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.MyCoursesActivity
import com.tornevo.core.activity.TestimonialsActivity
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseAdapterListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.CourseContentsAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.HomeQuickLinkAdapter
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.ProfileAdapterListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.YoutubeSubsciptionData
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.QuickLinkViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.tornevo.core.viewmodel.VideoRecordViewModel
import com.google.gson.Gson
import refresh.RefreshState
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
import logging.ErrorLogger
import views.ViewTextUtils

/**
 * Home screen fragment that implements every listener its view models and adapters call back into,
 * so it passes `this` to each of them.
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
    CourseAdapterListener,
    VideoDetailsView,
    VideoPositionView,
    QuickLinkClickListener,
    LoadingListView,
    ProfileAdapterListener, YoutubeAccountView, LiveVideosView {

    internal lateinit var binding: DashboardBinding
    /**
     * Settings below are read once, when the fragment is constructed. A change to the app settings
     * shows only after the fragment is recreated.
     */
    private val testimonialDisplay = App.getContext().showTestimonialsInHome()
    private val latentBonusCourseId = App.getContext().mainTileCourseId
    private val latentBonusParentId = App.getContext().mainTileParentId
    private val helplineInHome = App.getContext().isHelplineInHome
    private val infoInHome = App.getContext().infoInHome
    private val hideSlider = App.getContext().hideSliderInFolderHome()
    private lateinit var contentsAdapter: CourseContentsAdapter
    private var courseId: String? = null
    private var parentFolderId: String? = null
    private val showTestimonials: Boolean = App.getContext().showTestimonialsInHome()
    private val poweredByAppx: Boolean = App.getContext().showPoweredByAppx
    private val showUnPurchasedCourses: Boolean = App.getContext().showNewCoursesTab()
    private lateinit var quicklinksRecycler: RecyclerView
    private lateinit var quickLinkViewModel: QuickLinkViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var counsellingViewModel: CounsellingViewModel
    private lateinit var feedViewModel: FeedViewModel
    private lateinit var testPassViewModel: TestPassViewModel
    private lateinit var videoRecordViewModel: VideoRecordViewModel
    private lateinit var settingViewModel: SettingViewModel
    private val showNewTestimonialUi: Boolean = App.getContext().showNewTestimonialsUi()
    private lateinit var activity: Activity
    private var previousRefreshValue: Boolean = false
    private var liveClassesViewModel: NavigationLiveClassViewModel? = null
    private var directAccessCourse: CourseModel? = null
    private val showSocialsInHome: Boolean = App.getContext().showSocialsInHome()
    private lateinit var socialLinks: List<SocialLinksModel>
    private val showYtMembershipBadge: Boolean = App.getContext().showYtMembershipBadge()
    private val enableRecaptchaOnVideo: Boolean = App.getContext().enableRecaptchaOnVideo()


    /**
     * Runs on every return to this screen. It resets the stored course filter and pass state so
     * that flows started from here begin fresh each time.
     */
    override fun onResume() {
        super.onResume()
        if (enableRecaptchaOnVideo) {
            DeviceUtils.enableRecaptcha(requireActivity() )
        }
        // onViewCreated reads this key before the first onResume. So removing it here only affects
        // later view creations, not the one that just ran.
        ActivityUtils.removePreference(sharedPreferences, "NEW_COURSE_FILTER")
        ActivityUtils.removePreference(sharedPreferences, "SELECTED_STUDYPASS")
        sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", false).apply()
        setName()
        // The slider is set again half a second after resume, on top of the immediate call in
        // onViewCreated.
        Handler(Looper.getMainLooper()).postDelayed({ setSlider() }, 500)
        binding.topLayout.visibility = View.GONE
        binding.gridBinding.gridContainer.visibility =
            if (showUnPurchasedCourses) View.VISIBLE else GONE
        // The new-courses slider is only built when its grid is shown, so a hidden grid never
        // triggers that work.
        if (showUnPurchasedCourses) setUnPurchasedCoursesSlider()
        // Reload the folder courses only when the shared refresh flag has changed
        if (RefreshState.refreshFlag != previousRefreshValue) {
            folderCourseViewModel.getFolderCoursesContent(this, 0)
            // Storing the flag makes later resumes skip the reload until the shared flag flips
            // again. It starts false, so a flag already true at the first resume causes one
            // reload.
            previousRefreshValue = RefreshState.refreshFlag
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity()
        counsellingViewModel = ViewModelProvider(this)[CounsellingViewModel::class.java]
        feedViewModel = ViewModelProvider(this)[FeedViewModel::class.java]
        folderCourseViewModel = ViewModelProvider(this)[FolderCourseViewModel::class.java]
        quickLinkViewModel = ViewModelProvider(this)[QuickLinkViewModel::class.java]
        courseViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
        settingViewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        testPassViewModel = ViewModelProvider(this)[TestPassViewModel::class.java]
        videoRecordViewModel = ViewModelProvider(this)[VideoRecordViewModel::class.java]
        liveClassesViewModel = ViewModelProvider(this)[NavigationLiveClassViewModel::class.java]
        // The main-tile ids come from app settings and fix which folder and course this screen
        // opens.
        parentFolderId = latentBonusParentId
        courseId = latentBonusCourseId
        if (showSocialsInHome) {
            socialLinks = dashboardViewModel.socialLinks
            // Server-provided social links take priority. The build-time contacts are used only
            // when that list is empty.
            if (!AppUtils.isEmptyList(socialLinks)) socialContacts() else socialContactsFromGradle()
        } else binding.emptyBinding.emptyLayout.visibility = GONE
        if (hideSlider) {binding.sliderLayout.visibility = GONE}
        else{
            // On tablets the slider is 30% of the screen height, e.g. 2000 px gives 600 px. Phones
            // use a fixed dimension with wider side margins.
            if (AppUtils.isTablet(context)) {
                val layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (AppUtils.getScreenHeight() * 0.3).toInt())
                layoutParams.setMargins(10, 0, 10, 0)
                binding.sliderLayout.layoutParams = layoutParams
            } else {
                val sizeInPixels = resources.getDimensionPixelSize(R.dimen.new_testimonial_height)
                val layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sizeInPixels)
                layoutParams.setMargins(30, 0, 30, 0)
                binding.sliderLayout.layoutParams = layoutParams
            }
            // Slider data is only requested when the slider is visible.
            dashboardViewModel.fetchSliderData(this, false)
        }
        courseViewModel.fetchCategories()
        binding.cardLayout.visibility = View.GONE
        binding.cardLayout.setOnClickListener { getGradientLayoutClick() }
        initFolderCourses()
        binding.frame.visibility = View.GONE
        initTiles()
        setSlider()
        if (showTestimonials) {
                // Cached testimonials are shown immediately. A fresh request is still made every
                // time, so the list can be replaced when it returns.
                if (!AppUtils.isEmptyList(dashboardViewModel.cachedTestimonials)) {
                    setTestimonials(dashboardViewModel.cachedTestimonials)
                }
                dashboardViewModel.getTestimonials(this)
        } else binding.loadingBinding.loadingLayout.visibility = GONE
        settingsInterface = JsonHelper()
        if (helplineInHome){
            binding.footerLayout.visibility = View.VISIBLE
            binding.statusText.text = ""
        }
        else binding.footerLayout.visibility = View.GONE
        if (!AppUtils.isEmptyText(infoInHome)){
            binding.bannerBinding.bannerCard.visibility = View.VISIBLE
            binding.bannerBinding.bannerText.text = infoInHome
        }
        else binding.bannerBinding.bannerCard.visibility = View.GONE
        binding.navRail.navRailContainer.visibility = if (poweredByAppx) View.VISIBLE else View.GONE
        binding.wideLayout.visibility = if (AppConfig.isMainTileInHome()) View.VISIBLE else View.GONE
        ViewTextUtils.setTitle(binding.wideLayout, AppConfig.getMainTileTitleInHome())
        binding.card.visibility = if (AppConfig.isSecondaryMainTileInHome()) View.VISIBLE else View.GONE
        ViewTextUtils.setTitle(binding.card, AppConfig.getSecondaryMainTileTitleInHome())
        binding.headerBinding.testimonialsContainer.visibility = if (testimonialDisplay) View.VISIBLE else View.GONE
        if (testimonialDisplay && showNewTestimonialUi) {
            binding.headerBinding.legacyTestimonials.visibility = GONE
            binding.headerBinding.newTestimonialsHeader.rowLayout.visibility = View.VISIBLE
        } else if (testimonialDisplay) {
            binding.headerBinding.legacyTestimonials.visibility = View.VISIBLE
            binding.headerBinding.newTestimonialsHeader.rowLayout.visibility = GONE
        }
        binding.firstLabel.setOnClickListener { courseViewModel.getAllCourses(this, 0) }
        binding.secondLabel.setOnClickListener { startActivity(Intent(requireContext(), MyCoursesActivity::class.java)) }
        binding.card.setOnClickListener { getCardLink() }

        // directAccessCourse is still null at this point in the shown code, so hasAccess stays
        // false unless it was set earlier. A course counts as paid only when isPaid is exactly 1.
        var hasAccess = false
        directAccessCourse?.let {
            hasAccess = (it.isPaid.toInt() == 1)
        }

        contentsAdapter =
            CourseContentsAdapter(
                this, Dialog(context), context, hasAccess, this,
                this, requireActivity(), this::onCourseCoverClick
            )
        binding.listTwo.layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.listTwo.adapter = contentsAdapter
        binding.listTwo.setHasFixedSize(true)

        // The empty default keeps the result non-null when the key is absent. An empty id then
        // looks up the unfiltered cache.
        val lastId = sharedPreferences.getString("NEW_COURSE_FILTER", "")!!

        // With a cached list, content is shown at once and initFolderCourses runs again 200 ms
        // later. With no cache, the first page (offset 0) is fetched from the server.
        if (!AppUtils.isEmptyList(folderCourseViewModel.getCacheFilterCourses(lastId))) {
            setFolderCourses(
                folderCourseViewModel.getCacheFilterCourses(lastId), folderCourseViewModel.getCacheFilterCourses(lastId)
                    .size
            )
            // This delayed call repeats the one made earlier in this method, after the cached list
            // has been bound.
            Handler(Looper.getMainLooper()).postDelayed({ initFolderCourses() }, 200)
        } else folderCourseViewModel.getFolderCoursesContent(this, 0)

        binding.wideLayout.setOnClickListener { getMainTileClick() }
        binding.headerBinding.testimonialsContainer.setOnClickListener { openNewActivity(Intent(requireContext(), TestimonialsActivity::class.java)) }
        binding.headerBinding.viewAllButton.setOnClickListener { openNewActivity(Intent(requireContext(), TestimonialsActivity::class.java)) }

        // The adapter is attached after the request is started. Results arrive through the
        // listener callbacks, not through this call.
        quicklinksRecycler = binding.listOne
        homeQuickLinkAdapter = HomeQuickLinkAdapter(this)
        quickLinkViewModel.getQuickLinksForHomePage(this, 0)
        quicklinksRecycler.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        quicklinksRecycler.setHasFixedSize(true)
        quicklinksRecycler.adapter = homeQuickLinkAdapter

        // The view model was assigned above in this method, so the non-null assertion holds here.
        liveClassesViewModel!!.fetchNavigationLiveClasses(this, 0)

        val alertDialog = AgeConfirmationDialog()
        // The dialog is skipped once the stored value equals "true", ignoring case. A missing key
        // reads as empty and the dialog is shown.
        val currentFlavor = sharedPreferences.getString("CHECK_18_PLUS", "")
        // Listed accounts are never asked for the age confirmation
        if (!currentFlavor.equals("true", false)
            && loginManager.email != "reviewer.one@mail.example" && loginManager.email != "reviewer.two@mail.example" && loginManager.phone != "5550100100") {
            alertDialog.show(childFragmentManager, "AgeConfirmationDialog")
        }
        // Everything below only concerns the membership badge. When the badge is off, the method
        // ends here.
        if(!showYtMembershipBadge) return

        try {
            if (activity is MainActivity) {
                // The API is called when shouldCallApi says so, or when no membership response has
                // been stored yet. Otherwise the stored JSON is reused, avoiding a network call.
                if (shouldCallApi() || sharedPreferences.getString(
                        "YOUTUBE_MEMBERSHIP","" ).equals("", false)) {
                    folderCourseViewModel.getYoutubeSubscription(this)
                } else {
                    // Use the membership stored from the last API response
                    val youtubeSubscription = Gson().fromJson(
                        sharedPreferences.getString(
                            "YOUTUBE_MEMBERSHIP",
                            ""
                        ), YoutubeSubsciptionData::class.java
                    )
                    // A missing data object or duration leaves the badge unchanged. A present
                    // duration is passed on as an integer.
                    val isPurchased = youtubeSubscription.data?.membership_duration?.toInt()
                    if (isPurchased != null) (activity as MainActivity).setBadgeUi(isPurchased)
                }
            }
        } catch (e: Exception) {
            // Any failure while reading or parsing the stored membership falls back to the badge
            // value 0.
            e.toString()
            ErrorLogger.log()
            (activity as MainActivity).setBadgeUi(0)
        }
    }


    /**
     * Shared by all instances of this class. It is reassigned on every onViewCreated.
     */
    companion object {
        private var settingsInterface: SettingsInterface? = null
    }
}
