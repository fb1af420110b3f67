/*
 * Shows a checkout's payment methods as a vertical list of tappable rows and reports the tapped
 * one through StickyCardListener. The list is stored as JSON in the arguments, so it survives
 * re-creation. The listener given to the constructor lives only in a field. After re-creation the
 * no-argument constructor runs, and onCreate falls back to the host activity.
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
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import home.StickyCardListener

/**
 * The ways to pay for a checkout, one row each; the one picked goes to the home. The methods are
 * kept in the arguments; a sheet the system re-creates reports to its host activity.
 */
class PaymentMethodBottomSheet() : BottomSheetDialogFragment() {
    private var listener: StickyCardListener? = null
    private var methods: ArrayList<GatewayMethodModel>? = null

    constructor(listener: StickyCardListener, methods: ArrayList<GatewayMethodModel>?) : this() {
        this.listener = listener
        arguments = Bundle().apply { putString("methods", Gson().toJson(methods)) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null list given to the constructor is serialized as JSON null, which parses back to
        // null and leaves the sheet empty.
        methods = Gson().fromJson(requireArguments().getString("methods"), object : TypeToken<ArrayList<GatewayMethodModel>>() {}.type)
        if (listener == null) listener = activity as? StickyCardListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        methods?.forEach { method ->
            list.addView(TextView(requireContext()).apply {
                text = method.name ?: method.methodCode
                // 16 dp in pixels: at density 2.0 this is 32.
                val pad = (16 * resources.displayMetrics.density).toInt()
                setPadding(pad, pad, pad, pad)
                setOnClickListener {
                    // The sheet closes before the choice is reported, so the listener acts with
                    // the sheet already dismissed.
                    dismiss()
                    listener?.onPaymentMethodSelected(method)
                }
            })
        }
        return list
    }
}
