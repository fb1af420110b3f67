/*
 * Builds its terms text and an Accept button in code, with no layout file. Accept always closes
 * the sheet, then calls onEmailOtpRequired on the listener. When no listener was passed and the
 * host is not an EditUserProfileView, Accept just closes the sheet.
 */
package bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import co.valmera.app.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import editprofile.EditUserProfileView
import s5.ViewModelFactory

/**
 * The terms of a bank details change; accepting them goes on to the change's OTP check. A sheet
 * the system re-creates reports to its host activity.
 */
class TermsConditionBottomSheet() : BottomSheetDialogFragment() {
    private var factory: ViewModelFactory? = null
    private var listener: EditUserProfileView? = null

    /**
     * The listener lives only in a field, so a system re-creation loses it and onCreate falls back
     * to the host activity.
     */
    constructor(factory: ViewModelFactory?, listener: EditUserProfileView) : this() {
        this.factory = factory
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (listener == null) listener = activity as? EditUserProfileView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val terms = TextView(context).apply { setText(R.string.bank_terms) }
        val accept = Button(context).apply { setText(R.string.accept); id = R.id.terms_accept }
        // dismiss() comes first, so this sheet is already closing when the listener starts the
        // next step.
        accept.setOnClickListener {
            dismiss()
            listener?.onEmailOtpRequired()
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(terms)
            addView(accept)
        }
    }
}
