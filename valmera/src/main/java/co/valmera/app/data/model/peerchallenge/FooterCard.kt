/*
 * Gson fills a card line from JSON. Colours and icons arrive as strings, and the tap target
 * arrives as a DeeplinkModel. The nested How holds three nullable integers, one for each outcome,
 * which stay null when the reply leaves them out. Nothing in this class interprets their values.
 */
package co.valmera.app.data.model.peerchallenge

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A line of the peer-challenge card: text, colour, icon, where it leads, and how the challenge works. */
class FooterCard {
    @Expose @SerializedName("text") var text: String? = null
    @Expose @SerializedName("textColor") var textColor: String? = null
    @Expose @SerializedName("leftIcon") var leftIcon: String? = null
    @Expose @SerializedName("rightIcon") var rightIcon: String? = null
    @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
    @Expose @SerializedName("how") var how: How? = null

    /** What happens when the challenge is won, lost or not attempted. */
    class How {
        @Expose @SerializedName("ifWon") var ifWon: Int? = null
        @Expose @SerializedName("ifLost") var ifLost: Int? = null
        @Expose @SerializedName("whenNotAttempted") var whenNotAttempted: Int? = null
    }
}
