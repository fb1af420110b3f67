/*
 * Gson reads the three strings from a tab record, and the class crosses components as a
 * Parcelable. It has only getters, so a Tab cannot be changed after parsing or unparcelling.
 * writeToParcel and the Parcel constructor move the strings in one order: tabName, tabNameToShow,
 * then the event name. Changing the order on only one side would swap the values on the receiving
 * end.
 */
package co.valmera.app.data.model.studentprofile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tab of the user-profile screen: its key, the title shown, and the event sent when it opens.
 */
public class Tab implements Parcelable {

    @Expose
    @SerializedName("tabName")
    private String tabName;
    @Expose
    @SerializedName("tabNameToShow")
    private String tabNameToShow;
    @Expose
    @SerializedName("webEngageEventName")
    private String webEngageEventName;

    public Tab() {
    }

    /**
     * Fields are read back in the order they were written. A null string written out comes back as
     * null.
     */
    protected Tab(Parcel in) {
        tabName = in.readString();
        tabNameToShow = in.readString();
        webEngageEventName = in.readString();
    }

    public static final Creator<Tab> CREATOR = new Creator<Tab>() {
        @Override
        public Tab createFromParcel(Parcel in) {
            return new Tab(in);
        }

        @Override
        public Tab[] newArray(int size) {
            return new Tab[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabName);
        dest.writeString(tabNameToShow);
        dest.writeString(webEngageEventName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTabName() { return tabName; }

    public String getTabNameToShow() { return tabNameToShow; }

    public String getWebEngageEventName() { return webEngageEventName; }
}
