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
import app.binding.HomeBinding2
import app.config.AppConfig
import app.config.PlayBillingManager
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.DailyQuizActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
import com.tornevo.core.activity.ReviewCompleteListener
import com.tornevo.core.adapter.ChannelPickerAdapter
import com.tornevo.core.adapter.CourseAdapter
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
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
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.gson.Gson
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
import collections.CollectionHelper

class NewUIHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks, CourseActionListener,
    FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener, LiveClassListener, FeaturedCoursesView,
    CourseView, TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView,
    TestPassSubscriptionView, FolderFilterListener, LiveVideosView, FolderClickListener, TestTitleNavView, BillingView,
    TestSeriesSelectView, TestSeriesSubjectView, QuizTitleView, QuizTitleClickListener {

    private var horizontalFolderFilterOneUi: Boolean = AppConfig.isHorizontalFolderFilterOneUi()
    private var newUiInFolderCourses: Boolean = AppConfig.isNewUiInFolderCourses()

    private lateinit var binding: HomeBinding2
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var feedViewModel: FeedViewModel
    private lateinit var counsellingViewModel: CounsellingViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var quizviewModel: QuizMainViewModel
    private lateinit var settingViewModel: SettingViewModel
    private lateinit var testPassViewModel: TestPassViewModel
    private lateinit var liveClassesViewModel: NavigationLiveClassViewModel
    private lateinit var testSeriesViewModel: TestSeriesViewModel
    private lateinit var quizListAdapter: QuizListAdapter
    private lateinit var playBillingHelper: PlayBillingManager

    private lateinit var tvSeeAllTestSeries: TextView
    private lateinit var rvTestSeries: RecyclerView
    private lateinit var llTestSeries: LinearLayout

    private lateinit var loader: ProgressLoader

    private lateinit var courseAdapter: CourseAdapter
    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private lateinit var folderNewCourseAdapter: FolderNewCourseAdapter

    lateinit var embedsRecycler: RecyclerView
    lateinit var embedsLayout: LinearLayout
    private lateinit var activity: Activity

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, not only the first one, so checkModelOnResume must
        // tolerate repeated calls.
        this.checkModelOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.activity = requireActivity()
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
        // binding is read here but never assigned in this class, so the views below depend on it
        // being set before onViewCreated runs; otherwise the lateinit access throws.
        this.llTestSeries = binding.tileFooterLayout
        this.tvSeeAllTestSeries = binding.gridFooterText
        this.rvTestSeries = binding.railItemList
        // The test series request starts before the quiz adapter and loader exist, so the
        // callbacks it triggers must not touch quizListAdapter or loader if they can arrive
        // synchronously.
        this.testSeriesViewModel.fetchAllTestSeries(this, 0, "")
        this.quizviewModel.getLatestQuiz(0, this as QuizTitleView)
        // The fragment fills all four listener slots of the quiz adapter, so every quiz row action
        // lands back in this class.
        this.quizListAdapter = QuizListAdapter(this, this, this, this, "0", true)
        this.binding.railList.layoutManager = LinearLayoutManager(activity)
        this.binding.railList.adapter = this.quizListAdapter
        binding.gridSubtitle.setOnClickListener(HomeClickListener(this, 14))
        this.loader = ProgressLoader(activity)
        // checkModel runs after the loader is built, so anything it shows can use the loader;
        // moving it above would reach an uninitialised lateinit.
        checkModel(view)
        this.binding.profileCard.setOnClickListener(HomeClickListener(this, 16))
        this.binding.statsCard.setOnClickListener(HomeClickListener(this, 17))
        this.binding.avatarImage.setOnClickListener(HomeClickListener(this, 18))
        this.binding.secondaryCard.setOnClickListener(HomeClickListener(this, 19))
        this.binding.primaryCard.setOnClickListener(HomeClickListener(this, 20))
        this.binding.sliderCard.setOnClickListener(HomeClickListener(this, 21))
        this.binding.railLayout.setOnClickListener(HomeClickListener(this, 22))
        testPass()
        this.binding.listContainer.setOnClickListener(HomeClickListener(this, 23))
        this.binding.infoCard.setOnClickListener(HomeClickListener(this, 25))
        this.binding.railCard.setOnClickListener(HomeClickListener(this, 15))
    }

    override fun paymentOptions(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        // The course is stored in the shared view model before the activity starts, so the next
        // screen reads the selection from there rather than from intent extras.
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
        // context is null once the fragment is detached, and the billing callback can arrive after
        // that; the toast is then skipped rather than crashing.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun playBillingPaymentStatus(isSuccess: Boolean, message: String) {
        // isSuccess does not change the outcome; both results show only the message.
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun quizTitleOnClick(model: QuizTitleModel?) {
        // The tapped model is ignored; DailyQuizActivity opens the same way for any quiz,
        // including a null one.
        startActivity(Intent(requireActivity(), DailyQuizActivity::class.java))
    }

    fun rateApp() {
        val manager: ReviewManager = ReviewManagerFactory.create(activity)
        val requestReviewFlow: Task<ReviewInfo> = manager.requestReviewFlow()
        // Review completion and failure go to separate listeners; a failed request reaches only
        // HomeFailureListener with code 1, while ReviewCompleteListener gets code 6 and the
        // manager to launch the flow.
        requestReviewFlow.addOnCompleteListener(ReviewCompleteListener(6, manager, this)).addOnFailureListener(
            HomeFailureListener(this, 1))
    }

    override fun setCounsellingData(list: List<CounsellingDataModel>) {
        // A null or empty list shows a "no data" toast instead of opening an empty counselling
        // screen.
        if (AppUtils.isNullOrEmpty(list)) {
            showNoDataToast("Counselling")
        } else {
            startActivity(Intent(getContext(), CounsellingActivity::class.java))
        }
    }

    override fun setCurrentQuizModel(quizTitleModel: QuizTitleModel) {
        // Stored as JSON under CURRENT_QUIZ_MODEL; apply() writes in the background, so a reader
        // in the same process sees the value at once but disk persistence may lag.
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", Gson().toJson(quizTitleModel)).apply()
    }

    override fun setFeaturedFolderCourses(list: List<CourseModel>?) {
        // The null check comes first, so the list!! calls below cannot throw.
        if (AppUtils.isNullOrEmpty(list)) {
            binding.menuLayout.visibility = View.GONE
        } else {
            binding.menuLayout.visibility = View.VISIBLE
            // Only one of the two adapters is fed, chosen by the same flag that picks the detail
            // screen in paymentOptions.
            if (newUiInFolderCourses) {
                folderNewCourseAdapter.updateCourses(list!!)
            } else {
                folderCourseAdapter.updateCourses(list!!)
            }
        }
    }

    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        // This callback can arrive after the fragment is detached; requireActivity and
        // requireContext below would throw then, so it returns early.
        if (!isAdded) return
        if (AppUtils.isNullOrEmpty(featuredCourses)) {
            binding.tileContent.visibility = View.GONE
        } else {
            binding.tileContent.visibility = View.VISIBLE
            // A new adapter and layout manager are created on every call, which replaces any
            // previous list instead of merging into it.
            courseAdapter = CourseAdapter(
                requireActivity(),
                this,
                featuredCourses,
                this,
                false,
                this
            )
            binding.tileList.layoutManager = LinearLayoutManager(requireContext())
            binding.tileList.adapter = courseAdapter
        }
    }

    override fun setFolderFilterOneCourses(list: List<CourseModel>?, index: Int, isChannel: Boolean) {
        // isChannel picks the channel picker over the course list; both share shortcutsLayout, so
        // the later call decides what is shown. index is not used.
        if (isChannel) {
            if (AppUtils.isNullOrEmpty(list)) {
                binding.shortcutsLayout.visibility = View.GONE
            } else {
                binding.shortcutsLayout.visibility = View.VISIBLE
                val channelPickerAdapter = ChannelPickerAdapter(this)
                // The flag is read once when the fragment is built, so a config change takes
                // effect only for a new fragment.
                if (horizontalFolderFilterOneUi) {
                    binding.shortcutsList.layoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
                } else {
                    binding.shortcutsList.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false)
                }
                binding.shortcutsList.adapter = channelPickerAdapter
                // The list is copied into a mutable list before it goes to the adapter, and
                // notifyDataSetChanged redraws it because setting items alone does not.
                channelPickerAdapter.items = CollectionHelper.toMutableList(list!!)
                channelPickerAdapter.notifyDataSetChanged()
            }
        } else if (AppUtils.isNullOrEmpty(list)) {
            binding.shortcutsLayout.visibility = View.GONE
        } else {
            binding.shortcutsLayout.visibility = View.VISIBLE
            // This local adapter shadows the folderCourseAdapter field, so the field is not
            // updated by this path.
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

}
