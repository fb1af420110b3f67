/*
 * Builds its layout in code and makes two Rx calls through the host BaseActivity's dataManager:
 * sendProfileOtp once the view exists, and verifyProfileOtp when Verify is clicked. Both run on
 * the io scheduler and deliver on the main thread. Both requests start from target(). Their
 * subscriptions share one CompositeDisposable, which is cleared in onDestroyView so that a reply
 * arriving after the view is gone runs nothing. The host must be a BaseActivity, or the cast
 * throws.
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
 * told of the success (or asked for a new code). The change is kept in the arguments; a sheet the
 * system re-creates reports to its host activity.
 */
class OtpVerifyBottomSheet() : BottomSheetDialogFragment() {
    private var factory: ViewModelFactory? = null
    private var email: String? = null
    private var listener: EditUserProfileView? = null
    private var updateType = ""
    private var mobile: String? = null
    private var values: HashMap<String, String>? = null

    /**
     * Only factory and listener are kept in fields; when the system re-creates the sheet through
     * the no-arg constructor, both are null and only the arguments remain.
     */
    @JvmOverloads
    constructor(
        factory: ViewModelFactory?,
        email: String?,
        listener: EditUserProfileView,
        updateType: String,
        mobile: String? = null,
        values: HashMap<String, String>? = null
    ) : this() {
        this.factory = factory
        this.listener = listener
        arguments = Bundle().apply {
            putString("email", email)
            putString("updateType", updateType)
            putString("mobile", mobile)
            putSerializable("values", values)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        email = requireArguments().getString("email")
        updateType = requireArguments().getString("updateType").orEmpty()
        mobile = requireArguments().getString("mobile")
        // Unchecked cast of the Serializable put in by the constructor; null when no values were
        // given.
        values = requireArguments().getSerializable("values") as HashMap<String, String>?
        if (listener == null) listener = activity as? EditUserProfileView
    }

    private val disposables = CompositeDisposable()

    /**
     * Email takes precedence: mobile is added only when email is null. With both null, the object
     * holds type plus mobile as JSON null, since Gson's addProperty stores a null string as
     * JsonNull.
     */
    private fun target() = JsonObject().apply {
        addProperty("type", updateType)
        if (email != null) addProperty("email", email) else addProperty("mobile", mobile)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Shows email, falling back to mobile, which matches where target() asks for the code to
        // go.
        val sentTo = TextView(context).apply { text = getString(R.string.code_sent_to, email ?: mobile) }
        val code = EditText(context).apply { inputType = InputType.TYPE_CLASS_NUMBER; id = R.id.otp_code }
        val verify = Button(context).apply { setText(R.string.verify); id = R.id.otp_verify }
        val resend = TextView(context).apply { setText(R.string.resend_otp) }
        // The code is sent exactly as typed, an empty string included; nothing checks it first.
        verify.setOnClickListener { verify(code.text.toString()) }
        // No request is made here: the sheet closes and getting a new code is left to the
        // listener.
        resend.setOnClickListener {
            dismiss()
            listener?.onResendOtp()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            listOf(sentTo, code, verify, resend).forEach { addView(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val repository = (requireActivity() as BaseActivity).dataManager
        // Runs each time the view is created, so a re-created sheet asks for the code again;
        // success needs no action, while any failure shows a toast.
        disposables.add(repository.sendProfileOtp(target())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, { listener?.showToastRes(R.string.something_went_wrong) }))
    }

    private fun verify(otp: String) {
        val repository = (requireActivity() as BaseActivity).dataManager
        // The changes go in as a nested JSON tree, so {name=X} adds "values":{"name":"X"} beside
        // type, email or mobile, and otp.
        val body = target().apply {
            addProperty("otp", otp)
            values?.let { add("values", com.google.gson.Gson().toJsonTree(it)) }
        }
        // Any error, a network failure included, is shown as wrong_otp; only success closes the
        // sheet before onUpdateSuccess.
        disposables.add(repository.verifyProfileOtp(body)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismiss()
                listener?.onUpdateSuccess()
            }, { listener?.showToastRes(R.string.wrong_otp) }))
    }

    override fun onDestroyView() {
        // clear() disposes the subscriptions but leaves the container usable, so a view created
        // again can add new ones.
        disposables.clear()
        super.onDestroyView()
    }
}
