/*
 * Checks NotificationPanelActivity, the list of received notifications, and the
 * NotificationDetailActivity it opens. The shared setup signs in a user of type 1 whose
 * organization has isNotificationPanel set to 1. It then opens the panel and waits for Backend's
 * single notification to be bound. One test checks the row text and that switching to the third
 * tab loads its pending count. The other opens the details, deletes through the options menu and
 * expects a DELETE request and RESULT_OK.
 */
package co.valmera.app.ui.common.notifications.recieve;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.notifications.details.NotificationDetailActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class NotificationPanelActivityTest {
    /**
     * Set fresh by openThePanel before each test, as is list.
     */
    private NotificationPanelActivity panel;
    private RecyclerView list;

    @Before
    public void openThePanel() throws Exception {
        AppConfig.baseUrl = Backend.start("grow");
        // The organization details are stored as a JSON string under PREF_KEY_ORG_DETAILS_JSON,
        // with isNotificationPanel set to 1.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1)
                .putString("PREF_KEY_ORG_DETAILS_JSON", "{\"isNotificationPanel\":1}").commit();
        panel = Robolectric.buildActivity(NotificationPanelActivity.class).setup().get();
        list = panel.findViewById(R.id.rv_notifications);
        // Waits for the adapter count and the laid-out child, since the tests read views inside
        // the row.
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
    }

    /** A tutor whose organization has the panel on sees the received notifications and the scheduled tab's pending count. */
    @Test
    public void listsTheReceivedNotifications() throws Exception {
        assertEquals("Maths test on Monday", ((TextView) list.getChildAt(0).findViewById(R.id.tv_detail)).getText().toString());
        TabLayout tabs = panel.findViewById(R.id.tab_layout_notification);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        ((ViewPager) panel.findViewById(R.id.view_pager_notifications)).setCurrentItem(2);
        // Moving the pager to index 2 loads that tab, whose title then ends with its count in
        // parentheses, here 2.
        await(() -> String.valueOf(tabs.getTabAt(2).getText()).endsWith("(2)"));
    }

    /** A tapped notification opens its details, whose delete asks the server and closes them. */
    @Test
    public void detailsShowAndDeleteTheNotification() throws Exception {
        // The click only records the detail intent, and the test builds the details from it.
        list.getChildAt(0).performClick();
        Intent toDetails = shadowOf(panel).getNextStartedActivity();
        NotificationDetailActivity details = Robolectric.buildActivity(NotificationDetailActivity.class, toDetails).setup().get();
        View item = details.findViewById(R.id.layout_item_notification);
        assertEquals("Exam", ((TextView) item.findViewById(R.id.tv_title)).getText().toString());

        // onOptionsItemSelected is called directly with a RoboMenuItem, so the menu never has to
        // be inflated or opened.
        details.onOptionsItemSelected(new RoboMenuItem(R.id.option_delete));
        await(details::isFinishing);
        // The delete goes to the notification's own path, here for id n1.
        assertEquals("DELETE", Backend.last("/v1/notifications/n1").method);
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }
}
