/*
 * Two Gson targets: EzCreditSchemesResponse wraps a list of EzCreditScheme under "data", and each
 * scheme is a name and a description string. A missing list or field stays null.
 */
package co.valmera.app.data.model.payments.ezcredit

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An EzCredit EMI scheme offered on fees: its name and what it offers. */
class EzCreditScheme {
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("description") var description: String? = null
}

/** The EMI schemes reply. */
class EzCreditSchemesResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: List<EzCreditScheme>? = null
}
