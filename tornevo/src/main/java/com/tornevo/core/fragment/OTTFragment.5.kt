package com.tornevo.core.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.content.edit
import androidx.recyclerview.widget.GridLayoutManager
import com.tornevo.core.R
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.ContactCallbacks
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.ProfileCallbacks
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.binding.DashboardBinding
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
import java.util.Locale
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import storage.IncludedLayoutBinding

class OTTFragment : CustomFragment(), CategoryDialogView, CouponView, TileClickListener, LiveClassListener,
    CounsellingView, FeedView, FeaturedCoursesView, CourseView, CourseClickListener, FolderFilterListener,
    TestimonialsView, UserCategoryView, TestPassSubscriptionView, ContactCallbacks, FolderCoursesView,
    CourseContentsView, QuickLinkClickListener, VideoDetailsView, VideoPositionView, ProfileCallbacks,
    LoadingListView, YoutubeAccountView, CourseCallbacks, LiveVideosView, CourseActionListener,
    FeaturedFolderView, SliderView3 {
    private lateinit var activity: Activity
    lateinit var binding: DashboardBinding
    private lateinit var socialLinks: List<SocialLinksModel>
    private lateinit var tileItems: ArrayList<GridModel>

    /**
     * Keeps the first ten tiles and drops the rest, so 13 items become 10. A list of ten or fewer,
     * including an empty one, is left unchanged.
     */
    private fun removeRemainingItems() {
        val maxVisibleItems = 10
        while (tileItems.size > maxVisibleItems) {
            // Removing at the fixed index 10 each pass works because later items shift down, so
            // the tail is removed one item at a time.
            tileItems.removeAt(maxVisibleItems)
        }
    }

    private fun setBadgeUi(count: Int) {
        if (count == 0) {
            // Nothing is shown for an empty badge; only the binding is required here
            binding
        }
    }

    private fun setGradleTiles() {
        addAllTiles()
        // Indices 0 to 9 are overwritten in place, so addAllTiles must leave at least ten items or
        // this throws IndexOutOfBoundsException. Each index is set once, so the order of these
        // assignments does not matter.
        tileItems[5] = GridModel("Free Courses", R.drawable.ic_free_course, R.drawable.card_bg, 0, 2)
        tileItems[1] = GridModel("Live Test", R.drawable.ic_live_test, R.drawable.card_bg, 0, 4)
        tileItems[4] = GridModel("Daily Quiz", R.drawable.ic_daily_quiz, R.drawable.card_bg, 0, 7)
        tileItems[3] = GridModel("E-Books", R.drawable.ic_book, R.drawable.card_bg, 0, 5)
        tileItems[7] = GridModel("Current Affairs", R.drawable.ic_current_affair, R.drawable.card_bg, 0, 6)
        tileItems[9] = GridModel("Job Alerts", R.drawable.ic_job_alterts, R.drawable.card_bg, 0, 13)
        tileItems[8] = GridModel("Previous Year", R.drawable.ic_previous_year_papers, R.drawable.card_bg, 0, 11)
        tileItems[2] = GridModel("Store", R.drawable.ic_store, R.drawable.card_bg, 0, 19)
        tileItems[6] = GridModel("Syllabus", R.drawable.ic_syllabus, R.drawable.card_bg, 0, 21)
        tileItems[0] = GridModel("Courses", 2131231559, R.drawable.card_bg, 0, 52)
        // Anything addAllTiles added beyond index 9 is dropped here, leaving exactly the ten tiles
        // set above.
        removeRemainingItems()
        initTilesAdapter()
    }

    @SuppressLint("SetTextI18n")
    private fun setName() {
        if (!AppUtils.isNullOrEmpty(loginManager!!.user)) {
            val name = AppUtils.getFormattedName(loginManager!!.user)
            val text = resources.getString(R.string.welcome_user_new)
            // String.format turns the Spanned from Html.fromHtml into plain text via toString.
            // Entities in the name are decoded, but any styling is lost.
            binding.gridTitle.text = String.format(
                AppUtils.getStringResource(R.string.welcome_text),
                text,
                Html.fromHtml(name)
            )
        } else {
            binding.gridTitle.text = resources.getString(R.string.welcome_users)
        }
    }

    private fun setTiles(tilesModel: TilesModel) {
        // The span from the model sets both the column count and the spacing decoration, so the
        // two stay consistent.
        binding.gridList.layoutManager = GridLayoutManager(context, tilesModel.tileSpan.toInt())
        binding.gridList.addItemDecoration(
            GridSpacingItemDecoration(
                tilesModel.tileSpan.toInt(),
                DeviceUtils.getSpacingPx(context, 0)
            )
        )
        binding.gridList.setHasFixedSize(true)
        // The server tiles are stored as JSON under HOME_TILES before the adapter is bound, so the
        // cached copy matches what is displayed.
        sharedPreferences.edit { putString("HOME_TILES", Gson().toJson(tilesModel.tiles)) }
        val tilesAdapter = HomeTilesAdapter2(tilesModel.theme.toInt(), this)
        binding.gridList.adapter = tilesAdapter
        tilesAdapter.differ.submitList(AppUtils.toArrayList(tilesModel.tiles), null)
    }

    private fun updateApiCallTime() {
        val currentTime = System.currentTimeMillis()
        sharedPreferences.edit { putLong("last_api_call", currentTime) }
    }

    /**
     * The API is due only once more than 24 h (86,400,000 ms) have passed since the stored time.
     * On first run the default 0 makes this true. If the device clock is set back, it stays false
     * until the stored time is over a day old.
     */
    private fun shouldCallApi(): Boolean {
        val lastCallTime = sharedPreferences.getLong("last_api_call", 0L)
        val currentTime = System.currentTimeMillis()
        val oneDayInMillis = 24 * 60 * 60 * 1000L
        return currentTime - lastCallTime > oneDayInMillis
    }

    private fun setUnPurchasedCoursesSlider() {
        val sharedPrefs = context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE)
        val listType = object : TypeToken<List<MarketingNotification?>?>() {}.type
        val jsonArray = sharedPrefs.getString("MARKETING_NOTIFICATIONS", null)
        // Gson returns null when nothing is stored under this key. The null check below then hides
        // the slider.
        val marketingData: List<MarketingNotification>? = Gson().fromJson(jsonArray, listType)

        if (!AppUtils.isListNullOrEmpty(marketingData)) {
            // Keeps only course and folder-course entries that have an expiry still in the future
            // and whose price is not the string "-10". Entries with a null expiry are dropped
            // rather than treated as never expiring.
            val list = marketingData!!.filter { it.type == PurchaseType.Course || it.type == PurchaseType.FolderCourse }.filter { it?.expiryOn != null && System.currentTimeMillis() < it.expiryOn!! }.filter {it?.price != "-10"}

            if (!AppUtils.isListNullOrEmpty(list)) {
                (binding.gridBinding.container as LinearLayout).visibility = View.VISIBLE
                // The soonest-expiring offer is shown first.
                val recyclerFeedAdapter = CardSliderAdapter(this, list.sortedBy { it.expiryOn })
                (binding.gridBinding.viewPager as CardSliderViewPager).adapter = recyclerFeedAdapter
                (binding.gridBinding.indicator as CardSliderIndicator).setIndicatorsToShow(list.size)
            } else {

                (binding.gridBinding.container as LinearLayout).visibility = View.GONE
            }
        } else {
            (binding.gridBinding.container as LinearLayout).visibility = View.GONE
        }
    }

    private fun showGuide() {
        // The pointer anchors to the first child currently laid out in wideList.
        GuideView.Builder(requireContext())
            .setTargetView(binding.wideList.getChildAt(0))
            .setGravity(Gravity.auto)
            .setPointerType(PointerType.circle)
            .setDismissType(DismissType.outside)
            .setTitle(null)
            .setContentText("Scroll left to view more courses")
            .build()
            .show()
        // The flag is written after show(), so it is recorded even if the user dismisses the guide
        // at once.
        sharedPreferences.edit { putBoolean("GUIDE_SHOWN", true) }
    }

    override fun deleteItem(marketingNotification: MarketingNotification) {
        IncludedLayoutBinding(context).deleteMarketingNotification(marketingNotification.id)
        // Rebuilds the slider from preferences after the deletion, so the removed notification
        // disappears. The container is hidden if no offers are left.
        setUnPurchasedCoursesSlider()
    }

    /**
     * The item name is lowercased with the default locale, so "Notes" shows as "No notes".
     */
    private fun showNoDataToast(itemName: String) = Toast.makeText(activity, "No ${itemName.lowercase(Locale.getDefault())}", Toast.LENGTH_SHORT).show()

    private fun socialContacts() {
        binding.emptyBinding.socialList.visibility = View.VISIBLE
        binding.emptyBinding.socialEmptyText.visibility = View.GONE
        binding.emptyBinding.socialContainer.visibility = View.VISIBLE

        val socialLinksAdapter = SocialLinksAdapter(true)
        // Six columns are used for the social icons.
        binding.emptyBinding.socialList.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.emptyBinding.socialList.adapter = socialLinksAdapter
        socialLinksAdapter.differ.submitList(socialLinks, null)
    }

    private fun socialContactsFromGradle() {
        // Every fixed link view starts hidden. The listeners below are still attached, so a view
        // that is later made visible is already clickable.
        binding.emptyBinding.socialList.visibility = View.GONE
        binding.emptyBinding.socialContainer.visibility = View.GONE
        binding.emptyBinding.socialLinkOne.visibility = View.GONE
        binding.emptyBinding.socialLinkTwo.visibility = View.GONE
        binding.emptyBinding.socialLinkFour.visibility = View.GONE
        binding.emptyBinding.socialLinkSeven.visibility = View.GONE
        binding.emptyBinding.socialLinkFive.visibility = View.GONE
        binding.emptyBinding.socialLinkSix.visibility = View.GONE
        binding.emptyBinding.socialLinkTen.visibility = View.GONE
        binding.emptyBinding.socialLinkEight.visibility = View.GONE
        binding.emptyBinding.socialLinkNine.visibility = View.GONE
        binding.emptyBinding.socialLinkThree.visibility = View.GONE
        binding.emptyBinding.socialLinkOne.setOnClickListener {
            // If building the page URL fails, the link falls back to the plain openUrl call and
            // the error is logged.
            try {
                AppUtils.openUrl(requireContext(), getFacebookPageURL(requireContext()))
            } catch (e: Exception) {
                AppUtils.openUrl(requireContext(), "")
                e.printStackTrace()
            }
        }
        binding.emptyBinding.socialLinkTwo.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkSeven.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkFour.setOnClickListener { AppUtils.openApp(requireContext(), "") }
        binding.emptyBinding.socialLinkFive.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkSix.setOnClickListener { AppUtils.openChatApp(requireContext()) }
        binding.emptyBinding.socialLinkEight.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkNine.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.emptyBinding.socialLinkThree.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        // Shares the links held by the view model, not the socialLinks field used by
        // socialContacts.
        binding.emptyBinding.socialLinkTen.setOnClickListener {
            AppUtils.shareLinks(getActivity(), dashboardViewModel.socialLinks)
        }
    }

    override fun dismissDialog() {
        dismissPleaseWaitDialog()
    }

    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)
        // The chosen course is written to preferences before the activity is started, so it is
        // already stored when FolderCourseTabContentsActivity launches.
        sharedPreferences.edit { putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)) }
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }
}
