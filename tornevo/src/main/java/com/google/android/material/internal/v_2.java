/*
 * SparseArray of Parcelable values that writes itself to a Parcel as a size, then an int key
 * array, then a value array, and reads them back in that same order.
 */
package com.google.android.material.internal;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import parcel.MultiCreator;

public final class v_2 extends SparseArray implements Parcelable {
    public static final Creator<v_2> CREATOR = new MultiCreator(12);

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The count is read first so the key array can be sized. keys[i] is paired with value i, so
     * both arrays must have the length written by writeToParcel.
     */
    public v_2(Parcel parcel, ClassLoader classLoader) {
        int count = parcel.readInt();
        int[] keys = new int[count];
        parcel.readIntArray(keys);
        Parcelable[] readParcelableArray = parcel.readParcelableArray(classLoader);
        for (int i = 0; i < count; i++) {
            put(keys[i], readParcelableArray[i]);
        }
    }

    /**
     * Every stored value must be Parcelable or the cast fails. Keys and values are taken by the
     * same index so the pairs stay aligned: {3→x, 7→y} is written as 2, [3, 7], [x, y].
     */
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int size = size();
        int[] keys = new int[size];
        Parcelable[] values = new Parcelable[size];
        for (int index = 0; index < size; index++) {
            keys[index] = keyAt(index);
            values[index] = (Parcelable) valueAt(index);
        }
        parcel.writeInt(size);
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }

    public v_2() {}
}
