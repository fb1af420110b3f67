/*
 * Hosts FragmentLiveClassesList in a plain FragmentActivity against the "classes-blogs" stub. It
 * waits until the all, UPSC and Banking lists hold 3, 2 and 1 rows, then checks which class lands
 * where; one class appears in both the all list and the Banking list. count returns -1 while a
 * list is not yet in the view hierarchy, so the wait keeps polling.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.FragmentLiveClassesList;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The live classes list shows every class on its first page and only the UPSC ones on the UPSC page, the Banking ones on the Banking page. */
@RunWith(RobolectricTestRunner.class)
public class FragmentLiveClassesListTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void splitsClassesByExam() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The Material theme is set before the fragment is added, so the fragment's Material views
        // inflate.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new FragmentLiveClassesList()).commitNow();
        // All three counts must match in a single poll, since each list is filled from the same
        // reply at its own time.
        Wait.until(() -> count(activity, R.id.recyclerViewAllClasses) == 3 && count(activity, R.id.recyclerViewUpsc) == 2
                && count(activity, R.id.recyclerViewBank) == 1);
        RecyclerView all = activity.findViewById(R.id.recyclerViewAllClasses);
        RecyclerView upsc = activity.findViewById(R.id.recyclerViewUpsc);

        assertEquals("Reasoning class", ((TextView) all.getChildAt(1)).getText().toString());
        assertEquals("Economy class", ((TextView) upsc.getChildAt(1)).getText().toString());
        assertEquals("Reasoning class", ((TextView) ((RecyclerView) activity.findViewById(R.id.recyclerViewBank)).getChildAt(0)).getText().toString());
    }

    private static int count(FragmentActivity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        // -1 tells a missing list from an empty one, and neither can meet the counts awaited
        // above.
        return list == null ? -1 : list.getChildCount();
    }
}
