/*
 * Two reply wrappers share one FeeStructure type: one holds a list under "data", the other a
 * single structure under the same key. Each endpoint must be parsed with the matching class.
 */
package co.valmera.app.data.model.payments.structure

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The org's fee structures: "data" holds them. */
class FeeStructuresResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: ArrayList<FeeStructure>? = null
}

/** A fee structure just saved: "data" holds it. */
class FeeStructureResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: FeeStructure? = null
}
