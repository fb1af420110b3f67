/*
 * Covers FolderDetailActivity in two states. Opened for folder 7 as user type 1, it splits the
 * folder's files from the free-resources fixture into a documents list and a photos list and shows
 * the attachment controls. On a confirmed delete, it sends DELETE for the folder and finishes with
 * RESULT_OK. Opened with no extras, it finishes at once and must survive the rest of its
 * lifecycle.
 */
package co.valmera.app.ui.common.freeresources.studymaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class FolderDetailActivityTest {

    /** A tutor's folder: its files split into documents and photos; deleting it tells the server and closes. */
    @Test
    public void showsTheFoldersFilesAndDeletesIt() throws Exception {
        AppConfig.baseUrl = Backend.start("free-resources");
        Context app = RuntimeEnvironment.getApplication();
        // Only the user type is stored, with no token; with type 1, the attachment label and the
        // add card are expected to be visible.
        app.getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit().putInt("PREF_KEY_USER_TYPE", 1).commit();
        // The folder id is passed as the int 7 and appears again in the delete path; the tag list
        // is empty.
        Intent intent = new Intent(app, FolderDetailActivity.class).putExtra(FolderDetailActivity.PARAM_FOLDER_ID, 7)
                .putExtra(FolderDetailActivity.PARAM_FOLDER_NAME, "Algebra").putExtra(FolderDetailActivity.PARAM_FOLDER_TAGS, new ArrayList<>());
        FolderDetailActivity activity = Robolectric.buildActivity(FolderDetailActivity.class, intent).setup().get();
        RecyclerView docs = activity.findViewById(R.id.rv_docs), photos = activity.findViewById(R.id.rv_photos);
        // There is one file of each kind, so each adapter must hold exactly one item.
        CreditInfoActivityTest.await(() -> docs.getAdapter().getItemCount() == 1 && photos.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.attachments_label).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cv_add_attachments).getVisibility());

        // Delete does not act at once; it goes through a confirmation dialog fragment.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.option_delete));
        // Idling commits the dialog fragment so it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        ((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        CreditInfoActivityTest.await(activity::isFinishing);
        // The DELETE goes to the folder's own path, built from the id 7 in the extras.
        assertEquals("DELETE", Backend.last("/v1/study-material/folders/7").method);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /** Opened without the folder's extras: it closes with an error, and closing does not crash. */
    @Test
    public void withoutTheFolderItClosesWithoutACrash() {
        // Built with no intent, so none of the folder extras are present.
        ActivityController<FolderDetailActivity> screen = Robolectric.buildActivity(FolderDetailActivity.class).setup();
        assertTrue(screen.get().isFinishing());
        // Driving pause, stop and destroy after the early finish checks that teardown copes with
        // the missing folder; any exception fails the test.
        screen.pause().stop().destroy();
    }
}
