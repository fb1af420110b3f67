/*
 * Gson response for adding a batch video; its "data" object carries the sharing details and stays
 * null when absent.
 */
package co.valmera.app.data.model.resources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

data class AddBatchVideoResponseModel(
    @Expose
    @SerializedName("data")
    var addResourceResponseData: AddResourceResponseData? = null,
) : BaseResponseModel()
