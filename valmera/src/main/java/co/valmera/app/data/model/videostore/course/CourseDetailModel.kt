/*
 * A details reply parses as CourseDetailResponse, whose data key holds one CourseDetailModel; the
 * course's fields and its batch list sit on that object. The model itself does not extend
 * BaseResponseModel; only the nested response wrapper does.
 */
package co.valmera.app.data.model.videostore.course

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A store course as its details screen shows it: price, validity, its batches and the buyer's receipt. */
class CourseDetailModel {
    @Expose @SerializedName("id") var id: Int = 0
    @Expose @SerializedName("name") var name: String? = null
    @Expose @SerializedName("description") var description: String? = null
    @Expose @SerializedName("thumbnail") var thumbnail: String? = null
    /**
     * price and discount are doubles while totalPayableAmount is a Long, so the payable figure
     * comes from the server rather than from price minus discount here.
     */
    @Expose @SerializedName("price") var price: Double = 0.0
    @Expose @SerializedName("discount") var discount: Double = 0.0
    @Expose @SerializedName("totalPayableAmount") var totalPayableAmount: Long = 0
    /**
     * lifetime, expiryDateValue and expiryDateType are ints that read 0 when absent; nothing here
     * derives an expiry date from them.
     */
    @Expose @SerializedName("lifetime") var lifetime: Int = 0
    @Expose @SerializedName("expiryDateValue") var expiryDateValue: Int = 0
    @Expose @SerializedName("expiryDateType") var expiryDateType: Int = 0
    @Expose @SerializedName("isPurchased") var isPurchased: Int = 0
    @Expose @SerializedName("receiptDate") var receiptDate: String? = null
    @Expose @SerializedName("receiptUrl") var receiptUrl: String? = null
    @Expose @SerializedName("tncUrl") var tncUrl: String? = null
    @Expose @SerializedName("shareUrl") var shareUrl: String? = null
    @Expose @SerializedName("batches") var batches: ArrayList<CourseDetailBatchModel>? = null

    /** One batch (sub-course) of the course. */
    class CourseDetailBatchModel {
        @Expose @SerializedName("batchCode") var batchCode: String? = null
        @Expose @SerializedName("name") var name: String? = null
    }

    /**
     * The wrapper Gson parses the details reply into; data is null when the key is absent.
     */
    class CourseDetailResponse : BaseResponseModel() {
        @Expose @SerializedName("data") var data: CourseDetailModel? = null
    }
}
