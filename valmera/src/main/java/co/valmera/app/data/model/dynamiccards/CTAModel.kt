/*
 * A plain Gson model. Every field is null when its key is missing, so a button may have no text,
 * no colour or no target.
 */
package co.valmera.app.data.model.dynamiccards

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A call-to-action button of a card: its text, colour and where it leads. */
class CTAModel {
    @Expose @SerializedName("text") var text: String? = null
    @Expose @SerializedName("textColor") var textColor: String? = null
    @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
}
