/*
 * Tests JobAlertActivity with the "classes-blogs" fixture in three ways: reached from the home
 * screen's "Job Alerts" tile, opened with empty category replies, and opened under a stored
 * jobAlerts configuration that hides one tab. Tabs follow the configuration's category switches
 * and titles, and each tab's list requests job_notifications for its category from start 0.
 * tearDown also clears LoginManager.shared and the cached configuration, so nothing one test sets
 * carries over to the next.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The job-alerts tile: a tab a category, each listing the backend's job notifications of it. */
@RunWith(RobolectricTestRunner.class)
public class JobAlertActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
        app.config.AppConfig.cachedConfiguration = null;
    }

    @Test
    public void theHomeTileListsTheJobNotificationsOfEachCategory() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.moveToNextFragment(new com.tornevo.core.fragment.HomeFragment());
        home.getSupportFragmentManager().executePendingTransactions();
        RecyclerView tiles = home.findViewById(R.id.recycleview);
        // The tile list is measured and laid out by hand in a 1000 by 4000 area, so its rows exist
        // as children and can be searched for "Job Alerts".
        tiles.measure(0, 0);
        tiles.layout(0, 0, 1000, 4000);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            // Every row titled "Job Alerts" is clicked. The started intent is then used to build
            // JobAlertActivity, so the tile's extras reach it.
            if ("Job Alerts".equals(((TextView) tiles.getChildAt(i).findViewById(R.id.tile_title)).getText().toString())) {
                tiles.getChildAt(i).performClick();
            }
        }
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(JobAlertActivity.class.getName(), intent.getComponent().getClassName());
        JobAlertActivity activity = Robolectric.buildActivity(JobAlertActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.jobs_category_tab_layout);
        RecyclerView list = activity.findViewById(R.id.item_list);

        Wait.until(() -> list.getChildCount() > 1);

        assertEquals(3, tabs.getTabCount());
        assertEquals("Vacancy", tabs.getTabAt(0).getText().toString());
        // Every sent request is searched, not only the last, since other tabs' requests may come
        // after the one for category 1 from start 0.
        assertTrue(Backend.sent().stream().anyMatch(s -> s.path.equals("/get/job_notifications") && s.query.contains("category=1") && s.query.contains("start=0")));
        assertTrue(((TextView) list.getChildAt(0)).getText().toString().startsWith("Clerk vacancy 2026"));
    }

    @Test
    public void anEmptyCategorySaysSo() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        // Every job_notifications request gets empty data, so the first tab, "Vacancy", shows its
        // empty message.
        Backend.reply("GET", "/get/job_notifications", 200, "{\"status\":200,\"data\":[]}");
        JobAlertActivity activity = Robolectric.buildActivity(JobAlertActivity.class).setup().get();
        TextView message = activity.findViewById(R.id.message);

        // isShown is true only when the message and all its ancestors are visible, so the wait
        // ends once the empty state is really on screen.
        Wait.until(() -> message.isShown());

        assertEquals("Vacancy is empty", message.getText().toString());
    }

    @Test
    public void aHiddenTabLeavesTheOthersInOrder() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        com.tornevo.core.utils.AppUtils.getPrefs(org.robolectric.RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{},\"course\":{},\"filterKey\":{},\"jobAlerts\":{\"SHOW_JOB_ALERT_VACANCY\":\"0\","
                        + "\"SHOW_JOB_ALERT_RESULT\":\"1\",\"SHOW_JOB_ALERT_ADMIT_CARD\":\"1\",\"JOB_ALERT_RESULT_TITLE\":\"Results\",\"JOB_ALERT_ADMIT_CARD_TITLE\":\"Admit Card\"}}").commit();
        // The cache is cleared after the commit so the activity reads the jobAlerts switches just
        // stored.
        app.config.AppConfig.cachedConfiguration = null;
        JobAlertActivity activity = Robolectric.buildActivity(JobAlertActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.jobs_category_tab_layout);

        // With SHOW_JOB_ALERT_VACANCY at 0, two tabs remain, in their order Results then Admit
        // Card, titled from the configuration.
        assertEquals(2, tabs.getTabCount());
        assertEquals("Results", tabs.getTabAt(0).getText().toString());
        assertEquals("Admit Card", tabs.getTabAt(1).getText().toString());
    }
}
