/*
 * Holds a display text and its value, both strings from the JSON keys text and val, and can be
 * passed between components as a Parcelable.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponCountModel() : Parcelable{

  @field:Expose
  @field:SerializedName("text")
  var text: String? = null

  @field:Expose
  @field:SerializedName("val")
  var value: String? = null


  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
    parcel.writeString(value)
  }

  /**
   * Reads text before value, mirroring writeToParcel; swapping either side would silently exchange
   * the two fields.
   */
  constructor(parcel: Parcel): this() {
    text = parcel.readString()
    value = parcel.readString()
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CouponCountModel> {
    override fun createFromParcel(parcel: Parcel): CouponCountModel {
      return CouponCountModel(parcel)
    }

    override fun newArray(size: Int): Array<CouponCountModel?> {
      return arrayOfNulls(size)
    }
  }
}
