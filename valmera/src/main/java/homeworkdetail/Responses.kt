/*
 * Gson reply wrappers for the homework calls. Each adds one nullable data field to the base
 * response model. A reply whose JSON has no "data" key leaves the field null, so every reader must
 * handle null.
 */
package homeworkdetail

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.homework.AssignmentDetail
import co.valmera.app.data.model.homework.AssignmentStudentDetail
import co.valmera.app.data.model.homework.AssignmentStudentDetailsModel
import com.google.gson.annotations.SerializedName

/** The replies of the homework calls: each holds its record under "data". */
class AssignmentDetailResponse : BaseResponseModel() {
    @SerializedName("data") var data: AssignmentDetail? = null
}

class AssignmentStudentsResponse : BaseResponseModel() {
    @SerializedName("data") var data: AssignmentStudentDetailsModel? = null
}

class StudentHomeworkResponse : BaseResponseModel() {
    @SerializedName("data") var data: AssignmentStudentDetail? = null
}
