package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The offline test form offers the picked series' exam centres and posts nothing while invalid. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTestFormActivityTest {
    @After
    public void tearDown() {
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void offersTheSeriesCentresAndRejectsAnEmptyForm() {
        ApiClient.setBaseUrl(Backend.start("p10"));
        TestSeriesModel series = new Gson().fromJson("{\"id\":\"5\",\"examcenter\":\" Delhi, Jaipur ,,\"}", TestSeriesModel.class);
        ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(TestSeriesViewModel.class).setOfflineTestSeries(series);

        OfflineTestFormActivity activity = Robolectric.buildActivity(OfflineTestFormActivity.class).setup().get();
        Spinner centres = activity.findViewById(R.id.spinner2);
        assertEquals(3, centres.getCount());
        assertEquals("Jaipur", centres.getItemAtPosition(2));

        activity.findViewById(R.id.inflatedCardActionButton).performClick();

        assertEquals("Invalid Name", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.last("/post/offline_test"));
    }
}
