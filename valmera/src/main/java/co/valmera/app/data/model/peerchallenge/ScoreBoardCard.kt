/*
 * Gson builds the scoreboard from JSON and reuses FooterCard for both the button (cta) and the
 * footer, so each gets text, colour, icons and a deeplink. info and info2 share the Info shape of
 * icon, heading and subheading. Any part absent from the reply stays null.
 */
package co.valmera.app.data.model.peerchallenge

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The scoreboard of a test's challenges: heading, background, up to two info rows, button and footer. */
class ScoreBoardCard {
    @Expose @SerializedName("heading") var heading: String? = null
    @Expose @SerializedName("headingColor") var headingColor: String? = null
    @Expose @SerializedName("backgroundUrl") var backgroundUrl: String? = null
    @Expose @SerializedName("info") var info: Info? = null
    @Expose @SerializedName("info2") var info2: Info? = null
    @Expose @SerializedName("cta") var cta: FooterCard? = null
    @Expose @SerializedName("footer") var footer: FooterCard? = null

    class Info {
        @Expose @SerializedName("icon") var icon: String? = null
        @Expose @SerializedName("heading") var heading: String? = null
        @Expose @SerializedName("subHeading") var subHeading: String? = null
    }
}
