package com.tornevo.core.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.G_2
import androidx.cardview.widget.CardView
import binding.FragmentNewUiHomeBinding
import app.binding.TitleRowBinding
import app.config.AppConfig
import app.config.PurchaseSource
import download.DownloadSettings
import logging.ErrorLogger
import pdf.PdfRendererBasicFragment
import com.tornevo.core.R
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.ProfileWithImageBinding
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.activity.ActivityUtils
import com.tornevo.core.utils.AppUtils
import com.facebook.login.D_2
import com.tornevo.core.model.ConfigurationModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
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

class NewUIHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView,
    CounsellingView, FeedView, ProfileWithImageBinding, LiveClassListener, FeaturedCoursesView,
    CourseView, TestimonialsView, CourseClickListener, UserCategoryView,
    FolderCoursesView, TestPassSubscriptionView, FolderFilterListener, LiveVideosView,
    FolderClickListener, TestTitleNavView, BillingView, TestSeriesSelectView,
    TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {
    private lateinit var binding: FragmentNewUiHomeBinding
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var socialLinks: List<SocialLinksModel>
    private var liveClassesViewModel: NavigationLiveClassViewModel? = null
    private var scrollingText: TextView? = null
    private lateinit var testSeriesIsPaid: String
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private var showTestimonials = AppConfig.getShowTestimonials()
    private var helplineInHome = AppConfig.getHelplineInHome()
    private var hideSlider = AppConfig.getHideSlider()
    private var infoInHome = AppConfig.getInfoInHome()
    private var poweredByAppx = AppConfig.getShowPoweredBy()
    private var showSocialsInHome = AppConfig.getShowSocialsInHome()
    private var testimonialDisplay = AppConfig.getTestimonialDisplay()
    private var showNewTestimonialUi = AppConfig.getShowNewTestimonialUi()
    private var showEmbedInHome = AppConfig.getShowEmbedInHome()
    private var showUnPurchasedCourses = AppConfig.getShowUnPurchasedCourses()
    private var folderFilterOneInHome = AppConfig.getFolderFilterOneInHome()
    private var folderFilterThreeInHome = AppConfig.getFolderFilterThreeInHome()
    private var folderFilterTwoInHome = AppConfig.getFolderFilterTwoInHome()
    private var mainTileInHome = AppConfig.getMainTileInHome()
    private var secondaryMainTileInHome = AppConfig.getSecondaryMainTileInHome()

    private val sliderRunningText = AppConfig.getSliderRunningText()


    /**
     * Configures the home screen from AppConfig flags read once when the fragment is created. Each
     * section is either shown and fed by a view model fetch or hidden with GONE, so a flag change
     * needs a new fragment instance.
     */
    fun loadData(model: ConfigurationModel, view: View) {
        // The scrolling text view may be absent from the layout; any lookup failure leaves
        // scrollingText null, and every later use goes through safe calls.
        try {
            this.scrollingText = view.findViewById(R.id.scrolling_text)
        } catch (e: Exception) {}
        if (this.showSocialsInHome) {
            socialLinks = this.dashboardViewModel.socialLinks
            // Server-provided social links take priority; the other contact setup is used only
            // when the dashboard list has no items.
            if (AppUtils.hasItems(socialLinks)) socialContactsFromGradle()
            else socialContacts()
        } else {
            this.binding.pagerBinding.rootLayout.visibility = View.GONE
        }
        if (this.hideSlider) {
            this.binding.sliderLayout.visibility = View.GONE
        } else {
            // Tablets size the slider to 30% of the screen height, so a 2000 px tall screen gives
            // a 600 px slider. Phones use a fixed scaled dimension with wider side margins.
            if (AppUtils.isTablet(this.context)) {
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val screenHeight = AppUtils.getScreenHeight()
                val layoutParams = LinearLayout.LayoutParams(width, (screenHeight * 0.3).toInt())
                layoutParams.setMargins(10, 0, 10, 0)
                this.binding.sliderLayout.setLayoutParams(layoutParams)
            } else {
                val width = ViewGroup.LayoutParams.MATCH_PARENT
                val height = this.resources.getDimensionPixelSize(R.dimen._110sdp)
                val layoutParams = LinearLayout.LayoutParams(width, height)
                layoutParams.setMargins(30, 0, 30, 0)
                this.binding.sliderLayout.setLayoutParams(layoutParams)
            }
            this.dashboardViewModel.fetchSliderData(this, false)
        }
        // Configured running text wins. Otherwise the view stays visible only if it already holds
        // text, for example from the layout. requestFocus is called in both visible cases.
        if (!AppUtils.isEmptyString(this.sliderRunningText)) {
            this.scrollingText?.text = this.sliderRunningText
            this.scrollingText?.visibility = View.VISIBLE
            this.scrollingText?.requestFocus()
        } else {
            // toString() on a null text yields the string "null", so when scrollingText is null
            // this branch is taken and the safe calls do nothing.
            if (!AppUtils.isEmptyString(this.scrollingText?.text.toString())) {
                this.scrollingText?.visibility = View.VISIBLE
                this.scrollingText?.requestFocus()
            } else {
                this.scrollingText?.visibility = View.GONE
            }
        }
        this.courseViewModel.fetchCategories()
        this.binding.overlayLayout.visibility = View.GONE
        this.binding.overlayLayout.setOnClickListener(FragmentClickListener3(this, 13))
        this.initFolderCourses()
        this.binding.frameContainer.visibility = View.GONE
        this.initTiles()
        this.setSlider()
        if (this.showTestimonials) {
            // The cached list is applied only when hasItems reports it empty; a fresh fetch is
            // requested in every case.
            if (!AppUtils.hasItems(this.dashboardViewModel.cachedTestimonials)) this.setTestimonials(this.dashboardViewModel.cachedTestimonials)
            this.dashboardViewModel.getTestimonials(this)
        } else {
            (this.binding.authBinding.rootLayout as RelativeLayout).visibility = View.GONE
        }

        settingsInterface = DownloadSettings(6)
        if (this.helplineInHome) {
            this.binding.footerLayout.visibility = View.VISIBLE
            this.binding.footerText.text = ""
        } else {
            this.binding.footerLayout.visibility = View.GONE
        }
        // infoInHome is used as a string here despite the flag-like name; any non-empty value is
        // shown verbatim in the info card.
        if (!AppUtils.isEmptyString(this.infoInHome)) {
            (this.binding.loginBinding.rootLayout as CardView).visibility = View.VISIBLE
            (this.binding.loginBinding.content as TextView).text = this.infoInHome
        } else {
            (this.binding.loginBinding.rootLayout as CardView).visibility = View.GONE
        }
        (this.binding.railBinding.rootLayout as LinearLayout).visibility = if (this.poweredByAppx) View.VISIBLE else View.GONE
        this.binding.tileCard.setVisibility(if (this.mainTileInHome) View.VISIBLE else View.GONE)
        PdfRendererBasicFragment.setTvFormattedText(
            this.binding.tileCard,
            AppConfig.getMainTileTitleInHome()
        )
        this.binding.railItemCard.setVisibility(if (this.secondaryMainTileInHome) View.VISIBLE else View.GONE)
        PdfRendererBasicFragment.setTvFormattedText(
            this.binding.railItemCard,
            AppConfig.getSecondaryMainTileTitleInHome()
        )
        (this.binding.accountBinding.rootLayout as LinearLayout).visibility =
            if (this.testimonialDisplay) View.VISIBLE else View.GONE
        if (this.testimonialDisplay) {
            if (this.showNewTestimonialUi) {
                (this.binding.accountBinding.listLayout as LinearLayout).visibility = View.GONE
                (this.binding.accountBinding.content as TitleRowBinding).rowLayout.visibility =
                    View.VISIBLE
            } else {
                (this.binding.accountBinding.listLayout as LinearLayout).visibility = View.VISIBLE
                (this.binding.accountBinding.content as TitleRowBinding).rowLayout.visibility =
                    View.GONE
            }
        }
        this.binding.tileButton.setOnClickListener(FragmentClickListener3(this, 24))
        this.binding.railSubtitle.setOnClickListener(FragmentClickListener3(this, 26))
        this.binding.railItemCard.setOnClickListener(FragmentClickListener3(this, 27))
        this.binding.tileCard.setOnClickListener(FragmentClickListener3(this, 28))
        (this.binding.accountBinding.rootLayout as LinearLayout).setOnClickListener(FragmentClickListener3(this, 29))
        (this.binding.accountBinding.actionButton as Button).setOnClickListener(FragmentIndexedClickListener(this, 0))
        this.binding.promoCard.setOnClickListener(FragmentIndexedClickListener(this, 1))
        // Embed setup errors are caught so the rest of the home screen stays usable; the live
        // class fetch is skipped when its view model is still null.
        if (this.showEmbedInHome) {
            try {
                this.setEmbedsLayout(view.findViewById(R.id.embed_layout))
                this.setEmbedsRecycler(view.findViewById(R.id.embed_recycler))
                this.setSeeMoreEmbeds(view.findViewById(R.id.see_more_embeds))
                liveClassesViewModel?.fetchNavigationLiveClasses(this, 0)
                this.getSeeMoreEmbeds().setOnClickListener(FragmentClickListener3(this, 1))
            } catch (e: Exception) {
                ErrorLogger.report()
                ErrorLogger.report()
            }
        }
    }

    /**
     * Runs on every resume: clears the course filter and study pass selection and turns the test
     * pass flow off, so earlier choices never carry into a new visit.
     */
    fun loadDataOnResume() {
        ActivityUtils.removePreference(this.sharedPreferences, "NEW_COURSE_FILTER")
        ActivityUtils.removePreference(this.sharedPreferences, "SELECTED_STUDYPASS")
        G_2.y(this.sharedPreferences, "TEST_PASS_FLOW_ON", false)
        setName()
        // The 500 ms delay runs the dismissal after the current frame has been handled.
        Handler(Looper.getMainLooper()).postDelayed(DelayedDismissRunnable(this, 0), 500)
        this.binding.bannerLayout.visibility = View.GONE
        // Each folder filter section either requests its courses or hides its container; no
        // section is left visible without a fetch.
        if (this.folderFilterOneInHome) this.folderCourseViewModel.getFolderFilterOneCourses(
            this,
            0
        )
        else this.binding.menuFooterLayout.visibility = View.GONE
        if (this.folderFilterTwoInHome) this.folderCourseViewModel.getFolderFilterTwoCourses(
            this,
            0
        )
        else this.binding.recentLayout.visibility = View.GONE
        if (this.folderFilterThreeInHome) this.folderCourseViewModel.getFolderFilterThreeCourses(
            this,
            0
        )
        else this.binding.sectionLayout.visibility = View.GONE
        (this.binding.gridBinding.rootLayout as LinearLayout).visibility =
            if (this.showUnPurchasedCourses) View.VISIBLE else View.GONE
        if (this.showUnPurchasedCourses) this.setUnPurchasedCoursesSlider()
    }

    /**
     * Resolves the purchase status of the selected test series when the caller passes null: a
     * series marked free ("0") with an offer price above zero is treated as "0", any other free
     * series and every paid series as "1". For example isPaid "0" with offerPrice "199" gives "0",
     * while isPaid "0" with offerPrice "0" gives "1".
     */
    override fun moveToTestTitleFragment(testSeriesIsPaid: String?) {
        var selectedPurchaseStatus = testSeriesIsPaid
        if (selectedPurchaseStatus == null) {
            if (testSeriesViewModel.selectedTestSeries.isPaid == "0") {
                selectedPurchaseStatus =
                    if (testSeriesViewModel.selectedTestSeries.offerPrice.toInt() > 0) "0" else "1"
            } else {
                selectedPurchaseStatus = "1"
            }
        }
        // Stored before the calls below because the dialog call and the demo-lead check both read
        // this field rather than the parameter.
        this.testSeriesIsPaid = selectedPurchaseStatus
        D_2(this.requireContext(), 23).z(
            this.testSeriesIsPaid,
            PurchaseSource.TestSeries,
            testSeriesViewModel.selectedTestSeries.id
        )
        dismissPleaseWaitDialog()
        testSeriesViewModel.fetchTestSeriesSubject(this, testSeriesViewModel.selectedTestSeries.id)
        // Demo leads are posted only for status "0", whether it came from the caller or was
        // derived above.
        if (this.testSeriesIsPaid == "0") {
            dashboardViewModel.postDemoLeads(testSeriesViewModel.selectedTestSeries.id, "3", "2")
        }
    }

    companion object {
        private var settingsInterface: SettingsInterface? = null
    }
}
