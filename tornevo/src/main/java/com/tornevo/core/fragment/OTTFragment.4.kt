package com.tornevo.core.fragment

import android.content.Intent
import android.net.Uri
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
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.SectionClickListener
import com.tornevo.core.adapter.TileCallbacks
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.Tile
import com.tornevo.core.utils.isBlankText
import com.tornevo.core.utils.toDisplayTitle
import config.folderCoursesFilterEightKey
import config.folderCoursesFilterFiveKey
import config.folderCoursesFilterFolderEightKey
import config.folderCoursesFilterFolderFiveKey
import config.folderCoursesFilterFolderFourKey
import config.folderCoursesFilterFolderOneKey
import config.folderCoursesFilterFolderSevenKey
import config.folderCoursesFilterFolderSixKey
import config.folderCoursesFilterFolderThreeKey
import config.folderCoursesFilterFolderTwoKey
import config.folderCoursesFilterFourKey
import config.folderCoursesFilterOneKey
import config.folderCoursesFilterSevenKey
import config.folderCoursesFilterSixKey
import config.folderCoursesFilterThreeKey
import config.folderCoursesFilterTwoKey
import config.isCategorizedFolderUi
import config.isExampurStylePaidCourse
import config.isTileUrlOpenedExternally
import config.paidCoursesFilterFourKey
import config.paidCoursesFilterOneKey
import config.paidCoursesFilterThreeKey
import config.paidCoursesFilterTwoKey
import logging.logError
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.CourseContentsView
import listeners.CourseView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import listeners.LiveVideosView
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView
import listeners.UserCategoryView
import listeners.VideoDetailsView
import listeners.VideoPositionView
import listeners.YoutubeAccountView

class OTTFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks, CourseActionListener,
    FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener, LiveClassListener,
    FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, UserCategoryView,
    TestPassSubscriptionView, FolderFilterListener, FolderCoursesView, CourseContentsView, SectionClickListener,
    VideoDetailsView, VideoPositionView, QuickLinkClickListener, LoadingListView, TileCallbacks,
    YoutubeAccountView, LiveVideosView {

    private var currentTileTitle: String? = null

    // Every matching check overwrites the intent, so the last match decides which screen opens.
    private fun redirectTileOnClick(tile: Tile?, typeCode: Int) {
        // A null tile or null fields become empty strings, so every string comparison below simply
        // fails instead of throwing; typeCode alone can still select a screen then.
        val title = tile?.title ?: ""
        val type = tile?.type ?: ""
        val link = tile?.link ?: ""
        // Kept on the fragment before any intent is built, so it is set even when startActivity
        // fails.
        currentTileTitle = title
        try {
            // Starts empty so a tile whose type and code match no branch still reaches
            // startActivity; each matching branch replaces it, and extras put by an earlier match
            // are lost with it.
            var intent = Intent()
            // Each check accepts either the text type or the numeric typeCode, so a tile can be
            // routed by either; for example type "TEST_SERIES" with typeCode 0, or an empty type
            // with typeCode 4, both reach TestSeriesActivity.
            if ((type == "PAID_COURSES") || (typeCode == 1)) {
                // The paid-course screen depends on the isExampurStylePaidCourse flag; no title
                // extra is added on either path.
                intent = if (isExampurStylePaidCourse) {
                    Intent(context, ExampurStyleCourseActivity::class.java)
                } else {
                    Intent(context, CourseActivity::class.java)
                }
            }
            if ((type == "CATEGORIZED_COURSES") || (typeCode == 16)) {
                intent = Intent(context, CategorizedCourseActivity::class.java)
            }
            if ((type == "FEATURED_CLASSES") || (typeCode == 3)) {
                intent = Intent(context, NavigationLiveClassActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "FREE_COURSES") || (typeCode == 2)) {
                intent = Intent(context, FreeClassActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "TEST_SERIES") || (typeCode == 4)) {
                intent = Intent(context, TestSeriesActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "DAILY_QUIZ") || (typeCode == 7)) {
                intent = Intent(context, DailyQuizActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "STUDY_MATERIAL") || (typeCode == 5)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "CURRENT_AFFAIRS") || (typeCode == 6)) {
                intent = Intent(context, CurrentAffairsActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "JOB_ALERTS") || (typeCode == 13)) {
                intent = Intent(context, JobAlertActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "PREVIOUS_YEAR") || (typeCode == 11)) {
                intent = Intent(context, PreviousYearsPaperActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "SHORTS") || (typeCode == 60)) {
                intent = Intent(context, ShortsActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "NOTES") || (typeCode == 15)) {
                intent = Intent(context, NoteActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // BOOKS, E_BOOKS, ONLY_BOOKS and CATEGORIZED_BOOKS all open StudyMaterialActivity and
            // differ only in the boolean extras they attach.
            if ((type == "BOOKS") || (typeCode == 12)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // Opens the doubt list with isMyDoubt false and without a title extra.
            if ((type == "DISCUSSION") || (typeCode == 14)) {
                intent = Intent(context, DoubtActivity::class.java)
                intent.putExtra("isMyDoubt", false)
            }
            if ((type == "BLOG") || (typeCode == 10)) {
                intent = Intent(context, BlogActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "E_BOOKS") || (typeCode == 17)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isEBook", true)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "ZOOM_CLASSES") || (typeCode == 30)) {
                intent = Intent(context, ZoomRecordActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "ONLY_BOOKS") || (typeCode == 19)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", false)
                intent.putExtra("onlyBook", true)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "PDF_TIMETABLE") || (typeCode == 28)) {
                intent = Intent(context, TableActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "SYLLABUS") || (typeCode == 21)) {
                intent = Intent(context, SyllabusActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "TEACHERS") || (typeCode == 26)) {
                intent = Intent(context, TeachersActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "TIMETABLE") || (typeCode == 31)) {
                intent = Intent(context, TimeTableVideoActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "AUDIO") || (typeCode == 33)) {
                intent = Intent(context, AudioActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "PDF_DYNAMIC") || (typeCode == 35)) {
                intent = Intent(context, PDFNotesDynamicActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "EXTERNAL_BOOK") || (typeCode == 39)) {
                intent = Intent(context, ExternalBookActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "QUICK_LINKS") || (typeCode == 40)) {
                intent = Intent(context, QuickLinksActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "CURRENT_AFFAIRS_BYTES") || (typeCode == 42)) {
                intent = Intent(context, CurrentAffairsByteActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "NEW_BLOG") || (typeCode == 55)) {
                intent = Intent(context, NewBlogActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "FOLDER_LEVEL_COURSES") || (typeCode == 58)) {
                intent = if (isCategorizedFolderUi) {
                    Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                } else {
                    Intent(context, FolderLevelCoursesActivity::class.java)
                }
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "FEED") || (typeCode == 43)) {
                intent = Intent(context, FeedActivity::class.java)
            }
            if ((type == "COUNSELLING") || (typeCode == 45)) {
                intent = Intent(context, CounsellingActivity::class.java)
            }
            // Reuses CourseActivity with is_paid_free_course true; since this check comes after
            // PAID_COURSES, a typeCode of 32 still wins over a type of "PAID_COURSES".
            if ((type == "FREE_PAID_COURSE") || (typeCode == 32)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("is_paid_free_course", true)
            }
            if ((type == "QUIZ_SERIES") || (typeCode == 8)) {
                intent = Intent(context, QuizTestSeriesActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "QR_CODE") || (typeCode == 18)) {
                intent = Intent(context, QRScannerActivity::class.java)
            }
            if ((type == "PREVIOUS_YEAR_WITH_EXAMS") || (typeCode == 20)) {
                intent = Intent(context, YoutubeClassActivity2::class.java)
            }
            if ((type == "MOCK_TEST_PDF") || (typeCode == 22)) {
                intent = Intent(context, MockTestPDFActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "CATEGORIZED_BOOKS") || (typeCode == 37)) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", true)
                intent.putExtra("onlyBook", false)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "OFFLINE_CENTRES") || (typeCode == 44)) {
                intent = Intent(context, OfflineCenterActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // This check appears twice with the same body; the second one rebuilds an identical
            // intent, so the result is the same as running it once.
            if ((type == "PAID_COURSES_FILTER_ONE") || (typeCode == 36)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterOneKey)
            }
            if ((type == "PAID_COURSES_FILTER_ONE") || (typeCode == 36)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterOneKey)
            }
            if ((type == "PAID_COURSES_FILTER_TWO") || (typeCode == 41)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterTwoKey)
            }
            if ((type == "PAID_COURSES_FILTER_THREE") || (typeCode == 49)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterThreeKey)
            }
            if ((type == "PAID_COURSES_FILTER_FOUR") || (typeCode == 50)) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", paidCoursesFilterFourKey)
            }

            // Folder filters one to eight share one rule: a non-blank folder key opens a
            // folder-level screen, chosen by isCategorizedFolderUi, otherwise the plain filter key
            // opens FolderCoursesActivity.
            if ((type == "FOLDER_COURSES_FILTER_ONE") || (typeCode == 53)) {
                var filter = ""
                if (!folderCoursesFilterFolderOneKey.isBlankText()) {
                    filter = folderCoursesFilterFolderOneKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterOneKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                // The chosen filter goes through shared preferences under NEW_COURSE_FILTER, not
                // as an intent extra. apply() writes asynchronously, so it is committed in memory
                // before the activity starts.
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                // A blank tile title falls back to "Courses", so the opened screen always has a
                // heading.
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_TWO") || (typeCode == 54)) {
                var filter = ""
                if (!folderCoursesFilterFolderTwoKey.isBlankText()) {
                    filter = folderCoursesFilterFolderTwoKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterTwoKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()

                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_THREE") || (typeCode == 56)) {
                var filter = ""
                if (!folderCoursesFilterFolderThreeKey.isBlankText()) {
                    filter = folderCoursesFilterFolderThreeKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterThreeKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_FOUR") || (typeCode == 57)) {
                var filter = ""
                if (!folderCoursesFilterFolderFourKey.isBlankText()) {
                    filter = folderCoursesFilterFolderFourKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterFourKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_FIVE") || (typeCode == 59)) {
                var filter = ""
                if (!folderCoursesFilterFolderFiveKey.isBlankText()) {
                    filter = folderCoursesFilterFolderFiveKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterFiveKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_SIX") || (typeCode == 64)) {
                var filter = ""
                if (!folderCoursesFilterFolderSixKey.isBlankText()) {
                    filter = folderCoursesFilterFolderSixKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterSixKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_SEVEN") || (typeCode == 65)) {
                var filter = ""
                if (!folderCoursesFilterFolderSevenKey.isBlankText()) {
                    filter = folderCoursesFilterFolderSevenKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterSevenKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            if ((type == "FOLDER_COURSES_FILTER_EIGHT") || (typeCode == 66)) {
                var filter = ""
                if (!folderCoursesFilterFolderEightKey.isBlankText()) {
                    filter = folderCoursesFilterFolderEightKey
                    intent = if (isCategorizedFolderUi) {
                        Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                    } else {
                        Intent(context, FolderLevelCoursesActivity::class.java)
                    }
                } else {
                    filter = folderCoursesFilterEightKey
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                this.sharedPreferences.edit().putString(
                    "NEW_COURSE_FILTER", filter
                ).apply()
                if (title.isBlankText()) {
                    intent.putExtra("title", "Courses".toDisplayTitle())
                } else {
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            // Code 52 has no matching text type, so only the numeric code reaches
            // FolderCoursesActivity here.
            if (typeCode == 52) {
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "CURRENT_AFFAIRS_QUIZ") || (typeCode == 61)) {
                intent = Intent(context, CurrentAffairsQuizActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "FOLDER_FREE_COURSE") || (typeCode == 62)) {
                intent = Intent(context, FolderFreeCourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "LINKED_COURSES") || (typeCode == 63)) {
                intent = Intent(context, LinkedCourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // The market news tile always loads this fixed URL in WebViewActivity, whatever the
            // tile's link holds.
            if ((type == "MARKET_NEWS") || (typeCode == 67)) {
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra(
                    "url", "https://news-feed.example/"
                )
            }
            if ((type == "STOCK_TRACKER") || (typeCode == 68)) {
                intent = Intent(context, StockTrackerActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            if ((type == "MY_ZONE") || (typeCode == 69)) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // A blank link becomes an empty string. Externally, ACTION_VIEW with an empty Uri
            // usually finds no handler and throws, and the catch below absorbs it; in-app,
            // WebViewActivity receives an empty url.
            if ((type == "WEB_VIEW_LINK") || (typeCode == 70)) {
                if (isTileUrlOpenedExternally) {
                    intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(if (link.isBlankText()) "" else link)
                    )
                } else {
                    intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("title", title.toDisplayTitle())
                    intent.putExtra("url", if (link.isBlankText()) "" else link)
                }
            }
            // Repeats the MY_ZONE check above with the same result; because it runs after
            // WEB_VIEW_LINK, a tile matching both ends on ZoneActivity.
            if ((type == "MY_ZONE") || (typeCode == 69)) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // Only the text type selects this branch; the exam id is passed straight through as
            // the filter and may be null.
            if ((type == "PAID_COURSES_FILTER")) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
                intent.putExtra("filter", tile?.examId)
            }
            // Unlike the fixed numbered filters, this one takes its keys from the tile itself:
            // folderId leads to a folder-level screen, otherwise examId leads to the course list.
            if ((type == "FOLDER_COURSES_FILTER") || (typeCode == 72)) {
                if (tile != null) {
                    var filter = ""
                    if (!tile.folderId.isBlankText()) {
                        // The !! is covered by the blank check just above, as long as isBlankText
                        // treats null as blank.
                        filter = tile.folderId!!
                        intent = if (isCategorizedFolderUi) {
                            Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
                        } else {
                            Intent(context, FolderLevelCoursesActivity::class.java)
                        }
                    } else {
                        filter = tile.examId ?: ""
                        intent = Intent(context, FolderCoursesActivity::class.java)
                    }

                    this.sharedPreferences.edit().putString(
                        "NEW_COURSE_FILTER", filter
                    ).apply()
                    intent.putExtra("title", title.toDisplayTitle())
                } else {
                    val filter = ""
                    intent = Intent(context, FolderCoursesActivity::class.java)
                    this.sharedPreferences.edit().putString(
                        "NEW_COURSE_FILTER", filter
                    ).apply()
                    intent.putExtra("title", title.toDisplayTitle())
                }
            }
            // The TEST_PASS_FLOW_ON flag is stored before the intent is built. It stays set even
            // if startActivity then fails, because nothing here clears it.
            if ((type == "TEST_PASS") || (typeCode == 71)) {
                this.sharedPreferences.edit().putBoolean(
                    "TEST_PASS_FLOW_ON", true
                ).apply()
                intent = Intent(context, TestPassNewActivity::class.java)
                intent.putExtra("title", title.toDisplayTitle())
            }
            // Starts whatever intent the last matching branch left; when nothing matched it is a
            // bare Intent with no component or action, and the resulting failure is swallowed by
            // the catch below.
            context.startActivity(intent)
        } catch (e: Exception) {
            logError()
        }
    }
}
