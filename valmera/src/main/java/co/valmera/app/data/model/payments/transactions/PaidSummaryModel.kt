/*
 * Gson maps "data" to paidSummary. The three amounts are non-null Doubles that start at 0.0, so a
 * key missing from the JSON reads as zero, not null. Nothing here checks how total, cash and card
 * relate.
 */
package co.valmera.app.data.model.payments.transactions

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Totals of the paid fees: "data" holds the summary. */
class PaidSummaryModel : BaseResponseModel() {
    @Expose @SerializedName("data") var paidSummary: Summary? = null

    class Summary {
        @Expose @SerializedName("totalAmount") var totalAmount: Double = 0.0
        @Expose @SerializedName("cashAmount") var cashAmount: Double = 0.0
        @Expose @SerializedName("cardAmount") var cardAmount: Double = 0.0
    }
}
