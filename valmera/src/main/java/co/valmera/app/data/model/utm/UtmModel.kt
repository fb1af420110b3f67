package co.valmera.app.data.model.utm

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The campaign an install came from, as the install referrer's UTM parameters tell it. */
class UtmModel(
    @Expose @SerializedName("utm_source") val utmSource: String?,
    @Expose @SerializedName("utm_medium") val utmMedium: String?,
    @Expose @SerializedName("utm_campaign") val utmCampaign: String?,
    @Expose @SerializedName("utm_term") val utmTerm: String?,
    @Expose @SerializedName("utm_content") val utmContent: String?,
    @Expose @SerializedName("utm_ad_id") val utmAdId: String?
)
