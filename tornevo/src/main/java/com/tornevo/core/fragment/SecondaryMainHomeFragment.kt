/*
 * Builds the home screen fragment and keeps it up to date. It binds a fixed layout by hand and
 * fills sections for a tile grid, an image or card slider, testimonials, social links, doubts,
 * featured and filtered folder courses, and an unpurchased-courses slider. It also routes taps to
 * other activities. Most sections follow one flow: a config flag decides whether the section
 * shows, cached view model data is drawn first where available, a fetch starts with this fragment
 * as the listener, and the matching set callback redraws the section. onCreateView must assign
 * binding before anything reads it, and onViewCreated creates the view models and folder adapters
 * that onResume and the callbacks rely on. Tile taps, whether from a typed Tile or a bare integer,
 * go through one routing method that builds an Intent and starts it.
 */
package com.tornevo.core.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.SliderViewBinding
import com.tornevo.core.R
import com.tornevo.core.activity.AddDoubtActivity
import com.tornevo.core.activity.AudioActivity
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.CategorizedCourseActivity
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.CourseActivity
import com.tornevo.core.activity.CurrentAffairsActivity
import com.tornevo.core.activity.CurrentAffairsByteActivity
import com.tornevo.core.activity.CurrentAffairsQuizActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.DoubtActivity
import com.tornevo.core.activity.DoubtCommentActivity
import com.tornevo.core.activity.ExampurStyleCourseActivity
import com.tornevo.core.activity.ExternalBookActivity
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.FolderFreeCourseActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.FreeClassActivity
import com.tornevo.core.activity.JobAlertActivity
import com.tornevo.core.activity.LinkedCourseActivity
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.MockTestPDFActivity
import com.tornevo.core.activity.NavigationLiveClassActivity
import com.tornevo.core.activity.NewBlogActivity
import com.tornevo.core.activity.NoteActivity
import com.tornevo.core.activity.OfflineCenterActivity
import com.tornevo.core.activity.PDFNotesDynamicActivity
import com.tornevo.core.activity.PreviousYearsPaperActivity
import com.tornevo.core.activity.QRScannerActivity
import com.tornevo.core.activity.QuickLinksActivity
import com.tornevo.core.activity.QuizTestSeriesActivity
import com.tornevo.core.activity.ShortsActivity
import com.tornevo.core.activity.StockTrackerActivity
import com.tornevo.core.activity.StreamingActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.activity.SyllabusActivity
import com.tornevo.core.activity.TableActivity
import com.tornevo.core.activity.TeachersActivity
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.activity.TestimonialActivity
import com.tornevo.core.activity.TimeTableVideoActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.activity.YoutubeClassActivity2
import com.tornevo.core.activity.ZoneActivity
import com.tornevo.core.activity.ZoomRecordActivity
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.TestimonialsAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.CardSliderAdapter2
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.DoubtAdapter
import com.tornevo.core.adapter.DoubtItemListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.HomeTilesAdapter
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.ChannelPickerAdapter
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.model.AllRecordModel
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.DoubtCommentDataModel
import com.tornevo.core.model.DoubtExamDataModel
import com.tornevo.core.model.DoubtListDataModel
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.TeacherModel
import com.tornevo.core.model.TestimonialsDataModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.CustomDoubtsViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import com.github.islamkhsh.CardSliderViewPager
import app.notifications.IncludedLayoutBinding
import app.config.AppConfig
import app.config.MarketingNotificationListType
import app.binding.SocialLinksSectionBinding
import app.binding.HomeScreenBinding2
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import common.DialogBinding
import listeners.CategoryDialogView
import listeners.DoubtsView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FolderCoursesView
import listeners.HomeScreenView
import listeners.SliderView3
import listeners.TestimonialsView
import logging.ErrorLogger
import cards.InfoCardBinding
import comparators.ValueComparator as ListComparator

/**
 * Implements many listener and view interfaces so adapters and view models can call back into this
 * one screen. Callbacks for sections this screen does not have are left empty. sharedPreferences,
 * tilesSharedPreferences, dashboardViewModel and checkForAadhaarVerification are used here but are
 * not declared in this class.
 */
