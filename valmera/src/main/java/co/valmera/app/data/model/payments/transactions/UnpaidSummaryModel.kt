/*
 * Gson maps "data" to unpaidSummary. Its single amount starts at 0.0, so a reply without the key
 * reads as zero rather than null.
 */
package co.valmera.app.data.model.payments.transactions

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Totals of the unpaid fees: "data" holds the summary. */
class UnpaidSummaryModel : BaseResponseModel() {
    @Expose @SerializedName("data") var unpaidSummary: Summary? = null

    class Summary {
        @Expose @SerializedName("amount") var amount: Double = 0.0
    }
}
