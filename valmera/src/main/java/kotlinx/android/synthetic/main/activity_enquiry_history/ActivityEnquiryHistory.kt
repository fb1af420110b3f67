/*
 * Looks up the enquiry-history list and toolbar by id on each read, throwing NullPointerException
 * through !! if the activity's hierarchy lacks either.
 */
package kotlinx.android.synthetic.main.activity_enquiry_history

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_enquiry_history (as kotlin-android-extensions made them): one per view the code uses.
val Activity.rv_enquiry_history: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_enquiry_history)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
