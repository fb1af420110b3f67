package filters

import co.valmera.app.data.model.base.NameId
import s5.MvpView

/** The all-filters screen: a page of one filter type's options. */
interface FilterView : MvpView {
    /** [refresh]: the page is the first one, so it replaces the list. */
    fun onItemsLoaded(refresh: Boolean, list: ArrayList<NameId>)
}
