/*
 * Reports download progress as two ints, the finished file with its source path, or an
 * IOException.
 */
package listeners;

import java.io.File;
import java.io.IOException;

public interface DownloadProgressCallback {
    void onProgressUpdate(int progress, int totalSize);

    void onFileDownloaded(File file, String originalPath);

    void onDownloadFailed(IOException e);
}
