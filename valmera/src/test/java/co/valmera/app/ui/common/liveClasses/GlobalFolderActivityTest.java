/*
 * Checks GlobalFolderActivity, a folder picker for the given course ids. It lists the root
 * folders, and a tapped folder opens as a second view in fragment_container with its own list. The
 * folder picked by its radio button comes back as PARAM_PARENT_FOLDER_ID. Without course ids the
 * activity finishes at once.
 */
package co.valmera.app.ui.common.liveClasses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class GlobalFolderActivityTest {

    @Test
    public void opensASubFolderThenReturnsThePickedFolder() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlobalFolderActivity.class)
                .putIntegerArrayListExtra(GlobalFolderActivity.PARAM_COURSE_IDS, new ArrayList<>(Arrays.asList(5, 6)));
        GlobalFolderActivity activity = Robolectric.buildActivity(GlobalFolderActivity.class, intent).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        // Assigning list[0] inside the lambda keeps the view for later steps; the wait ends once
        // the root list shows two rows.
        CreditInfoActivityTest.await(() -> (list[0] = activity.findViewById(R.id.rv_folders)) != null && list[0].getChildCount() == 2);
        assertTrue(Backend.last("/v1/live/folders").query.contains("courseIds=%5B5%2C6%5D"));

        // Tapping the first root row opens it, and the next folders query carries folderId=1, so
        // that folder's id is 1.
        list[0].getChildAt(0).performClick();
        // The opened folder's list comes with its own reply, on top of the first: the folder is picked there.
        ViewGroup container = activity.findViewById(R.id.fragment_container);
        // The second container child holds the opened folder's rv_folders, which becomes the list
        // used for picking.
        CreditInfoActivityTest.await(() -> Backend.last("/v1/live/folders").query.contains("folderId=1") && container.getChildCount() == 2
                && (list[0] = container.getChildAt(1).findViewById(R.id.rv_folders)).getChildCount() == 2);

        // Picking the second sub-folder finishes the activity with RESULT_OK and that folder's id,
        // 2, as the result.
        list[0].getChildAt(1).findViewById(R.id.rb_pick_folder).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(2, shadowOf(activity).getResultIntent().getIntExtra(GlobalFolderActivity.PARAM_PARENT_FOLDER_ID, -1));
    }

    @Test
    public void closesWithoutCourses() {
        // No PARAM_COURSE_IDS is given, so the activity closes during setup.
        GlobalFolderActivity activity = Robolectric.buildActivity(GlobalFolderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GlobalFolderActivity.class)).setup().get();
        assertTrue(activity.isFinishing());
    }
}
