/*
 * Response wrapper for the profile tabs. "data" holds the profile MetaData and its Tab list, and
 * both wrapper levels override toString to print their contents.
 */
package co.valmera.app.data.model.studentprofile

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class TabsResponseModel(data: TabsResponse) : BaseResponseModel() {

    @SerializedName(value = "data")
    @Expose
    var data: TabsResponse = data


    override fun toString(): String {
        return "TabsResponseModel(data=$data)"
    }

    class TabsResponse(metaData: MetaData, tabs: ArrayList<Tab>) {

        @SerializedName(value = "metaData")
        @Expose
        var metaData: MetaData = metaData

        @SerializedName(value = "tabs")
        @Expose
        var tabs: ArrayList<Tab> = tabs

        /**
         * MetaData does not override toString, so its part prints the default class name and hash.
         * The tabs part uses ArrayList's toString on each element.
         */
        override fun toString(): String {
            return "TabsResponse(metaData=$metaData, tabs=$tabs)"
        }


    }

}
