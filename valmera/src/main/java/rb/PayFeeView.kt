/*
 * The callbacks the pay-fee screen adds to MvpView: the payment was recorded, and reload.
 */
package rb

import s5.MvpView

/** The pay-fee screen, as its presenter reports to it. */
interface PayFeeView : MvpView {
    fun onPaymentComplete()

    fun refreshData()
}
