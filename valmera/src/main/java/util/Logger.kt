/*
 * Two static helpers: one deep-copies Parcelables by writing and reading each one through a
 * Parcel, the other copies a file into a cache folder.
 */
package util

import android.content.Context
import java.io.File

/** File helpers of the notice sender. */
object Logger {
    /** A new list holding copies of [list]'s items, so edits to the copy leave the original as it is. */
    @JvmStatic
    fun <T : android.os.Parcelable> copyList(list: List<T>): ArrayList<T> = ArrayList(list.map {
        val parcel = android.os.Parcel.obtain()
        try {
            parcel.writeParcelable(it, 0)
            // The position is rewound to 0 so the read starts at the object just written; finally
            // recycles the parcel even if reading throws.
            parcel.setDataPosition(0)
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            parcel.readParcelable<T>(it.javaClass.classLoader) as T
        } finally {
            parcel.recycle()
        }
    })

    /**
     * A copy of [src] in the app's cache, so the upload still has the file when the picker's own
     * copy is gone; [src] itself when it cannot be copied.
     */
    @JvmStatic
    fun copyFile(context: Context, src: File): File = try {
        val dir = File(context.cacheDir, "notice_uploads").apply { mkdirs() }
        // The timestamp prefix keeps copies of files with the same name apart, and overwrite
        // covers two copies made in the same millisecond.
        src.copyTo(File(dir, System.currentTimeMillis().toString() + "_" + src.name), overwrite = true)
    } catch (e: Exception) {
        src
    }
}
