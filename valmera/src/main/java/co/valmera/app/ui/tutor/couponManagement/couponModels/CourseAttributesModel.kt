/*
 * Lets the coupon models that hold it be parcelled. It writes nothing and reads nothing, so every
 * unparcelled copy is a new empty instance, and added fields need matching write and read order.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable

/** Parcelled inside the coupon models; no screen reads its fields. */
class CourseAttributesModel() : Parcelable {

    constructor(parcel: Parcel) : this()

    override fun writeToParcel(parcel: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CourseAttributesModel> {
        override fun createFromParcel(parcel: Parcel): CourseAttributesModel = CourseAttributesModel(parcel)

        override fun newArray(size: Int): Array<CourseAttributesModel?> = arrayOfNulls(size)
    }
}
