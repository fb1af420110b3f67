/*
 * Gson fills a profile section, including its InfoItemModel fields and its emblem, and the whole
 * section travels as one Parcelable along with its nested objects. The class has only getters, so
 * the section's shape is fixed after parsing. However, getSubSections returns the field itself, so
 * the list can be changed through it.
 */
package co.valmera.app.data.model.studentprofile.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A section of a user's profile (e.g. personal or bank details): its key, title and fields. */
public class InfoAdapterModel implements Parcelable {

    @Expose
    @SerializedName("sectionName")
    private String sectionName;
    @Expose
    @SerializedName("sectionNameToShow")
    private String sectionNameToShow;
    @Expose
    @SerializedName("subSections")
    private ArrayList<InfoItemModel> subSections;
    /** The note shown above the section's fields (its text and colours). */
    @Expose
    @SerializedName("descriptionEmblem")
    private DescriptionEmblem descriptionEmblem;

    public InfoAdapterModel() {
    }

    protected InfoAdapterModel(Parcel in) {
        sectionName = in.readString();
        sectionNameToShow = in.readString();
        // The field list is rebuilt with InfoItemModel.CREATOR, so list order and item contents
        // match what writeTypedList wrote. A list written as null comes back as null.
        subSections = in.createTypedArrayList(InfoItemModel.CREATOR);
        // The class loader tells the Parcel which class to rebuild the emblem with. A null emblem
        // written by writeParcelable reads back as null.
        descriptionEmblem = in.readParcelable(DescriptionEmblem.class.getClassLoader());
    }

    public static final Creator<InfoAdapterModel> CREATOR = new Creator<InfoAdapterModel>() {
        @Override
        public InfoAdapterModel createFromParcel(Parcel in) {
            return new InfoAdapterModel(in);
        }

        @Override
        public InfoAdapterModel[] newArray(int size) {
            return new InfoAdapterModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sectionName);
        dest.writeString(sectionNameToShow);
        dest.writeTypedList(subSections);
        dest.writeParcelable(descriptionEmblem, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getSectionName() { return sectionName; }

    public String getSectionNameToShow() { return sectionNameToShow; }

    public ArrayList<InfoItemModel> getSubSections() { return subSections; }

    public DescriptionEmblem getDescriptionEmblem() { return descriptionEmblem; }
}
