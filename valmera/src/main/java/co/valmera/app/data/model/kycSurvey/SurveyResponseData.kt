/*
 * Survey payload with an optional header, name and "_id", plus a question list that defaults to
 * empty when the key is absent.
 */
package co.valmera.app.data.model.kycSurvey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SurveyResponseData {
    @Expose
    @SerializedName("headerInfo")
    var headerInfo: SurveyHeaderModel? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("questions")
    var questions: ArrayList<SurveyQuestionModel> = ArrayList()

    @Expose
    @SerializedName("_id")
    var id: String? = null
}
