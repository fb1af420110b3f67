/*
 * Extension properties on Activity for one layout. Each read calls findViewById again, casts to
 * the declared type, and throws NullPointerException through !! when the id is missing from the
 * current content view.
 */
package kotlinx.android.synthetic.main.activity_create_group

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_create_group (as kotlin-android-extensions made them): one per view the code uses.
val Activity.btn_done: Button get() = findViewById<Button>(R.id.btn_done)!!
/**
 * Reading it twice returns the same view but searches for it twice, so keep a local when it is
 * used repeatedly.
 */
val Activity.et_grp_name: EditText get() = findViewById<EditText>(R.id.et_grp_name)!!
val Activity.iv_user_image: ImageView get() = findViewById<ImageView>(R.id.iv_user_image)!!
val Activity.llAddParticipants: LinearLayout get() = findViewById<LinearLayout>(R.id.llAddParticipants)!!
val Activity.ll_btn_done: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_btn_done)!!
val Activity.ll_data: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_data)!!
val Activity.ll_name: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_name)!!
/**
 * ll_data and ll_no_data are separate views. The properties only find them and hold no show or
 * hide logic.
 */
val Activity.ll_no_data: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_no_data)!!
val Activity.ll_participants_group: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_participants_group)!!
val Activity.ll_search: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_search)!!
/**
 * Typed as the androidx RecyclerView, so the layout's widget must be that class.
 */
val Activity.rv_participants: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_participants)!!
/**
 * Declared under this name in several layout packages, and the import picks the package.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_description: TextView get() = findViewById<TextView>(R.id.tv_description)!!
val Activity.tv_edit: TextView get() = findViewById<TextView>(R.id.tv_edit)!!
val Activity.tv_participants_group: TextView get() = findViewById<TextView>(R.id.tv_participants_group)!!
val Activity.tv_title_name: TextView get() = findViewById<TextView>(R.id.tv_title_name)!!
