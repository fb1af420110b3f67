/*
 * Text and value pair read from the JSON keys text and val, and parcelled as two strings in that
 * order.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponCodeModel() : Parcelable{

  @field:Expose
  @field:SerializedName("text")
  var text: String? = null

  @field:Expose
  @field:SerializedName("val")
  var value: String? = null


  /**
   * writeString accepts null and readString in the constructor returns it as null, so the order,
   * text then value, is the only contract between the two sides.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(text)
    parcel.writeString(value)
  }

  constructor(parcel: Parcel): this() {
    text = parcel.readString()
    value = parcel.readString()
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CouponCodeModel> {
    override fun createFromParcel(parcel: Parcel): CouponCodeModel {
      return CouponCodeModel(parcel)
    }

    override fun newArray(size: Int): Array<CouponCodeModel?> {
      return arrayOfNulls(size)
    }
  }
}
