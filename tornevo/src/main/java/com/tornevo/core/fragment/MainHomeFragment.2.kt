package com.tornevo.core.fragment

import android.content.Context
import android.content.pm.PackageManager
import com.tornevo.core.R
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuickLinkClickListener
import com.tornevo.core.adapter.TileClickListener
import com.tornevo.core.model.GridModel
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
import listeners.TestPassSubscriptionView
import listeners.TestSeriesSelectView
import listeners.TestSeriesSubjectView
import listeners.TestTitleNavView
import listeners.TestimonialsView
import listeners.UserCategoryView

/**
 * The home screen implements many view and click-listener interfaces, so the presenters and
 * adapters it serves can call back into this single fragment.
 */
class MainHomeFragment : CustomFragment(), CategoryDialogView, SliderView3,
    CourseCallbacks, CourseActionListener, FeaturedFolderView, CouponView, CounsellingView,
    FeedView, TileClickListener, LiveClassListener, FeaturedCoursesView,
    CourseView, TestimonialsView, CourseClickListener, UserCategoryView,
    FolderCoursesView, TestPassSubscriptionView, FolderFilterListener, LiveVideosView,
    TestSeriesSelectView, FolderClickListener, TestTitleNavView,
    TestSeriesSubjectView, BillingView, QuickLinkClickListener, LoadingListView {

    /**
     * The master list holding every tile definition, built by addAllTiles.
     */
    private lateinit var totalTiles: ArrayList<GridModel>
    /**
     * The working list of tiles, seeded from totalTiles. It is kept separate so it can change
     * without altering the master list.
     */
    private lateinit var tileItems: ArrayList<GridModel>

    /**
     * Fills the master tile list in a fixed order and then copies it into tileItems. Each entry
     * passes a title, two drawable resource ids, 0, and an integer as its last argument. Order
     * matters wherever tiles are shown or looked up by position, so new tiles belong at the end
     * unless positions are meant to shift.
     */
    private fun addAllTiles() {
        // Both lists are created fresh here because they are lateinit. Reading either one before
        // this method runs throws UninitializedPropertyAccessException.
        totalTiles = ArrayList()
        tileItems = ArrayList()
        // Some drawable arguments here and below are raw integer ids rather than R.drawable
        // references. They only stay valid as long as they match the resource ids generated for
        // this build.
        totalTiles.add(GridModel("Paid Courses", R.drawable.ic_folder_icon, 2131232240,
            0, 1))
        totalTiles.add(GridModel("Paid Courses", R.drawable.ic_folder_icon, 2131232240,
            0, 16))
        totalTiles.add(GridModel("Featured Classes", R.drawable.ic_featured_class, R.drawable.srp_circle,
            0, 3))
        totalTiles.add(GridModel("Free Courses", R.drawable.ic_gift_box, R.drawable.srp_circle,
            0, 2))
        totalTiles.add(GridModel("Live Test", R.drawable.ic_live, 2131232448,
            0, 4))
        totalTiles.add(GridModel("Daily Quiz", R.drawable.ic_coolicon, R.drawable.purple,
            0, 7))
        totalTiles.add(GridModel("E-Books", R.drawable.ic_ebook, 2131232398,
            0, 5))
        totalTiles.add(GridModel("Current Affairs", R.drawable.ic_all_ca_icon, 2131231097,
            0, 6))
        totalTiles.add(GridModel("Job Alerts", R.drawable.ic_jobalert, 2131232065,
            0, 13))
        totalTiles.add(GridModel("Previous Year", 2131231831, 2131232272,
            0, 11))
        totalTiles.add(GridModel("Notes", 2131231755, 2131232191,
            0, 15))
        totalTiles.add(GridModel("Books", R.drawable.ic_book_icon_, 2131232448,
            0, 12))
        totalTiles.add(GridModel("Discussion", R.drawable.ic_discussion_icons, 2131231130,
            0, 14))
        totalTiles.add(GridModel("Blog", R.drawable.ic_download, 2131231097,
            0, 10))
        totalTiles.add(GridModel("E-Books", 2131231513, R.drawable.books_border,
            0, 17))
        totalTiles.add(GridModel("QR Code", 2131231841, 2131231097,
            0, 18))
        totalTiles.add(GridModel("Store", 2131231841, 2131231097,
            0, 19))
        totalTiles.add(GridModel("Previous Year", 2131231831, 2131232272,
            0, 20))
        totalTiles.add(GridModel("My TimeTable", R.drawable.ic_my_timetable, R.drawable.my_timetable,
            0, 9))
        totalTiles.add(GridModel("Mock Test PDF", R.drawable.ic_model_paper, 2131232272,
            0, 22))
        totalTiles.add(GridModel("Syllabus", 2131231936, R.drawable.document_one_icon_shape,
            0, 21))
        totalTiles.add(GridModel("Telegram Group", R.drawable.ic_telegram_grp, 2131232272,
            0, 23))
        totalTiles.add(GridModel("Pen Drive Courses", R.drawable.ic_pendrive, 2131232252,
            0, 24))
        totalTiles.add(GridModel("Google Drive Courses", R.drawable.ic_background, R.drawable.file_manager,
            0, 25))
        totalTiles.add(GridModel("Teachers", R.drawable.ic_teachers, R.drawable.teacher,
            0, 26))
        totalTiles.add(GridModel("Teachers", R.drawable.ic_teachers, R.drawable.teacher,
            0, 27))
        totalTiles.add(GridModel("Timetable", 2131231806, R.drawable.button_shape,
            0, 28))
        totalTiles.add(GridModel("Zoom Classes", R.drawable.ic_zoom, R.drawable.ic_zoom,
            0, 30))
        totalTiles.add(GridModel("Free Weekly Tests", R.drawable.ic_free_test, R.drawable.purple,
            0, 8))
        totalTiles.add(GridModel("Audio", R.drawable.ic_audio, R.drawable.border,
            0, 33))
        totalTiles.add(GridModel("Telegram", 2131231831, 2131231831,
            0, 34))
        totalTiles.add(GridModel("PDF Notes", 2131231793, 2131232248,
            0, 35))

        // These four entries have empty titles, unlike the rest, so any label for them must come
        // from somewhere other than this list.
        totalTiles.add(GridModel("", 2131231668, 2131232076,
            0, 36))
        totalTiles.add(GridModel("", 2131231669, 2131232077,
            0, 41))
        totalTiles.add(GridModel("", 2131231670, 2131232078,
            0, 49))
        totalTiles.add(GridModel("", 2131231671, 2131232079,
            0, 50))

        // The last argument 16 is also used by the second "Paid Courses" entry. Any lookup that
        // matches on that value and stops at the first hit will find the earlier entry.
        totalTiles.add(GridModel("Books", 2131231841, 2131231097,
            0, 16))
        totalTiles.add(GridModel("External Books", 2131231513, 2131232398,
            0, 39))
        totalTiles.add(GridModel(
            "Quick Links",
            R.drawable.ic_quick_links,
            R.drawable.quick_links_shape,
            0,
            40
        ))

        totalTiles.add(GridModel(
            "Bytes",
            R.drawable.ic_all_ca_icon,
            R.drawable.bytes_shape,
            0,
            42
        ))

        totalTiles.add(GridModel("Feed", R.drawable.ic_feed, 2131232272,
            0, 43))
        totalTiles.add(GridModel("Offline Centres", R.drawable.ic_store, R.drawable.shop_shape,
            0, 44))
        totalTiles.add(GridModel("Counselling", R.drawable.ic_consulting, R.drawable.consultion_bg_shape,
            0, 45))
        totalTiles.add(GridModel("REDIRECT", R.drawable.ic_redirect, R.drawable.redirect_shape,
            0, 46))
        totalTiles.add(GridModel("Special Class", R.drawable.ic_class, R.drawable.special_class_shape,
            0, 48))
        totalTiles.add(GridModel("Courses", R.drawable.ic_go_live, 2131231265,
            0, 52))
        totalTiles.add(GridModel("Video Doubts", R.drawable.ic_record_notes, R.drawable.recorded_notes_shape,
            0, 51))
        totalTiles.add(GridModel("Courses", 2131231668, 2131232076,
            0, 53))
        totalTiles.add(GridModel("Courses", 2131231669, 2131232077,
            0, 54))
        totalTiles.add(GridModel("Courses", 2131231670, 2131232078,
            0, 56))
        totalTiles.add(GridModel("Courses", 2131231671, 2131232079,
            0, 57))
        totalTiles.add(GridModel("Courses", R.drawable.ic_ebook_bg, R.drawable.ic_ebook_bg_shape,
            0, 59))
        totalTiles.add(GridModel(
            "Courses",
            2131231674,
            R.drawable.ic_quick_notes_bg_shape,
            0,
            64
        ))
        totalTiles.add(GridModel("Courses",
            2131231674, R.drawable.ic_ca_bg_shape,
            0, 65))
        totalTiles.add(GridModel("Courses",
            2131231675, 2131232083,
            0, 66))
        totalTiles.add(GridModel("Folder Level Courses",
            R.drawable.ic_folder_level_course,
            R.drawable.subject_circle_shape,
            0, 58))
        totalTiles.add(GridModel("Shorts", R.drawable.ic_shorts, R.drawable.shorts_shape,
            0, 60))
        totalTiles.add(GridModel(
            "Current Affairs",
            R.drawable.ic_editorial,
            R.drawable.ic_editorial_shape,
            0,
            61
        ))
        totalTiles.add(GridModel("Blogs", R.drawable.ic_graph, R.drawable.ic_graph_shape,
            0, 55))
        totalTiles.add(GridModel("Folder Free Courses",
            R.drawable.ic_folder_free, R.drawable.ic_folder_free_shape,
            0, 62))
        totalTiles.add(GridModel("Linked Courses",
            R.drawable.ic_featured, R.drawable.ic_featured_shape,
            0, 63))
        totalTiles.add(GridModel("Market News", 2131231690, 2131232107,
            0, 67))
        totalTiles.add(GridModel("Stock Tracker", R.drawable.ic_stock_tracker, R.drawable.ic_stock_tracker_shape,
            0, 68))
        totalTiles.add(GridModel("My Zone",
            R.drawable.ic_live_style, 2131232174,
            0, 69))
        totalTiles.add(GridModel("Web View", R.drawable.ic_web_view, R.drawable.web_view_shape,
            0, 70))
        totalTiles.add(GridModel("Test Pass", R.drawable.ic_allsection, R.drawable.li_bg,
            0, 71))
        totalTiles.add(GridModel("Live Test", R.drawable.ic_allsection, R.drawable.li_bg,
            0, 73))
        totalTiles.add(GridModel("Workshops", R.drawable.ic_workshop, R.drawable.li_bg,
            0, 75))
        totalTiles.add(GridModel("My Doubts", R.drawable.ic_my_doubts, R.drawable.li_bg,
            0, 76))
        totalTiles.add(GridModel("Create Test", R.drawable.ic_create_test, R.drawable.li_bg,
            0, 74))
        totalTiles.add(GridModel("My Courses", R.drawable.ic_category_menu, R.drawable.li_bg,
            0, 77))
        totalTiles.add(GridModel("Saved Test", R.drawable.ic_create_test, R.drawable.li_bg,
            0, 78))
        totalTiles.add(GridModel("Syllabus & Previous Year", 2131231806, R.drawable.li_bg,
            0, 79))

        // tileItems starts as a full copy of totalTiles. Because both lists are created anew
        // above, calling this again resets both lists rather than appending to them.
        tileItems.addAll(totalTiles)
    }

    /**
     * Builds the link for the Facebook page based on whether the Facebook app is installed and
     * which build it is. It returns one of three forms: a facewebmodal deep link, a page-id deep
     * link, or the web URL.
     */
    private fun getFacebookPageURL(context: Context): String {
        val packageManager = context.packageManager
        try {
            // getPackageInfo throws NameNotFoundException when the Facebook app is not installed,
            // so reaching this test means the app is present. Only installed builds whose
            // versionCode is at or above the threshold get the facewebmodal link, which wraps the
            // full page URL.
            if (packageManager.getPackageInfo("com.facebook.katana", 0).versionCode >= 3002850) {
                return "fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL
            }
            // Installed builds below the threshold are sent to the page by its id instead of by
            // URL.
            return "fb://page/" + MainActivity.FACEBOOK_PAGE_ID
        } catch (e2: PackageManager.NameNotFoundException) {
            return MainActivity.FACEBOOK_URL!!
        }
    }

}
