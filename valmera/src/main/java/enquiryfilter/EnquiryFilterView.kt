/*
 * Callbacks FilterPresenter makes with each loaded option list; ensureFilterDataLoaded follows
 * every load, whether it succeeds or fails.
 */
package enquiryfilter

import co.valmera.app.data.model.base.NameId

/** The enquiry filter screen as its presenter sees it. */
interface EnquiryFilterView : s5.MvpView {
    fun showClassSubs(classSubList: ArrayList<NameId>)
    fun showSources(sourcesList: ArrayList<NameId>)
    fun showAssignees(assigneeList: ArrayList<NameId>)
    fun ensureFilterDataLoaded()
    fun hideClassSubs()
    fun hideSources()
    fun hideAssignees()
}
