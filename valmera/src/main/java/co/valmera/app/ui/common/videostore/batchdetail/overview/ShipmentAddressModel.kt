/*
 * Holds one shipping address as a Parcelable data class that Gson fills from JSON, where the id
 * may arrive as "id" or "addressId" and the label as "label" or "lable". Absent numbers default to
 * -1 and absent strings to null, and only isDefault can change after construction.
 */
package co.valmera.app.ui.common.videostore.batchdetail.overview

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class ShipmentAddressModel(
    @SerializedName(value = "id", alternate = ["addressId"]) val addressId: Int = -1,
    @SerializedName("name") val name: String? = null,
    @SerializedName("address1") val address1: String? = null,
    @SerializedName("address2") val address2: String? = null,
    @SerializedName("landmark") val landmark: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("state") val state: String? = null,
    @SerializedName("pinCode") val pinCode: Int? = -1,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName(value = "label", alternate = ["lable"]) val label: String? = null,
    @SerializedName("isDefault") var isDefault: Int? = -1
) : Parcelable
