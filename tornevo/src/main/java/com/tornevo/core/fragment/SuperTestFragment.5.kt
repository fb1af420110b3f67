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
import listeners.QuizTitleView
import listeners.SliderView3
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView

// This part of SuperTestFragment holds the tile click handling that works out which
// activity to open for a tile, with its filter keys, and starts it.
// It uses these members of other types:
// AppConfig.isCategorizedFolderUi: Boolean
// AppConfig.folderCoursesFilterEightKey: String
// AppConfig.folderCoursesFilterFiveKey: String
// AppConfig.folderCoursesFilterFolderEightKey: String
// AppConfig.folderCoursesFilterFolderFiveKey: String
// AppConfig.folderCoursesFilterFolderFourKey: String
// AppConfig.folderCoursesFilterFolderOneKey: String
// AppConfig.folderCoursesFilterFolderSevenKey: String
// AppConfig.folderCoursesFilterFolderSixKey: String
// AppConfig.folderCoursesFilterFolderThreeKey: String
// AppConfig.folderCoursesFilterFolderTwoKey: String
// AppConfig.folderCoursesFilterFourKey: String
// AppConfig.folderCoursesFilterOneKey: String
// AppConfig.folderCoursesFilterSevenKey: String
// AppConfig.folderCoursesFilterSixKey: String
// AppConfig.folderCoursesFilterThreeKey: String
// AppConfig.folderCoursesFilterTwoKey: String
// AppConfig.isExampurStylePaidCourse: Boolean
// AppConfig.isTileUrlOpenedExternally: Boolean
// AppConfig.paidCoursesFilterOneKey: String
// AppConfig.paidCoursesFilterTwoKey: String
// AppConfig.paidCoursesFilterThreeKey: String
// AppConfig.paidCoursesFilterFourKey: String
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
    QuizTitleClickListener {
    private var currentTileTitle:String?=null
    /**
     * Each of these fields is copied from AppConfig once, when the fragment is created. Routing
     * uses these copies, not the live config values.
     */
    private var categorizedFolderUi:Boolean=  AppConfig.isCategorizedFolderUi
    private var folderCoursesFilterOneKey:String= AppConfig.folderCoursesFilterOneKey
    private var folderCoursesFilterTwoKey:String= AppConfig.folderCoursesFilterTwoKey
    private var folderCoursesFilterThreeKey:String= AppConfig.folderCoursesFilterThreeKey
    private var folderCoursesFilterFourKey:String= AppConfig.folderCoursesFilterFourKey
    private var folderCoursesFilterFiveKey:String= AppConfig.folderCoursesFilterFiveKey
    private var folderCoursesFilterSixKey:String= AppConfig.folderCoursesFilterSixKey
    private var folderCoursesFilterSevenKey:String= AppConfig.folderCoursesFilterSevenKey
    private var folderCoursesFilterEightKey:String= AppConfig.folderCoursesFilterEightKey


    /**
     * The folder-level keys take precedence over the plain filter keys above whenever they are
     * non-empty. See the FOLDER_COURSES_FILTER_* branches below.
     */
    private var folderCoursesFilterFolderOneKey:String= AppConfig.folderCoursesFilterFolderOneKey
    private var folderCoursesFilterFolderTwoKey:String= AppConfig.folderCoursesFilterFolderTwoKey
    private var folderCoursesFilterFolderThreeKey:String= AppConfig.folderCoursesFilterFolderThreeKey
    private var folderCoursesFilterFolderFourKey:String= AppConfig.folderCoursesFilterFolderFourKey
    private var folderCoursesFilterFolderFiveKey:String= AppConfig.folderCoursesFilterFolderFiveKey
    private var folderCoursesFilterFolderSixKey:String= AppConfig.folderCoursesFilterFolderSixKey
    private var folderCoursesFilterFolderSevenKey:String= AppConfig.folderCoursesFilterFolderSevenKey
    private var folderCoursesFilterFolderEightKey:String= AppConfig.folderCoursesFilterFolderEightKey


    /**
     * Works out which screen a tapped tile opens and starts it. A tile matches a branch either by
     * its type string or by the index i. Every check is a separate if, not else-if, so when more
     * than one branch matches, the last one in this order sets the intent that is started.
     */
    private fun redirectTileOnClick(t: Tile?, _i: Int) {
        var i = _i

        // A null tile leaves title, type and link as empty strings. Then only i can select a
        // branch, except the FOLDER_COURSES_FILTER branch, which matches on type alone.
        val title: String = t?.title ?: ""
        val type: String = t?.type ?: ""
        val link: String = t?.link ?: ""
        // This is recorded before any routing, so it holds the tapped title even when the launch
        // then fails.
        currentTileTitle=title

        try {
        // Starts as a bare Intent with no target. If no branch matches, this intent reaches
        // startActivity unchanged. It resolves to no activity, and the exception that follows is
        // caught below.
        var intent: Intent = Intent()
        if ((type == "PAID_COURSES") || (i == 1)) {
                if(AppConfig.isExampurStylePaidCourse){
                    intent = Intent(context, ExampurStyleCourseActivity::class.java)

                } else {
                    intent = Intent(context, CourseActivity::class.java)
                }


        }
        // The categorized course list is opened without a title extra.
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
            // commit() writes synchronously, so both selections are already cleared in storage
            // before the next screen is started and reads them. Both values are set to null, not
            // given a new value.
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
            // The discussion screen opens with isMyDoubt=false and no title extra.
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
            // The same StudyMaterialActivity serves STUDY_MATERIAL, BOOKS, E_BOOKS, ONLY_BOOKS and
            // CATEGORIZED_BOOKS. Only these boolean extras tell the modes apart.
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
            // ONLY_BOOKS sends isBook=true, categorizedBook=false, onlyBook=true.
            // CATEGORIZED_BOOKS below sends isBook=true, categorizedBook=true, onlyBook=false.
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
            // The categorized folder UI flag chooses between two activities. Both are given the
            // same title extra.
            intent = if(categorizedFolderUi){
                Intent(context, CategorizedFolderLevelCoursesActivity::class.java)
            } else {
                Intent(context, FolderLevelCoursesActivity::class.java)
            }
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "FEED") || (i == 43)) {
            // The feed and the counselling screen below are opened without a title extra.
            intent = Intent(context, FeedActivity::class.java)
        }
        if ((type == "COUNSELLING") || (i == 45)) {
            intent = Intent(context, CounsellingActivity::class.java)
        }
        if ((type == "FREE_PAID_COURSE") || (i == 32)) {
            intent = Intent(context, CourseActivity::class.java)
            // This is the same CourseActivity as PAID_COURSES. It is told apart only by the
            // is_paid_free_course flag.
            intent.putExtra("is_paid_free_course", true)
        }
        if ((type == "QUIZ_SERIES") || (i == 8)) {
            sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", null).commit()
            sharedPreferences.edit().putString("SELECTED_COURSE", null).commit()
            intent = Intent(context, QuizTestSeriesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        if ((type == "QR_CODE") || (i == 18)) {
            // The scanner, the PREVIOUS_YEAR_WITH_EXAMS screen and the other branches that put no
            // extras start with the target class alone.
            intent = Intent(context, QRScannerActivity::class.java)
        }
        if ((type == "PREVIOUS_YEAR_WITH_EXAMS") || (i == 20)) {
            intent = Intent(context, YoutubeClassActivity2::class.java)
        }
        if ((type == "MOCK_TEST_PDF") || (i == 22)) {
            intent = Intent(context, MockTestPDFActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }
        // Unlike the other book branches, this one does not clear the stored course selections.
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
        // Each paid filter branch opens CourseActivity with the matching AppConfig key as
        // "filter". Index 36 maps to filter one, 41 to two, 49 to three and 50 to four.
        if ((type == "PAID_COURSES_FILTER_ONE") || (i == 36)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.paidCoursesFilterOneKey)
        }
        if ((type == "PAID_COURSES_FILTER_ONE") || (i == 36)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.paidCoursesFilterOneKey)
        }
        if ((type == "PAID_COURSES_FILTER_TWO") || (i == 41)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.paidCoursesFilterTwoKey)
        }
        if ((type == "PAID_COURSES_FILTER_THREE") || (i == 49)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.paidCoursesFilterThreeKey)
        }
        if ((type == "PAID_COURSES_FILTER_FOUR") || (i == 50)) {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",AppConfig.paidCoursesFilterFourKey)
        }
        if ((type == "FOLDER_COURSES_FILTER_ONE") || (i == 53)) {
            val filter: String
            // A non-empty folder key wins. It opens the folder-level screen, categorized or not,
            // and the folder key becomes the filter. Otherwise the plain filter key is used with
            // FolderCoursesActivity. For example, an empty folder-one key with a plain key of "x"
            // stores "x" and opens FolderCoursesActivity.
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
            // The chosen filter is passed through shared preferences, not as an intent extra.
            // apply() updates the in-memory value at once and writes to disk later.
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            // A tile with an empty title still gets a heading: "Courses", formatted like any other
            // title.
            if(AppUtils.isEmpty(title)) {
                intent.putExtra("title", AppUtils.formatTitle("Courses"))
            } else {
                intent.putExtra("title", AppUtils.formatTitle(title))
            }
        }

        // Same rule as filter one. Index 54 maps to filter two.
        if ((type == "FOLDER_COURSES_FILTER_TWO") || (i == 54)) {
            val filter: String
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

        // Same rule as filter one. Index 56 maps to filter three.
        if ((type == "FOLDER_COURSES_FILTER_THREE") || (i == 56)) {
            val filter: String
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

        // Same rule as filter one. Index 57 maps to filter four.
        if ((type == "FOLDER_COURSES_FILTER_FOUR") || (i == 57)) {
            val filter: String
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

        // Same rule as filter one. Index 59 maps to filter five.
        if ((type == "FOLDER_COURSES_FILTER_FIVE") || (i == 59)) {
            val filter: String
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

        // Same rule as filter one. Index 64 maps to filter six.
        if ((type == "FOLDER_COURSES_FILTER_SIX") || (i == 64)) {
            val filter: String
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

        // Same rule as filter one. Index 65 maps to filter seven.
        if ((type == "FOLDER_COURSES_FILTER_SEVEN") || (i == 65)) {
            val filter: String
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

        // Same rule as filter one. Index 66 maps to filter eight.
        if ((type == "FOLDER_COURSES_FILTER_EIGHT") || (i == 66)) {
            val filter: String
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


        // Only index 52 reaches this branch, since no type string is checked. It opens
        // FolderCoursesActivity without writing NEW_COURSE_FILTER, so that screen sees whatever
        // filter was stored last.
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
            // This branch always loads the same fixed address in the in-app web view. The tile's
            // own link is ignored.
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
            // With external opening on, the link goes to whichever app handles ACTION_VIEW for it.
            // An empty link becomes an empty Uri, which no app may resolve, and that failure lands
            // in the catch.
            if(AppConfig.isTileUrlOpenedExternally){
                intent = Intent(Intent.ACTION_VIEW,
                    Uri.parse(if (AppUtils.isEmpty(link)) "" else link)
                )
            } else {
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                // The in-app web view gets an empty url, not null, when the tile has no link.
                intent.putExtra("url", if (AppUtils.isEmpty(link)) "" else link)
            }

        }

        // This sets the same target as the MY_ZONE branch above. Because this one runs later, it
        // is the one that takes effect.
        if ((type == "MY_ZONE") || (i == 69)) {
            intent = Intent(context, ZoneActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
        }

        // This branch matches on type alone; there is no index. The tile's examId goes straight
        // into "filter" and may be null.
        if (type == "PAID_COURSES_FILTER") {
            intent = Intent(context, CourseActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            intent.putExtra("filter",t?.examId)
        }

        // This is the tile-driven version of the numbered folder filters. The tile's own folderId
        // and examId replace the AppConfig keys.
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
                // A null or empty examId is stored as "", so NEW_COURSE_FILTER is never null on
                // this path. A non-empty folderId stored above is also never null.
                filter= if (t.examId.isNullOrEmpty()) {
                    ""
                } else {
                    t.examId
                }
                intent = Intent(context, FolderCoursesActivity::class.java)
            }
            sharedPreferences.edit().putString("NEW_COURSE_FILTER", filter).apply()
            // Unlike the numbered filter branches, there is no "Courses" fallback here, so an
            // empty title is formatted as it is.
            intent.putExtra("title", AppUtils.formatTitle(title))
        }

        if(type == "TEST_PASS" || i == 71) {
            // The flag is saved before the activity starts. It stays set even if the launch then
            // fails.
            sharedPreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply()
            intent = Intent(context, TestPassNewActivity::class.java)
            intent.putExtra("title",AppUtils.formatTitle(title))
        }

        if(type == "LIVE_TEST" || i == 73) {
            intent = Intent(context, LiveTestTileActivity::class.java)
            // A tile tap opens the live test screen with is_notification=false.
            intent.putExtra("is_notification",false)
        }
        // Any exception from building or starting the intent ends up in the catch below. It is
        // only logged, so a failed tap shows the user nothing.
        context.startActivity(intent)
        } catch (ex: java.lang.Exception) {
            // Logs that a failure happened. The exception itself is not passed on.
            ErrorLogger.d()
        }
    }


}
