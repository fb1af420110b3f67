/*
 * The reply to a submitted answer sheet parses into data, whose DeeplinkModel carries the next
 * destination; both levels are null when their key is absent.
 */
package co.valmera.app.data.model.tests.subjectiveTest

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.common.deeplink.DeeplinkModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The reply to a submitted answer sheet: where the app goes next. */
class AnswerSheetSubmitResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        @Expose @SerializedName("deeplink") var deeplink: DeeplinkModel? = null
    }
}
