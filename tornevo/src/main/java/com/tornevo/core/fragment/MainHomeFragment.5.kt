package com.tornevo.core.fragment

import S9.j_2
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.tornevo.core.R
import com.tornevo.core.activity.FolderCourseTabContentsActivity
import com.tornevo.core.activity.FolderCoursesActivity
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.adapter.CardSliderAdapter2
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.FolderSeeAllClickListener
import com.tornevo.core.adapter.HomeTilesAdapter2
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.SocialLinksAdapter
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.CourseModel
import com.tornevo.core.model.GridModel
import com.tornevo.core.model.MarketingNotification
import com.tornevo.core.model.PurchaseType
import com.tornevo.core.model.SocialLinksModel
import com.tornevo.core.model.Tile
import com.tornevo.core.model.TilesModel
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.utils.DeviceUtils
import com.tornevo.core.utils.GridSpacingItemDecoration
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.Gson
import comparators.ValueComparator
import app.config.AppConfig
import app.config.MarketingNotificationListType
import app.binding.HomeContentBinding
import ea.l_2
import lb.a_2
import lb.b_2
import lb.c_2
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
import listeners.LoadingListView
import listeners.SliderView3
import listeners.TestimonialsView
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.UserCategoryView
import predicates.ValuePredicate
import java.lang.reflect.Type
import java.util.Locale
import smartdevelop.ir.eram.showcaseviewlib.GuideView

