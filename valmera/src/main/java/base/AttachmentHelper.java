/*
 * The three lookups an attachment list needs from its host: display name, file type and download
 * folder.
 */
package base;

/** What a homework's attachment list asks its screen: a file's shown name and type, and where downloads go. */
public interface AttachmentHelper {
    String getDisplayName(String path);

    String getFileType(String path);

    String getDownloadPath();
}
