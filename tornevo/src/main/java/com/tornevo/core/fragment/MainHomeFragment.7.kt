package com.tornevo.core.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeContentBinding
import app.binding.TitleRowBinding
import com.tornevo.core.R
import app.config.AppConfig
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.HomeQuickLinkAdapter
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.ConfigurationModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.utils.AppUtils
import logging.ErrorLogger
import ui.ViewUtils
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.QuickLinkViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.LoadingListView
import payments.SettingsListener
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView
import listeners.CourseView

class MainHomeFragment : CustomFragment(), CategoryDialogView, SettingsListener, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener,
    LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener,
    UserCategoryView, FolderCoursesView, TestPassSubscriptionView, FolderFilterListener,
    LiveVideosView, TestSeriesSelectView, FolderClickListener, TestTitleNavView,
    TestSeriesSubjectView, BillingView, QuickLinkClickListener, LoadingListView {

    companion object {
        /**
         * Exposed as a static field for Java callers; it holds a reference to the fragment once
         * loadData has run, so that fragment stays reachable after it is destroyed.
         */
        @JvmField
        var settingsInterface: SettingsListener? = null
    }

    lateinit var binding: HomeContentBinding

    private lateinit var courseViewModel: CourseViewModel

    private lateinit var folderCourseViewModel: FolderCourseViewModel

    private var liveClassesViewModel: NavigationLiveClassViewModel? = null

    private var llTestSeries: LinearLayout? = null

    private lateinit var quickLinkViewModel: QuickLinkViewModel

    private var quicklinksContainer: LinearLayout? = null

    private lateinit var quicklinksRecycler: RecyclerView

    private var rvTestSeries: RecyclerView? = null

    private var scrollingText: TextView? = null

    private lateinit var socialLinks: List<SocialLinksModel>

    private lateinit var testSeriesViewModel: TestSeriesViewModel

    private var tvSeeAllTestSeries: TextView? = null

    /**
     * All feature flags are read once when the fragment is created; configuration changes after
     * that take effect only in a new instance.
     */
    private var showTestimonials: Boolean = AppConfig.isShowTestimonials()
    private var helplineInHome: Boolean = AppConfig.isHelplineInHome()
    private var hideSlider: Boolean = AppConfig.isHideSlider()
    private var infoInHome = AppConfig.getInfoInHome()
    private var poweredByAppx: Boolean = AppConfig.isPoweredByAppx()
    private var showSocialsInHome: Boolean = AppConfig.isShowSocialsInHome()
    private var testimonialDisplay: Boolean = AppConfig.isTestimonialDisplay()
    private var showNewTestimonialUi: Boolean = AppConfig.isShowNewTestimonialUi()
    private var showEmbedInHome: Boolean = AppConfig.isShowEmbedInHome()
    private var showUnPurchasedCourses: Boolean = AppConfig.isShowUnPurchasedCourses()
    private var folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()
    private var folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
    private var folderFilterOneInHome: Boolean = AppConfig.isFolderFilterOneInHome()
    private var folderFilterThreeInHome: Boolean = AppConfig.isFolderFilterThreeInHome()
    private var folderFilterTwoInHome: Boolean = AppConfig.isFolderFilterTwoInHome()
    private var mainTileInHome: Boolean = AppConfig.isMainTileInHome()
    private var secondaryMainTileInHome: Boolean = AppConfig.isSecondaryMainTileInHome()

    // quick links are shown only when the configuration sets the flag to "1"
    private var showQuickLinksInHome: Boolean =
        if (AppConfig.isConfigurationAvailable() &&
            !AppUtils.isNullOrEmpty(AppConfig.getConfiguration().getBasic().getSHOW_QUICK_LINKS_IN_HOME())
        ) "1" == AppConfig.getConfiguration().getBasic().getSHOW_QUICK_LINKS_IN_HOME() else false
    /**
     * Read once at construction, like the flags above.
     */
    private val sliderRunningText = AppConfig.getSliderRunningText()

    fun loadData(model: ConfigurationModel, view: View) {
        //running text
        try {
            // A failed lookup is ignored so the rest of the home screen still loads; every later
            // use of the label goes through a safe call.
            scrollingText = view.findViewById(R.id.labelText)
        } catch (e: Exception) {
        }

        // social icons
        if (showSocialsInHome) {
            // Links from the dashboard view model win; the Gradle-configured set is the fallback
            // only when that list is null or empty.
            socialLinks = dashboardViewModel.getSocialLinks()
            if (!AppUtils.isListNullOrEmpty(socialLinks)) {
                socialContacts()
            } else {
                socialContactsFromGradle()
            }
        } else {
            binding.emptyBinding.socialLayout.visibility = View.GONE
        }

        // slider
        if (hideSlider) {
            binding.sliderLayout.visibility = View.GONE
        } else {
            // Tablets size the slider to 30% of screen height, e.g. 2000 px gives 600 px; phones
            // use a fixed dimension resource with wider side margins.
            if (AppUtils.isTablet(context)) {
                val height: Int = (AppUtils.getScreenHeight() * 0.3).toInt()
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                // Margins are raw pixels, not dp, so their visual size changes with screen
                // density.
                params.setMargins(10, 0, 10, 0)
                binding.sliderLayout.layoutParams = params
            } else {
                val height: Int = resources.getDimensionPixelSize(R.dimen.slider)
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
                params.setMargins(30, 0, 30, 0)
                binding.sliderLayout.layoutParams = params
            }
            dashboardViewModel.fetchSliderData(this, false)
        }

        // The configured running text takes priority; without it, text already present on the
        // label is kept, and the label is hidden only when both are empty.
        if (!AppUtils.isNullOrEmpty(sliderRunningText)) {
            scrollingText?.text = sliderRunningText
            scrollingText?.visibility = View.VISIBLE
            scrollingText?.requestFocus()
        } else {
            // toString() on a null text gives the string "null", which is not empty, so a missing
            // label takes this branch; the safe calls then do nothing.
            if (!AppUtils.isNullOrEmpty(scrollingText?.text.toString())) {
                scrollingText?.visibility = View.VISIBLE
                scrollingText?.requestFocus()
            } else {
                scrollingText?.visibility = View.GONE
            }
        }

        // Categories are fetched on every load, regardless of which home sections are enabled.
        courseViewModel.fetchCategories()

        // The card starts hidden here; this method never makes it visible again, though it still
        // wires the click.
        binding.cardLayout.visibility = View.GONE
        binding.cardLayout.setOnClickListener { dashboardViewModel.openLiveCategories(this) }


        // course list
        initFolderCourses()

        //mains tiles
        binding.frame.visibility = View.GONE
        initTiles()

        // slider and testimonials
        setSlider()
        if (showTestimonials) {
            // Cached testimonials are drawn at once so the section is not empty while the fresh
            // request below is in flight; the fetch runs whether or not a cache exists.
            if (!AppUtils.isListNullOrEmpty(dashboardViewModel.getCachedTestimonials())) {
                setTestimonials(dashboardViewModel.getCachedTestimonials())
            }
            dashboardViewModel.getTestimonials(this)
        } else {
            (binding.loadingBinding.loadingLayout as RelativeLayout).visibility = View.GONE
        }

        //settings
        settingsInterface = this

        // The helpline layout is shown with its text cleared; content, if any, must come from
        // elsewhere.
        if (helplineInHome) {
            binding.statusLayout.visibility = View.VISIBLE
            binding.statusText.text = ""
        } else {
            binding.statusLayout.visibility = View.GONE
        }

        // info
        if (!AppUtils.isNullOrEmpty(infoInHome)) {
            (binding.bannerBinding.bannerCard as CardView).visibility = View.VISIBLE
            (binding.bannerBinding.bannerText as TextView).text = infoInHome
        } else {
            (binding.bannerBinding.bannerCard as CardView).visibility = View.GONE
        }

        // powered-by label
        (binding.navRail.navRailLayout as LinearLayout).visibility = if (poweredByAppx) View.VISIBLE else View.GONE

        if (mainTileInHome) {
            binding.card.visibility = View.VISIBLE
        } else {
            binding.card.visibility = View.GONE
        }
        // The title is set even when the tile is hidden, so it is ready if visibility changes
        // later.
        ViewUtils.setTitle(binding.card, AppConfig.getMainTileTitleInHome())

        if (secondaryMainTileInHome) {
            binding.secondCard.visibility = View.VISIBLE
        } else {
            binding.secondCard.visibility = View.GONE
        }
        ViewUtils.setTitle(binding.secondCard, AppConfig.getSecondaryMainTileTitleInHome())


        // testimonials
        (binding.headerBinding.headerLayout as LinearLayout).visibility =
            if (testimonialDisplay) View.VISIBLE else View.GONE

        // The new testimonial UI replaces the content layout with a title row; when testimonials
        // are off, neither inner layout is touched and only the header is hidden.
        if (testimonialDisplay && showNewTestimonialUi) {
            (binding.headerBinding.contentLayout as LinearLayout).visibility = View.GONE
            (binding.headerBinding.titleRow as TitleRowBinding).rowLayout.visibility = View.VISIBLE
        } else if (testimonialDisplay) {
            (binding.headerBinding.contentLayout as LinearLayout).visibility = View.VISIBLE
            (binding.headerBinding.titleRow as TitleRowBinding).rowLayout.visibility = View.GONE
        }

        // course list
        setFolderFilterSeeAllClickListener(
            binding.firstLabel, folderCoursesFilterOneKey,
            binding.sectionTitle.text.toString()
        )
        // The second filter key is paired with the third label and extra title, and the third key
        // with the second label and footer title; keep these pairings when renaming views.
        setFolderFilterSeeAllClickListener(
            binding.thirdLabel, folderCoursesFilterTwoKey,
            binding.extraTitle.text.toString()
        )
        setFolderFilterSeeAllClickListener(
            binding.secondLabel, folderCoursesFilterThreeKey,
            binding.footerTitle.text.toString()
        )

        //secondary tile
       binding. secondCard.setOnClickListener(){
           dashboardViewModel.openSecondaryCategories(this)
        }

        //main tile
        binding.card.setOnClickListener(){
            dashboardViewModel.openMainCategories(this)
        }


        // Test series views are looked up only when the listing is enabled, so they stay null
        // otherwise; a lookup or fetch failure is logged without stopping the remaining setup.
        try {
            if (AppConfig.isTestSeriesListingInHome()) {
                llTestSeries = view.findViewById(R.id.llTestSeries)
                tvSeeAllTestSeries = view.findViewById<TextView>(R.id.tv_see_all_test_series)
                rvTestSeries = view.findViewById<RecyclerView>(R.id.rv_test_series)
                // Page 0 with an empty string fetches the first page of all test series.
                testSeriesViewModel.fetchAllTestSeries(this, 0, "")
            }
        } catch (exx: Exception) {
            exx.toString()
            ErrorLogger.log()
        }

        (binding.headerBinding.headerLayout as LinearLayout).setOnClickListener {
            getTestimonialsData(requireActivity())
        }
        (binding.headerBinding.actionButton as Button).setOnClickListener {
            getTestimonialsData(requireActivity())
        }
        if (showNewTestimonialUi) {
            (binding.headerBinding.titleRow as TitleRowBinding).rowTitle.setOnClickListener {
                getTestimonialsData(requireActivity())
            }
        }


        // Lookups and the live class fetch sit in one try, so any failure skips the rest of the
        // embeds setup; the view model may be null, in which case no fetch happens.
        if (showEmbedInHome) {
            try {
                embedsLayout = view.findViewById(R.id.embedsLayout)
                embedsRecycler = view.findViewById(R.id.embedsRecycler)
                seeMoreEmbeds = view.findViewById(R.id.seemMoreEmbeds)
                liveClassesViewModel?.fetchNavigationLiveClasses(this, 0)
                seeMoreEmbeds.setOnClickListener {

                }
            } catch (e: Exception) {
                ErrorLogger.log()
                ErrorLogger.log()
            }
        }
        // The quick links fetch is started before the recycler gets its layout manager and
        // adapter; results arrive through this fragment's callbacks, which rely on the adapter
        // created just above.
        if (showQuickLinksInHome) {
            try {
                quicklinksRecycler = view.findViewById(R.id.quicklinksRecycler)
                quicklinksContainer = view.findViewById(R.id.quicklinksContainer)
                homeQuickLinkAdapter = HomeQuickLinkAdapter(this)
                quickLinkViewModel.getQuickLinksForHomePage(this, 0)
                quicklinksRecycler.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                // A fixed size lets the horizontal list skip relayout of its own bounds when items
                // change.
                quicklinksRecycler.setHasFixedSize(true)
                quicklinksRecycler.adapter = homeQuickLinkAdapter
            } catch (exx: Exception) {
                exx.toString()
                ErrorLogger.log()
            }
        }
    }

    /**
     * Runs on every resume, so the three folder filter sections and the unpurchased slider are
     * refetched each time the screen returns.
     */
    fun loadDataOnResume() {
        setName()
        // Runs half a second after resume and writes the bottom layout's visibility again, so any
        // change other code makes to it before then is replaced by GONE.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isStudentLogin(context)) {
                binding.bottomLayout.visibility = View.GONE
            } else {
                binding.bottomLayout.visibility = View.GONE
            }
        }, 500)

        binding.bottomLayout.visibility = View.GONE

        // Each filter section is fetched from page 0 when enabled in configuration; disabled
        // sections are hidden and never requested.
        if (folderFilterOneInHome) {
            folderCourseViewModel.getFolderFilterOneCourses(this, 0)
        } else {
            binding.sectionLayout.visibility = View.GONE
        }

        if (folderFilterTwoInHome) {
            folderCourseViewModel.getFolderFilterTwoCourses(this, 0)
        } else {
            binding.extraLayout.visibility = View.GONE
        }

        if (folderFilterThreeInHome) {
            folderCourseViewModel.getFolderFilterThreeCourses(this, 0)
        } else {
            binding.footerLayout.visibility = View.GONE
        }
        (binding.gridBinding.gridLayout as LinearLayout).visibility =
            if (showUnPurchasedCourses) View.VISIBLE else View.GONE

        // The slider is built only when the grid is shown, matching the visibility set just above.
        if (showUnPurchasedCourses) {
            setUnPurchasedCoursesSlider()
        }
    }
}
