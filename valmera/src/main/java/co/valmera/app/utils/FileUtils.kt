package co.valmera.app.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.core.content.FileProvider

/** Opens saved files in the app the device has for their type. */
object FileUtils {
    @JvmStatic
    fun openFile(context: Context, file: java.io.File) {
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uriOf(context, file), type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, file.name, Toast.LENGTH_SHORT).show()
        }
    }
    /** The intent that opens a downloaded [file] (the zip download's notification); fails for none. */
    @JvmStatic
    fun getOpenFileIntent(context: Context, file: java.io.File?): Intent = getViewIntent(context, requireNotNull(file))!!

    /** The intent that opens [file] in an app for its type (the downloaded-receipt notification). */
    @JvmStatic
    fun getViewIntent(context: Context, file: java.io.File): Intent? {
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "*/*"
        return Intent(Intent.ACTION_VIEW).setDataAndType(uriOf(context, file), type)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /** [file] as a content uri of the app's file provider; a file outside its folders keeps its file uri. */
    private fun uriOf(context: Context, file: java.io.File): Uri = try {
        FileProvider.getUriForFile(context, context.getString(co.valmera.app.R.string.valmera_provider_authority), file)
    } catch (e: IllegalArgumentException) {
        Uri.fromFile(file)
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

    private val imageTypes = setOf("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic")

    /** Whether a file of extension [format] is a picture. */
    @JvmStatic
    fun isImageFile(format: String?): Boolean = format?.lowercase() in imageTypes || format?.lowercase()?.startsWith("image/") == true

    /** The icon of an attachment row for extension [format]. */
    @JvmStatic
    fun getFileIcon(format: String?): Int = when {
        isImageFile(format) -> co.valmera.app.R.drawable.ic_image_black
        format?.lowercase() in setOf("mp3", "m4a", "aac", "wav", "ogg", "amr") || format?.lowercase()?.startsWith("audio/") == true -> co.valmera.app.R.drawable.ic_audiotrack
        else -> co.valmera.app.R.drawable.ic_doc_black
    }

    /** The picked uris of [attachments] (those that have one). */
    @JvmStatic
    fun getUris(attachments: ArrayList<co.valmera.app.data.model.notices.history.Attachment>?): ArrayList<Uri> =
        ArrayList(attachments.orEmpty().mapNotNull { it.pathUri })

    /** A profile picture must weigh between 1 byte and 10 MB. */
    @JvmStatic
    fun isFileSizeValid(file: java.io.File): Boolean = file.length() in 1..10L * 1024 * 1024

    /** The file path a picked content address points at (the sign-up form's photo). */
    @JvmStatic
    fun getPath(context: Context, uri: String?): String? = getPathFromUri(context, uri)

    /** The picked file's path ("" when it cannot be had). */
    @JvmStatic
    fun getFilePath(context: Context, uri: String?): String = getPathFromUri(context, uri) ?: ""

    /** Whether the extension is an image's. */
    @JvmStatic
    fun isImage(format: String?): Boolean = isImageFile(format)

    @JvmStatic
    fun isValidSize(file: java.io.File): Boolean = isFileSizeValid(file)

    /** A picked file as an attachment still to upload: its local path and name. */
    fun createAttachment(uri: String, context: Context): co.valmera.app.data.model.notices.history.Attachment {
        val path = getPathFromUri(context, uri) ?: uri
        return co.valmera.app.data.model.notices.history.Attachment().apply {
            localPath = path
            fileName = path.substringAfterLast('/')
            url = ""
        }
    }

    /** The answer sheet's name for createAttachment, keeping the picked [uri]. */
    fun getAttachment(uri: String, context: Context) = createAttachment(uri, context).apply { pathUri = Uri.parse(uri) }

    fun getAttachmentUris(attachments: ArrayList<co.valmera.app.data.model.notices.history.Attachment>?) = getUris(attachments)

    /** Whether [extension] (".png") is a picture's. */
    fun isValidImageExtension(extension: String) = isImageFile(extension.removePrefix("."))

    /** Whether a file of extension [format] is a document (PDF, office or text file). */
    @JvmStatic
    fun isAudio(format: String?): Boolean = format?.lowercase() in setOf("mp3", "m4a", "aac", "wav", "ogg", "amr", "3gp")
        || format?.lowercase()?.startsWith("audio/") == true

    /** Whether a file of extension or mime type [format] is a video (the chat window's attachments). */
    @JvmStatic
    fun isVideo(format: String?): Boolean = format?.lowercase() in setOf("mp4", "mkv", "webm", "mov", "avi", "3gp")
        || format?.lowercase()?.startsWith("video/") == true

    /** The small icon of a quoted attachment of extension or mime type [format]. */
    @JvmStatic
    fun getAttachmentIcon(format: String?): Int = if (isVideo(format)) co.valmera.app.R.drawable.ic_video_storage else getFileIcon(format)

    @JvmStatic
    fun isDocument(format: String?): Boolean =
        format?.lowercase() in setOf("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "csv", "rtf", "odt")
            || format?.lowercase()?.let { it.startsWith("application/") || it.startsWith("text/") } == true

    /** The file path of a picked content uri, empty when it has none. */
    fun getFilePathFromUri(context: Context, uri: String?): String = getPathFromUri(context, uri) ?: ""
}
