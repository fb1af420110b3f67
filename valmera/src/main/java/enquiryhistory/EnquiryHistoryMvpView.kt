/*
 * The presenter's only callback, given each page's items, which may be null or empty.
 */
package enquiryhistory

import co.valmera.app.data.model.enquiry.EnquiryHistory

/** The enquiry history screen: receives each fetched page. */
interface EnquiryHistoryMvpView {
    fun onHistoryFetched(historyItems: ArrayList<EnquiryHistory>?)
}
