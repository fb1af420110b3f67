/*
 * Gson-mapped survey header with an optional title and instruction text, both left null when their
 * keys are absent.
 */
package co.valmera.app.data.model.kycSurvey

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SurveyHeaderModel {
    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("instruction")
    var instruction: String? = null
}
