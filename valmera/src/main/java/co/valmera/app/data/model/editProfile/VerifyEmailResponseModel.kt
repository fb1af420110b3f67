/*
 * exists is a nullable Int, so a reply without it gives null. Callers must compare the number
 * themselves rather than read a Boolean.
 */
package co.valmera.app.data.model.editProfile

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** Reply of checking an email before a profile update: whether another user already has it. */
class VerifyEmailResponseModel : BaseResponseModel() {
    @Expose @SerializedName("data") var data: VerifyEmailData? = null

    class VerifyEmailData {
        @Expose @SerializedName("exists") var exists: Int? = null
    }
}
