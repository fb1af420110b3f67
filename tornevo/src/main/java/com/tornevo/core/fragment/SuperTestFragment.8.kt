package com.tornevo.core.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.G_2
import com.tornevo.core.R
import com.tornevo.core.activity.CategoryActivityNew
import com.tornevo.core.activity.DashboardActivity
import com.tornevo.core.activity.PrefsHelper
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.ConfigurationModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import app.download.DownloadSettings
import app.binding.DashboardBinding2
import nb.ErrorLogger
import app.config.AppConfig
import app.config.PurchaseSource
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.QuizTitleView
import listeners.SliderView3
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestPassSubscriptionView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView
import listeners.BillingView
import listeners.LiveVideosView
import listeners.CourseView
import U4.TextBinder
import com.facebook.login.D_2

class SuperTestFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView,
    TileClickListener, LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView,
    CourseClickListener, UserCategoryView, FolderCoursesView, TestPassSubscriptionView,
    FolderFilterListener, LiveVideosView, FolderClickListener, TestTitleNavView, BillingView,
    TestSeriesSelectView, TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {

    private lateinit var socialLinks: List<SocialLinksModel>
    private lateinit var binding: DashboardBinding2
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var testSeriesIsPaid: String
    private var scrollingText: TextView? = null
    private var liveClassesViewModel: NavigationLiveClassViewModel? = null

    private var showTestimonials = AppConfig.isTestimonialsShown
    private var helplineInHome = AppConfig.isHelplineInHome
    private var hideSlider = AppConfig.isSliderHidden
    private var infoInHome = AppConfig.infoInHome
    private var poweredByAppx = AppConfig.isPoweredByAppxShown
    private var showSocialsInHome = AppConfig.isSocialsShownInHome
    private var testimonialDisplay = AppConfig.isTestimonialDisplayed
    private var showNewTestimonialUi = AppConfig.isTestimonialNewUi
    private var showEmbedInHome = AppConfig.isEmbedsShownInHome
    private var showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown
    private var folderFilterOneInHome = AppConfig.isFolderFilterOneInHome
    private var folderFilterThreeInHome = AppConfig.isFolderFilterThreeInHome
    private var folderFilterTwoInHome = AppConfig.isFolderFilterTwoInHome
    private var mainTileInHome = AppConfig.isMainTileInHome
    private var secondaryMainTileInHome = AppConfig.isSecondaryMainTileInHome
    private val sliderRunningText = AppConfig.sliderRunningText

    /**
     * Builds the home screen from the AppConfig flags read once at construction. binding,
     * courseViewModel and the other lateinit fields must be set before this runs, or access throws
     * UninitializedPropertyAccessException.
     */
    fun loadData(model: ConfigurationModel, view: View) {
        try {
            // A failed lookup is ignored and leaves scrollingText null. Every later use goes
            // through ?., so the running text is then skipped.
            scrollingText = view.findViewById<TextView?>(R.id.scrolling_text)
        } catch (e: Exception) {

        }
        if (showSocialsInHome) {
            // socialLinks is assigned only on this branch. Reading it when showSocialsInHome is
            // false would throw.
            socialLinks = dashboardViewModel.socialLinks
            if (!AppUtils.isListEmpty(socialLinks)) {
                socialContacts()
            } else {
                socialContactsFromGradle()
            }
        } else {
            binding.socialBinding.layout.visibility = View.GONE
        }
        if (!hideSlider) {
            // On tablets the slider height is 30% of the screen height, so a 2000 px tall screen
            // gives a 600 px slider. Phones use the fixed _150sdp dimension.
            if (AppUtils.isTablet(context)) {
                val width = AppUtils.getScreenHeight()
                val height = (width * 0.3).toInt()
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height
                )
                params.setMargins(10, 0, 10, 0)
                binding.bottomLayout.layoutParams = params
            } else {
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    resources.getDimensionPixelSize(R.dimen._150sdp)
                )
                params.setMargins(30, 0, 30, 0)
                binding.bottomLayout.layoutParams = params
            }
            dashboardViewModel.fetchSliderData(this, false)
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
        // Configured running text takes priority. Otherwise any text already in the view is kept.
        // requestFocus is called so the text can take focus, which marquee scrolling in a TextView
        // needs.
        if (!AppUtils.isStringEmpty(sliderRunningText)) {
            scrollingText?.text = sliderRunningText
            scrollingText?.visibility = View.VISIBLE
            scrollingText?.requestFocus()
        } else if (!AppUtils.isStringEmpty(scrollingText?.text.toString())) {
            scrollingText?.visibility = View.VISIBLE
            scrollingText?.requestFocus()
        } else {
            scrollingText?.visibility = View.GONE
        }
        courseViewModel.fetchCategories()
        // The top layout starts hidden. Its click listener is still attached, so it only takes
        // effect once other code shows it.
        binding.topLayout.visibility = View.GONE
        binding.topLayout.setOnClickListener { setFolderFilters() }
        initFolderCourses()
        binding.overlayFrame.visibility = View.GONE
        initTiles()
        setSlider()
        if (showTestimonials) {
            // Cached testimonials are shown at once, and a fresh fetch is always requested as
            // well, even when the cache was filled.
            if (!AppUtils.isListEmpty(dashboardViewModel.cachedTestimonials)) {
                setTestimonials(dashboardViewModel.cachedTestimonials)
            }
            dashboardViewModel.getTestimonials(this)
        } else {
            binding.bannerLayout.container.visibility = View.GONE
        }
        // settingsInterface lives in the companion object, so it is shared by every instance and
        // replaced each time loadData runs.
        settingsInterface = DownloadSettings(6)
        if (helplineInHome) {
            binding.footerContainer.visibility = View.VISIBLE
            binding.footerText.text = ""
        } else {
            binding.footerContainer.visibility = View.GONE
        }
        if (!AppUtils.isStringEmpty(infoInHome)) {
            binding.timerBinding.container.visibility = View.VISIBLE
            binding.timerBinding.content.text = infoInHome
        } else {
            binding.timerBinding.container.visibility = View.GONE
        }
        if (poweredByAppx) {
            binding.railBinding.container.visibility = View.VISIBLE
        } else {
            binding.railBinding.container.visibility = View.GONE
        }
        if (mainTileInHome) {
            binding.filterCard.visibility = View.VISIBLE
        } else {
            binding.filterCard.visibility = View.GONE
        }
        TextBinder.bindText(binding.filterCard, AppConfig.mainTileTitleInHome)


        if (secondaryMainTileInHome) {
            binding.secondaryTile.visibility = View.VISIBLE
        } else {
            binding.secondaryTile.visibility = View.GONE
        }
        TextBinder.bindText(binding.secondaryTile, AppConfig.secondaryMainTileTitleInHome)

        binding.sectionLayout.container.visibility =
            if (testimonialDisplay) View.VISIBLE else View.GONE
        // When testimonialDisplay is false, neither inner layout is touched. Only the outer
        // container is hidden.
        if (testimonialDisplay && showNewTestimonialUi) {
            binding.sectionLayout.classicLayout.visibility = View.GONE
            binding.sectionLayout.content.rowLayout.visibility = View.VISIBLE
        } else if (testimonialDisplay) {
            binding.sectionLayout.classicLayout.visibility = View.VISIBLE
            binding.sectionLayout.content.rowLayout.visibility = View.GONE
        }

        // All four cart and tile views open the same cart screen.
        binding.cartCount.setOnClickListener { openCart() }
        binding.cartTotal.setOnClickListener { openCart() }
        binding.secondaryTile.setOnClickListener { openCart() }
        binding.filterCard.setOnClickListener { openCart() }
        binding.sectionLayout.container.setOnClickListener {
            // The activity type is checked first, so hosts other than DashboardActivity ignore the
            // tap.
            if (activity is DashboardActivity) (requireActivity() as DashboardActivity).openCategoryFragment()
        }
        binding.sectionLayout.viewAllButton.setOnClickListener {
            if (activity is DashboardActivity) (requireActivity() as DashboardActivity).openCategoryFragment()
        }
        if (showEmbedInHome) {
            // The embed views are looked up only when embeds are enabled. Any failure in lookup or
            // setup is logged and the embed section is left as it is.
            try {
                embedsLayout = view.findViewById(R.id.embed_box)
                embedsRecycler = view.findViewById(R.id.embed_recycler)
                seeMoreEmbeds = view.findViewById(R.id.see_more_embed)
                liveClassesViewModel?.fetchNavigationLiveClasses(this, 0)
                seeMoreEmbeds.setOnClickListener { initForEmbeds(AppUtils.FROM_DASHBOARD) }
            } catch (e: Exception) {
                ErrorLogger.logError()
                ErrorLogger.logError()
            }
        }
    }

    /**
     * Opens the category screen with folder id "0" and the title "SHOPPING CART" as the extras
     * that select the cart view.
     */
    private fun openCart() {
        val intent = Intent(activity, CategoryActivityNew::class.java)
        intent.putExtra(AppUtils.FOLDER_ID, "0")
        intent.putExtra(AppUtils.FOLDER_NAME, "SHOPPING CART")
        startActivity(intent)
    }

    fun loadDataOnResume() {
        // These preference keys are cleared on every resume, so a filter or study pass chosen
        // earlier does not carry over into the home screen.
        PrefsHelper.removeKey(sharedPreferences, "NEW_COURSE_FILTER")
        PrefsHelper.removeKey(sharedPreferences, "SELECTED_STUDYPASS")
        G_2.y(sharedPreferences, "TEST_PASS_FLOW_ON", false)
        setName()
        // The cart refresh runs 500 ms later on the main thread. The posted lambda holds this
        // fragment until it runs, so it can fire after the view is gone.
        Handler(Looper.getMainLooper()).postDelayed({ this.refreshCart() }, 500)
        binding.headerLayout.visibility = View.GONE
        // Each folder filter is fetched from offset 0 when enabled, and its layout is hidden when
        // disabled. The fetch does not itself make the layout visible again.
        if (folderFilterOneInHome) {
            folderCourseViewModel.getFolderFilterOneCourses(this, 0)
        } else {
            binding.gridLayout.visibility = View.GONE
        }
        if (folderFilterTwoInHome) {
            folderCourseViewModel.getFolderFilterTwoCourses(this, 0)
        } else {
            binding.folderFilterTwoLayout.visibility = View.GONE
        }
        if (folderFilterThreeInHome) {
            folderCourseViewModel.getFolderFilterThreeCourses(this, 0)
        } else {
            binding.folderFilterThreeLayout.visibility = View.GONE
        }
        // The panel is visible exactly when showUnPurchasedCourses is true, and the slider is
        // built only in that case.
        binding.menuBinding.panel.visibility = if (!showUnPurchasedCourses) View.GONE else View.VISIBLE
        if (showUnPurchasedCourses) {
            setUnPurchasedCoursesSlider()
        }
    }

    /**
     * Works out the paid flag when the caller passes null: a series whose isPaid is "0" becomes
     * "0" only if its offerPrice is above zero, otherwise "1"; a series with any other isPaid
     * value is "1". A non-null argument is used unchanged. Example: isPaid "0" with offerPrice "0"
     * gives "1".
     */
    override fun moveToTestTitleFragment(testSeriesIsPaid: String?) {
        this.testSeriesIsPaid =
            if (testSeriesIsPaid == null) if (testSeriesViewModel.selectedTestSeries.isPaid == "0") {
                // offerPrice.toInt() throws NumberFormatException if the price text is empty or
                // not a whole number, so it must hold a plain integer string here.
                if (testSeriesViewModel.selectedTestSeries.offerPrice.toInt() > 0) "0" else "1"
            } else "1" else testSeriesIsPaid
        D_2(
            requireContext(), 23
        ).z(
            this.testSeriesIsPaid, PurchaseSource.TestSeries, testSeriesViewModel.selectedTestSeries.id
        )
        dismissPleaseWaitDialog()
        testSeriesViewModel.fetchTestSeriesSubject(this, testSeriesViewModel.selectedTestSeries.id)
        // Demo leads are posted only for the "0" outcome, after the subject fetch has been
        // started.
        if (this.testSeriesIsPaid == "0") {
            dashboardViewModel.postDemoLeads(
                testSeriesViewModel.selectedTestSeries.id, "3", "2"
            )
        }
    }

    companion object {
        private var settingsInterface: SettingsInterface3? = null
    }
}
