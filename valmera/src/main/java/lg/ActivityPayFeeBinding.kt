/*
 * One process-wide LiveData for the attestation result; observers get a value only once something
 * sets or posts one.
 */
package lg

import androidx.lifecycle.MutableLiveData
import co.valmera.app.data.model.safetynet.DeviceAttestationData

/** Holds the latest device attestation verdict for the screens to react to. */
object ActivityPayFeeBinding {
    val attestationData = MutableLiveData<DeviceAttestationData>()
}
