/*
 * Gson response wrapper that exposes the JSON data object as a template form, on the shared base
 * response.
 */
package co.valmera.app.data.model.grow.videos

import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

data class GrowVideoTemplateFormModel(@SerializedName("data") val videoTemplateFormModel: TemplateForm? = null) : BaseResponseModel()
