/*
 * Gson fills the private fields and read-only getters return them; UserSettings and
 * PermissionAcceptance are static nested classes, which Gson builds on their own. Object fields
 * are null when their key is absent, and primitives are 0 or false.
 */
package co.valmera.app.data.model.login_signup_otp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.data.model.base.UserBaseModel;

/**
 * What the login (and the user-details call) returns for every kind of user: the tokens, the user,
 * the user's settings, the organization and the declaration to accept.
 */
public class UserLoginDetails {

    @Expose
    @SerializedName("token")
    private String token;
    @Expose
    @SerializedName("refreshToken")
    private String refreshToken;
    /**
     * A boxed Long, so an absent expiry reads as null, and callers check it before unboxing.
     */
    @Expose
    @SerializedName("tokenExpiryTime")
    private Long tokenExpiryTime;
    @Expose
    @SerializedName("user")
    private UserBaseModel user;
    @Expose
    @SerializedName("userSettings")
    private UserSettings userSettings;
    @Expose
    @SerializedName("organizationDetails")
    private OrganizationDetails organizationDetails;
    /**
     * Kept as the server's text, not parsed into a date.
     */
    @Expose
    @SerializedName("userCreatedDate")
    private String userCreatedDate;
    /**
     * Null when the reply has no "permissionAcceptance" key.
     */
    @Expose
    @SerializedName("permissionAcceptance")
    private PermissionAcceptance permissionAcceptance;

    public String getToken() { return token; }

    public String getRefreshToken() { return refreshToken; }

    public Long getTokenExpiryTime() { return tokenExpiryTime; }

    public UserBaseModel getUser() { return user; }

    public UserSettings getUserSettings() { return userSettings; }

    public OrganizationDetails getOrganizationDetails() { return organizationDetails; }

    public String getUserCreatedDate() { return userCreatedDate; }

    public PermissionAcceptance getPermissionAcceptance() { return permissionAcceptance; }

    /** Which messages the user gets (YesNo flags). */
    public static class UserSettings {
        /**
         * Each flag is an int, 0 when its key is absent; the getters return the raw number.
         */
        @Expose
        @SerializedName("emails")
        private int emails;
        @Expose
        @SerializedName("notifications")
        private int notifications;
        @Expose
        @SerializedName("sms")
        private int sms;

        public int getEmails() { return emails; }

        public int getNotifications() { return notifications; }

        public int getSms() { return sms; }
    }

    /** A declaration the user is asked to accept before the home screen. */
    public static class PermissionAcceptance {
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("buttonText")
        private String buttonText;
        /**
         * A primitive, so it is false when absent; the getter uses the JavaBean "is" form.
         */
        @Expose
        @SerializedName("isForced")
        private boolean isForced;

        public String getTitle() { return title; }

        public String getMessage() { return message; }

        public String getButtonText() { return buttonText; }

        public boolean isForced() { return isForced; }
    }
}
