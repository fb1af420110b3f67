/*
 * Robolectric tests for the offline downloads screens. Each test writes the offline contents as a
 * JSON list under PREF_KEY_OFFLINE_CONTENTS in the "valmera_pref" preferences. The first test also
 * writes the media3 download index. It then opens the course grid and follows a tap to the files
 * list. The first test shows that only a lecture with a completed download counts. The second
 * shows that an expired course opens nothing, and that its snackbar action empties the grid.
 */
package co.valmera.app.ui.common.offline;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.media3.exoplayer.offline.DefaultDownloadIndex;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadRequest;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import co.valmera.app.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.ui.common.offline.download.OfflineDownloadActivity;
import co.valmera.app.ui.common.offline.download.OfflineDownloadFilesActivity;

@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadActivityTest {

    @Test
    public void listsTheCoursesWithFinishedDownloadsAndOpensACoursesFiles() throws Exception {
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        String done = "https://cdn.example/v1.m3u8";
        // Only the first lecture's URL gets a completed entry in the download index. The second
        // lecture's URL has none, so the files list later shows one row and "(1)" although both
        // lectures belong to course 7.
        new DefaultDownloadIndex(app.databaseProvider()).putDownload(new Download(new DownloadRequest.Builder(done, Uri.parse(done)).build(),
                Download.STATE_COMPLETED, 0, 0, -1, Download.STOP_REASON_NONE, Download.FAILURE_REASON_NONE));
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit().putString("PREF_KEY_OFFLINE_CONTENTS",
                "[{\"id\":\"1\",\"title\":\"Lecture 1\",\"path\":\"" + done + "\",\"courseId\":\"7\",\"courseName\":\"Physics\"},"
                        + "{\"id\":\"2\",\"title\":\"Lecture 2\",\"path\":\"https://cdn.example/v2.m3u8\",\"courseId\":\"7\",\"courseName\":\"Physics\"}]").commit();

        OfflineDownloadActivity courses = Robolectric.buildActivity(OfflineDownloadActivity.class, new Intent(app, OfflineDownloadActivity.class)).setup().get();
        RecyclerView grid = courses.findViewById(R.id.offline_download_recyclerview);
        // The grid has no child views until its adapter is filled, so the test polls with the
        // shared await helper before reading row 0.
        await(() -> grid.getChildCount() == 1);
        assertEquals("My downloads (1)", courses.getSupportActionBar().getTitle());
        assertEquals("Physics", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_course_name)).getText().toString());

        grid.getChildAt(0).performClick();
        // The shadow records the intent the click started without running it, so the test builds
        // OfflineDownloadFilesActivity from that intent itself.
        Intent next = shadowOf(courses).getNextStartedActivity();
        assertEquals(OfflineDownloadFilesActivity.class.getName(), next.getComponent().getClassName());
        OfflineDownloadFilesActivity files = Robolectric.buildActivity(OfflineDownloadFilesActivity.class, next).setup().get();
        RecyclerView list = files.findViewById(R.id.offline_download_files_recyclerview);
        await(() -> list.getChildCount() == 1);
        assertEquals("Physics", files.getSupportActionBar().getTitle());
        assertEquals("Lecture 1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("(1)", ((TextView) files.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void anExpiredCourseDoesNotOpenAndLeavesTheDeviceOnOkay() throws Exception {
        ValmeraApplication app = (ValmeraApplication) RuntimeEnvironment.getApplication();
        // Creates the file that the entry's localPath names under the app's files directory.
        new java.io.File(app.getFilesDir(), "notes.pdf").createNewFile();
        // The small expiryDateCourse value is what makes this course expired. The entry has no
        // path URL, so nothing is needed in the download index.
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit().putString("PREF_KEY_OFFLINE_CONTENTS",
                "[{\"id\":\"3\",\"localPath\":\"" + app.getFilesDir() + "/notes.pdf\",\"courseId\":\"8\",\"courseName\":\"Maths\",\"expiryDateCourse\":1000}]").commit();

        OfflineDownloadActivity courses = Robolectric.buildActivity(OfflineDownloadActivity.class).setup().get();
        RecyclerView grid = courses.findViewById(R.id.offline_download_recyclerview);
        await(() -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // A null next intent means the tap on the expired course started no activity.
        assertEquals(null, shadowOf(courses).getNextStartedActivity());

        // The snackbar is shown after the tap, so the test polls for its action view, whose id
        // comes from the Material components library.
        await(() -> courses.findViewById(com.google.android.material.R.id.snackbar_action) != null);
        courses.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        await(() -> grid.getAdapter().getItemCount() == 0);
        assertEquals("My downloads (0)", courses.getSupportActionBar().getTitle());
    }
}