class MainHomeFragment : CustomFragment(), CategoryDialogView, SliderView3, CourseCallbacks,
                         CourseActionListener, LoadingListView, FeaturedFolderView, CouponView,
                         CounsellingView, CourseClickListener, TileClickListener, FeedView,
                         FeaturedCoursesView, CourseView, LiveClassListener, BillingView,
                         TestimonialsView, UserCategoryView, QuickLinkClickListener,
                         FolderCoursesView, TestPassSubscriptionView, FolderFilterListener,
                         LiveVideosView, TestSeriesSelectView, TestTitleNavView,
                         FolderClickListener, TestSeriesSubjectView {

    private lateinit var activity: Activity
    var info1AsWelcomeTitle: Boolean = AppConfig.isInfo1AsWelcomeTitle()

    private lateinit var socialLinks: List<SocialLinksModel>
    private lateinit var tileItems: ArrayList<GridModel>

    lateinit var binding: HomeContentBinding

    /**
     * Prefers info1 as the greeting name only when info1AsWelcomeTitle is set and info1 is not
     * empty. Otherwise it falls back to the login name, and then to the plain welcome string.
     */
    private fun setName() {
        var name: String? = null
        if (info1AsWelcomeTitle && !AppUtils.isEmptyText(loginManager.getInfo1())) {
            name = loginManager.getInfo1()
        } else if (!AppUtils.isEmptyText(loginManager.getName())) {
            name = loginManager.getName()
        }
        if (!AppUtils.isEmptyText(name)) {
            name = AppUtils.formatName(name)
            val hello: String = resources.getString(R.string.NAV_HELLO)
            // Html.fromHtml turns any markup in the formatted name into styled text before it is
            // put into the welcome template.
            val fromHtml = Html.fromHtml(name)
            // The welcome_with_name template takes two arguments: the greeting first, then the
            // name.
            val welcomeWithName: String = String.format(AppUtils.getString(R.string.welcome_with_name), hello, fromHtml)
            binding.gridTitle.text = welcomeWithName
        } else {
            val welcomeWithName: String = resources.getString(R.string.NAV_WELCOME)
            binding.gridTitle.text = welcomeWithName
        }
    }

    // Keeps only the first ten tiles.
    private fun removeRemainingItems() {
        // Removing at index 10 again and again shifts the later items down each time. For example,
        // 14 tiles give space = 4, and four removals leave indices 0..9.
        if (tileItems.size > 10) {
            val space = tileItems.count() - 10
            for (index in 0..<space) {
                tileItems.removeAt(10)
            }
        }
    }

    private fun setFolderFilterSeeAllClickListener(view: View, filterKey: String, title: String) {
        view.setOnClickListener(FolderSeeAllClickListener(this, filterKey, title, 23))
    }

    // Replaces the loaded tiles with a fixed set of ten tiles.
    private fun setGradleTiles() {
         // addAllTiles must leave at least ten items in tileItems. The fixed assignments below
         // write indices 0..9, and a shorter list throws IndexOutOfBoundsException.
         addAllTiles()
        // Each tile's last argument differs and pairs the label with its tile kind. Changing a
        // label without changing that number keeps the old behaviour.
        tileItems[5] = GridModel("Free Courses", R.drawable.course, 2131231127, 0, 2)
        tileItems[1] = GridModel("Live Test", R.drawable.test, 2131231127, 0, 4)
        tileItems[4] = GridModel("Daily Quiz", R.drawable.check_2, 2131231127, 0, 7)
        tileItems[3] = GridModel("E-Books", R.drawable.ic_ebook, 2131231127, 0, 5)
        tileItems[7] = GridModel("Current Affairs", R.drawable.newspaper, 2131231127, 0, 6)
        tileItems[9] = GridModel("Job Alerts", R.drawable.requirement_old, 2131231127, 0, 13)
        tileItems[8] = GridModel("Previous Year", R.drawable.ic_calendar, 2131231127, 0, 11)
        tileItems[2] = GridModel("Store", R.drawable.gift, 2131231127, 0, 19)
        tileItems[6] = GridModel("Syllabus", R.drawable.syllabus, 2131231127, 0, 21)
        tileItems[0] = GridModel("Courses", R.drawable.thin_folder, 2131231127, 0, 52)
        // The trim must run after the assignments so that only the ten overwritten slots stay.
        removeRemainingItems()
        initTilesAdapter()
    }

    private fun setTiles(tiles: TilesModel) {
        // tileSpan sets the column count for both the layout manager and the spacing decoration,
        // so the two always agree.
        val gridLayoutManager = GridLayoutManager(context, tiles.tileSpan.toInt())
        binding.gridList.layoutManager = gridLayoutManager
        val spacingItemDecoration = GridSpacingItemDecoration(tiles.tileSpan.toInt(),
                DeviceUtils.dpToPx(context, 0))
        binding.gridList.addItemDecoration(spacingItemDecoration)
        binding.gridList.setHasFixedSize(true)

        // The tiles are saved as JSON under HOME_TILES before display, so the stored copy matches
        // what the adapter is about to show.
        sharedPreferences.edit().putString("HOME_TILES", Gson().toJson(tiles.tiles)).apply()

        val homeTilesAdapter = HomeTilesAdapter2(tiles.theme.toInt(), this)

        binding.gridList.adapter = homeTilesAdapter

        val tileList: List<Tile> = AppUtils.toTileList(tiles.tiles)

        // The list goes through the adapter's differ with no commit callback.
        homeTilesAdapter.differ.submitList(tileList, null)
    }

    private fun setUnPurchasedCoursesSlider() {
        val prefs: SharedPreferences = context.getSharedPreferences("perfection_iasacademy",
                Context.MODE_PRIVATE)
        val type: Type = MarketingNotificationListType().type
        // A missing MARKETING_NOTIFICATIONS entry gives a null string, Gson returns null for it,
        // and the slider is hidden.
        val notifications: List<MarketingNotification>? = Gson().fromJson(prefs.getString("MARKETING_NOTIFICATIONS", null),
                type)
        if (!AppUtils.isEmptyList(notifications)) {
            val valid = ArrayList<MarketingNotification>()
            for (notification in notifications!!) {
                // A notification stays only if it is a course or folder course, has an expiry,
                // that expiry (epoch millis) is still in the future, and its price is not "-10".
                // Expired offers drop out on every call.
                if ((notification.type == PurchaseType.Course || notification.type == PurchaseType.FolderCourse)
                        && notification.expiryOn != null
                        && System.currentTimeMillis() < notification.expiryOn!!.toLong()
                        && "-10" != notification.price) {
                    valid.add(notification)
                }
            }

            if (!AppUtils.isEmptyList(valid)) {
                binding.gridBinding.sliderLayout.visibility = View.VISIBLE
                // The filtered list is passed through j_2.Q with ValueComparator(13) before it
                // reaches the adapter.
                val adapter = CardSliderAdapter2(this, j_2.Q(valid, ValueComparator(13)))

                (binding.gridBinding.sliderViewPager as CardSliderViewPager).adapter = adapter
                (binding.gridBinding.sliderIndicator as CardSliderIndicator).setIndicatorsToShow(valid.size)
            } else {
                (binding.gridBinding.sliderLayout as LinearLayout).visibility = View.GONE
            }
        } else {
            (binding.gridBinding.sliderLayout as LinearLayout).visibility = View.GONE
        }
    }

    private fun showGuide() {
        val context: Context = requireContext()

        // The guide points at the first child of wideList, so the list must already have laid out
        // at least one item.
        val guideView = GuideView.Builder(context)
                .setGravity(b_2.auto)
                .setDismissType(a_2.outside)
                .setPointerType(c_2.circle)
                .setContentText("Scroll left to view more courses")
                .setTargetView(binding.wideList.getChildAt(0))
                .build()
        guideView.show()

        // GUIDE_SHOWN is written only after show() has been called.
        sharedPreferences.edit().putBoolean("GUIDE_SHOWN", true).apply()
    }

    private fun showNoDataToast(str: String) {
        // The label is lowercased with the default locale. For example, "Courses" shows "No
        // courses".
        val lowerCase = str.lowercase(Locale.getDefault())
        Toast.makeText(activity, "No $lowerCase", Toast.LENGTH_SHORT).show()
    }

    private fun socialContacts() {
        // Returns early when the fragment is detached, because the layout manager below needs a
        // Context.
        if (!this.isAdded || this.context == null) {
            return
        }

        binding.emptyBinding.socialLinksList.visibility = View.VISIBLE
        binding.emptyBinding.socialIconsLayout.visibility = View.GONE
        binding.emptyBinding.socialTitle.visibility = View.VISIBLE

        val adapter = SocialLinksAdapter(true)
        // Social links are laid out six per row.
        binding.emptyBinding.socialLinksList.layoutManager = GridLayoutManager(context, 6)
        binding.emptyBinding.socialLinksList.adapter = adapter

        adapter.differ.submitList(socialLinks, null)
    }

    private fun socialContactsFromGradle() {
        if (!this.isAdded) return

        val context = this.context ?: return

        // Every social button is hidden here, yet each still gets a listener below. Making a
        // button visible later is enough to activate it.
        binding.emptyBinding.socialLinksList.visibility = View.GONE
        binding.emptyBinding.socialTitle.visibility = View.GONE
        binding.emptyBinding.facebookButton.visibility = View.GONE
        binding.emptyBinding.twitterButton.visibility = View.GONE
        binding.emptyBinding.primaryContactButton.visibility = View.GONE
        binding.emptyBinding.youtubeButton.visibility = View.GONE
        binding.emptyBinding.socialPageButton.visibility = View.GONE
        binding.emptyBinding.contactButton.visibility = View.GONE
        binding.emptyBinding.socialLinksButton.visibility = View.GONE
        binding.emptyBinding.instagramButton.visibility = View.GONE
        binding.emptyBinding.linkedInButton.visibility = View.GONE
        binding.emptyBinding.pinterestButton.visibility = View.GONE

        // Facebook goes through DelegatingClickListener with this fragment, because its URL comes
        // from getFacebookPageURL on the fragment.
        binding.emptyBinding.facebookButton.setOnClickListener(DelegatingClickListener(5, context, this))
        // The second argument picks which contact action runs. Each button has its own index from
        // 0 to 7.
        binding.emptyBinding.twitterButton.setOnClickListener(ContactClickListener(context, 0))
        binding.emptyBinding.youtubeButton.setOnClickListener(ContactClickListener(context, 1))
        binding.emptyBinding.primaryContactButton.setOnClickListener(ContactClickListener(context, 2))
        binding.emptyBinding.socialPageButton.setOnClickListener(ContactClickListener(context, 3))
        binding.emptyBinding.contactButton.setOnClickListener(ContactClickListener(context, 4))
        binding.emptyBinding.instagramButton.setOnClickListener(ContactClickListener(context, 5))
        binding.emptyBinding.linkedInButton.setOnClickListener(ContactClickListener(context, 6))
        binding.emptyBinding.pinterestButton.setOnClickListener(ContactClickListener(context, 7))
        binding.emptyBinding.socialLinksButton.setOnClickListener(HomeClickListener3(this, 5))
    }

    companion object {

        @JvmStatic fun isTestPass(tile: Tile): Boolean {
            return isTestPassTile(tile)
        }

        @JvmStatic fun isValidTile(tile: Tile): Boolean {
            return hasValidType(tile)
        }

        @JvmStatic fun onLoadDataClick(fragment: MainHomeFragment, view: View) {
            handleLoadDataClick(fragment, view)
        }

        @JvmStatic fun matchesTile(predicate: ValuePredicate, o: Any): Boolean {
            return invokePredicate(predicate, o)
        }

        @JvmStatic fun onSocialClick(context: Context, view: View) {
            openSocialPage(context, view)
        }

        @JvmStatic fun testPredicate(predicate: ValuePredicate, o: Any): Boolean {
            return invokeTestPredicate(predicate, o)
        }

        @JvmStatic fun onPrimaryContactClick(context: Context, view: View) {
            openPrimaryContact(context, view)
        }

        @JvmStatic fun onContactClick(context: Context, view: View) {
            openContact(context, view)
        }

        @JvmStatic
        private fun isTestPassTile(tile: Tile): Boolean {
            // The comparison is exact and case-sensitive.
            return tile.type == "TEST_PASS"
        }

        @JvmStatic
        private fun invokeTestPredicate(predicate: l_2, o: Any): Boolean {
            // The cast throws ClassCastException if the predicate returns anything that is not a
            // Boolean.
            return predicate.invoke(o) as Boolean
        }

        @JvmStatic
        private fun openTestSeries(fragment: MainHomeFragment, view: View) {
            val intent = Intent(fragment.context, TestSeriesActivity::class.java)
            fragment.startActivity(intent)
        }

        @JvmStatic
        private fun onFolderFilterSeeAllClick(fragment: MainHomeFragment, filterKey: String,
                                              title: String, view: View) {
            val context = fragment.context
            // The filter key goes through shared preferences under NEW_COURSE_FILTER, and only the
            // title goes as an intent extra. The preference is applied before the activity starts.
            fragment.sharedPreferences.edit().putString("NEW_COURSE_FILTER", filterKey).apply()
            val intent = Intent(context, FolderCoursesActivity::class.java)
            intent.putExtra("title", AppUtils.formatTitle(title))
            fragment.startActivity(intent)
        }

        @JvmStatic
        private fun onFacebookClick(context: Context, fragment: MainHomeFragment, view: View) {
            // Any failure while building or opening the Facebook URL falls back to a second
            // openUrl call, and the stack trace is printed.
            try {
                AppUtils.openUrl(context, fragment.getFacebookPageURL(context))
            } catch (e: Exception) {
                AppUtils.openUrl(context, "")
                e.printStackTrace()
            }
        }

        @JvmStatic
        private fun openTwitterPage(context: Context, view: View) {
            val twitterPageURL = ""
            AppUtils.openUrl(context, twitterPageURL)
        }

        @JvmStatic
        private fun openYoutubePage(context: Context, view: View) {
            val youtubePageURL = ""
            AppUtils.openUrl(context, youtubePageURL)
        }

        @JvmStatic
        private fun openPrimaryContact(context: Context, view: View) {
            AppUtils.openContactLink(context, "")
        }

        @JvmStatic
        private fun openSocialPage(context: Context, view: View) {
            val socialPageURL = ""
            AppUtils.openUrl(context, socialPageURL)
        }

        @JvmStatic
        private fun openContact(context: Context, view: View) {
            AppUtils.openContactPage(context)
        }

        @JvmStatic
        private fun openInstagramPage(context: Context, view: View) {
            val instagramPageURL = ""
            AppUtils.openUrl(context, instagramPageURL)
        }

        @JvmStatic
        private fun openLinkedInPage(context: Context, view: View) {
            val linkedInPageURL = ""
            AppUtils.openUrl(context, linkedInPageURL)
        }

        @JvmStatic
        private fun openPinterestPage(context: Context, view: View) {
            val pinterestPageURL = ""
            AppUtils.openUrl(context, pinterestPageURL)
        }

        @JvmStatic
        private fun onSocialLinksClick(fragment: MainHomeFragment, view: View) {
            // The links come from dashboardViewModel, not from the socialLinks field used by
            // socialContacts.
            AppUtils.showSocialLinks(fragment.activity, fragment.dashboardViewModel.socialLinks)
        }
    }

    override fun aadhaarVerified(courseModel: CourseModel) {
        super.aadhaarVerified(courseModel)
        // The selected course is saved as JSON under SELECTED_FOLDER_COURSE before
        // FolderCourseTabContentsActivity starts, and only preferences carry it; no extra is added
        // to the intent.
        sharedPreferences.edit().putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel)).apply()
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }

}
