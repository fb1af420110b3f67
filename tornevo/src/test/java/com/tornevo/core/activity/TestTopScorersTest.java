/*
 * Checks TestTopScorersFragment, built with a test id and an OverviewEntity that carries the
 * user's score. The first test turns on the new top-scorer layout through a stored configuration
 * and lets the topscorers backend answer the scorer and rank requests. It then reads the podium,
 * the list and the user's card. The second test expects the test-series backend to give no scorers
 * and the empty text to be shown. tearDown also resets AppConfig's cached configuration and
 * LoginManager's shared instance, which are static and would otherwise carry into the next test.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.TestTopScorersFragment;
import com.tornevo.core.model.OverviewEntity;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A finished attempt's leaderboard: the first three on the podium, the rest listed, the user's rank and score on their card. */
@RunWith(RobolectricTestRunner.class)
public class TestTopScorersTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void showsThePodiumTheOthersAndTheUsersRankAndScore() throws Exception {
        ApiClient.setBaseUrl(Backend.start("topscorers"));
        // commit() rather than apply() writes the flag and the selected title to disk before the
        // fragment is built.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\",\"test\":{\"ENABLE_NEW_UI_TOP_SCORER\":\"1\"}}")
                .putString("SELECTED_TEST_TITLE", "{\"id\":\"501\",\"title\":\"Mock 1\",\"testSeriesId\":\"32\"}").commit();
        // The cache is cleared after the write so that AppConfig reads CONFIGURATION_MODEL again
        // with the flag set, instead of a configuration cached earlier.
        AppConfig.cachedConfiguration = null;
        OverviewEntity entity = new OverviewEntity();
        // The card must show 72 as 72.0, and the rank request must send it as marks=72.0.
        entity.score = 72;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TestTopScorersFragment("501", entity)).commitNow();
        TextView rank = activity.findViewById(R.id.txt_rank);
        RecyclerView others = activity.findViewById(R.id.recycler_view);
        // The rank text and the list adapter come from two different requests, so the wait holds
        // until both have arrived.
        Wait.until(() -> rank.getText().length() > 0 && others.getAdapter() != null);

        assertEquals("501", Backend.last("/get/get_top_test_scorers").query.replaceAll(".*test_id=(\\d+).*", "$1"));
        assertEquals("Asha", ((TextView) activity.findViewById(R.id.txt_name_first)).getText().toString());
        assertEquals("88", ((TextView) activity.findViewById(R.id.txt_mark)).getText().toString());
        assertEquals(2, others.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.first_position_card).getVisibility());
        assertEquals("7", rank.getText().toString());
        assertEquals("72.0", ((TextView) activity.findViewById(R.id.txt_score)).getText().toString());
        // The pattern keeps the number after marks=, here 72.0, which ties the rank request to the
        // entity's score.
        assertEquals("72.0", Backend.last("/get/get_test_rankv2").query.replaceAll(".*marks=([0-9.]+).*", "$1"));
    }

    @Test
    public void noScorersShowsTheEmptyText() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TestTopScorersFragment("501", new OverviewEntity())).commitNow();
        View none = activity.findViewById(R.id.txt_no_scorer);
        // Neither the text nor the list is read until this wait ends, so the GONE check sees the
        // state after the reply.
        Wait.until(() -> none.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
    }
}
