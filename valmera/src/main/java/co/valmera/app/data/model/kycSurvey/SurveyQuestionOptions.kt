/*
 * Id and text are nullable strings, while isSelected is a var defaulting to false, so a missing
 * key reads as not picked and the value can be changed in place.
 */
package co.valmera.app.data.model.kycSurvey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** An option of a survey question, and whether the student has picked it. */
class SurveyQuestionOptions {
    @Expose @SerializedName("id") var id: String? = null
    @Expose @SerializedName("text") var text: String? = null
    @Expose @SerializedName("isSelected") var isSelected: Boolean = false
}
