/*
 * Extension properties on Activity that look each view up by id on every read. The !! throws
 * NullPointerException when the current content view lacks that id.
 */
package kotlinx.android.synthetic.main.activity_all_filters

import android.app.Activity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.valmera.app.R

// Generated-view accessors of layout activity_all_filters (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btn_done: Button get() = findViewById<Button>(R.id.btn_done)!!
val Activity.rvAllFilters: RecyclerView get() = findViewById<RecyclerView>(R.id.rvAllFilters)!!
/**
 * Works only after setContentView has been called with this layout.
 */
val Activity.swipeRefreshLayoutAllFilters: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayoutAllFilters)!!
