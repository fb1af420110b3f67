/*
 * Holds the "shareabilityData" JSON object from an add-resource response, left null when the
 * response omits it.
 */
package co.valmera.app.data.model.resources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.ui.common.appSharability.data.AppSharingData

data class AddResourceResponseData(
    @Expose
    @SerializedName("shareabilityData")
    var shareabilityData: AppSharingData? = null,
)
