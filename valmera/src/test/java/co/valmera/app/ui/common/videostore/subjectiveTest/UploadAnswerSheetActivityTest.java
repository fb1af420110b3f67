/*
 * Tests the student's answer-sheet upload screen against the "answer-sheet" backend. Setup stores
 * a token and user type 2 and grants the media and camera permissions. It opens the screen with a
 * file limit of 2 and test details as JSON, then picks two image files through the gallery option
 * of its bottom sheet. The tests upload both pages and follow the submit reply's deeplink, make
 * every attachment upload fail, or hand the screen a file without an extension.
 */
package co.valmera.app.ui.common.videostore.subjectiveTest;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import backend.Backend;
import co.valmera.app.R;
import config.AppConfig;
import dialogs.ConfirmDialog;

@RunWith(RobolectricTestRunner.class)
public class UploadAnswerSheetActivityTest {
    /**
     * Built afresh before each test, with two pages already picked.
     */
    private UploadAnswerSheetActivity screen;

    /** Nothing in the first commit starts the screen: it is opened with the extras it reads, and two photos are picked from its sheet. */
    @Before
    public void pickTwoPhotos() throws Exception {
        AppConfig.baseUrl = Backend.start("answer-sheet");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES",
                "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO", "android.permission.CAMERA");
        // FILES_COUNT is passed as a string. The test details give the test id 77 used in the
        // submit path, and the studentTestId and contentId sent in its body.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UploadAnswerSheetActivity.class).putExtra("FILES_COUNT", "2")
                .putExtra("TEST_DETAILS", "{\"testId\":\"77\",\"studentTestId\":\"s5\",\"contentId\":\"9\"}");
        screen = Robolectric.buildActivity(UploadAnswerSheetActivity.class, open).setup().get();
        // The bottom sheet is already shown once setup completes, and is found by its fragment
        // tag.
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("UploadImageBottomSheet");
        sheet.requireView().findViewById(R.id.tvGallery).performClick();
        ArrayList<Uri> photos = new ArrayList<>();
        for (String name : new String[]{"page1", "page2"}) {
            // Real temporary .png files of 2048 bytes give each page a file name with an extension
            // and some content to upload.
            File photo = File.createTempFile(name, ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                out.write(new byte[2048]);
            }
            photos.add(Uri.fromFile(photo));
        }
        Intent picked = new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", photos);
        // The gallery click started a picker activity; its intent is taken from the shadow and
        // answered with the two file URIs under SELECTED_PHOTOS.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, picked);
    }

    /** The two pages reach the limit; upload sends both and files their links under the test, then follows the reply's deeplink. */
    @Test
    public void uploadsThePagesAndSubmitsTheSheet() throws Exception {
        assertEquals("2 answer sheets", ((TextView) screen.findViewById(R.id.tvAttachmentCount)).getText().toString());
        // Two picked pages equal the limit of 2, so the limit note shows and the add-more action
        // is hidden.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvMaxFileLimitReached).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvAddMoreAttachment).getVisibility());

        screen.findViewById(R.id.btnUpload).performClick();
        // The answer sheet is submitted after the attachment uploads reply, so the test waits for
        // its request to appear.
        await(() -> Backend.last("/v1/tests/77/answer-sheet") != null);
        String body = Backend.last("/v1/tests/77/answer-sheet").body;
        assertTrue(body, body.contains("\"studentTestId\":\"s5\"") && body.contains("\"contentId\":\"9\""));
        // Splitting on the link and subtracting one counts its occurrences: both pages were
        // uploaded and each got this link back from the backend.
        assertEquals(2, body.split("https://cdn.valmera.co/a1.png").length - 1);
        // The submit reply carries a deeplink, and following it starts a course detail screen.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(shadowOf(screen).getNextStartedActivity().getComponent().getClassName().endsWith("CourseDetailActivity"));
    }

    /** When every upload fails nothing is submitted: the retry dialog opens instead. */
    @Test
    public void failedUploadsAskToRetry() throws Exception {
        // Every attachment upload now gets a 500 reply with an empty object.
        Backend.reply("POST", "/v1/attachments", 500, "{}");
        screen.findViewById(R.id.btnUpload).performClick();
        // Polls until a ConfirmDialog is the latest dialog, then checks that it is showing.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(Backend.last("/v1/tests/77/answer-sheet"));
    }

    /** A picked file whose name has no extension is no page: it is left out and the two pages stay. */
    @Test
    public void aPickWithoutAnExtensionIsLeftOut() {
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(new File("/sdcard/DCIM/scan")));
        // The result goes straight to onActivityResult; the path's last segment, scan, has no
        // extension.
        screen.onActivityResult(233, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", picked));
        // The count stays at 2, so the file was dropped without replacing either page.
        assertEquals("2 answer sheets", ((TextView) screen.findViewById(R.id.tvAttachmentCount)).getText().toString());
    }
}
