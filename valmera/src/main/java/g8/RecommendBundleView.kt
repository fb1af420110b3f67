/*
 * Callbacks that RecommendBundlePresenter delivers to the bundle screen, one for each step of its
 * load, order and payment flow.
 */
package g8

import co.valmera.app.data.model.bundlerecommendation.BaseBundleModel
import co.valmera.app.data.model.videostore.overview.CourseCouponsModel
import co.valmera.app.data.model.videostore.overview.GetOverviewModel.States
import s5.MvpView

/** The bundle recommendation screen: its state, price, bundle, order and payment steps. */
interface RecommendBundleView : MvpView {
    fun onStateLoaded(state: States?)
    fun onCouponsFetched(model: CourseCouponsModel?)
    fun onBundleSelected(bundleDataModel: BaseBundleModel)
    /**
     * response is the whole order response rendered as JSON text.
     */
    fun onOrderCreated(orderId: String, response: String)
    fun onRetry()
    fun finishWithSuccess()
}
