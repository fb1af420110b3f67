/*
 * Holds a named, timestamped count and writes it to a Parcel as three numbered fields inside one
 * framed header.
 */
package app.analytics;

import android.os.Parcel;
import android.os.Parcelable;

import parcelcreator.ParcelCreator;
import parcelwriter.ParcelWriter;
import safeparcel.ParcelableBase;

public final class ValueRecord extends ParcelableBase {
    public static final Parcelable.Creator<ValueRecord> CREATOR = new ParcelCreator(15);
    public final int count;
    public final String name;
    public final long timestamp;

    public ValueRecord(String name, long timestamp, int count) {
        this.name = name;
        this.timestamp = timestamp;
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.name, false);
        // The headers for fields 2 and 3 are written by hand, each followed directly by its raw
        // value. The 8 and 4 match the bytes that writeLong and writeInt add.
        ParcelWriter.writeHeader(parcel, 2, 8);
        parcel.writeLong(this.timestamp);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.count);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
