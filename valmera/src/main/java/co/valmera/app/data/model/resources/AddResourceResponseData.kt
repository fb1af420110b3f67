package co.valmera.app.data.model.resources

import bq.a_2
import bq.c_2

import co.valmera.app.ui.common.appSharability.data.AppSharingData

/**
 * The null default stands when "shareabilityData" is absent from the payload.
 */
data class AddResourceResponseData(
    @a_2
    @c_2("shareabilityData")
    var shareabilityData: AppSharingData? = null,
)
