package com.tornevo.core.fragment

import android.content.Intent
import android.net.Uri
import app.config.AppConfig
import com.tornevo.core.activity.AudioActivity
import com.tornevo.core.activity.BlogActivity
import com.tornevo.core.activity.BookMarkTestActivity
import com.tornevo.core.activity.BottomMyCourseActivity
import com.tornevo.core.activity.CategorizedCourseActivity
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.CourseActivity
import com.tornevo.core.activity.CreateTestActivity
import com.tornevo.core.activity.CurrentAffairsActivity
import com.tornevo.core.activity.CurrentAffairsByteActivity
import com.tornevo.core.activity.CurrentAffairsQuizActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.DoubtActivity
import com.tornevo.core.activity.ExampurStyleCourseActivity
import com.tornevo.core.activity.ExternalBookActivity
import com.tornevo.core.activity.FeedActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.FolderFreeCourseActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.FreeClassActivity
import com.tornevo.core.activity.JobAlertActivity
import com.tornevo.core.activity.LinkedCourseActivity
import com.tornevo.core.activity.LiveTestTileActivity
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
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.Tile
import com.tornevo.core.utils.AppUtils
import logging.ErrorLogger
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CounsellingView
import listeners.CouponView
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

// Home screen fragment; among other things it holds the folder-course filter keys read from the
// app configuration and routes a tapped home tile to the activity it opens.
class MainHomeFragment : CustomFragment(), CategoryDialogView,
    SliderView3, CourseCallbacks, CourseActionListener,
    FeaturedFolderView, CouponView, CounsellingView,
    FeedView, TileClickListener, LiveClassListener,
    FeaturedCoursesView, CourseView, TestimonialsView,
    CourseClickListener, UserCategoryView, FolderCoursesView,
    TestPassSubscriptionView, FolderFilterListener, LiveVideosView,
    TestSeriesSelectView, FolderClickListener, TestTitleNavView,
    TestSeriesSubjectView, BillingView, QuickLinkClickListener,
    LoadingListView{
    private var currentTileTitle: String? = null

    /**
     * These values are copied from AppConfig when the fragment is created. A change to AppConfig
     * after that is not seen by this instance.
     */
    private var categorizedFolderUi = AppConfig.isCategorizedFolderUi

    /**
     * The per-slot folder keys. In each FOLDER_COURSES_FILTER_n block, a non-empty folder key
     * takes precedence over the plain filter key of the same slot.
     */
    private var folderCoursesFilterFolderOneKey = AppConfig.folderCoursesFilterFolderOneKey
    private var folderCoursesFilterFolderTwoKey = AppConfig.folderCoursesFilterFolderTwoKey
    private var folderCoursesFilterFolderThreeKey = AppConfig.folderCoursesFilterFolderThreeKey
    private var folderCoursesFilterFolderFourKey = AppConfig.folderCoursesFilterFolderFourKey
    private var folderCoursesFilterFolderFiveKey = AppConfig.folderCoursesFilterFolderFiveKey
    private var folderCoursesFilterFolderSixKey = AppConfig.folderCoursesFilterFolderSixKey
    private var folderCoursesFilterFolderSevenKey = AppConfig.folderCoursesFilterFolderSevenKey
    private var folderCoursesFilterFolderEightKey = AppConfig.folderCoursesFilterFolderEightKey

    /**
     * The plain course filter keys. They are used only when the folder key of the same slot is
     * empty, and they lead to FolderCoursesActivity.
     */
    private var folderCoursesFilterOneKey = AppConfig.folderCoursesFilterOneKey
    private var folderCoursesFilterTwoKey = AppConfig.folderCoursesFilterTwoKey
    private var folderCoursesFilterThreeKey = AppConfig.folderCoursesFilterThreeKey
    private var folderCoursesFilterFourKey = AppConfig.folderCoursesFilterFourKey
    private var folderCoursesFilterFiveKey = AppConfig.folderCoursesFilterFiveKey
    private var folderCoursesFilterSixKey = AppConfig.folderCoursesFilterSixKey
    private var folderCoursesFilterSevenKey = AppConfig.folderCoursesFilterSevenKey
    private var folderCoursesFilterEightKey = AppConfig.folderCoursesFilterEightKey

    // Opens the screen of a tile, matched by its type or its numeric id; later matches win.
    private fun redirectTileOnClick(tile: Tile?, tileId: Int) {
        // A null tile gives empty title, type and link, so it can only be routed by tileId.
        var title = tile?.title ?: ""
        var type = tile?.type ?: ""
        var link = tile?.link ?: ""
        // Stores the title as received, before any default below is applied. A tile with a null or
        // blank title is recorded as "", not as "Paid Courses" and so on.
        currentTileTitle = title
        try {
            // Starts as an Intent with no target. If neither the type nor the id matches any block
            // below, this empty Intent reaches startActivity, which throws, and the catch at the
            // end handles it.
            var intent = Intent()
            // Each block below is a separate if, not an else-if, so a tile can match more than
            // one. Every match replaces intent, which means the last matching block decides the
            // screen. A tile whose type matches one block and whose id matches a later block opens
            // the later screen. Moving blocks around therefore changes routing.
            if (type == "PAID_COURSES" || tileId == 1) {
                if (title.isBlank()) title = "Paid Courses"
                // The app configuration chooses between two activities for paid courses. Both
                // receive the same title extra.
                if (AppConfig.isExampurStylePaidCourse) {
                    intent = Intent(context, ExampurStyleCourseActivity::class.java)
                    intent!!.putExtra("title", title)
                } else {
                    intent = Intent(context, CourseActivity::class.java)
                    intent!!.putExtra("title", title)
                }
            }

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
                // Clears the stored folder and course selection before opening a screen that reads
                // it. commit writes synchronously, so the cleared values are already stored when
                // the next activity starts. Each of these calls opens a separate editor.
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
                // DISCUSSION and MY_DOUBT share DoubtActivity. This flag is false here and true
                // for MY_DOUBT.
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
                // StudyMaterialActivity serves several tiles. The boolean extras ("isEBook" here,
                // and "isBook", "categorizedBook" and "onlyBook" further down) tell it which
                // variant to show. A block that sets no such extra gets that activity's defaults.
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
                // The store variant: books only and not categorized. CATEGORIZED_BOOKS sends the
                // opposite pair.
                intent!!.putExtra("isBook", true)
                intent!!.putExtra("categorizedBook", false)
                intent!!.putExtra("onlyBook", true)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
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

            if (type == "FOLDER_LEVEL_COURSES" || tileId == 58) {
                if (title.isBlank()) title = "Folder Level Courses"
                // The same flag picks the folder-level activity in every folder block below.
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
            // These filter tiles have no default title, so a blank title is passed on as
            // formatTitle of "". The filter value comes from AppConfig, not from the tile.
            if (type == "PAID_COURSES_FILTER_ONE" || tileId == 36) {
                if (title.isBlank()) title = ""
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", AppConfig.paidCoursesFilterOneKey)
            }
            if (type == "PAID_COURSES_FILTER_TWO" || tileId == 41) {
                if (title.isBlank()) title = ""
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", AppConfig.paidCoursesFilterTwoKey)
            }
            if (type == "PAID_COURSES_FILTER_THREE" || tileId == 49) {
                if (title.isBlank()) title = ""
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", AppConfig.paidCoursesFilterThreeKey)
            }
            if (type == "PAID_COURSES_FILTER_FOUR" || tileId == 50) {
                if (title.isBlank()) title = ""
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", AppConfig.paidCoursesFilterFourKey)
            }
            // Slot one of eight. The blocks for slots two to eight differ only in the keys they
            // read and the ids they match. If the slot's folder key is set, the folder-level
            // screens open with that key. Otherwise FolderCoursesActivity opens with the plain
            // key, which may itself be empty.
            if (type == "FOLDER_COURSES_FILTER_ONE" || tileId == 53) {
                var filterKey = "";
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
                // The chosen key is passed through SharedPreferences instead of the Intent. apply
                // updates the in-memory preferences at once and writes to disk later, so the
                // started activity can read the value right away.
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                // A blank title falls back to "Courses". This check uses AppUtils.isEmptyText
                // rather than isBlank.
                if (AppUtils.isEmptyText(title)) {
                    intent!!.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent!!.putExtra("title", AppUtils.formatTitle(title))
                }

            }
            if (type == "FOLDER_COURSES_FILTER_TWO" || tileId == 54) {
                var filterKey = "";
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
            if (type == "FOLDER_COURSES_FILTER_THREE" || tileId == 56) {
                var filterKey = "";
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
            if (type == "FOLDER_COURSES_FILTER_FOUR" || tileId == 57) {
                var filterKey = "";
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
            if (type == "FOLDER_COURSES_FILTER_FIVE" || tileId == 59) {
                var filterKey = "";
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
            if (type == "FOLDER_COURSES_FILTER_SIX" || tileId == 64) {
                var filterKey = "";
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
            if (type == "FOLDER_COURSES_FILTER_SEVEN" || tileId == 65) {
                var filterKey = "";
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
            if (type == "FOLDER_COURSES_FILTER_EIGHT" || tileId == 66) {
                var filterKey = "";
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
            // Matched by id only. No type string leads here, and no filter key is stored for this
            // route.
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
            // Opens a fixed address in the in-app web view rather than the tile's link.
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

                // When external opening is configured, the link goes to whatever app handles
                // ACTION_VIEW, and no title is passed. An empty link becomes an empty Uri. If no
                // app accepts it, starting the activity throws and the catch handles it.
                if (AppConfig.isTileUrlOpenedExternally) {
                    intent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(if (AppUtils.isEmptyText(link)) "" else link))
                } else {
                    // In-app display: the link travels as the "url" extra, and an empty link is
                    // passed as "".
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
            // Matched by type only. The filter comes from the tile's examId, which may be null.
            if (type == "PAID_COURSES_FILTER") {
                intent = Intent(context, CourseActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
                intent!!.putExtra("filter", tile?.examId)
            }
            // The tile-driven form of the numbered folder filters. The keys come from the tile
            // itself, not from AppConfig.
            if (type == "FOLDER_COURSES_FILTER") {
                if (title.isBlank()) title = "Membership"

                var filterKey = "";
                // The type can only equal this string when tile is non-null, because a null tile
                // yields an empty type. The tile!! here therefore relies on that.
                if (!AppUtils.isEmptyText(tile!!.folderId)) {
                    // A non-empty folderId selects the folder-level screens and is stored as the
                    // filter key.
                    filterKey = tile.folderId!!
                    if (categorizedFolderUi) {
                        intent = Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        intent = Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    // With no folderId, examId is stored as the filter key instead, and "" is
                    // stored if examId is null.
                    filterKey = tile.examId ?: ""
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                // Same hand-off as in the numbered blocks: the key is passed through preferences
                // and not as an extra.
                sharedPreferences!!
                    .edit()
                    .putString("NEW_COURSE_FILTER", filterKey)
                    .apply()
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "TEST_PASS" || tileId == 71) {
                if (title.isBlank()) title = "Test Pass"

                // Sets the test-pass flag before TestPassNewActivity starts, so code that reads it
                // sees the flow as active. This method never resets it.
                sharedPreferences!!
                    .edit()
                    .putBoolean("TEST_PASS_FLOW_ON", true)
                    .apply()
                intent = Intent(context, TestPassNewActivity::class.java)
                intent!!.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "LIVE_TEST" || tileId == 73) {
                title.isBlank()

                intent = Intent(context, LiveTestTileActivity::class.java)
                // These screens are told they were opened from a tile, not from a notification.
                // They receive no title extra.
                intent!!.putExtra("is_notification", false)
            }
            if (type == "WORKSHOP" || tileId == 75) {
                intent = Intent(context, WorkshopActivity::class.java)
                intent!!.putExtra("is_notification", false)
            }
            if (type == "MY_DOUBT" || tileId == 76) {
                intent = Intent(context, DoubtActivity::class.java)
                intent!!.putExtra("isMyDoubt", true)
                intent!!.putExtra("is_notification", false)
            }
            // These two screens get no extras at all.
            if (type == "SAVED_TEST" || tileId == 78) {
                intent = Intent(context, BookMarkTestActivity::class.java)
            }
            if (type == "SYLLABUS_PREVIOUS_YEAR" || tileId == 79) {
                intent = Intent(context, SyllabusPreviousYearActivity::class.java)
            }
            // Uses whichever intent the last matching block assigned.
            context.startActivity(intent)
        } catch (ignored: Exception) {
            // The exception is not passed to the logger, and the user gets no feedback.
            ErrorLogger.logError()
        }
    }
}
