/*
 * Keeps "data" as an untyped JsonElement, so whoever reads the cards parses each one's shape
 * later. The field is null when the key is absent.
 */
package co.valmera.app.data.model.dynamiccards.cards

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.JsonElement
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The home screen's cards, kept as the server sent them. */
class FetchCardsResponseModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var data: JsonElement? = null
}
