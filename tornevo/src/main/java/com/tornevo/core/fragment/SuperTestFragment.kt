/*
 * Builds the home dashboard screen. It copies many on/off flags and filter keys from AppConfig
 * into fields, waits for the dashboard configuration model, then lays out sliders, tiles, social
 * links, testimonials, featured courses, folder filter rows, quizzes, test series and live-class
 * embeds. Control starts in onViewCreated, which creates the fragment-scoped view models and calls
 * checkModel. checkModel polls once a second on the main-thread handler until dashboardViewModel
 * has a configuration, re-reads the AppConfig fields and calls loadData, while onResume waits the
 * same way through checkModelOnResume before loadDataOnResume. Requests pass the fragment as their
 * callback, and those callbacks fill adapters or hide empty sections. Tile taps go through
 * redirectTileOnClick, which turns a tile type or a numeric value into an Intent and, for folder
 * screens, first writes the chosen filter to the NEW_COURSE_FILTER preference that
 * loadDataOnResume clears again.
 */
package com.tornevo.core.fragment

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding2
import app.binding.PaymentsBinding
import app.config.AppConfig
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
import com.tornevo.core.adapter.LiveClassAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizListAdapter
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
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
import java.util.ArrayList
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CourseView
import listeners.CouponView
import listeners.CounsellingView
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
import listeners.TestimonialsView
import listeners.TestPassSubscriptionView
import listeners.UserCategoryView
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.tornevo.core.R
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.NavigationLiveClassActivity
import com.tornevo.core.activity.ShortsActivity
import com.tornevo.core.activity.TestimonialActivity
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.model.Tile
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.AppUtils
import com.google.gson.Gson
import android.net.Uri
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.NotificationActivity
import com.tornevo.core.activity.QuickLinksActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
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
import android.content.ActivityNotFoundException
import android.text.Html
import android.widget.Toast
import com.tornevo.core.adapter.CardSliderAdapter2
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.model.PurchaseType
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.reflect.TypeToken
import java.util.Locale
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.model.ConfigurationModel
import com.tornevo.core.model.CourseModel
import logging.Logger
import app.notifications.IncludedLayoutBinding
import com.tornevo.core.activity.CategoryActivityNew
import com.tornevo.core.activity.DashboardActivity
import com.tornevo.core.activity.ActivityUtils
import app.download.DownloadSettings
import app.config.PurchaseSource
import U4.TextBinder
import com.facebook.login.D_2
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.ReviewCompleteListener
import com.tornevo.core.adapter.ChannelPickerAdapter
import com.tornevo.core.model.CounsellingDataModel
import com.tornevo.core.model.QuizTitleModel
import com.google.android.play.core.review.ReviewManagerFactory
import payments.FolderFilterOneView
import android.graphics.Color
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.edit
import androidx.core.view.isVisible
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.HorizontalCourseAdapter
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

/**
 * The fragment implements many view and click-listener interfaces, so one instance can be passed
 * wherever any of those callback types is expected.
 */
