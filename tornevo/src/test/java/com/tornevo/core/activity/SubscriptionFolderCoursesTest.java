/*
 * Hosts SubscriptionFolderCoursesFragment in MainActivity's frame against a local backend and
 * checks both ways its rows behave. AppConfig.cachedConfiguration is cleared before and after each
 * test, so the configuration is read afresh each time. The second test writes its own
 * configuration into the preferences between starting the activity and adding the fragment; with
 * that configuration, a row's Buy button opens a payment sheet instead of the row opening the
 * explore screen.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.SubscriptionFolderCoursesFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The folder-wise subscription courses in MainActivity's frame: the backend's list; a course opens its explore screen (the new look). */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFolderCoursesTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        // The cache is static; clearing it stops one test's configuration from reaching the next.
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void listsFolderWiseSubscriptionsAndOpensOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("folder-courses"));
        // The cache is cleared again before the activity starts, so the activity loads the
        // configuration from this backend.
        AppConfig.cachedConfiguration = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubscriptionFolderCoursesFragment fragment = new SubscriptionFolderCoursesFragment();
        activity.moveToNextFragment(fragment);
        // executePendingTransactions attaches the fragment now, so requireView does not throw.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        // The wait is on the adapter count because rows are not laid out yet; the backend returns
        // two folder courses.
        Wait.until(() -> list.getAdapter().getItemCount() == 2);

        // The list must be requested folder-wise, with folder_wise_course=1 in the query.
        assertTrue(Backend.last("/get/courselistsubscription").query.contains("folder_wise_course=1"));
        // Robolectric runs no layout pass by itself; measuring and laying out in a 1000 by 2000
        // box creates the rows so getChildAt finds them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        android.view.ViewGroup row = (android.view.ViewGroup) list.getChildAt(1);
        // The second row's first child holds the course name.
        assertEquals("Railway Pass", ((TextView) row.getChildAt(0)).getText().toString());
        row.performClick();
        assertEquals(FolderCourseExploreActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void buyingASubscriptionOpensItsPaymentSheet() throws Exception {
        ApiClient.setBaseUrl(Backend.start("folder-courses"));
        AppConfig.cachedConfiguration = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A configuration without the new folder look: the rows carry their Buy buttons.
        com.tornevo.core.utils.AppUtils.getPrefs(activity).edit().putString("CONFIGURATION_MODEL",
                "{\"configurationUpdated\":\"1\",\"basic\":{},\"course\":{}}").commit();
        // The cache is cleared after the commit, so the fragment reads the configuration just
        // written rather than the one MainActivity loaded.
        AppConfig.cachedConfiguration = null;
        SubscriptionFolderCoursesFragment fragment = new SubscriptionFolderCoursesFragment();
        activity.moveToNextFragment(fragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = fragment.requireView().findViewById(R.id.recyclerView);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);

        ((android.view.ViewGroup) list.getChildAt(1)).getChildAt(2).performClick();
        // After the second row's third child, its Buy button, is tapped, the newest dialog is the
        // payment sheet, titled with the course name.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Railway Pass", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());
        // Dismissing the sheet leaves no dialog showing when the test ends.
        sheet.dismiss();
    }
}
