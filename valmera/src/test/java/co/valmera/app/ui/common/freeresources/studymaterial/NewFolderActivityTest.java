/*
 * Reaches NewFolderActivity the way a user would. FreeResourcesActivity is opened from the
 * study-material source, its StudyMaterialFragment is told that New folder was picked in the add
 * sheet, and the started intent is replayed into a new activity. Naming the folder and choosing
 * option_1 must send the name with parent folder 0 to /v1/study-material/folders and finish with
 * RESULT_OK.
 */
package co.valmera.app.ui.common.freeresources.studymaterial;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.bottomSheet.MyBottomSheetDTO;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;
import config.AppConfig;

/** The free study material's add sheet opens the new-folder screen, which creates the named folder under the root. */
@RunWith(RobolectricTestRunner.class)
public class NewFolderActivityTest {

    @Test
    public void theAddSheetsNewFolderIsCreatedOnTheServer() throws Exception {
        AppConfig.baseUrl = Backend.start("coupon-details");
        // These permissions are granted before the activity is built, so checks for them pass
        // without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeResourcesActivity.class)
                .putExtra("DEEPLINK_SOURCE", "SCREEN_MATERIAL");
        FreeResourcesActivity activity = Robolectric.buildActivity(FreeResourcesActivity.class, intent).setup().get();
        // Waiting for two items makes sure the tab and its fragment exist before they are looked
        // up.
        await(() -> activity.findViewById(R.id.rv_study_material) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_study_material)).getAdapter().getItemCount() == 2);
        StudyMaterialFragment tab = null;
        // Keeps the last StudyMaterialFragment among the activity's fragments; if none is found,
        // tab stays null and the next call throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof StudyMaterialFragment) tab = (StudyMaterialFragment) f;
        // Calls the sheet's callback directly with the New folder option and the sheet's tag,
        // without going through the sheet's views.
        tab.onBottomSheetOptionSelected(new MyBottomSheetDTO("New folder", null, 1), "ADD_STUDY_MATERIAL_SHEET");

        // The screen was started for a result, so it is read from the for-result queue and then
        // built from that same intent.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewFolderActivity.class.getName(), started.getComponent().getClassName());
        NewFolderActivity screen = Robolectric.buildActivity(NewFolderActivity.class, started).setup().get();
        ((EditText) screen.findViewById(R.id.et_folder_name)).setText("Geometry");
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.option_1));
        // Saving finishes the screen only after the request is through, so the finish is polled
        // for.
        await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String body = Backend.last("/v1/study-material/folders").body;
        // The body must carry the typed name and parentFolderId 0.
        assertTrue(body, body.contains("\"name\":\"Geometry\"") && body.contains("\"parentFolderId\":0"));
    }
}
