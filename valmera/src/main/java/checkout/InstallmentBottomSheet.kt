/*
 * Shows a course's instalment alert in a bottom sheet. The pay button reports the pending amount
 * to the listener and closes the sheet. The alert and listener are set only by newInstance and
 * held in plain fields, not arguments, so they are gone when the system recreates the sheet.
 */
package checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import co.valmera.app.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.InstallmentAlert
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The alert of a course bought in instalments: what is due, and a button that pays the pending amount. */
class InstallmentBottomSheet : BottomSheetDialogFragment() {

    interface InstallmentBottomSheetListener {
        fun onPendingAmount(amount: Long)
    }

    /**
     * Null until newInstance sets it, and null again after recreation.
     */
    private var alert: InstallmentAlert? = null
    private var listener: InstallmentBottomSheetListener? = null

    companion object {
        fun newInstance(alert: InstallmentAlert, listener: InstallmentBottomSheetListener) =
            InstallmentBottomSheet().apply {
                this.alert = alert
                this.listener = listener
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_installment_alert, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Restored without its alert (after the process died), the sheet has nothing to say.
        val alert = alert ?: return dismiss()
        // The layout must hold all three views, because !! throws on a missing id.
        view.findViewById<TextView>(R.id.tv_installment_title)!!.text = alert.title
        view.findViewById<TextView>(R.id.tv_installment_message)!!.text = alert.message
        view.findViewById<Button>(R.id.btn_pay_pending)!!.setOnClickListener {
            // With no listener, the button only dismisses the sheet.
            listener?.onPendingAmount(alert.pendingAmount)
            dismiss()
        }
    }
}
