package helpers

import java.io.File

/** Whether the file may be uploaded: 1 KB to 40 MB. */
fun File.isValidFileSize(): Boolean = lg.Logger.isValidFileSize(this)
