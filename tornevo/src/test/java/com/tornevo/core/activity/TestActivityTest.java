/*
 * Picks a test in TestSeriesViewModel and opens TestActivity, which fetches that test's terms and
 * shows its title, total time and marks. The time string holds parts joined by + or by a comma,
 * which are summed into minutes, so "30+15" and "20,25" both show 45. The first test checks a
 * loaded terms screen and that start clears the content container. The second checks that refused
 * terms show the error while the time is still summed.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A picked test opens on its terms: summed time, marks, and the backend's terms for its id. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsTheTermsOfThePickedTest() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        // The id feeds the terms request, and time and marks feed the labels.
        TestTitleModel test = new TestTitleModel();
        test.setId("12");
        test.setTitle("Reasoning mock");
        test.setTime("30+15");
        test.setMarks("100");
        // picked as the test series' list picks it, through the app's view-model factory
        ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(TestSeriesViewModel.class).setSelectedTestTitle(test);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestActivity.class);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, intent).setup().get();
        View content = activity.findViewById(R.id.test_terms_content_layout);
        // The content layout becomes visible only once the terms arrive, so it marks the end of
        // loading.
        Wait.until(() -> content.getVisibility() == View.VISIBLE);

        // The picked id is sent as testtitleid.
        assertEquals("testtitleid=12", Backend.last("/get/get_test_termsv2").query);
        assertEquals("Reasoning mock", ((TextView) activity.findViewById(R.id.test_terms_title_text)).getText().toString());
        // "30+15" is summed to 45 minutes.
        assertEquals("Time: 45 Minutes", ((TextView) activity.findViewById(R.id.time_text)).getText().toString());
        assertEquals("Marks: 100", ((TextView) activity.findViewById(R.id.marks_text)).getText().toString());
        // start closes the terms through the host
        activity.findViewById(R.id.start_button).performClick();
        // Pending transactions run first so the removal is visible; after start, nothing remains
        // in the content container.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void refusedTermsShowTheErrorAndCommaTimesAreSummed() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        TestTitleModel test = new TestTitleModel();
        test.setId("13");
        // Comma-separated parts are summed too: 20 + 25 = 45.
        test.setTime("20,25");
        test.setMarks("50");
        ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(TestSeriesViewModel.class).setSelectedTestTitle(test);

        // This activity is built with no intent; the picked test reaches it through the view model
        // alone.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        View error = activity.findViewById(R.id.error_text);
        // The terms for test 13 are refused, so the error text is what becomes visible.
        Wait.until(() -> error.getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.test_terms_content_layout).getVisibility());
        assertEquals("The terms of this test could not be loaded", ((TextView) error).getText().toString());
        // The time label is filled from the model even when the terms fail.
        assertEquals("Time: 45 Minutes", ((TextView) activity.findViewById(R.id.time_text)).getText().toString());
    }
}
