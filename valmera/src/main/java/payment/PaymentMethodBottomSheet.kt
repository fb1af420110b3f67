/*
 * Builds the sheet in code. A vertical LinearLayout gets one padded TextView per gateway method,
 * and a null list yields an empty sheet. Tapping a row dismisses the sheet and then passes that
 * method to the StickyCardListener.
 */
package payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import home.StickyCardListener

/** The ways to pay for a checkout, one row each; the one picked goes to the home. */
class PaymentMethodBottomSheet(
    private val listener: StickyCardListener,
    private val methods: ArrayList<GatewayMethodModel>?
) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        methods?.forEach { method ->
            list.addView(TextView(requireContext()).apply {
                // The method code stands in when the name is null.
                text = method.name ?: method.methodCode
                // 16 dp in pixels: at density 2.0 that is 32 px on each side.
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    dismiss()
                    listener.onPaymentMethodSelected(method)
                }
            })
        }
        return list
    }
}
