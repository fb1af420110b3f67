package co.valmera.app.data.model.caretaker

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.TutorBaseModel

import java.util.ArrayList

/**
 * The tutor list sits under data.tutors; both the wrapper and the list may be null.
 */
class GetTutorsModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var getTutors: GetTutors? = null

    inner class GetTutors {
        @Expose
        @SerializedName("tutors")
        var tutorsList: ArrayList<TutorBaseModel>? = null
    }
}
