/*
 * A single-method callback taking a success flag and the fetch2 Download it concerns.
 */
package callbacks;

import com.tonyodev.fetch2.Download;

/** Told when a finished download has been made ready (a video archive unpacked), or could not be. */
public interface DownloadEventListener {
    void onComplete(boolean success, Download download);
}
