/*
 * Both replies keep their data under "data"; the initializers build the nested objects, so a
 * missing key still leaves hybridSession false instead of a null chain.
 */
package co.valmera.app.data.model.liveClasses

import com.google.gson.annotations.SerializedName

/** A 100ms live session as the old service returns it. */
class HmsSessionResponse {
    @SerializedName("data") var data: HmsSessionData = HmsSessionData()
}

class HmsSessionData {
    @SerializedName("hybridSession") var hybridSession: Boolean = false
}

/** A live session as the new service returns it: its 100ms part under "hms". */
class HmsSessionV3Response {
    @SerializedName("data") var data: HmsSessionV3Data = HmsSessionV3Data()
}

class HmsSessionV3Data {
    /**
     * The new reply nests the flag one level deeper than the old one does.
     */
    @SerializedName("hms") var hms: Hms = Hms()
}
