/*
 * Drives the downloads screen's video tab through an archive that fails to unpack. A download
 * model pointing at the test backend goes into the activity-scoped NewDownloadViewModel, the
 * screen is shown, and the file is given time to appear. The main looper is then pumped until the
 * error toast comes. The assertions check that the file was requested and removed, that
 * VIDEO_DOWNLOAD_LIST is empty, and that the tab shows its empty state.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.NewDownloadFragment;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.NewDownloadViewModel;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The downloads screen's video tab: a video archive that cannot be unpacked is reported, deleted and dropped from the list. */
@RunWith(RobolectricTestRunner.class)
public class NewDownloadVideoFragmentTest {
    /**
     * ApiClient's base URL and LoginManager.shared are static, so they are cleared after each
     * test; the reset happens only once Wait.forReplies has returned.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    @Test
    public void dropsAVideoArchiveThatCannotBeUnpacked() throws Exception {
        String base = Backend.start("dl");
        ApiClient.setBaseUrl(base);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(activity.getFilesDir(), "video/lecture.zip");
        NewDownloadModel model = new NewDownloadModel();
        model.setId("9");
        model.setCourseId("c1");
        // The link is built on the base URL the backend returned, so the file request reaches it
        // and Backend.last can find it under /files/lecture.zip.
        model.setDownloadLink(base + "files/lecture.zip");
        model.setSavedPath(file.getPath());
        model.setEncryption("1");
        // A ViewModelProvider scoped to the activity hands the same instance to any owner asking
        // through this activity, so the model set next is the one the screen's tab can see.
        NewDownloadViewModel downloads = new ViewModelProvider(activity).get(NewDownloadViewModel.class);
        downloads.setLatestVideoDownloadModel(model);
        NewDownloadFragment screen = new NewDownloadFragment(0, "c1");
        activity.moveToNextFragment(screen);
        activity.getSupportFragmentManager().executePendingTransactions();
        // The screen's listing of the downloads (posted on resume) drops one whose file is not there yet:
        // let the download create its file before the main looper runs again.
        for (int i = 0; i < 750 && !file.exists(); i++) Thread.sleep(20);
        // The loop above gives up after at most 750 × 20 ms, about 15 seconds, whether or not the
        // file exists. Idling the looper inside the condition lets posted work run between checks,
        // and the wait ends once the latest toast reads the error text.
        Wait.until(() -> {
            ShadowLooper.idleMainLooper();
            return "error in downloading".equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
        });
        assertTrue(Backend.last("/files/lecture.zip") != null);
        assertFalse(file.exists());
        assertTrue(downloads.getNewDownloadModelList("VIDEO_DOWNLOAD_LIST").isEmpty());
        // The first child fragment of the screen is taken as the video tab, and its views are read
        // directly.
        View tab = screen.getChildFragmentManager().getFragments().get(0).requireView();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.refreshDetailFooter).getVisibility());
        assertEquals(activity.getString(R.string.no_downloaded_videos_found),
                ((TextView) tab.findViewById(R.id.new_download_video_no_data_text)).getText().toString());
    }
}
