/*
 * Fulfils the selection listener with empty callbacks, so selections cause nothing.
 */
package co.valmera.app.ui.common.offline.player

import dialogs.ConfirmDialog

class NoOpPlayerListener : ConfirmDialog.SelectionListener {
    override fun onSelected(position: Int) {}

    override fun onDeselected(position: Int) {}

}
