/*
 * Gson response wrapper that reads the "data" array into testsList, a nullable list of
 * StudentBatchTest, next to the inherited BaseResponseModel fields.
 */
package co.valmera.app.data.model.student.dashboard

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StudentBatchTestModel : BaseResponseModel() {

    @SerializedName("data")
    @Expose
    var testsList: ArrayList<StudentBatchTest>? = null

}
