/*
 * The same pair moves three ways: Gson fills id and name, the Parcel constructor and writeToParcel
 * carry it between screens along with the isSelected flag, and Selectable exposes it to selection
 * lists as text. The parcel methods share one order: id, name, then the selected byte.
 */
package co.valmera.app.data.model.base;

import android.os.Parcel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import co.valmera.app.ui.base.Selectable;

/**
 * The id and name pair many lists are made of (subjects, chapters, categories, date types); it can
 * be picked in a selection list.
 */
public class NameId implements Selectable {

    @Expose
    @SerializedName("id")
    private int id;

    @Expose
    @SerializedName("name")
    private String name;

    private boolean isSelected;

    public NameId() {
    }

    /**
     * Takes the name first, then the id: new NameId("Physics", 3) gives id 3.
     */
    public NameId(String name, int id) {
        this.name = name;
        this.id = id;
    }

    protected NameId(Parcel in) {
        id = in.readInt();
        name = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<NameId> CREATOR = new Creator<NameId>() {
        @Override
        public NameId createFromParcel(Parcel in) {
            return new NameId(in);
        }

        @Override
        public NameId[] newArray(int size) {
            return new NameId[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String getItemId() {
        // id 3 gives "3", and an id that was never set gives "0".
        return String.valueOf(id);
    }

    @Override
    public void setItemId(String itemId) {
        // Parses the text back to an int: "12" sets id 12, while null or "12a" throw
        // NumberFormatException.
        setId(Integer.parseInt(itemId));
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
