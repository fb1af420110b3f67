/*
 * PaymentsListingPresenter implements this contract. fetchInstalments answers through
 * onInstalmentsLoaded or onInstalmentsEmpty, a reminder answers through a message string, and
 * getPermissions just returns its arguments as an array.
 */
package paymentsmvp

import s5.BasePresenter2

/** PaymentsListingActivity's requests: the user's instalments, a fee reminder, an EZ Cred payment. */
interface PaymentsListingMvpPresenter<V : PaymentsListingMvpView> : BasePresenter2<V> {
    fun fetchInstalments(userId: Int, categoryId: Int)
    fun sendReminder(userFeeId: Int, instalmentId: Int, userId: Int)
    fun getReminderSource(): Int
    fun payWithEzCred(instalmentId: Int)
    fun getPermissions(vararg permissions: String): Array<String>
}
