/*
 * Tests OfflineVideoDownloadService.OfflineDownloadListener directly, passing the application, its
 * notification helper and a starting notification id of 2. A download that is still in progress
 * posts nothing. A completed one posts notification 2, records its state in the
 * PREF_KEY_OFFLINE_DOWNLOAD_EVENTS JSON keyed by download id, and moves the next id on by one.
 */
package co.valmera.app.ui.common.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.ui.common.offline.manager.OfflineVideoDownloadService;

@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadListenerTest {

    /**
     * Builds a Download whose request id is the given id, with a URL made from it and "Lecture 1"
     * as the request data. Byte counts are zero and the content length is -1, so only the state
     * differs between calls.
     */
    private static Download download(String id, int state) {
        DownloadRequest request = new DownloadRequest.Builder(id, Uri.parse("https://cdn.example/" + id + ".m3u8"))
                .setData("Lecture 1".getBytes()).build();
        return new Download(request, state, 0, 0, -1, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE);
    }

    @Test
    public void aFinishedDownloadIsRecordedAndNotifiedButNotOneInProgress() throws Exception {
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        OfflineVideoDownloadService.OfflineDownloadListener listener =
                new OfflineVideoDownloadService.OfflineDownloadListener(app, app.getNotificationHelper(), 2);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The first and last arguments are passed as null; the listener is only asked to react to
        // the Download's state here.
        listener.onDownloadChanged(null, download("v42", Download.STATE_DOWNLOADING), null);
        assertNull(shadowOf(notifications).getNotification(2));

        listener.onDownloadChanged(null, download("v42", Download.STATE_COMPLETED), null);
        assertNotNull(shadowOf(notifications).getNotification(2));
        JSONObject events = new JSONObject(app.getPreferenceHelper().getPrefs().getString("PREF_KEY_OFFLINE_DOWNLOAD_EVENTS", "{}"));
        assertEquals(Download.STATE_COMPLETED, events.getJSONObject("v42").getInt("state"));
        // One completed download used id 2, so the next notification id is 3.
        assertEquals(3, listener.nextNotificationId);
    }
}
