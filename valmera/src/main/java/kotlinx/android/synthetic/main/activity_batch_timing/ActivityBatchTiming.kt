/*
 * Activity extension properties that call findViewById on each read and throw NullPointerException
 * when the id is missing from the content view.
 */
package kotlinx.android.synthetic.main.activity_batch_timing

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import co.valmera.app.R
import com.google.android.material.tabs.TabLayout

// Generated-view accessors of layout activity_batch_timing (as kotlin-android-extensions made them): one per view the code uses.
val Activity.tab_layout: TabLayout get() = findViewById<TabLayout>(R.id.tab_layout)!!
/**
 * Other layout packages declare a toolbar too, and the import decides which one is used.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.viewPager: ViewPager get() = findViewById<ViewPager>(R.id.viewPager)!!
