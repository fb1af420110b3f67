/*
 * Describes the user who created a coupon: a username, id, name, email, mobile number and image
 * URL. All are nullable strings filled by Gson and parcelled in one fixed order.
 */
package co.valmera.app.ui.tutor.couponManagement.couponModels

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class CouponCreatedByModel() : Parcelable {

  /**
   * The Kotlin name differs from the JSON key, so Gson matches on the SerializedName value, not on
   * the property name; the same holds for userId.
   */
  @field:Expose
  @field:SerializedName("usename")
  var username: String? = null

  @field:Expose
  @field:SerializedName("id")
  var userId: String? = null

  @field:Expose
  @field:SerializedName("name")
  var name: String? = null

  @field:Expose
  @field:SerializedName("email")
  var email: String? = null

  @field:Expose
  @field:SerializedName("mobile")
  var mobile: String? = null

  @field:Expose
  @field:SerializedName("imageUrl")
  var imageUrl: String? = null


  /**
   * Writes six strings in declaration order. The Parcel constructor reads the same six in the same
   * order, so a new field must be added to both at the same position.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(username)
    parcel.writeString(userId)
    parcel.writeString(name)
    parcel.writeString(email)
    parcel.writeString(mobile)
    parcel.writeString(imageUrl)
  }

  constructor(parcel: Parcel) : this() {
    username = parcel.readString()
    userId = parcel.readString()
    name = parcel.readString()
    email = parcel.readString()
    mobile = parcel.readString()
    imageUrl = parcel.readString()
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CouponCreatedByModel> {
    override fun createFromParcel(parcel: Parcel): CouponCreatedByModel {
      return CouponCreatedByModel(parcel)
    }

    override fun newArray(size: Int): Array<CouponCreatedByModel?> {
      return arrayOfNulls(size)
    }
  }
}
