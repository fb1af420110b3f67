package co.valmera.app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast

/** Opens saved files in the app the device has for their type. */
object FileUtils {
    @JvmStatic
    fun openFile(context: Context, file: java.io.File) {
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, file.name, Toast.LENGTH_SHORT).show()
        }
    }
    /** The file path of a picked content or file [uri] (content is copied to the cache), or null. */
    @JvmStatic
    fun getPathFromUri(context: Context, uri: String?): String? {
        if (uri == null) return null
        val parsed = Uri.parse(uri)
        if (parsed.scheme == null || parsed.scheme == "file") return parsed.path
        return try {
            val out = java.io.File(context.cacheDir, parsed.lastPathSegment?.substringAfterLast('/') ?: "picked")
            context.contentResolver.openInputStream(parsed)?.use { input -> out.outputStream().use { input.copyTo(it) } } ?: return null
            out.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    /** A profile picture must weigh between 1 byte and 10 MB. */
    @JvmStatic
    fun isFileSizeValid(file: java.io.File): Boolean = file.length() in 1..10L * 1024 * 1024

    /** A picked file as an attachment still to upload: its local path and name (P6). */
    fun createAttachment(uri: String, context: Context): co.valmera.app.data.model.notices.history.Attachment {
        val path = getPathFromUri(context, uri) ?: uri
        return co.valmera.app.data.model.notices.history.Attachment().apply {
            localPath = path
            fileName = path.substringAfterLast('/')
            url = ""
        }
    }
}
