package co.valmera.app.data.model.liveClasses

import bq.c_2

/**
 * Int fields default to -1, apart from any real id or flag.
 */
data class FolderDetailsResult(
    @c_2("folderId")
    var folderId: Int? = -1,
    @c_2("folderName")
    var folderName: String? = "",
    @c_2("hasSubFolders")
    var hasSubFolders: Int? = -1,
)
