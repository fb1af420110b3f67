/*
 * Gson response wrapper whose data field carries the created video's details, on the shared base
 * response.
 */
package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

data class CreateVideoTemplateResponseModel(@SerializedName("data")val data: CreatedVideoInfo? = null) : BaseResponseModel()
