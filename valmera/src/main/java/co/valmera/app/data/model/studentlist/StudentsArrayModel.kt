/*
 * Gson model that reads a "data" array straight into a nullable list of StudentBaseModel, without
 * extending BaseResponseModel.
 */
package co.valmera.app.data.model.studentlist

import co.valmera.app.data.model.base.StudentBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StudentsArrayModel {

    @SerializedName(value ="data")
    @Expose
    var studentsList: ArrayList<StudentBaseModel>? = null

}
