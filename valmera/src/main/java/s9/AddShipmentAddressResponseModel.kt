/*
 * Gson fills data from the reply's "data" key; getShipmentAddressData returns that same field,
 * null when the reply had none.
 */
package s9

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The answer to saving a shipping address: its message and the address as saved. */
class AddShipmentAddressResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: ShipmentAddressModel? = null

    fun getShipmentAddressData() = data
}
