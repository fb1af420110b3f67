/*
 * Single-button dialog whose content comes from the dialog_success layout in onCreate; the button
 * runs the listener and then closes the dialog.
 */
package g9

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import co.valmera.app.R

/** A dialog that tells an action succeeded: an icon, a title, a message and one button that closes it. */
class SuccessDialog(
    context: Context,
    @DrawableRes private val icon: Int,
    private val title: String,
    private val message: String,
    private val buttonLabel: String,
    private val listener: Listener,
    cancelable: Boolean
) : Dialog(context) {

    interface Listener {
        fun onButtonClicked()
    }

    init {
        // Set in init so it holds before the dialog is first shown; when cancelable, a back press
        // closes it without calling the listener.
        setCancelable(cancelable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_success)
        // Each view lookup uses !!, so the layout must contain all four ids or onCreate throws.
        findViewById<ImageView>(R.id.iv_success_icon)!!.setImageResource(icon)
        findViewById<TextView>(R.id.tv_success_title)!!.text = title
        findViewById<TextView>(R.id.tv_success_message)!!.text = message
        findViewById<Button>(R.id.btn_success)!!.apply {
            text = buttonLabel
            setOnClickListener {
                listener.onButtonClicked()
                dismiss()
            }
        }
    }
}
