/*
 * Carries a feature name and an optional map of analytics values across a Parcel. writeToParcel
 * and CREATOR.createFromParcel must walk the same layout: the name string, then a 0/1 flag for
 * whether the map exists, and when it does, the entry count followed by key and value pairs.
 */
package co.valmera.app.ui.common.appSharability.data

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsEventData(
    val featureName: String?,
    val dataMap: Map<String, Any?>?
):Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(featureName)

        if (dataMap == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dataMap.size)
            for ((key, value) in dataMap) {
                dest.writeString(key)
                dest.writeValue(value)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<AnalyticsEventData> {

        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): AnalyticsEventData {
            val featureName = parcel.readString()

            val dataMap = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Sized to the count read above, and a LinkedHashMap returns entries in the order
                // they were written.
                val map = LinkedHashMap<String?, Any?>(size)
                repeat(size) {
                    val key = parcel.readString()
                    // The class loader of this class lets readValue rebuild values it cannot
                    // resolve alone, such as Parcelable objects.
                    val value = parcel.readValue(AnalyticsEventData::class.java.classLoader)
                    map.put(key, value)
                }
                map as Map<String, Any?>
            }

            return AnalyticsEventData(
                featureName = featureName,
                dataMap = dataMap
            )
        }

        override fun newArray(size: Int): Array<AnalyticsEventData?> = arrayOfNulls(size)
    }
}
