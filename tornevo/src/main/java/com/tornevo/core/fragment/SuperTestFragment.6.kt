package com.tornevo.core.fragment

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
import databinding.DashboardBinding
import com.tornevo.core.activity.TestSeriesActivity
import com.tornevo.core.adapter.CardSliderAdapter2
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseActionListener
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
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestPassSubscriptionView
import listeners.TestimonialsView
import listeners.UserCategoryView
import java.util.ArrayList
import java.util.Locale
import smartdevelop.ir.eram.showcaseviewlib.GuideView
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType
import smartdevelop.ir.eram.showcaseviewlib.config.Gravity
import smartdevelop.ir.eram.showcaseviewlib.config.PointerType

class SuperTestFragment : CustomFragment(), CourseCallbacks, QuizTitleClickListener, CourseActionListener,
    CourseClickListener, FolderClickListener, FolderFilterListener, LiveClassListener, TileClickListener,
    BillingView, CategoryDialogView, CounsellingView, CouponView, CourseView, FeaturedCoursesView,
    FeaturedFolderView, FeedView, FolderCoursesView, LiveVideosView, QuizTitleView, SliderView3,
    TestSeriesSelectView, TestSeriesSubjectView, TestTitleNavView, TestPassSubscriptionView,
    TestimonialsView, UserCategoryView {

    private lateinit var tileItems : ArrayList<GridModel>
    private lateinit var binding: DashboardBinding
    private lateinit var socialLinks : List<SocialLinksModel>
    private lateinit var activity: Activity

    /**
     * Tries the store app first; the flags keep the store out of this app's back stack and open it
     * as its own task.
     */
    private fun redirectToPlayStore() {
        val uri = Uri.parse("market://details?id=" + activity.packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY or
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT
        )
        // Only ActivityNotFoundException is caught here; if the web fallback also has no handler,
        // it propagates to the caller.
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            // No store app installed: fall back to the web listing
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    /**
     * Drops everything from index 10 onward; a list of ten or fewer is left unchanged.
     */
    private fun removeRemainingItems() {
        // Keep only the first ten tiles
        while (tileItems.size > 10) tileItems.removeAt(10)
    }

    /**
     * Overwrites slots 0 to 9 by index, so addAllTiles must produce at least ten tiles or the
     * first assignment throws IndexOutOfBoundsException; anything past ten is then trimmed.
     */
    private fun setGradleTiles() {
        addAllTiles()
        // Assignment order does not matter: each tile lands at its index, so the grid reads
        // Courses, Live Test, Store, E-Books, Daily Quiz, Free Courses, Syllabus, Current Affairs,
        // Previous Year, Job Alerts.
        tileItems[5] = GridModel("Free Courses", 2131231592, 2131231127, 0, 2)
        tileItems[1] = GridModel("Live Test", 2131231972, 2131231127, 0, 4)
        tileItems[4] = GridModel("Daily Quiz", 2131231482, 2131231127, 0, 7)
        tileItems[3] = GridModel("E-Books", 2131231920, 2131231127, 0, 5)
        tileItems[7] = GridModel("Current Affairs", 2131231464, 2131231127, 0, 6)
        tileItems[9] = GridModel("Job Alerts", 2131231648, 2131231127, 0, 13)
        tileItems[8] = GridModel("Previous Year", 2131231831, 2131231127, 0, 11)
        tileItems[2] = GridModel("Store", 2131231356, 2131231127, 0, 19)
        tileItems[6] = GridModel("Syllabus", 2131231936, 2131231127, 0, 21)
        tileItems[0] = GridModel("Courses", 2131231559, 2131231127, 0, 52)
        removeRemainingItems()
        initTilesAdapter()
    }

    /**
     * Falls back to a plain string when no name is stored; otherwise the greeting and the
     * formatted name fill the template.
     */
    private fun setName() {
        if(!AppUtils.isStringEmpty(loginManager.getName())){
            val username = AppUtils.formatName(loginManager.getName())
            val greeting = resources.getString(2132017812)
            // The name is passed through Html.fromHtml, so markup in it is rendered as styled
            // text, not shown literally.
            binding.versionText.text =  String.format(AppUtils.getString(2132018861), greeting, Html.fromHtml(username))
        } else{
            binding.versionText.text = resources.getString(2132017813)
        }
    }

    /**
     * tileSpan sets both the grid column count and the spacing decoration, so the two always
     * agree.
     */
    private fun setTiles(model: TilesModel) {
        binding.historyList.layoutManager = GridLayoutManager(context, model.tileSpan.toInt())
        // Each call adds another decoration, so calling this more than once stacks the spacing.
        binding.historyList.addItemDecoration(GridSpacingItemDecoration(model.tileSpan.toInt(), DeviceUtils.getSpacing(context, 0)))
        binding.historyList.setHasFixedSize(true)
        // The raw tiles are cached as JSON under HOME_TILES before the list is shown.
        sharedPreferences!!.edit().putString("HOME_TILES", Gson().toJson(model.tiles)).apply()
        val homeTilesAdapter2 = HomeTilesAdapter2(model.theme.toInt(), this)
        binding.historyList.adapter = homeTilesAdapter2

        homeTilesAdapter2.submitList(AppUtils.toTileList(model.tiles))

    }

    /**
     * Reads cached notifications from shared preferences; a missing key makes Gson return null,
     * which hides the slider just as an empty list does.
     */
    private fun setUnPurchasedCoursesSlider(){
        val mPrefs = context!!.getSharedPreferences("perfection_iasacademy", Context.MODE_PRIVATE)
        val listType = object : TypeToken<ArrayList<MarketingNotification?>?>() {}.type
        val notifications: List<MarketingNotification>? = Gson().fromJson(mPrefs.getString("MARKETING_NOTIFICATIONS", null), listType)

        if(!AppUtils.isListEmpty(notifications)){
            // Keeps only course or folder-course notifications with an expiry still in the future;
            // a null expiry is dropped, and so is a price of "-10".
            val unpurchasedCoursesNotification = notifications!!.filter { unpurchasedCourseNotification ->
                    (unpurchasedCourseNotification.type == PurchaseType.Course || unpurchasedCourseNotification.type == PurchaseType.FolderCourse) &&  unpurchasedCourseNotification.expiryOn != null && System.currentTimeMillis() < unpurchasedCourseNotification.expiryOn!! && unpurchasedCourseNotification.price != "-10"
                }

            if(!AppUtils.isListEmpty(unpurchasedCoursesNotification)){
                (binding.menuBinding.sliderLayout as LinearLayout).visibility = View.VISIBLE
                // Newest notifications come first, assuming a larger id means newer.
                val cardSliderAdapter2 = CardSliderAdapter2(
                    this,
                    unpurchasedCoursesNotification.sortedByDescending { marketingNotification ->
                        marketingNotification.id
                    }
                )
                (binding.menuBinding.sliderPager as CardSliderViewPager).adapter = cardSliderAdapter2
                (binding.menuBinding.sliderIndicator as CardSliderIndicator).setIndicatorsToShow(unpurchasedCoursesNotification.size)
            } else{
                (binding.menuBinding.sliderLayout as LinearLayout).visibility = View.GONE
            }
        } else{
            (binding.menuBinding.sliderLayout as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * Points at the first chip, so chipList must already hold at least one child; otherwise the
     * target is null.
     */
    private fun showGuide() {
        GuideView.Builder(requireContext())
            .setTargetView(binding.chipList.getChildAt(0))
            .setTitle(null)
            .setContentText("Scroll left to view more courses")
            .setGravity(Gravity.auto)
            .setDismissType(DismissType.outside)
            .setPointerType(PointerType.circle)
            .build()
            .show()
        // The shown flag is saved right after display, so the guide appears once even if it is
        // dismissed without interaction.
        sharedPreferences.edit().putBoolean("GUIDE_SHOWN", true).apply()
    }

    /**
     * The label is lower-cased in the device locale, so "Courses" shows as "No courses".
     */
    private fun showNoDataToast(view: String) {
        Toast.makeText(activity, "No ${view.lowercase(Locale.getDefault())}", Toast.LENGTH_SHORT).show()

    }
    private fun socialContacts() {
        binding.socialBinding.socialLinksList.visibility = View.VISIBLE
        binding.socialBinding.iconsLayout.visibility = View.GONE
        binding.socialBinding.socialHeader.visibility = View.VISIBLE
        val socialLinksAdapter = SocialLinksAdapter(true)
        // Six links fit in each row; more wrap onto further rows.
        binding.socialBinding.socialLinksList.layoutManager = GridLayoutManager(requireContext(), 6)
        binding.socialBinding.socialLinksList.adapter = socialLinksAdapter
        socialLinksAdapter.submitList(socialLinks)
    }

    /**
     * Every icon starts hidden; the listeners below only act on icons that are made visible.
     */
    private fun socialContactsFromGradle() {
        binding.socialBinding.socialLinksList.visibility = View.GONE
        binding.socialBinding.socialHeader.visibility = View.GONE
        binding.socialBinding.facebookIcon.visibility = View.GONE
        binding.socialBinding.linkedinIcon.visibility = View.GONE
        binding.socialBinding.youtubeIcon.visibility = View.GONE
        binding.socialBinding.twitterIcon.visibility = View.GONE
        binding.socialBinding.instagramIcon.visibility = View.GONE
        binding.socialBinding.whatsappIcon.visibility = View.GONE
        binding.socialBinding.chatIcon.visibility = View.GONE
        binding.socialBinding.playStoreIcon.visibility = View.GONE
        binding.socialBinding.documentIcon.visibility = View.GONE
        binding.socialBinding.telegramIcon.visibility = View.GONE

        binding.socialBinding.facebookIcon.setOnClickListener { socialContactsFacebookClick(this, it) }
        binding.socialBinding.linkedinIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://linkedin.example/in/sample-profile")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to open linkedin profile", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.twitterIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://twitter.example/sample_profile")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to twitter profile", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.youtubeIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://youtube.example/sample-channel")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to open youtube profile", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.instagramIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://instagram.example/sample_profile")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to open instagram profile", Toast.LENGTH_LONG).show()
            }
        }
        // Catches any Exception, not just a missing handler, so every launch failure shows the
        // same toast.
        binding.socialBinding.whatsappIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://whatsapp.example/channel/sample")
                    )
                )


            } catch (e: Exception){
                Toast.makeText(context, "Unable to open whatsapp channel", Toast.LENGTH_LONG).show()
            }
        }
        // Catches failures from the web fallback inside redirectToPlayStore too.
        binding.socialBinding.playStoreIcon.setOnClickListener {
            try {
                redirectToPlayStore()
            } catch (e : Exception){
                Toast.makeText(context, "Error in opening", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.documentIcon.setOnClickListener {
            try {
                // Launches through the host activity; requireActivity throws IllegalStateException
                // if the fragment is detached, and the catch turns that into a toast.
                requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://drive.example/file/sample/view")
                    )
                )
            } catch (e : Exception){
                Toast.makeText(context, "Error in opening", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.telegramIcon.setOnClickListener {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://telegram.example/sample-channel")
                    )
                )
            } catch (activityNotFoundException:ActivityNotFoundException){
                Toast.makeText(context, "Unable to open telegram group", Toast.LENGTH_LONG).show()
            }
        }
        binding.socialBinding.chatIcon.setOnClickListener {
            try {
                // Launches from the context instead of the fragment; requireContext throws when
                // detached, which is caught here too.
                requireContext().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example/share/sample")))
            }
            catch (e :Exception){
                Toast.makeText(context, "Error in opening", Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        /**
         * The view argument is unused; it is there so the signature matches a click-listener
         * callback.
         */
        private fun openTestSeries(st: SuperTestFragment, view: View) {
            st.startActivity(
                Intent(
                    st.context,
                    TestSeriesActivity::class.java
                )
            )
        }


        /**
         * If the page URL cannot be built or opened, the fallback calls openUrl again with an
         * empty string.
         */
        private fun socialContactsFacebookClick(st: SuperTestFragment, view: View) {
            try {
                AppUtils.openUrl(st.requireContext(), st.getFacebookPageURL(st.requireContext()))
            } catch (e: Exception) {
                // This second call is outside any try, so if it also throws, the exception
                // propagates from the click handler.
                AppUtils.openUrl(
                    st.requireContext(),
                    ""
                )
                e.printStackTrace()
            }
        }
    }
}
