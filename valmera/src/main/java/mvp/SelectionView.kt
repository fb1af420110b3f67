/*
 * Callbacks for a screen that is given a list to pick from, or told to finish.
 */
package mvp

import co.valmera.app.ui.base.Selectable

/** A screen that picks from a loaded list (the lead assignees) or saves a form, then closes. */
interface SelectionView : s5.MvpView {
    fun onItemsLoaded(items: ArrayList<out Selectable>?)
    fun finishWithResult()
}
