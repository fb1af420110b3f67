/*
 * Gson maps a category post reply here. The "data" object becomes the nested holder, whose only
 * field is a deeplink model, alongside the fields of the shared base response.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CategoryPostResponseModel : BaseResponseModel() {

    @Expose
    @SerializedName("data")
    var categoryResponse: CategoryPostResponse? = null

    inner class CategoryPostResponse {

        @Expose
        @SerializedName("deeplink")
        var deeplink: DeeplinkModel? = null
    }
}
