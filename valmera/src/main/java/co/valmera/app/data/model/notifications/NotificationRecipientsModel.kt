/*
 * Gson reads the recipients reply through three nested levels: data, then responseData, then three
 * RecipientModel lists. Any level missing from the JSON stays null, so a reader must null-check
 * each step before reaching a list.
 */
package co.valmera.app.data.model.notifications

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Who a notification can go to: the app's downloaders, the batches and the courses. */
class NotificationRecipientsModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        @Expose @SerializedName("responseData") var responseData: ResponseData? = null
    }

    class ResponseData {
        @Expose @SerializedName("appDownloads") var appDownloads: ArrayList<RecipientModel>? = null
        @Expose @SerializedName("batchData") var batchData: ArrayList<RecipientModel>? = null
        @Expose @SerializedName("courseData") var courseData: ArrayList<RecipientModel>? = null
    }
}
