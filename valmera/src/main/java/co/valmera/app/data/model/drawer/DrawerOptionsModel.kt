/*
 * Holds one navigation-drawer entry, either filled by Gson from JSON keys such as name, value,
 * action, iconUrl and highlightOption, or built by app code through the constructor. The init
 * block copies each constructor argument into the field of the same name.
 */
package co.valmera.app.data.model.drawer

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DrawerOptionsModel(
    displayName: String,
    drawerActionValue: String,
    drawerAction: String,
    drawerIconUrl: String,
    drawerActionHighlight: Int,
    localIcon: Int,
    webEngageEventName: String
) {

    @SerializedName("name")
    @Expose
    var displayName: String

    @SerializedName("value")
    @Expose
    var drawerActionValue: String

    @SerializedName("action")
    @Expose
    var drawerAction: String

    @SerializedName("iconUrl")
    @Expose
    var drawerIconUrl: String

    @SerializedName("highlightOption")
    @Expose
    var drawerActionHighlight: Int

    @SerializedName("deeplink")
    @Expose
    var deeplinkModel: DeeplinkModel? = null
        /**
         * With a private setter and no constructor parameter, deeplinkModel stays null unless
         * deserialization writes the field directly.
         */
        private set

    /**
     * This -1 is overwritten in init, since init runs after the field initializers.
     */
    var localIcon = -1

    @SerializedName("weEventName")
    @Expose
    var webEngageEventName: String

    init {
        this.displayName = displayName
        this.drawerActionValue = drawerActionValue
        this.drawerAction = drawerAction
        this.drawerIconUrl = drawerIconUrl
        this.drawerActionHighlight = drawerActionHighlight
        this.localIcon = localIcon
        this.webEngageEventName = webEngageEventName
    }
}
