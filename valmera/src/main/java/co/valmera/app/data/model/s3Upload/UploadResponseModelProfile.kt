/*
 * Models an upload response that Gson reads: "data" holds a single object with a signed upload
 * URL, a public URL and an id.
 */
package co.valmera.app.data.model.s3Upload

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel

class UploadResponseModelProfile : BaseResponseModel() {

    @Expose
    @SerializedName("data")
    var data: UploadResponse? = null
        /**
         * A single object here, not a list as in UploadResponseModel.
         */
        private set

    inner class UploadResponse {

        @Expose
        @SerializedName("uploadSignedUrl")
        val uploadSignedUrl: String = ""

        /**
         * The property is named key but is filled from "publicUrl", the same mapping
         * UploadResponseModel uses.
         */
        @Expose
        @SerializedName("publicUrl")
        val key: String = ""

        @Expose
        @SerializedName("id")
        val id: Int = -1
    }
}
