package home

import co.valmera.app.data.model.bundlerecommendation.GatewayMethodModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel

/** The student home's sticky course card: reload it, buy its course, and the payment method picked. */
interface StickyCardListener {
    fun onRefreshRequested()
    fun onCheckoutClicked(meta: DeeplinkModel?, checkoutModal: DeeplinkModel?)
    fun onPaymentMethodSelected(methodModel: GatewayMethodModel)
}
