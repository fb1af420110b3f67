/*
 * Wraps the sticky card's data under "data", on top of the base reply's fields; it is null when
 * the key is absent.
 */
package co.valmera.app.data.model.dynamiccards.revampModels

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DynamicCardCommonResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: DynamicCardCommonDataModel? = null
}
