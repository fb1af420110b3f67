/*
 * Gson response wrapper that reads the "data" object into studentDashboard, a nullable
 * StudentDashboard, next to the BaseResponseModel fields.
 */
package co.valmera.app.data.model.student.dashboard

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StudentDashboardModel : BaseResponseModel(){

    @SerializedName("data")
    @Expose
    var studentDashboard: StudentDashboard? = null

}
