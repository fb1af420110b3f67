/*
 * Describes one folder read from JSON; hasSubFolders is an Int, defaulting to -1, not a Boolean.
 */
package co.valmera.app.data.model.liveClasses

import com.google.gson.annotations.SerializedName

data class FolderDetailsResult(
    @SerializedName("folderId")
    var folderId: Int? = -1,
    @SerializedName("folderName")
    var folderName: String? = "",
    @SerializedName("hasSubFolders")
    var hasSubFolders: Int? = -1,
)
