/*
 * Gson fills data from the reply; the tab list and the three extras beside it are all nullable, so
 * an absent key leaves null rather than an empty list.
 */
package co.valmera.app.data.model.tabs

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/** The home screen's bottom tabs as the server configures them. */
class BottomTabsResponse : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var data: BottomTabsData? = null

    class BottomTabsData {
        @Expose
        @SerializedName("tabs")
        var tabs: ArrayList<BottomTabs>? = null

        // The tutor home's call-for-help card, the subscription card and the reviewer flag
        @Expose
        @SerializedName("callHelp")
        var callHelp: CallHelpModel? = null

        /**
         * The type is written with its fully qualified name, Fixed.FixedModel from the
         * dynamiccards package, because no import here covers it.
         */
        @Expose
        @SerializedName("subscription")
        var subscription: co.valmera.app.data.model.dynamiccards.Fixed.FixedModel? = null

        /**
         * An Int rather than a Boolean, so the JSON must carry a number for this flag; null when
         * the key is absent.
         */
        @Expose
        @SerializedName("isReviewer")
        var isReviewer: Int? = null
    }
}
