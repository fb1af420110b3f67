/*
 * Exposes the receipts screen's search, filter, count, list, refresh layout, done button and
 * toolbar as Activity properties that search the hierarchy on every read.
 */
package kotlinx.android.synthetic.main.activity_recommend_receipt

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import co.valmera.app.R

// Generated-view accessors of layout activity_recommend_receipt (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btn_done: Button get() = findViewById<Button>(R.id.btn_done)!!
/**
 * Typed as plain View, so any widget under dotView passes the cast, but only View members are
 * usable without a further cast.
 */
val Activity.dotView: View get() = findViewById<View>(R.id.dotView)!!
val Activity.et_search: EditText get() = findViewById<EditText>(R.id.et_search)!!
val Activity.ivFilter: ImageView get() = findViewById<ImageView>(R.id.ivFilter)!!
val Activity.rv_data: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_data)!!
/**
 * Only the androidx SwipeRefreshLayout is returned; callers set its listener and its isRefreshing
 * flag.
 */
val Activity.swipe_refresh_layout: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tvFilter: TextView get() = findViewById<TextView>(R.id.tvFilter)!!
val Activity.tv_count: TextView get() = findViewById<TextView>(R.id.tv_count)!!
