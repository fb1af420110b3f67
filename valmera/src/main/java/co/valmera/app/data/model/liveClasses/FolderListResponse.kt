/*
 * Reads a nullable list of FolderDetailsResult under "data"; it stays null when the key is absent.
 */
package co.valmera.app.data.model.liveClasses

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.SerializedName

/** The folders of some courses (or of one folder in them) a live class can be filed under. */
class FolderListResponse : BaseResponseModel() {
    @SerializedName("data")
    var data: ArrayList<FolderDetailsResult>? = null
}
