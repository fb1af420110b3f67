/*
 * Typed lookups of the dynamic screen layout's action button and toolbar on an Activity; each read
 * calls findViewById, and !! throws when the id is missing.
 */
package kotlinx.android.synthetic.main.layout_dynamic_screen

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

// Generated-view accessors of layout layout_dynamic_screen (as kotlin-android-extensions made them): one per view the code uses.
val Activity.fabDynamicScreen: FloatingActionButton get() = findViewById<FloatingActionButton>(R.id.fabDynamicScreen)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
