package co.valmera.app.data.model.signups;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A country of the phone-number picker: its name, flag, dialling code (countryISO) and country
 * code; a header row of the list has only its name.
 */
public class CountryResponse {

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
