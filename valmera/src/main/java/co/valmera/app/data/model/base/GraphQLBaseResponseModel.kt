/*
 * Abstract and Parcelable with no parcel methods of its own, so each concrete subclass writes its
 * own writeToParcel and describeContents and supplies its creator.
 */
package co.valmera.app.data.model.base

import android.os.Parcelable
import com.google.gson.JsonArray
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The envelope of a GraphQL reply: its "errors" beside the "data" each subclass maps and parcels.
 */
abstract class GraphQLBaseResponseModel : Parcelable {
    @Expose
    @SerializedName("errors")
    var errors: JsonArray? = null
}
