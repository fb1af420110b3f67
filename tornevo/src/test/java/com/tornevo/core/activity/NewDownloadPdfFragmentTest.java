/*
 * Runs a download end to end. download builds MainActivity against the "dl" backend and grants the
 * storage permissions. It then hands a NewDownloadModel to the activity-scoped
 * NewDownloadViewModel and only after that opens NewDownloadFragment. The model's link carries the
 * encryption flag as the e query parameter, and its saved path lies under the app's files
 * directory. The helper waits for the file, checks that the Files tab is selected and that the
 * file tab shows one COMPLETED row, and checks the Referer the backend received. It returns the
 * file so each test can compare its bytes.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import androidx.fragment.app.Fragment;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.fragment.NewDownloadFragment;
import com.tornevo.core.fragment.NewDownloadPdfFragment;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.NewDownloadViewModel;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The downloads screen in MainActivity's frame (nothing in the first commit opens it), on its file tab: the PDF a screen
 * asked for is enqueued, downloaded from the backend with the Referer and listed; encrypted when the model asks. */
@RunWith(RobolectricTestRunner.class)
public class NewDownloadPdfFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    /**
     * The encryption value is also part of the file name, so the two tests write notes1.pdf and
     * notes0.pdf and never share a file.
     */
    private File download(String encryption) throws Exception {
        String base = Backend.start("dl");
        ApiClient.setBaseUrl(base);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File file = new File(activity.getFilesDir(), "pdf/notes" + encryption + ".pdf");
        NewDownloadModel model = new NewDownloadModel();
        model.setId("7");
        model.setCourseId("c1");
        model.setDownloadLink(base + "files/notes.pdf?e=" + encryption);
        model.setSavedPath(file.getPath());
        model.setEncryption(encryption);
        // With the activity as owner, fragments that ask the activity's provider for
        // NewDownloadViewModel get this same instance, already holding the model.
        new ViewModelProvider(activity).get(NewDownloadViewModel.class).setLatestPdfDownloadModel(model);
        // "c1" matches the course id set on the model.
        NewDownloadFragment screen = new NewDownloadFragment(1, "c1");
        activity.moveToNextFragment(screen);
        activity.getSupportFragmentManager().executePendingTransactions();
        // The screen's listing of the downloads (posted on resume) drops one whose file is not there yet:
        // let the download create its file before the main looper runs again.
        for (int i = 0; i < 750 && !file.exists(); i++) Thread.sleep(20);
        // The wait above is at most 750 times 20 ms, about 15 seconds. If the file never appears,
        // the loop simply ends and the checks below fail.
        TabLayout tabs = screen.requireView().findViewById(R.id.subscription_courses_tab_layout);
        assertEquals("Files", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // The file tab is a child of the screen, not of the activity, so it is searched in the
        // child fragment manager. If none is found, requireView throws on null.
        NewDownloadPdfFragment fragment = null;
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (f instanceof NewDownloadPdfFragment) fragment = (NewDownloadPdfFragment) f;
        }
        RecyclerView list = fragment.requireView().findViewById(R.id.recycler_view);
        // Each check idles the main looper first, so list updates posted since the last check run
        // before the rows are read.
        Wait.until(() -> {
            ShadowLooper.idleMainLooper();
            return list.getChildCount() == 1
                    && "COMPLETED".equals(((TextView) list.getChildAt(0).findViewById(R.id.download_status)).getText().toString());
        });
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("notes" + encryption + ".pdf", ((TextView) list.getChildAt(0).findViewById(R.id.download_title)).getText().toString());
        // A trailing slash is stripped from both sides, so a base URL with or without a final
        // slash still compares equal.
        assertEquals(base.replaceAll("/$", ""), Backend.last("/files/notes.pdf").headers.get("Referer").replaceAll("/$", ""));
        return file;
    }

    @Test
    public void downloadsAndListsTheAskedPdf() throws Exception {
        // With encryption "1", the saved file holds exactly the text the backend served.
        assertEquals("%PDF-1.4 chapter one notes\n", new String(Files.readAllBytes(download("1").toPath())));
    }

    @Test
    public void encryptsAFinishedPdfWhenTheModelAsks() throws Exception {
        // With encryption "0", the saved bytes only need to differ from the served text. Their
        // format is not checked.
        assertNotEquals("%PDF-1.4 chapter one notes\n", new String(Files.readAllBytes(download("0").toPath())));
    }
}
