/*
 * Carries one library level as a flat list under "data", each entry a folder or a test; the list
 * is null when the key is absent.
 */
package co.valmera.app.data.model.freeresources

import co.valmera.app.data.model.base.BaseResponseModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** The folders and tests of one level of the test library. */
class TestFolderListResponse : BaseResponseModel() {
    @Expose @SerializedName("data") var data: ArrayList<TestFolderListItem>? = null
}
