/*
 * Gson fills both fields from a reply, and each stays null when its key is missing, so readers
 * must handle a null list and null text.
 */
package co.valmera.app.data.model.credit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** How credits work: the explanation's lines and the terms. */
class CreditInfo {
    @Expose @SerializedName("creditInfoItems") var creditInfoItems: ArrayList<String>? = null
    @Expose @SerializedName("termsText") var termsText: String? = null
}
