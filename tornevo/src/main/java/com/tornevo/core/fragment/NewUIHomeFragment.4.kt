package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import app.binding.HomeBinding2
import app.config.AppConfig
import com.tornevo.core.activity.CategorizedFolderLevelCoursesActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.FolderLevelCoursesActivity
import com.tornevo.core.activity.NotificationActivity
import com.tornevo.core.activity.QuickLinksActivity
import com.tornevo.core.activity.StudyMaterialActivity
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.ProfileWithImageBinding
import listeners.CategoryDialogView
import listeners.SliderView3
import listeners.CouponView
import listeners.FeaturedFolderView
import listeners.FeaturedCoursesView
import listeners.FeedView
import listeners.CounsellingView
import listeners.CourseView
import listeners.TestimonialsView
import listeners.UserCategoryView
import listeners.FolderCoursesView
import listeners.TestPassSubscriptionView
import listeners.LiveVideosView
import listeners.TestTitleNavView
import listeners.BillingView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.QuizTitleView
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import logging.ErrorLogger

class NewUIHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView,
    ProfileWithImageBinding, LiveClassListener, FeaturedCoursesView, CourseView,
    TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView,
    TestPassSubscriptionView, FolderFilterListener, LiveVideosView, FolderClickListener,
    TestTitleNavView, BillingView, TestSeriesSelectView, TestSeriesSubjectView, QuizTitleView,
    QuizTitleClickListener {
    /**
     * Handlers and rateApp read this field, so they must not run before it is assigned, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private lateinit var binding: HomeBinding2
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel

    /**
     * Config flags and filter keys are read once, when the fragment is constructed. Later config
     * changes do not reach an existing instance.
     */
    private var featuredFolderCoursesInHome = AppConfig.isFeaturedFolderCoursesInHome()
    private var featuredNormalCoursesInHome = AppConfig.isFeaturedNormalCoursesInHome()
    private var mainFeaturedFolderCoursesInHome = true
    private var categorizedFolderUi = AppConfig.isCategorizedFolderUi()

    private var folderCoursesFilterFolderOneKey = AppConfig.getFolderCoursesFilterFolderOneKey()
    private var folderCoursesFilterFolderTwoKey = AppConfig.getFolderCoursesFilterFolderTwoKey()
    private var folderCoursesFilterOneKey = AppConfig.getFolderCoursesFilterOneKey()
    private var folderCoursesFilterTwoKey = AppConfig.getFolderCoursesFilterTwoKey()
    /**
     * These helpers take the fragment as an explicit argument and reach its private state through
     * it.
     */
    companion object {
        // Shows any cached featured courses right away, then requests fresh ones.
        private fun resumeModelCheck(self: NewUIHomeFragment) {
            // Both flags must be true. The main flag starts true, so the configured
            // featured-folder setting decides unless something later turns the main flag off.
            if (self.mainFeaturedFolderCoursesInHome && self.featuredFolderCoursesInHome) {
                // Cached featured folder courses are shown at once, so the section is not blank
                // while the fresh request runs. An empty or missing cache is skipped and the
                // section waits for the callback.
                if (!AppUtils.isEmptyList(self.folderCourseViewModel.featuredFolderCourses)) {
                    self.setFeaturedFolderCourses(self.folderCourseViewModel.featuredFolderCourses)
                }
                // The request always goes out, even when the cache was shown, and this fragment
                // receives the result as the FeaturedFolderView callback.
                self.folderCourseViewModel.getFeaturedFolderCourses(self)
            }

            if (self.featuredNormalCoursesInHome) {
                // This is the same cache-then-refresh order for normal featured courses. Here only
                // the single config flag decides.
                if (!AppUtils.isEmptyList(self.courseViewModel.featuredNormalCourses)) {
                    self.setFeaturedNormalCourses(self.courseViewModel.featuredNormalCourses)
                }
                self.courseViewModel.getFeaturedNormalCourses(self)
            }
        }

        private fun onDailyQuizClick(fragment: NewUIHomeFragment, view: View) {
            fragment.startActivity(Intent(fragment.context, DailyQuizActivity::class.java))
        }

        private fun onContactClick(fragment: NewUIHomeFragment, view: View) {
            // The text shown in contactText is passed as displayed, not taken from config.
            AppUtils.openContact(fragment.activity, fragment.binding.contactText.text.toString())
        }

        private fun onRateClick(fragment: NewUIHomeFragment, view: View) {
            fragment.rateApp()
        }

        private fun onSocialLinksClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            val intent = Intent(fragment.activity, QuickLinksActivity::class.java)
            // Runs of whitespace collapse to one space, so "Social   Links" becomes "Social
            // Links". This literal already has single spaces.
            intent.putExtra("title", "Social Links".replace("\\s+".toRegex(), " "))
            fragment.startActivity(intent)
        }

        private fun onNotificationClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            fragment.startActivity(Intent(fragment.activity, NotificationActivity::class.java))
        }

        private fun onStudyMaterialClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            fragment.startActivity(Intent(fragment.activity, StudyMaterialActivity::class.java))
        }

        private fun onCallClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            val phoneNumber = fragment.binding.phoneNumberText.text.toString()
            // DIAL only opens the dialer with the number filled in and places no call, so no call
            // permission is needed.
            val intent = Intent("android.intent.action.DIAL")
            // The number is the text currently shown in phoneNumberText. An empty field gives
            // "tel:" and opens an empty dialer.
            intent.data = Uri.parse("tel:$phoneNumber")
            fragment.startActivity(intent)
        }

        private fun onShareClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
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

        private fun onFolderOneClick(fragment: NewUIHomeFragment, view: View) {
            ErrorLogger.log()
            val folderCoursesFilterFolderOneKey: String?
            val intent: Intent
            // With a folder key set, its level screen opens, categorized or plain as configured.
            // With an empty key, the plain filter key and FolderCoursesActivity are used instead.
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
            // The chosen key is written under NEW_COURSE_FILTER before the activity starts.
            // apply() updates the in-memory preferences at once, so a reader in the next screen
            // sees the new value even before the disk write ends.
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", folderCoursesFilterFolderOneKey).apply()
            // The checked string is a non-empty literal, so the title passed is that literal.
            // "Courses" is used only if the literal were blank.
            if (AppUtils.isEmptyString("Previous Year PDFs")) {
                intent.putExtra("title", "Courses".replace("\\s+".toRegex(), " "))
            } else {
                intent.putExtra("title", "Previous Year PDFs".replace("\\s+".toRegex(), " "))
            }
            fragment.startActivity(intent)
        }

        private fun onFolderTwoClick(fragment: NewUIHomeFragment, view: View) {
            val folderCoursesFilterFolderTwoKey: String?
            val intent: Intent
            // This mirrors folder one with the second pair of keys. Both folders share the
            // NEW_COURSE_FILTER preference, so the last click decides its value.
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
            // This follows the same literal-title rule as folder one.
            if (AppUtils.isEmptyString("Ebooks")) {
                intent.putExtra("title", "Courses".replace("\\s+".toRegex(), " "))
            } else {
                intent.putExtra("title", "Ebooks".replace("\\s+".toRegex(), " "))
            }
            fragment.startActivity(intent)
        }

        private fun onYoutubeClick(fragment: NewUIHomeFragment, view: View) {
            fragment.startActivity(
                Intent(
                    "android.intent.action.VIEW",
                    Uri.parse("https://www.youtube.com/@ExampleChannel")
                )
            )
        }
    }

    fun rateApp() {
        try {
            val reviewManager: ReviewManager = ReviewManagerFactory.create(activity)
            reviewManager.requestReviewFlow().addOnCompleteListener { task: Task<ReviewInfo> ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result

                    val result =
                        reviewManager.launchReviewFlow(activity, reviewInfo)
                    // The review completion task does not report whether a review was left. Both
                    // completion and failure lead to redirectToPlayStore, so the store page opens
                    // after the flow either way.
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
            // This catches synchronous throws from creating the manager or starting the request.
            // Asynchronous failures go to the listeners above instead.
            redirectToPlayStore()
        }
    }
}
