package kotlinx.android.synthetic.main.coupon_history

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout coupon_history (as kotlin-android-extensions made them): one per view the code uses.
val Activity.amountText: TextView get() = findViewById<TextView>(R.id.amountText)!!
val Activity.recycler_history: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_history)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
