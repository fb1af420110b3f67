/*
 * Generic response wrapper that nests a list of T under "data" and then "responseData". Type
 * erasure hides T at runtime, so Gson builds T elements only when it is given the full
 * parameterized type.
 */
package co.valmera.app.data.model.studentprofile

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TabListResponseDataModel<T>(data: ListResponseModel<T>) : BaseResponseModel() {

    @SerializedName(value = "data")
    @Expose
    var data: ListResponseModel<T> = data

    class ListResponseModel<T>(responseData: ArrayList<T>) {
        @SerializedName(value = "responseData")
        @Expose
        var responseData: ArrayList<T> = responseData
    }
}
