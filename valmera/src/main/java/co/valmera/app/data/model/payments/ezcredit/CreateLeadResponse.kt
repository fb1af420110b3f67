/*
 * Gson reads the lead-creation reply into these classes. Its "data" object carries lead_link, a
 * string that stays null when the reply omits it.
 */
package co.valmera.app.data.model.payments.ezcredit

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CreateLeadResponse : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var data: LeadData? = null

    class LeadData {
        @Expose
        @SerializedName("lead_link")
        var lead_link: String? = null
    }
}
