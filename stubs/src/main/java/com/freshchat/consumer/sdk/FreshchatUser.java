// Stand-in for the Freshchat SDK's FreshchatUser (com.github.freshdesk:freshchat-android, not served):
// the user's name, email and phone as the app hands them over.
package com.freshchat.consumer.sdk;

public class FreshchatUser {
    private String firstName;
    private String email;
    private String phoneCountryCode;
    private String phone;

    public String getFirstName() { return firstName; }
    public FreshchatUser setFirstName(String firstName) { this.firstName = firstName; return this; }
    public String getEmail() { return email; }
    public FreshchatUser setEmail(String email) { this.email = email; return this; }
    public String getPhoneCountryCode() { return phoneCountryCode; }
    public String getPhone() { return phone; }

    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phoneCountryCode = countryCode;
        this.phone = phone;
        return this;
    }
}
