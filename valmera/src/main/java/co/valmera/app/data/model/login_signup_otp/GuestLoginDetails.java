/*
 * Gson fills the three private fields and the getters return them; guestId is a boxed Integer, so
 * it is null rather than 0 when absent, and callers check it before unboxing.
 */
package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.UserBaseModel;

/** What the guest login returns: the guest's id and user, and the organization. */
public class GuestLoginDetails {

    @Expose
    @SerializedName("guestId")
    private Integer guestId;
    @Expose
    @SerializedName("user")
    private UserBaseModel user;
    @Expose
    @SerializedName("organizationDetails")
    private OrganizationDetails organizationDetails;

    public Integer getGuestId() { return guestId; }

    public UserBaseModel getUser() { return user; }

    public OrganizationDetails getOrganizationDetails() { return organizationDetails; }
}
