/*
 * Runs one receipt download off the main thread for a service that passes it a Message. The URL
 * comes from the message's data bundle and the target file from the callback. Every stage is
 * reported back through showDownloadNotification. setCallback must be called before execute,
 * because doInBackground uses the callback on every path, including failure.
 */
package co.valmera.app.ui.tutor.feemanagement.downloadreceipt;

import android.os.AsyncTask;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the receipt at the message's "param_download_url" into the file its callback names,
 * telling the callback how it goes (1 downloading, 2 downloaded, 3 failed), then stops the start
 * id in the message's arg1.
 */
public class DownloadTask extends AsyncTask<Message, Void, Void> {

    /** What the download reports to: its service. */
    public interface Callback {
        void stopServiceWithId(int startId);

        File getDownloadFile(String path);

        void showDownloadNotification(int progress, int notificationId, File file, long downloadedBytes, long totalBytes);
    }

    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Message... messages) {
        Message message = messages[0];
        // arg1 serves twice: as the notification id for every progress call and as the start id
        // handed to stopServiceWithId, so one service start maps to one notification.
        int notificationId = message.arg1;
        String url = message.getData() != null ? message.getData().getString("param_download_url") : null;
        // With no URL there is no file either, so the catch below has nothing to delete and
        // reports failure with a null file.
        File file = url != null ? callback.getDownloadFile(url) : null;
        try {
            if (url == null) throw new IllegalArgumentException("no receipt link");
            callback.showDownloadNotification(1, notificationId, file, -1, -1);
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Integer division keeps only the status class: 200 or 204 give 2 and pass, while 404
            // gives 4 and jumps to the failure path.
            if (connection.getResponseCode() / 100 != 2) throw new java.io.IOException("HTTP " + connection.getResponseCode());
            // This stays -1 when the server sends no length, so the progress calls then report
            // bytes done against an unknown total.
            long total = connection.getContentLengthLong();
            long done = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // This runs after every read of up to 8192 bytes, so a 20000-byte receipt may
                    // report 8192, 16384 and 20000.
                    callback.showDownloadNotification(1, notificationId, file, done, total);
                }
            }
            callback.showDownloadNotification(2, notificationId, file, done, total);
        } catch (Exception e) {
            // Removes any partial file, so a failed download leaves no truncated receipt behind.
            if (file != null) file.delete();
            callback.showDownloadNotification(3, notificationId, file, -1, -1);
        }
        // Reached after both success and failure, since the catch takes every Exception.
        callback.stopServiceWithId(message.arg1);
        return null;
    }
}
