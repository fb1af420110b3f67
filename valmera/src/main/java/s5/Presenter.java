/*
 * Every method is a default working on strings or the application object alone, so a presenter
 * gets them without overriding; getFileExtension builds on getFileNameFromPath, and
 * getUniqueFileName stamps a name with the current time.
 */
package s5;

import java.io.File;
import java.util.Locale;

import co.valmera.app.ValmeraApplication;

/**
 * What a presenter offers the attachment lists: a file's name and type from its path or link, the
 * attachment's full link, and the folder downloads are saved in.
 */
public interface Presenter<V extends MvpView> {

    /** The last part of a path or link. */
    default String getFileNameFromPath(String path) {
        if (path == null) return "";
        String name = path;
        int query = name.indexOf('?');
        if (query >= 0) name = name.substring(0, query);
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** The file's extension in lower case ("" when it has none). */
    default String getFileExtension(String path) {
        String name = getFileNameFromPath(path);
        int dot = name.lastIndexOf('.');
        // The last dot counts: "Notes.TAR.GZ" gives "gz", and ".hidden" gives "hidden".
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /** The folder downloaded attachments are kept in. */
    default String getDownloadPath() {
        ValmeraApplication app = ValmeraApplication.getInstance();
        File base = app.getExternalFilesDir(null);
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files folder is used instead.
        return new File(base != null ? base : app.getFilesDir(), "Attachments").getAbsolutePath();
    }

    /** A link the server gave without its host is on the multimedia server. */
    default String getFullUrl(String url) {
        if (url == null || url.startsWith("http") || url.startsWith("file:")) return url;
        String base = config.AppConfig.INSTANCE.getMultimediaUrl();
        return base.endsWith("/") || url.startsWith("/") ? base + url : base + "/" + url;
    }

    /** The name a retried download starts from; getUniqueFileName makes it unique. */
    default void setSelectedFileName(String fileName) {
    }

    /** The name with the time put before its extension, so a second copy does not overwrite the first. */
    default String getUniqueFileName(String fileName) {
        String name = fileName == null ? "attachment" : fileName;
        int dot = name.lastIndexOf('.');
        String stamp = "_" + System.currentTimeMillis();
        // A leading-dot name stays whole: "notes.pdf" becomes "notes_<millis>.pdf", ".env" becomes
        // ".env_<millis>", and null gives "attachment_<millis>".
        return dot > 0 ? name.substring(0, dot) + stamp + name.substring(dot) : name + stamp;
    }
}
