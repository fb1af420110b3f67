/*
 * Drives the app's home screen. This fragment builds the tile grid, slider, social links, featured
 * and folder-filtered course rows, test series, quizzes, testimonials and live-class embeds, and
 * it is the callback target for the view models and adapters that load them. Startup runs through
 * onViewCreated, which obtains the view models and calls checkModel; checkModel waits until
 * dashboardViewModel holds a configuration, re-reads the AppConfig flags into fields and then
 * calls loadData. Every onResume goes through checkModelOnResume to loadDataOnResume. Data
 * requests pass the fragment itself as the view, so results come back through the set… overrides,
 * which show or hide sections. Clicks mostly end in startActivity, often after writing a key such
 * as NEW_COURSE_FILTER or SELECTED_COURSE to sharedPreferences, and the companion object holds
 * static handlers that take the fragment and reach its private state.
 */
package com.tornevo.core.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.HomeBinding2
import app.binding.PaymentsBinding
import app.config.AppConfig
import app.config.PlayBillingManager
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.NavigationLiveClassAdapter
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizListAdapter
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.ProgressLoader
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.QuizMainViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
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
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView
import listeners.UserCategoryView
import java.util.ArrayList
import com.tornevo.core.adapter.TileClickListener
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.BookMarkTestActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.NavigationLiveClassActivity
import com.tornevo.core.activity.ShortsActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.activity.TestimonialActivity
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.model.Tile
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.google.gson.Gson
import android.net.Uri
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.NotificationActivity
import com.tornevo.core.activity.QuickLinksActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import logging.ErrorLogger
import com.tornevo.core.activity.AudioActivity
import com.tornevo.core.activity.CategorizedCourseActivity
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.CourseActivity
import com.tornevo.core.activity.CurrentAffairsActivity
import com.tornevo.core.activity.CurrentAffairsByteActivity
import com.tornevo.core.activity.CurrentAffairsQuizActivity
import com.tornevo.core.activity.DoubtActivity
import com.tornevo.core.activity.ExampurStyleCourseActivity
import com.tornevo.core.activity.ExternalBookActivity
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderFreeCourseActivity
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
import com.tornevo.core.activity.QuizTestSeriesActivity
import com.tornevo.core.activity.StockTrackerActivity
import com.tornevo.core.activity.SyllabusActivity
import com.tornevo.core.activity.TableActivity
import com.tornevo.core.activity.TeachersActivity
import com.tornevo.core.activity.TestPassNewActivity
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.activity.TimeTableVideoActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.activity.YoutubeClassActivity2
import com.tornevo.core.activity.ZoneActivity
import com.tornevo.core.activity.ZoomRecordActivity
import comparators.ValueComparator
import com.tornevo.core.adapter.CardSliderAdapter2
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.model.PurchaseType
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.reflect.TypeToken
import android.content.ActivityNotFoundException
import android.text.Html
import android.widget.Toast
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import java.util.Locale
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.model.CourseModel
import listeners.HomeScreenView
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import app.binding.TitleRowBinding
import app.config.PurchaseSource
import app.download.DownloadSettings
import U4.TextBinder
import com.tornevo.core.R
import com.tornevo.core.activity.ActivityUtils
import com.facebook.login.D_2
import com.tornevo.core.model.ConfigurationModel
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import androidx.viewpager2.widget.ViewPager2
import dialogs.DialogBinding
import app.notifications.IncludedLayoutBinding
import cards.InfoCardBinding
import app.binding.HomeContentBinding
import app.binding.SliderViewBinding
import app.binding.SocialLinksBinding
import com.google.android.material.card.MaterialCardView
import com.smarteist.autoimageslider.SliderView
import androidx.lifecycle.ViewModelProvider
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.ReviewCompleteListener
import com.tornevo.core.adapter.ChannelPickerAdapter
import com.tornevo.core.model.CounsellingDataModel
import com.tornevo.core.model.QuizTitleModel
import android.graphics.Color
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.model.NavigationLiveClassDataModel
import com.tornevo.core.model.QuizTestSeriesDataModel
import com.tornevo.core.model.TestPassSubscriptionDataModel
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import app.config.PaymentHandler
import com.tornevo.core.activity.NewTestTitleActivity
import com.tornevo.core.activity.OfflineTestFormActivity
import com.tornevo.core.activity.TestSeriesSubjectActivity
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.adapter.TestSeriesAdapter3
import com.tornevo.core.adapter.TestimonialsAdapter
import com.tornevo.core.model.AppCategoryDataModel
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.CustomOrderModel
import com.tornevo.core.model.DialogPaymentModel
import com.tornevo.core.model.DiscountModel
import com.tornevo.core.model.DiscountRequestModel
import com.tornevo.core.model.FeedDataModel
import com.tornevo.core.model.QuizExam
import com.tornevo.core.model.TestSeriesModel
import com.tornevo.core.model.TestSeriesSubjectDataModel
import com.tornevo.core.model.TestimonialsDataModel
import listeners.MarkerBaseView

/**
 * One instance receives every listener and view interface listed here, so adapters and view models
 * are handed `this` rather than separate callback objects. The binding is created in onCreateView
 * and the view models in onViewCreated, so a callback that arrives before onViewCreated finds
 * those lateinit fields still unassigned.
 */
