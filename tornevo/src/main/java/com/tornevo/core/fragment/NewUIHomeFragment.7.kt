package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeBinding2
import app.config.AppConfig
import database.IncludedLayoutBinding
import filters.SubscriptionFilter
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.TestPassNewActivity
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.ProgressLoader
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager
import com.google.gson.Gson
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.HomeScreenView
import listeners.LiveVideosView
import listeners.QuizTitleView
import listeners.SliderView3
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView
import listeners.UserCategoryView
import tracking.ClickTracker

/**
 * Home screen fragment that implements many view and listener callbacks. Its layout flags are
 * copied from AppConfig into fields. Those fields are filled once when the fragment is constructed
 * and filled again in checkModel after the configuration model is available.
 */
class NewUIHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
TestTitleNavView, TestSeriesSubjectView, FeaturedFolderView, CouponView, CounsellingView, FeedView,
TileClickListener, QuizTitleClickListener, FolderFilterListener, LiveClassListener, FolderClickListener,
FeaturedCoursesView, TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView,
TestPassSubscriptionView, BillingView, CourseActionListener, QuizTitleView, TestSeriesSelectView, LiveVideosView,
HomeScreenView {


    private lateinit var binding: HomeBinding2
    private lateinit var activity: Activity
    lateinit var embedsLayout: LinearLayout
    lateinit var embedsRecycler: RecyclerView
    var loader: ProgressLoader? = null
    lateinit var liveClassAdapter: LiveClassAdapter2
    private var cardTypeSlider = AppConfig.isCardTypeSlider
    private var showTestimonials = AppConfig.isTestimonialsShown
    private var helplineInHome = AppConfig.isHelplineInHome
    private var hideSlider = AppConfig.isSliderHidden
    private var infoInHome = AppConfig.getInfoInHome
    private var poweredByAppx = AppConfig.isPoweredByAppxShown
    private var showSocialsInHome = AppConfig.isSocialsShownInHome
    private var sliderDelay = AppConfig.getSliderDelay
    private var testimonialDisplay = AppConfig.isTestimonialDisplayed
    private var showNewTestimonialUi = AppConfig.isTestimonialNewUi
    private var appCategoryInHome = AppConfig.isAppCategoryInHome
    private var featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome
    private var showEmbedInHome = AppConfig.isEmbedsShownInHome
    private var featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome
    private var showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown
    /**
     * This is the only flag that is not read from AppConfig. It is hard-coded to true here and
     * reset to true again in checkModel.
     */
    private var mainFeaturedFolderCoursesInHome = true
    private var horizontalFeaturedFolderCourseOldUi = AppConfig.isHorizontalFeaturedFolderCoursesOldUi
    private var horizontalFolderFilterOneUi = AppConfig.isHorizontalFolderFilterOneUi
    private var categorizedFolderUi = AppConfig.isCategorizedFolderUi
    private var folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey
    private var folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey
    private var folderCoursesFilterFolderEightKey = AppConfig.getFolderCoursesFilterFolderEightKey
    private var folderCoursesFilterFolderFiveKey = AppConfig.getFolderCoursesFilterFolderFiveKey
    private var folderCoursesFilterFolderFourKey = AppConfig.getFolderCoursesFilterFolderFourKey
    private var folderCoursesFilterFolderOneKey = AppConfig.getFolderCoursesFilterFolderOneKey
    private var folderCoursesFilterFolderSevenKey = AppConfig.getFolderCoursesFilterFolderSevenKey
    private var folderCoursesFilterFolderSixKey = AppConfig.getFolderCoursesFilterFolderSixKey
    private var folderCoursesFilterFolderThreeKey = AppConfig.getFolderCoursesFilterFolderThreeKey
    private var folderCoursesFilterFolderTwoKey = AppConfig.getFolderCoursesFilterFolderTwoKey
    private var folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey
    private var folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey
    private var folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey
    private var folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey
    private var folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey
    private var folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey
    private var folderFilterOneInHome = AppConfig.isFolderFilterOneInHome
    private var folderFilterThreeInHome = AppConfig.isFolderFilterThreeInHome
    private var folderFilterTwoInHome = AppConfig.isFolderFilterTwoInHome
    private var mainTileFilterKey = AppConfig.getMainTileFilterKey
    private var mainTileInHome = AppConfig.isMainTileInHome
    private var newUiInFolderCourses = AppConfig.isNewUiInFolderCourses
    private var secondaryMainTileFilterKey = AppConfig.getSecondaryMainTileFilterKey
    private var secondaryMainTileInHome = AppConfig.isSecondaryMainTileInHome
    private var testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase
    /**
     * Bound to the main looper, so the delayed retries posted by checkModel and checkModelOnResume
     * run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    lateinit var seeMoreEmbeds: TextView

    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)
        // The course is stored as JSON under SELECTED_FOLDER_COURSE before the activity is
        // started, so FolderCourseTabContentsActivity can read it from shared preferences on
        // launch.
        sharedPreferences.edit()
            .putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)).apply()
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }

    private fun testPass() {
        // A click on the grid card is passed to FragmentClickListener3 with the selector 0.
        binding.gridCard.setOnClickListener(FragmentClickListener3(this, 0))
    }

    /**
     * Loads the home content only once dashboardViewModel has a configuration model. Until then it
     * shows the loader and retries every second through FragmentRetryRunnable. Nothing limits the
     * number of retries, so the loader stays up while the model remains null.
     */
    fun checkModel(view: View) {
        val configurationModel = dashboardViewModel.configurationModel
        if (configurationModel == null) {
            loader?.show()
            // Retry once the configuration has been loaded
            handler.postDelayed(FragmentRetryRunnable(0, this, view), 1000)
        } else {
            // The flags are read from AppConfig again here because the values captured at
            // construction can predate the configuration. They are refreshed before loadData runs,
            // so every layout decision sees the loaded settings.
            cardTypeSlider = AppConfig.isCardTypeSlider
            showTestimonials = AppConfig.isTestimonialsShown
            helplineInHome = AppConfig.isHelplineInHome
            hideSlider = AppConfig.isSliderHidden
            infoInHome = AppConfig.getInfoInHome
            poweredByAppx = AppConfig.isPoweredByAppxShown
            showSocialsInHome = AppConfig.isSocialsShownInHome
            sliderDelay = AppConfig.getSliderDelay
            testimonialDisplay = AppConfig.isTestimonialDisplayed
            showNewTestimonialUi = AppConfig.isTestimonialNewUi
            appCategoryInHome = AppConfig.isAppCategoryInHome
            featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome
            showEmbedInHome = AppConfig.isEmbedsShownInHome
            featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome
            showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown
            mainFeaturedFolderCoursesInHome = true
            horizontalFeaturedFolderCourseOldUi = AppConfig.isHorizontalFeaturedFolderCoursesOldUi
            horizontalFolderFilterOneUi = AppConfig.isHorizontalFolderFilterOneUi
            categorizedFolderUi = AppConfig.isCategorizedFolderUi
            folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey
            folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey
            folderCoursesFilterFolderEightKey = AppConfig.getFolderCoursesFilterFolderEightKey
            folderCoursesFilterFolderFiveKey = AppConfig.getFolderCoursesFilterFolderFiveKey
            folderCoursesFilterFolderFourKey = AppConfig.getFolderCoursesFilterFolderFourKey
            folderCoursesFilterFolderOneKey = AppConfig.getFolderCoursesFilterFolderOneKey
            folderCoursesFilterFolderSevenKey = AppConfig.getFolderCoursesFilterFolderSevenKey
            folderCoursesFilterFolderSixKey = AppConfig.getFolderCoursesFilterFolderSixKey
            folderCoursesFilterFolderThreeKey = AppConfig.getFolderCoursesFilterFolderThreeKey
            folderCoursesFilterFolderTwoKey = AppConfig.getFolderCoursesFilterFolderTwoKey
            folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey
            folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey
            folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey
            folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey
            folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey
            folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey
            folderFilterOneInHome = AppConfig.isFolderFilterOneInHome
            folderFilterThreeInHome = AppConfig.isFolderFilterThreeInHome
            folderFilterTwoInHome = AppConfig.isFolderFilterTwoInHome
            mainTileFilterKey = AppConfig.getMainTileFilterKey
            mainTileInHome = AppConfig.isMainTileInHome
            newUiInFolderCourses = AppConfig.isNewUiInFolderCourses
            secondaryMainTileFilterKey = AppConfig.getSecondaryMainTileFilterKey
            secondaryMainTileInHome = AppConfig.isSecondaryMainTileInHome
            testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase

            // The loader is hidden before loadData, so it also closes on the first pass, where it
            // was never shown.
            loader?.hide()
            loadData(configurationModel, view)
        }
    }

    /**
     * This is the resume version of checkModel. It retries through FragmentDelayedRunnable with
     * the selector 1, and unlike checkModel it neither shows the loader nor refreshes the
     * AppConfig fields.
     */
    fun checkModelOnResume() {
        if (dashboardViewModel.configurationModel == null) {
            handler.postDelayed(FragmentDelayedRunnable(this, 1), 1000)
        } else {
            loadDataOnResume()
        }
    }

    override fun deleteItem(marketingNotification: MarketingNotification) {
        // The notification is deleted by its id, and then the unpurchased-courses slider is
        // rebuilt so the removed item disappears.
        IncludedLayoutBinding(context).delete(marketingNotification.id)
        setUnPurchasedCoursesSlider()
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun folderOnClick(folder: CourseModel) {
        // The folder id is written to NEW_COURSE_FILTER before the activity starts, so the target
        // activity can read which folder to open. categorizedFolderUi selects between the
        // categorized and the plain folder-level activity.
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", folder.id).apply()
        startActivity(
            if (categorizedFolderUi) Intent(
                context, CategorizedFolderLevelCoursesActivity::class.java
            ) else Intent(
                context, FolderLevelCoursesActivity::class.java
            )
        )
    }

    override fun handleLayouts(hide: Boolean) {
        // GONE rather than INVISIBLE, so the tile layout frees its space when it is hidden.
        val visibility = if (hide) View.GONE else View.VISIBLE
        binding.tileLayout.visibility = visibility
    }

    /**
     * The cast assumes the host activity is MainActivity. Any other host throws
     * ClassCastException.
     */
    override fun hideDialog() {
        (activity as MainActivity).dismissPleaseWaitDialog()
    }

    override fun insertDemoLead(id: String?) {
        // The id must be non-null and must parse as an integer. A null id throws
        // NullPointerException, and a non-numeric id throws NumberFormatException. 3 is passed as
        // the second argument together with the message "View Demo".
        insertLead("View Demo", 3, id!!.toInt())
    }

    override fun insertLead(message: String) {
    }

    companion object {
        /**
         * The social click helpers below are static and take the fragment explicitly. Each one
         * opens a link through AppUtils with the fragment's context, except that the fourth shares
         * the app and the eighth opens dashboardViewModel.socialLinks. The second uses the
         * external variant of openSocialUrl.
         */
        private fun socialContactClick1(fragment: NewUIHomeFragment, it: View?) {
            AppUtils.openSocialUrl(fragment.requireContext(), "")

        }
        private fun socialContactClick2(fragment: NewUIHomeFragment, it: View?) {
            AppUtils.openSocialUrlExternal(fragment.requireContext(), "")

        }
        private fun socialContactClick3(fragment: NewUIHomeFragment, it: View?) {
            AppUtils.openSocialUrl(fragment.requireContext(), "")

        }
        private fun socialContactClick4(fragment: NewUIHomeFragment, it: View?) {
            AppUtils.shareApp(fragment.requireContext())

        }
        private fun socialContactClick5(fragment: NewUIHomeFragment, it: View?) {
            AppUtils.openSocialUrl(fragment.requireContext(), "")

        }
        private fun socialContactClick6(fragment: NewUIHomeFragment, it: View?) {
            AppUtils.openSocialUrl(fragment.requireContext(), "")

        }
        private fun socialContactClick7(fragment: NewUIHomeFragment, it: View?) {
            AppUtils.openSocialUrl(fragment.requireContext(), "")

        }
        private fun socialContactClick8(fragment: NewUIHomeFragment, it: View?) {
            AppUtils.openSocialLinks(fragment.getActivity(), fragment.dashboardViewModel.socialLinks)

        }

        @JvmStatic
        fun loadDataClick(fragment: NewUIHomeFragment, it: View) = loadDataClickImpl(fragment, it)

        /**
         * The click is tracked first. TEST_PASS_FLOW_ON is then set to true before
         * TestPassNewActivity starts, so the test-pass flow is already marked on when that screen
         * opens.
         */
        private fun testPassClick(fragment: NewUIHomeFragment, it: View?) {
            ClickTracker.track()
            fragment.sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply()
            val intent = Intent(fragment.context, TestPassNewActivity::class.java)
            // Collapses each run of whitespace in the title to a single space. "Test  Pass" with
            // two spaces would become "Test Pass".
            intent.putExtra("title", "Test Pass".replace("\\s+".toRegex(),
                " "))
            fragment.startActivity(intent)

        }

        @JvmStatic
        fun onViewCreatedFirstClick(fragment: NewUIHomeFragment, it: View) = onViewCreatedFirstClickImpl(fragment, it)

        @JvmStatic
        fun testPassSubscriptionFilter(l: SubscriptionFilter, o: Any?) = testPassSubscriptionFilterImpl(l, o)

        @JvmStatic
        fun onViewCreatedSecondClick(fragment: NewUIHomeFragment, it: View) = onViewCreatedSecondClickImpl(
            fragment,
            it
        )

        /**
         * Forwards the review manager, fragment and completed task to rateAppCompleteImpl.
         */
        @JvmStatic
        fun rateAppOnComplete(it: ReviewManager, fragment: NewUIHomeFragment, task: Task<Void>) =
            rateAppCompleteImpl(it, fragment, task)

        @JvmStatic
        fun rateAppTaskComplete(fragment: NewUIHomeFragment, a: Task<Void>) = rateAppTaskCompleteImpl(fragment, a)

        @JvmStatic
        fun onViewCreatedThirdClick2(fragment: NewUIHomeFragment, it: View) = onViewCreatedThirdClickImpl(fragment,
            it)
    }
}
