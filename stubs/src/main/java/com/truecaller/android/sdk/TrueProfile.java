// Stand-in for the Truecaller SDK's TrueProfile (com.truecaller.android.sdk:truecaller-sdk, not
// served): the verified profile Truecaller would hand back. This build has no Truecaller sign-in,
// so no profile is ever produced.
package com.truecaller.android.sdk;

public class TrueProfile {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String countryCode;
    public String email;
}
