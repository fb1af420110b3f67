/*
 * Two reply wrappers that differ only in what Gson decodes from "data", a list of NameId pairs or
 * a single NameId, both adding to the common fields of BaseResponseModel.
 */
package co.valmera.app.data.model.batch.create

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.NameId
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A reply whose "data" is a list of id and name pairs (batch categories, courses, subjects). */
class NameIdListResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: ArrayList<NameId>? = null
}

/** A reply whose "data" is one id and name pair (a course or subject just created). */
class NameIdResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: NameId? = null
}
