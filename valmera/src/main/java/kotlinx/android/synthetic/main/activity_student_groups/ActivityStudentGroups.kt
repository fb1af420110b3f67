package kotlinx.android.synthetic.main.activity_student_groups

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import co.valmera.app.R

// Generated-view accessors of layout activity_student_groups (as kotlin-android-extensions made them): one per view the code uses.
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
