/*
 * Reaches the credit-schemes screen's hint row, its close icon, the scheme list and the toolbar by
 * id. Property names copy the ids exactly, which is why rvSchemes is camelCase while the rest are
 * snake_case.
 */
package kotlinx.android.synthetic.main.activity_ezcredit_schemes

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_ezcredit_schemes (as kotlin-android-extensions made them): one per view the code uses.
val Activity.iv_close_hint: ImageView get() = findViewById<ImageView>(R.id.iv_close_hint)!!
val Activity.ll_hint: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_hint)!!
val Activity.rvSchemes: RecyclerView get() = findViewById<RecyclerView>(R.id.rvSchemes)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
