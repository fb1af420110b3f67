package util

import android.content.Context
import java.io.File

/** File helpers of the notice sender. */
object Logger {
    /**
     * A copy of [src] in the app's cache, so the upload still has the file when the picker's own
     * copy is gone; [src] itself when it cannot be copied.
     */
    @JvmStatic
    fun copyFile(context: Context, src: File): File = try {
        val dir = File(context.cacheDir, "notice_uploads").apply { mkdirs() }
        src.copyTo(File(dir, System.currentTimeMillis().toString() + "_" + src.name), overwrite = true)
    } catch (e: Exception) {
        src
    }
}
