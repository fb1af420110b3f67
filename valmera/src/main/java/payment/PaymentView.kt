/*
 * Each PaymentPresenterImpl step lands in one callback on the ui scheduler. The coupon goes to
 * onCouponFetched and the overview to onOverviewLoaded, always with a fresh States. Order fields
 * go to onOrderCreated, gateways to onGatewaysLoaded and the cart to onOrderPlaced. The payload
 * goes to onPayloadReceived, and the verified payment to finishWithResult.
 */
package payment

import co.valmera.app.data.model.bundlerecommendation.DataCart
import co.valmera.app.data.model.bundlerecommendation.GatewaysPayloadResponse
import co.valmera.app.data.model.bundlerecommendation.SignedPayloadData
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.OverViewModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.States
import s5.MvpView

/** A screen that buys a store course: told of each step of the purchase the presenter takes. */
interface PaymentView : MvpView {
    fun onOverviewLoaded(overViewModel: OverViewModel?, selectedState: States)
    fun onCouponFetched(response: CourseCouponsModel?)
    /**
     * Each argument is null when the answer lacks that field or holds JSON null there.
     */
    fun onOrderCreated(orderId: String?, gatewayOrderId: String?, timeout: Int?)
    fun onGatewaysLoaded(gatewaysPayloadResponse: GatewaysPayloadResponse)
    fun onOrderPlaced(dataCart: DataCart?)
    fun onPayloadReceived(payData: SignedPayloadData?)
    fun onPaymentRequested(message: String?)
    fun onEventLogged(source: String, removePrefill: Boolean)
    fun finishWithResult()
    fun showDialog()
    fun isDefaultSelected(): Boolean
    fun getSelectedState(): States
}
