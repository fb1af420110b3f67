// Stand-in for the Truecaller SDK's TrueProfile (com.truecaller.android.sdk:truecaller-sdk, not
// served): the verified profile Truecaller would hand back. This build has no Truecaller sign-in,
// so no profile is ever produced.
package com.truecaller.android.sdk;

import android.os.Parcel;
import android.os.Parcelable;

/** A Parcelable, as the SDK's is: the sign-up screen reads it from an intent extra. */
public class TrueProfile implements Parcelable {
    public String firstName;
    public String lastName;
    public String phoneNumber;
    public String countryCode;
    public String email;

    public TrueProfile() {
    }

    protected TrueProfile(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        phoneNumber = in.readString();
        countryCode = in.readString();
        email = in.readString();
    }

    public static final Creator<TrueProfile> CREATOR = new Creator<TrueProfile>() {
        @Override
        public TrueProfile createFromParcel(Parcel in) { return new TrueProfile(in); }

        @Override
        public TrueProfile[] newArray(int size) { return new TrueProfile[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(phoneNumber);
        dest.writeString(countryCode);
        dest.writeString(email);
    }
}
