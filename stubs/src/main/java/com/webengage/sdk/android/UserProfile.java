// Stand-in for the WebEngage SDK's UserProfile (not served).
package com.webengage.sdk.android;

public class UserProfile {
    public final String firstName, email, phoneNumber;

    UserProfile(Builder b) {
        firstName = b.firstName;
        email = b.email;
        phoneNumber = b.phoneNumber;
    }

    public static class Builder {
        String firstName, email, phoneNumber;

        public Builder setFirstName(String v) { firstName = v; return this; }
        public Builder setEmail(String v) { email = v; return this; }
        public Builder setPhoneNumber(String v) { phoneNumber = v; return this; }
        public UserProfile build() { return new UserProfile(this); }
    }
}
