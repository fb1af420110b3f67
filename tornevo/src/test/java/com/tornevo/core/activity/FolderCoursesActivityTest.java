/*
 * Reaches FolderCoursesActivity the way a user does. A stored configuration maps the
 * folder-courses filter key to "ssc". HomeFragment is shown in MainActivity and its tile 53 is
 * clicked, and the Intent that click starts is used to build the activity against the
 * "folder-courses" stub. The tests check the course list request and rows, then the YouTube
 * linking flow run through FolderAllCoursesFragment. tearDown also clears
 * AppConfig.cachedConfiguration, so the next test rereads its configuration from preferences.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.FolderAllCoursesFragment;
import com.tornevo.core.fragment.HomeFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home's folder-courses filter tile opens FolderCoursesActivity: the filter's courses; one opens its contents; a YouTube channel gets linked. */
@RunWith(RobolectricTestRunner.class)
public class FolderCoursesActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        AppConfig.cachedConfiguration = null;
    }

    private FolderCoursesActivity openFromHomeTile() {
        ApiClient.setBaseUrl(Backend.start("folder-courses"));
        // The cache is cleared before the preference is written, so a configuration cached by an
        // earlier test can't stand in for this one.
        AppConfig.cachedConfiguration = null;
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{},\"course\":{},\"filterKey\":{\"FOLDER_COURSES_FILTER_ONE_KEY\":\"ssc\"}}").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = new HomeFragment();
        main.moveToNextFragment(home);
        // Running the pending transactions attaches HomeFragment synchronously, so tileOnClick
        // runs on an attached fragment.
        main.getSupportFragmentManager().executePendingTransactions();
        home.tileOnClick(53);
        // Robolectric records the started Intent instead of launching it, so the activity is built
        // from that Intent by hand.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(FolderCoursesActivity.class, intent).setup().get();
    }

    @Test
    public void listsTheFilterCoursesAndOpensOne() throws Exception {
        FolderCoursesActivity activity = openFromHomeTile();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);

        // exam_id is whatever the tile click stored under NEW_COURSE_FILTER, so the expectation
        // reads the same preference instead of hard-coding a value.
        assertEquals("start=0&exam_id=" + AppUtils.getPrefs(activity).getString("NEW_COURSE_FILTER", null), Backend.last("/get/courselistnewv2").query);
        assertEquals("Connect Your YouTube Account", ((TextView) activity.findViewById(R.id.youtubeTitle)).getText().toString());
        // RecyclerView creates child views only during layout, so an explicit measure and layout
        // pass is needed before rows can be read or clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Row 1's first child view holds the course title.
        assertEquals("SSC CHSL Crash", ((TextView) ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(0)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(FolderCourseTabContentsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSingleYoutubeChannelIsLinkedToTheProfile() throws Exception {
        FolderCoursesActivity activity = openFromHomeTile();
        // A user id and a device id are put in place before the call, so the flow runs as a
        // logged-in user on a known device.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "u7").commit();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device1");
        // The activity hosts the fragment directly in the window's content frame, so it is looked
        // up by android.R.id.content.
        FolderAllCoursesFragment fragment = (FolderAllCoursesFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);

        fragment.hitApiForYoutube("tok1");
        // Polls until LoginManager holds the channel id from the stub's channels reply.
        Wait.until(() -> "UC123".equals(LoginManager.getInstance().getYoutubeChannelId()));

        // The token passed in goes out as a Bearer Authorization header. The single channel's id
        // is then sent to the profile update as info_1.
        assertEquals("Bearer tok1", Backend.last("/get/youtube_channels").headers.get("Authorization"));
        assertTrue(Backend.last("/post/update_profile").body.contains("info_1=UC123"));
    }
}
