/*
 * One survey question as Gson maps it: type, name, description, server "_id", required flag,
 * option list, placeholder and an answerText field.
 */
package co.valmera.app.data.model.kycSurvey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class SurveyQuestionModel {
    @Expose
    @SerializedName("type")
    var type: String? = null

    @Expose
    @SerializedName("name")
    var name: String? = null

    @Expose
    @SerializedName("description")
    var desc: String? = null

    @Expose
    @SerializedName("_id")
    var id: String? = null

    @Expose
    @SerializedName("isRequired")
    var isRequired: Boolean = false

    /**
     * Starts as an empty list, so a missing key gives no options; an explicit JSON null would
     * still overwrite it despite the non-null type.
     */
    @Expose
    @SerializedName("options")
    var options : ArrayList<SurveyQuestionOptions> = ArrayList()

    @Expose
    @SerializedName("answerText")
    var answerText: String? = null

    @Expose
    @SerializedName("placeholder")
    var placeholder: String? = null
}
