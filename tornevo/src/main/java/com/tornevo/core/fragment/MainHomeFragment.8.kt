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
import com.tornevo.core.R
import com.tornevo.core.activity.CounsellingActivity
import com.tornevo.core.activity.CustomAppCompatActivity
import com.tornevo.core.activity.FolderCourseDetailActivity
import com.tornevo.core.activity.FolderCourseExploreActivity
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
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.CounsellingDataModel
import com.tornevo.core.model.CourseModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.ProgressLoader
import com.tornevo.core.viewmodel.CounsellingViewModel
import com.tornevo.core.viewmodel.CourseViewModel
import com.tornevo.core.viewmodel.FeedViewModel
import com.tornevo.core.viewmodel.FolderCourseViewModel
import com.tornevo.core.viewmodel.NavigationLiveClassViewModel
import com.tornevo.core.viewmodel.QuickLinkViewModel
import com.tornevo.core.viewmodel.SettingViewModel
import com.tornevo.core.viewmodel.TestPassViewModel
import com.tornevo.core.viewmodel.TestSeriesViewModel
import app.config.AppConfig
import app.config.PlayBillingManager
import app.binding.HomeContentBinding
import logging.ErrorLogger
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
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView
import listeners.UserCategoryView

class MainHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks, CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView, TileClickListener, LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener, UserCategoryView, FolderCoursesView, TestPassSubscriptionView, FolderFilterListener, LiveVideosView, TestSeriesSelectView, FolderClickListener, TestTitleNavView, TestSeriesSubjectView, BillingView, QuickLinkClickListener, LoadingListView {

    /**
     * These flags are read once, when the fragment is constructed. A config change made later is
     * not seen until a new fragment instance is created.
     */
    private val horizontalFolderFilterOneUi = AppConfig.isHorizontalFolderFilterOneUi()
    private val folderFilterFourInHome = AppConfig.isFolderFilterFourInHome()
    private val newUiInFolderCourses = AppConfig.isNewUiInFolderCourses()
    private val tabUiAsHome = AppConfig.isTabUiAsHome()

    private lateinit var playBillingHelper: PlayBillingManager

    private lateinit var binding: HomeContentBinding
    private lateinit var loader: ProgressLoader
    private lateinit var activity: Activity

    private lateinit var folderCourseAdapter: FolderCourseAdapter
    private var folderNewCourseAdapter: FolderNewCourseAdapter? = null

    private lateinit var counsellingViewModel: CounsellingViewModel
    private lateinit var feedViewModel: FeedViewModel
    private lateinit var folderCourseViewModel: FolderCourseViewModel
    private lateinit var courseViewModel: CourseViewModel
    private lateinit var settingViewModel: SettingViewModel
    private lateinit var testPassViewModel: TestPassViewModel
    private lateinit var liveClassesViewModel: NavigationLiveClassViewModel
    private lateinit var quickLinkViewModel: QuickLinkViewModel

    private lateinit var testSeriesViewModel: TestSeriesViewModel

    private lateinit var courseAdapter: CourseAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity = requireActivity()
        counsellingViewModel = ViewModelProvider(this).get(CounsellingViewModel::class.java)
        feedViewModel = ViewModelProvider(this).get(FeedViewModel::class.java)
        folderCourseViewModel = ViewModelProvider(this).get(FolderCourseViewModel::class.java)
        courseViewModel = ViewModelProvider(this).get(CourseViewModel::class.java)
        settingViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        testPassViewModel = ViewModelProvider(this).get(TestPassViewModel::class.java)
        liveClassesViewModel = ViewModelProvider(this).get(NavigationLiveClassViewModel::class.java)
        quickLinkViewModel = ViewModelProvider(this).get(QuickLinkViewModel::class.java)

        loader = ProgressLoader(activity)

        // On a tablet with the tab UI as home, the top background is cleared and the grid title is
        // hidden. Other devices keep the layout as inflated.
        if (tabUiAsHome && DeviceUtils.isTablet()) {
            binding.topLayout.background = null
            binding.gridTitle.setVisibility(View.GONE)
        }

        // The four folder-filter views are looked up only when this flag is on.
        // setFolderFilterFourCourses reads these lateinit fields, so it must only run when the
        // flag is on. Otherwise the first access throws UninitializedPropertyAccessException.
        if (folderFilterFourInHome) {
            try {
                folderFilterFourLayout = view.findViewById(R.id.folderFilterFourLayout)
                folderFilterFourTitle = view.findViewById(R.id.folderFilterFourTitle)
                seeAllFolderFilterFour = view.findViewById(R.id.seeAllFolderFilterFour)
                folderFilterFourRecycler = view.findViewById(R.id.folderFilterFourRecycler)

                // The request is made only after all four views are bound, because its callback
                // writes straight into them. Moving it above the lookups would let a fast callback
                // hit unassigned fields.
                folderCourseViewModel.getFolderFilterFourCourses(this, 0)
                seeAllFolderFilterFour.setOnClickListener(HomeClickListener(this, 4))
            } catch (e: Exception) {
                ErrorLogger.logError()
                ErrorLogger.logError()
            }
        }

