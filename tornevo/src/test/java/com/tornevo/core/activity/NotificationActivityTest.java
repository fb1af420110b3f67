/*
 * Fills the MARKETING_NOTIFICATIONS preference with stored notifications and checks what
 * NotificationActivity lists, and that the empty footer shows when nothing is stored.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bell's screen lists the stored notifications already shown, newest first; none shows the empty panel. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {
    @Test
    public void listsShownNotificationsNewestFirst() {
        // Of the three entries, two have notified set to true. The last one stored, History
        // course, is expected at the top, so the list runs in reverse stored order and leaves out
        // the unnotified entry.
        AppUtils.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("MARKETING_NOTIFICATIONS",
                "[{\"title\":\"Polity course\",\"notified\":true},{\"title\":\"Not yet\",\"notified\":false},"
                        + "{\"title\":\"History course\",\"notified\":true}]").commit();
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.notification_list);
        // Laying the list out creates its rows, so getChildAt(0) is the first row shown.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("History course", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.refreshDetailFooter).getVisibility());
    }

    @Test
    public void nothingStoredShowsEmptyPanel() {
        // Robolectric gives each test fresh preferences, so nothing is stored here and the empty
        // footer must show.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.refreshDetailFooter).getVisibility());
    }
}
