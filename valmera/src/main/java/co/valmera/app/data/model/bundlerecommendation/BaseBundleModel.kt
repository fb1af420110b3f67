/*
 * Gson decodes "data" and then "courses" into BundleCourse entries; this class does not extend
 * BaseResponseModel, unlike most replies here.
 */
package co.valmera.app.data.model.bundlerecommendation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The courses recommended to buy together with a course, and which of them are in the bundle. */
class BaseBundleModel {
    @Expose @SerializedName("data") var data: Data? = null

    class Data {
        @Expose @SerializedName("courses") var courses: ArrayList<BundleCourse>? = null
    }

    class BundleCourse {
        /**
         * Defaults to -1, so a course sent without an id differs from one with id 0.
         */
        @Expose @SerializedName("id") var id: Int = -1
        @Expose @SerializedName("name") var name: String? = null
        @Expose @SerializedName("price") var price: String? = null
        /**
         * An Int flag rather than a Boolean, 0 when not sent.
         */
        @Expose @SerializedName("isSelected") var isSelected: Int = 0
    }
}
