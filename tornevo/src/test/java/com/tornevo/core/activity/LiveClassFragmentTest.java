/*
 * Hosts LiveClassFragment in a plain FragmentActivity with a Material theme, committed at once, so
 * no MainActivity setup is involved. It waits for the All tab's three classes, selects the UPSC
 * section tab and waits for the list to shrink to that exam's two classes. Tapping the second
 * class must start the live player with that class as a serializable extra.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;
import com.tornevo.core.fragment.LiveClassFragment;
import com.tornevo.core.model.ModelLiveClassesData;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The live classes home shows every class under "All" and an exam's classes under its section tab;
 * a tapped class opens the live player with that class.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void sectionTabShowsItsExamsClassesAndATappedClassStartsThePlayerWithIt() throws Exception {
        ApiClient.setBaseUrl(Backend.start("recorded-classes"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The Material theme is set before the fragment is added, since Material views such as
        // TabLayout need it when they are inflated.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new LiveClassFragment()).commitNow();
        // Idling the main looper runs the work the fragment posted while it was being created.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.liveClassList);
        TabLayout tabs = activity.findViewById(R.id.liveClassTab);
        // Three rows fill the All tab; two rows remain after selecting UPSC.
        Wait.until(() -> list.getChildCount() == 3);

        // Three tabs are All and two sections, with UPSC at index 1.
        assertEquals(3, tabs.getTabCount());
        assertEquals("UPSC", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("Economy class", ((TextView) list.getChildAt(1)).getText().toString());

        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LivePlayer1Activity.class.getName(), started.getComponent().getClassName());
        // The player receives the tapped class itself, which is read back here through its title.
        assertEquals("Economy class", ((ModelLiveClassesData) started.getSerializableExtra("modelLiveClassesData")).getTitle());
    }
}
