/*
 * Opens FreeResourcesActivity from two entry points against the free-resources fixture. With a tab
 * name and a video id, it calls that video's status endpoint and shows the server's message for an
 * inactive video. From the study-material deeplink source, it shows two tabs, and the first lists
 * the root folder's items. The message is found by its text anywhere under the decor view, through
 * hasText, rather than by a view id.
 */
package co.valmera.app.ui.common.freeresources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class FreeResourcesActivityTest {

    /** The homes open it with the linked video's id: an inactive video shows the server's message. */
    @Test
    public void anInactiveLinkedVideoShowsTheServersMessage() throws Exception {
        AppConfig.baseUrl = Backend.start("free-resources");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeResourcesActivity.class)
                .putExtra("PARAM_TAB_NAME", "Videos").putExtra("PARAM_VIDEO_ID", "v77");
        FreeResourcesActivity activity = Robolectric.buildActivity(FreeResourcesActivity.class, intent).setup().get();

        // The title is Study Material even though the Videos tab was asked for.
        assertEquals("Study Material", activity.getSupportActionBar().getTitle().toString());
        View root = activity.getWindow().getDecorView();
        CreditInfoActivityTest.await(() -> hasText(root, "This video is not live yet"));
        // The status request must carry an orgId parameter; only its presence is checked.
        assertTrue(Backend.last("/v1/resources/v77/status").query.contains("orgId="));
    }

    /** From the study-material link: two tabs, the first listing the free folders and files (a folder and a file: 2). */
    @Test
    public void theStudyMaterialTabListsTheFreeFolders() throws Exception {
        AppConfig.baseUrl = Backend.start("free-resources");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeResourcesActivity.class)
                .putExtra("DEEPLINK_SOURCE", "SCREEN_MATERIAL");
        FreeResourcesActivity activity = Robolectric.buildActivity(FreeResourcesActivity.class, intent).setup().get();

        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());
        // A one-slot array lets the lambda keep the list it finds, since a captured local variable
        // must be effectively final.
        RecyclerView[] list = new RecyclerView[1];
        // The list is looked up again on each poll, because the tab's view may not exist until the
        // pager creates its fragment; a null lookup simply keeps the wait going.
        CreditInfoActivityTest.await(() -> (list[0] = activity.findViewById(R.id.rv_study_material)) != null
                && list[0].getAdapter().getItemCount() == 2);
        // The count label must read Total 2, matching the two items in the adapter.
        assertTrue(hasText(activity.getWindow().getDecorView(), "Total 2"));
        // The folder list is requested with resourceType=0 in its query.
        assertTrue(Backend.last("/v1/study-material").query.contains("resourceType=0"));
    }

    /**
     * Depth-first search. It returns true when this view, or any view below it, is a TextView
     * whose text equals the given text exactly; any other view, or a leaf with different text,
     * gives false.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
