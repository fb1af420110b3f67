/*
 * Gson response wrapper whose "data" object holds one student list: the StudentBaseModel entries,
 * total, active and inactive counts, and an alert message. Each field is mapped to its JSON key
 * through @SerializedName.
 */
package co.valmera.app.data.model.studentlist

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.base.StudentBaseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class StudentListModel : BaseResponseModel() {

    @SerializedName(value ="data")
    @Expose
    var studentsList: StudentList? = null

    inner class StudentList{
        @SerializedName(value ="maxStudentAlertMsg")
        @Expose
        var maxStudentAlertMsg : String? = null
            /**
             * Only code inside StudentList can assign this from Kotlin, but Gson still fills it by
             * reflection during parsing.
             */
            private set

        @SerializedName(value ="students")
        @Expose
        var students: ArrayList<StudentBaseModel>? = null

        @SerializedName(value ="studentsCount")
        @Expose
        var studentsCount: Int = 0

        /**
         * Starts at -1, while studentsCount starts at 0.
         */
        @SerializedName(value ="activeStudentsCount")
        @Expose
        var activeStudentsCount: Int = -1

        @SerializedName(value = "inactiveStudentsCount")
        @Expose
        var inactiveStudentsCount: Int = -1

    }
}
