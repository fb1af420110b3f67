/*
 * Gson fills the verdict and its texts. verificationStatus defaults to 0 when the reply omits it,
 * while title and message stay null.
 */
package co.valmera.app.data.model.safetynet

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The attestation verdict (AppConstants.DeviceVerificationStatus) with the text to show. */
class DeviceAttestationData {
    @Expose
    @SerializedName("verificationStatus")
    var verificationStatus: Int = 0

    @Expose
    @SerializedName("title")
    var title: String? = null

    @Expose
    @SerializedName("message")
    var message: String? = null
}
