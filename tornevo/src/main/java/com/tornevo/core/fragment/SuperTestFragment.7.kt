package com.tornevo.core.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.TestPassNewActivity
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.ConfigurationModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.ProgressLoader
import com.google.gson.Gson
import app.config.AppConfig
import databinding.DashboardBinding
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.QuizTitleView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView
import logging.Logger
import storage.IncludedLayoutBinding

/**
 * Home dashboard fragment. Most of its settings are copied from AppConfig into fields and
 * refreshed in checkModel before loadData runs.
 */
class SuperTestFragment : CustomFragment(),
    CategoryDialogView, SliderView3, CourseCallbacks, CourseActionListener,
    FeaturedFolderView, CouponView, CounsellingView,
    FeedView, TileClickListener, LiveClassListener, FeaturedCoursesView, CourseView,
    TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView,
    TestPassSubscriptionView, FolderFilterListener, LiveVideosView, FolderClickListener, TestTitleNavView,
    BillingView, TestSeriesSelectView, TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {

    private lateinit var activity: Activity
    private lateinit var binding: DashboardBinding
    lateinit var embedsLayout: LinearLayout
    lateinit var embedsRecycler: RecyclerView
    lateinit var liveClassAdapter: LiveClassAdapter2
    var loader: ProgressLoader? = null
    lateinit var seeMoreEmbeds: TextView

    private var cardTypeSlider = AppConfig.isCardTypeSlider()
    private var showTestimonials = AppConfig.isTestimonialsShown()
    private var helplineInHome = AppConfig.isHelplineInHome()
    private var hideSlider = AppConfig.isSliderHidden()
    private var infoInHome = AppConfig.getInfoInHome()
    private var poweredByAppx = AppConfig.isPoweredByAppxShown()
    private var showSocialsInHome = AppConfig.isShowSocialsInHome()
    private var sliderDelay = AppConfig.getSliderDelay()
    private var testimonialDisplay = AppConfig.isTestimonialDisplayed()
    private var showNewTestimonialUi = AppConfig.isNewUiTestimonials()
    private var appCategoryInHome = AppConfig.isAppCategoryInHome()
    private var featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
    private var showEmbedInHome = AppConfig.isShowEmbedsInHome()
    private var featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
    private var showUnPurchasedCourses = AppConfig.isShowUnPurchasedCourses()
    private var mainFeaturedFolderCoursesInHome = true
    private var horizontalFeaturedFolderCourseOldUi = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()
    private var horizontalFolderFilterOneUi = AppConfig.isHorizontalFolderFilterOneUi()
    private var categorizedFolderUi = AppConfig.isCategorizedFolderUi()

    private var folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey()
    private var folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey()
    private var folderCoursesFilterFolderEightKey = AppConfig.getFolderCoursesFilterFolderEightKey()
    private var folderCoursesFilterFolderFiveKey = AppConfig.getFolderCoursesFilterFolderFiveKey()
    private var folderCoursesFilterFolderFourKey = AppConfig.getFolderCoursesFilterFolderFourKey()
    private var folderCoursesFilterFolderOneKey = AppConfig.getFolderCoursesFilterFolderOneKey()
    private var folderCoursesFilterFolderSevenKey = AppConfig.getFolderCoursesFilterFolderSevenKey()
    private var folderCoursesFilterFolderSixKey = AppConfig.getFolderCoursesFilterFolderSixKey()
    private var folderCoursesFilterFolderThreeKey = AppConfig.getFolderCoursesFilterFolderThreeKey()
    private var folderCoursesFilterFolderTwoKey = AppConfig.getFolderCoursesFilterFolderTwoKey()

    private var folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()
    private var folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey()
    private var folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey()
    private var folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()
    private var folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
    private var folderFilterOneInHome = AppConfig.isFolderFilterOneInHome()
    private var folderFilterThreeInHome = AppConfig.isFolderFilterThreeInHome()
    private var folderFilterTwoInHome = AppConfig.isFolderFilterTwoInHome()
    private var mainTileFilterKey = AppConfig.getMainTileFilterKey()
    private var mainTileInHome = AppConfig.isMainTileInHome()
    private var newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
    private var secondaryMainTileFilterKey = AppConfig.getSecondaryMainTileFilterKey()
    private var secondaryMainTileInHome = AppConfig.isSecondaryMainTileInHome()
    private var testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase()
    /**
     * Bound to the main looper, so the delayed retries in checkModel and checkModelOnResume run on
     * the UI thread and can touch views.
     */
    val handler = Handler(Looper.getMainLooper())

    // Click handlers for the social contacts configured at build time.
    private fun onGradleLinkOneClick(view: View) {
        AppUtils.openLink(requireContext(), "")
    }

    private fun onGradleLinkTwoClick(view: View) {
        AppUtils.openLink(requireContext(), "")
    }

    private fun onShareContactClick(view: View) {
        AppUtils.shareText(requireContext(), "")
    }

    private fun onGradleLinkThreeClick(view: View) {
        AppUtils.openLink(requireContext(), "")
    }

    private fun onSupportContactClick(view: View) {
        AppUtils.openSupport(requireContext())
    }

    private fun onGradleLinkFourClick(view: View) {
        AppUtils.openLink(requireContext(), "")
    }

    private fun onGradleLinkFiveClick(view: View) {
        AppUtils.openLink(requireContext(), "")
    }

    private fun onGradleLinkSixClick(view: View) {
        AppUtils.openLink(requireContext(), "")
    }

    private fun onSocialLinksClick(view: View) {
        AppUtils.showSocialLinks(getActivity(), dashboardViewModel.socialLinks)
    }

    private fun testPass() {
        binding.testPassLayout.setOnClickListener {
            Logger.log()
            // The flag is written before the activity launches and stays set after this click.
            sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply()
            val intent = Intent(context, TestPassNewActivity::class.java)
            // The regex collapses each run of whitespace into a single space; for this literal the
            // title stays "Test Pass".
            intent.putExtra("title", "Test Pass".replace(Regex("\\s+"), " "))
            startActivity(intent)
        }
    }

    // Waits for the configuration model, retrying every second until it is loaded.
    fun checkModel(view: View) {
        val configurationModel = dashboardViewModel.getConfigurationModel()
        if (configurationModel == null) {
            loader?.show()
            // There is no retry limit: while the model is null this reposts itself every 1000 ms,
            // and the loader stays shown until a later call finds the model.
            handler.postDelayed({ checkModel(view) }, 1000L)
            return
        }

        // The field initializers read AppConfig when the fragment was constructed. Reading them
        // again here gives loadData the values current once the configuration model exists.
        cardTypeSlider = AppConfig.isCardTypeSlider()
        showTestimonials = AppConfig.isTestimonialsShown()
        helplineInHome = AppConfig.isHelplineInHome()
        hideSlider = AppConfig.isSliderHidden()
        infoInHome = AppConfig.getInfoInHome()
        poweredByAppx = AppConfig.isPoweredByAppxShown()
        showSocialsInHome = AppConfig.isShowSocialsInHome()
        sliderDelay = AppConfig.getSliderDelay()
        testimonialDisplay = AppConfig.isTestimonialDisplayed()
        showNewTestimonialUi = AppConfig.isNewUiTestimonials()
        appCategoryInHome = AppConfig.isAppCategoryInHome()
        featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
        showEmbedInHome = AppConfig.isShowEmbedsInHome()
        featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
        showUnPurchasedCourses = AppConfig.isShowUnPurchasedCourses()
        // This is always true; unlike its neighbours it is not read from AppConfig, both here and
        // in its initializer.
        mainFeaturedFolderCoursesInHome = true
        horizontalFeaturedFolderCourseOldUi = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()
        horizontalFolderFilterOneUi = AppConfig.isHorizontalFolderFilterOneUi()
        categorizedFolderUi = AppConfig.isCategorizedFolderUi()

        folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey()
        folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey()
        folderCoursesFilterFolderEightKey = AppConfig.getFolderCoursesFilterFolderEightKey()
        folderCoursesFilterFolderFiveKey = AppConfig.getFolderCoursesFilterFolderFiveKey()
        folderCoursesFilterFolderFourKey = AppConfig.getFolderCoursesFilterFolderFourKey()
        folderCoursesFilterFolderOneKey = AppConfig.getFolderCoursesFilterFolderOneKey()
        folderCoursesFilterFolderSevenKey = AppConfig.getFolderCoursesFilterFolderSevenKey()
        folderCoursesFilterFolderSixKey = AppConfig.getFolderCoursesFilterFolderSixKey()
        folderCoursesFilterFolderThreeKey = AppConfig.getFolderCoursesFilterFolderThreeKey()
        folderCoursesFilterFolderTwoKey = AppConfig.getFolderCoursesFilterFolderTwoKey()

        folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()
        folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
        folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey()
        folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey()
        folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()
        folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
        folderFilterOneInHome = AppConfig.isFolderFilterOneInHome()
        folderFilterThreeInHome = AppConfig.isFolderFilterThreeInHome()
        folderFilterTwoInHome = AppConfig.isFolderFilterTwoInHome()
        mainTileFilterKey = AppConfig.getMainTileFilterKey()
        mainTileInHome = AppConfig.isMainTileInHome()
        newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
        secondaryMainTileFilterKey = AppConfig.getSecondaryMainTileFilterKey()
        secondaryMainTileInHome = AppConfig.isSecondaryMainTileInHome()
        testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase()
        // The loader is only stopped on this path, after the model was found, so it is hidden
        // before loadData builds the screen.
        loader?.stop()

        loadData(configurationModel, view)
    }

    fun checkModelOnResume() {
        if (dashboardViewModel.getConfigurationModel() == null) {
            // Polls on the same 1000 ms interval as checkModel but shows no loader, so a resume
            // with no model yet waits silently.
            handler.postDelayed({ checkModelOnResume() }, 1000L)
            return
        }
        loadDataOnResume()
    }

    override fun insertDemoLead(someValue: String?) {
        // someValue must be a non-null numeric string. Null fails the !! check and non-digits make
        // toInt throw NumberFormatException. An input of "42" sends ("View Demo", 3, 42).
        insertLead("View Demo", 3, someValue!!.toInt())
    }

    override fun insertLead(message: String) {
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)
        // The course is stored as JSON before the activity starts, so the value is already saved
        // when the new screen opens.
        sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)).apply()
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }

    override fun folderOnClick(folder: CourseModel) {
        // The chosen folder id is saved before launching; categorizedFolderUi picks which folder
        // screen opens.
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", folder.id).apply()
        startActivity(
            if (categorizedFolderUi) Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
            else Intent(context, FolderLevelCoursesActivity::class.java)
        )
    }

    override fun handleLayouts(visible: Boolean) {
        // The mapping is inverted: passing true hides the search layout and passing false shows
        // it.
        val visibility = if (visible) View.GONE else View.VISIBLE
        binding.searchLayout.visibility = visibility
    }

    override fun hideDialog() {
        (activity as MainActivity).dismissPleaseWaitDialog()
    }

    override fun deleteItem(marketingNotification: MarketingNotification) {
        val context: Context = this.context
        IncludedLayoutBinding(context).removeNotification(marketingNotification.id)
        // The slider is rebuilt after removal so the deleted notification no longer appears in it.
        setUnPurchasedCoursesSlider()
    }
}
