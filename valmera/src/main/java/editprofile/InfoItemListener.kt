/*
 * Callbacks from a field list such as AddAddressViewModel; a position is the row's adapter
 * position.
 */
package editprofile

import co.valmera.app.data.model.studentprofile.info.InfoItemModel

/** Told by a profile section's field list of what was typed, picked or removed. */
interface InfoItemListener {
    /**
     * Typed edits arrive with item already holding the new value.
     */
    fun onItemChanged(position: Int, item: InfoItemModel, notifyAdapter: Boolean)

    fun onPaymentGatewaySelected(selectedPaymentGatewayKey: String)

    fun onFileRemoved(position: Int)

    fun onUploadClicked(item: InfoItemModel)
}
