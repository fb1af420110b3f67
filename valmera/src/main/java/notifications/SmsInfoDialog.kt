/*
 * Builds an alert from the lines that newInstance puts in its arguments, joined with newlines,
 * with a single OK button that only closes it.
 */
package notifications

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import co.valmera.app.R

/** How SMS units are counted: the server's lines, one under another. */
class SmsInfoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(requireArguments().getStringArrayList(PARAM_MESSAGES)?.joinToString("\n"))
            .setPositiveButton(R.string.ok, null)
            .create()

    companion object {
        private const val PARAM_MESSAGES = "PARAM_MESSAGES"

        // A null list is stored as empty, and the dialog then shows no message text.
        fun newInstance(messages: ArrayList<String>?) = SmsInfoDialog().apply {
            arguments = Bundle().apply { putStringArrayList(PARAM_MESSAGES, messages ?: ArrayList()) }
        }
    }
}