        testSeriesViewModel = ViewModelProvider(this).get(TestSeriesViewModel::class.java)


        // The host activity must be a CustomAppCompatActivity, or this cast throws
        // ClassCastException. This fragment receives the billing callbacks.
        playBillingHelper = PlayBillingManager(requireActivity() as CustomAppCompatActivity, this)
        loader = ProgressLoader(activity)

        checkModel(view)

        // Listens on the ".info/connected" reference; the shared flag starts as false
        val connectedRef =
            H6.g_2.b(e6.i_2.e()).f(".info/connected")
        // A one-element array gives the listener a mutable flag it can share. A plain local val
        // could not be changed from inside the listener.
        val isConnected = arrayOf(false)
        connectedRef.c(ComboRefreshListener(isConnected, 14))
    }

    /**
     * The chosen course is stored in the view model before either screen starts. The flag decides
     * between the explore screen and the detail screen.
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
     * Billing callbacks can arrive after the fragment has detached. In that case context is null
     * and the toast is skipped instead of crashing. The message is shown whether isSuccess is true
     * or false.
     */
    override fun playBillingPaymentStatus(isSuccess: Boolean, message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun playBillingMessage(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun setCounsellingData(list: MutableList<CounsellingDataModel>) {
        // An empty result gives a toast and no navigation. The counselling screen opens only when
        // there is data.
        if (AppUtils.isEmptyList(list)) {
            showNoDataToast("Counselling")
            return
        }
        startActivity(Intent(getContext(), CounsellingActivity::class.java))
    }

    override fun setFeaturedFolderCourses(courses: List<CourseModel>?) {
        // If courses is null at any point past this check, the !! calls below throw. They depend
        // on this check rejecting null as well as empty lists.
        if (AppUtils.isEmptyList(courses)) {
            binding.middleLayout.setVisibility(View.GONE)
            return
        }
        binding.middleLayout.setVisibility(View.VISIBLE)
        if (newUiInFolderCourses) {
            // Reuse the adapter once it has been created
            if (folderNewCourseAdapter != null) {
                folderNewCourseAdapter?.setItems(courses!!)
                return
            }
            folderNewCourseAdapter = FolderNewCourseAdapter(activity, this, true, this, this)
            binding.middleList.setAdapter(folderNewCourseAdapter)
            folderNewCourseAdapter?.setItems(courses!!)
            return
        }
        // When the new UI is off, folderCourseAdapter must already be initialised, because this
        // line uses it directly.
        folderCourseAdapter.setItems(courses!!)
    }

    override fun setFeaturedNormalCourses(featuredCourses: List<CourseModel>) {
        // Results that arrive while the fragment is not added are ignored. requireActivity and
        // requireContext below would throw if the fragment were detached.
        if (isAdded()) {
            if (AppUtils.isEmptyList(featuredCourses)) {
                binding.wideLayout.setVisibility(View.GONE)
                return
            }
            binding.wideLayout.setVisibility(View.VISIBLE)
            // A fresh adapter and layout manager are built on every call, so each result fully
            // replaces the previous list.
            courseAdapter = CourseAdapter(requireActivity(), this, featuredCourses, this, false, this)
            val layout = LinearLayoutManager(requireContext())
            binding.wideList.setLayoutManager(layout)
            binding.wideList.setAdapter(courseAdapter)
        }
    }

    lateinit var embedsLayout: LinearLayout

    lateinit var embedsRecycler: RecyclerView

    lateinit var folderFilterFourLayout: LinearLayout

    lateinit var folderFilterFourTitle: TextView

    lateinit var folderFilterFourRecycler: RecyclerView

    override fun setFolderFilterFourCourses(
        courses: List<CourseModel>?,
        folderId: Int,
        isChannel: Boolean
    ) {
        // Channel results go to a ChannelPickerAdapter and course results to a
        // FolderCourseAdapter. Both use a horizontal list. An empty list hides the whole section
        // in both paths.
        if (isChannel) {
            if (AppUtils.isEmptyList(courses)) {
                folderFilterFourLayout.setVisibility(View.GONE)
                return
            }
            folderFilterFourLayout.setVisibility(View.VISIBLE)
            val pickerAdapter = ChannelPickerAdapter(this)
            folderFilterFourRecycler.setLayoutManager(LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false))
            folderFilterFourRecycler.setAdapter(pickerAdapter)
            // Items are assigned before refresh, so the picker redraws with the new data.
            // Reversing these two lines would redraw the old items.
            pickerAdapter.items = S9.j_2.Y(courses!!)
            pickerAdapter.refresh()
            return
        }
        if (AppUtils.isEmptyList(courses)) {
            folderFilterFourLayout.setVisibility(View.GONE)
            return
        }
        folderFilterFourLayout.setVisibility(View.VISIBLE)
        // Whether a buy option shows is read from config on each call, not cached like the flags
        // above.
        val folderFilterShowBuy = AppConfig.isBuyShownInFolderFilterCourses()
        val folderCourseAdapter = FolderCourseAdapter(this, folderFilterShowBuy, true, this)
        folderFilterFourRecycler.setLayoutManager(LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false))
        folderFilterFourRecycler.setAdapter(folderCourseAdapter)
        folderCourseAdapter.setCourses(courses!!)
    }

    override fun setFolderFilterOneCourses(
        courses: List<CourseModel>?,
        folderId: Int,
        isChannel: Boolean
    ) {
        if (isChannel) {
            if (AppUtils.isEmptyList(courses)) {
                binding.sectionLayout.setVisibility(View.GONE)
                return
            }
            binding.sectionLayout.setVisibility(View.VISIBLE)
            val pickerAdapter = ChannelPickerAdapter(this)
            // Only filter one switches between horizontal and vertical orientation. Filters two,
            // three and four are always horizontal.
            if (horizontalFolderFilterOneUi) {
                val sectionLayoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
                binding.sectionList.setLayoutManager(sectionLayoutManager)
            } else {
                val sectionLayoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
                binding.sectionList.setLayoutManager(sectionLayoutManager)
            }
            binding.sectionList.setAdapter(pickerAdapter)
            pickerAdapter.items = S9.j_2.Y(courses!!)
            pickerAdapter.refresh()
            return
        }
        if (AppUtils.isEmptyList(courses)) {
            binding.sectionLayout.setVisibility(View.GONE)
            return
        }
        binding.sectionLayout.setVisibility(View.VISIBLE)
        val folderFilterShowBuy = AppConfig.isBuyShownInFolderFilterCourses()
        val folderCourseAdapter = FolderCourseAdapter(this, folderFilterShowBuy, true, this)
        if (horizontalFolderFilterOneUi) {
            val sectionLayoutManager = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
            binding.sectionList.setLayoutManager(sectionLayoutManager)
        } else {
            val sectionLayoutManager = LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false)
            binding.sectionList.setLayoutManager(sectionLayoutManager)
        }
        // The adapter is attached before the courses are set, and a new adapter replaces any
        // earlier one on each call.
        binding.sectionList.setAdapter(folderCourseAdapter)
        folderCourseAdapter.setCourses(courses!!)
    }

    override fun setFolderFilterThreeCourses(
        courses: List<CourseModel>?,
        folderId: Int,
        isChannel: Boolean
    ) {
        if (isChannel) {
            if (AppUtils.isEmptyList(courses)) {
                binding.footerLayout.setVisibility(View.GONE)
                return
            }
            binding.footerLayout.setVisibility(View.VISIBLE)
            val pickerAdapter = ChannelPickerAdapter(this)
            val layout = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
            binding.footerList.setLayoutManager(layout)
            binding.footerList.setAdapter(pickerAdapter)
            pickerAdapter.items = S9.j_2.Y(courses!!)
            pickerAdapter.refresh()
            return
        }
        if (AppUtils.isEmptyList(courses)) {
            binding.footerLayout.setVisibility(View.GONE)
            return
        }
        binding.footerLayout.setVisibility(View.VISIBLE)
        val folderFilterShowBuy = AppConfig.isBuyShownInFolderFilterCourses()
        val folderCourseAdapter = FolderCourseAdapter(this, folderFilterShowBuy, true, this)
        val layout = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        binding.footerList.setLayoutManager(layout)
        binding.footerList.setAdapter(folderCourseAdapter)
        folderCourseAdapter.setCourses(courses!!)
    }

    override fun setFolderFilterTwoCourses(
        courses: List<CourseModel>?,
        folderId: Int,
        isChannel: Boolean
    ) {
        if (isChannel) {
            if (AppUtils.isEmptyList(courses)) {
                binding.extraLayout.setVisibility(View.GONE)
                return
            }
            binding.extraLayout.setVisibility(View.VISIBLE)
            val pickerAdapter = ChannelPickerAdapter(this)
            val layout = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
            binding.extraList.setLayoutManager(layout)
            binding.extraList.setAdapter(pickerAdapter)
            pickerAdapter.items = S9.j_2.Y(courses!!)
            pickerAdapter.refresh()
            return
        }
        if (AppUtils.isEmptyList(courses)) {
            binding.extraLayout.setVisibility(View.GONE)
            return
        }
        binding.extraLayout.setVisibility(View.VISIBLE)
        val folderFilterShowBuy = AppConfig.isBuyShownInFolderFilterCourses()
        val folderCourseAdapter = FolderCourseAdapter(this, folderFilterShowBuy, true, this)
        val layout = LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false)
        binding.extraList.setLayoutManager(layout)
        binding.extraList.setAdapter(folderCourseAdapter)
        folderCourseAdapter.setCourses(courses!!)
    }
}
