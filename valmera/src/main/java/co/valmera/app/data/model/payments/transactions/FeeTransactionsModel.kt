/*
 * Gson maps the reply's "data" array into transactions. The property name differs from the JSON
 * key, so a rename must keep the @SerializedName.
 */
package co.valmera.app.data.model.payments.transactions

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A page of fee instalments: "data" holds them. */
class FeeTransactionsModel : BaseResponseModel() {
    @Expose @SerializedName("data") var transactions: ArrayList<FeeTransaction>? = null
}
