/*
 * Typed lookups for the student profile layout's views, read through any Activity that has set
 * that layout. Every read calls findViewById again, and !! makes a missing id fail at once with a
 * NullPointerException instead of returning null. The pager is the androidx ViewPager, not
 * ViewPager2, and the action button is Material's FloatingActionButton.
 */
package kotlinx.android.synthetic.main.activity_student_profile

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton

// Generated-view accessors of layout activity_student_profile (as kotlin-android-extensions made them): one per view the code uses.
val Activity.app_bar_layout: AppBarLayout get() = findViewById<AppBarLayout>(R.id.app_bar_layout)!!
val Activity.ediProfilePicture: ImageView get() = findViewById<ImageView>(R.id.ediProfilePicture)!!
val Activity.fabUserProfile: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.fabUserProfile)!!
val Activity.infoHolder: LinearLayout get() = findViewById<LinearLayout>(R.id.infoHolder)!!
val Activity.iv_chat: ImageView get() = findViewById<ImageView>(R.id.iv_chat)!!
val Activity.nameHolder: LinearLayout get() = findViewById<LinearLayout>(R.id.nameHolder)!!
val Activity.profilePicture: ImageView get() = findViewById<ImageView>(R.id.profilePicture)!!
/**
 * It is typed only as View, so callers get no widget methods without a cast of their own.
 */
val Activity.profilePictureHolder: View get() = findViewById<View>(R.id.profilePictureHolder)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.userName: TextView get() = findViewById<TextView>(R.id.userName)!!
val Activity.userStatus: TextView get() = findViewById<TextView>(R.id.userStatus)!!
/**
 * This only finds the pager widget; its pages come from the adapter the caller sets on it.
 */
val Activity.viewPagerProfileTabs: ViewPager get() = findViewById<ViewPager>(R.id.viewPagerProfileTabs)!!
