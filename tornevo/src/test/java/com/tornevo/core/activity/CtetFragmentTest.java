package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.CtetFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The CTET test series: with none from the backend it shows the empty state. */
@RunWith(RobolectricTestRunner.class)
public class CtetFragmentTest {
    @After
    public void tearDown() {
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void noSeriesShowsTheEmptyState() throws Exception {
        ApiClient.setBaseUrl(Backend.start("p10ctet"));
        // any of the app's screens that takes a picked series (TestTitleNavView) can host it
        LiveTestTileActivity activity = Robolectric.buildActivity(LiveTestTileActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new CtetFragment()).commitNow();
        CtetFragment fragment = (CtetFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        View list = fragment.requireView().findViewById(R.id.resultsList);
        Wait.until(() -> Backend.last("/get/test_series") != null && list.getVisibility() == View.GONE);
        assertEquals("0", Backend.last("/get/test_series").query.replaceAll(".*start=(\\d+).*", "$1"));
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.relativeLayout).getVisibility());
    }
}
