/*
 * Holds three int values that Gson reads from the JSON keys 1, 3 and 7 inside the fee settings
 * notifications object, and carries them through a Parcel in that same order.
 */
package co.valmera.app.data.model.payments.settings;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Notifications implements Parcelable {

    /**
     * Numeric JSON keys cannot be Java names, so SerializedName maps key 1 to channelOne, key 3 to
     * channelThree and key 7 to channelSeven. The getters and setters are named by the key numbers
     * instead.
     */
    @Expose
    @SerializedName("1")
    private int channelOne;
    @Expose
    @SerializedName("3")
    private int channelThree;
    @Expose
    @SerializedName("7")
    private int channelSeven;

    public Notifications() {
    }

    public int get1() {
        return channelOne;
    }

    public int get3() {
        return channelThree;
    }

    public int get7() {
        return channelSeven;
    }

    public void set1(int channelOne) {
        this.channelOne = channelOne;
    }

    public void set3(int set3) {
        this.channelThree = set3;
    }

    public void set7(int set7) {
        this.channelSeven = set7;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three ints in key order 1, 3, 7. The Parcel constructor must read them back in
     * that order, since swapping two reads would silently swap their values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.channelOne);
        dest.writeInt(this.channelThree);
        dest.writeInt(this.channelSeven);
    }

    public Notifications(Parcel in) {
        this.channelOne = in.readInt();
        this.channelThree = in.readInt();
        this.channelSeven = in.readInt();
    }

    public static final Creator<Notifications> CREATOR = new Creator<Notifications>() {
        @Override
        public Notifications createFromParcel(Parcel source) {
            return new Notifications(source);
        }

        @Override
        public Notifications[] newArray(int size) {
            return new Notifications[size];
        }
    };
}
