/*
 * Token and expiry arrive nested under "data", beside the inherited message and status.
 */
package co.valmera.app.data.model.base

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Reply of the token refresh: the new auth token and when it expires.
 */
class AuthTokenModel : BaseResponseModel() {
    /**
     * lateinit, so reading it before Gson sets it, or after a reply whose "data" is missing or
     * null, throws UninitializedPropertyAccessException.
     */
    @Expose @SerializedName("data") lateinit var authToken: AuthToken

    class AuthToken {
        @Expose @SerializedName("token") var token: String? = null
        @Expose @SerializedName("tokenExpiryTime") var tokenExpiryTime: Long? = null
    }
}
