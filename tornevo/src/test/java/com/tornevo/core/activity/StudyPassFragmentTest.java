/*
 * Puts StudyPassFragment into MainActivity's frame against the courses-store backend and checks
 * its first page from teacherlistv2. The list shows the passes from the reply except the app's own
 * entry. The test waits for the adapter to hold exactly two items, then reads the adapter's data
 * directly.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.adapter.StudyPassTeacherAdapter;
import com.tornevo.core.fragment.StudyPassFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The study passes in MainActivity's frame: the first page from get/teacherlistv2, the app's own entry left out. */
@RunWith(RobolectricTestRunner.class)
public class StudyPassFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsThePassesButTheAppsOwn() throws Exception {
        ApiClient.setBaseUrl(Backend.start("courses-store"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StudyPassFragment fragment = new StudyPassFragment();
        activity.moveToNextFragment(fragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = fragment.requireView().findViewById(R.id.study_pass_list);
        // Waits for exactly two items, the reply's passes with the app's own entry dropped.
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        StudyPassTeacherAdapter adapter = (StudyPassTeacherAdapter) list.getAdapter();
        // The adapter's data is read directly rather than through a bound row: the second pass has
        // id "9".
        assertEquals("9", adapter.data.get(1).getId());
        // The first page is asked for with start=0.
        assertEquals("start=0", Backend.last("/get/teacherlistv2").query);
    }
}
