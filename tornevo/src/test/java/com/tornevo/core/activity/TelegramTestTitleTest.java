/*
 * Picks test series 31 in TestSeriesViewModel, then hosts TelegramTestTitleFragment in a bare
 * activity. It checks that the links requested belong to that series and that tapping one opens
 * it. tearDown waits for replies before clearing the base URL.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.TelegramTestTitleFragment;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picked test series' links: the backend's links of that series, a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class TelegramTestTitleTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsThePickedSeriesLinks() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        // Only the id matters for the request, so the model is parsed from one-field JSON.
        TestSeriesModel series = new com.google.gson.Gson().fromJson("{\"id\":\"31\"}", TestSeriesModel.class);
        // The selection is made before the fragment exists, so the fragment must read it when it
        // starts.
        ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(TestSeriesViewModel.class).setSelectedTestSeries(series);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TelegramTestTitleFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.recent_classes_recycler_view);
        Wait.until(() -> list.getChildCount() == 2);

        // The series id 31 becomes course_id, alongside the same item_type=3 the series-wide tab
        // uses.
        assertEquals("course_id=31&item_type=3", Backend.last("/get/telegram").query);
        list.getChildAt(0).performClick();
        // The tapped row's link becomes the started intent's data.
        assertEquals("https://t.me/tornevo_tests", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
