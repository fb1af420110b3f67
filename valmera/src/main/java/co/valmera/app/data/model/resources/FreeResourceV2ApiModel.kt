/*
 * Models a folder-browse response that Gson reads: the "data" object carries folders and videos as
 * two separate arrays, each with its own count, plus optional sharing data.
 */
package co.valmera.app.data.model.resources

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.ui.common.appSharability.data.AppSharingData

class FreeResourceV2ApiModel : BaseResponseModel() {
    @Expose
    @SerializedName("data")
    var data: FolderResourceDataModel? = null

    /**
     * Inner class, bound to an enclosing FreeResourceV2ApiModel instance.
     */
    inner class FolderResourceDataModel {
        @Expose
        @SerializedName("folders")
        var folders: ArrayList<FolderModel>? = null

        /**
         * This count is read from its own JSON field and is not computed from folders, so nothing
         * here keeps it equal to the list size.
         */
        @Expose
        @SerializedName("foldersCount")
        var foldersCount : Int = 0

        @Expose
        @SerializedName("videos")
        var videos: ArrayList<ResourceItem>? = null

        @Expose
        @SerializedName("videoCount")
        var videoCount : Int = 0

        /**
         * Null when the payload has no "shareabilityData".
         */
        @Expose
        @SerializedName("shareabilityData")
        var shareabilityDialogData : AppSharingData? = null
    }
}
