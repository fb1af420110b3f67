/*
 * Gson fills the three fields from the reply. A missing key leaves its field null, and that
 * includes the deeplink the card opens.
 */
package co.valmera.app.data.model.dynamiccards.Fixed

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A fixed card of the home (the subscription card): its text and where it leads. */
class FixedModel {
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("subtitle") var subtitle: String? = null
    @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
}
