/*
 * Walks one store through save, refresh and remove, building the notification and course models
 * with Gson from small JSON strings.
 */
package app.notifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.google.gson.Gson;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.MarketingNotification;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The stored marketing notifications: one per id, and a course now free or withdrawn drops its notification. */
@RunWith(RobolectricTestRunner.class)
public class IncludedLayoutBindingTest {
    private static MarketingNotification offer(String id, String price) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"type\":\"Course\",\"price\":\"" + price + "\"}", MarketingNotification.class);
    }

    private static CourseModel course(String id, String price) {
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"price\":\"" + price + "\",\"courseName\":\"New " + id + "\"}", CourseModel.class);
    }

    @Test
    public void savingReplacesTheSameIdAndRefreshDropsFreeCourses() {
        Context context = RuntimeEnvironment.getApplication();
        IncludedLayoutBinding store = new IncludedLayoutBinding(context);
        // A fresh store loads null rather than an empty list.
        assertNull(store.loadMarketingNotifications());

        store.saveMarketingNotification(offer("1", "100"));
        store.saveMarketingNotification(offer("2", "200"));
        // Saving id 1 again replaces its entry and puts it last, so the list reads 2 then 1 with
        // price 150.
        store.saveMarketingNotification(offer("1", "150"));
        List<MarketingNotification> saved = store.loadMarketingNotifications();
        assertEquals(2, saved.size());
        assertEquals("2", saved.get(0).getId());
        assertEquals("150", saved.get(1).getPrice());

        // Course 1's price of "0" removes its offer, and course 2's new price 250 replaces the
        // stored 200.
        store.refreshMarketingNotifications(Arrays.asList(course("1", "0"), course("2", "250")));
        saved = store.loadMarketingNotifications();
        assertEquals(1, saved.size());
        assertEquals("250", saved.get(0).getPrice());

        // Removing the last entry leaves nothing stored, so load returns null again.
        store.removeMarketingNotification("2");
        assertNull(store.loadMarketingNotifications());
    }
}
