package kotlinx.android.synthetic.main.activity_batch_tabs_settings

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_batch_tabs_settings (as kotlin-android-extensions made them): one per view the code uses.
val Activity.rv_tabs_order: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_tabs_order)!!