class SecondaryMainHomeFragment : 
    CustomFragment(),
    CategoryDialogView,
    SliderView3,
    TestimonialsView,
    TileClickListener,
    LiveClassListener,
    CourseClickListener,
    DoubtsView,
    DoubtItemListener,
    CourseActionListener,
    FeaturedFolderView,
    FeaturedCoursesView,
    CourseCallbacks,
    HomeScreenView,
    FolderFilterListener,
    FolderCoursesView {

    /**
     * Created in onViewCreated. onResume, the doubt callbacks and setSelectedRecord all read it,
     * so none of them may run before the view has been created.
     */
    private lateinit var customDoubtsViewModel: CustomDoubtsViewModel
    /**
     * initFolderCourses builds both featured-folder adapters, but only one is attached, chosen by
     * the new-UI flag. setFeaturedFolderCourses must feed that same adapter, so its check of the
     * flag has to agree with the one in initFolderCourses.
     */
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    /**
     * Assigned only at the end of onCreateView, after every required child view has been found.
     * All section code reads views through it, and the companion helpers reach it through their
     * fragment argument.
     */
    private lateinit var binding: HomeScreenBinding2
    /**
     * Set in onViewCreated from the dashboard view model, and only when socials are shown in home.
     * socialContacts reads it, so that method can only be called on that branch.
     */
    private lateinit var socialLinks: List<SocialLinksModel>
    /**
     * Working copy of the tile catalogue. setGradleTiles overwrites its first ten slots and trims
     * it to ten entries, and initTilesAdapter serialises it and gives it to the adapter.
     */
    private lateinit var tileItems: ArrayList<GridModel>
    /**
     * Holds the TilesModel parsed by the last setTiles call. It is null when nothing was stored
     * under the tile config key or parsing gave null.
     */
    private var tilesModel: TilesModel? = null
    /**
     * The full built-in tile catalogue rebuilt by addAllTiles. It is a separate list from
     * tileItems, so trimming tileItems leaves this one at full size.
     */
    private lateinit var totalTiles: ArrayList<GridModel>
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    /**
     * Title of the most recently tapped tile. It is set before routing starts, so it changes even
     * if starting the activity then fails.
     */
    private var currentTileTitle: String? = null
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var courseAdapter: CourseAdapter
    
    // Config properties
    private val configHelper: AppConfig = AppConfig.instance
    /**
     * These values are read from AppConfig once, when the fragment instance is constructed, so a
     * config change is only seen by a new instance. The AppConfig checks made inside onResume and
     * the callbacks are read again on every call.
     */
    private val cardTypeSlider = AppConfig.isCardTypeSlider()
    private val exampurStylePaidCourse = AppConfig.isExampurStylePaidCourse()
    private val folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey()
    private val folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()
    private val folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
    private val folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()
    private val showTestimonials = AppConfig.isTestimonialsShown()
    private val folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
    private val folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey()
    private val paidCoursesFilterFourKey = AppConfig.getPaidCoursesFilterFourKey()
    private val paidCoursesFilterTwoKey = AppConfig.getPaidCoursesFilterTwoKey()
    private val paidCoursesFilterThreeKey = AppConfig.getPaidCoursesFilterThreeKey()
    private val paidCoursesFilterOneKey = AppConfig.getPaidCoursesFilterOneKey()
    private val folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey()
    private val folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey()
    private val helplineInHome = AppConfig.isHelplineInHome()
    private val hideSlider = AppConfig.isSliderHidden()
    private val infoInHome = AppConfig.getInfoInHome()
    private val poweredByAppx = AppConfig.isPoweredByAppxShown()
    private val showSocialsInHome = AppConfig.isSocialsShownInHome()
    private val sliderDelay = AppConfig.getSliderDelay()
    private val testimonialDisplay = AppConfig.isTestimonialDisplayed()
    /**
     * Chooses a horizontal or vertical layout for the old-style featured folder list in
     * initFolderCourses. It is consulted only when the new folder UI flag is off.
     */
    private var horizontalFeaturedFolderCourseOldUi = AppConfig.isHorizontalFeaturedFolderCoursesOldUi()

    /**
     * Static entry points that take the fragment explicitly and act on its binding, view models or
     * context. They call requireContext or read binding, so they work only while the fragment is
     * attached and its view has been bound.
     */
    companion object {
        @JvmStatic
        fun clickTestimonialsLayout(fragment: SecondaryMainHomeFragment, v: View) {
            // Replays a tap on the testimonial section container, which runs whatever click
            // listener onViewCreated installed there.
            fragment.binding.testimonialSection.container.callOnClick()
        }

        @JvmStatic
        fun openSocialContactNine(fragment: SecondaryMainHomeFragment, v: View) {
            AppUtils.openContactLink(fragment.requireContext(), "")
        }

        @JvmStatic
        fun openSocialContactThirteen(fragment: SecondaryMainHomeFragment, v: View) {
            AppUtils.openLink(fragment.requireContext(), "")
        }

        @JvmStatic
        fun openSocialContactEight(fragment: SecondaryMainHomeFragment, v: View) {
            AppUtils.openLink(fragment.requireContext(), "")
        }

        @JvmStatic
        fun openTestimonialActivity(fragment: SecondaryMainHomeFragment, v: View) {
            fragment.startActivity(Intent(fragment.context, TestimonialActivity::class.java))
        }

        @JvmStatic
        fun openSocialLinksList(fragment: SecondaryMainHomeFragment, v: View) {
            // Passes the dashboard view model's social link list to the link helper. The list is
            // read at tap time, not when the screen was built.
            AppUtils.showSocialLinks(fragment.getActivity(), fragment.dashboardViewModel.socialLinks)
        }

        @JvmStatic
        fun openAddDoubtActivity(fragment: SecondaryMainHomeFragment, v: View) {
            fragment.startActivity(Intent(fragment.context, AddDoubtActivity::class.java))
        }

        @JvmStatic
        fun openSocialContactTen(fragment: SecondaryMainHomeFragment, v: View) {
            AppUtils.openLink(fragment.requireContext(), "")
        }

        @JvmStatic
        fun openSocialContactEleven(fragment: SecondaryMainHomeFragment, v: View) {
            AppUtils.openSocialPage(fragment.requireContext())
        }

        @JvmStatic
        fun openSocialContactSeven(fragment: SecondaryMainHomeFragment, v: View) {
            AppUtils.openLink(fragment.requireContext(), "")
        }

        @JvmStatic
        fun openSocialContactSix(fragment: SecondaryMainHomeFragment, v: View) {
            // Tries the link from getDefaultLink first. Any exception while getting or opening it
            // falls to the catch, which opens the fixed fallback argument instead and prints the
            // stack trace.
            try {
                AppUtils.openLink(fragment.requireContext(), 
                    AppUtils.getDefaultLink(fragment.requireContext()))
            } catch (e: Exception) {
                AppUtils.openLink(fragment.requireContext(), "")
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun openSocialContactTwelve(fragment: SecondaryMainHomeFragment, v: View) {
            AppUtils.openLink(fragment.requireContext(), "")
        }

        @JvmStatic
        fun openSocialContactFourteen(fragment: SecondaryMainHomeFragment, v: View) {
            AppUtils.openLink(fragment.requireContext(), "")
        }

        @JvmStatic
        fun openFolderCoursesTwo(fragment: SecondaryMainHomeFragment, v: View) {
            // Stores the second folder filter key under NEW_COURSE_FILTER before starting the
            // activity. apply() updates the in-memory preferences at once, so the new value is
            // already visible in this process when startActivity runs.
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                AppConfig.getFolderCoursesFilterTwoKey()).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            // The title passed on is the text currently shown in the second filter section's
            // header, run through AppUtils.formatTitle.
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.folderFilterTwoTitle.text.toString()))
            fragment.startActivity(intent)
        }

        // Runs 500 ms after each onResume. For each featured list enabled in config, it first
        // redraws from the list the view model already holds, so the section isn't blank while
        // loading. It then starts a new fetch with this fragment as the listener.
        @JvmStatic
        fun refreshFeaturedCoursesOnResume(fragment: SecondaryMainHomeFragment) {
            if (AppConfig.isFeaturedFolderCoursesInHome()) {
                if (!AppUtils.isListEmpty(fragment.folderCourseViewModel.featuredFolderCourses)) {
                    fragment.setFeaturedFolderCourses(
                        fragment.folderCourseViewModel.featuredFolderCourses)
                }
                // The fetch starts whether or not cached courses were drawn above, so every resume
                // shows the cached list first and then asks for fresh data.
                fragment.folderCourseViewModel.getFeaturedFolderCourses(fragment)
            }
            if (AppConfig.isFeaturedNormalCoursesInHome()) {
                if (!AppUtils.isListEmpty(fragment.courseViewModel.featuredNormalCourses)) {
                    fragment.setFeaturedNormalCourses(
                        fragment.courseViewModel.featuredNormalCourses)
                }
                fragment.courseViewModel.getFeaturedNormalCourses(fragment)
            }
        }

        @JvmStatic
        fun openFolderCoursesOne(fragment: SecondaryMainHomeFragment, v: View) {
            // Same flow as openFolderCoursesTwo, but with filter key one and the first section's
            // header text as the title.
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                AppConfig.getFolderCoursesFilterOneKey()).apply()
            val intent = Intent(fragment.context, FolderCoursesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(fragment.binding.folderFilterOneTitle.text.toString()))
            fragment.startActivity(intent)
        }
    }

    /**
     * Rebuilds both tile lists from scratch on each call. Each GridModel takes a label, an icon, a
     * background, a zero and, last, the integer code that redirectTileOnClick matches as
     * tileState. For example, the entry with code 13 routes to JobAlertActivity. Some codes repeat
     * across entries, such as 16 on two entries, and some labels repeat with different codes.
     */
    private fun addAllTiles() {
        totalTiles = ArrayList()
        tileItems = ArrayList()
        
        // This block adds 64 entries. setGradleTiles later overwrites indexes 0 to 9 of the copy
        // and drops everything from index 10 on, so only the slot count matters on that path.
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
        
        // Copies the references into tileItems, so later changes to tileItems' slots and size
        // leave totalTiles untouched.
        tileItems.addAll(totalTiles)
    }

    /**
     * Must run before any featured folder callback, because setFeaturedFolderCourses updates the
     * adapters created here. onViewCreated calls it before the first onResume, so the delayed
     * refresh always finds them.
     */
    private fun initFolderCourses() {
        val activity = requireActivity()
        // Both adapters are created on every call, although only one is attached below. Each
        // receives this fragment for its click and action callbacks.
        folderNewCourseAdapter = FolderNewCourseAdapter(activity, this, true, this, this)
        folderCourseAdapter = FolderCourseAdapter(this, true, true, this)
        
        // New UI gets a vertical list with the new adapter. Otherwise the old adapter is used,
        // laid out horizontally or vertically according to horizontalFeaturedFolderCourseOldUi.
        if (AppConfig.isNewUiInFolderCourses()) {
            val layoutManager = LinearLayoutManager(requireContext())
            binding.featuredFolderCoursesRecycler.layoutManager = layoutManager
            binding.featuredFolderCoursesRecycler.adapter = folderNewCourseAdapter
        } else {
            if (horizontalFeaturedFolderCourseOldUi) {
                val layoutManager = LinearLayoutManager(requireContext(), 
                    LinearLayoutManager.HORIZONTAL, false)
                binding.featuredFolderCoursesRecycler.layoutManager = layoutManager
            } else {
                val layoutManager = LinearLayoutManager(requireContext())
                binding.featuredFolderCoursesRecycler.layoutManager = layoutManager
            }
            binding.featuredFolderCoursesRecycler.adapter = folderCourseAdapter
        }
    }

    /**
     * Builds the grid for the built-in tiles: three columns, zero spacing, fixed size, and a
     * HomeTilesAdapter bound to tileItems. setGradleTiles calls it after trimming the list, so the
     * grid shows the ten tiles left there.
     */
    private fun initTilesAdapter() {
        val gridLayoutManager = GridLayoutManager(context, 3)
        binding.tilesRecycler.layoutManager = gridLayoutManager
        // dpToPx of 0 gives zero pixels, so the spacing decoration packs the tiles with no gap.
        val spacing = DeviceUtils.dpToPx(context, 0)
        binding.tilesRecycler.addItemDecoration(GridSpacingItemDecoration(3, spacing))
        binding.tilesRecycler.setHasFixedSize(true)
        
        val editor = sharedPreferences.edit()
        val gson = Gson()
        // The same tile list the grid shows is saved as JSON under HOME_TILES. setTiles writes
        // this key on its configured path too, so the key holds whichever tile set was drawn last.
        editor.putString("HOME_TILES", gson.toJson(tileItems)).apply()
        
        val adapter = HomeTilesAdapter(context, tileItems, this)
        binding.tilesRecycler.adapter = adapter
    }

    /**
     * Turns a tile tap into an activity start. A Tile call passes -1, which no block tests, so
     * only the tile's type can pick the route. An integer call passes no tile, so its code picks
     * the route. Every block below reassigns intent and none uses else, so when several blocks
     * match, the last one wins.
     */
    private fun redirectTileOnClick(tile: Tile?, tileState: Int) {
        // The null-safe reads let tileOnClick(Int) pass no tile at all.
        val title = tile?.getTitle() ?: ""
        val type = tile?.getType() ?: ""
        tile?.getLink()
        currentTileTitle = title
        
        try {
            // Starts as an Intent with no target. If no block below matches, that Intent is
            // started as it is, and any exception this raises is caught at the end.
            var intent = Intent()
            
            // Handle all tile click conditions
            if (type == "PAID_COURSES" || tileState == 1) {
                // Type PAID_COURSES or code 1. The paid-course style flag, read once at
                // construction, chooses between the two course activities.
                if (exampurStylePaidCourse) {
                    intent = Intent(context, ExampurStyleCourseActivity::class.java)
                } else {
                    intent = Intent(context, CourseActivity::class.java)
                }
            }
            if (type == "CATEGORIZED_COURSES" || tileState == 16) {
                intent = Intent(context, CategorizedCourseActivity::class.java)
            }
            // Most routes also pass the formatted tile title as the title extra. The ones below
            // that don't are paid courses, categorized courses, discussion, feed, counselling,
            // free-paid course, QR code and previous-year-with-exams.
            if (type == "FEATURED_CLASSES" || tileState == 3) {
                intent = Intent(context, NavigationLiveClassActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FREE_COURSES" || tileState == 2) {
                intent = Intent(context, FreeClassActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEST_SERIES" || tileState == 4) {
                intent = Intent(context, TestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "DAILY_QUIZ" || tileState == 7) {
                intent = Intent(context, DailyQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "STUDY_MATERIAL" || tileState == 5) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS" || tileState == 6) {
                intent = Intent(context, CurrentAffairsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "JOB_ALERTS" || tileState == 13) {
                intent = Intent(context, JobAlertActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PREVIOUS_YEAR" || tileState == 11) {
                intent = Intent(context, PreviousYearsPaperActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "SHORTS" || tileState == 60) {
                intent = Intent(context, ShortsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NOTES" || tileState == 15) {
                intent = Intent(context, NoteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "BOOKS" || tileState == 12) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // The discussion route passes isMyDoubt set to false and no title.
            if (type == "DISCUSSION" || tileState == 14) {
                intent = Intent(context, DoubtActivity::class.java)
                intent.putExtra("isMyDoubt", false)
            }
            if (type == "BLOG" || tileState == 10) {
                intent = Intent(context, BlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "E_BOOKS" || tileState == 17) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isEBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ZOOM_CLASSES" || tileState == 30) {
                intent = Intent(context, ZoomRecordActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // StudyMaterialActivity serves five routes, told apart by their extras. STUDY_MATERIAL
            // (5) and BOOKS (12) send only a title. E_BOOKS (17) adds isEBook. ONLY_BOOKS (19)
            // sends isBook, onlyBook true and categorizedBook false. CATEGORIZED_BOOKS (37) sends
            // isBook, categorizedBook true and onlyBook false.
            if (type == "ONLY_BOOKS" || tileState == 19) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", false)
                intent.putExtra("onlyBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PDF_TIMETABLE" || tileState == 28) {
                intent = Intent(context, TableActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "SYLLABUS" || tileState == 21) {
                intent = Intent(context, SyllabusActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEACHERS" || tileState == 26) {
                intent = Intent(context, TeachersActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // No entry in addAllTiles carries code 31. The Timetable entry uses 28, which routes
            // to the PDF timetable above instead.
            if (type == "TIMETABLE" || tileState == 31) {
                intent = Intent(context, TimeTableVideoActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "AUDIO" || tileState == 33) {
                intent = Intent(context, AudioActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "PDF_DYNAMIC" || tileState == 35) {
                intent = Intent(context, PDFNotesDynamicActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "EXTERNAL_BOOK" || tileState == 39) {
                intent = Intent(context, ExternalBookActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QUICK_LINKS" || tileState == 40) {
                intent = Intent(context, QuickLinksActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_BYTES" || tileState == 42) {
                intent = Intent(context, CurrentAffairsByteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "NEW_BLOG" || tileState == 55) {
                intent = Intent(context, NewBlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_LEVEL_COURSES" || tileState == 58) {
                intent = Intent(context, FolderLevelCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FEED" || tileState == 43) {
                intent = Intent(context, FeedActivity::class.java)
            }
            if (type == "COUNSELLING" || tileState == 45) {
                intent = Intent(context, CounsellingActivity::class.java)
            }
            // Opens the ordinary CourseActivity with is_paid_free_course set to true. No entry in
            // addAllTiles uses code 32.
            if (type == "FREE_PAID_COURSE" || tileState == 32) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("is_paid_free_course", true)
            }
            if (type == "QUIZ_SERIES" || tileState == 8) {
                intent = Intent(context, QuizTestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "QR_CODE" || tileState == 18) {
                intent = Intent(context, QRScannerActivity::class.java)
            }
            if (type == "PREVIOUS_YEAR_WITH_EXAMS" || tileState == 20) {
                intent = Intent(context, YoutubeClassActivity2::class.java)
            }
            if (type == "MOCK_TEST_PDF" || tileState == 22) {
                intent = Intent(context, MockTestPDFActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CATEGORIZED_BOOKS" || tileState == 37) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", true)
                intent.putExtra("onlyBook", false)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "OFFLINE_CENTRES" || tileState == 44) {
                intent = Intent(context, OfflineCenterActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            
            // Paid courses with filters
            if (type == "PAID_COURSES_FILTER_ONE" || tileState == 36) {
                // Paid course filter routes open CourseActivity with a filter extra taken from the
                // config keys. Codes 36, 41, 49 and 50 map to paid filter keys one to four; for
                // example, code 41 sends paidCoursesFilterTwoKey.
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", paidCoursesFilterOneKey)
            }
            if (type == "PAID_COURSES_FILTER_ONE" || tileState == 36) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", paidCoursesFilterOneKey)
            }
            if (type == "PAID_COURSES_FILTER_TWO" || tileState == 41) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", paidCoursesFilterTwoKey)
            }
            if (type == "PAID_COURSES_FILTER_THREE" || tileState == 49) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", paidCoursesFilterThreeKey)
            }
            if (type == "PAID_COURSES_FILTER_FOUR" || tileState == 50) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", paidCoursesFilterFourKey)
            }
            
            // Folder courses with filters
            if (type == "FOLDER_COURSES_FILTER_ONE" || tileState == 53) {
                // Folder filter routes store their filter key under NEW_COURSE_FILTER instead of
                // passing it as an extra, and do so before the activity starts. Codes 53, 54, 56,
                // 57, 59, 64, 65 and 66 map to folder filter keys one to eight, in that order.
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                    folderCoursesFilterOneKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                // When AppUtils.isEmptyText reports the title empty, the formatted word Courses is
                // sent instead.
                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_TWO" || tileState == 54) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                    folderCoursesFilterTwoKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_THREE" || tileState == 56) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                    folderCoursesFilterThreeKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_FOUR" || tileState == 57) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                    folderCoursesFilterFourKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_FIVE" || tileState == 59) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                    folderCoursesFilterFiveKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_SIX" || tileState == 64) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                    folderCoursesFilterSixKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_SEVEN" || tileState == 65) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                    folderCoursesFilterSevenKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            if (type == "FOLDER_COURSES_FILTER_EIGHT" || tileState == 66) {
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", 
                    folderCoursesFilterEightKey).apply()
                intent = Intent(context, FolderCoursesActivity::class.java)
                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }
            }
            // Code 52 has no type string, so only the integer path reaches this route. Unlike the
            // filter routes above, it leaves NEW_COURSE_FILTER as it was.
            if (tileState == 52) {
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "CURRENT_AFFAIRS_QUIZ" || tileState == 61) {
                intent = Intent(context, CurrentAffairsQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "FOLDER_FREE_COURSE" || tileState == 62) {
                intent = Intent(context, FolderFreeCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "LINKED_COURSES" || tileState == 63) {
                intent = Intent(context, LinkedCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MARKET_NEWS" || tileState == 67) {
                // Market news opens the generic web view activity with a fixed url extra and the
                // tile title.
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("url", "https://marketnews.example/")
            }
            if (type == "STOCK_TRACKER" || tileState == 68) {
                intent = Intent(context, StockTrackerActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "MY_ZONE" || tileState == 69) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            
            // Starts exactly one activity per tap, using the intent from the last matching block.
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception while building or starting the intent is passed to ErrorLogger.log
            // without arguments, and the tap then has no visible effect.
            ErrorLogger.log()
        }
    }

    /**
     * Removes index 10 again and again until ten items remain. With the 64-entry catalogue that is
     * 54 removals, leaving indexes 0 to 9. A list of ten or fewer items is left unchanged.
     */
    private fun removeRemainingItems() {
        while (tileItems.size > 10) {
            tileItems.removeAt(10)
        }
    }

    /**
     * Built-in tile set, used when no usable tile configuration exists. It rebuilds the catalogue,
     * replaces slots 0 to 9 with a fixed set of ten tiles that share one background, trims to
     * those ten and binds the grid. The indexed assignments need slots 0 to 9 to exist, which the
     * 64-entry catalogue provides.
     */
    private fun setGradleTiles() {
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
        // Slot 0 is Courses with code 52, which routes to FolderCoursesActivity through the
        // integer-only branch.
        tileItems[0] = GridModel("Courses", R.drawable.ic_tile_courses, R.drawable.bg_tile_free_courses, 0, 52)
        removeRemainingItems()
        initTilesAdapter()
    }

    /**
     * Chooses between the configured tile grid and the built-in one. The configuration is a JSON
     * TilesModel stored under TILES_CONFIG. It is used only when it is present, isActive() returns
     * 1 and its tile list is not empty; otherwise setGradleTiles runs.
     */
    private fun setTiles() {
        val gson = Gson()
        val jsonConfig = tilesSharedPreferences.getString("TILES_CONFIG", null)
        // Gson returns null when given a null JSON string, so a missing key falls through to the
        // outer else branch.
        val model = gson.fromJson(jsonConfig, TilesModel::class.java)
        tilesModel = model
        
        if (model != null) {
            if (model.isActive() != 1 || AppUtils.isListEmpty(model.tiles)) {
                setGradleTiles()
            } else {
                // tileSpan and theme are strings parsed with Integer.parseInt, so both must hold
                // plain integers. For example, a tileSpan of "4" gives a four-column grid and a
                // four-column spacing decoration with zero pixels.
                val gridLayoutManager = GridLayoutManager(context, Integer.parseInt(model.tileSpan))
                binding.tilesRecycler.layoutManager = gridLayoutManager
                val spacing = DeviceUtils.dpToPx(context, 0)
                binding.tilesRecycler.addItemDecoration(
                    GridSpacingItemDecoration(
                        Integer.parseInt(model.tileSpan), spacing
                    )
                )
                binding.tilesRecycler.setHasFixedSize(true)
                // The configured tiles are saved under HOME_TILES before they are shown, the same
                // way initTilesAdapter stores the built-in set.
                sharedPreferences.edit().putString("HOME_TILES", 
                    Gson().toJson(model.tiles)).apply()
                
                val adapter = HomeTilesAdapter2(
                    Integer.parseInt(model.theme), this
                )
                binding.tilesRecycler.adapter = adapter
                
                val grids = AppUtils.toArrayList(model.tiles)
                // The tiles are converted to an ArrayList and submitted through the adapter's
                // differ with no commit callback.
                adapter.differ.submitList(grids, null)
            }
        } else {
            setGradleTiles()
        }
    }

    /**
     * Rebuilds the unpurchased-courses card slider from marketing notifications stored as JSON in
     * a separately named preferences file. onResume calls it when the section is enabled, and
     * deleteItem calls it again after removing a notification.
     */
    private fun setUnPurchasedCoursesSlider() {
        val context: Context = this.context
        val sharedPreferences = context.getSharedPreferences(
            "perfection_iasacademy", Context.MODE_PRIVATE)
        val type = MarketingNotificationListType().type
        val notificationsJson = sharedPreferences.getString("MARKETING_NOTIFICATIONS", null)
        // Parsed with the list type from MarketingNotificationListType. An empty result hides the
        // section and returns.
        val items = Gson().fromJson<List<MarketingNotification>>(notificationsJson, type)
        
        if (AppUtils.isListEmpty(items)) {
            binding.unpurchasedCoursesSlider.container.visibility = View.GONE
            return
        }
        
        // Keeps only course or folder-course notifications whose expiryOn is set and still later
        // than the current time in milliseconds. For example, an expiry 1000 ms ahead of now is
        // kept, while one equal to now is dropped because the test is strict. expiryOn must parse
        // as a Long, since toLong is applied to it.
        val filteredItems = items.filter { notification ->
            val expiry = notification.expiryOn
            (notification.type == PurchaseType.Course || 
             notification.type == PurchaseType.FolderCourse) && 
                expiry != null && System.currentTimeMillis() < expiry.toLong()
        }
        
        if (AppUtils.isListEmpty(filteredItems)) {
            binding.unpurchasedCoursesSlider.container.visibility = View.GONE
        } else {
            binding.unpurchasedCoursesSlider.container.visibility = View.VISIBLE
            // The adapter gets a sorted copy, while the indicator count comes from the unsorted
            // list. Both have the same size.
            val adapter = CardSliderAdapter2(this, 
                filteredItems.sortedWith(ListComparator(16)))
            binding.unpurchasedCoursesSlider.pager.setAdapter(adapter)
            // Shows one indicator per surviving notification; for example, three unexpired courses
            // give three indicators.
            binding.unpurchasedCoursesSlider.indicator.setIndicatorsToShow(filteredItems.size)
        }
    }

    /**
     * Server-provided social links path. It shows the recycler, hides the fixed icon row and fills
     * a six-column grid from socialLinks, so socialLinks must be set first, as onViewCreated does.
     */
    private fun socialContacts() {
        binding.socialLinksLayout.linksRecycler.visibility = View.VISIBLE
        binding.socialLinksLayout.iconsRow.visibility = View.GONE
        binding.socialLinksLayout.container.visibility = View.VISIBLE
        
        val adapter = SocialLinksAdapter(true)
        binding.socialLinksLayout.linksRecycler.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.socialLinksLayout.linksRecycler.adapter = adapter
        adapter.differ.submitList(socialLinks, null)
    }

    /**
     * Fallback when the social link list is empty. It hides the whole section and each fixed
     * button, then attaches listeners to all ten buttons with codes 10 to 14 and 1 to 5. The
     * buttons stay hidden here, so those listeners take effect only if something later makes them
     * visible.
     */
    private fun socialContactsFromGradle() {
        binding.socialLinksLayout.linksRecycler.visibility = View.GONE
        binding.socialLinksLayout.container.visibility = View.GONE
        binding.socialLinksLayout.firstButton.visibility = View.GONE
        binding.socialLinksLayout.secondButton.visibility = View.GONE
        binding.socialLinksLayout.fourthButton.visibility = View.GONE
        binding.socialLinksLayout.thirdButton.visibility = View.GONE
        binding.socialLinksLayout.fifthButton.visibility = View.GONE
        binding.socialLinksLayout.sixthButton.visibility = View.GONE
        binding.socialLinksLayout.allLinksButton.visibility = View.GONE
        binding.socialLinksLayout.seventhButton.visibility = View.GONE
        binding.socialLinksLayout.eighthButton.visibility = View.GONE
        binding.socialLinksLayout.ninthButton.visibility = View.GONE
        
        binding.socialLinksLayout.firstButton.setOnClickListener(FragmentClickListener(this, 10))
        binding.socialLinksLayout.secondButton.setOnClickListener(FragmentClickListener(this, 11))
        binding.socialLinksLayout.thirdButton.setOnClickListener(FragmentClickListener(this, 12))
        binding.socialLinksLayout.fourthButton.setOnClickListener(FragmentClickListener(this, 13))
        binding.socialLinksLayout.fifthButton.setOnClickListener(FragmentClickListener(this, 14))
        binding.socialLinksLayout.sixthButton.setOnClickListener(FragmentClickListener(this, 1))
        binding.socialLinksLayout.seventhButton.setOnClickListener(FragmentClickListener(this, 2))
        binding.socialLinksLayout.eighthButton.setOnClickListener(FragmentClickListener(this, 3))
        binding.socialLinksLayout.ninthButton.setOnClickListener(FragmentClickListener(this, 4))
        binding.socialLinksLayout.allLinksButton.setOnClickListener(FragmentClickListener(this, 5))
    }

    /**
     * Deletes through the view model with this fragment as the listener. doubtDeletedSuccessfully
     * then fetches the list again.
     */
    override fun deleteDoubt(doubtId: String) {
        customDoubtsViewModel.removeDoubt(this, doubtId)
    }

    /**
     * Removes the notification by id through IncludedLayoutBinding, then rebuilds the slider from
     * the stored notifications. The card therefore disappears only if that removal is reflected in
     * the stored list.
     */
    override fun deleteItem(marketingNotification: MarketingNotification) {
        val context: Context = this.context
        IncludedLayoutBinding(context).removeMarketingNotification(marketingNotification.id)
        setUnPurchasedCoursesSlider()
    }

    override fun doubtAddedSuccessfully(z: Boolean) {
        // Empty implementation
    }

    /**
     * After a deletion, shows a toast and fetches the doubt list again with the same arguments
     * onResume uses.
     */
    override fun doubtDeletedSuccessfully(z: Boolean) {
        Toast.makeText(requireContext(), "Doubt Deleted Successfully", Toast.LENGTH_SHORT).show()
        customDoubtsViewModel.getDoubtList(this, "-1", "-1")
    }

    /**
     * Stores the tapped folder's id under NEW_COURSE_FILTER, the key the folder filter routes also
     * write. It then opens the categorized or plain folder-level activity according to the config
     * flag, with no extras.
     */
    override fun folderOnClick(folder: CourseModel) {
        sharedPreferences.edit().putString("NEW_COURSE_FILTER", folder.id).apply()
        val intent = if (AppConfig.isCategorizedFolderUi()) {
            Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
        } else {
            Intent(context, FolderLevelCoursesActivity::class.java)
        }
        startActivity(intent)
    }

    /**
     * Requires the host activity to be MainActivity, because it casts to it before dismissing the
     * wait dialog.
     */
    override fun hideDialog() {
        val activity = getActivity()
        (activity as MainActivity).dismissPleaseWaitDialog()
    }

    /**
     * Inflates the layout and binds it by hand. Each required child is looked up in a fixed order,
     * with missingId set just before each lookup. When a child is missing, the labeled run exits
     * early and the code after it throws with that view's resource name. Views that have their own
     * sub-layouts are wrapped by their binding helpers, and a few lookups only check that a view
     * exists.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated with a null parent, so the root view's own layout_ attributes are not applied
        // here.
        val view = inflater.inflate(R.layout.fragment_secondary_main_home, null, false)
        // Holds the id of the lookup being tried. It starts at add_doubt_button, so it is already
        // correct if the very first lookup fails.
        var missingId = R.id.add_doubt_button
        // Required child views are looked up in order; the first one missing is reported below
        run lookup@{
            val addDoubtButton = ViewBindings.findChildViewById(view, R.id.add_doubt_button) as FloatingActionButton? ?: return@lookup
            missingId = R.id.sb
            val cardSliderView = ViewBindings.findChildViewById<View>(view, R.id.sb) ?: return@lookup
            val cardSlider = SliderViewBinding.bindSliderView(cardSliderView)
            missingId = R.id.doubts_recycler
            val doubtsRecycler = ViewBindings.findChildViewById(view, R.id.doubts_recycler) as RecyclerView? ?: return@lookup
            missingId = R.id.doubts_layout
            val doubtsLayout = ViewBindings.findChildViewById(view, R.id.doubts_layout) as LinearLayout? ?: return@lookup
            missingId = R.id.new_ui_home_linear_layout_2
            val featuredFolderCoursesLayout = ViewBindings.findChildViewById(view, R.id.new_ui_home_linear_layout_2) as LinearLayout? ?: return@lookup
            missingId = R.id.new_ui_home_recycler_view2
            val featuredFolderCoursesRecycler = ViewBindings.findChildViewById(view, R.id.new_ui_home_recycler_view2) as RecyclerView? ?: return@lookup
            missingId = R.id.new_ui_home_text_view
            // Presence check only: the result is discarded, but a missing view still stops the
            // binding.
            ViewBindings.findChildViewById(view, R.id.new_ui_home_text_view) as TextView? ?: return@lookup
            missingId = R.id.folder_filter_one_layout
            val folderFilterOneLayout = ViewBindings.findChildViewById(view, R.id.folder_filter_one_layout) as LinearLayout? ?: return@lookup
            missingId = R.id.folder_filter_one_recycler
            val folderFilterOneRecycler = ViewBindings.findChildViewById(view, R.id.folder_filter_one_recycler) as RecyclerView? ?: return@lookup
            missingId = R.id.folder_filter_one_title
            val folderFilterOneTitle = ViewBindings.findChildViewById(view, R.id.folder_filter_one_title) as TextView? ?: return@lookup
            missingId = R.id.folder_filter_three_layout
            val folderFilterThreeLayout = ViewBindings.findChildViewById(view, R.id.folder_filter_three_layout) as LinearLayout? ?: return@lookup
            missingId = R.id.folder_filter_three_recycler
            val folderFilterThreeRecycler = ViewBindings.findChildViewById(view, R.id.folder_filter_three_recycler) as RecyclerView? ?: return@lookup
            missingId = R.id.new_ui_home_text_view_3
            ViewBindings.findChildViewById(view, R.id.new_ui_home_text_view_3) as TextView? ?: return@lookup
            missingId = R.id.folder_filter_two_layout
            val folderFilterTwoLayout = ViewBindings.findChildViewById(view, R.id.folder_filter_two_layout) as LinearLayout? ?: return@lookup
            missingId = R.id.folder_filter_two_recycler
            val folderFilterTwoRecycler = ViewBindings.findChildViewById(view, R.id.folder_filter_two_recycler) as RecyclerView? ?: return@lookup
            missingId = R.id.folder_filter_two_title
            val folderFilterTwoTitle = ViewBindings.findChildViewById(view, R.id.folder_filter_two_title) as TextView? ?: return@lookup
            missingId = R.id.helpline_layout
            val helplineLayout = ViewBindings.findChildViewById(view, R.id.helpline_layout) as LinearLayout? ?: return@lookup
            missingId = R.id.helpline_text
            val helplineText = ViewBindings.findChildViewById(view, R.id.helpline_text) as TextView? ?: return@lookup
            missingId = R.id.new_ui_home_card_view
            val infoView = ViewBindings.findChildViewById<View>(view, R.id.new_ui_home_card_view) ?: return@lookup
            val infoLayout = InfoCardBinding.bind(infoView)
            missingId = R.id.relative_layout
            ViewBindings.findChildViewById(view, R.id.relative_layout) as RelativeLayout? ?: return@lookup
            missingId = R.id.linear_layout2
            val featuredCoursesLayout = ViewBindings.findChildViewById(view, R.id.linear_layout2) as LinearLayout? ?: return@lookup
            missingId = R.id.new_ui_home_recycler_view3
            val featuredCoursesRecycler = ViewBindings.findChildViewById(view, R.id.new_ui_home_recycler_view3) as RecyclerView? ?: return@lookup
            missingId = R.id.text_view2
            ViewBindings.findChildViewById(view, R.id.text_view2) as TextView? ?: return@lookup
            missingId = R.id.hb
            val poweredByView = ViewBindings.findChildViewById<View>(view, R.id.hb) ?: return@lookup
            // Cast without a null-safe check, so this view must be a LinearLayout in the layout.
            val poweredByLayout = poweredByView as LinearLayout
            missingId = R.id.folder_filter_one_view_all
            val folderFilterOneViewAll = ViewBindings.findChildViewById(view, R.id.folder_filter_one_view_all) as TextView? ?: return@lookup
            missingId = R.id.new_ui_home_text_view_6
            ViewBindings.findChildViewById(view, R.id.new_ui_home_text_view_6) as TextView? ?: return@lookup
            missingId = R.id.folder_filter_two_view_all
            val folderFilterTwoViewAll = ViewBindings.findChildViewById(view, R.id.folder_filter_two_view_all) as TextView? ?: return@lookup
            missingId = R.id.image_slider
            val imageSlider = ViewBindings.findChildViewById(view, R.id.image_slider) as SliderView? ?: return@lookup
            missingId = R.id.linear_slider
            val sliderLayout = ViewBindings.findChildViewById(view, R.id.linear_slider) as LinearLayout? ?: return@lookup
            missingId = R.id.market_fragment_finance_header_view
            val socialView = ViewBindings.findChildViewById<View>(view, R.id.market_fragment_finance_header_view) ?: return@lookup
            val socialLinksLayout = SocialLinksSectionBinding.bind(socialView)
            missingId = R.id.footer_view
            val testimonialsView = ViewBindings.findChildViewById<View>(view, R.id.footer_view) ?: return@lookup
            val testimonialsSlider = com.facebook.login.D_2.m(testimonialsView)
            missingId = R.id.featured_add_view
            val testimonialSectionView = ViewBindings.findChildViewById<View>(view, R.id.featured_add_view) ?: return@lookup
            val testimonialSection = DialogBinding.bind(testimonialSectionView)
            missingId = R.id.recycler_view4
            val tilesRecycler = ViewBindings.findChildViewById(view, R.id.recycler_view4) as RecyclerView? ?: return@lookup
            missingId = R.id.emptyText
            ViewBindings.findChildViewById(view, R.id.emptyText) as TextView? ?: return@lookup
            missingId = R.id.slider_views_view
            val unpurchasedSliderView = ViewBindings.findChildViewById<View>(view, R.id.slider_views_view) ?: return@lookup
            val unpurchasedCoursesSlider = SliderViewBinding.bindSliderView(unpurchasedSliderView)
            missingId = R.id.market_fragment_finance_text_view5
            ViewBindings.findChildViewById(view, R.id.market_fragment_finance_text_view5) as TextView? ?: return@lookup
            // The layout's root must be a NestedScrollView; the binding keeps it as its root.
            val root = view as NestedScrollView
            binding = HomeScreenBinding2(
                root,
                addDoubtButton,
                cardSlider,
                doubtsRecycler,
                doubtsLayout,
                featuredFolderCoursesLayout,
                featuredFolderCoursesRecycler,
                folderFilterOneLayout,
                folderFilterOneRecycler,
                folderFilterOneTitle,
                folderFilterThreeLayout,
                folderFilterThreeRecycler,
                folderFilterTwoLayout,
                folderFilterTwoRecycler,
                folderFilterTwoTitle,
                helplineLayout,
                helplineText,
                infoLayout,
                featuredCoursesLayout,
                featuredCoursesRecycler,
                poweredByLayout,
                folderFilterOneViewAll,
                folderFilterTwoViewAll,
                imageSlider,
                sliderLayout,
                socialLinksLayout,
                testimonialsSlider,
                testimonialSection,
                tilesRecycler,
                unpurchasedCoursesSlider)
            // Normal exit. Returning here skips the throw below.
            return root
        }
        // Reached only when a lookup returned null. The message names the last id tried; for
        // example, a layout without recycler_view4 reports that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Refreshes the dynamic sections every time the fragment resumes: the doubt list, the featured
     * lists after a 500 ms delay, up to three folder filter sections, and the unpurchased slider.
     * The flags here are read from AppConfig on each call, not from the fields cached at
     * construction.
     */
    override fun onResume() {
        super.onResume()
        customDoubtsViewModel.getDoubtList(this, "-1", "-1")
        
        // The delayed refresh runs on the main looper half a second later.
        // setFeaturedNormalCourses checks isAdded because the fragment may have been detached by
        // then.
        Handler(Looper.getMainLooper()).postDelayed({
            refreshFeaturedCoursesOnResume(this)
        }, 500)
        
        // Each enabled filter section requests its courses with 0. Disabled sections are hidden
        // and never fetched.
        if (AppConfig.isFolderFilterOneInHome()) {
            folderCourseViewModel.getFolderFilterOneCourses(this, 0)
        } else {
            binding.folderFilterOneLayout.visibility = View.GONE
        }
        
        if (AppConfig.isFolderFilterTwoInHome()) {
            folderCourseViewModel.getFolderFilterTwoCourses(this, 0)
        } else {
            binding.folderFilterTwoLayout.visibility = View.GONE
        }
        
        if (AppConfig.isFolderFilterThreeInHome()) {
            folderCourseViewModel.getFolderFilterThreeCourses(this, 0)
        } else {
            binding.folderFilterThreeLayout.visibility = View.GONE
        }
        
        // The container is shown first when enabled. setUnPurchasedCoursesSlider may then hide it
        // again if no unexpired course notifications exist.
        binding.unpurchasedCoursesSlider.container.visibility = if (AppConfig.isUnpurchasedCoursesShown()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        
        if (AppConfig.isUnpurchasedCoursesShown()) {
            setUnPurchasedCoursesSlider()
        }
    }

    /**
     * Sets up the screen once the view exists. The three view models are created first because
     * onResume and the callbacks use them. Then socials, the slider, the folder adapters, the
     * tiles, testimonials and the static sections are configured, and click listeners are
     * attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes these view models to this fragment rather than to the
        // host activity.
        customDoubtsViewModel = ViewModelProvider(this)[CustomDoubtsViewModel::class.java]
        folderCourseViewModel = ViewModelProvider(this)[FolderCourseViewModel::class.java]
        courseViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
        
        if (showSocialsInHome) {
            // The list is read once here. If it is empty, the fixed-button fallback is used
            // instead.
            socialLinks = dashboardViewModel.socialLinks
            if (!AppUtils.isListEmpty(socialLinks)) {
                socialContacts()
            } else {
                socialContactsFromGradle()
            }
        } else {
            binding.socialLinksLayout.container.visibility = View.GONE
        }
        
        if (hideSlider) {
            binding.sliderLayout.visibility = View.GONE
        } else {
            // The fetch starts before setSlider below draws whatever slider data the dashboard
            // view model already holds. When the slider is hidden, no fetch is made, but setSlider
            // still runs.
            dashboardViewModel.fetchSliderData(this, false)
        }
        
        // Must come before the first onResume so the delayed featured refresh finds its adapters.
        // setTiles and setSlider do not depend on it.
        initFolderCourses()
        setTiles()
        setSlider()
        
        // Cached testimonials are drawn at once if present, then a new fetch starts with this
        // fragment as the listener.
        if (showTestimonials) {
            val cachedTestimonials = dashboardViewModel.cachedTestimonials
            if (!AppUtils.isListEmpty(cachedTestimonials)) {
                setTestimonials(cachedTestimonials)
            }
            dashboardViewModel.getTestimonials(this)
        } else {
            (binding.testimonialsSlider.b as View).visibility = View.GONE
        }
        
        // Helpline, info card and powered-by are plain flag checks. The info card also shows the
        // infoInHome text and is hidden when AppUtils.isEmptyText reports that text empty.
        if (helplineInHome) {
            binding.helplineLayout.visibility = View.VISIBLE
            binding.helplineText.text = ""
        } else {
            binding.helplineLayout.visibility = View.GONE
        }
        
        if (!AppUtils.isEmptyText(infoInHome)) {
            (binding.infoLayout.primary as View).visibility = View.VISIBLE
            (binding.infoLayout.secondary as TextView).text = infoInHome
        } else {
            (binding.infoLayout.primary as View).visibility = View.GONE
        }
        
        binding.poweredByLayout.visibility = if (poweredByAppx) {
            View.VISIBLE
        } else {
            View.GONE
        }
        
        // Two separate flags apply here. showTestimonials controls the testimonial slider and its
        // fetch, while testimonialDisplay controls only this section container.
        binding.testimonialSection.container.visibility = if (testimonialDisplay) {
            View.VISIBLE
        } else {
            View.GONE
        }
        
        // Click codes 0 and 6 to 9 go to the testimonial container, its view-all button, the
        // add-doubt button and the two filter view-all links. Together with
        // socialContactsFromGradle, each code from 0 to 14 appears once in this class.
        binding.testimonialSection.container.setOnClickListener(FragmentClickListener(this, 0))
        binding.testimonialSection.viewAllButton.setOnClickListener(FragmentClickListener(this, 6))
        
        binding.addDoubtButton.setOnClickListener(FragmentClickListener(this, 7))
        
        binding.folderFilterOneViewAll.setOnClickListener(FragmentClickListener(this, 8))
        
        binding.folderFilterTwoViewAll.setOnClickListener(FragmentClickListener(this, 9))
    }

    /**
     * Stores the course in the folder view model, then opens the explore or detail activity
     * according to the new-UI flag. viewDetails follows the same route.
     */
    override fun paymentOptions(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (AppConfig.isNewUiInFolderCourses()) {
            startActivity(Intent(getActivity(), FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(getActivity(), FolderCourseDetailActivity::class.java))
        }
    }

    override fun setCategories(list: List<CourseCategoryItem>?) {
        // Empty implementation
    }

    override fun setCourseSubs(list: List<CourseModel>?) {
        // Empty implementation
    }

    override fun setCourses(list: List<CourseModel>?) {
        // Empty implementation
    }

    override fun setDoubtComments(list: List<DoubtCommentDataModel>?) {
        // Empty implementation
    }

    override fun setDoubtExams(list: List<DoubtExamDataModel>?) {
        // Empty implementation
    }

    /**
     * Shows the doubts section with a new adapter and a vertical layout when the list has items,
     * and hides it otherwise. The adapter receives the list as a MutableList, this fragment as
     * item listener and an empty exam list.
     */
    override fun setDoubtList(list: List<DoubtListDataModel>?) {
        if (!AppUtils.isListEmpty(list)) {
            binding.doubtsLayout.visibility = View.VISIBLE
            val arrayList = ArrayList<DoubtExamDataModel>()
            val mutableList = list!! as MutableList<DoubtListDataModel>
            val adapter = DoubtAdapter(mutableList, this, arrayList)
            binding.doubtsRecycler.layoutManager = LinearLayoutManager(context)
            binding.doubtsRecycler.adapter = adapter
        } else {
            binding.doubtsLayout.visibility = View.GONE
        }
    }

    /**
     * Feeds whichever featured folder adapter initFolderCourses attached, chosen by the same
     * new-UI flag. An empty list hides the section.
     */
    override fun setFeaturedFolderCourses(list: List<CourseModel>?) {
        if (!AppUtils.isListEmpty(list)) {
            binding.featuredFolderCoursesLayout.visibility = View.VISIBLE
            if (AppConfig.isNewUiInFolderCourses()) {
                folderNewCourseAdapter.updateCourses(list!!)
            } else {
                folderCourseAdapter.updateCourses(list!!)
            }
        } else {
            binding.featuredFolderCoursesLayout.visibility = View.GONE
        }
    }

    /**
     * Unlike the folder version, this builds a new CourseAdapter and layout manager on every call.
     */
    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        // Skips the update when the fragment is no longer added, since requireActivity and
        // requireContext below would throw then.
        if (isAdded) {
            if (!AppUtils.isListEmpty(featuredCourses)) {
                binding.featuredCoursesLayout.visibility = View.VISIBLE
                val activity = requireActivity()
                courseAdapter = CourseAdapter(activity, this, featuredCourses, 
                    this, false, this)
                binding.featuredCoursesRecycler.layoutManager = LinearLayoutManager(requireContext())
                binding.featuredCoursesRecycler.adapter = courseAdapter
            } else {
                binding.featuredCoursesLayout.visibility = View.GONE
            }
        }
    }

    override fun setFolderCourse(course: CourseModel?) {
        // Empty implementation
    }

    override fun setFolderCourses(list: List<CourseModel>?, page: Int) {
        // Empty implementation
    }

    /**
     * Draws the first filter section. isHorizontal picks the adapter: ChannelPickerAdapter when
     * true, FolderCourseAdapter otherwise, while both branches lay the list out horizontally. A
     * new adapter is created on every call, and an empty list hides the section.
     */
    override fun setFolderFilterOneCourses(
        list: List<CourseModel>?, 
        position: Int, 
        isHorizontal: Boolean
    ) {
        if (isHorizontal) {
            if (!AppUtils.isListEmpty(list)) {
                binding.folderFilterOneLayout.visibility = View.VISIBLE
                val adapter = ChannelPickerAdapter(this)
                binding.folderFilterOneRecycler.layoutManager = LinearLayoutManager(getContext(), 
                    RecyclerView.HORIZONTAL, false)
                binding.folderFilterOneRecycler.adapter = adapter
                // The course list is copied into a mutable list, and the adapter is told to redraw
                // everything.
                adapter.courseList = list!!.toMutableList()
                adapter.notifyDataSetChanged()
            } else {
                binding.folderFilterOneLayout.visibility = View.GONE
            }
        } else {
            if (!AppUtils.isListEmpty(list)) {
                binding.folderFilterOneLayout.visibility = View.VISIBLE
                val adapter = FolderCourseAdapter(this, false, true, this)
                binding.folderFilterOneRecycler.layoutManager = LinearLayoutManager(getContext(), 
                    RecyclerView.HORIZONTAL, false)
                binding.folderFilterOneRecycler.adapter = adapter
                adapter.setCourseList(list!!)
            } else {
                binding.folderFilterOneLayout.visibility = View.GONE
            }
        }
    }

    override fun setFolderFilterFourCourses(
        list: List<CourseModel>?,
        position: Int,
        isHorizontal: Boolean
    ) {
        // Empty implementation
    }

    /**
     * Same pattern as setFolderFilterOneCourses, applied to the third section's views.
     */
    override fun setFolderFilterThreeCourses(
        list: List<CourseModel>?,
        position: Int,
        isHorizontal: Boolean
    ) {
        if (isHorizontal) {
            if (!AppUtils.isListEmpty(list)) {
                binding.folderFilterThreeLayout.visibility = View.VISIBLE
                val adapter = ChannelPickerAdapter(this)
                binding.folderFilterThreeRecycler.layoutManager = LinearLayoutManager(getContext(), 
                    RecyclerView.HORIZONTAL, false)
                binding.folderFilterThreeRecycler.adapter = adapter
                adapter.courseList = list!!.toMutableList()
                adapter.notifyDataSetChanged()
            } else {
                binding.folderFilterThreeLayout.visibility = View.GONE
            }
        } else {
            if (!AppUtils.isListEmpty(list)) {
                binding.folderFilterThreeLayout.visibility = View.VISIBLE
                val adapter = FolderCourseAdapter(this, false, true, this)
                binding.folderFilterThreeRecycler.layoutManager = LinearLayoutManager(getContext(), 
                    RecyclerView.HORIZONTAL, false)
                binding.folderFilterThreeRecycler.adapter = adapter
                adapter.setCourseList(list!!)
            } else {
                binding.folderFilterThreeLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Same pattern as setFolderFilterOneCourses, applied to the second section's views.
     */
    override fun setFolderFilterTwoCourses(
        list: List<CourseModel>?,
        position: Int,
        isHorizontal: Boolean
    ) {
        if (isHorizontal) {
            if (!AppUtils.isListEmpty(list)) {
                binding.folderFilterTwoLayout.visibility = View.VISIBLE
                val adapter = ChannelPickerAdapter(this)
                binding.folderFilterTwoRecycler.layoutManager = LinearLayoutManager(getContext(), 
                    RecyclerView.HORIZONTAL, false)
                binding.folderFilterTwoRecycler.adapter = adapter
                adapter.courseList = list!!.toMutableList()
                adapter.notifyDataSetChanged()
            } else {
                binding.folderFilterTwoLayout.visibility = View.GONE
            }
        } else {
            if (!AppUtils.isListEmpty(list)) {
                binding.folderFilterTwoLayout.visibility = View.VISIBLE
                val adapter = FolderCourseAdapter(this, false, true, this)
                binding.folderFilterTwoRecycler.layoutManager = LinearLayoutManager(getContext(), 
                    RecyclerView.HORIZONTAL, false)
                binding.folderFilterTwoRecycler.adapter = adapter
                adapter.setCourseList(list!!)
            } else {
                binding.folderFilterTwoLayout.visibility = View.GONE
            }
        }
    }

    override fun setLayoutForNoConnection() {
        // Empty implementation
    }

    /**
     * Stores the course in the course view model, unlike the folder callbacks, which use
     * folderCourseViewModel.
     */
    override fun setSelectedCourse(model: CourseModel?) {
        courseViewModel.setSelectedCourse(model)
    }

    /**
     * Stores the record on the doubts view model before starting the streaming activity.
     */
    override fun setSelectedRecord(allRecordModel: AllRecordModel) {
        customDoubtsViewModel.setSelectedRecordVideo(allRecordModel)
        startActivity(Intent(getActivity(), StreamingActivity::class.java))
    }

    /**
     * Draws the slider from the dashboard view model's current data. cardTypeSlider gives the card
     * slider and the image slider opposite visibilities whatever the data. With an empty list,
     * neither receives a new adapter, so the visible one keeps what it had.
     */
    override fun setSlider() {
        val sliderData = dashboardViewModel.sliderData
        val sliderLayoutVisibility = if (cardTypeSlider) View.GONE else View.VISIBLE
        binding.imageSlider.visibility = sliderLayoutVisibility
        
        val cardSliderVisibility = if (cardTypeSlider) View.VISIBLE else View.GONE
        binding.cardSlider.container.visibility = cardSliderVisibility
        
        if (!AppUtils.isListEmpty(sliderData)) {
            if (cardTypeSlider) {
                val adapter = CardSliderAdapter(sliderData!!)
                binding.cardSlider.pager.setAdapter(adapter)
            } else {
                val activity = getActivity()
                val adapter = SliderImageAdapter(activity, sliderData, false)
                binding.imageSlider.setSliderAdapter(adapter)
                binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.imageSlider.setSliderTransformAnimation(
                    SliderAnimations.SIMPLETRANSFORMATION)
                binding.imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                binding.imageSlider.setIndicatorSelectedColor(Color.WHITE)
                binding.imageSlider.setIndicatorUnselectedColor(Color.GRAY)
                // sliderDelay from config is passed as the number of seconds between slides.
                // Auto-cycling then starts and runs back and forth.
                binding.imageSlider.setScrollTimeInSec(sliderDelay)
                binding.imageSlider.startAutoCycle()
            }
        }
    }

    override fun setTeachers(list: List<TeacherModel>?) {
        // Empty implementation
    }

    /**
     * Shows the testimonial slider with a new adapter when the list has items, and hides it
     * otherwise. The adapter is attached to the pager before updateData fills it.
     */
    override fun setTestimonials(list: List<TestimonialsDataModel>?) {
        if (!AppUtils.isListEmpty(list)) {
            (binding.testimonialsSlider.b as View).visibility = View.VISIBLE
            val adapter = TestimonialsAdapter()
            (binding.testimonialsSlider.c as CardSliderViewPager).setAdapter(adapter)
            adapter.updateData(list!!)
        } else {
            (binding.testimonialsSlider.b as View).visibility = View.GONE
        }
    }

    override fun successfullyPostedTestimonial() {
        // Empty implementation
    }

    /**
     * Integer path: the number is matched as a tile code in redirectTileOnClick; for example, 7
     * opens DailyQuizActivity.
     */
    override fun tileOnClick(position: Int) {
        redirectTileOnClick(null, position)
    }

    /**
     * Serialises the doubt to JSON under SELECTED_DOUBT before opening the comments screen; no
     * extra is passed.
     */
    override fun viewComments(doubt: DoubtListDataModel) {
        sharedPreferences.edit()
            .putString("SELECTED_DOUBT", Gson().toJson(doubt)).apply()
        startActivity(Intent(context, DoubtCommentActivity::class.java))
    }

    /**
     * A course goes to checkForAadhaarVerification instead of opening when its isAadharMandatory
     * is exactly 1 and the config check on view is on. All other courses are stored in the folder
     * view model and open the tab contents activity, as viewDemo does.
     */
    override fun viewCourse(model: CourseModel) {
        if (!AppUtils.isEmptyText(model.isAadharMandatory) && 
            model.isAadharMandatory == "1" && AppConfig.isAadhaarCheckOnViewCourse()) {
            checkForAadhaarVerification(model)
        } else {
            folderCourseViewModel.setSelectedCourse(model)
            startActivity(Intent(getActivity(), FolderCourseTabContentsActivity::class.java))
        }
    }

    override fun viewDemo(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        startActivity(Intent(getActivity(), FolderCourseTabContentsActivity::class.java))
    }

    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (AppConfig.isNewUiInFolderCourses()) {
            startActivity(Intent(getActivity(), FolderCourseExploreActivity::class.java))
        } else {
            startActivity(Intent(getActivity(), FolderCourseDetailActivity::class.java))
        }
    }

    /**
     * Typed path: -1 matches no code, so only the tile's type string picks the route; for example,
     * type MY_ZONE opens ZoneActivity.
     */
    override fun tileOnClick(tile: Tile) {
        redirectTileOnClick(tile, -1)
    }

    override fun addDoubts(imageUrl: String, audioUrl: String) {
        // Empty implementation
    }
}
