/*
 * Holds one shipping address as nullable fields. Gson reads and writes it as JSON under the
 * SerializedName keys, and it travels between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the nine fields in the same order. The two Int fields
 * get a presence flag so that null survives the round trip. equals and hashCode both use all nine
 * fields, so two instances holding the same values count as equal.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys differ from the property names for the street lines: addressLine1 maps to
 * "address1" and addressLine2 to "address2". When pinCode or isDefault is not passed, it starts at
 * -1, not null.
 */
class AddShipmentAddressModel(
    @SerializedName(value = "name")
    var name: String? = null,
    @SerializedName(value = "address1")
    var addressLine1: String? = null,
    @SerializedName(value = "address2")
    var addressLine2: String? = null,
    @SerializedName(value = "landmark")
    var landmark: String? = null,
    @SerializedName(value = "city")
    var city: String? = null,
    @SerializedName(value = "state")
    var state: String? = null,
    @SerializedName(value = "pinCode")
    var pinCode: Int? = -1,
    @SerializedName(value = "mobile")
    var mobile: String? = null,
    @SerializedName(value = "isDefault")
    var isDefault: Int? = -1
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each field is compared with ==, so two nulls match and a null never matches a value.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddShipmentAddressModel) return false

        if (name != other.name) return false
        if (addressLine1 != other.addressLine1) return false
        if (addressLine2 != other.addressLine2) return false
        if (landmark != other.landmark) return false
        if (city != other.city) return false
        if (state != other.state) return false
        if (pinCode != other.pinCode) return false
        if (mobile != other.mobile) return false
        if (isDefault != other.isDefault) return false

        return true
    }

    /**
     * Mixes the same nine fields that equals uses, in the same order, with null counting as 0, so
     * equal objects get equal hashes. Because every field is a var, changing one after the object
     * is placed in a hashed collection changes its hash.
     */
    override fun hashCode(): Int {
        var result = 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (addressLine1?.hashCode() ?: 0)
        result = 31 * result + (addressLine2?.hashCode() ?: 0)
        result = 31 * result + (landmark?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (state?.hashCode() ?: 0)
        result = 31 * result + (pinCode?.hashCode() ?: 0)
        result = 31 * result + (mobile?.hashCode() ?: 0)
        result = 31 * result + (isDefault?.hashCode() ?: 0)
        return result
    }

    /**
     * The labels pincode and mobileNumber differ from the property names pinCode and mobile.
     */
    override fun toString(): String {
        return "AddShipmentAddressModel(name=$name, address1=$addressLine1, address2=$addressLine2," +
                " landmark=$landmark, city=$city, state=$state, pincode=$pinCode, mobileNumber=$mobile," +
                " isDefault=$isDefault)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(addressLine1)
        out.writeString(addressLine2)
        out.writeString(landmark)
        out.writeString(city)
        out.writeString(state)
        // A null is written as a single 0; a value is written as 1 followed by the value. For
        // example, pinCode 560001 becomes the ints 1, 560001.
        if (pinCode == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(pinCode!!)
        }
        out.writeString(mobile)
        if (isDefault == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(isDefault!!)
        }
    }

    companion object CREATOR : Parcelable.Creator<AddShipmentAddressModel> {
        override fun createFromParcel(parcel: Parcel): AddShipmentAddressModel {
            // Arguments are evaluated left to right, so strings and flagged ints are read in
            // exactly the order writeToParcel wrote them. A flag of 0 gives null; any other flag
            // reads the next int as the value.
            return AddShipmentAddressModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        /**
         * Used for Parcelable arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<AddShipmentAddressModel?> {
            return arrayOfNulls(size)
        }
    }
}
