/*
 * Wraps VideoCollateralFilters under the JSON "data" key and extends BaseResponseModel.
 */
package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

data class VideoCollateralFiltersResponse(
        @SerializedName("data")
        val videoFilters: VideoCollateralFilters) : BaseResponseModel()
