/*
 * Exposes the grading screen's done button, toolbar and six grade rows as Activity properties.
 * Nothing is cached: each read walks the view hierarchy again. The layout must already be set as
 * the content view, or the !! fails.
 */
package kotlinx.android.synthetic.main.activity_custom_grading

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R

// Generated-view accessors of layout activity_custom_grading (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btn_done: Button get() = findViewById<Button>(R.id.btn_done)!!
/**
 * The six grade rows differ only by letter and have no shared accessor, so code that treats them
 * alike must name each one.
 */
val Activity.layout_grade_a: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_grade_a)!!
val Activity.layout_grade_b: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_grade_b)!!
val Activity.layout_grade_c: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_grade_c)!!
val Activity.layout_grade_d: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_grade_d)!!
val Activity.layout_grade_e: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_grade_e)!!
val Activity.layout_grade_f: LinearLayout get() = findViewById<LinearLayout>(R.id.layout_grade_f)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
