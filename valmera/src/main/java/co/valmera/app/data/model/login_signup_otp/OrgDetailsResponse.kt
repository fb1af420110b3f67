/*
 * Nests the organisation two levels deep: "data" holds the name and an OrganizationDetails object,
 * each nullable, so readers null-check both levels.
 */
package co.valmera.app.data.model.login_signup_otp

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The organisation's details as the splash and the drawer read them. */
class OrgDetailsResponse : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var orgDetailsData: OrgDetailsData? = null

    class OrgDetailsData {
        @Expose
        @SerializedName("orgName")
        var orgName: String? = null

        @Expose
        @SerializedName("organizationDetails")
        var organizationDetails: OrganizationDetails? = null
    }
}
