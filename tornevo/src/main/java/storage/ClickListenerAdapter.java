/*
 * Prepares and opens download files: allocate calls ensureFile to create a missing file and its
 * folders before sizing it, and openInput asks UriPaths whether the string is a URI to pick a
 * ContentResolver stream or a plain file stream. Every failure surfaces as an IOException.
 */
package storage;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/** File helpers of the download store: grow a file to its size, open a path or URI, make sure a file exists. */
public final class ClickListenerAdapter {
    private ClickListenerAdapter() {
    }

    public static void allocate(File file, long size) throws IOException {
        if (!file.exists()) ensureFile(file.getAbsolutePath(), true);
        // A file already at the size is left untouched; otherwise setLength grows it, with
        // undefined new bytes, or truncates it.
        if (file.length() == size) return;
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.setLength(size);
        } catch (IOException e) {
            throw new IOException("file_allocation_error");
        }
    }

    public static InputStream openInput(ContentResolver resolver, String path) throws IOException {
        if (UriPaths.isUri(path)) {
            InputStream in = resolver.openInputStream(Uri.parse(path));
            if (in == null) throw new IOException("FNC");
            return in;
        }
        return new FileInputStream(path);
    }

    public static String ensureFile(String path, boolean writable) throws IOException {
        File file = new File(path);
        if (!file.exists()) {
            File parent = file.getParentFile();
            // Parents come first because createNewFile fails without its folder; a false result,
            // as when the file appears meanwhile, also throws.
            if (parent != null && !parent.exists() && !parent.mkdirs()) throw new IOException("FNC");
            if (!file.createNewFile()) throw new IOException("FNC");
        }
        if (writable && !file.canWrite()) throw new IOException("FNC");
        return path;
    }
}
