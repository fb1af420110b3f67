/*
 * Maps the profile-editing screen's list, title, description and toolbar ids to typed Activity
 * properties, each of which re-runs the lookup when read.
 */
package kotlinx.android.synthetic.main.activity_edit_user_profile

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_edit_user_profile (as kotlin-android-extensions made them): one per view the code uses.
val Activity.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Activity.toolbar_title: TextView get() = findViewById<TextView>(R.id.toolbar_title)!!
val Activity.tv_description: TextView get() = findViewById<TextView>(R.id.tv_description)!!
/**
 * Reads as the androidx.appcompat Toolbar; a view of another class under this id makes the read
 * fail with ClassCastException.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
