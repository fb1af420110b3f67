/*
 * Builds a small form in code: where the code went, a numeric code field, a verify button and a
 * resend link. Once the view exists, onViewCreated asks the repository to send a code to the
 * target built by target(). verify sends the same target plus the typed code and, if present, the
 * changed values. Success dismisses and calls onUpdateSuccess; a failed send or verify only shows
 * a toast and leaves the sheet open. Both requests take the data manager from the host activity,
 * so the sheet must be shown from a BaseActivity. Their subscriptions are cleared in
 * onDestroyView.
 */
package bottomsheet

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.ui.base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.JsonObject
import editprofile.EditUserProfileView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import s5.ViewModelFactory

/**
 * The OTP check of a profile change ([updateType]): a code is sent to the new [email], or else
 * to the user's [mobile]; the typed code is verified with the changed [values], and the listener is
 * told of the success (or asked for a new code).
 */
class OtpVerifyBottomSheet @JvmOverloads constructor(
    private val factory: ViewModelFactory?,
    private val email: String?,
    private val listener: EditUserProfileView,
    private val updateType: String,
    private val mobile: String? = null,
    private val values: HashMap<String, String>? = null
) : BottomSheetDialogFragment() {

    private val disposables = CompositeDisposable()

    /**
     * Built fresh for each request: type always, then email when one was given, otherwise mobile,
     * which may itself be null and is then written as JSON null.
     */
    private fun target() = JsonObject().apply {
        addProperty("type", updateType)
        if (email != null) addProperty("email", email) else addProperty("mobile", mobile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Shows email when present, else mobile, matching where target() sends the code.
        val sentTo = TextView(context).apply { text = getString(R.string.code_sent_to, email ?: mobile) }
        val code = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER; id = R.id.otp_code }
        val verify = Button(context).apply { setText(R.string.verify); id = R.id.otp_verify }
        val resend = TextView(context).apply { setText(R.string.resend_otp) }
        verify.setOnClickListener { verify(code.text.toString()) }
        resend.setOnClickListener {
            // Resend closes this sheet and leaves getting a new code to the listener.
            dismiss()
            listener.onResendOtp()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(sentTo, code, verify, resend).forEach { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The send fires on every view creation, so a sheet whose view is created again requests
        // another code.
        val repository = (requireActivity() as BaseActivity).dataManager
        disposables.add(repository.sendProfileOtp(target())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { listener.showToastRes(R.string.something_went_wrong) }))
    }

    private fun verify(otp: String) {
        val repository = (requireActivity() as BaseActivity).dataManager
        val body = target().apply {
            addProperty("otp", otp)
            // The map is serialized by Gson, so each changed field becomes a string property
            // inside a "values" object.
            values?.let { add("values", com.google.gson.Gson().toJsonTree(it)) }
        }
        disposables.add(repository.verifyProfileOtp(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismiss()
                listener.onUpdateSuccess()
            }, { listener.showToastRes(R.string.wrong_otp) }))
    }

    override fun onDestroyView() {
        // Clearing here drops a pending send or verify, so no toast or success callback runs after
        // the view is gone.
        disposables.clear()
        super.onDestroyView()
    }
}
