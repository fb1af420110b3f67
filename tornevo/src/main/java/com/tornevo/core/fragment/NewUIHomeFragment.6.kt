package com.tornevo.core.fragment

import sorting.SliderItemMapper
import app.binding.HomeBinding2
import com.tornevo.core.adapter.CardSliderAdapter2
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.adapter.TileClickListener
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
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType
import java.util.Locale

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
    QuizTitleClickListener,
    QuizTitleView {

    private lateinit var activity: Activity
    private lateinit var binding: HomeBinding2

    private lateinit var tileItems: ArrayList<GridModel>
    private lateinit var socialLinks: List<SocialLinksModel>

    private fun redirectToPlayStore() {
        val uri =
            "market://details?id=" + activity.packageName

        // The market: scheme is handled by an installed store app. When no activity can handle it,
        // the catch falls back to the web details page for the same package.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)
        )
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
            ))
        }
    }
    /* ================== TILES ================== */

    private fun removeRemainingItems() {
        // Trims the list to exactly ten tiles by repeatedly removing index 10; a list of ten or
        // fewer is left unchanged. For example, a list of 14 loses four items here.
        while (tileItems.size > 10) {
            tileItems.removeAt(10)
        }
    }

    private fun setGradleTiles() {
        addAllTiles()

        // Every index from 0 through 9 is overwritten, so addAllTiles must leave at least ten
        // items or these assignments throw IndexOutOfBoundsException. The order of the assignments
        // does not matter; only the final index of each label does.
        tileItems[5] = GridModel("Free Courses", 2131231592, 2131231127, 0, 2)
        tileItems[1] = GridModel("Live Test", 2131231972, 2131231127, 0, 4)
        tileItems[4] = GridModel("Daily Quiz",   2131231482, 2131231127, 0, 7)
        tileItems[3] = GridModel("E-Books", 2131231920, 2131231127, 0, 5)
        tileItems[7] = GridModel("Current Affairs", 2131231464, 2131231127, 0, 6)
        tileItems[9] = GridModel("Job Alerts", 2131231648, 2131231127, 0, 13)
        tileItems[8] = GridModel("Previous Year", 2131231831, 2131231127, 0, 11)
        tileItems[2] = GridModel("Store", 2131231356,2131231127, 0, 19)
        tileItems[6] = GridModel("Syllabus", 2131231936,2131231127, 0, 21)
        tileItems[0] = GridModel("Courses", 2131231559, 2131231127, 0, 52)
        // Trimming must happen after the fixed tiles are placed and before the adapter is built,
        // so only the ten configured tiles are shown.
        removeRemainingItems()
        initTilesAdapter()
    }

    private fun setName() {
        // With a non-empty user name, the caption is built from a format string filled with a
        // prefix and the formatted name parsed as HTML. Otherwise a fixed caption is shown.
        if (!AppUtils.isEmptyText(loginManager.getUserName())) {
            val fullName = AppUtils.formatName(loginManager.getUserName())
            val caption = resources.getString(2132017812)
            val text = String.format(
                AppUtils.getString(2132018861),
                caption,
                Html.fromHtml(fullName)
            )
            binding.gridCaption.text = text
        } else {
            binding.gridCaption.text = resources.getString(2132017813)
        }
    }

    private fun setTiles(response: TilesModel) {
        // The same tileSpan drives both the grid column count and the spacing decoration, so the
        // two stay in agreement.
        binding.gridList.layoutManager = GridLayoutManager(context, response.tileSpan.toInt())
        // Each call adds another decoration, so calling setTiles more than once on the same list
        // stacks spacing decorations.
        binding.gridList.addItemDecoration(
            GridSpacingItemDecoration(
                response.tileSpan.toInt(),
                DeviceUtils.dpToPx(context, 0)
            )
        )
        binding.gridList.setHasFixedSize(true)

        // The tiles received are cached as JSON under "HOME_TILES" before they are rendered.
        // apply() writes asynchronously, so a read on the very next line would be served from
        // memory rather than from disk.
        sharedPreferences
            .edit()
            .putString("HOME_TILES", Gson().toJson(response.tiles))
            .apply()

        val adapter = HomeTilesAdapter2(response.theme.toInt(), this)
        binding.gridList.adapter = adapter

        adapter.differ.submitList(AppUtils.toArrayList(response.tiles), null)
    }

    private fun setUnPurchasedCoursesSlider() {
        val sp = context.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE)

        val type = object : TypeToken<List<MarketingNotification>>() {}.type
        val raw = sp.getString("MARKETING_NOTIFICATIONS", null)
        // Gson returns null when the stored string is absent, so a missing key lands in the
        // empty-list branch below.
        val list: List<MarketingNotification>? = Gson().fromJson(raw, type)

        // The slider is hidden and nothing is bound when there are no stored notifications, or
        // when none survive the filter.
        if (AppUtils.isEmptyList(list)) {
            (binding.gridBinding.sliderContainer as LinearLayout).visibility = View.GONE
            return
        }

        /* ---------- FILTER COURSES ONLY ---------- */

        val courses = list!!.filter {
            (it.type == PurchaseType.Course || it.type == PurchaseType.FolderCourse) &&
                    it.expiryOn != null &&
                    System.currentTimeMillis() < it.expiryOn!! &&
                    it.price != "-10"
        }

        if (AppUtils.isEmptyList(courses)) {
            (binding.gridBinding.sliderContainer as LinearLayout).visibility = View.GONE
            return
        }

        (binding.gridBinding.sliderContainer as LinearLayout).visibility = View.VISIBLE

        (binding.gridBinding.sliderPager as CardSliderViewPager).adapter =
            CardSliderAdapter2(this, courses.sortedWith(SliderItemMapper(14)))

        // Set indicators count
        (binding.gridBinding.sliderIndicator as CardSliderIndicator).setIndicatorsToShow(courses.size)
    }


    private fun showGuide() {
        // The target is the first child currently laid out in tileList, so this must run after
        // that list has items attached.
        val guideView = GuideView.Builder(requireContext())
            .setTargetView(binding.tileList.getChildAt(0))
            .setGravity(Gravity.auto)
            .setDismissType(DismissType.outside)
            .setPointerType(PointerType.circle)
            .setTitle(null)
            .setContentText("Scroll left to view more courses")
            .build()

        guideView.show()

        // The flag is written as soon as the guide is shown, not when it is dismissed, so it
        // counts as seen even if the user closes it immediately.
        sharedPreferences.edit().putBoolean("GUIDE_SHOWN", true).apply()
    }

    private fun showNoDataToast(message: String) {
        Toast.makeText(
            activity,
            "No ${message.lowercase(Locale.getDefault())}",
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun socialContacts() {
        // The list-based social links replace the icon row. Per-button visibility is not touched
        // here.
        binding.pagerBinding.socialLinksList.visibility = View.VISIBLE
        binding.pagerBinding.socialIconsLayout.visibility = View.GONE
        binding.pagerBinding.socialLinksHeader.visibility = View.VISIBLE

        val adapter = SocialLinksAdapter(true)

        binding.pagerBinding.socialLinksList.layoutManager =
            GridLayoutManager(requireContext(), 6)
        binding.pagerBinding.socialLinksList.adapter = adapter

        adapter.differ.submitList(socialLinks, null)
    }

    private fun socialContactsFromGradle() {
        // Every button and the list header start hidden. The click handlers are still attached,
        // but they only take effect once a button is made visible elsewhere.
        binding.pagerBinding.socialLinksList.visibility = View.GONE
        binding.pagerBinding.socialLinksHeader.visibility = View.GONE
        binding.pagerBinding.facebookButton.visibility = View.GONE
        binding.pagerBinding.instagramButton.visibility = View.GONE
        binding.pagerBinding.telegramButton.visibility = View.GONE
        binding.pagerBinding.youtubeButton.visibility = View.GONE
        binding.pagerBinding.twitterButton.visibility = View.GONE
        binding.pagerBinding.linkedinButton.visibility = View.GONE
        binding.pagerBinding.threadsButton.visibility = View.GONE
        binding.pagerBinding.whatsappButton.visibility = View.GONE
        binding.pagerBinding.websiteButton.visibility = View.GONE
        binding.pagerBinding.pinterestButton.visibility = View.GONE


        binding.pagerBinding.facebookButton.setOnClickListener {
            // If building the page URL throws, the failure is logged and the URL helper is still
            // called.
            try {
                AppUtils.openUrl(requireContext(), getFacebookPageURL(requireContext()))
            } catch (e: Exception) {
                AppUtils.openUrl(requireContext(), "")
                e.printStackTrace()
            }
        }
        binding.pagerBinding.instagramButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.youtubeButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.telegramButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.twitterButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.linkedinButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.whatsappButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.websiteButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.pinterestButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
        binding.pagerBinding.threadsButton.setOnClickListener { AppUtils.openUrl(requireContext(), "") }
    }

    
}
