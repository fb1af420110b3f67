package co.valmera.app.data.model.resources

import bq.a_2
import bq.c_2

import co.valmera.app.data.model.base.BaseResponseModel
import co.valmera.app.data.model.freeresources.FolderModel
import co.valmera.app.ui.common.appSharability.data.AppSharingData

class FreeResourceV2ApiModel : BaseResponseModel() {
    @a_2
    @c_2("data")
    var data: FolderResourceDataModel? = null

    /**
     * Inner class, bound to an enclosing FreeResourceV2ApiModel instance.
     */
    inner class FolderResourceDataModel {
        @a_2
        @c_2("folders")
        var folders: ArrayList<FolderModel>? = null

        @a_2
        @c_2("foldersCount")
        var foldersCount : Int = 0

        @a_2
        @c_2("videos")
        var videos: ArrayList<ResourceItem>? = null

        @a_2
        @c_2("videoCount")
        var videoCount : Int = 0

        @a_2
        @c_2("shareabilityData")
        var shareabilityDialogData : AppSharingData? = null
    }
}
