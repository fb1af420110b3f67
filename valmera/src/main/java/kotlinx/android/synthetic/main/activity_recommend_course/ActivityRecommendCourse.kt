/*
 * Gives the recommend-course screen typed access to its title and text fields, SMS checkbox,
 * progress donut, recipient controls and toolbar. Every read repeats the id lookup.
 */
package kotlinx.android.synthetic.main.activity_recommend_course

import android.app.Activity
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R
import com.github.lzyzsd.circleprogress.DonutProgress

// Generated-view accessors of layout activity_recommend_course (as kotlin-android-extensions made them): one per view the code uses.
val Activity.b_done: Button get() = findViewById<Button>(R.id.b_done)!!
val Activity.cb_send_sms: CheckBox get() = findViewById<CheckBox>(R.id.cb_send_sms)!!
/**
 * DonutProgress comes from the com.github.lzyzsd.circleprogress library, so the element under this
 * id must be of that class.
 */
val Activity.donut_progress: DonutProgress get() = findViewById<DonutProgress>(R.id.donut_progress)!!
/**
 * Each read returns the EditText itself; its text at that moment comes from .text.
 */
val Activity.et_recommend_text: EditText get() = findViewById<EditText>(R.id.et_recommend_text)!!
val Activity.et_recommend_title: EditText get() = findViewById<EditText>(R.id.et_recommend_title)!!
val Activity.iv_add_recipient: ImageView get() = findViewById<ImageView>(R.id.iv_add_recipient)!!
val Activity.rv_recipients: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_recipients)!!
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