class NewUIHomeFragment : CustomFragment(),
    CategoryDialogView,
    SliderView3,
    CourseCallbacks,
    CourseActionListener,
    FeaturedFolderView,
    CouponView,
    CounsellingView,
    FeedView,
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
    FolderClickListener,
    TestTitleNavView,
    BillingView,
    TestSeriesSelectView,
    TestSeriesSubjectView,
    QuizTitleView,
    QuizTitleClickListener,
    TileClickListener,
    HomeScreenView,
    MarkerBaseView {


    /**
     * Assigned in loadData only when showEmbedInHome is set, by a lookup in the view passed to
     * loadData. setLiveVideos reads it inside a try block, so an access before assignment ends in
     * that method's catch.
     */
    lateinit var embedsLayout: LinearLayout
    lateinit var embedsRecycler: RecyclerView
    /**
     * Rebuilt by setLiveVideos on every call from the newly received list, so it holds only the
     * latest batch.
     */
    lateinit var liveClassAdapter: NavigationLiveClassAdapter
    /**
     * Same view as binding.tileFooterLayout, captured in onViewCreated. setTestSeries hides it
     * when no test series arrive and shows it otherwise.
     */
    private lateinit var llTestSeries: LinearLayout
    /**
     * Set from requireActivity() at the start of onViewCreated and read by the companion handlers
     * through fragment.activity. Any read before onViewCreated throws, because the property is
     * lateinit.
     */
    private lateinit var activity: Activity
    /**
     * Created in onViewCreated just before the first checkModel call, because checkModel shows it
     * while the dashboard configuration is missing and hides it once the configuration is present.
     */
    private lateinit var loader: ProgressLoader
    /**
     * Built by hand in onCreateView. Every section, listener and callback in the class reaches its
     * views through this binding.
     */
    private lateinit var binding: HomeBinding2
    private val configHelper: AppConfig = AppConfig.instance
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    /**
     * This flag and the AppConfig-backed fields below are read once when the fragment object is
     * constructed, and again in the non-null branch of checkModel. The values that loadData and
     * later callbacks see therefore come from the configuration available at that moment.
     * sliderRunningText is the exception: it is a val and keeps its construction-time value.
     */
    private var cardTypeSlider = AppConfig.isCardTypeSlider()
    private lateinit var counsellingViewModel: CounsellingViewModel
    /**
     * Holds the title of the last tile passed to redirectTileOnClick, or an empty string when that
     * call came from a built-in tile with no Tile object.
     */
    private var currentTileTitle: String? = null
    private lateinit var feedViewModel: FeedViewModel
    private var showNewTestimonialUi = AppConfig.isTestimonialNewUi()
    private lateinit var courseAdapter: CourseAdapter
    private var appCategoryInHome = AppConfig.isAppCategoryInHome()
    private var featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
    private var showEmbedInHome = AppConfig.isEmbedsShownInHome()
    private var featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
    private var showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown()
    /**
     * Starts as true, and checkModel writes true again. resumeFeaturedCourses requires both this
     * and featuredFolderCoursesInHome before it touches folder courses.
     */
    private var mainFeaturedFolderCoursesInHome = true
    private var horizontalFeaturedFolderCourseOldUi = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()
    private var horizontalFolderFilterOneUi = AppConfig.isHorizontalFolderFilterOneUi()
    private var categorizedFolderUi = AppConfig.isCategorizedFolderUi()
    /**
     * The folder-course filter keys come in pairs per number: a "Folder" key and a plain key.
     * redirectTileOnClick and the onFolder…Click handlers use the Folder key when it is non-empty
     * and open a folder-level courses screen. Otherwise they fall back to the plain key and
     * FolderCoursesActivity. Either way, the chosen key is written to NEW_COURSE_FILTER.
     */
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
    /**
     * Each of these three flags gates one folder-filter row in loadDataOnResume. When a flag is
     * set, that row's courses are requested; when it is clear, the row's layout is hidden.
     */
    private var folderFilterOneInHome = AppConfig.isFolderFilterOneInHome()
    private var folderFilterThreeInHome = AppConfig.isFolderFilterThreeInHome()
    private var folderFilterTwoInHome = AppConfig.isFolderFilterTwoInHome()
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var liveClassesViewModel: NavigationLiveClassViewModel
    /**
     * Written to NEW_COURSE_FILTER by mainTileBody, but only when the configured main tile
     * redirection names a class starting with "Folder". secondaryMainTileFilterKey plays the same
     * part for the secondary tile.
     */
    private var mainTileFilterKey = AppConfig.getMainTileFilterKey()
    private var mainTileInHome = AppConfig.isMainTileInHome()
    private var newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
    private var secondaryMainTileFilterKey = AppConfig.getSecondaryMainTileFilterKey()
    private var secondaryMainTileInHome = AppConfig.isSecondaryMainTileInHome()
    /**
     * Grows by the size of each live-class list that setLiveVideos receives.
     */
    private var startIndex = 0
    /**
     * Checked by setQuizTitles and setLatestQuiz. When it is true, they drop the adapter's loading
     * row and clear the flag before appending the new items.
     */
    private var isLoading = false
    private lateinit var settingViewModel: SettingViewModel
    lateinit var seeMoreEmbeds: TextView
    /**
     * tileItems is the list bound to the built-in tile grid, and totalTiles is the full catalogue
     * built by addAllTiles. Both are replaced with new lists on every addAllTiles call.
     */
    private lateinit var tileItems: ArrayList<GridModel>
    private lateinit var totalTiles: ArrayList<GridModel>
    /**
     * Parsed from the TILES_CONFIG preference by initTiles and left null when nothing is stored.
     * initTiles may remove TEST_PASS tiles from this object's list in place, and the non-paid
     * branch of setTestPassSubscriptions edits and reuses this same object.
     */
    private var tilesModel: TilesModel? = null
    private var testPassTileAfterPurchase = AppConfig.isTestPassTileAfterPurchase()
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    private lateinit var quizListAdapter: QuizListAdapter
    private lateinit var quizviewModel: QuizMainViewModel
    /**
     * Set by moveToTestTitleFragment before it requests the series' subjects, and read by
     * setTestSeriesSubject as the "isPurchased" extra. setTestSeriesSubject therefore depends on
     * moveToTestTitleFragment having run first, so that this lateinit holds a value.
     */
    private lateinit var testSeriesIsPaid: String
    private lateinit var tvSeeAllTestSeries: TextView
    private lateinit var rvTestSeries: RecyclerView
    private val sliderRunningText = AppConfig.getSliderRunningText()
    /**
     * Main-looper handler used by checkModel and checkModelOnResume to post their one-second
     * delayed runnables, so those runnables run on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Filled from dashboardViewModel in loadData when socials are shown. socialContacts submits it
     * to the grid adapter, so socialContacts can only run after loadData has assigned it.
     */
    private lateinit var socialLinks: MutableList<SocialLinksModel>
    private lateinit var testPassViewModel: TestPassViewModel
    private lateinit var scrollingText: TextView
    private var hideSlider = AppConfig.isSliderHidden()
    private var infoInHome = AppConfig.getInfoInHome()
    private var poweredByAppx = AppConfig.isPoweredByAppxShown()
    private var showSocialsInHome = AppConfig.isSocialsShownInHome()
    /**
     * Seconds between automatic slides; setSlider applies it to scrollTimeInSec.
     */
    private var sliderDelay = AppConfig.getSliderDelay()
    private var showTestimonials = AppConfig.isTestimonialsShown()
    private var helplineInHome = AppConfig.isHelplineInHome()
    private var testimonialDisplay = AppConfig.isTestimonialDisplayed()
    /**
     * Inflated anew by startPayment(TestSeriesModel) for each payment dialog. showCouponMessage
     * passes the latest one to setDiscountView, so a coupon result that arrives before any payment
     * dialog finds it unassigned.
     */
    private lateinit var paymentsBinding: PaymentsBinding
    /**
     * Created in onViewCreated with the host activity cast to CustomAppCompatActivity; the cast
     * throws for any other host. It is handed to each PaymentHandler built in startPayment.
     */
    private lateinit var playBillingHelper: PlayBillingManager
    companion object {
        /**
         * Static, so the value assigned in loadData is shared by every instance of this fragment
         * and outlives any single one.
         */
        private var settingsInterface: SettingsInterface3? = null

        // Static entry points used by the fragment's listeners.
        @JvmStatic
        fun resumeModelCheck(fragment: NewUIHomeFragment) {
            // run { } simply invokes its block, so this reaches checkModelOnResume through
            // checkModelOnResumeBody. The other companion handlers use the same wrapper pattern.
            run { checkModelOnResumeBody(fragment) }
        }

        private fun checkModelClick(fragment: NewUIHomeFragment, view: View) {
            run { fragment.checkModel(view) }
        }

        private fun checkModelOnResumeBody(fragment: NewUIHomeFragment) {
            run { fragment.checkModelOnResume() }
        }

        @JvmStatic
        fun onSocialContactsClick(fragment: NewUIHomeFragment, view: View) {
            // The view argument is not used. The handler switches the social section to the
            // server-provided links grid, which requires loadData to have assigned socialLinks.
            run { fragment.socialContacts() }
        }

        @JvmStatic
        fun onMainTileClick(fragment: NewUIHomeFragment, view: View) {
            run { mainTileBody(fragment, view) }
        }

        @JvmStatic
        fun isTestPassTile(tile: Tile): Boolean {
            // Exact, case-sensitive comparison of the type string. A tile with type "TEST_PASS"
            // matches; one with "test_pass" or a null type does not. initTiles uses the private
            // form of this check to drop such tiles.
            return testPassTileMatches(tile)
        }

        private fun testPassTileMatches(tile: Tile): Boolean {
            return tile.type == "TEST_PASS"
        }

        // Switches between English and Hindi, then restarts the activity.
        private fun languageToggleBody(fragment: NewUIHomeFragment, view: View) {
            // Only the two known codes are swapped, "en" to "hi" and "hi" to "en". Any other
            // stored value is left as it is, yet the activity is still restarted.
            if ("en" == fragment.settingViewModel.language) {
                fragment.settingViewModel.language = "hi"
            } else if ("hi" == fragment.settingViewModel.language) {
                fragment.settingViewModel.language = "en"
            }
            // The intent is read before finish(), so the restart reuses the intent that launched
            // the current activity. The cast requires the fragment's context to be an Activity.
            val intent = (fragment.context as Activity).intent
            fragment.requireActivity().finish()
            fragment.requireActivity().startActivity(intent)
        }

        private fun folderOneCoursesBody(fragment: NewUIHomeFragment, view: View) {
            // The filter key is stored before the launch. apply() updates the in-memory
            // preferences at once and writes to disk later, so the value is readable as soon as
            // the new screen starts. The title comes from the text currently shown in the
            // shortcuts heading.
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", fragment.folderCoursesFilterOneKey).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.shortcutsTitle.text.toString()))
            fragment.startActivity(intent)
        }

        private fun folderTwoCoursesBody(fragment: NewUIHomeFragment, view: View) {
            // Same flow as folderOneCoursesBody, using filter key two and the recent-section
            // heading as the title.
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", fragment.folderCoursesFilterTwoKey).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.recentTitle.text.toString()))
            fragment.startActivity(intent)
        }

        // Opens the activity configured for the secondary main tile, looked up by class name.
        @JvmStatic fun secondaryMainTileBody(fragment: NewUIHomeFragment, view: View) {
            val context = fragment.requireContext()
            // This flag takes precedence over the configured redirection. When it is set, the live
            // classes screen opens and the class-name lookup below never runs.
            if (AppConfig.isEmbedsOpenedFromSecondaryTile()) {
                val intent = Intent(fragment.activity, NavigationLiveClassActivity::class.java)
                intent.putExtra("title", fragment.activity.getString(R.string.live_classes_title))
                fragment.startActivity(intent)
                return
            }
            // The prefix test is case-sensitive (ignoreCase is false). Only redirections whose
            // class name starts with "Folder" get the secondary filter key written to
            // NEW_COURSE_FILTER.
            if (AppConfig.getSecondaryMainTileRedirection().startsWith("Folder", false)) {
                fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", fragment.secondaryMainTileFilterKey)
                    .apply()
            }
            // The class is found by name inside the activity package; a redirection of
            // "FolderCoursesActivity" resolves to com.tornevo.core.activity.FolderCoursesActivity.
            // A name with no matching class makes Class.forName throw ClassNotFoundException,
            // which nothing here catches.
            val activityClass = Class.forName("com.tornevo.core.activity." + AppConfig.getSecondaryMainTileRedirection())
            val intent = Intent(context, activityClass)
            intent.putExtra("title", AppUtils.getStringResource(R.string.secondary_main_tile_title))
            fragment.startActivity(intent)
        }

        // Opens the activity configured for the main tile, looked up by class name.
        private fun mainTileBody(fragment: NewUIHomeFragment, view: View) {
            val context = fragment.requireContext()
            // The checks run in a fixed order, and each one returns after launching: the blogs
            // flag, then the shorts flag, then the saved-test option, and only then the configured
            // class-name redirection.
            if (AppConfig.isBlogsOpenedFromMainTile()) {
                val intent = Intent(fragment.activity, BlogActivity::class.java)
                intent.putExtra("title", fragment.activity.getString(R.string.blog_title))
                fragment.startActivity(intent)
                return
            }
            if (AppConfig.isShortsOpenedFromMainTile()) {
                fragment.startActivity(Intent(context, ShortsActivity::class.java))
                return
            }
            // The saved-test screen opens only when the configuration has been updated and its
            // OPEN_SAVED_TEST_FROM_MAIN_TILE value is exactly "1". An empty or different value
            // falls through to the redirection below.
            if (AppConfig.isConfigurationUpdated() &&
                !AppUtils.isStringEmpty(AppConfig.loadConfiguration().basic.getOPEN_SAVED_TEST_FROM_MAIN_TILE()) &&
                "1" == AppConfig.loadConfiguration().basic.getOPEN_SAVED_TEST_FROM_MAIN_TILE()
            ) {
                fragment.startActivity(Intent(context, BookMarkTestActivity::class.java))
                return
            }
            // Same prefix rule as the secondary tile: only a redirection class name starting with
            // "Folder" stores mainTileFilterKey before the launch.
            if (AppConfig.getMainTileRedirection().startsWith("Folder", false)) {
                fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", fragment.mainTileFilterKey).apply()
            }
            val activityClass = Class.forName("com.tornevo.core.activity." + AppConfig.getMainTileRedirection())
            val intent = Intent(context, activityClass)
            intent.putExtra("title", AppUtils.getStringResource(R.string.main_tile_title))
            fragment.startActivity(intent)
        }

        @JvmStatic
        fun testimonialsBody(fragment: NewUIHomeFragment, view: View) {
            // The view is not used; the handler only opens the testimonials list screen.
            fragment.startActivity(Intent(fragment.context, TestimonialActivity::class.java))
        }

        private fun tileShortcutBody(fragment: NewUIHomeFragment, view: View) {
            // Delegates by simulating a click on tileCard, so it runs whatever listener loadData
            // attached to that card. Before loadData has run there may be no listener, and
            // callOnClick then does nothing and returns false.
            fragment.binding.tileCard.callOnClick()
        }

        private fun ebooksBody(fragment: NewUIHomeFragment, view: View) {
            // commit() writes synchronously, and putString with null removes the key, so both
            // selection keys are gone before StudyMaterialActivity starts.
            fragment.sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            fragment.sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            val intent = Intent(fragment.context, StudyMaterialActivity::class.java).putExtra("isEBook", true)
            // The isEBook extra and a title formatted from the grid header's current text are both
            // attached before the launch.
            fragment.startActivity(intent.putExtra("title", AppUtils.formatTitle(fragment.binding.gridHeaderText.text.toString())))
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
            // getGlobalVisibleRect fills rect with the visible part of topLayout's first child in
            // window-level coordinates; rect.top is what the threshold test reads.
            fragment.binding.topLayout.getChildAt(0).getGlobalVisibleRect(rect)
            // showGuide writes GUIDE_SHOWN. After the guide has appeared once, every later scroll
            // event skips it, and the guide never appears while the stored flag is true.
            if (rect.top <= 1300 && !fragment.sharedPreferences.getBoolean("GUIDE_SHOWN", false)) {
                fragment.showGuide()
            }
        }

        @JvmStatic fun liveClassBody(fragment: NewUIHomeFragment, view: View) {
            val intent = Intent(fragment.activity, NavigationLiveClassActivity::class.java)
            intent.putExtra("title", fragment.activity.getString(R.string.live_classes_title))
            fragment.startActivity(intent)
        }

        // Shows any cached featured courses right away, then requests fresh ones.
        private fun resumeFeaturedCourses(self: NewUIHomeFragment) {
            if (self.mainFeaturedFolderCoursesInHome && self.featuredFolderCoursesInHome) {
                // The cached list is drawn first, so the row shows data before the request
                // completes. The request passes the fragment as the view that receives the new
                // result.
                if (!AppUtils.isEmptyList(self.folderCourseViewModel.featuredFolderCourses)) {
                    self.setFeaturedFolderCourses(self.folderCourseViewModel.featuredFolderCourses)
                }
                self.folderCourseViewModel.getFeaturedFolderCourses(self)
            }

            // Normal featured courses follow the same cache-then-fetch order, gated only by
            // featuredNormalCoursesInHome.
            if (self.featuredNormalCoursesInHome) {
                if (!AppUtils.isEmptyList(self.courseViewModel.featuredNormalCourses)) {
                    self.setFeaturedNormalCourses(self.courseViewModel.featuredNormalCourses)
                }
                self.courseViewModel.getFeaturedNormalCourses(self)
            }
        }

        @JvmStatic fun onDailyQuizClick(fragment: NewUIHomeFragment, view: View) {
            fragment.startActivity(Intent(fragment.context, DailyQuizActivity::class.java))
        }

        @JvmStatic fun onContactClick(fragment: NewUIHomeFragment, view: View) {
            // Passes the footer's current text to AppUtils.openContactLink. loadData sets that
            // text when the helpline is shown.
            AppUtils.openContactLink(fragment.activity, fragment.binding.footerText.text.toString())
        }

        @JvmStatic fun onRateClick(fragment: NewUIHomeFragment, view: View) {
            fragment.rateApp()
        }

        @JvmStatic fun onSocialLinksClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            val intent = Intent(fragment.activity, QuickLinksActivity::class.java)
            // replace("\\s+", " ") collapses each run of whitespace into one space, so "Social
            // Links" becomes "Social Links". The other title literals in these handlers are
            // normalised the same way.
            intent.putExtra("title", "Social Links".replace("\\s+".toRegex(), " "))
            fragment.startActivity(intent)
        }

        @JvmStatic fun onNotificationClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            fragment.startActivity(Intent(fragment.activity, NotificationActivity::class.java))
        }

        @JvmStatic fun onStudyMaterialClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            fragment.startActivity(Intent(fragment.activity, StudyMaterialActivity::class.java))
        }

        @JvmStatic fun onCallClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            // The footer text becomes a tel: URI for ACTION_DIAL. This opens the dialer with the
            // number filled in and does not place the call itself.
            val phoneNumber = fragment.binding.footerText.text.toString()
            val intent = Intent("android.intent.action.DIAL")
            intent.data = Uri.parse("tel:$phoneNumber")
            fragment.startActivity(intent)
        }

        @JvmStatic fun onShareClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            // ACTION_SEND with type text/plain lets the user pick any app that accepts plain text.
            // The message ends with this app's package name appended to a store listing address.
            val intent = Intent()
            intent.action = "android.intent.action.SEND"
            intent.putExtra(
                "android.intent.extra.TEXT",
                "Hey check out OFFICIAL Example Academy App at: https://play.google.com/store/apps/details?id="
                        + fragment.requireActivity().packageName
            )
            intent.type = "text/plain"
            fragment.startActivity(intent)
        }

        @JvmStatic fun onFolderOneClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            // When the folder-one key is non-empty, the folder key is used and a folder-level
            // screen opens, categorized or not per categorizedFolderUi. Otherwise the plain
            // filter-one key is used with FolderCoursesActivity. For example, a folder key of ""
            // and a plain key of "12" store "12" and open FolderCoursesActivity.
            val folderCoursesFilterFolderOneKey: String?
            val intent: Intent
            if (!AppUtils.isEmptyString(fragment.folderCoursesFilterFolderOneKey)) {
                folderCoursesFilterFolderOneKey = fragment.folderCoursesFilterFolderOneKey
                intent = if (fragment.categorizedFolderUi) {
                    Intent(fragment.activity, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(fragment.activity, FolderLevelCoursesActivity::class.java)
                }
            } else {
                folderCoursesFilterFolderOneKey = fragment.folderCoursesFilterOneKey
                intent = Intent(fragment.activity, FolderCoursesActivity::class.java)
            }
            // The chosen key is stored before startActivity so it is in place when the target
            // screen opens. loadDataOnResume removes it again when this screen resumes.
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFolderOneKey).apply()
            if (AppUtils.isEmptyString("Previous Year PDFs")) {
                intent.putExtra("title", "Courses".replace("\\s+".toRegex(), " "))
            } else {
                intent.putExtra("title", "Previous Year PDFs".replace("\\s+".toRegex(), " "))
            }
            fragment.startActivity(intent)
        }

        @JvmStatic fun onFolderTwoClick(fragment: NewUIHomeFragment, view: View) {
            // Mirrors onFolderOneClick, using the "two" keys and a different title.
            val folderCoursesFilterFolderTwoKey: String?
            val intent: Intent
            if (!AppUtils.isEmptyString(fragment.folderCoursesFilterFolderTwoKey)) {
                folderCoursesFilterFolderTwoKey = fragment.folderCoursesFilterFolderTwoKey
                intent = if (fragment.categorizedFolderUi) {
                    Intent(fragment.activity, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(fragment.activity, FolderLevelCoursesActivity::class.java)
                }
            } else {
                folderCoursesFilterFolderTwoKey = fragment.folderCoursesFilterTwoKey
                intent = Intent(fragment.activity, FolderCoursesActivity::class.java)
            }
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFolderTwoKey).apply()
            if (AppUtils.isEmptyString("Ebooks")) {
                intent.putExtra("title", "Courses".replace("\\s+".toRegex(), " "))
            } else {
                intent.putExtra("title", "Ebooks".replace("\\s+".toRegex(), " "))
            }
            fragment.startActivity(intent)
        }

        @JvmStatic fun onYoutubeClick(fragment: NewUIHomeFragment, view: View) {
            // ACTION_VIEW with a web URI is resolved by whichever installed app handles that
            // address, such as a browser.
            fragment.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://www.youtube.com/@ExampleChannel")
                )
            )
        }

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
            // Unlike the other numbered social handlers, this one passes the dashboard's full
            // social-links list to AppUtils.openSocialLinks.
            AppUtils.openSocialLinks(fragment.getActivity(), fragment.dashboardViewModel.socialLinks)

        }

        @JvmStatic
        fun loadDataClick(fragment: NewUIHomeFragment, it: View) = fragment.checkModel(fragment.requireView())

        @JvmStatic fun testPassClick(fragment: NewUIHomeFragment, it: View?) {
            ErrorLogger.log()
            // The flag is set before the launch and stays true until loadDataOnResume writes false
            // when this screen resumes. The TEST_PASS branch of redirectTileOnClick sets it the
            // same way.
            fragment.sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply()
            val intent = Intent(fragment.context, TestPassNewActivity::class.java)
            intent.putExtra("title", "Test Pass".replace("\\s+".toRegex(),
                " "))
            fragment.startActivity(intent)

        }


    }




    // Builds the full list of home screen tiles and copies it into the visible tile list.
    private fun addAllTiles(){
        totalTiles = ArrayList()
        tileItems = ArrayList()

        // The last constructor argument is the number that redirectTileOnClick compares with
        // tileID when a built-in tile is tapped; for example, 52 opens FolderCoursesActivity.
        // Order matters, because setGradleTiles overwrites the first ten positions and drops the
        // rest. Of the 67 entries listed here, 57 are removed.
        totalTiles!!.add(GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 1))
        totalTiles!!.add(GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 16))
        totalTiles!!.add(GridModel("Featured Classes", R.drawable.ic_tile_featured_classes, R.drawable.bg_tile_featured_classes, 0, 3))
        totalTiles!!.add(GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_featured_classes, 0, 2))
        totalTiles!!.add(GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_live_test, 0, 4))
        totalTiles!!.add(GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_daily_quiz, 0, 7))
        totalTiles!!.add(GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_e_books_2, 0, 5))
        totalTiles!!.add(GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_current_affairs, 0, 6))
        totalTiles!!.add(GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_job_alerts, 0, 13))
        totalTiles!!.add(GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 11))
        totalTiles!!.add(GridModel("Notes", R.drawable.ic_tile_notes, R.drawable.bg_tile_notes, 0, 15))
        totalTiles!!.add(GridModel("Books", R.drawable.ic_tile_books, R.drawable.bg_tile_live_test, 0, 12))
        totalTiles!!.add(GridModel("Discussion", R.drawable.ic_tile_discussion, R.drawable.bg_tile_discussion, 0, 14))
        totalTiles!!.add(GridModel("Blog", R.drawable.ic_tile_blog, R.drawable.bg_tile_current_affairs, 0, 10))
        totalTiles!!.add(GridModel("E-Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books, 0, 17))
        totalTiles!!.add(GridModel("QR Code", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 18))
        totalTiles!!.add(GridModel("Store", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 19))
        totalTiles!!.add(GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 20))
        totalTiles!!.add(GridModel("My TimeTable", R.drawable.ic_tile_my_time_table, R.drawable.bg_tile_my_time_table, 0, 9))
        totalTiles!!.add(GridModel("Mock Test PDF", R.drawable.ic_tile_mock_test_pdf, R.drawable.bg_tile_previous_year, 0, 22))
        totalTiles!!.add(GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_syllabus, 0, 21))
        totalTiles!!.add(GridModel("Telegram Group", R.drawable.ic_tile_telegram_group, R.drawable.bg_tile_previous_year, 0, 23))
        totalTiles!!.add(GridModel("Pen Drive Courses", R.drawable.ic_tile_pen_drive_courses, R.drawable.bg_tile_pen_drive_courses, 0, 24))
        totalTiles!!.add(GridModel("Google Drive Courses", R.drawable.ic_tile_google_drive_courses, R.drawable.bg_tile_google_drive_courses, 0, 25))
        totalTiles!!.add(GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 26))
        totalTiles!!.add(GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 27))
        totalTiles!!.add(GridModel("Timetable", R.drawable.ic_tile_timetable, R.drawable.bg_tile_timetable, 0, 28))
        totalTiles!!.add(GridModel("Zoom Classes", R.drawable.ic_tile_zoom_classes, R.drawable.ic_tile_zoom_classes, 0, 30))
        totalTiles!!.add(GridModel("Free Weekly Tests", R.drawable.ic_tile_free_weekly_tests, R.drawable.bg_tile_daily_quiz, 0, 8))
        totalTiles!!.add(GridModel("Audio", R.drawable.ic_tile_audio, R.drawable.bg_tile_audio, 0, 33))
        totalTiles!!.add(GridModel("Telegram", R.drawable.ic_tile_previous_year, R.drawable.ic_tile_previous_year, 0, 34))
        totalTiles!!.add(GridModel("PDF Notes", R.drawable.ic_tile_pdf_notes, R.drawable.bg_tile_pdf_notes, 0, 35))
        totalTiles!!.add(GridModel("", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 36))
        totalTiles!!.add(GridModel("", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 41))
        totalTiles!!.add(GridModel("", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 49))
        totalTiles!!.add(GridModel("", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 50))
        totalTiles!!.add(GridModel("Books", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 16))
        totalTiles!!.add(GridModel("External Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books_2, 0, 39))
        totalTiles!!.add(GridModel("Quick Links", R.drawable.ic_tile_quick_links, R.drawable.bg_tile_quick_links, 0, 40))
        totalTiles!!.add(GridModel("Bytes", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_bytes, 0, 42))
        totalTiles!!.add(GridModel("Feed", R.drawable.ic_tile_feed, R.drawable.bg_tile_previous_year, 0, 43))
        totalTiles!!.add(GridModel("Offline Centres", R.drawable.ic_tile_offline_centres, R.drawable.bg_tile_offline_centres, 0, 44))
        totalTiles!!.add(GridModel("Counselling", R.drawable.ic_tile_counselling, R.drawable.bg_tile_counselling, 0, 45))
        totalTiles!!.add(GridModel("REDIRECT", R.drawable.ic_tile_redirect, R.drawable.bg_tile_redirect, 0, 46))
        totalTiles!!.add(GridModel("Special Class", R.drawable.ic_tile_special_class, R.drawable.bg_tile_special_class, 0, 48))
        totalTiles!!.add(GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_courses, 0, 52))
        totalTiles!!.add(GridModel("Video Doubts", R.drawable.ic_tile_video_doubts, R.drawable.bg_tile_video_doubts, 0, 51))
        totalTiles!!.add(GridModel("Courses", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 53))
        totalTiles!!.add(GridModel("Courses", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 54))
        totalTiles!!.add(GridModel("Courses", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 56))
        totalTiles!!.add(GridModel("Courses", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 57))
        totalTiles!!.add(GridModel("Courses", R.drawable.ic_tile_courses_6, R.drawable.bg_tile_courses_6, 0, 59))
        totalTiles!!.add(GridModel("Courses", R.drawable.ic_tile_courses_7, R.drawable.bg_tile_courses_7, 0, 64))
        totalTiles!!.add(GridModel("Courses", R.drawable.ic_tile_courses_7, R.drawable.bg_tile_courses_8, 0, 65))
        totalTiles!!.add(GridModel("Courses", R.drawable.ic_tile_courses_8, R.drawable.bg_tile_courses_9, 0, 66))
        totalTiles!!.add(GridModel("Folder Level Courses", R.drawable.ic_tile_folder_level_courses, R.drawable.bg_tile_folder_level_courses, 0, 58))
        totalTiles!!.add(GridModel("Shorts", R.drawable.ic_tile_shorts, R.drawable.bg_tile_shorts, 0, 60))
        totalTiles!!.add(GridModel("Current Affairs", R.drawable.ic_tile_current_affairs_2, R.drawable.bg_tile_current_affairs_2, 0, 61))
        totalTiles!!.add(GridModel("Blogs", R.drawable.ic_tile_blogs, R.drawable.bg_tile_blogs, 0, 55))
        totalTiles!!.add(GridModel("Folder Free Courses", R.drawable.ic_tile_folder_free_courses, R.drawable.bg_tile_folder_free_courses, 0, 62))
        totalTiles!!.add(GridModel("Linked Courses", R.drawable.ic_tile_linked_courses, R.drawable.bg_tile_linked_courses, 0, 63))
        totalTiles!!.add(GridModel("Market News", R.drawable.ic_tile_market_news, R.drawable.bg_tile_market_news, 0, 67))
        totalTiles!!.add(GridModel("Stock Tracker", R.drawable.ic_tile_stock_tracker, R.drawable.bg_tile_stock_tracker, 0, 68))
        totalTiles!!.add(GridModel("My Zone", R.drawable.ic_tile_my_zone, R.drawable.bg_tile_my_zone, 0, 69))
        totalTiles!!.add(GridModel("Web View", R.drawable.ic_tile_web_view, R.drawable.bg_tile_web_view, 0, 70))
        totalTiles!!.add(GridModel("Test Pass", R.drawable.ic_tile_test_pass, R.drawable.bg_tile_test_pass, 0, 71))
        totalTiles!!.add(GridModel("Live Test", R.drawable.ic_tile_test_pass, R.drawable.bg_tile_test_pass, 0, 73))

        // tileItems receives the same GridModel references, not copies. Index assignments in
        // setGradleTiles replace entries in tileItems only and leave totalTiles unchanged.
        tileItems.addAll(totalTiles)
    }







    private fun getFacebookPageURL(context: Context): String {
        var FACEBOOK_URL = MainActivity.FACEBOOK_URL
        val FACEBOOK_PAGE_ID = MainActivity.FACEBOOK_PAGE_ID
        val packageManager = context.packageManager

        // The result depends on the installed Facebook app. A version code at or above the fixed
        // threshold gets an fb: scheme link wrapping the page address, and a lower one gets an fb:
        // page link built from the page id. If the app is not installed, getPackageInfo throws
        // NameNotFoundException and the plain page address is returned.
        return try {
            val versionCode =
                packageManager.getPackageInfo("com.facebook.katana", 0).versionCode

            if (versionCode >= 3002850) {
                FACEBOOK_URL = "fb://facewebmodal/f?href=$FACEBOOK_URL"
                FACEBOOK_URL
            } else {
                "fb://page/$FACEBOOK_PAGE_ID"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If MainActivity.FACEBOOK_URL is null, !! throws NullPointerException. The Facebook
            // button handler in socialContactsFromGradle wraps this call in its own try.
            FACEBOOK_URL!!
        }
    }

    private fun hasTestPassTile(tiles: List<Tile>): Boolean {
        // any() stops at the first tile whose type is exactly "TEST_PASS" and returns false for an
        // empty list.
        return tiles.any { it.type == "TEST_PASS" }
    }

    private fun initFolderCourses() {
        // Both adapters are created on every call, though only one is attached.
        // setFeaturedFolderCourses picks its adapter by the same newUiInFolderCourses test, so the
        // updated adapter and the attached one stay the same as long as the flag does not change
        // between the two calls.
        folderNewCourseAdapter =
            FolderNewCourseAdapter(activity, this, true, this, this)
        folderCourseAdapter = FolderCourseAdapter(this, true, true, this)

        // newUiInFolderCourses wins over the horizontal flag. Only when it is false does
        // horizontalFeaturedFolderCourseOldUi choose a horizontal list; the remaining case is a
        // vertical list with the older adapter.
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
        // Gson returns null for a null JSON string. A missing TILES_CONFIG preference therefore
        // leaves tilesModel null and falls through to the built-in tiles.
        tilesModel = Gson().fromJson(
            tilesSharedPreferences.getString("TILES_CONFIG", null),
            TilesModel::class.java
        )
        tilesModel?.let { tilesModel ->
            if (tilesModel.isActive == 1 && !AppUtils.isListEmpty(tilesModel.tiles)) {
                // Server tiles are used only when the model is active (isActive == 1) and its list
                // is non-empty. A stored TESTPASS_SUBSCRIPTION of true shows every configured
                // tile. Otherwise, with testPassTileAfterPurchase set, TEST_PASS tiles are removed
                // first.
                if (sharedPreferences.getBoolean("TESTPASS_SUBSCRIPTION", false)) {
                    setTiles(tilesModel)
                } else {
                    if (testPassTileAfterPurchase) {
                        this.tilesModel?.let { model ->
                            (model.tiles as MutableList<Tile>).removeIf {
                                // removeIf edits the model's own list in place. The field keeps
                                // the shortened list, which setTestPassSubscriptions later reuses.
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
        // Separately from which tiles were shown, the subscription is requested only when no
        // TESTPASS_SUBSCRIPTION_LIST is stored, test pass is enabled and the user is logged in.
        // setTestPassSubscriptions stores that key, so the request is not repeated once a result
        // has arrived.
        if (testPassTileAfterPurchase) {
            if (AppUtils.isStringEmpty(sharedPreferences.getString("TESTPASS_SUBSCRIPTION_LIST", "")) &&
                AppConfig.isTestPassEnabled() && AppUtils.isLoggedIn()
            ) testPassViewModel.getTestPassSubscription(this)
        }
    }

    private fun initTilesAdapter() {
        // Three columns; dpToPx of 0 gives zero spacing between cells.
        binding.tileList.layoutManager = GridLayoutManager(context, 3)
        binding.tileList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DeviceUtils.dpToPx(this.context, 0)
            )
        )
        binding.tileList.setHasFixedSize(true)
        // The tiles are saved as JSON under HOME_TILES before the adapter is attached. setTiles
        // writes the same key for server tiles, so the key holds whichever tile set was shown
        // last.
        sharedPreferences.edit()
            .putString("HOME_TILES", Gson().toJson(tileItems))
            .apply()
        // Built-in tiles go to tileList, while setTiles puts server tiles in gridList.
        // setFeaturedNormalCourses also replaces tileList's layout manager and adapter with a
        // vertical course list when featured courses arrive.
        val adapter: HomeTilesAdapter = HomeTilesAdapter(context, tileItems, this)
        binding.tileList.adapter = adapter
    }

    fun rateApp() {
        try {
            // The in-app rating flow has two asynchronous steps: the first obtains the flow
            // information and the second shows the prompt. Every path, success or failure, ends in
            // redirectToPlayStore. The store page therefore opens after the prompt finishes, and
            // also whenever a step fails.
            val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)
            reviewManager.requestReviewFlow().addOnCompleteListener { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result

                    val result =
                        reviewManager.launchReviewFlow(activity, reviewInfo)
                    result.addOnCompleteListener(
                        OnCompleteListener { task1: Task<Void?> ->
                            redirectToPlayStore()
                        }).addOnFailureListener(
                        OnFailureListener { e: Exception? ->
                            redirectToPlayStore()
                        })
                } else {
                    redirectToPlayStore()
                }
            }.addOnFailureListener(OnFailureListener { e: Exception? ->
                redirectToPlayStore()
            })
        } catch (e: Exception) {
            // Exceptions thrown synchronously, such as while creating the manager, take the same
            // fallback to the store page.
            redirectToPlayStore()
        }
    }





















    /**
     * Each check below is an independent if, not an else-if. Every matching block overwrites
     * intent, the last match wins, and a single startActivity runs at the end. Server tiles arrive
     * with tileID -1 and match only on type; built-in tiles arrive with a null tile and an empty
     * type, and match only on tileID.
     */
    private fun redirectTileOnClick(mTile: Tile?, tileID: Int) {
        val title = mTile?.title ?: ""
        val type = mTile?.type ?: ""
        val link = mTile?.link ?: ""
        currentTileTitle = title
        try {
            // If no block matches, intent stays the empty Intent() created here, and startActivity
            // receives it as is. Anything thrown while building or starting the intent is caught
            // and logged below.
            var intent = Intent()
            if (type == "PAID_COURSES" || tileID == 1) {
                when {
                    AppConfig.isExampurStylePaidCourse() -> {
                        intent = Intent(context, ExampurStyleCourseActivity::class.java)
                    }
                    else -> {
                        intent = Intent(context, CourseActivity::class.java)
                        context!!.startActivity(intent)
                    }
                }
            }
            if (type == "CATEGORIZED_COURSES" || tileID == 16) intent = Intent(
                context,
                CategorizedCourseActivity::class.java
            )
            if (type == "FEATURED_CLASSES" || tileID == 3) {
                intent = Intent(
                    context,
                    NavigationLiveClassActivity::class.java
                )
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FREE_COURSES" || tileID == 2) {
                intent = Intent(context, FreeClassActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEST_SERIES" || tileID == 4) {
                intent = Intent(context, TestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "DAILY_QUIZ" || tileID == 7) {
                intent = Intent(context, DailyQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "STUDY_MATERIAL" || tileID == 5) {
                // commit() is synchronous, so SELECTED_FOLDER_COURSE and SELECTED_COURSE are both
                // gone from the preferences before the study material screen starts. The other
                // content tiles below clear the same two keys the same way.
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS" || tileID == 6) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, CurrentAffairsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "JOB_ALERTS" || tileID == 13) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, JobAlertActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PREVIOUS_YEAR" || tileID == 11) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, PreviousYearsPaperActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "SHORTS" || tileID == 60) {
                intent = Intent(context, ShortsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NOTES" || tileID == 15) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, NoteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "BOOKS" || tileID == 12) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // The discussion screen gets isMyDoubt = false and, unlike most tiles, no title extra.
            if (type == "DISCUSSION" || tileID == 14) {
                intent = Intent(context, DoubtActivity::class.java)
                intent.putExtra("isMyDoubt", false)
            }
            if (type == "BLOG" || tileID == 10) {
                intent = Intent(context, BlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "E_BOOKS" || tileID == 17) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isEBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ZOOM_CLASSES" || tileID == 30) {
                intent = Intent(context, ZoomRecordActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // The three book tiles differ only in their extras. BOOKS (12) passes none. ONLY_BOOKS
            // (19) passes isBook, onlyBook, and categorizedBook = false. CATEGORIZED_BOOKS (37)
            // passes isBook, categorizedBook, and onlyBook = false.
            if (type == "ONLY_BOOKS" || tileID == 19) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", false)
                intent.putExtra("onlyBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PDF_TIMETABLE" || tileID == 28) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, TableActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "SYLLABUS" || tileID == 21) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, SyllabusActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEACHERS" || tileID == 26) {
                intent = Intent(context, TeachersActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TIMETABLE" || tileID == 31) {
                intent = Intent(context, TimeTableVideoActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "AUDIO" || tileID == 33) {
                intent = Intent(context, AudioActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PDF_DYNAMIC" || tileID == 35) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, PDFNotesDynamicActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "EXTERNAL_BOOK" || tileID == 39) {
                intent = Intent(context, ExternalBookActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QUICK_LINKS" || tileID == 40) {
                intent = Intent(context, QuickLinksActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_BYTES" || tileID == 42) {
                intent = Intent(context, CurrentAffairsByteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NEW_BLOG" || tileID == 55) {
                intent = Intent(context, NewBlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // Uses the same categorizedFolderUi switch as the folder-filter tiles to choose
            // between the categorized and plain folder-level screens.
            if (type == "FOLDER_LEVEL_COURSES" || tileID == 58) {
                intent = if (categorizedFolderUi) {
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FEED" || tileID == 43) intent = Intent(context, FeedActivity::class.java)
            if (type == "COUNSELLING" || tileID == 45) intent = Intent(
                context,
                CounsellingActivity::class.java
            )
            // Opens the regular course screen with is_paid_free_course = true and no title.
            if (type == "FREE_PAID_COURSE" || tileID == 32) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("is_paid_free_course", true)
            }
            if (type == "QUIZ_SERIES" || tileID == 8) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, QuizTestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QR_CODE" || tileID == 18) intent = Intent(
                context,
                QRScannerActivity::class.java
            )
            if (type == "PREVIOUS_YEAR_WITH_EXAMS" || tileID == 20) intent = Intent(
                context,
                YoutubeClassActivity2::class.java
            )
            if (type == "MOCK_TEST_PDF" || tileID == 22) {
                intent = Intent(context, MockTestPDFActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CATEGORIZED_BOOKS" || tileID == 37) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", true)
                intent.putExtra("onlyBook", false)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "OFFLINE_CENTRES" || tileID == 44) {
                intent = Intent(context, OfflineCenterActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PAID_COURSES_FILTER_ONE" || tileID == 36) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterOneKey())
            }
            if (type == "PAID_COURSES_FILTER_ONE" || tileID == 36) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterOneKey())
            }
            if (type == "PAID_COURSES_FILTER_TWO" || tileID == 41) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterTwoKey())
            }
            if (type == "PAID_COURSES_FILTER_THREE" || tileID == 49) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterThreeKey())
            }
            if (type == "PAID_COURSES_FILTER_FOUR" || tileID == 50) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", AppConfig.getPaidCoursesFilterFourKey())
            }
            // Take a built-in tile with tileID 53: mTile is null, so title is "" and the launched
            // screen is titled "Courses". If folderCoursesFilterFolderOneKey is non-empty, it is
            // stored as NEW_COURSE_FILTER and a folder-level screen opens. Otherwise
            // folderCoursesFilterOneKey is stored and FolderCoursesActivity opens.
            if (type == "FOLDER_COURSES_FILTER_ONE" || tileID == 53) {
                var filter: String
                if (!AppUtils.isNullOrEmpty(folderCoursesFilterFolderOneKey)) {
                    filter = folderCoursesFilterFolderOneKey
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterOneKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
                if (AppUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }
            // This and the following filter blocks repeat the FILTER_ONE shape, each with its own
            // key pair: 54 uses two, 56 three, 57 four, 59 five, 64 six, 65 seven and 66 eight.
            if (type == "FOLDER_COURSES_FILTER_TWO" || tileID == 54) {
                var filter: String
                if (!AppUtils.isNullOrEmpty(folderCoursesFilterFolderTwoKey)) {
                    filter = folderCoursesFilterFolderTwoKey
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterTwoKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()

                if (AppUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_THREE" || tileID == 56) {
                var filter: String
                if (!AppUtils.isNullOrEmpty(folderCoursesFilterFolderThreeKey)) {
                    filter = folderCoursesFilterFolderThreeKey
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterThreeKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
                if (AppUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_FOUR" || tileID == 57) {
                var filter: String
                if (!AppUtils.isNullOrEmpty(folderCoursesFilterFolderFourKey)) {
                    filter = folderCoursesFilterFolderFourKey
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterFourKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
                if (AppUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_FIVE" || tileID == 59) {
                var filter: String
                if (!AppUtils.isNullOrEmpty(folderCoursesFilterFolderFiveKey)) {
                    filter = folderCoursesFilterFolderFiveKey
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterFiveKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
                if (AppUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_SIX" || tileID == 64) {
                var filter: String
                if (!AppUtils.isNullOrEmpty(folderCoursesFilterFolderSixKey)) {
                    filter = folderCoursesFilterFolderSixKey
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterSixKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
                if (AppUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_SEVEN" || tileID == 65) {
                var filter: String
                if (!AppUtils.isNullOrEmpty(folderCoursesFilterFolderSevenKey)) {
                    filter = folderCoursesFilterFolderSevenKey
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterSevenKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
                if (AppUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_EIGHT" || tileID == 66) {
                var filter: String
                if (!AppUtils.isNullOrEmpty(folderCoursesFilterFolderEightKey)) {
                    filter = folderCoursesFilterFolderEightKey
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterEightKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
                if (AppUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            // Matched only by number, with no type string, and no filter is written here.
            // loadDataOnResume removes NEW_COURSE_FILTER each time this screen resumes, so
            // FolderCoursesActivity normally opens with no stored filter.
            if (tileID == 52) {
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_QUIZ" || tileID == 61) {
                intent = Intent(context, CurrentAffairsQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_FREE_COURSE" || tileID == 62) {
                intent = Intent(context, FolderFreeCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "LINKED_COURSES" || tileID == 63) {
                intent = Intent(context, LinkedCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MARKET_NEWS" || tileID == 67) {
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("url", "https://marketnews.example/")
            }
            if (type == "STOCK_TRACKER" || tileID == 68) {
                intent = Intent(context, StockTrackerActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MY_ZONE" || tileID == 69) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "WEB_VIEW_LINK" || tileID == 70) {
                // With external opening on, the link goes to ACTION_VIEW for any handler;
                // otherwise WebViewActivity receives it as the url extra. On both paths a null or
                // empty link becomes "".
                if (AppConfig.isTileUrlOpenedExternally()) {
                    intent = Intent(Intent.ACTION_VIEW, Uri.parse(if (AppUtils.isNullOrEmpty(link)) "" else link))
                } else {
                    intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                    intent.putExtra("url", if (AppUtils.isNullOrEmpty(link)) "" else link)
                }
            }
            if (type == "MY_ZONE" || tileID == 69) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // A server-only type: no built-in number matches it, and the filter comes from the
            // tile's own examId.
            if (type == "PAID_COURSES_FILTER") {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", mTile?.examId)
            }
            if (type == "FOLDER_COURSES_FILTER") {
                val filter: String
                // mTile cannot be null here, because a null tile produces an empty type. A
                // non-empty folderId selects the folder-level screens. Otherwise examId, or ""
                // when it is null, is stored and FolderCoursesActivity opens.
                if (!AppUtils.isNullOrEmpty(mTile!!.folderId)) {
                    filter = mTile.folderId!!
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = mTile.examId?:""
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // TEST_PASS tile redirection
            if (type == "TEST_PASS" || tileID == 71) {
                // Turn on the test pass flow
                sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply()
                // TEST_PASS_FLOW_ON stays true until loadDataOnResume writes false on this
                // screen's next resume.
                intent = Intent(context, TestPassNewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // Live tests open with is_notification = false and no title extra.
            if (type == "LIVE_TEST" || tileID == 73) {
                intent = Intent(context, LiveTestTileActivity::class.java)
                intent.putExtra("is_notification", false)
            }
            // context!! throws NullPointerException when the fragment is detached; the catch below
            // absorbs it.
            context!!.startActivity(intent)
        } catch (e: Exception) {
            ErrorLogger.logDebug()
        }
    }





    private fun redirectToPlayStore() {
        // The market: scheme targets an installed store app. If nothing handles it, startActivity
        // throws ActivityNotFoundException and the https listing for the same package opens
        // instead.
        val uri =
            "market://details?id=" + activity.packageName

        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)
        )
        // NO_HISTORY keeps the store screen out of the back stack. NEW_DOCUMENT with MULTIPLE_TASK
        // opens it as a separate task in recents.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
            ))
        }
    }
    /* ================== TILES ================== */

    private fun removeRemainingItems() {
        // Removing index 10 repeatedly shifts the later items down until only indices 0–9 remain.
        // A list of 10 or fewer items is left untouched.
        while (tileItems.size > 10) {
            tileItems.removeAt(10)
        }
    }

    private fun setGradleTiles() {
        // addAllTiles must produce at least ten items, because positions 0–9 are assigned directly
        // and a shorter list would throw IndexOutOfBoundsException. All ten positions are
        // overwritten. The result is Courses, Live Test, Store, E-Books, Daily Quiz, Free Courses,
        // Syllabus, Current Affairs, Previous Year and Job Alerts, all on the same background.
        addAllTiles()

        tileItems[5] = GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_free_courses, 0, 2)
        tileItems[1] = GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_free_courses, 0, 4)
        tileItems[4] = GridModel("Daily Quiz",   R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_free_courses, 0, 7)
        tileItems[3] = GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_free_courses, 0, 5)
        tileItems[7] = GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_free_courses, 0, 6)
        tileItems[9] = GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_free_courses, 0, 13)
        tileItems[8] = GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_free_courses, 0, 11)
        tileItems[2] = GridModel("Store", R.drawable.ic_tile_books,R.drawable.bg_tile_free_courses, 0, 19)
        tileItems[6] = GridModel("Syllabus", R.drawable.ic_tile_syllabus,R.drawable.bg_tile_free_courses, 0, 21)
        tileItems[0] = GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_free_courses, 0, 52)
        removeRemainingItems()
        // initTilesAdapter serialises tileItems, so the trimming must happen first for HOME_TILES
        // to hold just these ten.
        initTilesAdapter()
    }

    private fun setName() {
        // With a user name, greeting_format receives the prefix and the name. String.format turns
        // the Spanned from Html.fromHtml into plain text, so markup in the name is dropped and
        // entities are decoded. Without a name, the fallback string is shown.
        if (!AppUtils.isEmptyText(loginManager.getUserName())) {
            val fullName = AppUtils.formatName(loginManager.getUserName())
            val caption = resources.getString(R.string.greeting_prefix)
            val text = String.format(
                AppUtils.getString(R.string.greeting_format),
                caption,
                Html.fromHtml(fullName)
            )
            binding.gridCaption.text = text
        } else {
            binding.gridCaption.text = resources.getString(R.string.greeting_fallback)
        }
    }

    private fun setTiles(response: TilesModel) {
        // tileSpan sets the column count and theme selects the adapter's look, both taken from the
        // server model. HOME_TILES is then overwritten with the server tiles so it matches what is
        // on screen.
        binding.gridList.layoutManager = GridLayoutManager(context, response.tileSpan.toInt())
        binding.gridList.addItemDecoration(
            GridSpacingItemDecoration(
                response.tileSpan.toInt(),
                DeviceUtils.dpToPx(context, 0)
            )
        )
        binding.gridList.setHasFixedSize(true)

        sharedPreferences
            .edit()
            .putString("HOME_TILES", Gson().toJson(response.tiles))
            .apply()

        val adapter = HomeTilesAdapter2(response.theme.toInt(), this)
        binding.gridList.adapter = adapter

        // The tiles are copied into an ArrayList before submission, and null is passed as the
        // commit callback.
        adapter.differ.submitList(AppUtils.toArrayList(response.tiles), null)
    }

    private fun setUnPurchasedCoursesSlider() {
        // The marketing notifications live in a separately named preferences file, not in
        // sharedPreferences. A missing key parses to null and hides the slider.
        val sp = context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE)

        val type = object : TypeToken<List<MarketingNotification>>() {}.type
        val raw = sp.getString("MARKETING_NOTIFICATIONS", null)
        val list: List<MarketingNotification>? = Gson().fromJson(raw, type)

        if (AppUtils.isEmptyList(list)) {
            (binding.gridBinding.container as LinearLayout).visibility = View.GONE
            return
        }

        /* ---------- FILTER COURSES ONLY ---------- */

        val courses = list!!.filter {
            (it.type == PurchaseType.Course || it.type == PurchaseType.FolderCourse) &&
                    it.expiryOn != null &&
                    System.currentTimeMillis() < it.expiryOn!!.toLong() &&
                    it.price != "-10"
        }

        // courses keeps only Course and FolderCourse entries that have expiryOn, whose expiryOn
        // (read as epoch milliseconds) is still ahead of System.currentTimeMillis(), and whose
        // price is not the literal "-10". An entry expiring an hour from now stays; one that
        // expired yesterday is dropped. When none remain, the container is hidden.
        if (AppUtils.isEmptyList(courses)) {
            (binding.gridBinding.container as LinearLayout).visibility = View.GONE
            return
        }

        (binding.gridBinding.container as LinearLayout).visibility = View.VISIBLE

        (binding.gridBinding.pager as CardSliderViewPager).adapter =
            CardSliderAdapter2(this, courses.sortedWith(ValueComparator(13)))

        // Set indicators count
        (binding.gridBinding.indicator as CardSliderIndicator).setIndicatorsToShow(courses.size)
    }


    private fun showGuide() {
        // The guide points at the first child of tileList, so it depends on that grid having laid
        // out at least one item.
        val guideView = GuideView.Builder(requireContext())
            .setTargetView(binding.tileList.getChildAt(0))
            .setGravity(Gravity.auto)
            .setDismissType(DismissType.outside)
            .setPointerType(PointerType.circle)
            .setTitle(null)
            .setContentText("Scroll left to view more courses")
            .build()

        guideView.show()

        // The flag is written right after show(), so scrollChangeBody stops calling showGuide from
        // then on.
        sharedPreferences.edit().putBoolean("GUIDE_SHOWN", true).apply()
    }

    private fun showNoDataToast(message: String) {
        // The message is lowercased with the default locale, so showNoDataToast("Feed") shows "No
        // feed".
        Toast.makeText(
            activity,
            "No ${message.lowercase(Locale.getDefault())}",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun socialContacts() {
        binding.pagerBinding.socialLinksList.visibility = View.VISIBLE
        binding.pagerBinding.socialIconsLayout.visibility = View.GONE
        binding.pagerBinding.socialLinksHeader.visibility = View.VISIBLE

        // The grid is six columns wide. The icon row is hidden while the list and its header are
        // shown.
        val adapter = SocialLinksAdapter(true)

        binding.pagerBinding.socialLinksList.layoutManager =
            GridLayoutManager(requireContext(), 6)
        binding.pagerBinding.socialLinksList.adapter = adapter

        // submitList(…, null) hands socialLinks to the adapter's differ without a commit callback.
        adapter.differ.submitList(socialLinks, null)
    }

    private fun socialContactsFromGradle() {
        // Every built-in icon is hidden here, along with the links list and header. Listeners are
        // still attached below, so they take effect only if another part of the code makes a
        // button visible.
        binding.pagerBinding.socialLinksList.visibility = View.GONE
        binding.pagerBinding.socialLinksHeader.visibility = View.GONE
        binding.pagerBinding.facebookButton.visibility = View.GONE
        binding.pagerBinding.instagramButton.visibility = View.GONE
        binding.pagerBinding.telegramButton.visibility = View.GONE
        binding.pagerBinding.youtubeButton.visibility = View.GONE
        binding.pagerBinding.twitterButton.visibility = View.GONE
        binding.pagerBinding.linkedinButton.visibility = View.GONE
        binding.pagerBinding.threadsButton.visibility = View.GONE
        binding.pagerBinding.whatsappButton.visibility = View.GONE
        binding.pagerBinding.websiteButton.visibility = View.GONE
        binding.pagerBinding.pinterestButton.visibility = View.GONE


        binding.pagerBinding.facebookButton.setOnClickListener {
            // Any exception from building the Facebook address, including a null page address, is
            // caught and printed here.
            try {
                AppUtils.openUrl(requireContext(), getFacebookPageURL(requireContext()))
            } catch (e: Exception) {
                AppUtils.openUrl(requireContext(), "")
                e.printStackTrace()
            }
        }
        binding.pagerBinding.instagramButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.youtubeButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.telegramButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.twitterButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.linkedinButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.whatsappButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.websiteButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.pinterestButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.threadsButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
    }





    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)
        // After the base class handles the call, the course is stored as JSON under
        // SELECTED_FOLDER_COURSE before the tab-contents screen starts.
        sharedPreferences.edit()
            .putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)).apply()
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }

    private fun testPass() {
        binding.gridCard.setOnClickListener(FragmentClickListener3(this, 0))
    }

    fun checkModel(view: View) {
        // The configuration comes from dashboardViewModel; until it is present, no section is
        // built.
        val configurationModel = dashboardViewModel.configurationModel
        if (configurationModel == null) {
            // The loader is shown and a FragmentRetryRunnable is posted on the main-thread handler
            // after 1000 ms. Only the branch below, which finds a configuration, hides the loader.
            loader?.show()
            // Retry once the configuration has been loaded
            handler.postDelayed(FragmentRetryRunnable(0, this, view), 1000)
        } else {
            cardTypeSlider = AppConfig.isCardTypeSlider()
            showTestimonials = AppConfig.isTestimonialsShown()
            helplineInHome = AppConfig.isHelplineInHome()
            hideSlider = AppConfig.isSliderHidden()
            infoInHome = AppConfig.getInfoInHome()
            poweredByAppx = AppConfig.isPoweredByAppxShown()
            showSocialsInHome = AppConfig.isSocialsShownInHome()
            sliderDelay = AppConfig.getSliderDelay()
            testimonialDisplay = AppConfig.isTestimonialDisplayed()
            showNewTestimonialUi = AppConfig.isTestimonialNewUi()
            appCategoryInHome = AppConfig.isAppCategoryInHome()
            featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
            showEmbedInHome = AppConfig.isEmbedsShownInHome()
            featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
            showUnPurchasedCourses = AppConfig.isUnpurchasedCoursesShown()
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

            loader?.hide()
            // loadData receives the configuration checked non-null above, together with the view
            // passed to checkModel.
            loadData(configurationModel, view)
        }
    }

    fun checkModelOnResume() {
        // Unlike checkModel, this path shows no loader. With no configuration it posts
        // FragmentDelayedRunnable after 1000 ms; with one, it refreshes the per-resume parts
        // through loadDataOnResume.
        if (dashboardViewModel.configurationModel == null) {
            handler.postDelayed(FragmentDelayedRunnable(this, 1), 1000)
        } else {
            loadDataOnResume()
        }
    }

    override fun deleteItem(marketingNotification: MarketingNotification) {
        // The notification is removed by its id. The stored list is then read again and the slider
        // rebuilt from it, which hides the container if no valid entry remains.
        IncludedLayoutBinding(requireContext()).removeMarketingNotification(marketingNotification.id)
        setUnPurchasedCoursesSlider()
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun folderOnClick(folder: CourseModel) {
        // The folder id is stored as NEW_COURSE_FILTER before the folder-level screen starts,
        // categorized or not per categorizedFolderUi. No title extra is passed.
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
        // true hides the tile layout. The quiz callbacks pass true only when there is nothing to
        // list.
        val visibility = if (hide) View.GONE else View.VISIBLE
        binding.tileLayout.visibility = visibility
    }

    /**
     * hideDialog casts the host to MainActivity, so it throws ClassCastException under any other
     * host. dismissDialog uses the fragment's own dismissPleaseWaitDialog instead.
     */
    override fun hideDialog() {
        (activity as MainActivity).dismissPleaseWaitDialog()
    }

    override fun insertDemoLead(id: String?) {
        // id!! throws on null, and toInt() throws NumberFormatException on a non-numeric id. The
        // lead is recorded with the message "View Demo" and the number 3.
        insertLead("View Demo", 3, id!!.toInt())
    }

    /**
     * This one-argument overload does nothing. insertDemoLead and the quiz overload call a
     * different, three-argument insertLead.
     */
    override fun insertLead(message: String) {
    }

    fun loadData(model: ConfigurationModel, view: View) {
        // The scrolling text is looked up in the view passed in rather than through binding, and
        // the empty catch discards a lookup failure.
        try {
            this.scrollingText = view.findViewById<TextView>(R.id.scrolling_text)!!
        } catch (e: Exception) {}
        // With socials on, a non-empty server list gets the links grid and an empty one gets the
        // built-in icons. With socials off, the whole social section is hidden.
        if (this.showSocialsInHome) {
            socialLinks = this.dashboardViewModel.socialLinks
            if (AppUtils.hasItems(socialLinks)) socialContacts()
            else socialContactsFromGradle()
        } else {
            this.binding.pagerBinding.rootLayout.visibility = View.GONE
        }
        if (this.hideSlider) {
            this.binding.sliderLayout.visibility = View.GONE
        } else {
            // Tablets get a slider 30% of the screen height with 10 px side margins; a 2000 px
            // tall screen gives 600 px. Phones get the _110sdp dimension with 30 px margins. The
            // slider data request passes the fragment as the view and false as its second
            // argument.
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
        // Text from AppConfig wins. Without it, the text already in the layout stays visible if
        // non-empty, and an empty view is hidden.
        if (!AppUtils.isEmptyString(this.sliderRunningText)) {
            this.scrollingText?.text = this.sliderRunningText
            this.scrollingText?.visibility = View.VISIBLE
            this.scrollingText?.requestFocus()
        } else {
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
        // initFolderCourses must run before any featured folder result arrives, because
        // setFeaturedFolderCourses writes to the lateinit adapters it creates.
        this.initFolderCourses()
        this.binding.frameContainer.visibility = View.GONE
        // initTiles chooses between server and built-in tiles. setSlider then draws whatever
        // slider data the dashboard already holds; the request made above may call setSlider again
        // when it completes.
        this.initTiles()
        this.setSlider()
        // Testimonials are requested with the fragment as the view, and setTestimonials shows or
        // hides their section. With testimonials off, the section is hidden here.
        if (this.showTestimonials) {
            if (!AppUtils.hasItems(this.dashboardViewModel.cachedTestimonials)) this.setTestimonials(this.dashboardViewModel.cachedTestimonials)
            this.dashboardViewModel.getTestimonials(this)
        } else {
            (this.binding.authBinding.b as RelativeLayout).visibility = View.GONE
        }

        settingsInterface = DownloadSettings(6)
        // With the helpline on, the footer is shown and its text is set to "". onContactClick and
        // onCallClick read this same text.
        if (this.helplineInHome) {
            this.binding.footerLayout.visibility = View.VISIBLE
            this.binding.footerText.text = ""
        } else {
            this.binding.footerLayout.visibility = View.GONE
        }
        // A non-empty infoInHome string is shown in the info card; an empty one hides the card.
        if (!AppUtils.isEmptyString(this.infoInHome)) {
            (this.binding.loginBinding.primary as CardView).visibility = View.VISIBLE
            (this.binding.loginBinding.secondary as TextView).text = this.infoInHome
        } else {
            (this.binding.loginBinding.primary as CardView).visibility = View.GONE
        }
        (this.binding.railBinding.navRailLayout as LinearLayout).visibility = if (this.poweredByAppx) View.VISIBLE else View.GONE
        // The main and secondary tiles are shown according to their flags, and their titles come
        // from AppConfig.
        this.binding.tileCard.setVisibility(if (this.mainTileInHome) View.VISIBLE else View.GONE)
        TextBinder.bindText(
            this.binding.tileCard,
            AppConfig.getMainTileTitleInHome()
        )
        this.binding.railItemCard.setVisibility(if (this.secondaryMainTileInHome) View.VISIBLE else View.GONE)
        TextBinder.bindText(
            this.binding.railItemCard,
            AppConfig.getSecondaryMainTileTitleInHome()
        )
        (this.binding.accountBinding.container as LinearLayout).visibility =
            if (this.testimonialDisplay) View.VISIBLE else View.GONE
        if (this.testimonialDisplay) {
            if (this.showNewTestimonialUi) {
                (this.binding.accountBinding.oldUiLayout as LinearLayout).visibility = View.GONE
                (this.binding.accountBinding.newUiBinding as TitleRowBinding).rowLayout.visibility =
                    View.VISIBLE
            } else {
                (this.binding.accountBinding.oldUiLayout as LinearLayout).visibility = View.VISIBLE
                (this.binding.accountBinding.newUiBinding as TitleRowBinding).rowLayout.visibility =
                    View.GONE
            }
        }
        this.binding.headlineText.setOnClickListener(FragmentClickListener3(this, 24))
        this.binding.railSubtitle.setOnClickListener(FragmentClickListener3(this, 26))
        this.binding.railItemCard.setOnClickListener(FragmentClickListener3(this, 27))
        this.binding.tileCard.setOnClickListener(FragmentClickListener3(this, 28))
        (this.binding.accountBinding.container as LinearLayout).setOnClickListener(FragmentClickListener3(this, 29))
        (this.binding.accountBinding.button as Button).setOnClickListener(FragmentIndexedClickListener(this, 0))
        this.binding.promoCard.setOnClickListener(FragmentIndexedClickListener(this, 1))
        // The three embed views are looked up before the live-class request goes out, because
        // setLiveVideos reads them. If a lookup fails, the error is reported and the request never
        // goes out.
        if (this.showEmbedInHome) {
            try {
                this.embedsLayout = view.findViewById<LinearLayout>(R.id.embed_layout)!!
                this.embedsRecycler = view.findViewById<RecyclerView>(R.id.embed_recycler)!!
                this.seeMoreEmbeds = view.findViewById<TextView>(R.id.see_more_embeds)!!
                liveClassesViewModel?.fetchNavigationLiveClasses(this, 0)
                this.seeMoreEmbeds.setOnClickListener(FragmentClickListener3(this, 1))
            } catch (e: Exception) {
                ErrorLogger.report()
                ErrorLogger.report()
            }
        }
    }

    fun loadDataOnResume() {
        // These keys are removed or reset on every resume. Values written before launching another
        // screen therefore last only until the user comes back here.
        ActivityUtils.removePreference(this.sharedPreferences, "NEW_COURSE_FILTER")
        ActivityUtils.removePreference(this.sharedPreferences, "SELECTED_STUDYPASS")
        this.sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", false).apply()
        setName()
        // A fresh main-looper Handler posts DelayedDismissRunnable after 500 ms.
        Handler(Looper.getMainLooper()).postDelayed(DelayedDismissRunnable(this, 0), 500)
        // The banner starts hidden on each resume; setUserAppCategories shows it again when
        // categories arrive.
        this.binding.bannerLayout.visibility = View.GONE
        // Each folder-filter row is either requested from index 0 with the fragment as the view,
        // or hidden when its flag is off. Results arrive through the matching
        // setFolderFilter…Courses method.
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
        (this.binding.gridBinding.container as LinearLayout).visibility =
            if (this.showUnPurchasedCourses) View.VISIBLE else View.GONE
        // The container's visibility follows the flag, and setUnPurchasedCoursesSlider can still
        // hide it when no stored notification passes its filter.
        if (this.showUnPurchasedCourses) this.setUnPurchasedCoursesSlider()
    }

    override fun moveToTestTitleFragment(testSeriesIsPaid: String?) {
        var selectedPurchaseStatus = testSeriesIsPaid
        // With no status given, it is derived from the selected series. isPaid "0" with an
        // offerPrice above zero gives "0", so an offerPrice of "499" gives "0" while "0" gives
        // "1". Any isPaid other than "0" gives "1".
        if (selectedPurchaseStatus == null) {
            if (testSeriesViewModel.selectedTestSeries.isPaid == "0") {
                selectedPurchaseStatus =
                    if (testSeriesViewModel.selectedTestSeries.offerPrice.toInt() > 0) "0" else "1"
            } else {
                selectedPurchaseStatus = "1"
            }
        }
        // The status is stored before the subject request, so setTestSeriesSubject can pass it on
        // as isPurchased.
        this.testSeriesIsPaid = selectedPurchaseStatus
        D_2(this.requireContext(), 23).z(
            this.testSeriesIsPaid,
            PurchaseSource.TestSeries,
            testSeriesViewModel.selectedTestSeries.id
        )
        dismissPleaseWaitDialog()
        // The subject request uses the selected series id and reports back through
        // setTestSeriesSubject.
        testSeriesViewModel.fetchTestSeriesSubject(this, testSeriesViewModel.selectedTestSeries.id)
        // Only a status of "0" records a demo lead for the series.
        if (this.testSeriesIsPaid == "0") {
            dashboardViewModel.postDemoLeads(testSeriesViewModel.selectedTestSeries.id, "3", "2")
        }
    }

    // Inflates the home layout, looks up each child view by its id and builds the binding;
    // a missing child view throws a NullPointerException naming its resource.
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // With a null parent, the root's layout_ attributes are not resolved against a container.
        // The inflated root must be a LinearLayout, because it is cast to one when the binding is
        // built.
        val view =  inflater.inflate(R.layout.fragment_new_ui_home, null, false)
        val rootView = view
        val linearLayout = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_linear_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_linear_layout)))
        val recyclerView = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_recycler_view) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_recycler_view)))
        // Lookups whose result is not stored only check that the view exists, and throw if it does
        // not.
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view_1) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view_1)))
        val imageView2 = ViewBindings.findChildViewById(rootView, R.id.image_view2) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.image_view2)))
        val cardView2 = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_card_view2) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_card_view2)))
        val materialCardView = ViewBindings.findChildViewById(rootView, R.id.material_card_view) as MaterialCardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.material_card_view)))
        val coupon_layout: View = ViewBindings.findChildViewById(rootView, R.id.sb)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.sb)))
        val bind = IncludedLayoutBinding.bind(coupon_layout)
        val homeFooter = ViewBindings.findChildViewById(rootView, R.id.home_footer) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.home_footer)))
        val homeHeader = ViewBindings.findChildViewById(rootView, R.id.home_header) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.home_header)))
        val hrButton = ViewBindings.findChildViewById(rootView, R.id.hr_button) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.hr_button)))
        val ivSubscribe = ViewBindings.findChildViewById(rootView, R.id.iv_subscribe) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.iv_subscribe)))
        val tvSubscribe = ViewBindings.findChildViewById(rootView, R.id.tv_subscribe) as MaterialCardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_subscribe)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_card_view_1) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_card_view_1)))
        val llChats = ViewBindings.findChildViewById(rootView, R.id.ll_chats) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.ll_chats)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view_2) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view_2)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_linear_layout_1) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_linear_layout_1)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_recycler_view_1) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_recycler_view_1)))
        val loader = ViewBindings.findChildViewById(rootView, R.id.loader) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.loader)))
        val loadingShimmer2 = ViewBindings.findChildViewById(rootView, R.id.loading_shimmer2) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.loading_shimmer2)))
        val mainDetailsCL = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_linear_layout_2) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_linear_layout_2)))
        val myCoursesRecycler = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_recycler_view2) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_recycler_view2)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view)))
        val tg_layout = ViewBindings.findChildViewById(rootView, R.id.folder_filter_one_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_one_layout)))
        val subsCLRecycler2 = ViewBindings.findChildViewById(rootView, R.id.folder_filter_one_recycler) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_one_recycler)))
        val productSectionTitle = ViewBindings.findChildViewById(rootView, R.id.folder_filter_one_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_one_title)))
        val ppll_layout = ViewBindings.findChildViewById(rootView, R.id.folder_filter_three_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_three_layout)))
        val stpRecyclerView2 = ViewBindings.findChildViewById(rootView, R.id.folder_filter_three_recycler) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_three_recycler)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view_3) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view_3)))
        val recyclerview4 = ViewBindings.findChildViewById(rootView, R.id.folder_filter_two_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_two_layout)))
        val recyclerView2 = ViewBindings.findChildViewById(rootView, R.id.folder_filter_two_recycler) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_two_recycler)))
        val testseriesTitle = ViewBindings.findChildViewById(rootView, R.id.folder_filter_two_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_two_title)))
        val tiv_layout = ViewBindings.findChildViewById(rootView, R.id.helpline_layout) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.helpline_layout)))
        val textView4 = ViewBindings.findChildViewById(rootView, R.id.helpline_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.helpline_text)))
        val tiv_icon = ViewBindings.findChildViewById(rootView, R.id.imageRight) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.imageRight)))
        val ivWhatsapp = ViewBindings.findChildViewById(rootView, R.id.iv_whatsapp) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.iv_whatsapp)))
        // Passed uncast to InfoCardBinding.bind, which builds the sub-binding stored in the
        // card-view slot of HomeBinding2.
        val cvTG: View = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_card_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_card_view)))
        val bindCardView = InfoCardBinding.bind(cvTG)
        val topbarTG = ViewBindings.findChildViewById(rootView, R.id.relative_layout) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.relative_layout)))
        val tvWelcome = ViewBindings.findChildViewById(rootView, R.id.tv_welcome) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_welcome)))
        val tvSeeAllLive = ViewBindings.findChildViewById(rootView, R.id.tv_see_all_live) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_see_all_live)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_view_pager2_1) as ViewPager2?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_view_pager2_1)))
        val upcoming_sliding = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_card_view2_2) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_card_view2_2)))
        val updateAppCL = ViewBindings.findChildViewById(rootView, R.id.linear_layout2) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.linear_layout2)))
        val updateAppRV = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_recycler_view3) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_recycler_view3)))
        ViewBindings.findChildViewById(rootView, R.id.text_view2) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.text_view2)))
        val bottomSheetBG: View = ViewBindings.findChildViewById(rootView, R.id.hb)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.hb)))
        // bottomSheetBG is cast to LinearLayout before being wrapped in
        // HomeContentBinding.NavRail, so any other root type at that id throws ClassCastException.
        val manageDataBind = HomeContentBinding.NavRail(bottomSheetBG as LinearLayout)
        val upeTopup = ViewBindings.findChildViewById(rootView, R.id.upe_topup) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.upe_topup)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_linear_layout_2_2) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_linear_layout_2_2)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_recycler_view_2_2) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_recycler_view_2_2)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view_4) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view_4)))
        val weekRV = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_recycler_view_2) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_recycler_view_2)))
        val imageView3 = ViewBindings.findChildViewById(rootView, R.id.image_view3) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.image_view3)))
        val cardView3 = ViewBindings.findChildViewById(rootView, R.id.card_view3) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.card_view3)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_relative_layout_1) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_relative_layout_1)))
        val recyclerView3 = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_recycler_view3_2) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_recycler_view3_2)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_nested_scroll_view_1) as NestedScrollView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_nested_scroll_view_1)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view_5) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view_5)))
        val year_selection_container = ViewBindings.findChildViewById(rootView, R.id.year_selection_container) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.year_selection_container)))
        val yearsRecyclerView2 = ViewBindings.findChildViewById(rootView, R.id.folder_filter_one_view_all) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_one_view_all)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view_6) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view_6)))
        val aisNewsTV2 = ViewBindings.findChildViewById(rootView, R.id.folder_filter_two_view_all) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.folder_filter_two_view_all)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view_7) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view_7)))
        val menuCV = ViewBindings.findChildViewById(rootView, R.id.menu_cv) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.menu_cv)))
        val sliderView = ViewBindings.findChildViewById(rootView, R.id.image_slider) as SliderView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.image_slider)))
        val sliderViewContainer = ViewBindings.findChildViewById(rootView, R.id.linear_slider) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.linear_slider)))
        // The social links include is bound through SocialLinksBinding, so its inner views are resolved
        // relative to this view, not rootView.
        val toolbar4: View = ViewBindings.findChildViewById(rootView, R.id.market_fragment_finance_header_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.market_fragment_finance_header_view)))
        val bind3 = SocialLinksBinding.bind(toolbar4)
        val tvSubscription = ViewBindings.findChildViewById(rootView, R.id.tv_subscription) as CardView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_subscription)))
        val includeFooter: View = ViewBindings.findChildViewById(rootView, R.id.footer_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.footer_view)))
        val bind1 = com.facebook.login.D_2.m(includeFooter)
        val includeCategorySelector: View = ViewBindings.findChildViewById(rootView, R.id.featured_add_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.featured_add_view)))
        val bind2 = DialogBinding.bind(includeCategorySelector)
        val tilMenuRV = ViewBindings.findChildViewById(rootView, R.id.recycler_view4) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.recycler_view4)))
        ViewBindings.findChildViewById(rootView, R.id.emptyText) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.emptyText)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view_8) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view_8)))
        ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view_9) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view_9)))
        val batchTextView = ViewBindings.findChildViewById(rootView, R.id.batch_text_view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.batch_text_view)))
        val tvTopCategory = ViewBindings.findChildViewById(rootView, R.id.tv_top_category) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_top_category)))
        val tvProfile = ViewBindings.findChildViewById(rootView, R.id.tv_profile) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.tv_profile)))
        val textView5 = ViewBindings.findChildViewById(rootView, R.id.new_ui_home_text_view5) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.new_ui_home_text_view5)))
        // Bound through SliderViewBinding.bindSliderView, so the slider card's children are
        // resolved within this include.
        val cvSlider: View = ViewBindings.findChildViewById(rootView, R.id.slider_views_view)
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.slider_views_view)))
        val bindSliderView = SliderViewBinding.bindSliderView(cvSlider)
        val donutProgress = ViewBindings.findChildViewById(rootView, R.id.market_fragment_finance_text_view5) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.market_fragment_finance_text_view5)))
        // The constructor arguments are positional, so their order must match HomeBinding2's
        // parameter order. Swapping two arguments of the same view type still compiles and
        // silently binds the wrong views.
        binding = HomeBinding2(
            rootView as LinearLayout,
            linearLayout,
            recyclerView,
            imageView2,
            cardView2,
            materialCardView,
            bind,
            homeFooter,
            homeHeader,
            hrButton,
            ivSubscribe,
            tvSubscribe,
            llChats,
            loader,
            loadingShimmer2,
            mainDetailsCL,
            myCoursesRecycler,
            tg_layout,
            subsCLRecycler2,
            productSectionTitle,
            ppll_layout,
            stpRecyclerView2,
            recyclerview4,
            recyclerView2,
            testseriesTitle,
            tiv_layout,
            textView4,
            tiv_icon,
            ivWhatsapp,
            bindCardView,
            topbarTG,
            tvWelcome,
            tvSeeAllLive,
            upcoming_sliding,
            updateAppCL,
            updateAppRV,
            manageDataBind,
            upeTopup,
            weekRV,
            imageView3,
            cardView3,
            recyclerView3,
            year_selection_container,
            yearsRecyclerView2,
            aisNewsTV2,
            menuCV,
            sliderView,
            sliderViewContainer,
            bind3,
            tvSubscription,
            bind1,
            bind2,
            tilMenuRV,
            batchTextView,
            tvTopCategory,
            tvProfile,
            textView5,
            bindSliderView,
            donutProgress
        )
        // The fragment's view is the binding's topLayout; scrollChangeBody also reads that
        // layout's first child.
        return binding.topLayout
    }









    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated on first display. The first showing therefore gets
        // both loadData, through checkModel, and loadDataOnResume, through this call.
        this.checkModelOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity is assigned first, because the adapters, loader and listeners created below
        // read it.
        this.activity = requireActivity()
        // ViewModelProvider(this) scopes every view model to this fragment. They survive
        // configuration changes and are cleared when the fragment is finally destroyed.
        this.counsellingViewModel = ViewModelProvider(this).get(CounsellingViewModel::class.java)
        this.feedViewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        this.folderCourseViewModel = ViewModelProvider(this).get(FolderCourseViewModel::class.java)
        this.courseViewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        this.settingViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        this.testPassViewModel = ViewModelProvider(this).get(TestPassViewModel::class.java)
        this.liveClassesViewModel = ViewModelProvider(this).get(NavigationLiveClassViewModel::class.java)
        this.testSeriesViewModel = ViewModelProvider(this).get(TestSeriesViewModel::class.java)
        this.quizviewModel = ViewModelProvider(this).get(QuizMainViewModel::class.java)
        this.playBillingHelper = PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)
        // These three fields alias binding views that setTestSeries uses. That callback can run as
        // soon as the test series request below returns, so they are set before the request.
        this.llTestSeries = binding.tileFooterLayout
        this.tvSeeAllTestSeries = binding.gridFooterText
        this.rvTestSeries = binding.railItemList
        // Test series are requested from index 0 with an empty third argument, and the latest
        // quizzes with the fragment typed as QuizTitleView. Results arrive through setTestSeries
        // and setLatestQuiz.
        this.testSeriesViewModel.fetchAllTestSeries(this, 0, "")
        this.quizviewModel.getLatestQuiz(0, this as QuizTitleView)
        this.quizListAdapter = QuizListAdapter(this, this, this, this, "0", true)
        this.binding.railList.layoutManager = LinearLayoutManager(activity)
        this.binding.railList.adapter = this.quizListAdapter
        binding.gridSubtitle.setOnClickListener(HomeClickListener(this, 14))
        this.loader = ProgressLoader(activity)
        checkModel(view)
        this.binding.profileCard.setOnClickListener(HomeClickListener(this, 16))
        this.binding.statsCard.setOnClickListener(HomeClickListener(this, 17))
        this.binding.avatarImage.setOnClickListener(HomeClickListener(this, 18))
        this.binding.secondaryCard.setOnClickListener(HomeClickListener(this, 19))
        this.binding.primaryCard.setOnClickListener(HomeClickListener(this, 20))
        this.binding.sliderCard.setOnClickListener(HomeClickListener(this, 21))
        this.binding.railLayout.setOnClickListener(HomeClickListener(this, 22))
        // Attaches the grid card's listener. The other cards each receive a HomeClickListener with
        // its own index.
        testPass()
        this.binding.listContainer.setOnClickListener(HomeClickListener(this, 23))
        this.binding.infoCard.setOnClickListener(HomeClickListener(this, 25))
        this.binding.railCard.setOnClickListener(HomeClickListener(this, 15))
    }

    /**
     * Both paymentOptions and viewDetails first select the course in folderCourseViewModel. They
     * then open the explore screen under the new folder UI, or the detail screen otherwise.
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
     * Both billing callbacks only show the message as a short toast, and only while the fragment
     * still has a context; isSuccess does not change what is shown.
     */
    override fun playBillingMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun playBillingPaymentStatus(isSuccess: Boolean, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    /**
     * The clicked model is not used; every quiz title opens the daily quiz screen.
     */
    override fun quizTitleOnClick(model: QuizTitleModel?) {
        startActivity(Intent(requireActivity(), DailyQuizActivity::class.java))
    }

    /**
     * An empty or null list shows "No counselling" instead of opening the counselling screen.
     */
    override fun setCounsellingData(list: List<CounsellingDataModel>) {
        if (AppUtils.isNullOrEmpty(list)) {
            showNoDataToast("Counselling")
        } else {
            startActivity(Intent(getContext(), CounsellingActivity::class.java))
        }
    }

    /**
     * The quiz is kept as JSON under CURRENT_QUIZ_MODEL, replacing the previous one.
     */
    override fun setCurrentQuizModel(quizTitleModel: QuizTitleModel) {
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", Gson().toJson(quizTitleModel)).apply()
    }

    override fun setFeaturedFolderCourses(list: List<CourseModel>?) {
        if (AppUtils.isNullOrEmpty(list)) {
            binding.menuLayout.visibility = View.GONE
        } else {
            binding.menuLayout.visibility = View.VISIBLE
            // The adapter is chosen by the same newUiInFolderCourses test that initFolderCourses
            // used to attach it.
            if (newUiInFolderCourses) {
                folderNewCourseAdapter.updateCourses(list!!)
            } else {
                folderCourseAdapter.updateCourses(list!!)
            }
        }
    }

    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        // Returns early when the result arrives after the fragment has left its activity, where
        // requireActivity() and requireContext() below would throw.
        if (!isAdded) return
        if (AppUtils.isNullOrEmpty(featuredCourses)) {
            binding.tileContent.visibility = View.GONE
        } else {
            binding.tileContent.visibility = View.VISIBLE
            // Each call builds a new CourseAdapter and replaces tileList's grid layout with a
            // vertical list, so featured courses take the place of the built-in tiles in that
            // list.
            courseAdapter = CourseAdapter(
                requireActivity(),
                this,
                featuredCourses,
                this::setSelectedCourse,
                false,
                this
            )
            binding.tileList.layoutManager = LinearLayoutManager(requireContext())
            binding.tileList.adapter = courseAdapter
        }
    }

    override fun setFolderFilterOneCourses(list: List<CourseModel>?, index: Int, isChannel: Boolean) {
        // Channel results use a ChannelPickerAdapter, and course results a FolderCourseAdapter
        // whose buy button follows AppConfig. horizontalFolderFilterOneUi chooses the orientation
        // for both, and an empty list hides the row in either case; index is not used.
        if (isChannel) {
            if (AppUtils.isNullOrEmpty(list)) {
                binding.menuFooterLayout.visibility = View.GONE
            } else {
                binding.menuFooterLayout.visibility = View.VISIBLE
                val channelPickerAdapter = ChannelPickerAdapter(this)
                if (horizontalFolderFilterOneUi) {
                    binding.shortcutsList.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
                } else {
                    binding.shortcutsList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
                }
                binding.shortcutsList.adapter = channelPickerAdapter
                // The channel adapter receives a mutable copy of the list, followed by a full
                // notifyDataSetChanged.
                channelPickerAdapter.items = list!!.toMutableList()
                channelPickerAdapter.notifyDataSetChanged()
            }
        } else if (AppUtils.isNullOrEmpty(list)) {
            binding.menuFooterLayout.visibility = View.GONE
        } else {
            binding.menuFooterLayout.visibility = View.VISIBLE
            val folderCourseAdapter = FolderCourseAdapter(
                this,
                AppConfig.isBuyShownInFolderFilterCourses(),
                true,
                this
            )
            if (horizontalFolderFilterOneUi) {
                binding.shortcutsList.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
            } else {
                binding.shortcutsList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
            }
            binding.shortcutsList.adapter = folderCourseAdapter
            folderCourseAdapter.setCourses(list!!)
        }
    }


    override fun setFolderFilterTwoCourses(list: List<CourseModel?>?, ttlCount: Int, isCarousels: Boolean) {
        // Rows two and three have the same shape as row one but are always horizontal. Their
        // course adapter is built with buy hidden and isDashboard set, and ttlCount is not used.
        if (isCarousels) {
            if (AppUtils.isEmptyList(list)) {
                binding.recentLayout.visibility = View.GONE
            } else {
                binding.recentLayout.visibility = View.VISIBLE
                val channelListAdapter = ChannelPickerAdapter(this)
                val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recentList.layoutManager = lm
                binding.recentList.adapter = channelListAdapter
                channelListAdapter.items = list!!.toMutableList()
                channelListAdapter.notifyDataSetChanged()
            }
        } else {
            if (AppUtils.isEmptyList(list)) {
                binding.recentLayout.visibility = View.GONE
            } else {
                binding.recentLayout.visibility = View.VISIBLE
                val courseAdapter =
                    FolderCourseAdapter(this, false, isDashboard = true, this)
                val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.recentList.layoutManager = lm
                binding.recentList.adapter = courseAdapter
                courseAdapter.setCourseList(list!!)
            }
        }
    }

    /**
     * Same handling as the row-two method, writing to sectionLayout and sectionList.
     */
    override fun setFolderFilterThreeCourses(list: List<CourseModel?>?, ttlCount: Int, isCarousels: Boolean) {
        if (isCarousels) {
            if (AppUtils.isEmptyList(list)) {
                binding.sectionLayout.visibility = View.GONE
            } else {
                binding.sectionLayout.visibility = View.VISIBLE
                val channelListAdapter = ChannelPickerAdapter(this)
                val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.sectionList.layoutManager = lm
                binding.sectionList.adapter = channelListAdapter
                channelListAdapter.items = list!!.toMutableList()
                channelListAdapter.notifyDataSetChanged()
            }
        } else {
            if (AppUtils.isEmptyList(list)) {
                binding.sectionLayout.visibility = View.GONE
            } else {
                binding.sectionLayout.visibility = View.VISIBLE
                val courseAdapter =
                    FolderCourseAdapter(this, false, isDashboard = true, this)
                val lm = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                binding.sectionList.layoutManager = lm
                binding.sectionList.adapter = courseAdapter
                courseAdapter.setCourseList(list!!)
            }
        }
    }

    override fun setQuizTitles(list: List<QuizTitleModel?>?) {
        // The layout is hidden only when the new list is empty and the adapter already holds
        // nothing. A first empty page hides it, but an empty later page after 5 items keeps it
        // visible.
        handleLayouts(AppUtils.isEmptyList(list) && quizListAdapter.items.size == 0)
        if (isLoading) {
            quizListAdapter.removeLoading()
            this.isLoading = false
        }
        // A null list adds nothing; a non-null one is appended to the items already shown.
        if (list != null) {
            quizListAdapter.addItems(list)
        }
    }

    /**
     * Handled exactly like setQuizTitles; the latest-quiz request from onViewCreated arrives here.
     */
    override fun setLatestQuiz(list: List<QuizTitleModel?>?) {
        handleLayouts(AppUtils.isEmptyList(list) && quizListAdapter.items.size == 0)
        if (isLoading) {
            quizListAdapter.removeLoading()
            this.isLoading = false
        }
        if (list != null) {
            quizListAdapter.addItems(list)
        }
    }

    override fun setSelectedTestSeries(model: QuizTestSeriesDataModel?) {}
    override fun setTestPassSubscriptions(model: TestPassSubscriptionDataModel?) {
        if (model != null) {
            // The whole model is stored as JSON under TESTPASS_SUBSCRIPTION_LIST. initTiles
            // requests subscriptions only while this key is empty, so storing it stops later
            // requests.
            sharedPreferences.edit().putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(model)).apply()
            // is_paid == 1 marks the subscription, so the next initTiles shows every configured
            // tile without removing TEST_PASS entries. The tiles are also redrawn now from the
            // stored configuration.
            if (model.is_paid == 1) {
                sharedPreferences.edit().putBoolean("TESTPASS_SUBSCRIPTION", true).apply()
                val tilesModel: TilesModel? =
                    Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
                // With no saved "TILES_CONFIG" the parsed model is null, and the built-in tiles
                // already shown are kept.
                tilesModel?.let { setTiles(it) }
            } else {
                // The non-paid branch removes tiles by the title "Test Passes", whereas initTiles
                // removes them by the type "TEST_PASS".
                tilesModel?.let {
                    (it.tiles as MutableList<Tile>).removeIf { tile -> tile.title == "Test Passes" }
                }
                // This uses the tilesModel field, not a fresh read from preferences. If the field
                // was never set, setTiles is skipped.
                tilesModel?.let { setTiles(it) }
            }
        }
    }

    override fun setSelectedCourse(model: CourseModel?) {
        // Stored in courseViewModel, whereas the folder-course paths use folderCourseViewModel.
        courseViewModel.setSelectedCourse(model)
    }

    override fun setSlider() {
        val sliderModelList = dashboardViewModel.sliderData
        // The card slider and the image slider are exclusive: a true cardTypeSlider shows the card
        // pager and hides the image slider, and false does the reverse. Visibility is set even
        // when there is no slider data.
        if (cardTypeSlider) {
            binding.sliderView.visibility = View.GONE
        } else {
            binding.sliderView.visibility = View.VISIBLE
        }
        if (cardTypeSlider) {
            (binding.navBinding.first as RelativeLayout).visibility = View.VISIBLE
        } else {
            (binding.navBinding.first as RelativeLayout).visibility = View.GONE
        }
        if (!AppUtils.isEmptyList(sliderModelList)) {
            if (cardTypeSlider) {
                if (AppUtils.isTablet(context)) {
                    // On tablets, the card slider height is 30% of the screen width; 1200 px wide
                    // gives 360 px.
                    val width: Int = (AppUtils.getScreenWidth() * 0.3).toInt()
                    val param = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width)
                    (binding.navBinding.first as RelativeLayout).layoutParams = param
                }
                val cardSliderAdapter = CardSliderAdapter(sliderModelList!!)
                (binding.navBinding.second as CardSliderViewPager).setAdapter(cardSliderAdapter)
            } else {
                // The image slider cycles back and forth with white and gray indicators.
                // sliderDelay sets the seconds between slides before startAutoCycle begins.
                val sliderAdapter = SliderImageAdapter(
                    activity, sliderModelList, false
                )
                binding.sliderView.setSliderAdapter(sliderAdapter)
                binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                binding.sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                binding.sliderView.setIndicatorSelectedColor(Color.WHITE)
                binding.sliderView.setIndicatorUnselectedColor(Color.GRAY)
                binding.sliderView.scrollTimeInSec = sliderDelay
                binding.sliderView.startAutoCycle()
            }
        }
    }

    override fun setLiveVideos(doubtVideosList: List<NavigationLiveClassDataModel?>?) {
        try {
            // isLiveClassPresent decides whether the embed row is shown. Each call builds a fresh
            // adapter from the list and adds the list size to startIndex. The !! on the list
            // throws for null, and the catch below absorbs that, as well as an unassigned embed
            // view.
            if (liveClassesViewModel!!.isLiveClassPresent) {
                embedsLayout.visibility = View.VISIBLE
                liveClassAdapter = NavigationLiveClassAdapter(doubtVideosList, getActivity(), true)
                val size: Int = doubtVideosList!!.size
                startIndex += size
                embedsRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                embedsRecycler.adapter = liveClassAdapter
                liveClassAdapter.notifyDataSetChanged()
            } else {
                embedsLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.message
            ErrorLogger.logError()
            e.printStackTrace()
        }
    }

    override fun setMyTest() {
        testSeriesViewModel.setMyTestSeries(true)
    }





    override fun setTestSeries(list: List<TestSeriesModel>?) {
        try {
            // The please-wait dialog is dismissed before the list is checked, so it closes even
            // when the section ends up hidden.
            dismissPleaseWaitDialog()
            if (AppUtils.isEmptyList(list)) {
                llTestSeries.visibility = View.GONE
                return
            }

            // In the filter below, a null count counts as 0. totalTestTitle "0" with totaltestpdf
            // "3" sums to 3 and the series stays, while two null counts sum to 0 and it is
            // dropped. A non-numeric count makes toInt() throw, which the catch absorbs.
            llTestSeries.visibility = View.VISIBLE
            tvSeeAllTestSeries.setOnClickListener(FragmentClickListener3(this, 2))
            // Only series that contain at least one test or PDF are listed
            val filteredList = list!!
                .filter { (it.totalTestTitle?.toInt() ?: 0) + (it.totaltestpdf?.toInt() ?: 0) > 0 }
                .toMutableList()
            val adapter = TestSeriesAdapter3(filteredList, this, this, this, this)
            rvTestSeries.setAdapter(adapter)
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.toString()
            ErrorLogger.log()
        }
    }

    override fun setTestSeriesSubject(modelList: List<TestSeriesSubjectDataModel>?) {
        // No subjects opens the test title screen with testid -1 and no subject. Two or more opens
        // the subject list with type "test". Exactly one passes that subject's id straight to the
        // test title screen. Both title-screen paths pass testSeriesIsPaid as isPurchased.
        if (AppUtils.isEmptyList(modelList)) {
            val intent = Intent(
                requireActivity(),
                NewTestTitleActivity::class.java
            )
            intent.putExtra("isPurchased", testSeriesIsPaid)
            intent.putExtra("title", "title")
            intent.putExtra("testid", -1)
            startActivity(intent)
        } else if (modelList!!.size >= 2) {
            val intent = Intent(
                requireActivity(),
                TestSeriesSubjectActivity::class.java
            )
            intent.putExtra("type", "test")
            startActivity(intent)
        } else {
            val intent = Intent(
                requireActivity(),
                NewTestTitleActivity::class.java
            )
            intent.putExtra("isPurchased", testSeriesIsPaid)
            intent.putExtra("title", "title")
            intent.putExtra("subjectId", modelList[0].subjectid)
            intent.putExtra("testid", -1)
            startActivity(intent)
        }
    }

    /**
     * A non-empty list shows the testimonial pager with a new adapter; an empty or null one hides
     * the section.
     */
    override fun setTestimonials(list: List<TestimonialsDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            (binding.authBinding.b as RelativeLayout).visibility = View.VISIBLE
            val testimonialsAdapter = TestimonialsAdapter()
            (binding.authBinding.c as CardSliderViewPager).adapter = testimonialsAdapter
            testimonialsAdapter.updateData(list!!)
        } else (binding.authBinding.b as RelativeLayout).visibility = View.GONE
    }

    override fun userCategoryUpdated() {
    }

    /**
     * Categories fill a horizontal list in bannerLayout, which loadDataOnResume hid; an empty
     * result leaves it hidden.
     */
    override fun setUserAppCategories(categoriesList: List<AppCategoryDataModel>?) {
        if (!AppUtils.isEmptyList(categoriesList)) {
            binding.bannerLayout.visibility = View.VISIBLE
            val appCategoryAdapter = AppCategoryAdapter(categoriesList!!, 1)
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.featuredList.layoutManager = layoutManager
            binding.featuredList.adapter = appCategoryAdapter
        } else binding.bannerLayout.visibility = View.GONE
    }

    /**
     * An empty feed shows "No feed"; otherwise the feed screen opens, and the list itself is not
     * passed on.
     */
    override fun setView(list: List<FeedDataModel>?) {
        if (AppUtils.isEmptyList(list)) showNoDataToast("Feed")
        else startActivity(Intent(context, FeedActivity::class.java))
    }

    override fun showCouponMessage(discountModel: DiscountModel?, model: DiscountRequestModel?) {
        // Closes the please-wait dialog, then applies the discount to the payment dialog built by
        // the most recent startPayment.
        dismissDialog()
        setDiscountView(paymentsBinding, discountModel, model)
    }

    override fun setFolderCourses(list: List<CourseModel>?, position: Int) {}
    override fun setFolderFilterFourCourses(
        list: List<CourseModel>?,
        position: Int,
        fromName: Boolean
    ) {
    }

    fun moveToTestSeriesFragment() {}

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * Casts the host to MainActivity, so a different host throws ClassCastException.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(requireActivity(), orderModel)
    }

    override fun setQuizTestSeries(list: List<QuizTestSeriesDataModel>?) {}

    override fun setQuizExams(list: List<QuizExam>?) {}

    override fun setLayoutForNoConnection() {}

    override fun setCategories(list: List<CourseCategoryItem>?) {}

    override fun tileOnClick(tile: Tile) {
        // -1 matches none of the numbers in redirectTileOnClick, so a server tile is routed by its
        // type alone.
        redirectTileOnClick(tile,-1)
    }

    override fun tileOnClick(position: Int) {
        // With a null tile the type is empty, so a built-in tile is routed by the number alone.
        redirectTileOnClick(null,position)
    }

    override fun viewCourse(model: CourseModel) {
        // The Aadhaar path runs only when the course has isAadharMandatory set to "1" and the
        // AppConfig check is on. It returns before selecting the course; aadhaarVerified, once
        // called, stores the course and opens the same tab-contents screen.
        if (!AppUtils.isEmptyText(model.isAadharMandatory) && model.isAadharMandatory == "1" && AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(model)
            return
        }
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    /**
     * A demo opens the same tab-contents screen as viewCourse, without the Aadhaar check.
     */
    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (newUiInFolderCourses) startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        else startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
    }

    /**
     * Solutions are unhidden before the series is selected.
     */
    override fun setSelectedTestSeries(model: TestSeriesModel?) {
        testSeriesViewModel.setHideSolution(false)
        testSeriesViewModel.setSelectedTestSeries(model)
    }

    override fun loadingData(isLoading: Boolean) {
    }

    override fun setFolderCourse(model: CourseModel?) {
    }

    fun noData() {
    }

    override fun setCourseSubs(list: List<CourseModel>?) {}

    override fun setCourses(list: List<CourseModel>?) {}

    override fun click(model: FeedDataModel?) {

    }

    override fun successfullyPostedTestimonial() {
    }

    /**
     * The quiz id is converted with toInt(), so a non-numeric id throws NumberFormatException. The
     * lead is recorded as "Attempted" with the number 12.
     */
    override fun insertLead(quizTitleModel: QuizTitleModel) {
        insertLead("Attempted", 12, quizTitleModel.id.toInt())
    }

    override fun startPayment(model: TestSeriesModel?) {
        // The checks run in order, and each returns: disabled purchases first, then offline tests
        // (a value of "1" opens the offline form), then free tests. Only the remaining series
        // reach the payment dialog.
        if(AppConfig.isBuyButtonDisabled()){
            Toast.makeText(context,"This option isn't available",Toast.LENGTH_SHORT).show()
            return
        }
        // model!! throws NullPointerException for a null model.
        if(!AppUtils.isEmptyText(model!!.offlineTest) && model.offlineTest == "1"){
            testSeriesViewModel.setOfflineTestSeries(model)
            startActivity(Intent(requireActivity(), OfflineTestFormActivity::class.java))
            return
        }
        if(DeviceUtils.isFreeTest(model)) {
            ActivityUtils.showMessage(context, R.string.free_test_msg, context, Toast.LENGTH_SHORT)
            return
        }
        // The constructor is positional. The series id, type, title, logo and three prices come
        // from the model, and the price plan id comes from COURSE_SELECTED_PRICE_PLAN_ID (default
        // ""). testPassCompulsory and disableDiscountCode sit near the end, and the remaining
        // slots are fixed empty, zero, false or null values.
        val dialogPaymentModel = DialogPaymentModel(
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
            "",
            ""
        )
        // A fresh binding is made for each dialog and kept in the field, so showCouponMessage can
        // update this dialog's discount view.
        paymentsBinding = PaymentsBinding.inflate(layoutInflater)
        // PaymentHandler gets the billing manager created in onViewCreated, and the dialog
        // receives the fragment twice as its listener.
        val paymentHandler = PaymentHandler(context, playBillingHelper)
        paymentHandler.showPaymentDialog(
            paymentsBinding,
            dialogPaymentModel,
            customPaymentViewModel,
            this,
            this,
            null
        )
    }

}
