/*
 * Exposes the leaderboard screen's tabs, pager, toolbar and share controls as Activity properties.
 * Each is a fresh id lookup that throws if the view is missing.
 */
package kotlinx.android.synthetic.main.activity_leader_board

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import com.google.android.material.tabs.TabLayout

// Generated-view accessors of layout activity_leader_board (as kotlin-android-extensions made them): one per view the code uses.
val Activity.clShareWhatsappButton: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.clShareWhatsappButton)!!
val Activity.ivShare: ImageView get() = findViewById<ImageView>(R.id.ivShare)!!
val Activity.llShareWhatsAppButton: LinearLayout get() = findViewById<LinearLayout>(R.id.llShareWhatsAppButton)!!
/**
 * Tabs and pager are looked up separately; linking them, for example with setupWithViewPager, is
 * left to the caller.
 */
val Activity.tab_layout_leaderboard: TabLayout get() = findViewById<TabLayout>(R.id.tab_layout_leaderboard)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_share_whatsapp: TextView get() = findViewById<TextView>(R.id.tv_share_whatsapp)!!
val Activity.view_pager_leaderboard: ViewPager get() = findViewById<ViewPager>(R.id.view_pager_leaderboard)!!
