package com.tornevo.core.fragment

import android.content.Intent
import android.net.Uri
import app.config.AppConfig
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
import com.tornevo.core.activity.TableActivity
import com.tornevo.core.activity.TeachersActivity
import com.tornevo.core.activity.TestPassNewActivity
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.activity.TimeTableVideoActivity
import com.tornevo.core.activity.WebViewActivity
import com.tornevo.core.activity.YoutubeClassActivity2
import com.tornevo.core.activity.ZoneActivity
import com.tornevo.core.activity.ZoomRecordActivity
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.Tile
import com.tornevo.core.utils.AppUtils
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
import logging.ErrorLogger

/**
 * Home screen fragment. It implements the many view and listener interfaces that feed its
 * sections, and it routes tile taps to their screens.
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
    QuizTitleClickListener {

    private var currentTileTitle: String? = null

    /**
     * Read once when the fragment is created. Every folder-level route below picks the categorized
     * or the plain folder-level screen from this flag.
     */
    private val categorizedFolderUi = AppConfig.getIsCategorizedFolderUi()

    /**
     * Fallback filter keys, one per FOLDER_COURSES_FILTER_ONE..EIGHT tile. They are used only when
     * the matching folder key below is null or empty, and those tiles then open
     * FolderCoursesActivity.
     */
    private val folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()

    private val folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()

    private val folderCoursesFilterThreeKey = AppConfig.getFolderCoursesFilterThreeKey()

    private val folderCoursesFilterFourKey = AppConfig.getFolderCoursesFilterFourKey()

    private val folderCoursesFilterFiveKey = AppConfig.getFolderCoursesFilterFiveKey()

    private val folderCoursesFilterSixKey = AppConfig.getFolderCoursesFilterSixKey()

    private val folderCoursesFilterSevenKey = AppConfig.getFolderCoursesFilterSevenKey()

    private val folderCoursesFilterEightKey = AppConfig.getFolderCoursesFilterEightKey()

    /**
     * Folder filter keys, one per numbered folder filter tile. When one is non-empty it takes
     * precedence over the matching plain key above and sends the tile to a folder-level screen.
     */
    private val folderCoursesFilterFolderOneKey = AppConfig.getFolderCoursesFilterFolderOneKey()

    private val folderCoursesFilterFolderTwoKey = AppConfig.getFolderCoursesFilterFolderTwoKey()

    private val folderCoursesFilterFolderThreeKey = AppConfig.getFolderCoursesFilterFolderThreeKey()

    private val folderCoursesFilterFolderFourKey = AppConfig.getFolderCoursesFilterFolderFourKey()

    private val folderCoursesFilterFolderFiveKey = AppConfig.getFolderCoursesFilterFolderFiveKey()

    private val folderCoursesFilterFolderSixKey = AppConfig.getFolderCoursesFilterFolderSixKey()

    private val folderCoursesFilterFolderSevenKey = AppConfig.getFolderCoursesFilterFolderSevenKey()

    private val folderCoursesFilterFolderEightKey = AppConfig.getFolderCoursesFilterFolderEightKey()

    /**
     * Maps a tapped tile to an Intent and starts it. A tile matches a route by its type string or
     * by tileID, and either one is enough. The checks are independent `if`s, not `else if`s, so
     * when several match, the last matching block decides the Intent. Reordering blocks changes
     * which screen opens.
     */
    private fun redirectTileOnClick(mTile: Tile?, tileID: Int) {
        // A null tile turns title, type and link into empty strings. With a null tile only tileID
        // can select a route, except in FOLDER_COURSES_FILTER, which requires a non-null tile.
        val title = mTile?.title ?: ""
        val type = mTile?.type ?: ""
        val link = mTile?.link ?: ""
        // Stored before the try block, so the title is recorded even when navigation throws.
        currentTileTitle = title
        // Any exception inside, such as a null context hitting `!!`, is caught and only logged.
        // The tap then does nothing visible.
        try {
            var intent = Intent()
            // tileID 1 reaches this route even when type says otherwise, because the two
            // conditions are ORed.
            if (type == "PAID_COURSES" || tileID == 1) {
                when {
                    AppConfig.getIsExampurStylePaidCourse() -> {
                        intent = Intent(context, ExampurStyleCourseActivity::class.java)
                    }
                    else -> {
                        intent = Intent(context, CourseActivity::class.java)
                        context!!.startActivity(intent)
                    }
                }
            }
            // No title extra is passed on this route, unlike most others.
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
                // commit() writes synchronously. Both selections are cleared before the next
                // screen starts, so that screen does not read a stale course or folder.
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                // BOOKS, E_BOOKS, ONLY_BOOKS and CATEGORIZED_BOOKS also open
                // StudyMaterialActivity. Only the extras (isEBook, isBook, categorizedBook,
                // onlyBook) tell that screen which mode to show.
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
            if (type == "DISCUSSION" || tileID == 14) {
                intent = Intent(context, DoubtActivity::class.java)
                // This route passes no title, only isMyDoubt = false.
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
                // Only isEBook is set here. The isBook and onlyBook flags are left unset.
                intent.putExtra("isEBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ZOOM_CLASSES" || tileID == 30) {
                intent = Intent(context, ZoomRecordActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "ONLY_BOOKS" || tileID == 19) {
                sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
                sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
                intent = Intent(context, StudyMaterialActivity::class.java)
                // ONLY_BOOKS: isBook true, categorizedBook false, onlyBook true. CATEGORIZED_BOOKS
                // sets categorizedBook true and onlyBook false instead.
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
            if (type == "FOLDER_LEVEL_COURSES" || tileID == 58) {
                // The same flag-based choice of screen is repeated in every folder filter route
                // below.
                intent = if (categorizedFolderUi) {
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            // FEED and COUNSELLING start their screens with no extras.
            if (type == "FEED" || tileID == 43) intent = Intent(context, FeedActivity::class.java)
            if (type == "COUNSELLING" || tileID == 45) intent = Intent(
                context,
                CounsellingActivity::class.java
            )
            // Reuses CourseActivity and marks it with is_paid_free_course instead of a filter.
            if (type == "FREE_PAID_COURSE" || tileID == 32) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("is_paid_free_course", true)
            }
            if (type == "QUIZ_SERIES" || tileID == 8) {
                // The quiz series route clears the stored course and folder selection in the same
                // way as the material routes.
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
                // This route does not clear SELECTED_FOLDER_COURSE or SELECTED_COURSE, unlike the
                // other book routes.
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
            // The filter extra carries a key from AppConfig. CourseActivity receives that key, not
            // a list of courses.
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
            // tileIDs 41, 49 and 50 map to filter keys two, three and four. The IDs are not
            // sequential.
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
            // Folder filter tiles. The folder key, if non-empty, wins and opens a folder-level
            // screen. Otherwise the plain key opens FolderCoursesActivity. Example: folder key
            // empty and plain key "k1" gives NEW_COURSE_FILTER = "k1" and FolderCoursesActivity.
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
                // The filter travels through shared preferences, not through an intent extra.
                // apply() is asynchronous, so the new screen may start before the write reaches
                // disk, but the in-memory value is already updated.
                sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
                // An empty tile title falls back to "Courses" in the numbered folder filter
                // routes. The generic FOLDER_COURSES_FILTER route does not do this.
                if (AppUtils.isNullOrEmpty(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Courses"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }
            // Same rule as filter one, using the key pair for filter two (tileID 54).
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
            // Filter three uses tileID 56. tileID 55 belongs to NEW_BLOG.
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
            // Filter five uses tileID 59. tileIDs 64 to 66 follow for filters six to eight.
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
            // Matches on tileID alone. There is no type string for this route, and it sets no
            // NEW_COURSE_FILTER.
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
                // Opens a fixed address in the in-app web view. The tile's own link is ignored
                // here.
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
                // Config decides between an external ACTION_VIEW and the in-app WebViewActivity.
                // An empty or missing link becomes an empty string in both cases.
                if (AppConfig.getIsTileUrlOpenedExternally()) {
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
            // Type-only routes, with no tileID fallback. The filter comes from the tile itself
            // (examId), not from AppConfig.
            if (type == "PAID_COURSES_FILTER") {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", mTile?.examId)
            }
            // Uses the tile's folderId when it is non-empty, and otherwise uses examId with
            // FolderCoursesActivity. A null tile fails the `!!`, the exception is caught, and
            // nothing opens.
            if (type == "FOLDER_COURSES_FILTER") {
                val filter: String
                if (!AppUtils.isNullOrEmpty(mTile!!.folderId)) {
                    filter = mTile.folderId!!
                    intent = if (categorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    // A null examId becomes an empty filter string.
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
                // The flag above is written before the screen starts, so the test pass screen sees
                // the flow as switched on.
                intent = Intent(context, TestPassNewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
            if (type == "LIVE_TEST" || tileID == 73) {
                intent = Intent(context, LiveTestTileActivity::class.java)
                // is_notification = false marks this launch as coming from a tile. No title extra
                // is passed.
                intent.putExtra("is_notification", false)
            }
            // One start call for whichever Intent the last matching block built.
            context!!.startActivity(intent)
        } catch (e: Exception) {
            // Only a log call is made. No error is shown to the user.
            ErrorLogger.d()
        }
    }
}
