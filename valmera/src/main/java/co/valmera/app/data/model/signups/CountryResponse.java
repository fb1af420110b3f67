/*
 * Gson fills the four strings from a country record. header has no @Expose or @SerializedName and
 * is set through setHeader. Instances also cross Android components as a Parcelable and are
 * rebuilt through CREATOR. Every field, header included, goes into the parcel.
 */
package co.valmera.app.data.model.signups;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country of the phone-number picker: its name, flag, dialling code (countryISO) and country
 * code; a header row of the list has only its name.
 */
public class CountryResponse implements Parcelable {

    @Expose
    @SerializedName("countryname")
    private String countryname;
    @Expose
    @SerializedName("countryFlag")
    private String countryFlag;
    @Expose
    @SerializedName("countryISO")
    private String countryISO;
    @Expose
    @SerializedName("courtryCode")
    private String courtryCode;

    private boolean header;

    public CountryResponse() {
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: countryname, countryFlag,
     * countryISO, courtryCode, then one byte, where any non-zero value means a header row.
     */
    protected CountryResponse(Parcel in) {
        countryname = in.readString();
        countryFlag = in.readString();
        countryISO = in.readString();
        courtryCode = in.readString();
        header = in.readByte() != 0;
    }

    public static final Creator<CountryResponse> CREATOR = new Creator<CountryResponse>() {
        @Override
        public CountryResponse createFromParcel(Parcel in) { return new CountryResponse(in); }

        @Override
        public CountryResponse[] newArray(int size) { return new CountryResponse[size]; }
    };

    @Override
    public int describeContents() { return 0; }

    /**
     * A new field must be written here and read in the Parcel constructor at the same position.
     * Otherwise every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(countryname);
        dest.writeString(countryFlag);
        dest.writeString(countryISO);
        dest.writeString(courtryCode);
        dest.writeByte((byte) (header ? 1 : 0));
    }

    public String getCountryname() { return countryname; }

    public void setCountryname(String countryname) { this.countryname = countryname; }

    public String getCountryFlag() { return countryFlag; }

    public void setCountryFlag(String countryFlag) { this.countryFlag = countryFlag; }

    public String getCountryISO() { return countryISO; }

    public void setCountryISO(String countryISO) { this.countryISO = countryISO; }

    public String getCourtryCode() { return courtryCode; }

    public void setCourtryCode(String courtryCode) { this.courtryCode = courtryCode; }

    public boolean isHeader() { return header; }

    public void setHeader(boolean header) { this.header = header; }
}
