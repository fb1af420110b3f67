package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.NotificationActivity
import com.tornevo.core.activity.QuickLinksActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import app.config.AppConfig
import app.binding.DashboardBinding2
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

class SuperTestFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener, LiveClassListener,
    FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, UserCategoryView,
    FolderCoursesView, TestPassSubscriptionView, FolderFilterListener, LiveVideosView, FolderClickListener,
    TestTitleNavView, BillingView, TestSeriesSelectView, TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {
    private lateinit var activity: Activity

    private lateinit var binding: DashboardBinding2

    private lateinit var courseViewModel: CourseViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel

    private var featuredFolderCoursesInHome: Boolean = AppConfig.isFeaturedFolderCoursesInHome()
    private var featuredNormalCoursesInHome: Boolean = AppConfig.isFeaturedNormalCoursesInHome()
    private var mainFeaturedFolderCoursesInHome: Boolean = true
    private var categorizedFolderUi: Boolean = AppConfig.isCategorizedFolderUi()

    private var folderCoursesFilterFolderOneKey: String? =
        AppConfig.getFolderCoursesFilterFolderOneKey()
    private var folderCoursesFilterFolderTwoKey: String? =
        AppConfig.getFolderCoursesFilterFolderTwoKey()
    private var folderCoursesFilterOneKey: String? = AppConfig.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterTwoKey: String? = AppConfig.getFolderCoursesFilterTwoKey()

    // Shows the cached featured courses first, then requests fresh ones.
    private fun loadFeaturedOnResume(fragment: SuperTestFragment) {
        // Featured folder courses load only when both the main switch and the configured flag are
        // on. The main switch starts true, so the configured flag decides.
        if (fragment.mainFeaturedFolderCoursesInHome && fragment.featuredFolderCoursesInHome) {
            // A non-empty cached list is shown at once, so the section is not blank while the
            // request runs. An empty or missing cache skips this and waits for the fetch.
            if (!AppUtils.isEmptyList(fragment.folderCourseViewModel.featuredFolderCourses)) fragment.setFeaturedFolderCourses(
                fragment.folderCourseViewModel.featuredFolderCourses
            )
            // The fetch runs even when the cache was shown. This fragment is the callback, so
            // fresh results replace the cached ones.
            fragment.folderCourseViewModel.getFeaturedFolderCourses(fragment)
        }
        if (fragment.featuredNormalCoursesInHome) {
            // The cached normal courses are handled the same way: shown only when non-empty, then
            // refreshed.
            if (!AppUtils.isEmptyList(fragment.courseViewModel.featuredNormalCourses)) fragment.setFeaturedNormalCourses(
                fragment.courseViewModel.featuredNormalCourses
            )
            fragment.courseViewModel.getFeaturedNormalCourses(fragment)
        }
    }

    // Click handlers registered in onViewCreated
    private fun openDailyQuiz(fragment: SuperTestFragment, view: View) {
        fragment.startActivity(Intent(fragment.context, DailyQuizActivity::class.java))
    }

    private fun copyWelcomeText(fragment: SuperTestFragment, view: View) {
        // This copies the welcome text exactly as it is currently shown on screen.
        AppUtils.copyToClipboard(fragment.activity, fragment.binding.welcomeText.text.toString())
    }

    private fun onRateClick(fragment: SuperTestFragment, view: View) { fragment.rateApp() }

    private fun openQuickLinks(fragment: SuperTestFragment, view: View) {
        ErrorLogger.log(); val i=Intent(fragment.activity,QuickLinksActivity::class.java); i.putExtra("title","Social Links".replace(Regex("\\s+")," ")); fragment.startActivity(i)
    }

    private fun openNotifications(fragment: SuperTestFragment, view: View) {
        ErrorLogger.log(); val i=Intent(fragment.activity,NotificationActivity::class.java); fragment.startActivity(i)
    }

    private fun openStudyMaterial(fragment: SuperTestFragment, view: View) {
        ErrorLogger.log(); val i=Intent(fragment.activity,StudyMaterialActivity::class.java); fragment.startActivity(i)
    }

    private fun dialSupport(fragment: SuperTestFragment, view: View) {
        // The dialled number is whatever text the history title view holds when tapped. An empty
        // text gives a bare "tel:" URI.
        ErrorLogger.log(); val i=Intent(Intent.ACTION_DIAL); i.data=Uri.parse("tel:${fragment.binding.historyTitle.text}"); fragment.startActivity(i)
    }

    private fun shareApp(fragment: SuperTestFragment, view: View) {
        ErrorLogger.log(); val i=Intent(); i.action=Intent.ACTION_SEND
        // The share text builds the store link from the running package name, so it follows
        // whichever build is installed.
        i.putExtra(Intent.EXTRA_TEXT,"Hey check out OFFICIAL Sample Coaching App at: https://play.google.com/store/apps/details?id=${fragment.requireActivity().packageName}")
        i.type="text/plain"; fragment.startActivity(i)
    }

    private fun openFolderOneCourses(fragment: SuperTestFragment, view: View) {
        ErrorLogger.log()
        // A non-empty folder-level key opens a folder-level screen filtered by that key. Otherwise
        // the plain filter key is used with the flat folder courses screen.
        val f=!AppUtils.isEmptyString(fragment.folderCoursesFilterFolderOneKey)
        val k=if(f)fragment.folderCoursesFilterFolderOneKey else fragment.folderCoursesFilterOneKey
        // The categorized-folder setting only chooses between the two folder-level screens. It has
        // no effect when the flat courses screen is used.
        val i=if(f){if(fragment.categorizedFolderUi) Intent(fragment.activity,CategorizedFolderLevelCoursesActivity::class.java) else Intent(fragment.activity,FolderLevelCoursesActivity::class.java)}else Intent(fragment.activity,FolderCoursesActivity::class.java)
        // The chosen key is saved before the screen starts, so the opened activity can read it
        // from shared preferences. The stored value may be null when both keys are unset.
        fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER",k).apply()
        if(AppUtils.isEmptyString("Previous Year PDFs")) i.putExtra("title","Courses".replace(Regex("\\s+")," ")) else i.putExtra("title","Previous Year PDFs".replace(Regex("\\s+")," "))
        fragment.startActivity(i)
    }

    private fun openFolderTwoCourses(fragment: SuperTestFragment, view: View) {
        // This mirrors the folder-one handler but uses the second pair of keys. Unlike that
        // handler, it does not call the error logger.
        val f=!AppUtils.isEmptyString(fragment.folderCoursesFilterFolderTwoKey)
        val k=if(f)fragment.folderCoursesFilterFolderTwoKey else fragment.folderCoursesFilterTwoKey
        val i=if(f){if(fragment.categorizedFolderUi) Intent(fragment.activity,CategorizedFolderLevelCoursesActivity::class.java) else Intent(fragment.activity,FolderLevelCoursesActivity::class.java)}else Intent(fragment.activity,FolderCoursesActivity::class.java)
        fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER",k).apply()
        if(AppUtils.isEmptyString("Ebooks")) i.putExtra("title","Courses".replace(Regex("\\s+")," ")) else i.putExtra("title","Ebooks".replace(Regex("\\s+")," "))
        fragment.startActivity(i)
    }

    private fun openYoutubeChannel(fragment: SuperTestFragment, view: View) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/@SampleChannel")))
    }

    // Falls back to the Play Store listing whenever the in-app review cannot be shown.
    private fun onReviewTaskComplete(manager: ReviewManager, fragment: SuperTestFragment, task: Task<ReviewInfo>) {
        if (task.isSuccessful) {
            val result = task.result
            // The result is forced non-null on a successful task. Launching the flow needs the
            // activity captured by this fragment.
            val f = manager.launchReviewFlow(fragment.activity, result!!)
            // Both completion and failure of the review flow lead to the Play Store listing. On
            // failure both listeners may fire.
            f.addOnCompleteListener { onReviewFlowComplete(fragment, it) }
                .addOnFailureListener { onReviewFlowFailure(fragment, it) }
        } else fragment.redirectToPlayStore()
    }
    private fun onReviewFlowComplete(fragment: SuperTestFragment, task: Task<Void>) { fragment.redirectToPlayStore() }
    private fun onReviewFlowFailure(fragment: SuperTestFragment, e: Exception) { fragment.redirectToPlayStore() }
    /**
     * Failure of the review request itself also ends at the Play Store listing.
     */
    private fun onReviewRequestFailure(fragment: SuperTestFragment, e: Exception) { fragment.redirectToPlayStore() }
}
