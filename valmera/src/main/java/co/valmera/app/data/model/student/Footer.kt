/*
 * Gson and @Parcelize both work from the constructor properties, so each field is read from JSON
 * and also carried when the footer is passed in a Bundle. Cta must itself be Parcelable because
 * the footer's parcel includes it.
 */
package co.valmera.app.data.model.student

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The foot of the contact-errors screen: a description and its button (text, colour, action type). */
@Parcelize
class Footer(
    @Expose @SerializedName("description") var description: String? = null,
    @Expose @SerializedName("cta1") var cta1: Cta? = null
) : Parcelable {

    @Parcelize
    class Cta(
        @Expose @SerializedName("text") var text: String? = null,
        @Expose @SerializedName("color") var color: String? = null,
        @Expose @SerializedName("type") var type: String? = null
    ) : Parcelable
}
