/*
 * Holds one contact and carries it between screens as a Parcelable. The parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so a new field must go into the same
 * place in both.
 */
package co.valmera.app.data.model.contact;

import android.os.Parcel;
import android.os.Parcelable;

/** A phone contact offered for adding as a student: name, number, email and whether it is ticked. */
public class ContactModel implements Parcelable {

    private String name;
    private String mobile;
    private String email;
    private boolean check;

    public ContactModel() {
    }

    /**
     * Leaves email null and check false, which is an unticked contact with no email.
     */
    public ContactModel(String name, String mobile) {
        this.name = name;
        this.mobile = mobile;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getMobile() { return mobile; }

    public void setMobile(String mobile) { this.mobile = mobile; }

    public String getEmail() { return email; }

    public void setEmail(String email) { this.email = email; }

    public boolean isCheck() { return check; }

    public void setCheck(boolean check) { this.check = check; }

    protected ContactModel(Parcel in) {
        name = in.readString();
        mobile = in.readString();
        email = in.readString();
        // A boolean travels through the parcel as one byte: 1 for ticked, 0 otherwise.
        check = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(mobile);
        dest.writeString(email);
        dest.writeByte((byte) (check ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this CREATOR by name to rebuild contacts from a parcel.
     */
    public static final Creator<ContactModel> CREATOR = new Creator<ContactModel>() {
        @Override
        public ContactModel createFromParcel(Parcel in) {
            return new ContactModel(in);
        }

        @Override
        public ContactModel[] newArray(int size) {
            return new ContactModel[size];
        }
    };
}
