/*
 * Builds and runs the app's home screen. On view creation it gets its view models, then waits
 * until the dashboard configuration is loaded. It then reads display flags from AppConfig and
 * fills each home section: slider, tiles, featured and folder-filtered courses, testimonials, test
 * series, embeds, quick links and social links. Sections fill asynchronously: the fragment passes
 * itself to view-model fetch calls and implements the matching view interfaces, whose setters
 * update the layout. Tiles come either from a JSON tile configuration in preferences or from a
 * built-in list. A tapped tile is routed to its activity by type or numeric id, often after
 * writing a filter key to shared preferences for the next screen to read. onResume reruns the
 * per-resume part (greeting, folder filter sections, unpurchased-course slider) once configuration
 * exists, and test-series purchases go through a payment dialog backed by PlayBillingManager.
 */
package com.tornevo.core.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.HomeContentBinding
import app.binding.PaymentsBinding
import app.config.AppConfig
import app.config.PurchaseSource
import com.facebook.login.D_2
import app.config.PlayBillingManager
import com.smarteist.autoimageslider.SliderView
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.HomeQuickLinkAdapter
import com.tornevo.core.adapter.NavigationLiveClassAdapter
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.ProgressLoader
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.QuickLinkViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import listeners.BillingView
import listeners.BrokerView
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView
import android.content.Context
import android.content.pm.PackageManager
import com.tornevo.core.R
import com.tornevo.core.activity.MainActivity
import android.content.Intent
import android.graphics.Rect
import android.view.View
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
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.model.Tile
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.google.gson.Gson
import android.net.Uri
import com.tornevo.core.activity.AudioActivity
import com.tornevo.core.activity.BookMarkTestActivity
import com.tornevo.core.activity.BottomMyCourseActivity
import com.tornevo.core.activity.CategorizedCourseActivity
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.CourseActivity
import com.tornevo.core.activity.CreateTestActivity
import com.tornevo.core.activity.CurrentAffairsActivity
import com.tornevo.core.activity.CurrentAffairsByteActivity
import com.tornevo.core.activity.CurrentAffairsQuizActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.DoubtActivity
import com.tornevo.core.activity.ExampurStyleCourseActivity
import com.tornevo.core.activity.ExternalBookActivity
import com.tornevo.core.activity.FolderFreeCourseActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.FreeClassActivity
import com.tornevo.core.activity.JobAlertActivity
import com.tornevo.core.activity.LinkedCourseActivity
import com.tornevo.core.activity.LiveTestTileActivity
import com.tornevo.core.activity.MockTestPDFActivity
import com.tornevo.core.activity.NewBlogActivity
import com.tornevo.core.activity.NoteActivity
import com.tornevo.core.activity.OfflineCenterActivity
import com.tornevo.core.activity.PDFNotesDynamicActivity
import com.tornevo.core.activity.PreviousYearsPaperActivity
import com.tornevo.core.activity.QRScannerActivity
import com.tornevo.core.activity.QuickLinksActivity
import com.tornevo.core.activity.StockTrackerActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.activity.SyllabusActivity
import com.tornevo.core.activity.SyllabusPreviousYearActivity
import com.tornevo.core.activity.TableActivity
import com.tornevo.core.activity.TeachersActivity
import com.tornevo.core.activity.TestPassNewActivity
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.activity.TimeTableVideoActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.activity.WorkshopActivity
import com.tornevo.core.activity.YoutubeClassActivity2
import com.tornevo.core.activity.ZoneActivity
import com.tornevo.core.activity.ZoomRecordActivity
import logging.ErrorLogger
import android.content.SharedPreferences
import android.text.Html
import android.widget.Toast
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.adapter.CardSliderAdapter2
import com.tornevo.core.adapter.FolderSeeAllClickListener
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.model.PurchaseType
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.CardSliderViewPager
import comparators.ValueComparator
import app.config.MarketingNotificationListType
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import predicates.ValuePredicate
import java.lang.reflect.Type
import java.util.Locale
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import app.notifications.IncludedLayoutBinding
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import app.binding.TitleRowBinding
import com.tornevo.core.model.ConfigurationModel
import ui.ViewUtils
import payments.SettingsListener
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.adapter.ChannelPickerAdapter
import com.tornevo.core.model.CounsellingDataModel
import android.graphics.Color
import com.tornevo.core.activity.NewTestTitleActivity
import com.tornevo.core.activity.TestSeriesSubjectActivity
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.TestSeriesAdapter
import com.tornevo.core.adapter.TestimonialsAdapter
import com.tornevo.core.model.AppCategoryDataModel
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.NavigationLiveClassDataModel
import com.tornevo.core.model.QuickLinkDataModel
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.SliderModel
import com.tornevo.core.model.TestPassSubscriptionDataModel
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.TestSeriesSubjectDataModel
import com.tornevo.core.model.TestimonialsDataModel
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import java.util.ArrayList
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.ActivityUtils
import app.config.PaymentHandler
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.utils.PurchaseUtils

/**
 * The home screen implements many view and click-listener interfaces, so the presenters and
 * adapters it serves can call back into this single fragment.
 */
