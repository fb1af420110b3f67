package kotlinx.android.synthetic.main.activity_full_screen

import android.app.Activity
import android.widget.ImageView
import co.valmera.app.R

// Generated-view accessors of layout activity_full_screen (as kotlin-android-extensions made them): one per view the code uses.
val Activity.iv_fs_background: ImageView get() = findViewById<ImageView>(R.id.iv_fs_background)!!
