package co.valmera.app.data.model.s3Upload

import bq.a_2
import bq.c_2

import co.valmera.app.data.model.base.BaseResponseModel

class UploadResponseModelProfile : BaseResponseModel() {

    @a_2
    @c_2("data")
    var data: UploadResponse? = null
        /**
         * A single object here, not a list as in UploadResponseModel.
         */
        private set

    inner class UploadResponse {

        @a_2
        @c_2("uploadSignedUrl")
        val uploadSignedUrl: String = ""

        @a_2
        @c_2("publicUrl")
        val key: String = ""

        @a_2
        @c_2("id")
        val id: Int = -1
    }
}
