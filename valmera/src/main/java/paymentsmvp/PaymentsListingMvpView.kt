/*
 * onInstalmentsEmpty replaces onInstalmentsLoaded when the due, paid and upcoming buckets hold
 * nothing between them.
 */
package paymentsmvp

import co.valmera.app.data.model.studentprofile.payments.PaymentsResponseModel
import s5.MvpView

/** The instalments list of one user's fees (PaymentsListingActivity). */
interface PaymentsListingMvpView : MvpView {
    fun onInstalmentsLoaded(data: PaymentsResponseModel.Data.ResponseData?)
    fun onInstalmentsEmpty()
}
