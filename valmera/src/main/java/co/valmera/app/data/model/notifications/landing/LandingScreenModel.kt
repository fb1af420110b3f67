/*
 * Gson fills one landing-screen choice from JSON. Each Param pairs a label with a list of NameId
 * options, and paramOne or paramTwo stays null when the screen takes fewer parameters. Nothing
 * here is validated, so any value the reply omits stays null.
 */
package co.valmera.app.data.model.notifications.landing

import co.valmera.app.data.model.base.NameId
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A screen a notification can open: its name and key (value), and up to two parameters, each a
 * labelled list of choices.
 */
class LandingScreenModel {
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("value") var value: String? = null
    @Expose @SerializedName("type") var type: String? = null
    @Expose @SerializedName("paramOne") var paramOne: Param? = null
    @Expose @SerializedName("paramTwo") var paramTwo: Param? = null

    class Param {
        @Expose @SerializedName("label") var label: String? = null
        @Expose @SerializedName("values") var values: ArrayList<NameId>? = null
    }
}
