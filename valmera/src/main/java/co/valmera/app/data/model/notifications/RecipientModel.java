/*
 * Holds one recipient group as Gson reads it from JSON, and carries it between Android components
 * as a Parcelable. A Parcel has no field names, so the Parcel constructor and writeToParcel must
 * read and write the same fields in the same order. CREATOR is the entry point Android uses to
 * rebuild instances and arrays from a Parcel.
 */
package co.valmera.app.data.model.notifications;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A group a notification can be sent to (a batch, a course, the app's downloaders): its name, the
 * id the server knows it by (value) and whether it is ticked.
 */
public class RecipientModel implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
    private int value;

    /**
     * The ticked state is kept on the device and crosses a Parcel as one byte: 1 for true, 0 for
     * false.
     */
    private boolean isSelected;

    /** "radio" when the row is one choice among many (picker mode); set on the device, not sent. */
    private String type;

    public RecipientModel() {
    }

    protected RecipientModel(Parcel in) {
        name = in.readString();
        value = in.readInt();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<RecipientModel> CREATOR = new Creator<RecipientModel>() {
        @Override
        public RecipientModel createFromParcel(Parcel in) {
            return new RecipientModel(in);
        }

        @Override
        public RecipientModel[] newArray(int size) {
            return new RecipientModel[size];
        }
    };

    /**
     * The write order is name, value, then the selection byte, which matches the Parcel
     * constructor. A new field must go at the same position in both, or later values land in the
     * wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(value);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public int getValue() { return value; }

    public void setValue(int value) { this.value = value; }

    public boolean isSelected() { return isSelected; }

    public void setSelected(boolean selected) { isSelected = selected; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }
}
