/*
 * Gson maps "data" to TestLink. isNative and onlineTestType are nullable Ints, so an absent key
 * gives null rather than 0, and callers must handle null apart from any numeric value.
 */
package co.valmera.app.data.model.student

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of opening a test: where the test runs and how (native or web, its CMS token). */
class TestLinkModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: TestLink? = null

    class TestLink {
        @Expose @SerializedName("testId") var testId: String? = null
        @Expose @SerializedName("url") var url: String? = null
        @Expose @SerializedName("cmsAccessToken") var cmsAccessToken: String? = null
        @Expose @SerializedName("isNative") var isNative: Int? = null
        @Expose @SerializedName("onlineTestType") var onlineTestType: Int? = null
    }
}
