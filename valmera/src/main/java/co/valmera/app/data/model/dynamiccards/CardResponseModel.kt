/*
 * Gson parses a card into this tree of nullable fields: the card's own text and image, an Emblem
 * label, and two Cta buttons of the same shape. Any part absent from the reply stays null.
 */
package co.valmera.app.data.model.dynamiccards

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A card of the home: its title, picture, emblem and its two actions. */
class CardResponseModel {
    @Expose @SerializedName("title") var title: String? = null
    @Expose @SerializedName("titleColor") var titleColor: String? = null
    @Expose @SerializedName("imageUrl") var imageUrl: String? = null
    @Expose @SerializedName("emblem1") var emblem1: Emblem? = null
    @Expose @SerializedName("cta") var cta: Cta? = null
    @Expose @SerializedName("cta2") var cta2: Cta? = null

    class Emblem {
        @Expose @SerializedName("text") var text: String? = null
        @Expose @SerializedName("color") var color: String? = null
    }

    class Cta {
        @Expose @SerializedName("text") var text: String? = null
        @Expose @SerializedName("color") var color: String? = null
        @Expose @SerializedName("bgColor") var bgColor: String? = null
        /**
         * Colours and the deeplink are kept exactly as parsed; nothing here validates a colour
         * string.
         */
        @Expose @SerializedName("deeplink") var deeplink: co.valmera.app.data.model.common.deeplink.DeeplinkModel? = null
    }
}
