/*
 * Holds the attestation result under "data", typed as DeviceAttestationData from the safetynet
 * model package. The field is null when the key is absent.
 */
package co.valmera.app.data.model.dynamiccards.safetynet

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The server's answer to a device attestation. */
class SafetyNetResponse : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var data: co.valmera.app.data.model.safetynet.DeviceAttestationData? = null
}
