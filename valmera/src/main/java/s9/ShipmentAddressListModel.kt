/*
 * Gson fills data from the reply's "data" array; ShipmentAddressViewModel turns a null data into
 * an empty list.
 */
package s9

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.ui.common.videostore.batchdetail.overview.ShipmentAddressModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The user's shipping addresses. */
class ShipmentAddressListModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: ArrayList<ShipmentAddressModel>? = null
}
