package co.valmera.app.data.model.s3Upload

import bq.a_2
import bq.c_2

import co.valmera.app.data.model.base.BaseResponseModel

class UploadResponseModel : BaseResponseModel() {

    @a_2
    @c_2("data")
    var data: ArrayList<UploadResponse>? = null
        /**
         * Only code inside this class or deserialization can replace the list.
         */
        private set

    inner class UploadResponse {

        @a_2
        @c_2("uploadSignedUrl")
        val uploadSignedUrl: String = ""

        /**
         * Maps the JSON "publicUrl" field despite the property name.
         */
        @a_2
        @c_2("publicUrl")
        val key: String = ""

        @a_2
        @c_2("id")
        val id: Int = -1
    }
}
