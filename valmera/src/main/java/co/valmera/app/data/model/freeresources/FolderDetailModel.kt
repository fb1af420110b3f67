/*
 * Wraps one folder under "data" in the shared response base; the folder carries an id that
 * defaults to 0, a nullable name and its attachment list.
 */
package co.valmera.app.data.model.freeresources

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.notices.history.Attachment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** A study-material folder with its files, as GET v1/study-material/folders/{id} answers. */
class FolderDetailModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: FolderDetail? = null

    class FolderDetail {
        @Expose @SerializedName("id") var id: Int = 0
        @Expose @SerializedName("name") var name: String? = null
        /**
         * Starts as an empty list, so a reply without "attachments" still gives a list to iterate,
         * not null.
         */
        @Expose @SerializedName("attachments") var attachments: ArrayList<Attachment> = ArrayList()
    }
}
