/*
 * Parses one folder level under "data" into nullable sub-folder and attachment lists, an optional
 * study-material document, and the two counts the server reports.
 */
package co.valmera.app.data.model.freeresources

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.notices.history.Attachment
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** One level of the study-material folders: its sub-folders, its files and the batch's own document. */
class MultilevelFolderResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: MultilevelFolder? = null

    class MultilevelFolder {
        @Expose @SerializedName("folders") var folders: ArrayList<FolderModel>? = null
        @Expose @SerializedName("attachments") var attachments: ArrayList<Attachment>? = null
        @Expose @SerializedName("studyMaterialUrl") var studyMaterialUrl: StudyMaterialModel? = null
        /**
         * The counts are read from the reply, not derived from the list sizes; each defaults to 0
         * when its key is absent.
         */
        @Expose @SerializedName("foldersCount") var foldersCount: Int = 0
        @Expose @SerializedName("attachmentsCount") var attachmentsCount: Int = 0
    }
}
