/*
 * Robolectric tests for the tutor's video list and the player screen it opens. Before each test
 * the Backend runs the "my-videos" scenario and a token and user type 1 are stored. Some tests
 * restart it under "grow", which replaces the base URL before the screen is built. The list tests
 * wait until two rows are laid out, then tap into them. Each player is built from the intent that
 * the list or test produced, because Robolectric only records started activities.
 */
package co.valmera.app.ui.tutor.grow.videos;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.data.model.grow.videos.VideoTemplate;
import co.valmera.app.R;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MyVideosActivityTest {
    /**
     * Runs before every test; a test that calls Backend.start again overrides the base URL set
     * here.
     */
    @Before
    public void login() {
        AppConfig.baseUrl = Backend.start("my-videos");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
    }

    /** The tutor's videos are listed; a confirmed delete goes to the backend and the list is loaded again. */
    @Test
    public void myVideosListAndDelete() throws Exception {
        MyVideosActivity screen = Robolectric.buildActivity(MyVideosActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The scenario's first page yields two rows; acting before they are laid out would find no
        // children.
        await(() -> list.getChildCount() == 2);
        assertEquals("Admissions open", ((TextView) list.getChildAt(0).findViewById(R.id.tv_video_title)).getText().toString());

        // The first row's delete icon asks for confirmation; its positive button sends the DELETE.
        list.getChildAt(0).findViewById(R.id.iv_video_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // after the toast the list is loaded again, under the refresh spinner
        await(() -> Backend.last("/v1/grow/videos/vid1") != null && screen.getString(R.string.video_deleted).equals(ShadowToast.getTextOfLatestToast())
                && !((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        // vid1 is the id behind the first row, so the delete went to that video.
        assertEquals("DELETE", Backend.last("/v1/grow/videos/vid1").method);
    }

    /** An empty next page leaves the rows already loaded on screen. */
    @Test
    public void anEmptyNextPageKeepsTheList() throws Exception {
        MyVideosActivity screen = Robolectric.buildActivity(MyVideosActivity.class, new Intent()).setup().get();
        // A recorded query of page=2 shows the next page was asked for, and the stopped spinner
        // shows its empty answer was handled.
        await(() -> Backend.last("/v1/grow/videos") != null && "page=2".equals(Backend.last("/v1/grow/videos").query)
                && !((SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).isRefreshing());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.recyclerView).getVisibility());
    }

    /** A tapped video plays with its share options; deleting it there returns to the list. */
    @Test
    public void videoPlayerDeletesAndReturns() throws Exception {
        MyVideosActivity screen = Robolectric.buildActivity(MyVideosActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 2);
        // Tapping a row only records the player intent, which is then used to build the player by
        // hand.
        list.getChildAt(0).performClick();
        Intent toPlayer = shadowOf(screen).getNextStartedActivity();
        GrowVideoPlayActivity player = Robolectric.buildActivity(GrowVideoPlayActivity.class, toPlayer).setup().get();
        // Opened from the tutor's own list, the player shows share options and hides edit.
        assertEquals(View.VISIBLE, player.findViewById(R.id.shareOptions).getVisibility());
        assertEquals(View.GONE, player.findViewById(R.id.editButton).getVisibility());

        player.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Navigation back happens after the delete response, so the test peeks without consuming
        // until an intent is queued.
        await(() -> shadowOf(player).peekNextStartedActivity() != null);
        Intent back = shadowOf(player).getNextStartedActivity();
        assertEquals(MyVideosActivity.class.getName(), back.getComponent().getClassName());
        assertNotNull(Backend.last("/v1/grow/videos/vid1"));
    }

    /** A list that cannot be loaded shows the empty state in place of the list. */
    @Test
    public void aFailedLoadShowsTheEmptyState() throws Exception {
        // Under this scenario the list request fails, so the list is hidden and the empty state
        // shows in its place.
        AppConfig.baseUrl = Backend.start("grow");
        MyVideosActivity screen = Robolectric.buildActivity(MyVideosActivity.class, new Intent()).setup().get();
        await(() -> Backend.last("/v1/grow/videos") != null && screen.findViewById(R.id.recyclerView).getVisibility() == View.GONE);
        assertTrue(screen.findViewById(R.id.tvEmptyState).isShown());
    }

    /** A template's edit (its form screen the default one) loads the template's form and opens it. */
    @Test
    public void aTemplateOpensItsForm() throws Exception {
        AppConfig.baseUrl = Backend.start("grow");
        // The template screen source and the template's form screen decide what the player offers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrowVideoPlayActivity.class)
                .putExtra("PARAM_SOURCE_SCREEN", "SOURCE_SCREEN_TEMPLATE")
                .putExtra("PARAM_VIDEO_TEMPLATE_DATA", new VideoTemplate("Admissions", null, "t1", null, "defaultScreen"));
        GrowVideoPlayActivity player = Robolectric.buildActivity(GrowVideoPlayActivity.class, intent).setup().get();
        // For a template the share options are hidden, and the edit button leads to the form.
        assertEquals(View.GONE, player.findViewById(R.id.shareOptions).getVisibility());
        player.findViewById(R.id.editButton).performClick();
        await(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertEquals(VideoEditFormActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    /** A download tapped without the storage permission starts once the permission is granted. */
    @Test
    public void aDownloadStartsOnceStorageIsAllowed() throws Exception {
        MyVideosActivity screen = Robolectric.buildActivity(MyVideosActivity.class, new Intent()).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        await(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        GrowVideoPlayActivity player = Robolectric.buildActivity(GrowVideoPlayActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        player.findViewById(R.id.download).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the posted work, so the permission request after the confirmation is actually made.
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(player).getLastRequestedPermission();
        // Granting in the shadow application makes later permission checks pass, and the callback
        // is then delivered by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        player.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        // The download shows a progress dialog titled with the video's name from the first row.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertEquals("Admissions open", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }
}
