/*
 * start() adds DanceClassesFragment to a bare FragmentActivity, with "Zumba" as the className
 * argument. The arguments are set before commitNow, so they are in place when the fragment's views
 * are built. Against "classes-blogs", the title shows the name, the live-class request carries
 * exam=Zumba and two rows load. Against "test-series" there are no such classes, so the empty
 * layout shows and the content layout hides.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.DanceClassesFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A class name's screen shows its name and lists the backend's live classes of that name. */
@RunWith(RobolectricTestRunner.class)
public class DanceClassesFragmentTest {
    /**
     * Waits out pending replies before dropping the base URL, keeping each test's responses inside
     * that test.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    private FragmentActivity start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DanceClassesFragment fragment = new DanceClassesFragment();
        Bundle args = new Bundle();
        args.putString("className", "Zumba");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void listsTheClassesOfTheName() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        FragmentActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerView);

        Wait.until(() -> list.getChildCount() == 2);

        assertEquals("Zumba", ((TextView) activity.findViewById(R.id.titleText)).getText().toString());
        // The className argument is sent as the exam parameter of the live-class request.
        assertTrue(Backend.last("/get/live_class").query.contains("exam=Zumba"));
        // Each row is a bare TextView, so the child itself holds the class title.
        assertEquals("Zumba advanced", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void aNameWithoutClassesShowsTheEmptyLayout() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        FragmentActivity activity = start();
        android.view.View empty = activity.findViewById(R.id.emptyLayout);

        // The empty layout turns visible only after the reply is handled, so it is awaited before
        // the content layout is checked.
        Wait.until(() -> empty.getVisibility() == android.view.View.VISIBLE);

        assertEquals(android.view.View.GONE, activity.findViewById(R.id.contentLayout).getVisibility());
    }
}
