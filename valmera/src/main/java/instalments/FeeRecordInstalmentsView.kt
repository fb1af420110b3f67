/*
 * Callbacks Presenter uses for the fee record instalments screen: a bank details prompt, a load
 * failure, a refresh after fetching, and a completed save.
 */
package instalments

import bankdetails.BankDetails
import s5.MvpView

/** The fee record instalments screen, as its presenter drives it. */
interface FeeRecordInstalmentsView : MvpView {
    fun showBankDetailsDialog(bankDetails: BankDetails)
    fun onLoadError()
    fun refreshInstalments()
    fun onSaveSuccess()
}
