/*
 * Top-level survey reply: Gson maps the JSON "data" object into SurveyResponseData beside
 * BaseResponseModel's own fields.
 */
package co.valmera.app.data.model.kycSurvey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class SurveyResponseModel : BaseResponseModel() {

    @Expose
    @SerializedName("data")
    var data: SurveyResponseData? = null
}
