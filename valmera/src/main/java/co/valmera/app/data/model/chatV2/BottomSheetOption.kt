/*
 * Gson maps one bottom-sheet option from JSON onto these fields: display text, an icon reference
 * and a deeplink model; each field stays null when its key is absent.
 */
package co.valmera.app.data.model.chatV2

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class BottomSheetOption {
    @Expose
    @SerializedName(value = "text")
    var text: String? = null

    @Expose
    @SerializedName(value = "icon")
    var icon: String? = null

    @Expose
    @SerializedName(value = "deeplink")
    var deeplink: DeeplinkModel? = null
}
