/*
 * Reads the faculty-permission screen's list, text and toolbar by id on every access, throwing via
 * !! when one is missing.
 */
package kotlinx.android.synthetic.main.activity_store_faculty_permission

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_store_faculty_permission (as kotlin-android-extensions made them): one per view the code uses.
val Activity.rv_faculty_permission: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_faculty_permission)!!
/**
 * Its id is toolbar_faculty_permission, so the plain toolbar accessors of other packages don't
 * reach it.
 */
val Activity.toolbar_faculty_permission: Toolbar get() = findViewById<Toolbar>(R.id.toolbar_faculty_permission)!!
val Activity.tv_faculty_permission_text: TextView get() = findViewById<TextView>(R.id.tv_faculty_permission_text)!!
