package com.tornevo.core.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardBinding2
import app.config.AppConfig
import app.config.PlayBillingManager
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.ReviewCompleteListener
import com.tornevo.core.adapter.ChannelPickerAdapter
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderCourseAdapter
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderNewCourseAdapter
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizListAdapter
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.CounsellingDataModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.QuizTitleModel
import com.tornevo.core.utils.AppUtils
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
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CouponView
import listeners.CounsellingView
import listeners.FeaturedCoursesView
import listeners.FeaturedFolderView
import listeners.FeedView
import listeners.FolderCoursesView
import payments.FolderFilterOneView
import listeners.LiveVideosView
import listeners.QuizTitleView
import listeners.SliderView3
import listeners.TestimonialsView
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.UserCategoryView
import listeners.CourseView

/**
 * Dashboard screen built from test series, the latest quiz, featured courses and folder-filter
 * courses. It is itself the callback for every adapter, ViewModel fetch and the billing helper it
 * creates, so each interface method here is reached from that code rather than from this class.
 */
class SuperTestFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
    CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView,
    TileClickListener, LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView,
    CourseClickListener, UserCategoryView, FolderCoursesView, FolderFilterOneView, FolderFilterListener,
    LiveVideosView, FolderClickListener, TestTitleNavView, BillingView, TestSeriesSelectView,
    TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {

    private lateinit var binding: DashboardBinding2
    private lateinit var activity: Activity
    private lateinit var loader: ProgressLoader
    private lateinit var counsellingViewModel: CounsellingViewModel
    private lateinit var feedViewModel: FeedViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var liveClassesViewModel: NavigationLiveClassViewModel
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var settingViewModel: SettingViewModel
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    private lateinit var courseAdapter: CourseAdapter
    private lateinit var playBillingHelper: PlayBillingManager
    private lateinit var testPassViewModel: TestPassViewModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var quizviewModel: QuizMainViewModel
    private lateinit var llTestSeries: LinearLayout
    private lateinit var tvSeeAllTestSeries: TextView
    lateinit var embedsLayout: LinearLayout
    lateinit var embedsRecycler: RecyclerView
    private lateinit var rvTestSeries: RecyclerView
    private lateinit var quizListAdapter: QuizListAdapter

    /**
     * Read once when the fragment is constructed. Changes to AppConfig afterwards do not switch
     * which folder adapter or detail screen is used until the fragment is recreated.
     */
    private var newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
    private var horizontalFolderFilterOneUi = AppConfig.isHorizontalFolderFilterOneUi()

    override fun onResume() {
        super.onResume()
        checkModelOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity = requireActivity()
        counsellingViewModel = ViewModelProvider(this)[CounsellingViewModel::class.java]
        feedViewModel = ViewModelProvider(this)[FeedViewModel::class.java]
        folderCourseViewModel = ViewModelProvider(this)[FolderCourseViewModel::class.java]
        courseViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
        settingViewModel = ViewModelProvider(this)[SettingViewModel::class.java]
        testPassViewModel = ViewModelProvider(this)[TestPassViewModel::class.java]
        liveClassesViewModel = ViewModelProvider(this)[NavigationLiveClassViewModel::class.java]
        testSeriesViewModel = ViewModelProvider(this)[TestSeriesViewModel::class.java]
        quizviewModel = ViewModelProvider(this)[QuizMainViewModel::class.java]
        // The helper reports back through BillingView. The activity cast throws ClassCastException
        // if the host is not a CustomAppCompatActivity.
        playBillingHelper = PlayBillingManager((requireActivity() as CustomAppCompatActivity), this)
        // These fields alias generic binding views. After this point llTestSeries,
        // tvSeeAllTestSeries and rvTestSeries point to filterLayout, errorText and cartList.
        llTestSeries = binding.filterLayout
        tvSeeAllTestSeries = binding.errorText
        rvTestSeries = binding.cartList

        // Both fetches report back through this fragment's view callbacks. They start before the
        // quiz adapter and loader exist, so a callback that runs synchronously must not touch
        // those fields.
        testSeriesViewModel.fetchAllTestSeries(this, 0, "")
        quizviewModel.getLatestQuiz(0, this)

        quizListAdapter = QuizListAdapter(this, this, this, this, "0", true)
        // The second argument of ClickHandler selects the action that the click runs
        binding.emptyText.setOnClickListener(ClickHandler(this, 2))


        binding.railList.layoutManager = LinearLayoutManager(activity)
        binding.railList.adapter = quizListAdapter

        loader = ProgressLoader(activity)

        // Runs after loader is created, so checkModel can show progress.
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

    /**
     * The chosen course is stored in the ViewModel before either screen starts. Which screen opens
     * depends only on newUiInFolderCourses.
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
     * context is null once the fragment is detached, and in that case the toast is skipped.
     */
    override fun playBillingMessage(message: String) {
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
        startActivity(Intent(requireActivity(),DailyQuizActivity::class.java))
    }

    fun rateApp() {
        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The review flow is only requested here. The completion listener decides whether to
        // launch it, and failures go to FailureListener.
        request.addOnCompleteListener(ReviewCompleteListener(7, manager, this))
            .addOnFailureListener(FailureListener(this, 1))
    }

    /**
     * An empty or null list shows a toast and never opens CounsellingActivity.
     */
    override fun setCounsellingData(list: List<CounsellingDataModel>) {
        if (AppUtils.isListEmpty(list)) {
            showNoDataToast("Counselling")
        } else {
            startActivity(Intent(getContext(), CounsellingActivity::class.java))
        }
    }

    override fun setCurrentQuizModel(quizTitleModel: QuizTitleModel) {
        // The quiz is stored as JSON under "CURRENT_QUIZ_MODEL" and replaces any earlier value.
        // apply writes asynchronously.
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", Gson().toJson(quizTitleModel)).apply()
    }

    /**
     * Unlike setFeaturedNormalCourses, this method has no isAdded check. It also relies on the
     * adapter chosen by newUiInFolderCourses having been initialised before courses arrive; if it
     * was not, the lateinit access throws.
     */
    override fun setFeaturedFolderCourses(courses: List<CourseModel>?) {
        if (!AppUtils.isListEmpty(courses)) {
            binding.tabsLayout.visibility = View.VISIBLE
            if (newUiInFolderCourses) {
                // The !! is safe here because isListEmpty returned false for this list. The same
                // holds for the other branch.
                folderNewCourseAdapter.updateCourses(courses!!)
            } else {
                folderCourseAdapter.updateCourses(courses!!)
            }
        } else {
            binding.tabsLayout.visibility = View.GONE
        }
    }

    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        // Results can arrive after the fragment is detached. requireActivity and requireContext
        // below would throw then, so the call is dropped.
        if (!isAdded) return
        if (!AppUtils.isListEmpty(featuredCourses)) {
            binding.chipLayout.visibility = View.VISIBLE
            // A new CourseAdapter is built on every call instead of updating the existing one, so
            // the list always shows exactly the latest featuredCourses.
            courseAdapter = CourseAdapter(requireActivity(), this, featuredCourses, this, this)
            binding.chipList.layoutManager = LinearLayoutManager(requireContext())
            binding.chipList.adapter = courseAdapter
        } else {
            binding.chipLayout.visibility = View.GONE
        }
    }

    /**
     * Fills the single grid list with one of two adapters. When showChannelFilter is true a
     * ChannelPickerAdapter gets the courses, otherwise a FolderCourseAdapter does. Both branches
     * share binding.gridList, so a later call replaces the adapter and layout manager set by an
     * earlier one. A null or empty list hides gridLayout and leaves the previous adapter in place.
     */
    override fun setFolderFilterOneCourses(
        courses: List<CourseModel>?, filterType: Int, showChannelFilter: Boolean,
    ) {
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
                // The list is copied with toMutableList, so later changes by the adapter do not
                // reach the caller's list. The adapter is only told to redraw through
                // notifyDataSetChanged on the next line.
                channelAdapter.courseList = courses!!.toMutableList()
                channelAdapter.notifyDataSetChanged()
            } else {
                binding.gridLayout.visibility = View.GONE
            }
        } else {
            if (!AppUtils.isListEmpty(courses)) {
                binding.gridLayout.visibility = View.VISIBLE
                // This local adapter shadows the folderCourseAdapter property, so
                // setFeaturedFolderCourses keeps using the property and never sees these courses.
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

}