// This part of SuperTestFragment holds the tile click handling that works out which
// activity to open for a tile, with its filter keys, and starts it.
// It uses these members of other types:
// AppConfig.isCategorizedFolderUi: Boolean
// AppConfig.getFolderCoursesFilterEightKey(): String
// AppConfig.getFolderCoursesFilterFiveKey(): String
// AppConfig.getFolderCoursesFilterFolderEightKey(): String
// AppConfig.getFolderCoursesFilterFolderFiveKey(): String
// AppConfig.getFolderCoursesFilterFolderFourKey(): String
// AppConfig.getFolderCoursesFilterFolderOneKey(): String
// AppConfig.getFolderCoursesFilterFolderSevenKey(): String
// AppConfig.getFolderCoursesFilterFolderSixKey(): String
// AppConfig.getFolderCoursesFilterFolderThreeKey(): String
// AppConfig.getFolderCoursesFilterFolderTwoKey(): String
// AppConfig.getFolderCoursesFilterFourKey(): String
// AppConfig.getFolderCoursesFilterOneKey(): String
// AppConfig.getFolderCoursesFilterSevenKey(): String
// AppConfig.getFolderCoursesFilterSixKey(): String
// AppConfig.getFolderCoursesFilterThreeKey(): String
// AppConfig.getFolderCoursesFilterTwoKey(): String
// AppConfig.isExampurStylePaidCourse: Boolean
// AppConfig.isTileUrlOpenedExternally: Boolean
// AppConfig.getPaidCoursesFilterOneKey(): String
// AppConfig.getPaidCoursesFilterTwoKey(): String
// AppConfig.getPaidCoursesFilterThreeKey(): String
// AppConfig.getPaidCoursesFilterFourKey(): String
// AppUtils.isEmpty(text: String?): Boolean
// AppUtils.formatTitle(text: String): String
class SuperTestFragment : CustomFragment(),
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
    FolderClickListener,
    TestTitleNavView,
    BillingView,
    TestSeriesSelectView,
    TestSeriesSubjectView,
    QuizTitleView,
    QuizTitleClickListener,
    FolderFilterOneView {


    /**
     * Helpers here take the fragment as a parameter and read its private fields (binding,
     * sharedPreferences, the filter keys). Kotlin allows this because a companion object shares
     * its class's private scope.
     */
    companion object {
        /**
         * Lives in the companion, so it is shared by all instances of the fragment and outlives
         * any one view. loadData assigns DownloadSettings(6) to it each time it runs.
         */
        private var settingsInterface: SettingsInterface3? = null


        /**
         * Picks between a fixed live-class screen and a screen named by configuration. When
         * AppConfig.isEmbedsOpenedFromSecondaryTile() is true, NavigationLiveClassActivity opens
         * with the online_classes title. Otherwise the class name from
         * getSecondaryMainTileRedirection() is prefixed with the com.tornevo.core.activity package
         * and loaded by Class.forName, which throws ClassNotFoundException when no class has that
         * name.
         */
        private fun liveClassAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            // requireContext throws IllegalStateException if the fragment is no longer attached,
            // so this helper must run while the fragment is on screen.
            val context: Context = fragment.requireContext()
            // Worked case for the else path: a redirection value of "FolderCoursesActivity" starts
            // with "Folder", so secondaryMainTileFilterKey is stored under NEW_COURSE_FILTER and
            // com.tornevo.core.activity.FolderCoursesActivity is started with the live_classes
            // title. The false argument keeps the prefix match case-sensitive, so
            // "folderCoursesActivity" would skip the filter write.
            if (AppConfig.isEmbedsOpenedFromSecondaryTile()) {
                val intent = Intent(fragment.activity, NavigationLiveClassActivity::class.java)
                // fragment.activity is the fragment's own lateinit field set in onViewCreated, so
                // this helper needs onViewCreated to have run.
                intent.putExtra("title", fragment.activity.getString(R.string.online_classes))
                fragment.startActivity(intent)
            } else {
                // The filter key is stored only when the configured activity name starts with
                // "Folder". The opened screen reads NEW_COURSE_FILTER from shared
                // preferences.
                if (AppConfig.getSecondaryMainTileRedirection().startsWith(
                        "Folder",
                        false
                    )
                ) fragment.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER",
                    fragment.secondaryMainTileFilterKey
                ).apply()
                // Opens the activity whose class name is set in the config
                fragment.startActivity(
                    Intent(
                        context,
                        Class.forName("com.tornevo.core.activity." + AppConfig.getSecondaryMainTileRedirection())
                    ).putExtra("title", AppUtils.getResourceString(R.string.live_classes))
                )
            }
        }

        /**
         * Stores filter one before opening FolderCoursesActivity. apply() updates the in-memory
         * preferences at once and writes to disk later, so the started screen already sees the new
         * value. A null folderCoursesFilterOneKey removes the key instead, because putString with
         * null acts as a remove.
         */
        private fun folderOneAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            fragment.sharedPreferences.edit().putString(
                "NEW_COURSE_FILTER",
                fragment.folderCoursesFilterOneKey
            ).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            // The title is whatever headingText shows at click time, passed through
            // AppUtils.formatTitle.
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.headingText.getText().toString()))
            fragment.startActivity(intent)
        }

        /**
         * Same flow as folderOneAction, with filter two and the title read from sectionTitle.
         */
        private fun folderTwoAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            fragment.sharedPreferences.edit().putString(
                "NEW_COURSE_FILTER",
                fragment.folderCoursesFilterTwoKey
            ).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.sectionTitle.getText().toString()))
            fragment.startActivity(intent)
        }

        private fun testimonialAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            fragment.startActivity(Intent(fragment.context, TestimonialActivity::class.java))
        }

        /**
         * Checks three routes in order: the blog screen when blogs open from the main tile, else
         * the shorts screen when shorts do, else the activity named by getMainTileRedirection().
         * Only that last route may write mainTileFilterKey to NEW_COURSE_FILTER, under the same
         * case-sensitive "Folder" prefix rule as liveClassAction. It throws ClassNotFoundException
         * for a name with no matching class.
         */
        private fun blogAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            val context: Context = fragment.requireContext()
            if (AppConfig.isBlogsOpenedFromMainTile()) {
                val intent = Intent(fragment.activity, BlogActivity::class.java)
                intent.putExtra("title", fragment.activity.getString(R.string.blog))
                fragment.startActivity(intent)
            } else if (AppConfig.isShortsOpenedFromMainTile()) {
                fragment.startActivity(Intent(context, ShortsActivity::class.java))
            } else {
                // The filter key is stored only when the main tile activity name starts with
                // "Folder", as in liveClassAction.
                if (AppConfig.getMainTileRedirection().startsWith(
                        "Folder",
                        false
                    )
                ) fragment.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER",
                    fragment.mainTileFilterKey
                ).apply()
                // Opens the activity whose class name is set in the config
                fragment.startActivity(
                    Intent(
                        context,
                        Class.forName("com.tornevo.core.activity." + AppConfig.getMainTileRedirection())
                    ).putExtra("title", AppUtils.getResourceString(R.string.job_blog))
                )
            }
        }

        private fun checkModelClick(
            fragment: SuperTestFragment,
            view: View
        ) {
            // checkModel either loads the home at once or keeps retrying every second. Calling it
            // while a retry is pending starts a second, independent chain of retries.
            fragment.checkModel(view)
        }

        /**
         * Runs the click listener registered on dialogBinding.actionLayout directly. callOnClick
         * calls only the listener, with no click sound or accessibility event, and returns false
         * with no effect when no listener is set.
         */
        private fun tileClickAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            (fragment.binding.dialogBinding.actionLayout as LinearLayout).callOnClick()
        }

        // Shows the guide once the content has scrolled near the top, unless it was shown before
        private fun scrollChangeAction(
            fragment: SuperTestFragment,
            view: View,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // getGlobalVisibleRect fills this rect with the visible part of the scroll content in
            // screen pixels; rect.top shrinks as the content scrolls up.
            val rect = Rect()
            fragment.binding.scrollView.getChildAt(0).getGlobalVisibleRect(rect)
            // Worked case: with the content's visible top at 1200 pixels and GUIDE_SHOWN unset,
            // the guide shows; at 1400 it waits. Once showGuide has stored GUIDE_SHOWN as true,
            // later scroll events no longer call it.
            if (rect.top <= 1300 && !fragment.sharedPreferences.getBoolean("GUIDE_SHOWN", false)) {
                fragment.showGuide()
            }
        }

        private fun checkModelOnResumeAction(fragment: SuperTestFragment) {
            fragment.checkModelOnResume()
        }

        private fun liveClassOpenAction(
            fragment: SuperTestFragment,
            view: View
        ) {
            // Same screen and title as the first branch of liveClassAction, but opened without
            // checking any configuration.
            val intent = Intent(fragment.activity, NavigationLiveClassActivity::class.java)
            intent.putExtra("title", fragment.activity.getString(R.string.online_classes))
            fragment.startActivity(intent)
        }

        private fun toggleLanguage(
            fragment: SuperTestFragment,
            view: View
        ) {
            // Toggles only between "en" and "hi". Any other stored language is left as it is, yet
            // the activity is still restarted below.
            if ("en" == fragment.settingViewModel.language) {
                fragment.settingViewModel.language = "hi"
            } else if ("hi" == fragment.settingViewModel.language) {
                fragment.settingViewModel.language = "en"
            }
            // Reuses the intent that launched the host activity, so the restarted screen gets the
            // same action and extras. The cast and !! throw if the fragment's context is null or
            // is not an Activity.
            val intent: Intent = (fragment.context as Activity?)!!.intent
            // finish() followed by startActivity with the same intent rebuilds the host from
            // scratch, so its views are inflated again after the language field changes.
            fragment.requireActivity().finish()
            fragment.requireActivity().startActivity(intent)
        }

        private fun openTestSeries(st: SuperTestFragment, view: View) {
            st.startActivity(
                Intent(
                    st.context,
                    TestSeriesActivity::class.java
                )
            )
        }


        /**
         * Opens the link chosen by getFacebookPageURL. Any exception from that attempt is caught,
         * a second AppUtils.openUrl call is made and the stack trace is printed.
         */
        private fun socialContactsFacebookClick(st: SuperTestFragment, view: View) {
            try {
                AppUtils.openUrl(st.requireContext(), st.getFacebookPageURL(st.requireContext()))
            } catch (e: Exception) {
                AppUtils.openUrl(
                    st.requireContext(),
                    ""
                )
                e.printStackTrace()
            }
        }

    }

    /**
     * Alias of binding.cartList set in onViewCreated; setTestSeries puts the filtered test series
     * adapter on it.
     */
    private lateinit var rvTestSeries: RecyclerView
    /**
     * The three embed views are looked up in loadData only when showEmbedInHome is true. Before
     * that they are unset lateinit fields, and reading them throws
     * UninitializedPropertyAccessException, which setLiveVideos catches.
     */
    lateinit var embedsLayout: LinearLayout
    /**
     * Alias of binding.filterLayout, hidden by setTestSeries when no series arrive.
     */
    private lateinit var llTestSeries: LinearLayout
    lateinit var embedsRecycler: RecyclerView
    lateinit var seeMoreEmbeds: TextView
    /**
     * Alias of binding.errorText, used as the see-all link of the test series section.
     */
    private lateinit var tvSeeAllTestSeries: TextView
    /**
     * Shown on each retry while checkModel waits for the configuration and stopped once it
     * arrives; setLoader can swap it for another loader.
     */
    private var loader: ProgressLoader? = null
    private lateinit var courseViewModel: CourseViewModel
    /**
     * Inflated only in startPayment(TestSeriesModel). showCouponMessage passes it to
     * setDiscountView, so a coupon result needs that payment dialog to have been built first.
     */
    private lateinit var paymentsBinding: PaymentsBinding
    /**
     * Set in onCreateView. Every view lookup in this class goes through it, so any method touching
     * views needs the view to exist.
     */
    private lateinit var binding: DashboardBinding2
    private lateinit var settingViewModel: SettingViewModel
    private lateinit var quizviewModel: QuizMainViewModel
    private lateinit var feedViewModel: FeedViewModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    // Home screen options are read once from the app configuration
    private val configHelper: AppConfig = AppConfig.instance
    /**
     * The flags and keys below are first read when the fragment is constructed. checkModel reads
     * most of them again once the configuration model exists, so the layout code in loadData sees
     * the refreshed values.
     */
    private var showTestimonials: Boolean = AppConfig.isTestimonialsShown()
    private var helplineInHome: Boolean = AppConfig.isHelplineInHome()
    lateinit var liveClassAdapter: LiveClassAdapter2
    private var hideSlider: Boolean = AppConfig.isSliderHidden()
    private var testimonialDisplay: Boolean = AppConfig.isTestimonialDisplayed()
    private var cardTypeSlider: Boolean = AppConfig.isCardTypeSlider()
    private var showNewTestimonialUi: Boolean = AppConfig.isTestimonialNewUi()
    /**
     * Tiles shown by HomeTilesAdapter when no remote tile config is active; built by addAllTiles
     * and cut down to ten by setGradleTiles.
     */
    private lateinit var tileItems: ArrayList<GridModel>
    private var infoInHome: String? = AppConfig.getInfoInHome()
    private var showSocialsInHome: Boolean = AppConfig.isSocialsShownInHome()
    private var sliderDelay: Int = AppConfig.getSliderDelay()
    private var showEmbedInHome: Boolean = AppConfig.isEmbedsShownInHome()
    private var scrollingText: TextView? = null
    private var appCategoryInHome: Boolean = AppConfig.isAppCategoryInHome()
    private var horizontalFolderFilterOneUi: Boolean = AppConfig.isHorizontalFolderFilterOneUi()
    private lateinit var liveClassesViewModel: NavigationLiveClassViewModel
    /**
     * Parsed from the TILES_CONFIG preference in initTiles and null when nothing is cached.
     * setTestPassSubscriptions may remove its TEST_PASS tiles and redraw from it.
     */
    private var tilesModel: TilesModel? = null
    private var showUnPurchasedCourses: Boolean = AppConfig.isUnpurchasedCoursesShown()
    private var folderFilterTwoInHome: Boolean = AppConfig.isFolderFilterTwoInHome()
    /**
     * Running total of embed videos received; setLiveVideos adds each reply's size, so two replies
     * of 5 videos leave it at 10.
     */
    private var startIndex: Int = 0
    private var mainTileFilterKey: String = AppConfig.getMainTileFilterKey()
    /**
     * When true, the next quiz reply first removes the adapter's loading row and then resets this
     * to false.
     */
    private var isLoading: Boolean = false
    /**
     * Full tile catalogue from addAllTiles; tileItems starts as a copy of it.
     */
    private lateinit var totalTiles: ArrayList<GridModel>
    /**
     * Set from requireActivity() in onViewCreated. Inside this class and its companion, the name
     * activity means this field rather than Fragment.getActivity(), so any use before
     * onViewCreated throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private lateinit var counsellingViewModel: CounsellingViewModel
    private var horizontalFeaturedFolderCourseOldUi: Boolean = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()
    private var categorizedFolderUi: Boolean = AppConfig.isCategorizedFolderUi()
    /**
     * Folder filter keys come in two families. The FolderOne to FolderEight keys, when non-empty,
     * lead redirectTileOnClick to folder-level screens. The plain One to Eight keys are the
     * fallback used with FolderCoursesActivity, and these plain keys may be null.
     */
    private var folderCoursesFilterEightKey: String? = AppConfig.getFolderCoursesFilterEightKey()
    private var folderCoursesFilterFiveKey: String? = AppConfig.getFolderCoursesFilterFiveKey()
    private lateinit var socialLinks: List<SocialLinksModel>
    private var folderCoursesFilterFolderEightKey: String = AppConfig.getFolderCoursesFilterFolderEightKey()
    private var folderCoursesFilterFolderFiveKey: String = AppConfig.getFolderCoursesFilterFolderFiveKey()
    private var folderCoursesFilterFolderFourKey: String = AppConfig.getFolderCoursesFilterFolderFourKey()
    private var folderCoursesFilterFolderOneKey: String = AppConfig.getFolderCoursesFilterFolderOneKey()
    private var folderCoursesFilterFolderSevenKey: String = AppConfig.getFolderCoursesFilterFolderSevenKey()
    private var folderCoursesFilterFolderSixKey: String = AppConfig.getFolderCoursesFilterFolderSixKey()
    private var folderCoursesFilterFolderThreeKey: String = AppConfig.getFolderCoursesFilterFolderThreeKey()
    private var folderCoursesFilterFolderTwoKey: String = AppConfig.getFolderCoursesFilterFolderTwoKey()
    private var folderCoursesFilterFourKey: String? = AppConfig.getFolderCoursesFilterFourKey()
    private var folderCoursesFilterOneKey: String? = AppConfig.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterSevenKey: String? = AppConfig.getFolderCoursesFilterSevenKey()
    private var folderCoursesFilterSixKey: String? = AppConfig.getFolderCoursesFilterSixKey()
    private var folderCoursesFilterThreeKey: String? = AppConfig.getFolderCoursesFilterThreeKey()
    private var folderCoursesFilterTwoKey: String? = AppConfig.getFolderCoursesFilterTwoKey()
    private lateinit var quizListAdapter: QuizListAdapter
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    private lateinit var testPassViewModel: TestPassViewModel
    /**
     * Main-thread handler that carries the one-second retries of checkModel and
     * checkModelOnResume; onDestroyView clears everything posted to it.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Stored as NEW_COURSE_FILTER by liveClassAction when the secondary tile opens a Folder
     * screen; mainTileFilterKey plays the same part for blogAction.
     */
    private var secondaryMainTileFilterKey: String = AppConfig.getSecondaryMainTileFilterKey()
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private var newUiInFolderCourses: Boolean = AppConfig.isNewUiInFolderCourses()
    private lateinit var playBillingHelper: PlayBillingManager
    private var featuredFolderCoursesInHome: Boolean = AppConfig.isFeaturedFolderCoursesInHome()
    private var folderFilterOneInHome: Boolean = AppConfig.isFolderFilterOneInHome()
    private var poweredByAppx: Boolean = AppConfig.isPoweredByAppxShown()
    private var featuredNormalCoursesInHome: Boolean = AppConfig.isFeaturedNormalCoursesInHome()
    private var secondaryMainTileInHome: Boolean = AppConfig.isSecondaryMainTileInHome()
    private var mainTileInHome: Boolean = AppConfig.isMainTileInHome()
    /**
     * Set in moveToTestTitleFragment and read by setTestSeriesSubject when it builds
     * NewTestTitleActivity intents, so that callback needs moveToTestTitleFragment to have run
     * first. That method assigns it before it requests the subjects.
     */
    private lateinit var testSeriesIsPaid: String
    private lateinit var courseAdapter: CourseAdapter
    /**
     * Gate for loading featured folder courses in loadFeaturedOnResume, together with
     * featuredFolderCoursesInHome; checkModel sets it back to true.
     */
    private var mainFeaturedFolderCoursesInHome: Boolean = true
    private var folderFilterThreeInHome: Boolean = AppConfig.isFolderFilterThreeInHome()
    /**
     * When true and no test pass subscription is recorded, initTiles drops TEST_PASS tiles from
     * the remote config before showing it.
     */
    private var testPassTileAfterPurchase: Boolean = AppConfig.isTestPassTileAfterPurchase()
    /**
     * Read once at construction; unlike most flags above, checkModel does not refresh it.
     */
    private val sliderRunningText: String = AppConfig.getSliderRunningText()
    /**
     * Title of the last tapped tile, recorded before redirectTileOnClick builds its intent.
     */
    private var currentTileTitle: String? = null




    /**
     * Rebuilds both lists from scratch on each call, so earlier changes to tileItems are dropped.
     * The catalogue holds 67 entries; setGradleTiles relies on at least ten of them being present.
     */
    private fun addAllTiles() {
        totalTiles = ArrayList()
        tileItems = ArrayList()

        totalTiles.add(GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 1))
        totalTiles.add(GridModel("Paid Courses", R.drawable.ic_tile_paid_courses, R.drawable.bg_tile_paid_courses, 0, 16))
        totalTiles.add(GridModel("Featured Classes", R.drawable.ic_tile_featured_classes, R.drawable.bg_tile_featured_classes, 0, 3))
        totalTiles.add(GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_featured_classes, 0, 2))
        totalTiles.add(GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_live_test, 0, 4))
        totalTiles.add(GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_daily_quiz, 0, 7))
        totalTiles.add(GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_e_books_2, 0, 5))
        totalTiles.add(GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_current_affairs, 0, 6))
        totalTiles.add(GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_job_alerts, 0, 13))
        totalTiles.add(GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 11))
        totalTiles.add(GridModel("Notes", R.drawable.ic_tile_notes, R.drawable.bg_tile_notes, 0, 15))
        totalTiles.add(GridModel("Books", R.drawable.ic_tile_books, R.drawable.bg_tile_live_test, 0, 12))
        totalTiles.add(GridModel("Discussion", R.drawable.ic_tile_discussion, R.drawable.bg_tile_discussion, 0, 14))
        totalTiles.add(GridModel("Blog", R.drawable.ic_tile_blog, R.drawable.bg_tile_current_affairs, 0, 10))
        totalTiles.add(GridModel("E-Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books, 0, 17))
        totalTiles.add(GridModel("QR Code", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 18))
        totalTiles.add(GridModel("Store", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 19))
        totalTiles.add(GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_previous_year, 0, 20))
        totalTiles.add(GridModel("My TimeTable", R.drawable.ic_tile_my_time_table, R.drawable.bg_tile_my_time_table, 0, 9))
        totalTiles.add(GridModel("Mock Test PDF", R.drawable.ic_tile_mock_test_pdf, R.drawable.bg_tile_previous_year, 0, 22))
        totalTiles.add(GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_syllabus, 0, 21))
        totalTiles.add(GridModel("Telegram Group", R.drawable.ic_tile_telegram_group, R.drawable.bg_tile_previous_year, 0, 23))
        totalTiles.add(GridModel("Pen Drive Courses", R.drawable.ic_tile_pen_drive_courses, R.drawable.bg_tile_pen_drive_courses, 0, 24))
        totalTiles.add(GridModel("Google Drive Courses", R.drawable.ic_tile_google_drive_courses, R.drawable.bg_tile_google_drive_courses, 0, 25))
        totalTiles.add(GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 26))
        totalTiles.add(GridModel("Teachers", R.drawable.ic_tile_teachers, R.drawable.bg_tile_teachers, 0, 27))
        totalTiles.add(GridModel("Timetable", R.drawable.ic_tile_timetable, R.drawable.bg_tile_timetable, 0, 28))
        totalTiles.add(GridModel("Zoom Classes", R.drawable.ic_tile_zoom_classes, R.drawable.ic_tile_zoom_classes, 0, 30))
        totalTiles.add(GridModel("Free Weekly Tests", R.drawable.ic_tile_free_weekly_tests, R.drawable.bg_tile_daily_quiz, 0, 8))
        totalTiles.add(GridModel("Audio", R.drawable.ic_tile_audio, R.drawable.bg_tile_audio, 0, 33))
        totalTiles.add(GridModel("Telegram", R.drawable.ic_tile_previous_year, R.drawable.ic_tile_previous_year, 0, 34))
        totalTiles.add(GridModel("PDF Notes", R.drawable.ic_tile_pdf_notes, R.drawable.bg_tile_pdf_notes, 0, 35))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 36))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 41))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 49))
        totalTiles.add(GridModel("", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 50))
        totalTiles.add(GridModel("Books", R.drawable.ic_tile_qr_code, R.drawable.bg_tile_current_affairs, 0, 16))
        totalTiles.add(GridModel("External Books", R.drawable.ic_tile_e_books, R.drawable.bg_tile_e_books_2, 0, 39))
        totalTiles.add(GridModel("Quick Links", R.drawable.ic_tile_quick_links, R.drawable.bg_tile_quick_links, 0, 40))
        totalTiles.add(GridModel("Bytes", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_bytes, 0, 42))
        totalTiles.add(GridModel("Feed", R.drawable.ic_tile_feed, R.drawable.bg_tile_previous_year, 0, 43))
        totalTiles.add(GridModel("Offline Centres", R.drawable.ic_tile_offline_centres, R.drawable.bg_tile_offline_centres, 0, 44))
        totalTiles.add(GridModel("Counselling", R.drawable.ic_tile_counselling, R.drawable.bg_tile_counselling, 0, 45))
        totalTiles.add(GridModel("REDIRECT", R.drawable.ic_tile_redirect, R.drawable.bg_tile_redirect, 0, 46))
        totalTiles.add(GridModel("Special Class", R.drawable.ic_tile_special_class, R.drawable.bg_tile_special_class, 0, 48))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_courses, 0, 52))
        totalTiles.add(GridModel("Video Doubts", R.drawable.ic_tile_video_doubts, R.drawable.bg_tile_video_doubts, 0, 51))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_2, R.drawable.bg_tile_courses_2, 0, 53))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_3, R.drawable.bg_tile_courses_3, 0, 54))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_4, R.drawable.bg_tile_courses_4, 0, 56))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_5, R.drawable.bg_tile_courses_5, 0, 57))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_6, R.drawable.bg_tile_courses_6, 0, 59))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_7, R.drawable.bg_tile_courses_7, 0, 64))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_7, R.drawable.bg_tile_courses_8, 0, 65))
        totalTiles.add(GridModel("Courses", R.drawable.ic_tile_courses_8, R.drawable.bg_tile_courses_9, 0, 66))
        totalTiles.add(GridModel("Folder Level Courses", R.drawable.ic_tile_folder_level_courses, R.drawable.bg_tile_folder_level_courses, 0, 58))
        totalTiles.add(GridModel("Shorts", R.drawable.ic_tile_shorts, R.drawable.bg_tile_shorts, 0, 60))
        totalTiles.add(GridModel("Current Affairs", R.drawable.ic_tile_current_affairs_2, R.drawable.bg_tile_current_affairs_2, 0, 61))
        totalTiles.add(GridModel("Blogs", R.drawable.ic_tile_blogs, R.drawable.bg_tile_blogs, 0, 55))
        totalTiles.add(GridModel("Folder Free Courses", R.drawable.ic_tile_folder_free_courses, R.drawable.bg_tile_folder_free_courses, 0, 62))
        totalTiles.add(GridModel("Linked Courses", R.drawable.ic_tile_linked_courses, R.drawable.bg_tile_linked_courses, 0, 63))
        totalTiles.add(GridModel("Market News", R.drawable.ic_tile_market_news, R.drawable.bg_tile_market_news, 0, 67))
        totalTiles.add(GridModel("Stock Tracker", R.drawable.ic_tile_stock_tracker, R.drawable.bg_tile_stock_tracker, 0, 68))
        totalTiles.add(GridModel("My Zone", R.drawable.ic_tile_my_zone, R.drawable.bg_tile_my_zone, 0, 69))
        totalTiles.add(GridModel("Web View", R.drawable.ic_tile_web_view, R.drawable.bg_tile_web_view, 0, 70))
        totalTiles.add(GridModel("Test Pass", R.drawable.ic_tile_test_pass, R.drawable.bg_tile_test_pass, 0, 71))
        totalTiles.add(GridModel("Live Test", R.drawable.ic_tile_test_pass, R.drawable.bg_tile_test_pass, 0, 73))

        // Copies the references into a separate list. Replacing or removing slots in tileItems
        // leaves totalTiles as built, though both lists share the same GridModel objects.
        tileItems.addAll(totalTiles)
    }






    /**
     * Returns one of three links. An installed Facebook app with a version code at or above
     * 3002850 gets a facewebmodal deep link, an older install gets a page-id deep link, and a
     * missing package gets MainActivity.FACEBOOK_URL.
     */
    private fun getFacebookPageURL(context: Context): String {
        val packageManager = context.packageManager
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which the catch
            // below turns into the plain web link.
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            return if (versionCode >= 3002850) {
                "fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL
            } else { // older versions of fb app
                "fb://page/" + MainActivity.FACEBOOK_PAGE_ID
            }
        } catch (e1: PackageManager.NameNotFoundException) {
            return MainActivity.FACEBOOK_URL //normal web url
        }
    }

    /**
     * Linear scan that stops at the first tile typed "TEST_PASS"; an empty list yields false.
     */
    private fun hasTestPassTile(list: List<Tile>): Boolean {
        for (tile in list) {
            if (tile.type == "TEST_PASS") {
                return true
            }
        }
        return false
    }

    /**
     * Creates both folder course adapters but attaches only one to tabList, picked by
     * newUiInFolderCourses. setFeaturedFolderCourses checks the same flag to choose which adapter
     * to fill, so both must see the same value. checkModel refreshes the flag before loadData
     * calls this method.
     */
    private fun initFolderCourses() {
        this.folderNewCourseAdapter = FolderNewCourseAdapter(activity, this,true, this, this)
        this.folderCourseAdapter = FolderCourseAdapter(this, true,true, this)
        if (newUiInFolderCourses) {
            this.binding.tabList.layoutManager = LinearLayoutManager(requireContext())
            this.binding.tabList.adapter = folderNewCourseAdapter
        } else {
            // The old UI lays featured folder courses out horizontally only when
            // horizontalFeaturedFolderCourseOldUi is set; otherwise it uses a vertical list.
            if (horizontalFeaturedFolderCourseOldUi) {
                this.binding.tabList.layoutManager =  LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            } else this.binding.tabList.layoutManager = LinearLayoutManager(requireContext())
            this.binding.tabList.adapter = folderCourseAdapter
        }
    }

    /**
     * Chooses between the remote tile config and the built-in tiles. Gson returns null when
     * parsing a null string, so a missing TILES_CONFIG falls to setGradleTiles, as does a config
     * that is inactive or has no tiles.
     */
    private fun initTiles() {
        tilesModel = Gson().fromJson(tilesSharedPreferences.getString("TILES_CONFIG", null), TilesModel::class.java)
        if (tilesModel != null) {
            if (tilesModel!!.isActive == 1 && !AppUtils.isEmptyList(tilesModel!!.tiles)) {
                // An active config has three outcomes. A recorded subscription shows every tile,
                // testPassTileAfterPurchase without a subscription strips the TEST_PASS tiles, and
                // otherwise every tile is shown.
                if (sharedPreferences.getBoolean("TESTPASS_SUBSCRIPTION", false)) {
                    setTiles(tilesModel!!)
                } else if (testPassTileAfterPurchase) {
                    // removeIf changes the parsed list in place, so tilesModel keeps the stripped
                    // list. The cast needs the runtime list to be mutable, or removeIf throws
                    // UnsupportedOperationException.
                    tilesModel?.let { model -> (model.tiles as MutableList<Tile>).removeIf { tile: Tile -> tile.type == "TEST_PASS" } }
                    setTiles(tilesModel!!)
                } else {
                    setTiles(tilesModel!!)
                }
            } else { setGradleTiles() }
        } else { setGradleTiles() }
        // Asks for the subscription only when all four conditions hold: tiles depend on a
        // purchase, no subscription list is cached yet, the test pass is enabled, and
        // AppUtils.canCheckSubscription allows it. The reply lands in setTestPassSubscriptions,
        // which redraws the tiles.
        if (testPassTileAfterPurchase && AppUtils.isEmptyText(sharedPreferences.getString("TESTPASS_SUBSCRIPTION_LIST",""))
            && AppConfig.isTestPassEnabled() && AppUtils.canCheckSubscription()
        ) testPassViewModel.getTestPassSubscription(this)
    }

    /**
     * Draws the built-in tiles as a three-column grid with zero spacing. The list is also saved as
     * JSON under HOME_TILES, the same key setTiles writes, so that key holds whichever tile set
     * was drawn last.
     */
    private fun initTilesAdapter() {
        binding.historyList.layoutManager = GridLayoutManager(context, 3)
        binding.historyList.addItemDecoration(GridSpacingItemDecoration(3, DeviceUtils.dpToPx(context, 0)))
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own size,
        // so it can skip a full relayout when items change.
        binding.historyList.setHasFixedSize(true)
        sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(tileItems)).apply()
        binding.historyList.adapter = HomeTilesAdapter(context,tileItems,this)
    }

    // Shows the cached featured courses first, then requests fresh ones.
    private fun loadFeaturedOnResume(fragment: SuperTestFragment) {
        // Featured folder courses load only when both flags are on. The cached list is drawn first
        // only if it is non-empty, and the request below runs either way with this fragment as the
        // callback.
        if (fragment.mainFeaturedFolderCoursesInHome && fragment.featuredFolderCoursesInHome) {
            if (!AppUtils.isEmptyList(fragment.folderCourseViewModel.featuredFolderCourses)) fragment.setFeaturedFolderCourses(
                fragment.folderCourseViewModel.featuredFolderCourses
            )
            fragment.folderCourseViewModel.getFeaturedFolderCourses(fragment)
        }
        // Same pattern for featured normal courses, answered through setFeaturedNormalCourses.
        if (fragment.featuredNormalCoursesInHome) {
            if (!AppUtils.isEmptyList(fragment.courseViewModel.featuredNormalCourses)) fragment.setFeaturedNormalCourses(
                fragment.courseViewModel.featuredNormalCourses
            )
            fragment.courseViewModel.getFeaturedNormalCourses(fragment)
        }
    }

    // Click handlers registered in onViewCreated
    internal fun openDailyQuiz(fragment: SuperTestFragment, view: View) {
        // Opens the daily quiz screen without any title extra.
        fragment.startActivity(Intent(fragment.context, DailyQuizActivity::class.java))
    }

    internal fun copyWelcomeText(fragment: SuperTestFragment, view: View) {
        // Copies the text currently shown in welcomeText to the clipboard through AppUtils, using
        // the activity field as context.
        AppUtils.copyToClipboard(fragment.activity, fragment.binding.welcomeText.text.toString())
    }

    internal fun onRateClick(fragment: SuperTestFragment, view: View) { fragment.rateApp() }

    internal fun openQuickLinks(fragment: SuperTestFragment, view: View) {
        // The replace collapses each run of whitespace to one space. "Social Links" has a single
        // space and passes through unchanged, while "Social   Links" would become "Social Links".
        ErrorLogger.log(); val i=Intent(fragment.activity,QuickLinksActivity::class.java); i.putExtra("title","Social Links".replace(Regex("\\s+")," ")); fragment.startActivity(i)
    }

    internal fun openNotifications(fragment: SuperTestFragment, view: View) {
        ErrorLogger.log(); val i=Intent(fragment.activity,NotificationActivity::class.java); fragment.startActivity(i)
    }

    internal fun openStudyMaterial(fragment: SuperTestFragment, view: View) {
        ErrorLogger.log(); val i=Intent(fragment.activity,StudyMaterialActivity::class.java); fragment.startActivity(i)
    }

    internal fun dialSupport(fragment: SuperTestFragment, view: View) {
        // ACTION_DIAL only opens the dialer with the number from historyTitle prefilled, so no
        // call permission is needed and the user must still press call. A device without a dialer
        // throws ActivityNotFoundException out of this handler.
        ErrorLogger.log(); val i=Intent(Intent.ACTION_DIAL); i.data=Uri.parse("tel:${fragment.binding.historyTitle.text}"); fragment.startActivity(i)
    }

    internal fun shareApp(fragment: SuperTestFragment, view: View) {
        // Sends a plain-text share containing the store listing link for this app's package name.
        // The system offers the apps that accept ACTION_SEND with text/plain.
        ErrorLogger.log(); val i=Intent(); i.action=Intent.ACTION_SEND
        i.putExtra(Intent.EXTRA_TEXT,"Hey check out OFFICIAL Sample Coaching App at: https://play.google.com/store/apps/details?id=${fragment.requireActivity().packageName}")
        i.type="text/plain"; fragment.startActivity(i)
    }

    internal fun openFolderOneCourses(fragment: SuperTestFragment, view: View) {
        ErrorLogger.log()
        // A non-empty folder-one key means folder-level navigation. Worked case: folder key "12"
        // with categorizedFolderUi off gives k = "12" and FolderLevelCoursesActivity. When
        // AppUtils.isEmptyString reports the folder key empty, folderCoursesFilterOneKey is stored
        // instead and FolderCoursesActivity opens.
        val f=!AppUtils.isEmptyString(fragment.folderCoursesFilterFolderOneKey)
        val k=if(f)fragment.folderCoursesFilterFolderOneKey else fragment.folderCoursesFilterOneKey
        val i=if(f){if(fragment.categorizedFolderUi) Intent(fragment.activity,CategorizedFolderLevelCoursesActivity::class.java) else Intent(fragment.activity,FolderLevelCoursesActivity::class.java)}else Intent(fragment.activity,FolderCoursesActivity::class.java)
        // Stored before startActivity so the opened screen finds the filter; a null k removes the
        // key.
        fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER",k).apply()
        if(AppUtils.isEmptyString("Previous Year PDFs")) i.putExtra("title","Courses".replace(Regex("\\s+")," ")) else i.putExtra("title","Previous Year PDFs".replace(Regex("\\s+")," "))
        fragment.startActivity(i)
    }

    /**
     * Same decision as openFolderOneCourses for the filter two keys, without the ErrorLogger call.
     */
    internal fun openFolderTwoCourses(fragment: SuperTestFragment, view: View) {
        val f=!AppUtils.isEmptyString(fragment.folderCoursesFilterFolderTwoKey)
        val k=if(f)fragment.folderCoursesFilterFolderTwoKey else fragment.folderCoursesFilterTwoKey
        val i=if(f){if(fragment.categorizedFolderUi) Intent(fragment.activity,CategorizedFolderLevelCoursesActivity::class.java) else Intent(fragment.activity,FolderLevelCoursesActivity::class.java)}else Intent(fragment.activity,FolderCoursesActivity::class.java)
        fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER",k).apply()
        if(AppUtils.isEmptyString("Ebooks")) i.putExtra("title","Courses".replace(Regex("\\s+")," ")) else i.putExtra("title","Ebooks".replace(Regex("\\s+")," "))
        fragment.startActivity(i)
    }

    internal fun openYoutubeChannel(fragment: SuperTestFragment, view: View) {
        // Opens a fixed channel address with ACTION_VIEW; ActivityNotFoundException propagates if
        // nothing can show it.
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@SampleChannel")))
    }

    // Falls back to the Play Store listing whenever the in-app review cannot be shown.
    internal fun onReviewTaskComplete(manager: ReviewManager, fragment: SuperTestFragment, task: Task<ReviewInfo>) {
        // On success, the ReviewInfo starts the in-app review flow. If the ReviewInfo could not be
        // obtained, the store listing opens instead.
        if (task.isSuccessful) {
            val result = task.result
            val f = manager.launchReviewFlow(fragment.activity, result!!)
            // Both the end and the failure of the review flow open the store listing, so the user
            // lands on the store page after every attempt. The review flow's completion does not
            // say whether a review was actually given.
            f.addOnCompleteListener { onReviewFlowComplete(fragment, it) }
                .addOnFailureListener { onReviewFlowFailure(fragment, it) }
        } else fragment.redirectToPlayStore()
    }
    private fun onReviewFlowComplete(fragment: SuperTestFragment, task: Task<Void>) { fragment.redirectToPlayStore() }
    private fun onReviewFlowFailure(fragment: SuperTestFragment, e: Exception) { fragment.redirectToPlayStore() }
    /**
     * Used when requesting the ReviewInfo itself fails; it also ends at the store listing.
     */
    internal fun onReviewRequestFailure(fragment: SuperTestFragment, e: Exception) { fragment.redirectToPlayStore() }






    /**
     * Maps a tile to an activity and has two callers. tileOnClick(Tile) passes the tile with i =
     * -1, so only type strings can match. tileOnClick(position) passes a null tile, so title, type
     * and link are empty and only the numeric checks can match. Every block below is a separate
     * if, so all matching blocks run in order and the last one to assign intent decides the
     * screen.
     */
    private fun redirectTileOnClick(t: Tile?, _i: Int) {
        var i = _i

        // A null tile collapses to empty strings here, which keeps the type checks below from
        // matching on the position path.
        val title: String = t?.title ?: ""
        val type: String = t?.type ?: ""
        val link: String = t?.link ?: ""
        // Recorded before any branch runs, so it holds the tapped title even when launching fails.
        currentTileTitle=title

        try {
        // Starts as an empty Intent. When no block matches, this bare intent reaches
        // startActivity, and the exception it raises is caught and logged below.
        var intent: Intent = Intent()
        if ((type == "PAID_COURSES") || (i == 1)) {
                // The paid course tile opens one of two course screens, chosen by the
                // isExampurStylePaidCourse setting, without a title extra.
                if(AppConfig.isExampurStylePaidCourse()){
                    intent = Intent(context, ExampurStyleCourseActivity::class.java)

                } else {
                    intent = Intent(context, CourseActivity::class.java)
                }


        }
        if ((type == "CATEGORIZED_COURSES") || (i == 16)) {
            intent = Intent(context, CategorizedCourseActivity::class.java)
        }
        if ((type == "FEATURED_CLASSES") || (i == 3)) {
            intent = Intent(context, NavigationLiveClassActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "FREE_COURSES") || (i == 2)) {
            intent = Intent(context, FreeClassActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "TEST_SERIES") || (i == 4)) {
            intent = Intent(context, TestSeriesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "DAILY_QUIZ") || (i == 7)) {
            intent = Intent(context, DailyQuizActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "STUDY_MATERIAL") || (i == 5)) {
            // commit() writes synchronously, unlike the apply() calls elsewhere. Putting null
            // removes SELECTED_FOLDER_COURSE and SELECTED_COURSE, so no earlier course choice
            // remains in the preferences when the screen opens.
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, StudyMaterialActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "CURRENT_AFFAIRS") || (i == 6)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, CurrentAffairsActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "JOB_ALERTS") || (i == 13)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, JobAlertActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "PREVIOUS_YEAR") || (i == 11)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, PreviousYearsPaperActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "SHORTS") || (i == 60)) {
            intent = Intent(context, ShortsActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "NOTES") || (i == 15)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, NoteActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "BOOKS") || (i == 12)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, StudyMaterialActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "DISCUSSION") || (i == 14)) {
            intent = Intent(context, DoubtActivity::class.java)
            // Discussion opens the doubt screen with isMyDoubt false and no title.
            intent.putExtra("isMyDoubt", false)
        }
        if ((type == "BLOG") || (i == 10)) {
            intent = Intent(context, BlogActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "E_BOOKS") || (i == 17)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, StudyMaterialActivity::class.java)
            // Study material, books, e-books and both book variants share StudyMaterialActivity
            // and differ only by their extras. E_BOOKS sets isEBook, ONLY_BOOKS and
            // CATEGORIZED_BOOKS set the isBook/categorizedBook/onlyBook triple, and STUDY_MATERIAL
            // and BOOKS set none.
            intent.putExtra("isEBook", true)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "ZOOM_CLASSES") || (i == 30)) {
            intent = Intent(context, ZoomRecordActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "ONLY_BOOKS") || (i == 19)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, StudyMaterialActivity::class.java)
            // ONLY_BOOKS sets isBook true, categorizedBook false and onlyBook true;
            // CATEGORIZED_BOOKS further down flips the last two.
            intent.putExtra("isBook", true)
            intent.putExtra("categorizedBook", false)
            intent.putExtra("onlyBook", true)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "PDF_TIMETABLE") || (i == 28)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, TableActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "SYLLABUS") || (i == 21)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, SyllabusActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "TEACHERS") || (i == 26)) {
            intent = Intent(context, TeachersActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "TIMETABLE") || (i == 31)) {
            intent = Intent(context, TimeTableVideoActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "AUDIO") || (i == 33)) {
            intent = Intent(context, AudioActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "PDF_DYNAMIC") || (i == 35)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, PDFNotesDynamicActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "EXTERNAL_BOOK") || (i == 39)) {
            intent = Intent(context, ExternalBookActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "QUICK_LINKS") || (i == 40)) {
            intent = Intent(context, QuickLinksActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "CURRENT_AFFAIRS_BYTES") || (i == 42)) {
            intent = Intent(context, CurrentAffairsByteActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "NEW_BLOG") || (i == 55)) {
            intent = Intent(context, NewBlogActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "FOLDER_LEVEL_COURSES") || (i == 58)) {
            // categorizedFolderUi picks the categorized or plain folder-level screen. The same
            // rule appears in each folder filter block and in folderOnClick.
            intent = if(categorizedFolderUi){
                Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
            } else {
                Intent(context, FolderLevelCoursesActivity::class.java)
            }
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "FEED") || (i == 43)) {
            intent = Intent(context, FeedActivity::class.java)
        }
        if ((type == "COUNSELLING") || (i == 45)) {
            intent = Intent(context, CounsellingActivity::class.java)
        }
        if ((type == "FREE_PAID_COURSE") || (i == 32)) {
            intent = Intent(context, CourseActivity::class.java)
            // Reuses CourseActivity with is_paid_free_course set to true and no title, which sets
            // it apart from the plain paid course tile.
            intent.putExtra("is_paid_free_course", true)
        }
        if ((type == "QUIZ_SERIES") || (i == 8)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, QuizTestSeriesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "QR_CODE") || (i == 18)) {
            intent = Intent(context, QRScannerActivity::class.java)
        }
        if ((type == "PREVIOUS_YEAR_WITH_EXAMS") || (i == 20)) {
            intent = Intent(context, YoutubeClassActivity2::class.java)
        }
        if ((type == "MOCK_TEST_PDF") || (i == 22)) {
            intent = Intent(context, MockTestPDFActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "CATEGORIZED_BOOKS") || (i == 37)) {
            intent = Intent(context, StudyMaterialActivity::class.java)
            intent.putExtra("isBook", true)
            intent.putExtra("categorizedBook", true)
            intent.putExtra("onlyBook", false)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "OFFLINE_CENTRES") || (i == 44)) {
            intent = Intent(context, OfflineCenterActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "PAID_COURSES_FILTER_ONE") || (i == 36)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.getPaidCoursesFilterOneKey())
        }
        if ((type == "PAID_COURSES_FILTER_ONE") || (i == 36)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.getPaidCoursesFilterOneKey())
        }
        if ((type == "PAID_COURSES_FILTER_TWO") || (i == 41)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.getPaidCoursesFilterTwoKey())
        }
        if ((type == "PAID_COURSES_FILTER_THREE") || (i == 49)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.getPaidCoursesFilterThreeKey())
        }
        if ((type == "PAID_COURSES_FILTER_FOUR") || (i == 50)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.getPaidCoursesFilterFourKey())
        }
        // Folder filter blocks one to eight share this shape: a non-empty folder key opens a
        // folder-level screen with that key, otherwise the plain key opens FolderCoursesActivity.
        // Their numeric values are 53, 54, 56, 57, 59, 64, 65 and 66 in that order. Worked case:
        // tileOnClick(54) with folderCoursesFilterFolderTwoKey "7" stores "7" as NEW_COURSE_FILTER
        // and opens a folder-level screen.
        if ((type == "FOLDER_COURSES_FILTER_ONE") || (i == 53)) {
            val filter: String?
            if(!AppUtils.isEmpty(folderCoursesFilterFolderOneKey)){
                filter=folderCoursesFilterFolderOneKey
                intent = if(categorizedFolderUi){
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }

            }else{
                filter=folderCoursesFilterOneKey
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            // apply() updates the in-memory map now, so the screen started at the end of this
            // method sees the filter. A null plain key removes NEW_COURSE_FILTER instead of
            // storing it.
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            // A title that AppUtils.isEmpty reports as empty is replaced by "Courses" before
            // formatting.
            if(AppUtils.isEmpty(title)) {
                intent.putExtra("title", AppUtils.formatTitle("Courses"))
            } else {
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
        }

        if ((type == "FOLDER_COURSES_FILTER_TWO") || (i == 54)) {
            val filter: String?
            if(!AppUtils.isEmpty(folderCoursesFilterFolderTwoKey)){
                filter=folderCoursesFilterFolderTwoKey
                intent = if(categorizedFolderUi){
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }

            }else{
                filter=folderCoursesFilterTwoKey
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            if(AppUtils.isEmpty(title)) {
                intent.putExtra("title", AppUtils.formatTitle("Courses"))
            } else {
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
        }

        if ((type == "FOLDER_COURSES_FILTER_THREE") || (i == 56)) {
            val filter: String?
            if(!AppUtils.isEmpty(folderCoursesFilterFolderThreeKey)){
                filter=folderCoursesFilterFolderThreeKey
                intent = if(categorizedFolderUi){
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }

            }else{
                filter=folderCoursesFilterThreeKey
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            if(AppUtils.isEmpty(title)) {
                intent.putExtra("title", AppUtils.formatTitle("Courses"))
            } else {
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
        }

        if ((type == "FOLDER_COURSES_FILTER_FOUR") || (i == 57)) {
            val filter: String?
            if(!AppUtils.isEmpty(folderCoursesFilterFolderFourKey)){
                filter=folderCoursesFilterFolderFourKey
                intent = if(categorizedFolderUi){
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }

            }else{
                filter=folderCoursesFilterFourKey
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            if(AppUtils.isEmpty(title)) {
                intent.putExtra("title", AppUtils.formatTitle("Courses"))
            } else {
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
        }

        if ((type == "FOLDER_COURSES_FILTER_FIVE") || (i == 59)) {
            val filter: String?
            if(!AppUtils.isEmpty(folderCoursesFilterFolderFiveKey)){
                filter=folderCoursesFilterFolderFiveKey
                intent = if(categorizedFolderUi){
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }

            }else{
                filter=folderCoursesFilterFiveKey
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            if(AppUtils.isEmpty(title)) {
                intent.putExtra("title", AppUtils.formatTitle("Courses"))
            } else {
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
        }

        if ((type == "FOLDER_COURSES_FILTER_SIX") || (i == 64)) {
            val filter: String?
            if(!AppUtils.isEmpty(folderCoursesFilterFolderSixKey)){
                filter=folderCoursesFilterFolderSixKey
                intent = if(categorizedFolderUi){
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }

            }else{
                filter=folderCoursesFilterSixKey
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            if(AppUtils.isEmpty(title)) {
                intent.putExtra("title", AppUtils.formatTitle("Courses"))
            } else {
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
        }

        if ((type == "FOLDER_COURSES_FILTER_SEVEN") || (i == 65)) {
            val filter: String?
            if(!AppUtils.isEmpty(folderCoursesFilterFolderSevenKey)){
                filter=folderCoursesFilterFolderSevenKey
                intent = if(categorizedFolderUi){
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }

            }else{
                filter=folderCoursesFilterSevenKey
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            if(AppUtils.isEmpty(title)) {
                intent.putExtra("title", AppUtils.formatTitle("Courses"))
            } else {
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
        }

        if ((type == "FOLDER_COURSES_FILTER_EIGHT") || (i == 66)) {
            val filter: String?
            if(!AppUtils.isEmpty(folderCoursesFilterFolderEightKey)){
                filter=folderCoursesFilterFolderEightKey
                intent = if(categorizedFolderUi){
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }

            }else{
                filter=folderCoursesFilterEightKey
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            if(AppUtils.isEmpty(title)) {
                intent.putExtra("title", AppUtils.formatTitle("Courses"))
            } else {
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
        }


        // The value 52 has no type string and writes no filter, so FolderCoursesActivity opens
        // with whatever NEW_COURSE_FILTER holds. loadDataOnResume removes that key each time this
        // screen resumes.
        if ((i == 52)) {

                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))

        }

        if ((type == "CURRENT_AFFAIRS_QUIZ") || (i == 61)) {
            intent = Intent(context, CurrentAffairsQuizActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }

        if ((type == "FOLDER_FREE_COURSE") || (i == 62)) {
            intent = Intent(context, FolderFreeCourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }

        if ((type == "LINKED_COURSES") || (i == 63)) {
            intent = Intent(context, LinkedCourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }

        if ((type == "MARKET_NEWS") || (i == 67)) {
            // Market news reuses the in-app web view with a fixed url extra.
            intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("url","https://marketnews.example/")
        }

        if ((type == "STOCK_TRACKER") || (i == 68)) {
            intent = Intent(context, StockTrackerActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }


        if ((type == "MY_ZONE") || (i == 69)) {
            intent = Intent(context, ZoneActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }

        if ((type == "WEB_VIEW_LINK") || (i == 70)) {
            // With isTileUrlOpenedExternally, the tile's link goes to any app that handles
            // ACTION_VIEW for it; otherwise it loads in WebViewActivity. A link no app can open
            // ends in the catch below.
            if(AppConfig.isTileUrlOpenedExternally()){
                intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(if (AppUtils.isEmpty(link)) "" else link)
                )
            } else {
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("url", if (AppUtils.isEmpty(link)) "" else link)
            }

        }

        if ((type == "MY_ZONE") || (i == 69)) {
            intent = Intent(context, ZoneActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }

        // Type-only branch: the course filter comes from the tile's examId, so a numeric position
        // cannot reach it.
        if (type == "PAID_COURSES_FILTER") {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",t?.examId)
        }

        // Type-only branch: reaching it means type matched a non-empty string, which happens only
        // for a non-null tile, so t!! here cannot throw. A non-empty folderId opens the
        // folder-level screen with folderId as the filter. Otherwise the filter is examId, or ""
        // when examId is null or empty, and FolderCoursesActivity opens.
        if (type == "FOLDER_COURSES_FILTER") {
            val filter: String?
            if(!AppUtils.isEmpty(t!!.folderId)){
                filter=t?.folderId
                intent = if(categorizedFolderUi){
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }

            }else{
                filter= if (t.examId.isNullOrEmpty()) {
                    ""
                } else {
                    t.examId
                }
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            intent.putExtra("title", AppUtils.formatTitle(title))
        }

        if(type == "TEST_PASS" || i == 71) {
            // TEST_PASS_FLOW_ON stays true only until this screen resumes, since loadDataOnResume
            // sets it back to false; testPass() sets it the same way for the test pass card.
            sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply()
            intent = Intent(context, TestPassNewActivity::class.java)
            intent.putExtra("title",AppUtils.formatTitle(title))
        }

        if(type == "LIVE_TEST" || i == 73) {
            // Opens the live test screen with is_notification false and no title.
            intent = Intent(context, LiveTestTileActivity::class.java)
            intent.putExtra("is_notification",false)
        }
        // At most one activity starts per tap, using the intent left by the last matching block.
        context.startActivity(intent)
        } catch (ex: java.lang.Exception) {
            // Any exception from building or starting the intent is logged and dropped, so the tap
            // has no visible effect.
            ErrorLogger.logDebug()
        }
    }




    /**
     * Opens this app's store page through the market scheme. NO_HISTORY keeps the store screen out
     * of the back stack once the user leaves it. NEW_DOCUMENT with MULTIPLE_TASK opens it as its
     * own task each time.
     */
    private fun redirectToPlayStore() {
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // No store app installed: fall back to the web listing
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
            // This web fallback is not wrapped, so a device with no app for https links throws
            // from here to the caller; the playStoreIcon listener catches that.
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Repeatedly removes index 10 while more than ten tiles remain; each removal shifts the tail
     * left. Worked case: 67 tiles become 10 after 57 removals, and a list of ten or fewer is left
     * untouched.
     */
    private fun removeRemainingItems() {
        // Keep only the first ten tiles
        while (tileItems.size > 10) tileItems.removeAt(10)
    }

    private fun setGradleTiles() {
        // addAllTiles yields 67 entries, and the ten assignments below cover indices 0 to 9 once
        // each. The result is exactly these ten tiles whatever addAllTiles put there: Courses,
        // Live Test, Store, E-Books, Daily Quiz, Free Courses, Syllabus, Current Affairs, Previous
        // Year, Job Alerts.
        addAllTiles()
        tileItems[5] = GridModel("Free Courses", R.drawable.ic_tile_free_courses, R.drawable.bg_tile_free_courses, 0, 2)
        tileItems[1] = GridModel("Live Test", R.drawable.ic_tile_live_test, R.drawable.bg_tile_free_courses, 0, 4)
        tileItems[4] = GridModel("Daily Quiz", R.drawable.ic_tile_daily_quiz, R.drawable.bg_tile_free_courses, 0, 7)
        tileItems[3] = GridModel("E-Books", R.drawable.ic_tile_e_books_2, R.drawable.bg_tile_free_courses, 0, 5)
        tileItems[7] = GridModel("Current Affairs", R.drawable.ic_tile_current_affairs, R.drawable.bg_tile_free_courses, 0, 6)
        tileItems[9] = GridModel("Job Alerts", R.drawable.ic_tile_job_alerts, R.drawable.bg_tile_free_courses, 0, 13)
        tileItems[8] = GridModel("Previous Year", R.drawable.ic_tile_previous_year, R.drawable.bg_tile_free_courses, 0, 11)
        tileItems[2] = GridModel("Store", R.drawable.ic_tile_books, R.drawable.bg_tile_free_courses, 0, 19)
        tileItems[6] = GridModel("Syllabus", R.drawable.ic_tile_syllabus, R.drawable.bg_tile_free_courses, 0, 21)
        tileItems[0] = GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_free_courses, 0, 52)
        // Trimming follows the overwrites, so only the ten chosen tiles remain before
        // initTilesAdapter saves and shows them.
        removeRemainingItems()
        initTilesAdapter()
    }

    private fun setName() {
        // Uses the stored login name when present. The name is parsed with Html.fromHtml, and
        // formatting the resulting Spanned with %s turns it into plain text, so markup is removed
        // and no styling is kept.
        if(!AppUtils.isStringEmpty(loginManager.getName())){
            val username = AppUtils.formatName(loginManager.getName())
            val greeting = resources.getString(R.string.greeting_prefix)
            binding.versionText.text =  String.format(AppUtils.getString(R.string.greeting_format), greeting, Html.fromHtml(username))
        } else{
            binding.versionText.text = resources.getString(R.string.greeting_fallback)
        }
    }

    /**
     * Draws the remote tile config, with tileSpan as the column count; GridLayoutManager throws
     * IllegalArgumentException for a count below 1. The tiles are saved as JSON under HOME_TILES.
     * They then go to a HomeTilesAdapter2 built with the config's theme and this fragment as its
     * listener.
     */
    private fun setTiles(model: TilesModel) {
        binding.historyList.layoutManager = GridLayoutManager(context, model.tileSpan.toInt())
        binding.historyList.addItemDecoration(GridSpacingItemDecoration(model.tileSpan.toInt(), DeviceUtils.getSpacing(context, 0)))
        binding.historyList.setHasFixedSize(true)
        sharedPreferences!!.edit().putString("HOME_TILES", Gson().toJson(model.tiles)).apply()
        val homeTilesAdapter2 = HomeTilesAdapter2(model.theme.toInt(), this)
        binding.historyList.adapter = homeTilesAdapter2

        homeTilesAdapter2.differ.submitList(AppUtils.toTileList(model.tiles))

    }

    private fun setUnPurchasedCoursesSlider(){
        // Marketing notifications come from a separate preferences file, stored as a JSON list. A
        // missing value parses to null and hides the slider.
        val mPrefs = context!!.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE)
        val listType = object : TypeToken<ArrayList<MarketingNotification?>?>() {}.type
        val notifications: List<MarketingNotification>? = Gson().fromJson(mPrefs.getString("MARKETING_NOTIFICATIONS", null), listType)

        if(!AppUtils.isListEmpty(notifications)){
            // Keeps course or folder course notifications whose expiryOn is set and later than the
            // current time in milliseconds, and whose price is not "-10". Worked case: expiryOn
            // "5000" is kept when the clock reads 4000 and dropped at 6000. An expiryOn that is
            // not a number throws NumberFormatException out of this method.
            val unpurchasedCoursesNotification = notifications!!.filter { unpurchasedCourseNotification ->
                    (unpurchasedCourseNotification.type == PurchaseType.Course || unpurchasedCourseNotification.type == PurchaseType.FolderCourse) &&  unpurchasedCourseNotification.expiryOn != null && System.currentTimeMillis() < unpurchasedCourseNotification.expiryOn!!.toLong() && unpurchasedCourseNotification.price != "-10"
                }

            if(!AppUtils.isListEmpty(unpurchasedCoursesNotification)){
                (binding.menuBinding.sliderLayout as LinearLayout).visibility = View.VISIBLE
                // Cards are ordered by id, highest first, and the indicator shows one dot per kept
                // notification.
                val cardSliderAdapter2 = CardSliderAdapter2(
                    this,
                    unpurchasedCoursesNotification.sortedByDescending { marketingNotification ->
                        marketingNotification.id
                    }
                )
                (binding.menuBinding.sliderPager as CardSliderViewPager).adapter = cardSliderAdapter2
                (binding.menuBinding.sliderIndicator as CardSliderIndicator).setIndicatorsToShow(unpurchasedCoursesNotification.size)
            } else{
                (binding.menuBinding.sliderLayout as LinearLayout).visibility = View.GONE
            }
        } else{
            (binding.menuBinding.sliderLayout as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Points at the first child of chipList, the featured normal course list. It records
     * GUIDE_SHOWN so that scrollChangeAction stops calling it.
     */
    private fun showGuide() {
        GuideView.Builder(requireContext())
            .setTargetView(binding.chipList.getChildAt(0))
            .setTitle(null)
            .setContentText("Scroll left to view more courses")
            .setGravity(Gravity.auto)
            .setDismissType(DismissType.outside)
            .setPointerType(PointerType.circle)
            .build()
            .show()
        sharedPreferences.edit().putBoolean("GUIDE_SHOWN", true).apply()
    }

    private fun showNoDataToast(view: String) {
        // Worked case: showNoDataToast("Counselling") shows "No counselling"; lowercasing uses the
        // default locale.
        Toast.makeText(activity, "No ${view.lowercase(Locale.getDefault())}", Toast.LENGTH_SHORT).show()

    }
    /**
     * Used when the server supplied social links: shows them in a six-column grid and hides the
     * fixed icon row.
     */
    private fun socialContacts() {
        binding.socialBinding.socialLinksList.visibility = View.VISIBLE
        binding.socialBinding.iconsLayout.visibility = View.GONE
        binding.socialBinding.socialHeader.visibility = View.VISIBLE
        val socialLinksAdapter = SocialLinksAdapter(true)
        binding.socialBinding.socialLinksList.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.socialBinding.socialLinksList.adapter = socialLinksAdapter
        socialLinksAdapter.differ.submitList(socialLinks)
    }

    /**
     * Fallback when no social links were loaded. The list, header and every icon are set to GONE
     * first, so the listeners attached below take effect only for an icon that is made visible
     * elsewhere.
     */
    private fun socialContactsFromGradle() {
        binding.socialBinding.socialLinksList.visibility = View.GONE
        binding.socialBinding.socialHeader.visibility = View.GONE
        binding.socialBinding.facebookIcon.visibility = View.GONE
        binding.socialBinding.linkedinIcon.visibility = View.GONE
        binding.socialBinding.youtubeIcon.visibility = View.GONE
        binding.socialBinding.twitterIcon.visibility = View.GONE
        binding.socialBinding.instagramIcon.visibility = View.GONE
        binding.socialBinding.whatsappIcon.visibility = View.GONE
        binding.socialBinding.chatIcon.visibility = View.GONE
        binding.socialBinding.playStoreIcon.visibility = View.GONE
        binding.socialBinding.documentIcon.visibility = View.GONE
        binding.socialBinding.telegramIcon.visibility = View.GONE

        binding.socialBinding.facebookIcon.setOnClickListener { socialContactsFacebookClick(this, it) }
        // The LinkedIn, Twitter, YouTube, Instagram and Telegram handlers catch only
        // ActivityNotFoundException and show a toast. The WhatsApp, Play Store, document and chat
        // handlers catch any Exception.
        binding.socialBinding.linkedinIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://linkedin.example/in/sample-profile")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to open linkedin profile", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.twitterIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.example/sample_profile")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to twitter profile", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.youtubeIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://youtube.example/sample-channel")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to open youtube profile", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.instagramIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://instagram.example/sample_profile")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to open instagram profile", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.whatsappIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://whatsapp.example/channel/sample")
                    )
                )


            } catch (e: Exception){
                Toast.makeText(context, "Unable to open whatsapp channel", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.playStoreIcon.setOnClickListener {
            try {
                // redirectToPlayStore handles a missing store app itself; this catch also covers a
                // failure of its web fallback.
                redirectToPlayStore()
            } catch (e : Exception){
                Toast.makeText(context, "Error in opening", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.documentIcon.setOnClickListener {
            try {
                requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://drive.example/file/sample/view")
                    )
                )
            } catch (e : Exception){
                Toast.makeText(context, "Error in opening", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.telegramIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://telegram.example/sample-channel")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to open telegram group", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.chatIcon.setOnClickListener {
            try {
                requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/share/sample")))
            }
            catch (e :Exception){
                Toast.makeText(context, "Error in opening", Toast.LENGTH_LONG).show()
            }
        }
    }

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
        // Shows the same dashboardViewModel.socialLinks list that loadData uses to choose between
        // socialContacts and the fallback.
        AppUtils.showSocialLinks(getActivity(), dashboardViewModel.socialLinks)
    }

    private fun testPass() {
        // Same flag and screen as the TEST_PASS tile in redirectTileOnClick, with a fixed "Test
        // Pass" title.
        binding.testPassLayout.setOnClickListener {
            Logger.log()
            sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply()
            val intent = Intent(context, TestPassNewActivity::class.java)
            intent.putExtra("title", "Test Pass".replace(Regex("\\s+"), " "))
            startActivity(intent)
        }
    }

    // Waits for the configuration model, retrying every second until it is loaded.
    fun checkModel(view: View) {
        val configurationModel = dashboardViewModel.getConfigurationModel()
        // Each retry shows the loader again and posts another call with the same view.
        // onDestroyView clears pending retries, so none runs after the view is gone.
        if (configurationModel == null) {
            loader?.show()
            handler.postDelayed({ checkModel(view) }, 1000L)
            return
        }

        // Refreshes the config-derived fields now that the configuration exists, replacing the
        // values read at construction; loadData and the later callbacks read these fields.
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
        // Set to true here regardless of configuration.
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
        loader?.stop()

        // loadData runs only after every field above is refreshed, because initFolderCourses and
        // initTiles read newUiInFolderCourses and testPassTileAfterPurchase.
        loadData(configurationModel, view)
    }

    /**
     * A single stored Runnable lets removeCallbacks find the pending retry; a new lambda on each
     * call would not match the one already queued.
     */
    private val checkModelOnResumeRunnable = Runnable { checkModelOnResume() }

    fun checkModelOnResume() {
        // Cancelling first keeps at most one resume retry queued, even when onResume fires several
        // times before the configuration arrives.
        handler.removeCallbacks(checkModelOnResumeRunnable)
        if (dashboardViewModel.getConfigurationModel() == null) {
            handler.postDelayed(checkModelOnResumeRunnable, 1000L)
            return
        }
        loadDataOnResume()
    }

    override fun insertDemoLead(someValue: String?) {
        // Converts the incoming value with toInt(): a null value throws NullPointerException at
        // !!, and a non-numeric one throws NumberFormatException.
        insertLead("View Demo", 3, someValue!!.toInt())
    }

    fun insertLead(message: String) {
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    /**
     * After the base handling, the verified course is saved as JSON under SELECTED_FOLDER_COURSE
     * before the tab contents open. viewCourse, by contrast, passes the course through
     * folderCourseViewModel.selectedCourse.
     */
    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)
        sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)).apply()
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }

    override fun folderOnClick(folder: CourseModel) {
        // folder.id becomes the filter for the folder-level screen; a null id removes the key.
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", folder.id).apply()
        startActivity(
            if (categorizedFolderUi) Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
            else Intent(context, FolderLevelCoursesActivity::class.java)
        )
    }

    fun handleLayouts(visible: Boolean) {
        // The flag is inverted: true hides searchLayout and false shows it. The quiz callbacks
        // pass true only when the reply is empty and the adapter holds no rows.
        val visibility = if (visible) View.GONE else View.VISIBLE
        binding.searchLayout.visibility = visibility
    }

    /**
     * Requires the host activity to be a MainActivity; any other host makes the cast throw
     * ClassCastException.
     */
    override fun hideDialog() {
        (activity as MainActivity).dismissPleaseWaitDialog()
    }

    /**
     * Removes one notification by id through IncludedLayoutBinding, then rebuilds the slider from
     * the stored notifications.
     */
    override fun deleteItem(marketingNotification: MarketingNotification) {
        val context: Context = this.context
        IncludedLayoutBinding(context).removeMarketingNotification(marketingNotification.id)
        setUnPurchasedCoursesSlider()
    }





    /**
     * Builds the home once the configuration is ready, in this order: social links, slider sizing
     * and fetch, running text, categories, folder courses, tiles, slider content and testimonials.
     * Then come the helpline, info box, powered-by rail, the two main tiles, the testimonial
     * section, cart click targets and, when enabled, the live-class embeds. The flags checkModel
     * just refreshed decide which sections show.
     */
    fun loadData(model: ConfigurationModel, view: View) {
        try {
            // The running text view is looked up by id in the passed view. Any failure leaves
            // scrollingText null, and the code below handles that with safe calls.
            scrollingText = view.findViewById<TextView?>(R.id.scrolling_text)
        } catch (e: Exception) {

        }
        if (showSocialsInHome) {
            socialLinks = dashboardViewModel.socialLinks
            // Server social links take priority; an empty or null list falls back to the fixed
            // icon row.
            if (!AppUtils.isListEmpty(socialLinks)) {
                socialContacts()
            } else {
                socialContactsFromGradle()
            }
        } else {
            binding.socialBinding.layout.visibility = View.GONE
        }
        if (!hideSlider) {
            if (AppUtils.isTablet(context)) {
                // On tablets the slider height is 30% of AppUtils.getScreenHeight(), so a
                // 2000-pixel screen gives 600; phones use the _150sdp dimension. setMargins takes
                // pixels, so the 10 and 30 side margins vary in physical size across screens.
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
            // Requests slider data; setSlider further down draws whatever slider data the view
            // model already holds at that point.
            dashboardViewModel.fetchSliderData(this, false)
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
        // Configured running text comes first. Otherwise text already in the view is kept and
        // shown, and if there is none the view is hidden. requestFocus gives the view focus, which
        // a marquee TextView needs before it scrolls.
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
        binding.topLayout.visibility = View.GONE
        // topLayout is hidden here, but a click on it asks again for the enabled folder filter
        // rows.
        binding.topLayout.setOnClickListener { setFolderFilters() }
        initFolderCourses()
        binding.overlayFrame.visibility = View.GONE
        // initTiles may call setGradleTiles or setTiles and may fetch the test pass subscription.
        initTiles()
        setSlider()
        if (showTestimonials) {
            // Cached testimonials are drawn at once when present, and a fresh request follows.
            if (!AppUtils.isListEmpty(dashboardViewModel.cachedTestimonials)) {
                setTestimonials(dashboardViewModel.cachedTestimonials)
            }
            dashboardViewModel.getTestimonials(this)
        } else {
            binding.bannerLayout.container.visibility = View.GONE
        }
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
        TextBinder.bindText(binding.filterCard, AppConfig.getMainTileTitleInHome())


        if (secondaryMainTileInHome) {
            binding.secondaryTile.visibility = View.VISIBLE
        } else {
            binding.secondaryTile.visibility = View.GONE
        }
        TextBinder.bindText(binding.secondaryTile, AppConfig.getSecondaryMainTileTitleInHome())

        binding.sectionLayout.container.visibility =
            if (testimonialDisplay) View.VISIBLE else View.GONE
        // The new UI shows the row layout and hides the classic one. With testimonialDisplay off,
        // neither inner layout changes, since the container is already hidden.
        if (testimonialDisplay && showNewTestimonialUi) {
            binding.sectionLayout.classicLayout.visibility = View.GONE
            binding.sectionLayout.content.rowLayout.visibility = View.VISIBLE
        } else if (testimonialDisplay) {
            binding.sectionLayout.classicLayout.visibility = View.VISIBLE
            binding.sectionLayout.content.rowLayout.visibility = View.GONE
        }

        // Four views open the cart screen; refreshCart is separate and runs on resume.
        binding.cartCount.setOnClickListener { openCart() }
        binding.cartTotal.setOnClickListener { openCart() }
        binding.secondaryTile.setOnClickListener { openCart() }
        binding.filterCard.setOnClickListener { openCart() }
        binding.sectionLayout.container.setOnClickListener {
            // activity here is the field, so the check is on the host captured in onViewCreated.
            if (activity is DashboardActivity) (requireActivity() as DashboardActivity).openCategoryFragment()
        }
        binding.sectionLayout.viewAllButton.setOnClickListener {
            if (activity is DashboardActivity) (requireActivity() as DashboardActivity).openCategoryFragment()
        }
        if (showEmbedInHome) {
            try {
                // A missing id makes !! throw, which the catch logs. The embed fields then stay
                // unset, and setLiveVideos catches the resulting error.
                embedsLayout = view.findViewById<LinearLayout>(R.id.embed_box)!!
                embedsRecycler = view.findViewById<RecyclerView>(R.id.embed_recycler)!!
                seeMoreEmbeds = view.findViewById<TextView>(R.id.see_more_embed)!!
                liveClassesViewModel?.fetchNavigationLiveClasses(this, 0)
                seeMoreEmbeds.setOnClickListener { initForEmbeds(AppUtils.FROM_DASHBOARD) }
            } catch (e: Exception) {
                ErrorLogger.logError()
                ErrorLogger.logError()
            }
        }
    }

    /** Asks again for the folder filter rows the configuration puts in the home. */
    private fun setFolderFilters() {
        // Each enabled row is requested from page 0 with this fragment as the callback.
        if (folderFilterOneInHome) folderCourseViewModel.getFolderFilterOneCourses(this, 0)
        if (folderFilterTwoInHome) folderCourseViewModel.getFolderFilterTwoCourses(this, 0)
        if (folderFilterThreeInHome) folderCourseViewModel.getFolderFilterThreeCourses(this, 0)
    }

    /** Opens the live classes (the home's embeds) in full. */
    private fun initForEmbeds(from: String) {
        val intent = Intent(activity, NavigationLiveClassActivity::class.java)
        intent.putExtra("title", activity.getString(R.string.online_classes))
        // The from extra carries the caller marker, which the see-more link sets to
        // AppUtils.FROM_DASHBOARD.
        intent.putExtra("from", from)
        startActivity(intent)
    }

    // The first commit holds no cart (its cart screen, CategoryActivityNew, shows its title only):
    // there is no count to refresh.
    private fun refreshCart() {
    }

    private fun openCart() {
        val intent = Intent(activity, CategoryActivityNew::class.java)
        // The cart opens as CategoryActivityNew with folder id "0" and the name "SHOPPING CART".
        intent.putExtra(AppUtils.FOLDER_ID, "0")
        intent.putExtra(AppUtils.FOLDER_NAME, "SHOPPING CART")
        startActivity(intent)
    }

    fun loadDataOnResume() {
        // Each resume clears NEW_COURSE_FILTER and SELECTED_STUDYPASS and resets
        // TEST_PASS_FLOW_ON, so values set before opening a screen last only until the user comes
        // back here.
        ActivityUtils.removeKey(sharedPreferences, "NEW_COURSE_FILTER")
        ActivityUtils.removeKey(sharedPreferences, "SELECTED_STUDYPASS")
        sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", false).apply()
        setName()
        // Posted on a new Handler rather than the handler field, so onDestroyView's
        // removeCallbacksAndMessages does not cancel it; it runs 500 ms later.
        Handler(Looper.getMainLooper()).postDelayed({ this.refreshCart() }, 500)
        binding.headerLayout.visibility = View.GONE
        // Enabled rows are requested from page 0 and shown or hidden by their callbacks; disabled
        // rows are hidden straight away.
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
        // The unpurchased course panel follows showUnPurchasedCourses, and its cards are rebuilt
        // from storage on every resume.
        binding.menuBinding.panel.visibility = if (!showUnPurchasedCourses) View.GONE else View.VISIBLE
        if (showUnPurchasedCourses) {
            setUnPurchasedCoursesSlider()
        }
    }

    override fun moveToTestTitleFragment(testSeriesIsPaid: String?) {
        // Derives the paid flag when none is passed. An unpaid series (isPaid "0") with offerPrice
        // above 0 gives "0", a zero offer gives "1", and any other isPaid gives "1". Worked case:
        // isPaid "0" with offerPrice "199" gives "0", and with offerPrice "0" gives "1".
        // offerPrice.toInt() throws NumberFormatException for a value such as "199.50".
        this.testSeriesIsPaid =
            if (testSeriesIsPaid == null) if (testSeriesViewModel.selectedTestSeries.isPaid == "0") {
                if (testSeriesViewModel.selectedTestSeries.offerPrice.toInt() > 0) "0" else "1"
            } else "1" else testSeriesIsPaid
        D_2(
            requireContext(), 23
        ).z(
            this.testSeriesIsPaid, PurchaseSource.TestSeries, testSeriesViewModel.selectedTestSeries.id
        )
        dismissPleaseWaitDialog()
        // Requests the subjects; setTestSeriesSubject reads testSeriesIsPaid, which is already set
        // above.
        testSeriesViewModel.fetchTestSeriesSubject(this, testSeriesViewModel.selectedTestSeries.id)
        // A demo lead is posted only when the resulting flag is "0".
        if (this.testSeriesIsPaid == "0") {
            dashboardViewModel.postDemoLeads(
                testSeriesViewModel.selectedTestSeries.id, "3", "2"
            )
        }
    }

    override fun onResume() {
        // Each resume waits for the configuration before loadDataOnResume. On the first resume
        // this runs alongside the checkModel chain started in onViewCreated.
        super.onResume()
        checkModelOnResume()
    }

    override fun onDestroyView() {
        // Clears all pending retries before the view goes, so no queued checkModel call touches a
        // destroyed binding.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DashboardBinding2.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Fields, view models and adapters are set up before checkModel, because loadData may run
        // synchronously inside it when the configuration is already present.
        activity = requireActivity()
        // ViewModelProvider(this) scopes each view model to this fragment, so they survive
        // configuration changes and are cleared when the fragment is destroyed.
        counsellingViewModel = ViewModelProvider(this)[CounsellingViewModel::class.java]
        feedViewModel = ViewModelProvider(this)[FeedViewModel::class.java]
        folderCourseViewModel = ViewModelProvider(this)[FolderCourseViewModel::class.java]
        courseViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
        settingViewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        testPassViewModel = ViewModelProvider(this)[TestPassViewModel::class.java]
        liveClassesViewModel = ViewModelProvider(this)[NavigationLiveClassViewModel::class.java]
        testSeriesViewModel = ViewModelProvider(this)[TestSeriesViewModel::class.java]
        quizviewModel = ViewModelProvider(this)[QuizMainViewModel::class.java]
        // Requires the host to be a CustomAppCompatActivity; otherwise the cast throws
        // ClassCastException.
        playBillingHelper = PlayBillingManager((requireActivity() as CustomAppCompatActivity), this)
        llTestSeries = binding.filterLayout
        tvSeeAllTestSeries = binding.errorText
        rvTestSeries = binding.cartList

        // Requests test series from page 0 with an empty third argument; the list arrives in
        // setTestSeries.
        testSeriesViewModel.fetchAllTestSeries(this, 0, "")
        quizviewModel.getLatestQuiz(0, this)

        // Adapter for the quiz list on railList; setLatestQuiz and setQuizTitles append rows to
        // it.
        quizListAdapter = QuizListAdapter(this, this, this, this, "0", true)
        // The second argument of ClickHandler selects the action that the click runs
        binding.emptyText.setOnClickListener(ClickHandler(this, 2))


        binding.railList.layoutManager = LinearLayoutManager(activity)
        binding.railList.adapter = quizListAdapter

        // Created before checkModel so that the loader shown during the configuration wait exists.
        loader = ProgressLoader(activity)

        // Starts the configuration wait; loadData runs either here or in a later retry.
        checkModel(view)

        binding.promoCard.setOnClickListener(ClickHandler(this, 4))
        binding.summaryCard.setOnClickListener(ClickHandler(this, 5))
        binding.bannerImage.setOnClickListener(ClickHandler(this, 6))
        binding.alertCard.setOnClickListener(ClickHandler(this, 7))
        binding.offerCard.setOnClickListener(ClickHandler(this, 8))
        binding.walletCard.setOnClickListener(ClickHandler(this, 9))
        binding.railLayout.setOnClickListener(ClickHandler(this, 10))
        testPass()
        binding.noticeCard.setOnClickListener(ClickHandler(this, 11))
        binding.statsCard.setOnClickListener(ClickHandler(this, 12))
        binding.cartCard.setOnClickListener(ClickHandler(this, 3))

    }

    override fun paymentOptions(model: CourseModel) {
        // The explore or detail screen follows newUiInFolderCourses, the same rule as viewDetails.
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

    override fun playBillingMessage(message: String) {
        // context?.let drops the message when the fragment is detached instead of throwing.
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun playBillingPaymentStatus(success: Boolean, message: String) {
        context?.let {
            Toast.makeText(it, message, Toast.LENGTH_SHORT).show()
        }
    }

    override fun quizTitleOnClick(model: QuizTitleModel?) {
        // The clicked quiz is not passed on; the daily quiz screen opens as it does from the quiz
        // tile.
        startActivity(Intent(requireActivity(),DailyQuizActivity::class.java))
    }

    fun rateApp() {
        // Uses the activity field, so it needs onViewCreated to have run. The review request
        // completes asynchronously and reports to the two listener objects below.
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener(ReviewCompleteListener(7, manager, this))
            .addOnFailureListener(FailureListener(this, 1))
    }

    override fun setCounsellingData(list: List<CounsellingDataModel>) {
        // Only a non-empty list opens the counselling screen; an empty or null list shows "No
        // counselling".
        if (AppUtils.isListEmpty(list)) {
            showNoDataToast("Counselling")
        } else {
            startActivity(Intent(getContext(), CounsellingActivity::class.java))
        }
    }

    override fun setCurrentQuizModel(quizTitleModel: QuizTitleModel) {
        // Saved as JSON under CURRENT_QUIZ_MODEL.
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", Gson().toJson(quizTitleModel)).apply()
    }

    override fun setFeaturedFolderCourses(courses: List<CourseModel>?) {
        // Fills whichever adapter initFolderCourses attached, chosen by the same
        // newUiInFolderCourses flag.
        if (!AppUtils.isListEmpty(courses)) {
            binding.tabsLayout.visibility = View.VISIBLE
            if (newUiInFolderCourses) {
                folderNewCourseAdapter.updateCourses(courses!!)
            } else {
                folderCourseAdapter.updateCourses(courses!!)
            }
        } else {
            binding.tabsLayout.visibility = View.GONE
        }
    }

    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        // The reply can arrive after the fragment is detached; isAdded guards the requireActivity
        // and requireContext calls below, which would throw.
        if (!isAdded) return
        if (!AppUtils.isListEmpty(featuredCourses)) {
            binding.chipLayout.visibility = View.VISIBLE
            // A new adapter and a vertical layout manager are built on every reply.
            courseAdapter = CourseAdapter(requireActivity(), this, featuredCourses, this, this)
            binding.chipList.layoutManager = LinearLayoutManager(requireContext())
            binding.chipList.adapter = courseAdapter
        } else {
            binding.chipLayout.visibility = View.GONE
        }
    }

    override fun setFolderFilterOneCourses(
        courses: List<CourseModel>?, filterType: Int, showChannelFilter: Boolean,
    ) {
        // showChannelFilter picks a ChannelPickerAdapter; otherwise a FolderCourseAdapter is used,
        // with its buy button following AppConfig.isBuyShownInFolderFilterCourses(). Either way
        // the list runs horizontally when horizontalFolderFilterOneUi is set, and an empty or null
        // list hides gridLayout.
        if (showChannelFilter) {
            if (!AppUtils.isListEmpty(courses)) {
                binding.gridLayout.visibility = View.VISIBLE
                val channelAdapter = ChannelPickerAdapter(this)
                if (horizontalFolderFilterOneUi) {
                    binding.gridList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                } else {
                    binding.gridList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
                }
                binding.gridList.adapter = channelAdapter
                channelAdapter.courseList = courses!!.toMutableList()
                channelAdapter.notifyDataSetChanged()
            } else {
                binding.gridLayout.visibility = View.GONE
            }
        } else {
            if (!AppUtils.isListEmpty(courses)) {
                binding.gridLayout.visibility = View.VISIBLE
                val folderCourseAdapter = FolderCourseAdapter(this, AppConfig.isBuyShownInFolderFilterCourses(), true, this)
                if (horizontalFolderFilterOneUi) {
                    binding.gridList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                } else {
                    binding.gridList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
                }
                binding.gridList.adapter = folderCourseAdapter
                folderCourseAdapter.setCourses(courses!!)
            } else {
                binding.gridLayout.visibility = View.GONE
            }
        }
    }



    override fun setFolderFilterThreeCourses(courses: List<CourseModel?>?, which: Int, isClick: Boolean) {
        // isClick picks a HorizontalCourseAdapter; otherwise a FolderCourseAdapter with buy hidden
        // is used. Both scroll horizontally, and an empty or null list hides the row.
        // setFolderFilterTwoCourses below does the same for row two.
        if (isClick) {
            if (!AppUtils.isNullOrEmpty(courses)) {
                binding.folderFilterThreeLayout.isVisible = true
                val adapter = HorizontalCourseAdapter(this)
                binding.folderFilterThreeRecycler.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                binding.folderFilterThreeRecycler.adapter = adapter
                adapter.courseList = courses!!.toMutableList()
                adapter.notifyDataSetChanged()
            } else {
                binding.folderFilterThreeLayout.isVisible = false
            }
        } else {
            if (!AppUtils.isNullOrEmpty(courses)) {
                binding.folderFilterThreeLayout.isVisible = true
                val adapter = FolderCourseAdapter(this, false, true, this)
                binding.folderFilterThreeRecycler.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                binding.folderFilterThreeRecycler.adapter = adapter
                adapter.setCourseList(courses!!)
            } else {
                binding.folderFilterThreeLayout.isVisible = false
            }
        }
    }

    override fun setFolderFilterTwoCourses(courses: List<CourseModel?>?, which: Int, isClick: Boolean) {
        if (isClick) {
            if (!AppUtils.isNullOrEmpty(courses)) {
                binding.folderFilterTwoLayout.isVisible = true
                val adapter = HorizontalCourseAdapter(this)
                binding.folderFilterTwoRecycler.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                binding.folderFilterTwoRecycler.adapter = adapter
                adapter.courseList = courses!!.toMutableList()
                adapter.notifyDataSetChanged()
            } else binding.folderFilterTwoLayout.isVisible = false
        } else {
            if (!AppUtils.isNullOrEmpty(courses)) {
                binding.folderFilterTwoLayout.isVisible = true
                val adapter = FolderCourseAdapter(this, false, true, this)
                binding.folderFilterTwoRecycler.layoutManager = LinearLayoutManager(
                    context, LinearLayoutManager.HORIZONTAL, false
                )
                binding.folderFilterTwoRecycler.adapter = adapter
                adapter.setCourseList(courses!!)
            } else binding.folderFilterTwoLayout.isVisible = false
        }
    }

    override fun setLatestQuiz(quizTitles: List<QuizTitleModel?>?) {
        // handleLayouts gets true only when this reply is empty and the adapter has no rows, which
        // hides searchLayout. Worked case: an empty reply after 3 quizzes were loaded passes false
        // and leaves it visible.
        handleLayouts(AppUtils.isNullOrEmpty(quizTitles) && quizListAdapter.items.size == 0)
        if (isLoading) {
            quizListAdapter.removeLoadingItem()
            isLoading = false
        }
        // Rows are appended rather than replaced, so repeated replies accumulate in the adapter.
        if (quizTitles != null) quizListAdapter.addQuizTitles(quizTitles)
    }

    override fun setLiveVideos(videos: List<NavigationLiveClassDataModel>?) {
        try {
            // Shows the embed row only when the view model reports a live class. A null videos
            // list throws at videos!!, and the catch below swallows it, as it does the lateinit
            // error from unset embed views.
            if (liveClassesViewModel!!.isLiveClassPresent()) {
                embedsLayout.isVisible = true
                liveClassAdapter = LiveClassAdapter2(getActivity(), videos)
                startIndex += videos!!.size
                val recycler = embedsRecycler
                recycler.layoutManager = LinearLayoutManager(
                    activity, LinearLayoutManager.HORIZONTAL, false
                )
                embedsRecycler.adapter = liveClassAdapter
                liveClassAdapter.notifyDataSetChanged()
            } else embedsLayout.isVisible = false
        } catch (e: Exception) {
            e.message
            nb.a_2.b()
            e.printStackTrace()
        }
    }

    fun setLoader(loader: ProgressLoader?) {
        this.loader = loader
    }

    override fun setMyTest() {
        testSeriesViewModel.setMyTestSeries(true)
    }

    override fun setQuizTitles(quizTitles: List<QuizTitleModel?>?) {
        handleLayouts(AppUtils.isNullOrEmpty(quizTitles) && quizListAdapter.items.size == 0)
        if (isLoading) {
            quizListAdapter.removeLoadingItem()
            isLoading = false
        }
        if (quizTitles != null) quizListAdapter.addQuizTitles(quizTitles)
    }

    override fun setSelectedCourse(course: CourseModel?) {
        courseViewModel.setSelectedCourse(course)
    }

    override fun setSelectedTestSeries(testSeries: QuizTestSeriesDataModel?) {
    }

    override fun setSlider() {
        // Picks the image or card slider by cardTypeSlider before looking at the data, so with no
        // slider data the chosen slider stays visible but empty.
        val sliderModels = dashboardViewModel.getSliderData()
        binding.imageSlider.isVisible = !cardTypeSlider
        (binding.cardSlider.sliderLayout as RelativeLayout).isVisible = cardTypeSlider

        if (!AppUtils.isNullOrEmpty(sliderModels)) {
            if (cardTypeSlider) {
                // On tablets the card slider is 30% of the screen height tall, like the slider
                // container in loadData.
                if (AppUtils.isTablet(context)) {
                    (binding.cardSlider.sliderLayout as RelativeLayout).layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        (AppUtils.getScreenHeight() * 0.3).toInt()
                    )
                }
                (binding.cardSlider.sliderPager as CardSliderViewPager).adapter = CardSliderAdapter(sliderModels!!)
            } else {
                binding.imageSlider.setSliderAdapter(SliderImageAdapter(activity, sliderModels, false))
                binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                // Scroll time comes from the configured delay, in seconds.
                binding.imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                binding.imageSlider.setIndicatorSelectedColor(Color.WHITE)
                binding.imageSlider.setIndicatorUnselectedColor(Color.GRAY)
                // scrollTimeInSec takes the configured sliderDelay, which checkModel refreshes.
                binding.imageSlider.scrollTimeInSec = sliderDelay
                binding.imageSlider.startAutoCycle()
            }
        }
    }

    override fun setTestPassSubscriptions(model: TestPassSubscriptionDataModel?) {
        // A null model leaves everything unchanged.
        if (model != null) {
            sharedPreferences.edit {
                putString("TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(model))
            }

            // is_paid 1 records the subscription and redraws from a fresh parse of TILES_CONFIG.
            // tilesModel may already have lost its TEST_PASS tiles in initTiles, while the fresh
            // parse still has them.
            if (model.is_paid == 1) {
                sharedPreferences.edit {
                    putBoolean("TESTPASS_SUBSCRIPTION", true)
                }

                // Tiles are rebuilt from the cached TILES_CONFIG. If no config has been cached,
                // the built-in tiles stay.
                val config = Gson().fromJson(
                    tilesSharedPreferences.getString("TILES_CONFIG", null),
                    TilesModel::class.java
                )
                if (config != null) setTiles(config)
            } else {
                // Unpaid: strips TEST_PASS tiles from the parsed model in place and redraws it.
                // With no tilesModel, nothing is redrawn and the built-in tiles stay.
                val model = tilesModel
                if (model != null) {
                    val tiles = model.getTiles() as MutableList<Tile>
                    tiles.removeIf { tile -> tile.type == "TEST_PASS" }
                }
                tilesModel?.let { setTiles(it) }
            }
        }
    }




    override fun setTestSeries(list: List<TestSeriesModel>?) {
        try {
            dismissPleaseWaitDialog()
            // An empty or null list hides the test series section and returns before any adapter
            // is made.
            if (AppUtils.isEmptyList(list)) {
                llTestSeries.visibility = View.GONE
                return
            }
            llTestSeries.visibility = View.VISIBLE
            tvSeeAllTestSeries.setOnClickListener {
                moveToTestSeriesFragment()
            }
            val testSeries = ArrayList<TestSeriesModel>()
            // Keeps series with at least one test title or PDF. Worked case: totalTestTitle "3"
            // and totaltestpdf "2" give 5, so the series is kept; "0" and null give 0, so it is
            // dropped. A non-numeric count throws, and the catch below logs it.
            for (testItem in list!!) {
                var total = if (testItem.totalTestTitle != null) testItem.totalTestTitle.toInt() else 0
                if (testItem.totaltestpdf != null)
                    total += testItem.totaltestpdf.toInt()
                if (total > 0)
                    testSeries.add(testItem)
            }
            val testSeriesAdapter = TestSeriesAdapter3(testSeries, this, this, this, this)
            rvTestSeries.adapter = testSeriesAdapter
            testSeriesAdapter.notifyDataSetChanged()
        } catch (e: Exception) {
            e.toString()
            ErrorLogger.logError()
        }
    }

    override fun setTestSeriesSubject(list: List<TestSeriesSubjectDataModel>?) {
        if (!AppUtils.isEmptyList(list)) {
            // Two or more subjects open the subject list, and exactly one opens
            // NewTestTitleActivity for that subjectid. No subjects (empty or null) opens
            // NewTestTitleActivity without subjectId. The testid extra is -1 on both title routes.
            if (list!!.size >= 2) {
                val intent = Intent(requireActivity(), TestSeriesSubjectActivity::class.java)
                intent.putExtra("type", "test")
                startActivity(intent)
            } else {
                val intent = Intent(requireActivity(), NewTestTitleActivity::class.java)
                intent.putExtra("isPurchased", testSeriesIsPaid)
                intent.putExtra("title", "title")
                intent.putExtra("subjectId", list[0].subjectid)
                intent.putExtra("testid", -1)
                startActivity(intent)
            }
        } else {
            val intent = Intent(requireActivity(), NewTestTitleActivity::class.java)
            intent.putExtra("isPurchased", testSeriesIsPaid)
            intent.putExtra("title", "title")
            intent.putExtra("testid", -1)
            startActivity(intent)
        }
    }

    override fun setTestimonials(list: List<TestimonialsDataModel>?) {
        // Testimonials fill the slider in loginBinding; an empty or null list hides that layout.
        if (!AppUtils.isEmptyList(list)) {
            binding.loginBinding.testimonialsLayout.visibility = View.VISIBLE
            val adapter = TestimonialsAdapter()
            binding.loginBinding.testimonialsSlider.adapter = adapter
            adapter.updateData(list!!)
        } else {
            binding.loginBinding.testimonialsLayout.visibility = View.GONE
        }
    }

    override fun setUserAppCategories(list: List<AppCategoryDataModel>?) {
        // Categories show horizontally in mainList; an empty or null list hides footerLayout.
        if (!AppUtils.isEmptyList(list)) {
            binding.footerLayout.visibility = View.VISIBLE
            val adapter = AppCategoryAdapter(list!!, 1)
            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.mainList.layoutManager = linearLayoutManager
            binding.mainList.adapter = adapter
        } else {
            binding.footerLayout.visibility = View.GONE
        }
    }

    override fun setView(list: List<FeedDataModel>?) {
        // Like setCounsellingData: a non-empty feed opens FeedActivity, otherwise "No feed" is
        // shown as a toast.
        if (AppUtils.isEmptyList(list)) {
            showNoDataToast("Feed")
        } else {
            startActivity(Intent(context, FeedActivity::class.java))
        }
    }

    override fun showCouponMessage(discountModel: DiscountModel?, requestModel: DiscountRequestModel?) {
        // Dismisses the please-wait dialog, then applies the discount to the payment view inflated
        // in startPayment.
        dismissDialog()
        setDiscountView(paymentsBinding, discountModel, requestModel)
    }

    override fun showDialog() {
        showPleaseWaitDialog()
    }

    /**
     * Requires the host activity to be MainActivity; the cast throws otherwise.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(requireActivity(), orderModel)
    }

    override fun tileOnClick(position: Int) {
        // A position has no tile object, so only the numeric checks in redirectTileOnClick can
        // match.
        redirectTileOnClick(null, position)
    }

    override fun viewCourse(model: CourseModel) {
        // The Aadhaar check runs only when the course marks it mandatory with "1" and
        // AppConfig.isAadhaarCheckOnViewCourse() is on. Otherwise the course is selected and its
        // tab contents open.
        if (!AppUtils.isEmptyString(model.isAadharMandatory)
            && model.isAadharMandatory.equals("1") && AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(model)
        } else {
            folderCourseViewModel.selectedCourse = model
            startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
        }
    }

    override fun viewDemo(model: CourseModel) {
        // Opens tab contents like viewCourse, but without the Aadhaar check.
        folderCourseViewModel.selectedCourse = model
        startActivity(Intent(activity, FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.selectedCourse = model
        if (newUiInFolderCourses)
            startActivity(Intent(activity, FolderCourseExploreActivity::class.java))
        else
            startActivity(Intent(activity, FolderCourseDetailActivity::class.java))
    }

    fun noData() {
        // No Implementation needed
    }

    override fun setCategories(list: List<CourseCategoryItem>?) {
        // No Implementation needed
    }

    override fun setCourses(list: List<CourseModel>?) {
    }

    override fun setFolderCourses(list: List<CourseModel>?, page: Int) {
        // No Implementation needed
    }

    override fun setFolderFilterFourCourses(list: List<CourseModel>?, page: Int, enableNextPage: Boolean) {
        // No Implementation needed
    }

    override fun setQuizExams(list: List<QuizExam>?) {
        // No Implementation needed
    }

    override fun setQuizTestSeries(list: List<QuizTestSeriesDataModel>?) {
        // No Implementation needed
    }

    override fun setFolderCourse(model: CourseModel?) {
    }

    override fun setLayoutForNoConnection() {
        // No Implementation needed
    }

    override fun click(model: FeedDataModel?) {
    }

    override fun successfullyPostedTestimonial() {
        // No Implementation needed
    }

    override fun insertLead(quizTitleModel: QuizTitleModel) {
        // The quiz id is converted with toInt(), which throws for a non-numeric id.
        insertLead("Attempted", 12, quizTitleModel.id.toInt())
    }

    override fun loadingData(isLoading: Boolean) {
    }

    fun moveToTestSeriesFragment() {
        // No Implementation needed
    }

    override fun setCourseSubs(list: List<CourseModel>?) {
        // No Implementation needed
    }

    override fun userCategoryUpdated() {
        // No Implementation needed
    }

    override fun setSelectedTestSeries(model: TestSeriesModel?) {
        // Resets hideSolution and stores the series that moveToTestTitleFragment later reads.
        testSeriesViewModel.hideSolution = false
        testSeriesViewModel.selectedTestSeries = model
    }

    override fun tileOnClick(tile: Tile) {
        // -1 matches none of the numeric checks, so only the tile's type decides.
        redirectTileOnClick(tile, -1)
    }

    override fun startPayment(model: TestSeriesModel?) {
        // Three routes: disabled buying shows a toast, an offline test ("1") saves the series and
        // opens the offline form, and anything else builds a payment dialog. model!! throws when
        // no model is passed and buying is enabled.
        if (AppConfig.isBuyButtonDisabled()) {
            Toast.makeText(context, "This option isn't available", Toast.LENGTH_SHORT).show()
        } else {
            if (!AppUtils.isEmptyString(model!!.offlineTest) && model.offlineTest.equals("1")) {
                testSeriesViewModel.offlineTestSeries = model
                startActivity(Intent(requireActivity(), OfflineTestFormActivity::class.java))
            } else {
                val paymentModel = DialogPaymentModel(model.id, PurchaseType.TestSeries, model.title, model.logo, model.offerPrice, model.priceWithoutGst,
                    model.price, model.priceKicker, 0, 0, "", null, "", null, false, null,
                    null, sharedPreferences.getString("COURSE_SELECTED_PRICE_PLAN_ID", ""), "",
                    0, model.testPassCompulsory, model.disableDiscountCode, "", "", "", "", "")
                // The payment binding is inflated fresh for each dialog and kept in
                // paymentsBinding, where showCouponMessage finds it.
                paymentsBinding = PaymentsBinding.inflate(layoutInflater)
                val paymentHandler = PaymentHandler(context, playBillingHelper)
                paymentHandler.showPaymentDialog(paymentsBinding, paymentModel, customPaymentViewModel,
                    this, this, null)
            }
        }
    }

}
