/*
 * Contract for paging recipients: attach, fetch pages, load filters, and expose the loading and
 * more-pages flags a caller checks before asking for the next page.
 */
package recipient

/** The recipient picker's presenter. */
interface Presenter<V : RecipientView> {
    fun onAttach(view: V)
    fun onDetach()
    /** [refresh]: start again from the first page. */
    fun fetchRecipients(refresh: Boolean, courseId: Int, search: String, filters: HashMap<String, String>)
    fun fetchFilters()
    fun isLoading(): Boolean
    fun setLoading(loading: Boolean)
    fun hasMoreItems(): Boolean
}
