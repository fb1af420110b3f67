/*
 * Reuses CardResponseModel for the card, so the sticky card has the same title, emblem and buttons
 * as the other cards.
 */
package co.valmera.app.data.model.dynamiccards.revampModels

import co.valmera.app.data.model.dynamiccards.CardResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The student home's sticky card and its background colour. */
class DynamicCardCommonDataModel {
    @Expose @SerializedName("bgColor") var bgColor: String? = null
    @Expose @SerializedName("card") var card: CardResponseModel? = null
}
