/*
 * Starts the receipt download service with a bundle whose download URL points at the backend's
 * /receipts/r1042.pdf. It then waits until notification 7 exists and its big text begins
 * "Downloaded", and reads the saved file back through AttachmentDownloader to compare its bytes.
 * The notification is looked up under 7, the same number passed as the start id.
 */
package co.valmera.app.ui.tutor.feemanagement;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import backend.Backend;
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService;
import lg.AttachmentDownloader;

/** A paid fee's receipt is downloaded into the app's downloads and the notification says so. */
@RunWith(RobolectricTestRunner.class)
public class DownloadPaymentReceiptServiceTest {

    @Test
    public void downloadsTheReceiptAndNotifies() throws Exception {
        String base = Backend.start("create-batch");
        Context app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        // A trailing slash on the base is removed before "/receipts/..." is appended, so the URL
        // has a single slash at the join.
        bundle.putString("param_download_url", base.replaceAll("/$", "") + "/receipts/r1042.pdf");
        Robolectric.buildService(DownloadPaymentReceiptService.class, new Intent().putExtra("param_bundle", bundle))
                .create().startCommand(0, 7);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The big-text check keeps the wait going until the notification reports a finished
        // download, not merely until one is posted. Index 0 takes the first active notification.
        await(() -> shadowOf(notifications).getNotification(7) != null
                && shadowOf(notifications.getActiveNotifications()[0].getNotification()).getBigText().toString().startsWith("Downloaded"));
        File file = AttachmentDownloader.INSTANCE.getFile(app, "r1042.pdf");
        assertEquals("%PDF-1.4 receipt 1042", new String(Files.readAllBytes(file.toPath())));
    }
}