// Home screen fragment; among other things it holds the folder-course filter keys read from the
// app configuration and routes a tapped home tile to the activity it opens.
// Home screen fragment: handles tile clicks, folder courses, test series and their payment flow.
class MainHomeFragment : CustomFragment(),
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
    FolderCoursesView,
    TestPassSubscriptionView,
    FolderFilterListener,
    LiveVideosView,
    TestSeriesSelectView,
    FolderClickListener,
    TestTitleNavView,
    TestSeriesSubjectView,
    BillingView,
    QuickLinkClickListener,
    LoadingListView,
    SettingsListener {


    private val configHelper = AppConfig.instance
    /**
     * Host activity, assigned from requireActivity() at the start of onViewCreated. Intents,
     * ProgressLoader and several adapters read it, so any code that touches it before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    /**
     * Main-thread handler. checkModel and checkModelOnResume use it to retry every 1000 ms until
     * dashboardViewModel has a configuration.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Inflated in onCreateView and returned as the fragment's root. Every section setter below
     * reaches its views through this binding, so those callbacks assume the view has already been
     * created.
     */
    lateinit var binding: HomeContentBinding
    /**
     * Created in onViewCreated before checkModel runs, and replaceable through setLoader.
     * checkModel shows it while configuration is missing and hides it just before loadData.
     */
    private lateinit var loader: ProgressLoader
    /**
     * Used only when showQuickLinksInHome is set: loadData requests the home-page quick links from
     * it with page 0.
     */
    private lateinit var quickLinkViewModel: QuickLinkViewModel
    /**
     * Looked up in loadData only when quick links are enabled. setList toggles it, and an early
     * setList would hit the uninitialized property inside its own try block.
     */
    private lateinit var quicklinksContainer: LinearLayout
    private lateinit var quicklinksRecycler: RecyclerView
    /**
     * Obtained in onViewCreated.
     */
    private lateinit var feedViewModel: FeedViewModel
    /**
     * These three embed views are looked up in loadData only when showEmbedInHome is true.
     * setLiveVideos writes to embedsLayout and embedsRecycler.
     */
    lateinit var embedsLayout: LinearLayout
    lateinit var embedsRecycler: RecyclerView
    lateinit var seeMoreEmbeds: TextView
    /**
     * Replaced by a new CourseAdapter each time setFeaturedNormalCourses receives a non-empty
     * list.
     */
    private lateinit var courseAdapter: CourseAdapter
    private lateinit var courseViewModel: CourseViewModel
    /**
     * The test-series views and their see-all label are assigned only when
     * AppConfig.isTestSeriesListingInHome() is true. setTestSeries checks the same flag before
     * touching them.
     */
    private lateinit var llTestSeries: LinearLayout
    private lateinit var rvTestSeries: RecyclerView
    /**
     * Obtained in onViewCreated after the folder-filter-four setup but before checkModel.
     * loadData's test-series fetch therefore finds it initialized.
     */
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var tvSeeAllTestSeries: TextView
    /**
     * Purchase status string ("0" or "1", or whatever the caller passed) set by
     * moveToTestTitleFragment. setTestSeriesSubject forwards it as the isPurchased extra, so a
     * subject result that arrives before the status is set would throw.
     */
    private lateinit var testSeriesIsPaid: String
    /**
     * Nullable because loadData looks up the running-text label inside a try block, and every
     * later use goes through safe calls.
     */
    private var scrollingText: TextView? = null
    private lateinit var liveClassesViewModel: NavigationLiveClassViewModel
    /**
     * Inflated anew in startPayment(TestSeriesModel) for each payment dialog. showCouponMessage
     * writes the discount result into it, so a coupon callback needs a dialog to have been opened
     * first.
     */
    private lateinit var paymentsBinding: PaymentsBinding
    /**
     * Built in onViewCreated with the host cast to CustomAppCompatActivity, which throws if the
     * fragment is hosted elsewhere. It is passed to PaymentHandler when the test-series payment
     * dialog opens.
     */
    private lateinit var playBillingHelper: PlayBillingManager

    /**
     * Static entry points that take the fragment or a context explicitly. Most public members
     * simply delegate to a private helper below, so the behaviour lives in the helpers.
     */
    companion object {


        /**
         * True only when the tile's type is exactly "TEST_PASS". The comparison is case-sensitive,
         * so "test_pass" does not count.
         */
        @JvmStatic fun isTestPass(tile: Tile): Boolean {
            return isTestPassTile(tile)
        }

        /**
         * A tile counts as valid when AppUtils.isEmpty reports its type as non-empty; the title
         * and link are not checked.
         */
        @JvmStatic fun isValidTile(tile: Tile): Boolean {
            return hasValidType(tile)
        }

        /**
         * Ignores the clicked view and reruns checkModel with the fragment's own root view.
         * requireView() throws if the fragment has no view at that moment.
         */
        @JvmStatic fun onLoadDataClick(fragment: MainHomeFragment, view: View) {
            handleLoadDataClick(fragment, view)
        }

        /**
         * Goes through invokePredicate to the same cast-to-Boolean call as testPredicate, so the
         * two behave identically.
         */
        @JvmStatic fun matchesTile(predicate: ValuePredicate, o: Any): Boolean {
            return invokePredicate(predicate, o)
        }

        @JvmStatic fun onSocialClick(context: Context, view: View) {
            openSocialPage(context, view)
        }

        /**
         * Applies the predicate to o. A result that is not a Boolean makes the cast in
         * invokeTestPredicate throw instead of returning false.
         */
        @JvmStatic fun testPredicate(predicate: ValuePredicate, o: Any): Boolean {
            return invokeTestPredicate(predicate, o)
        }

        @JvmStatic fun onPrimaryContactClick(context: Context, view: View) {
            openPrimaryContact(context, view)
        }

        @JvmStatic fun onContactClick(context: Context, view: View) {
            openContact(context, view)
        }

        /**
         * Backs isValidTile.
         */
        @JvmStatic
        private fun hasValidType(tile: Tile): Boolean {
            return !AppUtils.isEmpty(tile.type)
        }

        /**
         * Runs on the caller's thread and reaches checkModel, which may post retries on the main
         * handler.
         */
        @JvmStatic
        private fun handleLoadDataClick(fragment: MainHomeFragment, view: View) {
            fragment.checkModel(fragment.requireView())
        }

        @JvmStatic
        private fun invokePredicate(predicate: ValuePredicate, o: Any): Boolean {
            return invokeTestPredicate(predicate, o)
        }

        @JvmStatic
        private fun isTestPassTile(tile: Tile): Boolean {
            return tile.type == "TEST_PASS"
        }

        /**
         * The unchecked cast is the only conversion: a null or non-Boolean result throws, and no
         * default value is returned.
         */
        @JvmStatic
        private fun invokeTestPredicate(predicate: (Any) -> Any?, o: Any): Boolean {
            return predicate.invoke(o) as Boolean
        }

        /**
         * Opens TestSeriesActivity without a title extra, unlike the TEST_SERIES tile route, which
         * adds a formatted title. Used by the see-all label in setTestSeries.
         */
        @JvmStatic
        fun openTestSeries(fragment: MainHomeFragment, view: View) {
            val intent = Intent(fragment.context, TestSeriesActivity::class.java)
            fragment.startActivity(intent)
        }

        /**
         * Writes filterKey under NEW_COURSE_FILTER before starting FolderCoursesActivity. apply()
         * updates the in-memory preferences at once, so a screen reading the same preferences file
         * sees the new key. A null filterKey removes the key instead of storing a value.
         */
        @JvmStatic
        fun onFolderFilterSeeAllClick(fragment: MainHomeFragment, filterKey: String?,
                                              title: String, view: View) {
            val context = fragment.context
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", filterKey).apply()
            val intent = Intent(context, FolderCoursesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            fragment.startActivity(intent)
        }

        /**
         * Builds a deep link with getFacebookPageURL and opens it. Any exception there, including
         * a missing page URL on MainActivity, falls to the catch, which makes a second openUrl
         * call and prints the stack trace.
         */
        @JvmStatic
        fun onFacebookClick(context: Context, fragment: MainHomeFragment, view: View) {
            try {
                AppUtils.openUrl(context, fragment.getFacebookPageURL(context))
            } catch (e: Exception) {
                AppUtils.openUrl(context, "")
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun openTwitterPage(context: Context, view: View) {
            val twitterPageURL = ""
            AppUtils.openUrl(context, twitterPageURL)
        }

        @JvmStatic
        fun openYoutubePage(context: Context, view: View) {
            val youtubePageURL = ""
            AppUtils.openUrl(context, youtubePageURL)
        }

        @JvmStatic
        fun openPrimaryContact(context: Context, view: View) {
            AppUtils.openContactLink(context, "")
        }

        @JvmStatic
        fun openSocialPage(context: Context, view: View) {
            val socialPageURL = ""
            AppUtils.openUrl(context, socialPageURL)
        }

        @JvmStatic
        fun openContact(context: Context, view: View) {
            AppUtils.openContactPage(context)
        }

        @JvmStatic
        fun openInstagramPage(context: Context, view: View) {
            val instagramPageURL = ""
            AppUtils.openUrl(context, instagramPageURL)
        }

        @JvmStatic
        fun openLinkedInPage(context: Context, view: View) {
            val linkedInPageURL = ""
            AppUtils.openUrl(context, linkedInPageURL)
        }

        @JvmStatic
        fun openPinterestPage(context: Context, view: View) {
            val pinterestPageURL = ""
            AppUtils.openUrl(context, pinterestPageURL)
        }

        /**
         * Reads the fragment's private activity field directly, which the companion may do. The
         * links come from dashboardViewModel.socialLinks at the moment of the click.
         */
        @JvmStatic
        fun onSocialLinksClick(fragment: MainHomeFragment, view: View) {
            AppUtils.showSocialLinks(fragment.activity, fragment.dashboardViewModel.socialLinks)
        }

        /**
         * Static and shared by every instance. loadData assigns it a new empty SettingsInterface
         * lambda each time it runs.
         */
        @JvmField
        var settingsInterface: SettingsInterface? = null
    }

    /**
     * Used by onLanguageToggleClick to read and switch the stored language code.
     */
    private lateinit var settingViewModel: SettingViewModel
    /**
     * Assigned in loadData only when showSocialsInHome is true and then read by socialContacts.
     * That order is required because the property is lateinit.
     */
    private lateinit var socialLinks: List<SocialLinksModel>
    /**
     * Parsed from the TILES_CONFIG preference in initTiles; null means no stored configuration,
     * and the built-in tiles are used. initTiles and setTestPassSubscriptions remove entries from
     * its tile list in place.
     */
    private var tilesModel: TilesModel? = null
    /**
     * The displayed built-in tiles. addAllTiles fills it with every catalogue entry, and
     * setGradleTiles overwrites and trims it to ten.
     */
    private lateinit var tileItems: ArrayList<GridModel>
    private lateinit var totalTiles: ArrayList<GridModel>
    /**
     * Holds the title of the last tile passed to redirectTileOnClick, recorded before any default
     * title is substituted. A config tile with a blank title therefore leaves it blank.
     */
    private var currentTileTitle: String? = null
    /**
     * Rebuilt by setLiveVideos for each result list.
     */
    lateinit var liveClassAdapter: NavigationLiveClassAdapter
    /**
     * Both folder-course adapters are created in initFolderCourses. newUiInFolderCourses decides
     * which one middleList displays.
     */
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    /**
     * The four folder-filter-four views are looked up in onViewCreated only when
     * folderFilterFourInHome is set. setFolderFilterFourCourses and onFolderFilterFourClick depend
     * on that lookup having succeeded.
     */
    lateinit var folderFilterFourLayout: LinearLayout
    lateinit var folderFilterFourTitle: TextView
    lateinit var folderFilterFourRecycler: RecyclerView
    lateinit var seeAllFolderFilterFour: TextView

    lateinit var homeQuickLinkAdapter: HomeQuickLinkAdapter
    /**
     * Running total of live-video items received. setLiveVideos adds each list's size, so results
     * of 5 and then 3 items leave it at 8.
     */
    private var startIndex: Int = 0

    /**
     * Obtained in onViewCreated before checkModel, because initTiles may ask it for the test-pass
     * subscription.
     */
    private lateinit var testPassViewModel: TestPassViewModel

    /**
     * These flags and keys are read once when the fragment object is constructed and read again in
     * checkModel once configuration exists. Until checkModel runs they hold whatever AppConfig
     * returned at construction.
     */
    private var cardTypeSlider: Boolean = AppConfig.isCardTypeSlider()
    private var showTestimonials: Boolean = AppConfig.isTestimonialsShown()
    private var helplineInHome: Boolean = AppConfig.isHelplineInHome()
    private var hideSlider: Boolean = AppConfig.isSliderHidden()
    private var infoInHome: String? = AppConfig.getInfoInHome()
    private var poweredByAppx: Boolean = AppConfig.isPoweredByAppxShown()
    private var showSocialsInHome: Boolean = AppConfig.isSocialsShownInHome()
    private var sliderDelay: Int = AppConfig.getSliderDelay()
    private var testimonialDisplay: Boolean = AppConfig.isTestimonialDisplayed()
    private var showNewTestimonialUi: Boolean = AppConfig.isTestimonialNewUi()
    private var appCategoryInHome: Boolean = AppConfig.isAppCategoryInHome()
    private var featuredFolderCoursesInHome: Boolean = AppConfig.isFeaturedFolderCoursesInHome()
    private var showEmbedInHome: Boolean = AppConfig.isEmbedsShownInHome()
    private var featuredNormalCoursesInHome: Boolean = AppConfig.isFeaturedNormalCoursesInHome()
    private var showUnPurchasedCourses: Boolean = AppConfig.isUnpurchasedCoursesShown()
    /**
     * Set to true here and again in checkModel, so featuredFolderCoursesInHome alone decides the
     * featured-folder branch of refreshFeaturedCourses.
     */
    private var mainFeaturedFolderCoursesInHome: Boolean = true
    private var horizontalFeaturedFolderCourseOldUi: Boolean = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()
    private var horizontalFolderFilterOneUi: Boolean = AppConfig.isHorizontalFolderFilterOneUi()
    private var categorizedFolderUi: Boolean = AppConfig.isCategorizedFolderUi()
    /**
     * Paired keys: for each of the eight folder-course filters, a non-empty "Folder" variant sends
     * the tile to a folder-level courses screen with that key. Otherwise the plain key is used
     * with FolderCoursesActivity (see redirectTileOnClick).
     */
    private var folderCoursesFilterEightKey: String? = AppConfig.getFolderCoursesFilterEightKey()
    private var folderCoursesFilterFiveKey: String? = AppConfig.getFolderCoursesFilterFiveKey()
    private var folderCoursesFilterFolderEightKey: String? = AppConfig.getFolderCoursesFilterFolderEightKey()
    private var folderCoursesFilterFolderFiveKey: String? = AppConfig.getFolderCoursesFilterFolderFiveKey()
    private var folderCoursesFilterFolderFourKey: String? = AppConfig.getFolderCoursesFilterFolderFourKey()
    private var folderCoursesFilterFolderOneKey: String? = AppConfig.getFolderCoursesFilterFolderOneKey()
    private var folderCoursesFilterFolderSevenKey: String? = AppConfig.getFolderCoursesFilterFolderSevenKey()
    private var folderCoursesFilterFolderSixKey: String? = AppConfig.getFolderCoursesFilterFolderSixKey()
    private var folderCoursesFilterFolderThreeKey: String? = AppConfig.getFolderCoursesFilterFolderThreeKey()
    private var folderCoursesFilterFolderTwoKey: String? = AppConfig.getFolderCoursesFilterFolderTwoKey()
    private var folderCoursesFilterFourKey: String? = AppConfig.getFolderCoursesFilterFourKey()
    private var folderCoursesFilterOneKey: String? = AppConfig.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterSevenKey: String? = AppConfig.getFolderCoursesFilterSevenKey()
    private var folderCoursesFilterSixKey: String? = AppConfig.getFolderCoursesFilterSixKey()
    private var folderCoursesFilterThreeKey: String? = AppConfig.getFolderCoursesFilterThreeKey()
    private var folderCoursesFilterTwoKey: String? = AppConfig.getFolderCoursesFilterTwoKey()
    /**
     * Filters one to three are fetched in loadDataOnResume; filter four is fetched once in
     * onViewCreated.
     */
    private var folderFilterOneInHome: Boolean = AppConfig.isFolderFilterOneInHome()
    private var folderFilterThreeInHome: Boolean = AppConfig.isFolderFilterThreeInHome()
    private var folderFilterFourInHome: Boolean = AppConfig.isFolderFilterFourInHome()
    private var folderFilterTwoInHome: Boolean = AppConfig.isFolderFilterTwoInHome()

    /**
     * Written to NEW_COURSE_FILTER when the main tile's configured redirection begins with
     * "Folder".
     */
    private var mainTileFilterKey: String? = AppConfig.getMainTileFilterKey()
    private var mainTileInHome: Boolean = AppConfig.isMainTileInHome()
    private var newUiInFolderCourses: Boolean = AppConfig.isNewUiInFolderCourses()
    private var secondaryMainTileFilterKey: String? = AppConfig.getSecondaryMainTileFilterKey()
    private var secondaryMainTileInHome: Boolean = AppConfig.isSecondaryMainTileInHome()
    /**
     * When true and no test-pass subscription is recorded, initTiles strips TEST_PASS tiles and
     * requests the subscription status. setTestPassSubscriptions then redraws the tiles.
     */
    private var testPassTileAfterPurchase: Boolean = AppConfig.isTestPassTileAfterPurchase()
    /**
     * Public and mutable. setName prefers loginManager.getInfo1() over the user's name when this
     * is true and info1 is non-empty.
     */
    var info1AsWelcomeTitle: Boolean = AppConfig.isInfo1AsWelcomeTitle()
    private var openCounsellingFromMainTile: Boolean = AppConfig.isCounsellingOpenedFromMainTile()
    private lateinit var counsellingViewModel: CounsellingViewModel
    /**
     * Combined with DeviceUtils.isTablet(): removes TEST_PASS tiles in initTiles and clears the
     * top background and greeting in onViewCreated.
     */
    private var tabUiAsHome: Boolean = AppConfig.isTabUiAsHome()

    // Quick link flags stay off unless the updated configuration sets them to "1".
    private var openQuickLinksInExternal: Boolean =
        if (AppConfig.isConfigurationUpdated() && !AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().basic.OPEN_QUICK_LINKS_IN_EXTERNAL))
            AppConfig.loadConfiguration().basic.OPEN_QUICK_LINKS_IN_EXTERNAL == "1"
        else false

    /**
     * Neither quick-link flag is re-read in checkModel. Each keeps the value computed when this
     * fragment instance was constructed.
     */
    private var showQuickLinksInHome: Boolean =
        if (AppConfig.isConfigurationUpdated() && !AppUtils.isNullOrEmpty(AppConfig.loadConfiguration().basic.SHOW_QUICK_LINKS_IN_HOME))
            AppConfig.loadConfiguration().basic.SHOW_QUICK_LINKS_IN_HOME == "1"
        else false

    /**
     * Read once at construction. loadData puts it in the running-text label when it is non-empty.
     */
    private val sliderRunningText: String = AppConfig.getSliderRunningText()




    /**
     * Builds the full built-in tile catalogue: 73 GridModel entries. Each entry's last argument is
     * a number from the same set that redirectTileOnClick tests as tileId; for example 52 leads to
     * FolderCoursesActivity and 71 to the test-pass screen.
     */
    private fun addAllTiles() {
        // Both lists are recreated, so calling this again replaces the catalogue instead of
        // appending a second copy.
        totalTiles = ArrayList()
        tileItems = ArrayList()
        totalTiles.add(GridModel("Paid Courses", R.drawable.ic_folder_icon, R.drawable.bg_tile_paid_courses,
            0, 1))
        totalTiles.add(GridModel("Paid Courses", R.drawable.ic_folder_icon, R.drawable.bg_tile_paid_courses,
            0, 16))
        totalTiles.add(GridModel("Featured Classes", R.drawable.ic_featured_class, R.drawable.srp_circle,
            0, 3))
        totalTiles.add(GridModel("Free Courses", R.drawable.ic_gift_box, R.drawable.srp_circle,
            0, 2))
        totalTiles.add(GridModel("Live Test", R.drawable.ic_live, R.drawable.bg_tile_live_test,
            0, 4))
        totalTiles.add(GridModel("Daily Quiz", R.drawable.ic_coolicon, R.drawable.purple,
            0, 7))
        totalTiles.add(GridModel("E-Books", R.drawable.ic_ebook, R.drawable.bg_tile_e_books_2,
            0, 5))
        totalTiles.add(GridModel("Current Affairs", R.drawable.ic_all_ca_icon, R.drawable.bg_tile_current_affairs,
            0, 6))
        totalTiles.add(GridModel("Job Alerts", R.drawable.ic_jobalert, R.drawable.bg_tile_job_alerts,
            0, 13))
        totalTiles.add(GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year,
            0, 11))
        totalTiles.add(GridModel("Notes", R.drawable.ic_tile_notes, R.drawable.bg_tile_notes,
            0, 15))
        totalTiles.add(GridModel("Books", R.drawable.ic_book_icon_, R.drawable.bg_tile_live_test,
            0, 12))
        totalTiles.add(GridModel("Discussion", R.drawable.ic_discussion_icons, R.drawable.bg_tile_discussion,
            0, 14))
        totalTiles.add(GridModel("Blog", R.drawable.ic_download, R.drawable.bg_tile_current_affairs,
            0, 10))
        totalTiles.add(GridModel("E-Books", R.drawable.ic_tile_e_books, R.drawable.books_border,
            0, 17))
        totalTiles.add(GridModel("QR Code", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs,
            0, 18))
        totalTiles.add(GridModel("Store", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs,
            0, 19))
        totalTiles.add(GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year,
            0, 20))
        totalTiles.add(GridModel("My TimeTable", R.drawable.ic_my_timetable, R.drawable.my_timetable,
            0, 9))
        totalTiles.add(GridModel("Mock Test PDF", R.drawable.ic_model_paper, R.drawable.bg_tile_previous_year,
            0, 22))
        totalTiles.add(GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.document_one_icon_shape,
            0, 21))
        totalTiles.add(GridModel("Telegram Group", R.drawable.ic_telegram_grp, R.drawable.bg_tile_previous_year,
            0, 23))
        totalTiles.add(GridModel("Pen Drive Courses", R.drawable.ic_pendrive, R.drawable.bg_tile_pen_drive_courses,
            0, 24))
        totalTiles.add(GridModel("Google Drive Courses", R.drawable.ic_background, R.drawable.file_manager,
            0, 25))
        totalTiles.add(GridModel("Teachers", R.drawable.ic_teachers, R.drawable.teacher,
            0, 26))
        totalTiles.add(GridModel("Teachers", R.drawable.ic_teachers, R.drawable.teacher,
            0, 27))
        totalTiles.add(GridModel("Timetable", R.drawable.ic_tile_timetable, R.drawable.button_shape,
            0, 28))
        totalTiles.add(GridModel("Zoom Classes", R.drawable.ic_zoom, R.drawable.ic_zoom,
            0, 30))
        totalTiles.add(GridModel("Free Weekly Tests", R.drawable.ic_free_test, R.drawable.purple,
            0, 8))
        totalTiles.add(GridModel("Audio", R.drawable.ic_audio, R.drawable.border,
            0, 33))
        totalTiles.add(GridModel("Telegram", R.drawable.ic_tile_previous_year, R.drawable.ic_tile_previous_year,
            0, 34))
        totalTiles.add(GridModel("PDF Notes", R.drawable.ic_tile_pdf_notes, R.drawable.bg_tile_pdf_notes,
            0, 35))

        // Ids 36, 41, 49 and 50 route to the PAID_COURSES_FILTER_ONE to FOUR branches. Each opens
        // CourseActivity with the matching AppConfig paid-course filter key as its "filter" extra.
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2,
            0, 36))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3,
            0, 41))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4,
            0, 49))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5,
            0, 50))

        totalTiles.add(GridModel("Books", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs,
            0, 16))
        totalTiles.add(GridModel("External Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books_2,
            0, 39))
        totalTiles.add(GridModel(
            "Quick Links",
            R.drawable.ic_quick_links,
            R.drawable.quick_links_shape,
            0,
            40
        ))

        totalTiles.add(GridModel(
            "Bytes",
            R.drawable.ic_all_ca_icon,
            R.drawable.bytes_shape,
            0,
            42
        ))

        totalTiles.add(GridModel("Feed", R.drawable.ic_feed, R.drawable.bg_tile_previous_year,
            0, 43))
        totalTiles.add(GridModel("Offline Centres", R.drawable.ic_store, R.drawable.shop_shape,
            0, 44))
        totalTiles.add(GridModel("Counselling", R.drawable.ic_consulting, R.drawable.consultion_bg_shape,
            0, 45))
        totalTiles.add(GridModel("REDIRECT", R.drawable.ic_redirect, R.drawable.redirect_shape,
            0, 46))
        totalTiles.add(GridModel("Special Class", R.drawable.ic_class, R.drawable.special_class_shape,
            0, 48))
        totalTiles.add(GridModel("Courses", R.drawable.ic_go_live, R.drawable.bg_tile_courses,
            0, 52))
        totalTiles.add(GridModel("Video Doubts", R.drawable.ic_record_notes, R.drawable.recorded_notes_shape,
            0, 51))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2,
            0, 53))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3,
            0, 54))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4,
            0, 56))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5,
            0, 57))
        totalTiles.add(GridModel("Courses", R.drawable.ic_ebook_bg, R.drawable.ic_ebook_bg_shape,
            0, 59))
        totalTiles.add(GridModel(
            "Courses",
            R.drawable.ic_tile_courses_7,
            R.drawable.ic_quick_notes_bg_shape,
            0,
            64
        ))
        totalTiles.add(GridModel("Courses",
            R.drawable.ic_tile_courses_7, R.drawable.ic_ca_bg_shape,
            0, 65))
        totalTiles.add(GridModel("Courses",
            R.drawable.ic_tile_courses_8, R.drawable.bg_tile_courses_9,
            0, 66))
        totalTiles.add(GridModel("Folder Level Courses",
            R.drawable.ic_folder_level_course,
            R.drawable.subject_circle_shape,
            0, 58))
        totalTiles.add(GridModel("Shorts", R.drawable.ic_shorts, R.drawable.shorts_shape,
            0, 60))
        totalTiles.add(GridModel(
            "Current Affairs",
            R.drawable.ic_editorial,
            R.drawable.ic_editorial_shape,
            0,
            61
        ))
        totalTiles.add(GridModel("Blogs", R.drawable.ic_graph, R.drawable.ic_graph_shape,
            0, 55))
        totalTiles.add(GridModel("Folder Free Courses",
            R.drawable.ic_folder_free, R.drawable.ic_folder_free_shape,
            0, 62))
        totalTiles.add(GridModel("Linked Courses",
            R.drawable.ic_featured, R.drawable.ic_featured_shape,
            0, 63))
        totalTiles.add(GridModel("Market News", R.drawable.ic_tile_market_news, R.drawable.bg_tile_market_news,
            0, 67))
        totalTiles.add(GridModel("Stock Tracker", R.drawable.ic_stock_tracker, R.drawable.ic_stock_tracker_shape,
            0, 68))
        totalTiles.add(GridModel("My Zone",
            R.drawable.ic_live_style, R.drawable.bg_tile_my_zone,
            0, 69))
        totalTiles.add(GridModel("Web View", R.drawable.ic_web_view, R.drawable.web_view_shape,
            0, 70))
        totalTiles.add(GridModel("Test Pass", R.drawable.ic_allsection, R.drawable.li_bg,
            0, 71))
        totalTiles.add(GridModel("Live Test", R.drawable.ic_allsection, R.drawable.li_bg,
            0, 73))
        totalTiles.add(GridModel("Workshops", R.drawable.ic_workshop, R.drawable.li_bg,
            0, 75))
        totalTiles.add(GridModel("My Doubts", R.drawable.ic_my_doubts, R.drawable.li_bg,
            0, 76))
        totalTiles.add(GridModel("Create Test", R.drawable.ic_create_test, R.drawable.li_bg,
            0, 74))
        totalTiles.add(GridModel("My Courses", R.drawable.ic_category_menu, R.drawable.li_bg,
            0, 77))
        totalTiles.add(GridModel("Saved Test", R.drawable.ic_create_test, R.drawable.li_bg,
            0, 78))
        totalTiles.add(GridModel("Syllabus & Previous Year", R.drawable.ic_tile_timetable, R.drawable.li_bg,
            0, 79))

        // tileItems starts as a full copy of the 73 entries. setGradleTiles then overwrites its
        // first ten slots and trims the rest.
        tileItems.addAll(totalTiles)
    }

    /**
     * Picks a link form for the installed Facebook app: at or above a fixed version code it wraps
     * FACEBOOK_URL in a facewebmodal URI, below that it uses the page-id URI. If the package is
     * not installed, NameNotFoundException yields the plain FACEBOOK_URL, and the !! throws if
     * that is null.
     */
    private fun getFacebookPageURL(context: Context): String {
        val packageManager = context.packageManager
        try {
            if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL
            }
            return "fb://page/" + MainActivity.FACEBOOK_PAGE_ID
        } catch (e2: PackageManager.NameNotFoundException) {
            return MainActivity.FACEBOOK_URL!!
        }
    }






    /**
     * Chooses the tile source. With no stored TILES_CONFIG, or with isActive not 1 or an empty
     * tile list, the built-in tiles are used. Otherwise the configured tiles are shown, minus
     * TEST_PASS tiles when there is no subscription and either test-pass-after-purchase mode or
     * tablet tab UI is on.
     */
    private fun initTiles() {
        tilesModel = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
        if (tilesModel == null) {
            setGradleTiles()
        } else if (tilesModel!!.isActive == 1 && !AppUtils.isEmptyList(tilesModel!!.tiles)) {
            // A recorded subscription takes priority: all configured tiles, TEST_PASS included,
            // are shown regardless of the later flags.
            if (this.sharedPreferences.getBoolean("TESTPASS_SUBSCRIPTION", false)) {
                setTiles(tilesModel!!)
            } else if (testPassTileAfterPurchase) {
                // The cast lets removeIf edit the list Gson parsed. Gson builds list fields as
                // ArrayList, so the cast holds and the change stays in tilesModel for later calls.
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
        // Runs after the tiles are drawn. It fetches the subscription only in after-purchase mode,
        // with no cached subscription list and a connection; the answer arrives in
        // setTestPassSubscriptions, which redraws the grid.
        if (testPassTileAfterPurchase && AppUtils.isEmptyString(this.sharedPreferences.getString("TESTPASS_SUBSCRIPTION_LIST", "")) && AppUtils.isConnected()) {
            testPassViewModel.getTestPassSubscription(this)
        }
    }

    /**
     * Creates both folder-course adapters, then binds middleList. The new UI uses a vertical
     * FolderNewCourseAdapter; the old UI uses FolderCourseAdapter, horizontal or vertical by
     * horizontalFeaturedFolderCourseOldUi. setFeaturedFolderCourses later fills whichever adapter
     * this chose.
     */
    private fun initFolderCourses() {
        folderNewCourseAdapter = FolderNewCourseAdapter(
            activity,
            this,
            true,
            this,
            this,
        )
        folderCourseAdapter = FolderCourseAdapter(this, true, true, this)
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
     * Linear scan with the same exact "TEST_PASS" comparison as isTestPassTile; it returns at the
     * first match.
     */
    private fun hasTestPassTile(tiles: List<Tile>): Boolean {
        for (tile in tiles) {
            if (tile.type == "TEST_PASS") {
                return true
            }
        }
        return false
    }

    /**
     * Binds the built-in tiles in a three-column grid. It also stores them as JSON under
     * HOME_TILES, the key setTiles uses for configured tiles, so that key holds whichever tile
     * source was drawn last.
     */
    private fun initTilesAdapter() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.gridList.layoutManager = gridLayoutManager

        val spacing = DeviceUtils.getSpacingPx(context, 0)
        val itemDecoration = GridSpacingItemDecoration(3, spacing)
        binding.gridList.addItemDecoration(itemDecoration)

        binding.gridList.setHasFixedSize(true)

        val editor = sharedPreferences.edit()
        val gson = Gson()
        // apply() writes asynchronously, but the in-memory preference value is updated before the
        // adapter is bound.
        editor.putString("HOME_TILES", gson.toJson(tileItems)).apply()

        val tilesAdapter = HomeTilesAdapter(context, tileItems, this)
        binding.gridList.adapter = tilesAdapter
    }


    // Opens the screen configured for the main tile.
    private fun onMainTileClick(view: View) {
        // requireContext() throws if the fragment is detached when the click arrives.
        val context = requireContext()
        // Checks run in a fixed order: blogs, shorts, feeds, counselling, quiz series. The first
        // enabled one opens and returns, so with both shorts and counselling enabled only
        // ShortsActivity opens. Only when none match does the reflective redirection below run.
        if (AppConfig.isBlogsOpenedFromMainTile()) {
            val intent = Intent(activity, BlogActivity::class.java)
            intent.putExtra("title", activity.getString(R.string.blog_title))
            startActivity(intent)
            return
        }
        if (AppConfig.isShortsOpenedFromMainTile()) {
            startActivity(Intent(context, ShortsActivity::class.java))
            return
        }
        // The feeds and quiz-series options count only when the configuration has been updated and
        // the value is exactly "1"; any other value falls through.
        if (AppConfig.isConfigurationUpdated()
            && !AppUtils.isEmptyString(AppConfig.loadConfiguration().getBasic().getOPEN_FEEDS_FROM_MAIN_TILE())
            && "1" == AppConfig.loadConfiguration().getBasic().getOPEN_FEEDS_FROM_MAIN_TILE()) {
            startActivity(Intent(context, FeedActivity::class.java))
            return
        }
        if (AppConfig.isCounsellingOpenedFromMainTile()) {
            startActivity(Intent(context, CounsellingActivity::class.java))
            return
        }
        if (AppConfig.isConfigurationUpdated()
            && !AppUtils.isEmptyString(AppConfig.loadConfiguration().getBasic().getOPEN_QUIZ_SERIES_FROM_MAIN_TILE())
            && "1" == AppConfig.loadConfiguration().getBasic().getOPEN_QUIZ_SERIES_FROM_MAIN_TILE()) {
            startActivity(Intent(context, QuizTestSeriesActivity::class.java))
            return
        }
        // startsWith with ignoreCase false is case-sensitive. A redirection such as
        // "FolderCoursesActivity" writes the main tile filter key first, so the folder screen
        // reads it.
        if (AppConfig.getMainTileRedirection().startsWith("Folder", false)) {
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", mainTileFilterKey).apply()
        }
        // Resolves the class by simple name under com.tornevo.core.activity at click time, so a
        // configured name with no matching class throws ClassNotFoundException here instead of
        // failing at build time.
        val targetClass = Class.forName("com.tornevo.core.activity." + AppConfig.getMainTileRedirection())
        val intent = Intent(context, targetClass)
        intent.putExtra("title", AppUtils.getStringResource(R.string.main_tile_title))
        startActivity(intent)
    }

    /**
     * Also used for the testimonial header, its action button and the new-UI title row in
     * loadData.
     */
    private fun onTestimonialsClick(view: View) {
        startActivity(Intent(context, TestimonialActivity::class.java))
    }

    /**
     * callOnClick runs only the click listener attached to mainTile, with no click sound or
     * accessibility event.
     */
    private fun onMainTileShortcutClick(view: View) {
        (binding.mainTilesLayout.mainTile as LinearLayout).callOnClick()
    }

    private fun onTestimonialsMoreClick(view: View) {
        startActivity(Intent(context, TestimonialActivity::class.java))
    }

    // Shows the guide once the scrolled content comes near the top of the screen.
    private fun onHomeScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Measures the global visible rectangle of the scroll view's content in screen pixels. The
        // guide appears once its top edge is at or above 1300 px and GUIDE_SHOWN is still false;
        // showGuide then sets that flag, so this happens once.
        val rect = Rect()
        binding.scrollView.getChildAt(0).getGlobalVisibleRect(rect)
        if (rect.top <= 1300 && !sharedPreferences.getBoolean("GUIDE_SHOWN", false)) {
            showGuide()
        }
    }

    /**
     * Attached to cardLayout in loadData, which also hides that layout.
     */
    private fun onLiveClassesClick(view: View) {
        val intent = Intent(activity, NavigationLiveClassActivity::class.java)
        intent.putExtra("title", activity.getString(R.string.live_classes_title))
        startActivity(intent)
    }

    // Switches between English and Hindi and restarts the activity.
    private fun onLanguageToggleClick(view: View) {
        // Only "en" and "hi" are toggled; any other stored language is left as is, but the
        // activity still restarts.
        if ("en" == settingViewModel.getLanguage()) {
            settingViewModel.setLanguage("hi")
        } else if ("hi" == settingViewModel.getLanguage()) {
            settingViewModel.setLanguage("en")
        }
        // Relaunches the host with its current intent after finishing it, so the screen is rebuilt
        // and picks up the new language.
        val intent = (context as Activity).intent
        requireActivity().finish()
        requireActivity().startActivity(intent)
    }

    // Opens the screen configured for the secondary main tile.
    private fun onSecondaryMainTileClick(view: View) {
        // Same pattern as the main tile with its own order: super test, shorts, feeds, then embeds
        // opening the live-classes screen. The configuration-based options again require an
        // updated configuration and the exact value "1".
        val context = requireContext()
        if (AppConfig.isConfigurationUpdated()
            && !AppUtils.isEmptyString(AppConfig.loadConfiguration().getBasic().getOPEN_SUPER_TEST())
            && "1" == AppConfig.loadConfiguration().getBasic().getOPEN_SUPER_TEST()) {
            val intent = Intent(activity, SuperTestActivity::class.java)
            intent.putExtra("title", activity.getString(R.string.super_test_title))
            startActivity(intent)
            return
        }
        if (AppConfig.isConfigurationUpdated()
            && !AppUtils.isEmptyString(AppConfig.loadConfiguration().getBasic().getOPEN_SHORTS_FROM_SECONDRY_TILE())
            && "1" == AppConfig.loadConfiguration().getBasic().getOPEN_SHORTS_FROM_SECONDRY_TILE()) {
            startActivity(Intent(context, ShortsActivity::class.java))
            return
        }
        if (AppConfig.isConfigurationUpdated()
            && !AppUtils.isEmptyString(AppConfig.loadConfiguration().getBasic().getOPEN_FEEDS_FROM_SECONDARY_MAIN_TILE())
            && "1" == AppConfig.loadConfiguration().getBasic().getOPEN_FEEDS_FROM_SECONDARY_MAIN_TILE()) {
            startActivity(Intent(context, FeedActivity::class.java))
            return
        }
        if (AppConfig.isEmbedsOpenedFromSecondaryTile()) {
            val intent = Intent(activity, NavigationLiveClassActivity::class.java)
            intent.putExtra("title", activity.getString(R.string.live_classes_title))
            startActivity(intent)
            return
        }
        // Case-sensitive, as for the main tile; the secondary filter key is stored before the
        // reflective lookup below.
        if (AppConfig.getSecondaryMainTileRedirection().startsWith("Folder", false)) {
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", secondaryMainTileFilterKey)
                .apply()
        }
        // Resolved by simple class name at click time, so a configured name without a matching
        // class throws ClassNotFoundException here.
        val targetClass = Class.forName("com.tornevo.core.activity." + AppConfig.getSecondaryMainTileRedirection())
        val intent = Intent(context, targetClass)
        intent.putExtra("title", AppUtils.getStringResource(R.string.secondary_main_tile_title))
        startActivity(intent)
    }

    // Shows cached featured courses first, then requests fresh ones.
    private fun refreshFeaturedCourses() {
        // Featured folder and normal courses are handled independently. Each shows the view
        // model's cached list when it is non-empty and then requests fresh data, so its setter may
        // run twice: once from the cache and once from the fetch.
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


    /**
     * Uses the plain filter-four key, not its "Folder" variant, and the title text currently shown
     * in folderFilterFourTitle.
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






    // Opens the screen of a tile, matched by its type or its numeric id; later matches win.
    private fun redirectTileOnClick(tile: Tile?, tileId: Int) {
        // tileOnClick(Int) passes a null tile, so all three strings are empty and only tileId can
        // select a branch. tileOnClick(Tile) passes -1, which equals no id tested here, so only
        // the type matches.
        var title = tile?.title ?: ""
        var type = tile?.type ?: ""
        var link = tile?.link ?: ""
        currentTileTitle = title
        try {
            // If no branch matches, this empty Intent reaches startActivity. The platform then
            // finds no activity to resolve, and the catch at the end logs the failure, so nothing
            // opens.
            var intent = Intent()
            // Only these two paid-course branches put the raw title; the other branches pass it
            // through AppUtils.formatTitle. AppConfig.isExampurStylePaidCourse() chooses between
            // the two activities.
            if (type == "PAID_COURSES" || tileId == 1) {
                if (title.isBlank()) title = "Paid Courses"
                if (AppConfig.isExampurStylePaidCourse()) {
                    intent = Intent(context, ExampurStyleCourseActivity::class.java)
                    intent!!.putExtra("title", title)
                } else {
                    intent = Intent(context, CourseActivity::class.java)
                    intent!!.putExtra("title", title)
                }
            }

            // Shares the "Paid Courses" default title with PAID_COURSES but opens the categorized
            // course list.
            if (type == "CATEGORIZED_COURSES" || tileId == 16) {
                if (title.isBlank()) title = "Paid Courses"
                intent = Intent(context, CategorizedCourseActivity::class.java)
                intent!!.putExtra("title", title)
            }
            if (type == "FEATURED_CLASSES" || tileId == 3) {
                intent = Intent(context, NavigationLiveClassActivity::class.java)
                if (title.isBlank()) title = "Featured Classes"
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FREE_COURSES" || tileId == 2) {
                intent = Intent(context, FreeClassActivity::class.java)
                if (title.isBlank()) title = "Free Courses"
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEST_SERIES" || tileId == 4) {
                if (title.isBlank()) title = "Live Test"
                intent = Intent(context, TestSeriesActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "DAILY_QUIZ" || tileId == 7) {
                if (title.isBlank()) title = "Daily Quiz"
                intent = Intent(context, DailyQuizActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "STUDY_MATERIAL" || tileId == 5) {
                if (title.isBlank()) title = "E-Books"
                // commit() writes synchronously, and a null value removes the key. Both selection
                // keys are therefore gone before StudyMaterialActivity starts. The same clearing
                // precedes the current-affairs, job-alert, previous-year, notes, book, e-book,
                // store, timetable, syllabus, dynamic-PDF and quiz-series screens.
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS" || tileId == 6) {
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                if (title.isBlank()) title = "Current Affairs"
                intent = Intent(context, CurrentAffairsActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "JOB_ALERTS" || tileId == 13) {
                if (title.isBlank()) title = "Job Alerts"
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, JobAlertActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PREVIOUS_YEAR" || tileId == 11) {
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                if (title.isBlank()) title = "Previous Year"
                intent = Intent(context, PreviousYearsPaperActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "SHORTS" || tileId == 60) {
                if (title.isBlank()) title = "Shorts"
                intent = Intent(context, ShortsActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NOTES" || tileId == 15) {
                if (title.isBlank()) title = "Notes"
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, NoteActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            // Opens StudyMaterialActivity with no book flags, unlike E_BOOKS, ONLY_BOOKS and
            // CATEGORIZED_BOOKS below.
            if (type == "BOOKS" || tileId == 12) {
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                if (title.isBlank()) title = "Books"
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "DISCUSSION" || tileId == 14) {
                if (title.isBlank()) title = "Discussion"
                intent = Intent(context, DoubtActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                // Shared doubts: isMyDoubt false here, while the MY_DOUBT route opens the same
                // activity with true.
                intent!!.putExtra("isMyDoubt", false)
            }
            if (type == "BLOG" || tileId == 10) {
                if (title.isBlank()) title = "Blog"
                intent = Intent(context, BlogActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "E_BOOKS" || tileId == 17) {
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                if (title.isBlank()) title = "E-Books"
                intent = Intent(context, StudyMaterialActivity::class.java)
                // E_BOOKS opens the same StudyMaterialActivity as STUDY_MATERIAL and BOOKS, told
                // apart only by this isEBook extra.
                intent!!.putExtra("isEBook", true)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ZOOM_CLASSES" || tileId == 30) {
                intent = Intent(context, ZoomRecordActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ONLY_BOOKS" || tileId == 19) {
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                if (title.isBlank()) title = "Store"
                intent = Intent(context, StudyMaterialActivity::class.java)
                // Store mode: isBook true, categorizedBook false and onlyBook true.
                // CATEGORIZED_BOOKS sends isBook true, categorizedBook true and onlyBook false.
                intent!!.putExtra("isBook", true)
                intent!!.putExtra("categorizedBook", false)
                intent!!.putExtra("onlyBook", true)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            // The built-in "Timetable" tile (id 28) lands here and opens TableActivity, not the
            // TIMETABLE route below.
            if (type == "PDF_TIMETABLE" || tileId == 28) {
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                if (title.isBlank()) title = "Timetable"
                intent = Intent(context, TableActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "SYLLABUS" || tileId == 21) {
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                if (title.isBlank()) title = "Syllabus"
                intent = Intent(context, SyllabusActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEACHERS" || tileId == 26) {
                if (title.isBlank()) title = "Teachers"
                intent = Intent(context, TeachersActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            // Tile id 31 or type TIMETABLE opens the video timetable screen.
            if (type == "TIMETABLE" || tileId == 31) {
                if (title.isBlank()) title = "My TimeTable"
                intent = Intent(context, TimeTableVideoActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "AUDIO" || tileId == 33) {
                if (title.isBlank()) title = "Audio"
                intent = Intent(context, AudioActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PDF_DYNAMIC" || tileId == 35) {
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                if (title.isBlank()) title = "PDF Notes"
                intent = Intent(context, PDFNotesDynamicActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "EXTERNAL_BOOK" || tileId == 39) {
                if (title.isBlank()) title = "External Books"
                intent = Intent(context, ExternalBookActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QUICK_LINKS" || tileId == 40) {
                if (title.isBlank()) title = "Quick Links"
                intent = Intent(context, QuickLinksActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_BYTES" || tileId == 42) {
                if (title.isBlank()) title = "Bytes"
                intent = Intent(context, CurrentAffairsByteActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NEW_BLOG" || tileId == 55) {
                if (title.isBlank()) title = "Blogs"
                intent = Intent(context, NewBlogActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }

            // categorizedFolderUi picks the categorized or plain folder-level screen. No
            // NEW_COURSE_FILTER is written, so that screen sees whatever key was stored last.
            if (type == "FOLDER_LEVEL_COURSES" || tileId == 58) {
                if (title.isBlank()) title = "Folder Level Courses"
                if (categorizedFolderUi) {
                    intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    intent = Intent(context, FolderLevelCoursesActivity::class.java)
                }
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FEED" || tileId == 43) {
                if (title.isBlank()) title = "Feed"
                intent = Intent(context, FeedActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "COUNSELLING" || tileId == 45) {
                if (title.isBlank()) title = "Counselling"
                intent = Intent(context, CounsellingActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            // Reuses CourseActivity, distinguished by the is_paid_free_course extra.
            if (type == "FREE_PAID_COURSE" || tileId == 32) {
                if (title.isBlank()) title = "Free Paid Course"
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("is_paid_free_course", true)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QUIZ_SERIES" || tileId == 8) {
                if (title.isBlank()) title = "Free Weekly Tests"
                sharedPreferences!!.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences!!.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, QuizTestSeriesActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QR_CODE" || tileId == 18) {
                if (title.isBlank()) title = "QR Code"
                intent = Intent(context, QRScannerActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PREVIOUS_YEAR_WITH_EXAMS" || tileId == 20) {
                if (title.isBlank()) title = "Previous Year"
                intent = Intent(context, YoutubeClassActivity2::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MOCK_TEST_PDF" || tileId == 22) {
                if (title.isBlank()) title = "Mock Test PDF"
                intent = Intent(context, MockTestPDFActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CATEGORIZED_BOOKS" || tileId == 37) {
                if (title.isBlank()) title = "Books"
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent!!.putExtra("isBook", true)
                intent!!.putExtra("categorizedBook", true)
                intent!!.putExtra("onlyBook", false)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "OFFLINE_CENTRES" || tileId == 44) {
                if (title.isBlank()) title = "Offline Centres"
                intent = Intent(context, OfflineCenterActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            // The filter key is read from AppConfig at click time, not from a cached field. Tiles
            // 41, 49 and 50 follow with filter keys two to four.
            if (type == "PAID_COURSES_FILTER_ONE" || tileId == 36) {
                if (title.isBlank()) title = ""
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", AppConfig.getPaidCoursesFilterOneKey())
            }
            if (type == "PAID_COURSES_FILTER_TWO" || tileId == 41) {
                if (title.isBlank()) title = ""
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", AppConfig.getPaidCoursesFilterTwoKey())
            }
            if (type == "PAID_COURSES_FILTER_THREE" || tileId == 49) {
                if (title.isBlank()) title = ""
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", AppConfig.getPaidCoursesFilterThreeKey())
            }
            if (type == "PAID_COURSES_FILTER_FOUR" || tileId == 50) {
                if (title.isBlank()) title = ""
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", AppConfig.getPaidCoursesFilterFourKey())
            }
            // Worked example: with folderCoursesFilterFolderOneKey "12", the filter stored is "12"
            // and a folder-level screen opens. With that key empty, folderCoursesFilterOneKey is
            // stored and FolderCoursesActivity opens. Either way the title falls back to "Courses"
            // when the tile's title is empty.
            if (type == "FOLDER_COURSES_FILTER_ONE" || tileId == 53) {
                var filterKey: String? = "";
                if (!AppUtils.isEmptyText(folderCoursesFilterFolderOneKey)) {
                    filterKey = folderCoursesFilterFolderOneKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filterKey = folderCoursesFilterOneKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                // apply() is called before startActivity, and the in-memory value is already
                // updated, so the opened screen can read the key at once.
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                if (AppUtils.isEmptyText(title)) {
                    intent!!.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                }

            }
            // Same selection as filter one, using the Two keys and tile id 54.
            if (type == "FOLDER_COURSES_FILTER_TWO" || tileId == 54) {
                var filterKey: String? = "";
                if (!AppUtils.isEmptyText(folderCoursesFilterFolderTwoKey)) {
                    filterKey = folderCoursesFilterFolderTwoKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filterKey = folderCoursesFilterTwoKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                if (AppUtils.isEmptyText(title)) {
                    intent!!.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                }

            }
            // Same selection as filter one, using the Three keys and tile id 56.
            if (type == "FOLDER_COURSES_FILTER_THREE" || tileId == 56) {
                var filterKey: String? = "";
                if (!AppUtils.isEmptyText(folderCoursesFilterFolderThreeKey)) {
                    filterKey = folderCoursesFilterFolderThreeKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filterKey = folderCoursesFilterThreeKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                if (AppUtils.isEmptyText(title)) {
                    intent!!.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            // Same selection using the Four keys and tile id 57. The home see-all for filter four
            // (onFolderFilterFourClick) uses only the plain key.
            if (type == "FOLDER_COURSES_FILTER_FOUR" || tileId == 57) {
                var filterKey: String? = "";
                if (!AppUtils.isEmptyText(folderCoursesFilterFolderFourKey)) {
                    filterKey = folderCoursesFilterFolderFourKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filterKey = folderCoursesFilterFourKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                if (AppUtils.isEmptyText(title)) {
                    intent!!.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            // Same selection using the Five keys and tile id 59.
            if (type == "FOLDER_COURSES_FILTER_FIVE" || tileId == 59) {
                var filterKey: String? = "";
                if (!AppUtils.isEmptyText(folderCoursesFilterFolderFiveKey)) {
                    filterKey = folderCoursesFilterFolderFiveKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filterKey = folderCoursesFilterFiveKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                if (AppUtils.isEmptyText(title)) {
                    intent!!.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            // Same selection using the Six keys and tile id 64.
            if (type == "FOLDER_COURSES_FILTER_SIX" || tileId == 64) {
                var filterKey: String? = "";
                if (!AppUtils.isEmptyText(folderCoursesFilterFolderSixKey)) {
                    filterKey = folderCoursesFilterFolderSixKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filterKey = folderCoursesFilterSixKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                if (AppUtils.isEmptyText(title)) {
                    intent!!.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            // Same selection using the Seven keys and tile id 65.
            if (type == "FOLDER_COURSES_FILTER_SEVEN" || tileId == 65) {
                var filterKey: String? = "";
                if (!AppUtils.isEmptyText(folderCoursesFilterFolderSevenKey)) {
                    filterKey = folderCoursesFilterFolderSevenKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filterKey = folderCoursesFilterSevenKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                if (AppUtils.isEmptyText(title)) {
                    intent!!.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            // Same selection using the Eight keys and tile id 66.
            if (type == "FOLDER_COURSES_FILTER_EIGHT" || tileId == 66) {
                var filterKey: String? = "";
                if (!AppUtils.isEmptyText(folderCoursesFilterFolderEightKey)) {
                    filterKey = folderCoursesFilterFolderEightKey
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filterKey = folderCoursesFilterEightKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                if (AppUtils.isEmptyText(title)) {
                    intent!!.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            // Matched by id only, so a configured tile cannot reach it by type. setGradleTiles
            // puts this id in the first grid slot.
            if (tileId == 52) {
                if (title.isBlank()) title = "Courses"
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_QUIZ" || tileId == 61) {
                if (title.isBlank()) title = "Current Affairs"
                intent = Intent(context, CurrentAffairsQuizActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "FOLDER_FREE_COURSE" || tileId == 62) {
                if (title.isBlank()) title = "Folder Free Courses"
                intent = Intent(context, FolderFreeCourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "LINKED_COURSES" || tileId == 63) {
                if (title.isBlank()) title = "Linked Courses"
                intent = Intent(context, LinkedCourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            // Opens the in-app web view with a fixed URL and the formatted title.
            if (type == "MARKET_NEWS" || tileId == 67) {
                if (title.isBlank()) title = "Market News"
                intent = Intent(context, WebViewActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("url", "https://marketnews.example/")
            }
            if (type == "STOCK_TRACKER" || tileId == 68) {
                if (title.isBlank()) title = "Stock Tracker"
                intent = Intent(context, StockTrackerActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MY_ZONE" || tileId == 69) {
                if (title.isBlank()) title = "My Zone"
                intent = Intent(context, ZoneActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            // No default title is substituted here, so a blank title is formatted as it is.
            if (type == "CREATE_TEST" || tileId == 74) {
                intent = Intent(context, CreateTestActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MY_COURSES" || tileId == 77) {
                intent = Intent(context, BottomMyCourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "WEB_VIEW_LINK" || tileId == 70) {
                if (title.isBlank()) title = "Web View"

                // When AppConfig says tile URLs open externally, the link goes to whichever app
                // handles ACTION_VIEW for it. Otherwise it loads in WebViewActivity with the
                // formatted title.
                if (AppConfig.isTileUrlOpenedExternally()) {
                    intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(if (AppUtils.isEmptyText(link)) "" else link))
                } else {
                    intent = Intent(context, WebViewActivity::class.java)
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                    intent!!.putExtra("url", if (AppUtils.isEmptyText(link)) "" else link)
                }
            }

            if (type == "MY_ZONE" || tileId == 69) {
                if (title.isBlank()) title = "My Zone"
                intent = Intent(context, ZoneActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            // Type-only route: the tile's examId becomes the "filter" extra for CourseActivity.
            if (type == "PAID_COURSES_FILTER") {
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", tile?.examId)
            }
            // Type-only, so tile is non-null here: type is non-empty only when it came from a
            // tile. A non-empty folderId opens a folder-level screen with that id as the filter;
            // otherwise examId (or an empty string when null) is stored for FolderCoursesActivity.
            if (type == "FOLDER_COURSES_FILTER") {
                if (title.isBlank()) title = "Membership"

                var filterKey: String? = "";
                if (!AppUtils.isEmptyText(tile!!.folderId)) {
                    filterKey = tile.folderId!!
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filterKey = tile.examId ?: ""
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            // TEST_PASS_FLOW_ON is set to true before TestPassNewActivity opens.
            if (type == "TEST_PASS" || tileId == 71) {
                if (title.isBlank()) title = "Test Pass"

                sharedPreferences!!
                    .edit()
                    .putBoolean("TEST_PASS_FLOW_ON", true)
                    .apply()
                intent = Intent(context, TestPassNewActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "LIVE_TEST" || tileId == 73) {
                title.isBlank()

                // Opens the live test screen with is_notification false and no title extra.
                intent = Intent(context, LiveTestTileActivity::class.java)
                intent!!.putExtra("is_notification", false)
            }
            // Workshop and my-doubt screens also receive is_notification false. MY_DOUBT sets
            // isMyDoubt true on the same DoubtActivity as DISCUSSION.
            if (type == "WORKSHOP" || tileId == 75) {
                intent = Intent(context, WorkshopActivity::class.java)
                intent!!.putExtra("is_notification", false)
            }
            if (type == "MY_DOUBT" || tileId == 76) {
                intent = Intent(context, DoubtActivity::class.java)
                intent!!.putExtra("isMyDoubt", true)
                intent!!.putExtra("is_notification", false)
            }
            // Saved tests and the syllabus and previous-year screen receive no extras.
            if (type == "SAVED_TEST" || tileId == 78) {
                intent = Intent(context, BookMarkTestActivity::class.java)
            }
            if (type == "SYLLABUS_PREVIOUS_YEAR" || tileId == 79) {
                intent = Intent(context, SyllabusPreviousYearActivity::class.java)
            }
            // The single launch point for every branch. Any exception in a branch or here is
            // logged by ErrorLogger.logError() and nothing opens.
            context.startActivity(intent)
        } catch (ignored: Exception) {
            ErrorLogger.logError()
        }
    }






    /**
     * Greeting source order: info1 when info1AsWelcomeTitle is set and info1 is non-empty, else
     * the login name. The chosen value is passed through formatName and Html.fromHtml, then
     * inserted with NAV_HELLO into welcome_with_name. With neither value present, NAV_WELCOME is
     * shown.
     */
    private fun setName() {
        var name: String? = null
        if (info1AsWelcomeTitle && !AppUtils.isEmptyText(loginManager.getInfo1())) {
            name = loginManager.getInfo1()
        } else if (!AppUtils.isEmptyText(loginManager.getName())) {
            name = loginManager.getName()
        }
        if (!AppUtils.isEmptyText(name)) {
            name = AppUtils.formatName(name)
            val hello: String = resources.getString(R.string.NAV_HELLO)
            val fromHtml = Html.fromHtml(name)
            // String.format renders the Spanned from fromHtml as plain text, so the tags are
            // parsed away but no styling reaches gridTitle.
            val welcomeWithName: String = String.format(AppUtils.getString(R.string.welcome_with_name), hello, fromHtml)
            binding.gridTitle.text = welcomeWithName
        } else {
            val welcomeWithName: String = resources.getString(R.string.NAV_WELCOME)
            binding.gridTitle.text = welcomeWithName
        }
    }

    // Keeps only the first ten tiles.
    private fun removeRemainingItems() {
        // Worked example with the 73 built-in tiles: space is 63, and index 10 is removed 63
        // times. Each removal shifts the next tile into slot 10, leaving indices 0 to 9.
        if (tileItems.size > 10) {
            val space = tileItems.count() - 10
            for (index in 0..<space) {
                tileItems.removeAt(10)
            }
        }
    }

    /**
     * The title is the label text at the time of the call (from loadData), so later text changes
     * do not reach the listener.
     */
    private fun setFolderFilterSeeAllClickListener(view: View, filterKey: String?, title: String) {
        view.setOnClickListener(FolderSeeAllClickListener(this, filterKey, title, 23))
    }

    // Replaces the loaded tiles with a fixed set of ten tiles.
    private fun setGradleTiles() {
         // addAllTiles resets both lists. The assignments below then overwrite slots 0 to 9, so
         // their order in the code does not matter.
         addAllTiles()
        tileItems[5] = GridModel("Free Courses", R.drawable.course, R.drawable.bg_tile_free_courses, 0, 2)
        tileItems[1] = GridModel("Live Test", R.drawable.test, R.drawable.bg_tile_free_courses, 0, 4)
        tileItems[4] = GridModel("Daily Quiz", R.drawable.check_2, R.drawable.bg_tile_free_courses, 0, 7)
        tileItems[3] = GridModel("E-Books", R.drawable.ic_ebook, R.drawable.bg_tile_free_courses, 0, 5)
        tileItems[7] = GridModel("Current Affairs", R.drawable.newspaper, R.drawable.bg_tile_free_courses, 0, 6)
        tileItems[9] = GridModel("Job Alerts", R.drawable.requirement_old, R.drawable.bg_tile_free_courses, 0, 13)
        tileItems[8] = GridModel("Previous Year", R.drawable.ic_calendar, R.drawable.bg_tile_free_courses, 0, 11)
        tileItems[2] = GridModel("Store", R.drawable.gift, R.drawable.bg_tile_free_courses, 0, 19)
        tileItems[6] = GridModel("Syllabus", R.drawable.syllabus, R.drawable.bg_tile_free_courses, 0, 21)
        // Resulting grid order: Courses (52), Live Test (4), Store (19), E-Books (5), Daily Quiz
        // (7), Free Courses (2), Syllabus (21), Current Affairs (6), Previous Year (11), Job
        // Alerts (13). All of them share the free-courses background.
        tileItems[0] = GridModel("Courses", R.drawable.thin_folder, R.drawable.bg_tile_free_courses, 0, 52)
        removeRemainingItems()
        // Binding comes after the trim, so the adapter and the HOME_TILES copy see only the ten
        // tiles.
        initTilesAdapter()
    }

    /**
     * Draws configured tiles: the column count and theme come from the model, converted with
     * toInt. The configured tile list is stored under HOME_TILES, replacing any built-in copy
     * written by initTilesAdapter.
     */
    private fun setTiles(tiles: TilesModel) {
        val gridLayoutManager = GridLayoutManager(context, tiles.tileSpan.toInt())
        binding.gridList.layoutManager = gridLayoutManager
        val spacingItemDecoration = GridSpacingItemDecoration(tiles.tileSpan.toInt(),
                DeviceUtils.dpToPx(context, 0))
        binding.gridList.addItemDecoration(spacingItemDecoration)
        binding.gridList.setHasFixedSize(true)

        sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(tiles.tiles)).apply()

        val homeTilesAdapter = HomeTilesAdapter2(tiles.theme.toInt(), this)

        binding.gridList.adapter = homeTilesAdapter

        val tileList: List<Tile> = AppUtils.toTileList(tiles.tiles)

        // The list goes through the adapter's differ rather than a notify call, with no completion
        // callback.
        homeTilesAdapter.differ.submitList(tileList, null)
    }

    /**
     * Shows a card slider of time-limited offers from the MARKETING_NOTIFICATIONS JSON in a named
     * preferences file. It keeps course or folder-course offers whose expiryOn, compared as epoch
     * milliseconds, is still in the future and whose price is not the literal "-10". With no
     * stored list or no survivors, the slider layout is hidden.
     */
    private fun setUnPurchasedCoursesSlider() {
        val prefs: SharedPreferences = context.getSharedPreferences("perfection_iasacademy",
                Context.MODE_PRIVATE)
        val type: Type = MarketingNotificationListType().type
        val notifications: List<MarketingNotification>? = Gson().fromJson(prefs.getString("MARKETING_NOTIFICATIONS", null),
                type)
        if (!AppUtils.isEmptyList(notifications)) {
            val valid = ArrayList<MarketingNotification>()
            for (notification in notifications!!) {
                // An offer with a null expiryOn is dropped, and so is one whose expiry time has
                // already passed.
                if ((notification.type == PurchaseType.Course || notification.type == PurchaseType.FolderCourse)
                        && notification.expiryOn != null
                        && System.currentTimeMillis() < notification.expiryOn!!.toLong()
                        && "-10" != notification.price) {
                    valid.add(notification)
                }
            }

            if (!AppUtils.isEmptyList(valid)) {
                binding.gridBinding.sliderLayout.visibility = View.VISIBLE
                // Survivors are sorted with ValueComparator(13) before display, and the indicator
                // count equals the number of survivors.
                val adapter = CardSliderAdapter2(this, valid.sortedWith(ValueComparator(13)))

                (binding.gridBinding.sliderViewPager as CardSliderViewPager).adapter = adapter
                (binding.gridBinding.sliderIndicator as CardSliderIndicator).setIndicatorsToShow(valid.size)
            } else {
                (binding.gridBinding.sliderLayout as LinearLayout).visibility = View.GONE
            }
        } else {
            (binding.gridBinding.sliderLayout as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Points the guide at the first child of the featured-courses list. It sets GUIDE_SHOWN right
     * after showing it, which stops onHomeScrollChange from repeating it.
     */
    private fun showGuide() {
        val context: Context = requireContext()

        val guideView = GuideView.Builder(context)
                .setGravity(Gravity.auto)
                .setDismissType(DismissType.outside)
                .setPointerType(PointerType.circle)
                .setContentText("Scroll left to view more courses")
                .setTargetView(binding.wideList.getChildAt(0))
                .build()
        guideView.show()

        sharedPreferences.edit().putBoolean("GUIDE_SHOWN", true).apply()
    }

    /**
     * Lower-cases with the device locale, so "Counselling" produces the toast "No counselling".
     */
    private fun showNoDataToast(str: String) {
        val lowerCase = str.lowercase(Locale.getDefault())
        Toast.makeText(activity, "No $lowerCase", Toast.LENGTH_SHORT).show()
    }

    /**
     * Returns early when the fragment is not attached. It replaces the fixed social icons with a
     * six-column grid of socialLinks, which loadData must have assigned first.
     */
    private fun socialContacts() {
        if (!this.isAdded || this.context == null) {
            return
        }

        binding.emptyBinding.socialLinksList.visibility = View.VISIBLE
        binding.emptyBinding.socialIconsLayout.visibility = View.GONE
        binding.emptyBinding.socialTitle.visibility = View.VISIBLE

        val adapter = SocialLinksAdapter(true)
        binding.emptyBinding.socialLinksList.layoutManager = GridLayoutManager(context, 6)
        binding.emptyBinding.socialLinksList.adapter = adapter

        adapter.differ.submitList(socialLinks, null)
    }

    /**
     * Fallback when no social links are configured. It hides the list, title and every fixed
     * button, then attaches click listeners to the buttons; those listeners can fire only if the
     * buttons are made visible again.
     */
    private fun socialContactsFromGradle() {
        if (!this.isAdded) return

        val context = this.context ?: return

        binding.emptyBinding.socialLinksList.visibility = View.GONE
        binding.emptyBinding.socialTitle.visibility = View.GONE
        binding.emptyBinding.facebookButton.visibility = View.GONE
        binding.emptyBinding.twitterButton.visibility = View.GONE
        binding.emptyBinding.primaryContactButton.visibility = View.GONE
        binding.emptyBinding.youtubeButton.visibility = View.GONE
        binding.emptyBinding.socialPageButton.visibility = View.GONE
        binding.emptyBinding.contactButton.visibility = View.GONE
        binding.emptyBinding.socialLinksButton.visibility = View.GONE
        binding.emptyBinding.instagramButton.visibility = View.GONE
        binding.emptyBinding.linkedInButton.visibility = View.GONE
        binding.emptyBinding.pinterestButton.visibility = View.GONE

        binding.emptyBinding.facebookButton.setOnClickListener(DelegatingClickListener(5, context, this))
        binding.emptyBinding.twitterButton.setOnClickListener(ContactClickListener(context, 0))
        binding.emptyBinding.youtubeButton.setOnClickListener(ContactClickListener(context, 1))
        binding.emptyBinding.primaryContactButton.setOnClickListener(ContactClickListener(context, 2))
        binding.emptyBinding.socialPageButton.setOnClickListener(ContactClickListener(context, 3))
        binding.emptyBinding.contactButton.setOnClickListener(ContactClickListener(context, 4))
        binding.emptyBinding.instagramButton.setOnClickListener(ContactClickListener(context, 5))
        binding.emptyBinding.linkedInButton.setOnClickListener(ContactClickListener(context, 6))
        binding.emptyBinding.pinterestButton.setOnClickListener(ContactClickListener(context, 7))
        // The social-links button uses HomeClickListener3 with the fragment itself rather than a
        // ContactClickListener with the context.
        binding.emptyBinding.socialLinksButton.setOnClickListener(HomeClickListener3(this, 5))
    }

    /**
     * After the superclass handles verification, the course is stored as JSON under
     * SELECTED_FOLDER_COURSE. viewCourse instead stores the selection in folderCourseViewModel.
     */
    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)
        sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)).apply()
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }






























    /**
     * Entry point for loading the home screen. It polls every 1000 ms until dashboardViewModel has
     * a configuration; if that arrives after 2.5 s, the third retry at about 3 s succeeds. It then
     * re-reads every flag and key from AppConfig before calling loadData, because loadData, the
     * tile code and the folder routes all read those fields.
     */
    fun checkModel(view: View) {
        val configurationModel = dashboardViewModel.configurationModel
        if (configurationModel == null) {
            // Configuration not loaded yet: show the loader and retry after a second
            loader?.show()
            handler.postDelayed({ checkModel(view) }, 1000L)
            return
        }
        // Overwrites the construction-time values, since AppConfig may return different answers
        // once configuration exists.
        this.cardTypeSlider = AppConfig.isCardTypeSlider()
        this.showTestimonials = AppConfig.isTestimonialsShown()
        this.helplineInHome = AppConfig.isHelplineInHome()
        this.hideSlider = AppConfig.isSliderHidden()
        this.infoInHome = AppConfig.getInfoInHome()
        this.poweredByAppx = AppConfig.isPoweredByAppxShown()
        this.showSocialsInHome = AppConfig.isSocialsShownInHome()
        this.sliderDelay = AppConfig.getSliderDelay()
        this.testimonialDisplay = AppConfig.isTestimonialDisplayed()
        this.showNewTestimonialUi = AppConfig.isTestimonialNewUi()
        this.appCategoryInHome = AppConfig.isAppCategoryInHome()
        this.featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
        this.showEmbedInHome = AppConfig.isEmbedsShownInHome()
        this.featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
        this.showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown()
        this.mainFeaturedFolderCoursesInHome = true
        this.horizontalFeaturedFolderCourseOldUi = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()
        this.horizontalFolderFilterOneUi = AppConfig.isHorizontalFolderFilterOneUi()
        this.categorizedFolderUi = AppConfig.isCategorizedFolderUi()
        this.folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey()
        this.folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey()
        this.folderCoursesFilterFolderEightKey = AppConfig.getFolderCoursesFilterFolderEightKey()
        this.folderCoursesFilterFolderFiveKey = AppConfig.getFolderCoursesFilterFolderFiveKey()
        this.folderCoursesFilterFolderFourKey = AppConfig.getFolderCoursesFilterFolderFourKey()
        this.folderCoursesFilterFolderOneKey = AppConfig.getFolderCoursesFilterFolderOneKey()
        this.folderCoursesFilterFolderSevenKey = AppConfig.getFolderCoursesFilterFolderSevenKey()
        this.folderCoursesFilterFolderSixKey = AppConfig.getFolderCoursesFilterFolderSixKey()
        this.folderCoursesFilterFolderThreeKey = AppConfig.getFolderCoursesFilterFolderThreeKey()
        this.folderCoursesFilterFolderTwoKey = AppConfig.getFolderCoursesFilterFolderTwoKey()
        this.folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()
        this.folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
        this.folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey()
        this.folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey()
        this.folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()
        this.folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
        this.folderFilterOneInHome = AppConfig.isFolderFilterOneInHome()
        this.folderFilterThreeInHome = AppConfig.isFolderFilterThreeInHome()
        this.folderFilterFourInHome = AppConfig.isFolderFilterFourInHome()
        this.folderFilterTwoInHome = AppConfig.isFolderFilterTwoInHome()
        this.mainTileFilterKey = AppConfig.getMainTileFilterKey()
        this.mainTileInHome = AppConfig.isMainTileInHome()
        this.newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
        this.secondaryMainTileFilterKey = AppConfig.getSecondaryMainTileFilterKey()
        this.secondaryMainTileInHome = AppConfig.isSecondaryMainTileInHome()
        this.testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase()
        // The loader is hidden before loadData, so sections that fill later show their own state
        // rather than this loader.
        loader?.hide()
        loadData(configurationModel, view)
    }

    /**
     * Same 1000 ms polling as checkModel but without the loader and without refreshing the flags.
     * It then runs only the per-resume part.
     */
    fun checkModelOnResume() {
        dashboardViewModel.configurationModel ?: run {
             handler.postDelayed({ checkModelOnResume() }, 1000L)
             return
        }
        loadDataOnResume()
    }


    /**
     * After IncludedLayoutBinding removes the notification by id, the slider is rebuilt from
     * preferences, so the removed offer drops out on the next read.
     */
    override fun deleteItem(marketingNotification : MarketingNotification) {
        IncludedLayoutBinding(requireContext()).removeMarketingNotification(marketingNotification.id)
        setUnPurchasedCoursesSlider()
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * The folder's id becomes NEW_COURSE_FILTER, and the folder-level screen opens with no title
     * extra.
     */
    override fun folderOnClick(folder: CourseModel) {
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", folder.id).apply()
        if(categorizedFolderUi) {
            startActivity(Intent(context, CategorizedFolderLevelCoursesActivity::class.java))
        } else {
            startActivity(Intent(context, FolderLevelCoursesActivity::class.java))
        }
    }

    /**
     * Requires MainActivity as host; any other host throws ClassCastException here, as in
     * startPayment(CustomOrderModel).
     */
    override fun hideDialog() {
        (activity as MainActivity).dismissPleaseWaitDialog()
    }

    /**
     * s must be a decimal integer string: null throws NullPointerException and non-numeric text
     * throws NumberFormatException.
     */
    override fun insertDemoLead(s : String?) {
        insertLead("View Demo", 3, s!!.toInt())
    }



    /**
     * Builds every section that depends on configuration, in this order: running text, social
     * links, slider, categories, featured folder courses, tiles, slider content and testimonials,
     * banners and main tiles, see-all labels, then the optional test-series, embed and quick-link
     * sections. Several of these only start fetches whose results arrive later through the view
     * callbacks.
     */
    fun loadData(model: ConfigurationModel, view: View) {
        //running text
        try {
            // Any failure here leaves scrollingText null, and every later use is a safe call.
            scrollingText = view.findViewById(R.id.labelText)
        } catch (e: Exception) {
        }

        // social icons
        if (showSocialsInHome) {
            // Configured social links take priority; with none, the fixed-button fallback is used.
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
            // Tablets get a slider 30% of the screen height (a 2000 px screen gives 600 px) with
            // 10 px side margins. Phones use the slider dimension resource with 30 px margins.
            if (AppUtils.isTablet(context)) {
                val height: Int = (AppUtils.getScreenHeight() * 0.3).toInt()
                val params: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    height
                )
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
            // Requests fresh slider data. setSlider is also called directly below with whatever
            // data is cached.
            dashboardViewModel.fetchSliderData(this, false)
        }

        // The configured running text wins. Without it, the label stays visible only if it already
        // holds text.
        if (!AppUtils.isNullOrEmpty(sliderRunningText)) {
            scrollingText?.text = sliderRunningText
            scrollingText?.visibility = View.VISIBLE
            scrollingText?.requestFocus()
        } else {
            if (!AppUtils.isNullOrEmpty(scrollingText?.text.toString())) {
                scrollingText?.visibility = View.VISIBLE
                scrollingText?.requestFocus()
            } else {
                scrollingText?.visibility = View.GONE
            }
        }

        courseViewModel.fetchCategories()

        // The live-classes card is hidden, but it still gets its click listener.
        binding.cardLayout.visibility = View.GONE
        binding.cardLayout.setOnClickListener { onLiveClassesClick(it) }


        // course list
        initFolderCourses()

        //mains tiles
        binding.frame.visibility = View.GONE
        // Runs after initFolderCourses. The subscription request inside needs testPassViewModel
        // from onViewCreated.
        initTiles()

        // slider and testimonials
        setSlider()
        // Cached testimonials are shown first when present, then a fetch follows. When
        // testimonials are off, the loading layout is hidden instead.
        if (showTestimonials) {
            if (!AppUtils.isListNullOrEmpty(dashboardViewModel.getCachedTestimonials())) {
                setTestimonials(dashboardViewModel.getCachedTestimonials())
            }
            dashboardViewModel.getTestimonials(this)
        } else {
            (binding.loadingBinding.loadingLayout as RelativeLayout).visibility = View.GONE
        }

        //settings
        settingsInterface = SettingsInterface { }

        // The helpline strip is shown with its text cleared when helplineInHome is set.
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

        // Visibility follows the flag, but the title is set either way, so turning the flag on
        // later needs no re-titling.
        if (mainTileInHome) {
            binding.card.visibility = View.VISIBLE
        } else {
            binding.card.visibility = View.GONE
        }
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

        // When testimonials are displayed, the new UI shows the title row and hides the old
        // content layout, and the old UI does the reverse. With testimonials off, neither is
        // changed here.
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
        // Label pairs: firstLabel with filter one and sectionTitle, thirdLabel with filter two and
        // extraTitle, secondLabel with filter three and footerTitle.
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
           // Registered on every loadData run; each call replaces the previous listener rather
           // than adding one.
           onSecondaryMainTileClick(it)
        }

        //main tile
        binding.card.setOnClickListener(){
            onMainTileClick(it)
        }


        try {
            // The views are looked up only under the same flag that setTestSeries checks. A
            // missing view throws on the !!, and that is caught and logged below.
            if (AppConfig.isTestSeriesListingInHome()) {
                llTestSeries = view.findViewById<LinearLayout>(R.id.llTestSeries)!!
                tvSeeAllTestSeries = view.findViewById<TextView>(R.id.tv_see_all_test_series)!!
                rvTestSeries = view.findViewById<RecyclerView>(R.id.rv_test_series)!!
                testSeriesViewModel.fetchAllTestSeries(this, 0, "")
            }
        } catch (exx: Exception) {
            exx.toString()
            ErrorLogger.log()
        }

        (binding.headerBinding.headerLayout as LinearLayout).setOnClickListener {
            onTestimonialsClick(it)
        }
        (binding.headerBinding.actionButton as Button).setOnClickListener {
            onTestimonialsClick(it)
        }
        if (showNewTestimonialUi) {
            (binding.headerBinding.titleRow as TitleRowBinding).rowTitle.setOnClickListener {
                onTestimonialsClick(it)
            }
        }


        // The fetch starts at offset 0 with the fragment as listener, and results arrive in
        // setLiveVideos. A missing view is caught and logged.
        if (showEmbedInHome) {
            try {
                embedsLayout = view.findViewById<LinearLayout>(R.id.embedsLayout)!!
                embedsRecycler = view.findViewById<RecyclerView>(R.id.embedsRecycler)!!
                seeMoreEmbeds = view.findViewById<TextView>(R.id.seemMoreEmbeds)!!
                liveClassesViewModel?.fetchNavigationLiveClasses(this, 0)
                seeMoreEmbeds.setOnClickListener {

                }
            } catch (e: Exception) {
                ErrorLogger.log()
                ErrorLogger.log()
            }
        }
        // The adapter exists before the fetch is issued, so setList has an adapter to append to.
        if (showQuickLinksInHome) {
            try {
                quicklinksRecycler = view.findViewById<RecyclerView>(R.id.quicklinksRecycler)!!
                quicklinksContainer = view.findViewById<LinearLayout>(R.id.quicklinksContainer)!!
                homeQuickLinkAdapter = HomeQuickLinkAdapter(this)
                quickLinkViewModel.getQuickLinksForHomePage(this, 0)
                quicklinksRecycler.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                quicklinksRecycler.setHasFixedSize(true)
                quicklinksRecycler.adapter = homeQuickLinkAdapter
            } catch (exx: Exception) {
                exx.toString()
                ErrorLogger.log()
            }
        }
    }

    /**
     * Runs on every resume once configuration exists. The greeting is refreshed on each resume, so
     * a name change shows up on return.
     */
    fun loadDataOnResume() {
        setName()
        // Both branches hide bottomLayout 500 ms later, after any setUserAppCategories result
        // received in between may have shown it.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!AppUtils.isUserLoggedIn()) {
                binding.bottomLayout.visibility = View.GONE
            } else {
                binding.bottomLayout.visibility = View.GONE
            }
        }, 500)

        binding.bottomLayout.visibility = View.GONE

        // Filters one to three are refetched from offset 0 on each resume; when a filter is off,
        // its layout is hidden instead.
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

        // The grid layout's visibility follows the same flag, so the slider is rebuilt only when
        // its container is shown.
        if (showUnPurchasedCourses) {
            setUnPurchasedCoursesSlider()
        }
    }










    /**
     * Triggers the per-resume loading, which waits for configuration on its own.
     */
    override fun onResume() {
        super.onResume()
        checkModelOnResume()
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager attaches the returned root.
        binding = HomeContentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: activity must be set before the loader, adapters and payment helper use it,
     * and every view model must exist before checkModel reaches loadData. The connection listener
     * is attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity()
        counsellingViewModel = ViewModelProvider(this).get(CounsellingViewModel::class.java)
        feedViewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        folderCourseViewModel = ViewModelProvider(this).get(FolderCourseViewModel::class.java)
        courseViewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        settingViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        testPassViewModel = ViewModelProvider(this).get(TestPassViewModel::class.java)
        liveClassesViewModel = ViewModelProvider(this).get(NavigationLiveClassViewModel::class.java)
        quickLinkViewModel = ViewModelProvider(this).get(QuickLinkViewModel::class.java)

        loader = ProgressLoader(activity)

        // Tablet tab UI drops the top background and hides the greeting title.
        if (tabUiAsHome && DeviceUtils.isTablet()) {
            binding.topLayout.background = null
            binding.gridTitle.setVisibility(View.GONE)
        }

        // The filter-four views are looked up and their fetch issued only when the flag is on. A
        // missing view is caught and logged, leaving the section's properties unassigned.
        if (folderFilterFourInHome) {
            try {
                folderFilterFourLayout = view.findViewById<LinearLayout>(R.id.folderFilterFourLayout)!!
                folderFilterFourTitle = view.findViewById<TextView>(R.id.folderFilterFourTitle)!!
                seeAllFolderFilterFour = view.findViewById<TextView>(R.id.seeAllFolderFilterFour)!!
                folderFilterFourRecycler = view.findViewById<RecyclerView>(R.id.folderFilterFourRecycler)!!

                folderCourseViewModel.getFolderFilterFourCourses(this, 0)
                seeAllFolderFilterFour.setOnClickListener(HomeClickListener(this, 4))
            } catch (e: Exception) {
                ErrorLogger.logError()
                ErrorLogger.logError()
            }
        }

        testSeriesViewModel = ViewModelProvider(this).get(TestSeriesViewModel::class.java)


        // Casting the host to CustomAppCompatActivity throws if another activity hosts the
        // fragment.
        playBillingHelper = PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)
        loader = ProgressLoader(activity)

        // Starts the wait for configuration; the screen fills only after it completes.
        checkModel(view)

        // Listens on the ".info/connected" reference; the shared flag starts as false
        val connectedRef =
            com.google.firebase.database.FirebaseDatabase.getInstance().getReference(".info/connected")
        val isConnected = arrayOf(false)
        connectedRef.addValueEventListener(ComboRefreshListener(isConnected, 14))
    }

    /**
     * Stores the selection in the folder-course view model and opens the explore screen for the
     * new UI or the detail screen otherwise; viewDetails does the same.
     */
    override fun paymentOptions(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (newUiInFolderCourses) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
        }
    }

    override fun paymentSuccessful() {
        super.paymentSuccessful()
    }

    /**
     * Both billing callbacks show their message only while a context exists, so results that
     * arrive after detach are dropped.
     */
    override fun playBillingPaymentStatus(isSuccess: Boolean, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun playBillingMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The list is used only to test for emptiness; CounsellingActivity receives no data from here.
     */
    override fun setCounsellingData(list: MutableList<CounsellingDataModel>) {
        if (AppUtils.isEmptyList(list)) {
            showNoDataToast("Counselling")
            return
        }
        startActivity(Intent(getContext(), CounsellingActivity::class.java))
    }

    /**
     * A null or empty list hides middleLayout. Otherwise the list goes to the adapter chosen by
     * newUiInFolderCourses.
     */
    override fun setFeaturedFolderCourses(courses: List<CourseModel>?) {
        if (AppUtils.isEmptyList(courses)) {
            binding.middleLayout.setVisibility(View.GONE)
            return
        }
        binding.middleLayout.setVisibility(View.VISIBLE)
        if (newUiInFolderCourses) {
            // Reuse the adapter once it has been created
            if (folderNewCourseAdapter != null) {
                folderNewCourseAdapter?.setItems(courses!!)
                return
            }
            folderNewCourseAdapter = FolderNewCourseAdapter(activity, this, true, this, this)
            binding.middleList.setAdapter(folderNewCourseAdapter)
            folderNewCourseAdapter?.setItems(courses!!)
            return
        }
        // Old UI: fills the FolderCourseAdapter bound in initFolderCourses.
        folderCourseAdapter.setItems(courses!!)
    }

    /**
     * Ignored when the fragment is not added. Each non-empty list gets a new vertical
     * CourseAdapter, and the previous one is discarded.
     */
    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        if (isAdded()) {
            if (AppUtils.isEmptyList(featuredCourses)) {
                binding.wideLayout.setVisibility(View.GONE)
                return
            }
            binding.wideLayout.setVisibility(View.VISIBLE)
            courseAdapter = CourseAdapter(requireActivity(), this, featuredCourses, false)
            val layout = LinearLayoutManager(requireContext())
            binding.wideList.setLayoutManager(layout)
            binding.wideList.setAdapter(courseAdapter)
        }
    }






    /**
     * Channel results use a ChannelPickerAdapter fed a copy of the list; course results use a
     * FolderCourseAdapter. The buy button depends on AppConfig at callback time, and the list is
     * always horizontal. folderFilterFourLayout must have been found in onViewCreated.
     */
    override fun setFolderFilterFourCourses(
        courses: List<CourseModel>?,
        folderId: Int,
        isChannel: Boolean
    ) {
        if (isChannel) {
            if (AppUtils.isEmptyList(courses)) {
                folderFilterFourLayout.setVisibility(View.GONE)
                return
            }
            folderFilterFourLayout.setVisibility(View.VISIBLE)
            val pickerAdapter = ChannelPickerAdapter(this)
            folderFilterFourRecycler.setLayoutManager(LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false))
            folderFilterFourRecycler.setAdapter(pickerAdapter)
            pickerAdapter.items = courses!!.toList()
            pickerAdapter.refresh()
            return
        }
        if (AppUtils.isEmptyList(courses)) {
            folderFilterFourLayout.setVisibility(View.GONE)
            return
        }
        folderFilterFourLayout.setVisibility(View.VISIBLE)
        val folderFilterShowBuy = AppConfig.isBuyShownInFolderFilterCourses()
        val folderCourseAdapter = FolderCourseAdapter(this, folderFilterShowBuy, true, this)
        folderFilterFourRecycler.setLayoutManager(LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false))
        folderFilterFourRecycler.setAdapter(folderCourseAdapter)
        folderCourseAdapter.setCourses(courses!!)
    }

    /**
     * Like filter four, but the list orientation follows horizontalFolderFilterOneUi for both
     * channel and course results.
     */
    override fun setFolderFilterOneCourses(
        courses: List<CourseModel>?,
        folderId: Int,
        isChannel: Boolean
    ) {
        if (isChannel) {
            if (AppUtils.isEmptyList(courses)) {
                binding.sectionLayout.setVisibility(View.GONE)
                return
            }
            binding.sectionLayout.setVisibility(View.VISIBLE)
            val pickerAdapter = ChannelPickerAdapter(this)
            if (horizontalFolderFilterOneUi) {
                val sectionLayoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
                binding.sectionList.setLayoutManager(sectionLayoutManager)
            } else {
                val sectionLayoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
                binding.sectionList.setLayoutManager(sectionLayoutManager)
            }
            binding.sectionList.setAdapter(pickerAdapter)
            pickerAdapter.items = courses!!.toList()
            pickerAdapter.refresh()
            return
        }
        if (AppUtils.isEmptyList(courses)) {
            binding.sectionLayout.setVisibility(View.GONE)
            return
        }
        binding.sectionLayout.setVisibility(View.VISIBLE)
        val folderFilterShowBuy = AppConfig.isBuyShownInFolderFilterCourses()
        val folderCourseAdapter = FolderCourseAdapter(this, folderFilterShowBuy, true, this)
        if (horizontalFolderFilterOneUi) {
            val sectionLayoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
            binding.sectionList.setLayoutManager(sectionLayoutManager)
        } else {
            val sectionLayoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
            binding.sectionList.setLayoutManager(sectionLayoutManager)
        }
        binding.sectionList.setAdapter(folderCourseAdapter)
        folderCourseAdapter.setCourses(courses!!)
    }

    /**
     * Filter three always uses a horizontal list in footerLayout.
     */
    override fun setFolderFilterThreeCourses(
        courses: List<CourseModel>?,
        folderId: Int,
        isChannel: Boolean
    ) {
        if (isChannel) {
            if (AppUtils.isEmptyList(courses)) {
                binding.footerLayout.setVisibility(View.GONE)
                return
            }
            binding.footerLayout.setVisibility(View.VISIBLE)
            val pickerAdapter = ChannelPickerAdapter(this)
            val layout = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
            binding.footerList.setLayoutManager(layout)
            binding.footerList.setAdapter(pickerAdapter)
            pickerAdapter.items = courses!!.toList()
            pickerAdapter.refresh()
            return
        }
        if (AppUtils.isEmptyList(courses)) {
            binding.footerLayout.setVisibility(View.GONE)
            return
        }
        binding.footerLayout.setVisibility(View.VISIBLE)
        val folderFilterShowBuy = AppConfig.isBuyShownInFolderFilterCourses()
        val folderCourseAdapter = FolderCourseAdapter(this, folderFilterShowBuy, true, this)
        val layout = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        binding.footerList.setLayoutManager(layout)
        binding.footerList.setAdapter(folderCourseAdapter)
        folderCourseAdapter.setCourses(courses!!)
    }

    /**
     * Filter two always uses a horizontal list in extraLayout.
     */
    override fun setFolderFilterTwoCourses(
        courses: List<CourseModel>?,
        folderId: Int,
        isChannel: Boolean
    ) {
        if (isChannel) {
            if (AppUtils.isEmptyList(courses)) {
                binding.extraLayout.setVisibility(View.GONE)
                return
            }
            binding.extraLayout.setVisibility(View.VISIBLE)
            val pickerAdapter = ChannelPickerAdapter(this)
            val layout = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
            binding.extraList.setLayoutManager(layout)
            binding.extraList.setAdapter(pickerAdapter)
            pickerAdapter.items = courses!!.toList()
            pickerAdapter.refresh()
            return
        }
        if (AppUtils.isEmptyList(courses)) {
            binding.extraLayout.setVisibility(View.GONE)
            return
        }
        binding.extraLayout.setVisibility(View.VISIBLE)
        val folderFilterShowBuy = AppConfig.isBuyShownInFolderFilterCourses()
        val folderCourseAdapter = FolderCourseAdapter(this, folderFilterShowBuy, true, this)
        val layout = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        binding.extraList.setLayoutManager(layout)
        binding.extraList.setAdapter(folderCourseAdapter)
        folderCourseAdapter.setCourses(courses!!)
    }











    /**
     * Appends to the adapter's existing items, so two results of 4 links each show 8. A null list
     * throws at the !! and is caught and logged.
     */
    override fun setList(list: List<QuickLinkDataModel>?) {
        try {
            if (list!!.size > 0) {
                quicklinksContainer.visibility = View.VISIBLE
                homeQuickLinkAdapter.items.addAll(list)
                homeQuickLinkAdapter.notifyDataSetChanged()
            } else {
                quicklinksContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.toString()
            ErrorLogger.log()
        }
    }

    /**
     * The view model's live-class flag, not the list, decides visibility. A null list with that
     * flag set throws at list!! and is caught and logged.
     */
    override fun setLiveVideos(list: MutableList<NavigationLiveClassDataModel>?) {
        try {
            if (liveClassesViewModel!!.isLiveClassPresent()) {
                embedsLayout.visibility = View.VISIBLE
                liveClassAdapter = NavigationLiveClassAdapter(list, getActivity(), true)
                startIndex += list!!.size
                embedsRecycler.layoutManager = LinearLayoutManager(
                    activity, LinearLayoutManager.HORIZONTAL, false
                )
                embedsRecycler.adapter = liveClassAdapter
                liveClassAdapter.notifyDataSetChanged()
            } else {
                embedsLayout.visibility = View.GONE
            }
        }
        catch (e: Exception) {
            e.message
            ErrorLogger.log()
            e.printStackTrace()
        }
    }

    /**
     * Shows cached slider data. The slider type toggles the image slider against the card
     * container before the emptiness check, so visibility is set even when there is nothing to
     * show.
     */
    override fun setSlider() {
        val list: List<SliderModel>? = dashboardViewModel.getSliderData()
        val containerVisibility = if (cardTypeSlider) View.GONE else View.VISIBLE
        binding.slider.visibility = containerVisibility
        (binding.toolbarBinding.container as RelativeLayout).visibility = if (cardTypeSlider) View.VISIBLE else View.GONE
        if (AppUtils.isEmptyList(list)) return
        // Image slider: back-and-forth auto-cycle, advancing every sliderDelay seconds, with white
        // and grey indicators.
        if (!cardTypeSlider) {
            val adapter = SliderImageAdapter(activity, list, false)
            binding.slider.setSliderAdapter(adapter)
            binding.slider.setIndicatorAnimation(IndicatorAnimationType.WORM)
            binding.slider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
            binding.slider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
            binding.slider.setIndicatorSelectedColor(Color.WHITE)
            binding.slider.setIndicatorUnselectedColor(Color.GRAY)
            binding.slider.setScrollTimeInSec(sliderDelay)
            binding.slider.startAutoCycle()
        } else {
            // Card slider on tablets: the container is resized to 30% of the screen height, as in
            // loadData.
            if(AppUtils.isTablet(context)){
                val height = (AppUtils.getScreenHeight() * 0.3).toInt()
                val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                (binding.toolbarBinding.container as RelativeLayout).layoutParams = layoutParams
            }
            val adapter = CardSliderAdapter(list!!)
            (binding.toolbarBinding.viewPager as CardSliderViewPager).adapter = adapter
        }
    }

    /**
     * Hides the section when listing is disabled or the list is empty. Otherwise it keeps series
     * whose test-title and test-PDF counts sum above zero: counts of 0 and 2 are kept, 0 and 0 are
     * dropped. A count that toInt cannot convert throws and is caught and logged.
     */
    override fun setTestSeries(list: MutableList<TestSeriesModel>?) {
        try {
            if(!AppConfig.isTestSeriesListingInHome()){
                llTestSeries.visibility = View.GONE
                return
            }
            // The please-wait dialog is dismissed only when the listing is enabled.
            dismissPleaseWaitDialog()
            if(AppUtils.isEmptyList(list)){
                llTestSeries.visibility = View.GONE
            }
            else{
                llTestSeries.visibility = View.VISIBLE
                tvSeeAllTestSeries.setOnClickListener { openTestSeries(this, it) }
                // Keep only series that contain at least one test or PDF
                val filterList: MutableList<TestSeriesModel> = ArrayList()
                for (model in list!!) {
                    var numberOfCount = 0
                    if (model.getTotalTestTitle() != null)
                        numberOfCount += model.getTotalTestTitle().toInt()
                    if (model.getTotaltestpdf() != null)
                        numberOfCount += model.getTotaltestpdf().toInt()
                    if (numberOfCount > 0)
                        filterList.add(model)
                }
                val testSeriesAdapter3 = TestSeriesAdapter(filterList, this, this, this, this, this)
                rvTestSeries.adapter = testSeriesAdapter3
                testSeriesAdapter3.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.toString()
            ErrorLogger.log()
        }
    }

    /**
     * Marks the test-series view model as being in "my test series" mode.
     */
    override fun setMyTest() {
        testSeriesViewModel.setMyTestSeries(true)
    }

    /**
     * A null loader throws at the !!.
     */
    fun setLoader(loader: ProgressLoader?) {
        this.loader = loader!!
    }

    /**
     * No subjects opens the test-title screen with testid -1 and no subject. Exactly one subject
     * passes that subject's id, and two or more open the subject list instead. testSeriesIsPaid
     * must already have been set by moveToTestTitleFragment.
     */
    override fun setTestSeriesSubject(list: MutableList<TestSeriesSubjectDataModel>?) {
        if (AppUtils.isEmptyList(list)) {
            val intent3 = Intent(requireActivity(), NewTestTitleActivity::class.java)
            intent3.putExtra("isPurchased", testSeriesIsPaid)
            intent3.putExtra("title", "title")
            intent3.putExtra("testid", -1)
            startActivity(intent3)
        }
        else {
            if (list!!.size >= 2) {
                val intent = Intent(requireActivity(), TestSeriesSubjectActivity::class.java)
                intent.putExtra("type", "test")
                startActivity(intent)
            }
            else {
                val intent2 = Intent(requireActivity(), NewTestTitleActivity::class.java)
                intent2.putExtra("isPurchased", testSeriesIsPaid)
                intent2.putExtra("title", "title")
                intent2.putExtra("subjectId", list[0].getSubjectid())
                intent2.putExtra("testid", -1)
                startActivity(intent2)
            }
        }
    }

    /**
     * When the course requires Aadhaar ("1") and the config checks it on view, verification runs
     * first and aadhaarVerified opens the course later. Otherwise the selection is stored and the
     * tab-contents screen opens directly.
     */
    override fun viewCourse(model: CourseModel) {
        if(!AppUtils.isEmptyString(model.getIsAadharMandatory())){
            if((model.getIsAadharMandatory() == "1") && AppConfig.isAadhaarCheckOnViewCourse()){
                checkForAadhaarVerification(model)
                return
            }
        }
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity,FolderCourseTabContentsActivity::class.java))
    }

    /**
     * The testimonial pager gets a new adapter for each non-empty result; an empty result hides
     * the container.
     */
    override fun setTestimonials(list: MutableList<TestimonialsDataModel>?) {
        if(AppUtils.isEmptyList(list)){
            (binding.loadingBinding.container as RelativeLayout).visibility = View.GONE
        }
        else{
            (binding.loadingBinding.container as RelativeLayout).visibility = View.VISIBLE
            val testimonialsAdapter = TestimonialsAdapter()
            (binding.loadingBinding.viewPager as CardSliderViewPager).adapter = testimonialsAdapter
            testimonialsAdapter.updateData(list!!)
        }
    }

    /**
     * Id-only route: the tile is null, so only tileId selects the screen.
     */
    override fun tileOnClick(int: Int) {
        redirectTileOnClick(null,int)
    }

    /**
     * Shows a horizontal category strip in bottomLayout, which loadDataOnResume hides again on
     * every resume.
     */
    override fun setUserAppCategories(list: MutableList<AppCategoryDataModel>?) {
        if(AppUtils.isEmptyList(list)){
            binding.bottomLayout.visibility = View.GONE
        }
        else{
            binding.bottomLayout.visibility = View.VISIBLE
            val appCategoryAdapter = AppCategoryAdapter(list!!, 1)
            binding.topList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false)
            binding.topList.adapter = appCategoryAdapter
        }
    }

    /**
     * The feed list is used only to test for emptiness before opening FeedActivity.
     */
    override fun setView(list: MutableList<FeedDataModel>?) {
        if(AppUtils.isEmptyList(list)){
            showNoDataToast("Feed")
        }
        else{
            val intent = Intent(context, FeedActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Writes into the payment dialog's binding, so it assumes startPayment(TestSeriesModel)
     * inflated one.
     */
    override fun showCouponMessage(
        model: DiscountModel?,
        model1: DiscountRequestModel?
    ) {
        dismissDialog()
        setDiscountView(paymentsBinding, model, model1)
    }

    /**
     * Requires MainActivity as host; it hands the order to that activity's checkout method.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(requireActivity(), orderModel)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    override fun setSelectedCourse(model: CourseModel?) {
        courseViewModel.setSelectedCourse(model)
    }

    override fun setSelectedTestSeries(model: QuizTestSeriesDataModel?) {

    }

    /**
     * Caches the subscription JSON. For a paid subscription it sets TESTPASS_SUBSCRIPTION and
     * re-parses TILES_CONFIG instead of reusing tilesModel, because initTiles may already have
     * removed TEST_PASS entries from that object. Otherwise it removes the matching tiles from
     * tilesModel and redraws.
     */
    override fun setTestPassSubscriptions(model: TestPassSubscriptionDataModel?) {
        model?.let {
            sharedPreferences.edit().putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(model)).apply()
            if(it.is_paid == 1){
                sharedPreferences.edit().putBoolean("TESTPASS_SUBSCRIPTION", true).apply()
                val modelNew = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null),TilesModel::class.java)
                setTiles(modelNew!!)
            }
            else{
                tilesModel?.let { currentModel ->
                    (currentModel.getTiles() as MutableList<Tile>).removeIf { tile ->
                        tile.getIcon() == 7 && tile.getType() == "3"
                    }
                }
                tilesModel?.let { setTiles(it) }
            }
        }
    }





    override fun setCourses(list: List<CourseModel>) {
    }

    override fun setLayoutForNoConnection() {
    }

    fun noData() {
    }

    fun insertLead(message: String) {
    }


    /**
     * Unlike viewCourse, no Aadhaar check: the selection is stored and the tab-contents screen
     * opens.
     */
    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (newUiInFolderCourses) {
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
        }
    }

    override fun setFolderCourse(model: CourseModel) {
    }


    /**
     * Derives the purchase status when none is given. A free series (isPaid "0") gets "0" when its
     * offer price is above zero and "1" otherwise, and any other isPaid gets "1". For example,
     * isPaid "0" with offer price 499 gives "0". The status must be stored before the subject
     * fetch, because setTestSeriesSubject reads it.
     */
    override fun moveToTestTitleFragment(testSeriesIsPaid: String?) {
        val selectedTestSeries = testSeriesViewModel.getSelectedTestSeriesModel()
        var selectedPurchaseStatus = testSeriesIsPaid
        if (selectedPurchaseStatus == null) {
            if (selectedTestSeries.isPaid == "0") {
                selectedPurchaseStatus =
                    if (selectedTestSeries.offerPrice.toInt() > 0) "0" else "1"
            } else {
                selectedPurchaseStatus = "1"
            }
        }
        this.testSeriesIsPaid = selectedPurchaseStatus
        D_2(this.requireContext(), 23).z(this.testSeriesIsPaid, PurchaseSource.TestSeries, selectedTestSeries.id)
        dismissPleaseWaitDialog()
        testSeriesViewModel.fetchTestSeriesSubject(this, selectedTestSeries.id)
        if (this.testSeriesIsPaid == "0") {
            // A demo lead is posted only for status "0".
            dashboardViewModel.postDemoLeads(selectedTestSeries.id, "3", "2")
        }
    }

    /** A quick link opens in the PDF viewer (a PDF), the in-app web view, or the app that handles it. */
    override fun onClick(model: QuickLinkDataModel?) {
        // A null model throws here.
        val link = model!!.link
        val browserIntent: Intent
        // The suffix test is case-sensitive, so a link ending in ".PDF" skips the PDF viewer. It
        // then goes to the web view unless it contains one of the listed substrings, which send it
        // to an external app.
        if (link.endsWith(".pdf")) {
            browserIntent = Intent(activity, com.tornevo.core.activity.PdfViewerActivity::class.java)
            browserIntent.putExtra("url", link)
            browserIntent.putExtra("title", model.title)
        } else if (listOf("instagram", "youtube", "https://yt", "https://youtu.be", "t.me", "whatsapp.com/",
                "https://www.facebook.com/", "https://play.google.com/").none { link.contains(it) }) {
            browserIntent = Intent(activity, WebViewActivity::class.java)
            browserIntent.putExtra("url", link)
            browserIntent.putExtra("is_notification", false)
            browserIntent.putExtra("rotate", false)
        } else {
            browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        }
        startActivity(browserIntent)
    }

    /**
     * Resets the hide-solution flag before storing the new selection.
     */
    override fun setSelectedTestSeries(model: TestSeriesModel?) {
        testSeriesViewModel.setHideSolution(false)
        testSeriesViewModel.setSelectedTestSeries(model)
    }

    override fun setQuizTestSeries(list: List<QuizTestSeriesDataModel?>?) {
    }

    fun moveToTestSeriesFragment() {
    }

    /**
     * Config-tile route: -1 ensures only the tile's type selects a branch.
     */
    override fun tileOnClick(tile: Tile) {
        redirectTileOnClick(tile, -1)
    }

    override fun setCategories(list: List<CourseCategoryItem>) {
    }

    override fun setCourseSubs(list: List<CourseModel?>?) {
    }

    override fun loadingData(z: Boolean) {
    }

    /**
     * Checks run in order: a disabled buy button shows a toast, an offline test ("1") opens the
     * offline form, and an already-purchased series shows a message. Only a series passing all
     * three reaches the payment dialog. A null model throws at the !!.
     */
    override fun startPayment(model: TestSeriesModel?) {
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(this.context, "This option isn't available", Toast.LENGTH_SHORT).show()
            return
        }
        if (!AppUtils.isNullOrEmpty(model!!.offlineTest) && model.offlineTest == "1") {
            testSeriesViewModel.setOfflineTestSeries(model)
            startActivity(
                Intent(
                    this.requireActivity(),
                    OfflineTestFormActivity::class.java
                )
            )
            return
        } else if (PurchaseUtils.isAlreadyPurchased(model)) {
            ActivityUtils.showMessage(this.context, R.string.test_series_already_purchased, this.context, 0)
            return
        } else {
            // The price plan id is taken from COURSE_SELECTED_PRICE_PLAN_ID in preferences, and
            // the test-pass and discount-code settings come from the series itself.
            val paymentModel: DialogPaymentModel = DialogPaymentModel(
                model.id,
                PurchaseType.TestSeries,
                model.title,
                model.logo,
                model.offerPrice,
                model.priceWithoutGst,
                model.price,
                model.priceKicker,
                0,
                0,
                "",
                null,
                "",
                null,
                false,
                null,
                null,
                sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""),
                "",
                0,
                model.testPassCompulsory,
                model.disableDiscountCode,
                "",
                "",
                "",
                "",""
            )
            // A fresh binding per dialog keeps showCouponMessage writing into the dialog that is
            // currently open.
            paymentsBinding = PaymentsBinding.inflate(layoutInflater)
            PaymentHandler(this.context, playBillingHelper).showPaymentDialog(
                paymentsBinding,
                paymentModel,
                customPaymentViewModel,
                this,
                this,
                null
            )
            return
        }
    }

    override fun userCategoryUpdated() {
    }

    override fun setFolderCourses(list: MutableList<out CourseModel?>?, type: Int) {
    }

    override fun loading(z: Boolean) {
    }

    override fun click(model: FeedDataModel?) {
    }

    override fun successfullyPostedTestimonial() {
    }

}
