/*
 * Extends the shared base response with an optional live payload read from the "data" key.
 */
package co.valmera.app.data.model.liveClasses

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

class LiveDataResponseModel : BaseResponseModel() {

    @SerializedName("data")
    var data: FetchLiveData? = null
}
