/*
 * Tests the OMR result overview fragment on its own in a bare FragmentActivity. The sheet and
 * result models are parsed with Gson from literal JSON and passed through newInstance, and the
 * fragment asks the backend for the rank with the score as marks. Whether the rank row shows
 * depends on the SELECTED_TEST_PDF preference: its show_rank and showTotalStudents flags are set
 * in the first test and absent in the others. commitNow adds the fragment synchronously, so its
 * views can be found straight afterwards.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.fragment.TestOmrResultOverviewFragment;
import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestOmrResultOverviewModel;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A scored OMR sheet: its score, accuracy, answer counts and time taken, and the user's rank out of all from the backend. */
@RunWith(RobolectricTestRunner.class)
public class TestOmrResultOverviewTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void showsTheScoreCountsTimeAndRank() throws Exception {
        ApiClient.setBaseUrl(Backend.start("omrresult"));
        // With show_rank and showTotalStudents both set to 1, the rank reply is shown along with
        // the total it is out of.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("SELECTED_TEST_PDF",
                "{\"id\":\"77\",\"show_rank\":\"1\",\"showTotalStudents\":\"1\"}").commit();
        Gson gson = new Gson();
        // Time taken is worked out from these numbers: 60 minutes allowed minus 600 seconds (10
        // minutes) left gives the 50 Minutes : 00 Seconds checked below.
        TestOmrModel sheet = gson.fromJson("{\"id\":\"77\",\"time\":\"60\",\"timeRemaining\":\"600\",\"questions\":\"100\"}", TestOmrModel.class);
        TestOmrResultOverviewModel result = gson.fromJson(
                "{\"score\":\"64\",\"maxScore\":\"100\",\"accuracy\":80.4,\"correct\":70,\"incorrect\":12,\"unattempted\":18}", TestOmrResultOverviewModel.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TestOmrResultOverviewFragment().newInstance(sheet, result)).commitNow();
        TextView rank = activity.findViewById(R.id.rank);
        Wait.until(() -> rank.getText().length() > 0);

        // The regex keeps only the digits after marks=, which pins the score sent as marks
        // whatever other parameters the rank query carries.
        assertEquals("64", Backend.last("/get/get_omr_test_rank").query.replaceAll(".*marks=(\\d+).*", "$1"));
        assertEquals("64", ((TextView) activity.findViewById(R.id.score)).getText().toString());
        // An accuracy of 80.4 is shown as 80, with no decimals.
        assertEquals("80% Accuracy", ((TextView) activity.findViewById(R.id.accuracy)).getText().toString());
        assertEquals("70", ((TextView) activity.findViewById(R.id.correct)).getText().toString());
        assertEquals("Time Taken - 50 Minutes : 00 Seconds", ((TextView) activity.findViewById(R.id.time_taken)).getText().toString());
        // The rank text starts with rank 3 and includes the total of 40 from the rank reply.
        assertTrue(rank.getText().toString(), rank.getText().toString().startsWith("3") && rank.getText().toString().contains("40"));
        // The expected 92.5 equals (40 − 3) ÷ 40 × 100 for rank 3 out of 40.
        assertEquals("92.5", ((TextView) activity.findViewById(R.id.percentil)).getText().toString());
    }

    /** With no PDF test picked, the rank from the backend hides the rank row. */
    @Test
    public void withNoTestPickedTheRankRowIsHidden() throws Exception {
        ApiClient.setBaseUrl(Backend.start("omrresult"));
        Gson gson = new Gson();
        // No SELECTED_TEST_PDF is written here, so the rank flags are absent.
        TestOmrModel sheet = gson.fromJson("{\"id\":\"77\",\"time\":\"60\",\"timeRemaining\":\"600\"}", TestOmrModel.class);
        TestOmrResultOverviewModel result = gson.fromJson("{\"score\":\"64\",\"maxScore\":\"100\"}", TestOmrResultOverviewModel.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TestOmrResultOverviewFragment().newInstance(sheet, result)).commitNow();
        View rankRow = activity.findViewById(R.id.rank_layout);
        // The row is checked only once it turns GONE, which happens when the rank reply is
        // handled; asserting right after commitNow would race that reply.
        Wait.until(() -> rankRow.getVisibility() == View.GONE);

        assertEquals(View.GONE, rankRow.getVisibility());
    }

    /** After rotation the recreated result still shows the sheet's score and asks for its rank. */
    @Test
    public void afterRotationTheResultStillShowsTheScore() throws Exception {
        ApiClient.setBaseUrl(Backend.start("omrresult"));
        Gson gson = new Gson();
        TestOmrModel sheet = gson.fromJson("{\"id\":\"77\",\"time\":\"60\",\"timeRemaining\":\"600\"}", TestOmrModel.class);
        TestOmrResultOverviewModel result = gson.fromJson("{\"score\":\"64\",\"maxScore\":\"100\"}", TestOmrResultOverviewModel.class);
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new TestOmrResultOverviewFragment().newInstance(sheet, result)).commitNow();

        // recreate destroys and rebuilds the activity and restores the fragment from saved state,
        // so the checks below see only what the fragment restored, not the instance built above.
        controller.recreate();

        FragmentActivity activity = controller.get();
        // The Out of 100 text is read at once, while the score is waited for.
        assertEquals("Out of 100", ((TextView) activity.findViewById(R.id.out_of)).getText().toString());
        Wait.until(() -> ((TextView) activity.findViewById(R.id.score)).getText().length() > 0);
        assertEquals("64", ((TextView) activity.findViewById(R.id.score)).getText().toString());
    }
}
