/*
 * Activity extensions that resolve each view by id every time they are read. The generic call
 * casts to the declared type, so an id bound to another widget class throws ClassCastException. A
 * missing id throws NullPointerException through !!.
 */
package kotlinx.android.synthetic.main.activity_broadcast

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import co.valmera.app.R

// Generated-view accessors of layout activity_broadcast (as kotlin-android-extensions made them): one per view the code uses.
val Activity.editTextChatWindow: EditText get() = findViewById<EditText>(R.id.editTextChatWindow)!!
/**
 * Also declared in the activity_create_notifications package. Importing both by name into one file
 * makes the call ambiguous.
 */
val Activity.iv_add_recipient: ImageView get() = findViewById<ImageView>(R.id.iv_add_recipient)!!
val Activity.layoutAttachment: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutAttachment)!!
val Activity.layoutSendChatMessage: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutSendChatMessage)!!
val Activity.layoutSendVoiceNote: LinearLayout get() = findViewById<LinearLayout>(R.id.layoutSendVoiceNote)!!
val Activity.rv_attachments: RecyclerView get() = findViewById<RecyclerView>(R.id.rv_attachments)!!
val Activity.selected_text: TextView get() = findViewById<TextView>(R.id.selected_text)!!
/**
 * Shares its name with other layouts' toolbar. Import with as to use two of them together.
 */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tv_recipients: TextView get() = findViewById<TextView>(R.id.tv_recipients)!!
