/*
 * One row parsed by Gson. credits defaults to 0 when its key is absent, and createdAt is kept as
 * the server's text without parsing.
 */
package co.valmera.app.data.model.credit

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An entry of the credits history list: what earned or spent the coins, how many, and when. */
class CreditsHistory {
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("credits") var credits: Int = 0
    @Expose @SerializedName("createdAt") var createdAt: String? = null
}
