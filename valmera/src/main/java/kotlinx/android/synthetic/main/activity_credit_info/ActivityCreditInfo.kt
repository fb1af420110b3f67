/*
 * Lets an Activity reach its credit-info list and terms text as typed properties. Every read calls
 * findViewById again, and the !! throws NullPointerException when the id is missing from the
 * current hierarchy.
 */
package kotlinx.android.synthetic.main.activity_credit_info

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_credit_info (as kotlin-android-extensions made them): one per view the code uses.
val Activity.recycler_credit_info: RecyclerView get() = findViewById<RecyclerView>(R.id.recycler_credit_info)!!
val Activity.tv_credit_terms: TextView get() = findViewById<TextView>(R.id.tv_credit_terms)!!
