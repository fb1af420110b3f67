/*
 * Reads the landing screen's done button, group container and toolbar by id on every access.
 * btnDone and llLandingScreenGroups keep the camelCase spelling of their ids.
 */
package kotlinx.android.synthetic.main.activity_landing_screen

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R

// Generated-view accessors of layout activity_landing_screen (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btnDone: Button get() = findViewById<Button>(R.id.btnDone)!!
val Activity.llLandingScreenGroups: LinearLayout get() = findViewById<LinearLayout>(R.id.llLandingScreenGroups)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
