/*
 * Gson response for upload requests; "data" holds one entry per upload with its signed upload URL,
 * public URL and id.
 */
package co.valmera.app.data.model.s3Upload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class UploadResponseModel : BaseResponseModel() {

    @Expose
    @SerializedName("data")
    var data: ArrayList<UploadResponse>? = null
        /**
         * Read-only outside the class; Gson fills the backing field by reflection.
         */
        private set

    inner class UploadResponse {

        @Expose
        @SerializedName("uploadSignedUrl")
        val uploadSignedUrl: String = ""

        @Expose
        @SerializedName("publicUrl")
        val key: String = ""

        @Expose
        @SerializedName("id")
        val id: Int = -1
    }
}
