/*
 * Shows NewTestOverviewFragment, built from a hand-made OverviewEntity, over a TestResultActivity,
 * with the picked test stored in SELECTED_TEST_TITLE. The test waits until the stats are visible
 * and the rank has come back from the backend. The asserted counts, score, time and accuracy are
 * all derived from the entity, alongside the rank request's query and the predictor's labels.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.NewTestOverviewFragment;
import com.tornevo.core.model.OverviewEntity;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The new overview of a graded test in TestResultActivity: the user's figures, the rank, then the analysis. */
@RunWith(RobolectricTestRunner.class)
public class NewTestOverviewFragmentTest {
    @After
    public void tearDown() throws Exception {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    @Test
    public void showsTheScoreTheRankAndThePredictedRank() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-overview"));
        // The stored test supplies test_id 601 and test_series_id 31, and both reappear in the
        // rank request's query.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("SELECTED_TEST_TITLE", "{\"id\":\"601\",\"testSeriesId\":\"31\",\"title\":\"Mock 1\"}").commit();
        // the activity is shown again (its report already made), and the overview put over it
        TestResultActivity activity = Robolectric.buildActivity(TestResultActivity.class).setup(new Bundle()).get();
        OverviewEntity entity = new OverviewEntity();
        // 3 correct, 1 incorrect and 1 unattempted make 5 questions, shown as "3/5". Accuracy is
        // correct over attempted: 3 / (3 + 1) gives "75.0%".
        entity.correct = 3;
        entity.incorrect = 1;
        entity.unattempted = 1;
        entity.score = 6;
        entity.total = 10;
        // 125 seconds is 2 minutes and 5 seconds, shown as "2m 5s".
        entity.totalTimeConsumed = 125;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame_container, new NewTestOverviewFragment().newInstance(entity)).commitNow();
        // The rank comes from a separate request, so the wait also needs its text to be non-empty
        // before any assertion runs.
        Wait.until(() -> activity.findViewById(R.id.test_overview_stats).getVisibility() == View.VISIBLE
                && text(activity, R.id.test_overview_rank_text).length() > 0);

        assertEquals("3/5", text(activity, R.id.test_overview_correct_count_text));
        assertEquals("6.0/10", text(activity, R.id.test_overview_score_text));
        assertEquals("2m 5s", text(activity, R.id.test_overview_time_text));
        assertEquals("75.0%", text(activity, R.id.test_overview_accuracy_text));
        assertEquals("3 / 40", text(activity, R.id.test_overview_rank_text));
        // marks is the entity's score written as a double, 6 becoming 6.0, and user_id is whatever
        // the shared LoginManager holds.
        assertEquals("test_id=601&user_id=" + LoginManager.getInstance().getUserId() + "&marks=6.0&test_series_id=31",
                Backend.last("/get/get_test_rankv2").query);
        // 50 marks fall in the predictor's band from 50 to 75
        assertEquals("Rank  20", text(activity, R.id.test_overview_picker_label));
        // This label shows both score and total as doubles, "6.0/10.0", while the score text above
        // keeps the total as "10".
        assertEquals("6.0/10.0", text(activity, R.id.test_overview_third_label));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.test_overview_graph_card).getVisibility());
    }

    private static String text(TestResultActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
