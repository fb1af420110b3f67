/*
 * Gson maps the JSON "data" object into createData, alongside whatever BaseResponseModel declares.
 */
package co.valmera.app.data.model.antmedia.createSessionRM

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import co.valmera.app.data.model.base.BaseResponseModel

data class CreateOVLiveSessionResponseModel(
    @Expose
    @SerializedName("data")val createData: CreateData
): BaseResponseModel()
