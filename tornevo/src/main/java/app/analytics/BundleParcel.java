/*
 * Serializes a wrapped Bundle into a Parcel as field 1 of a single framed record. The position
 * returned when the header opens is passed back to close it, which fixes the record's extent.
 */
package app.analytics;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcelcreator.ParcelCreator;
import parcelwriter.ParcelWriter;
import safeparcel.ParcelableBase;

public final class BundleParcel extends ParcelableBase {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new ParcelCreator(12);
    public final Bundle bundle;

    public BundleParcel(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 1, this.bundle, false);
        ParcelWriter.finishHeader(parcel, headerPosition);
    }
}
