/*
 * Shows the sign-up sheet and reports to its host by casting activity to Callback, so a host that
 * doesn't implement it gets no calls. The deeplink passed through newInstance may replace the
 * title with its paramTwo.
 */
package signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.valmera.app.R
import co.valmera.app.data.model.common.deeplink.DeeplinkModel

/** The sign-up sheet: a visitor leaves a name and a mobile number, or skips. */
class SignUpFragment : Fragment() {
    interface Callback {
        fun onContactSubmitted(contactNo: String, name: String?, time: Long)

        fun onCloseClicked()

        fun onSkip()
    }

    /**
     * Set when the fragment is constructed, so the time sent with a contact counts from creation,
     * not from when the view appeared; created at 1000 ms and submitted at 8500 ms reports 7500.
     */
    private val startTime = System.currentTimeMillis()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_sign_up_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val deeplink = arguments?.getParcelable<DeeplinkModel>("DEEPLINK_MODEL")
        deeplink?.paramTwo?.let { view.requireViewById<TextView>(R.id.tv_sign_up_title).text = it }
        view.requireViewById<Button>(R.id.btn_submit).setOnClickListener {
            val contact = view.requireViewById<EditText>(R.id.et_mobile).text.toString().trim()
            // A blank entry shows an error on the mobile field and sends nothing.
            if (contact.isEmpty()) {
                view.requireViewById<EditText>(R.id.et_mobile).error = getString(R.string.enter_valid_credentials)
            } else {
                // A blank name is sent as null.
                val name = view.requireViewById<EditText>(R.id.et_name).text.toString().trim().ifEmpty { null }
                (activity as? Callback)?.onContactSubmitted(contact, name, System.currentTimeMillis() - startTime)
            }
        }
        view.requireViewById<TextView>(R.id.tv_skip).setOnClickListener { (activity as? Callback)?.onSkip() }
        view.requireViewById<View>(R.id.iv_close).setOnClickListener { (activity as? Callback)?.onCloseClicked() }
    }

    companion object {
        fun newInstance(deeplinkModel: DeeplinkModel): SignUpFragment =
            SignUpFragment().apply { arguments = Bundle().apply { putParcelable("DEEPLINK_MODEL", deeplinkModel) } }
    }
}
