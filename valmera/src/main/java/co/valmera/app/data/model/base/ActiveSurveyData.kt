/*
 * Gson fills the one field from the reply; deeplink stays null when the reply has no such key.
 */
package co.valmera.app.data.model.base

import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The survey a user has open, and where its link leads.
 */
class ActiveSurveyData {
    @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
}
