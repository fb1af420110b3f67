/*
 * Gson maps the coupon picker's student page response onto these classes.
 */
package nd

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

/** A page of the students a private coupon can be given to, with how many there are in all. */
class CouponSelectionModel : BaseResponseModel() {
    @SerializedName("data")
    var studentData: StudentData? = null

    class StudentData {
        /**
         * The count across all pages; students holds just this page.
         */
        @SerializedName("total") var total: Int? = null
        @SerializedName("students") var students: ArrayList<Student>? = null
    }

    class Student {
        /**
         * Reads 0 when the response has no id.
         */
        @SerializedName("id") var id: Int = 0
        @SerializedName("name") var name: String? = null
        @SerializedName("mobile") var mobile: String? = null
        /**
         * Plain names, which the student list's info tap reads back.
         */
        @SerializedName("courses") var courses: ArrayList<String>? = null
        @SerializedName("batches") var batches: ArrayList<String>? = null
    }
}
