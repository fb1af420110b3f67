/*
 * onRedeemConfigLoaded comes with the first page only, and onCreditsLoaded with every page; their
 * arguments may be null.
 */
package m6

import co.valmera.app.data.model.credit.CreditsHistory
import s5.MvpView

/** The coins screen, as its presenter reports to it. */
interface CreditView : MvpView {
    fun onCreditsLoaded(total: String?, credits: ArrayList<CreditsHistory>?)

    fun onRedeemConfigLoaded(threshold: Int, code: String?)
}
