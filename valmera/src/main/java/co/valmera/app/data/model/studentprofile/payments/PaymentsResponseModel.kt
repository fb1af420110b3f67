/*
 * Gson maps a nested JSON reply onto these classes, from data through responseData to
 * instalmentData, and the instalments sit at the innermost level as three lists of FeeTransaction.
 * Every level defaults to null, so a caller must null-check each step; an absent list stays null
 * rather than becoming an empty list.
 */
package co.valmera.app.data.model.studentprofile.payments

import co.valmera.app.data.model.payments.transactions.FeeTransaction
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A user's instalments in one fee category, split into due, paid and upcoming (vplist). */
class PaymentsResponseModel(@Expose @SerializedName("data") var data: Data? = null) {
    class Data(@Expose @SerializedName("responseData") var responseData: ResponseData? = null) {
        class ResponseData(@Expose @SerializedName("instalmentData") var instalmentData: InstalmentData? = null) {
            class InstalmentData(
                @Expose @SerializedName("dueInstalments") var dueInstalments: ArrayList<FeeTransaction>? = null,
                @Expose @SerializedName("paidInstalments") var paidInstalments: ArrayList<FeeTransaction>? = null,
                @Expose @SerializedName("upcomingInstalments") var upcomingInstalments: ArrayList<FeeTransaction>? = null
            )
        }
    }
}
