package com.tornevo.core.fragment

import com.tornevo.core.adapter.CourseActionListener
import com.tornevo.core.adapter.CourseCallbacks
import com.tornevo.core.adapter.CourseClickListener
import com.tornevo.core.adapter.FolderClickListener
import com.tornevo.core.adapter.FolderFilterListener
import com.tornevo.core.adapter.LiveClassListener
import com.tornevo.core.adapter.QuizTitleClickListener
import com.tornevo.core.adapter.TileClickListener
import listeners.BillingView
import listeners.CategoryDialogView
import listeners.CounsellingView
import listeners.CourseView
import listeners.CouponView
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
import com.tornevo.core.model.GridModel
import java.util.ArrayList

class NewUIHomeFragment : CustomFragment(), CategoryDialogView,
    SliderView3, CourseCallbacks, CourseActionListener, FeaturedFolderView, CouponView, CounsellingView, FeedView,
    TileClickListener, LiveClassListener, FeaturedCoursesView, CourseView, TestimonialsView, CourseClickListener,
    UserCategoryView, FolderCoursesView, TestPassSubscriptionView, FolderFilterListener, LiveVideosView,
    FolderClickListener, TestTitleNavView, BillingView, TestSeriesSelectView, TestSeriesSubjectView, QuizTitleView,
    QuizTitleClickListener {

    private lateinit var tileItems: ArrayList<GridModel>
    private lateinit var totalTiles: ArrayList<GridModel>

    // Builds the full list of home screen tiles and copies it into the visible tile list.
    private fun addAllTiles(){
        // Both lists are replaced with new empty lists on every call, so calling this again
        // rebuilds the tiles instead of appending duplicates to earlier ones.
        totalTiles = ArrayList()
        tileItems = ArrayList()

        // Tiles are added in a fixed order, and tileItems gets the same order. Inserting or moving
        // an entry changes the position of every tile after it. Labels are not unique: "Paid
        // Courses", "Previous Year", "Teachers", "E-Books", "Live Test" and "Courses" each appear
        // more than once with a different last argument. Code that tells tiles apart should not
        // rely on the label alone. The fourth argument is 0 in every entry here.
        totalTiles!!.add(GridModel("Paid Courses", 2131231775, 2131232240, 0, 1))
        // This entry shares its label and both middle values with the one above and differs only
        // in the last argument (16 instead of 1). The "Books" entry further down also ends in 16.
        totalTiles!!.add(GridModel("Paid Courses", 2131231775, 2131232240, 0, 16))
        totalTiles!!.add(GridModel("Featured Classes", 2131231537, 2131232505, 0, 3))
        totalTiles!!.add(GridModel("Free Courses", 2131231592, 2131232505, 0, 2))
        totalTiles!!.add(GridModel("Live Test", 2131231972, 2131232448, 0, 4))
        totalTiles!!.add(GridModel("Daily Quiz", 2131231482, 2131231104, 0, 7))
        totalTiles!!.add(GridModel("E-Books", 2131231920, 2131232398, 0, 5))
        totalTiles!!.add(GridModel("Current Affairs", 2131231464, 2131231097, 0, 6))
        totalTiles!!.add(GridModel("Job Alerts", 2131231648, 2131232065, 0, 13))
        totalTiles!!.add(GridModel("Previous Year", 2131231831, 2131232272, 0, 11))
        totalTiles!!.add(GridModel("Notes", 2131231755, 2131232191, 0, 15))
        totalTiles!!.add(GridModel("Books", 2131231356, 2131232448, 0, 12))
        totalTiles!!.add(GridModel("Discussion", 2131231497, 2131231130, 0, 14))
        totalTiles!!.add(GridModel("Blog", 2131231348, 2131231097, 0, 10))
        totalTiles!!.add(GridModel("E-Books", 2131231513, 2131231155, 0, 17))
        totalTiles!!.add(GridModel("QR Code", 2131231841, 2131231097, 0, 18))
        totalTiles!!.add(GridModel("Store", 2131231841, 2131231097, 0, 19))
        totalTiles!!.add(GridModel("Previous Year", 2131231831, 2131232272, 0, 20))
        totalTiles!!.add(GridModel("My TimeTable", 2131232001, 2131232461, 0, 9))
        totalTiles!!.add(GridModel("Mock Test PDF", 2131231697, 2131232272, 0, 22))
        totalTiles!!.add(GridModel("Syllabus", 2131231936, 2131232406, 0, 21))
        totalTiles!!.add(GridModel("Telegram Group", 2131231953, 2131232272, 0, 23))
        totalTiles!!.add(GridModel("Pen Drive Courses", 2131231814, 2131232252, 0, 24))
        totalTiles!!.add(GridModel("Google Drive Courses", 2131231612, 2131231276, 0, 25))
        totalTiles!!.add(GridModel("Teachers", 2131231946, 2131232431, 0, 26))
        totalTiles!!.add(GridModel("Teachers", 2131231946, 2131232431, 0, 27))
        totalTiles!!.add(GridModel("Timetable", 2131231806, 2131232249, 0, 28))
        totalTiles!!.add(GridModel("Zoom Classes", 2131232042, 2131232042, 0, 30))
        totalTiles!!.add(GridModel("Free Weekly Tests", 2131231856, 2131231104, 0, 8))
        totalTiles!!.add(GridModel("Audio", 2131231338, 2131230896, 0, 33))
        totalTiles!!.add(GridModel("Telegram", 2131231831, 2131231831, 0, 34))
        totalTiles!!.add(GridModel("PDF Notes", 2131231793, 2131232248, 0, 35))
        // These four entries have an empty label. They differ from each other only in their
        // numeric arguments.
        totalTiles!!.add(GridModel("", 2131231668, 2131232076, 0, 36))
        totalTiles!!.add(GridModel("", 2131231669, 2131232077, 0, 41))
        totalTiles!!.add(GridModel("", 2131231670, 2131232078, 0, 49))
        totalTiles!!.add(GridModel("", 2131231671, 2131232079, 0, 50))
        // The last argument 16 also appears on the second "Paid Courses" entry, so that argument
        // is not unique across the list either.
        totalTiles!!.add(GridModel("Books", 2131231841, 2131231097, 0, 16))
        totalTiles!!.add(GridModel("External Books", 2131231513, 2131232398, 0, 39))
        totalTiles!!.add(GridModel("Quick Links", 2131231845, 2131232284, 0, 40))
        totalTiles!!.add(GridModel("Bytes", 2131231464, 2131231017, 0, 42))
        totalTiles!!.add(GridModel("Feed", 2131231546, 2131232272, 0, 43))
        totalTiles!!.add(GridModel("Offline Centres", 2131231764, 2131232513, 0, 44))
        totalTiles!!.add(GridModel("Counselling", 2131231450, 2131231081, 0, 45))
        totalTiles!!.add(GridModel("REDIRECT", 2131231867, 2131232301, 0, 46))
        totalTiles!!.add(GridModel("Special Class", 2131231914, 2131232391, 0, 48))
        totalTiles!!.add(GridModel("Courses", 2131231559, 2131231265, 0, 52))
        totalTiles!!.add(GridModel("Video Doubts", 2131232033, 2131232482, 0, 51))
        // This entry and the next three reuse the middle values of the empty-label entries above,
        // but have the label "Courses" and different last arguments (53, 54, 56, 57 instead of 36,
        // 41, 49, 50).
        totalTiles!!.add(GridModel("Courses", 2131231668, 2131232076, 0, 53))
        totalTiles!!.add(GridModel("Courses", 2131231669, 2131232077, 0, 54))
        totalTiles!!.add(GridModel("Courses", 2131231670, 2131232078, 0, 56))
        totalTiles!!.add(GridModel("Courses", 2131231671, 2131232079, 0, 57))
        totalTiles!!.add(GridModel("Courses", 2131231672, 2131232080, 0, 59))
        totalTiles!!.add(GridModel("Courses", 2131231674, 2131232081, 0, 64))
        totalTiles!!.add(GridModel("Courses", 2131231674, 2131232082, 0, 65))
        totalTiles!!.add(GridModel("Courses", 2131231675, 2131232083, 0, 66))
        totalTiles!!.add(GridModel("Folder Level Courses", 2131231572, 2131231267, 0, 58))
        totalTiles!!.add(GridModel("Shorts", 2131231894, 2131232383, 0, 60))
        totalTiles!!.add(GridModel("Current Affairs", 2131231472, 2131231098, 0, 61))
        totalTiles!!.add(GridModel("Blogs", 2131231741, 2131232177, 0, 55))
        totalTiles!!.add(GridModel("Folder Free Courses", 2131231571, 2131231266, 0, 62))
        totalTiles!!.add(GridModel("Linked Courses", 2131231666, 2131232075, 0, 63))
        totalTiles!!.add(GridModel("Market News", 2131231690, 2131232107, 0, 67))
        totalTiles!!.add(GridModel("Stock Tracker", 2131231919, 2131232397, 0, 68))
        totalTiles!!.add(GridModel("My Zone", 2131231709, 2131232174, 0, 69))
        totalTiles!!.add(GridModel("Web View", 2131232036, 2131232497, 0, 70))
        totalTiles!!.add(GridModel("Test Pass", 2131231967, 2131232443, 0, 71))
        // This entry shares both middle values with "Test Pass" above and differs only in its
        // label and last argument (73 instead of 71).
        totalTiles!!.add(GridModel("Live Test", 2131231967, 2131232443, 0, 73))

        // tileItems receives every entry of totalTiles, so the two lists start with the same size
        // and order. addAll copies references, not GridModel objects, so changing a tile's fields
        // through one list shows in the other. Adding to or removing from one list later does not
        // affect the other.
        tileItems.addAll(totalTiles)
    }
}
