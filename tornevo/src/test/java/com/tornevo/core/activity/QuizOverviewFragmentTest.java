/*
 * Loads a QuizOverviewFragment the way the quiz flow does: through DeviceUtils.loadFragment, into
 * the same container id the fragment is given. The quiz has one correct answer out of two
 * questions, and the backend is the "start" script. One test checks the score text, the rank
 * request, and that Home swaps in NewHomeFragment. The other recreates the activity and checks
 * that the score stays. Both wait for every shown dialog to close before finishing.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.fragment.NewHomeFragment;
import com.tornevo.core.fragment.QuizOverviewFragment;
import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The quiz result, loaded into MainActivity's frame as QuizMainFragment loads it: score, rank asked, Home leads to the tiles home; the score stays when the screen is recreated. */
@RunWith(RobolectricTestRunner.class)
public class QuizOverviewFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsTheScoreAsksTheRankAndHomeLeadsToTheTilesHome() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An active tiles config with an empty tile list is stored up front. The Home check needs
        // only the fragment type, not any tiles.
        AppUtils.getPrefs(activity).edit().putString("TILES_CONFIG", "{\"isActive\":1,\"theme\":\"1\",\"tileSpan\":\"3\",\"tiles\":[]}").commit();
        QuizTitleModel quiz = new QuizTitleModel();
        quiz.setId("7");
        quiz.setExam("GK");
        HashMap<AttemptType, List<QuizQuestionsModel>> responses = new HashMap<>();
        // One correct answer out of a total of 2 gives the score "1/2".
        responses.put(AttemptType.correct, Collections.singletonList(new QuizQuestionsModel()));
        // The same container id goes to loadFragment, to the fragment's constructor and to the
        // lookup after Home, so Home replaces the overview in that same container.
        DeviceUtils.loadFragment(activity, 2131362302, new QuizOverviewFragment(quiz, 2, false, 2131362302, responses), QuizOverviewFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals("1/2", ((TextView) activity.findViewById(com.tornevo.core.R.id.qo_score_text)).getText().toString());
        Wait.until(() -> Backend.last("/get/get_quiz_rank") != null);
        // The rank request carries the quiz id 7.
        assertTrue(Backend.last("/get/get_quiz_rank").query.contains("quiz_id=7"));
        // The rank's reply closes the "Calculating Rank..." dialog; else it would land in the next test.
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        activity.findViewById(com.tornevo.core.R.id.qo_home_button).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(2131362302) instanceof NewHomeFragment);
    }

    @Test
    public void theScoreStaysWhenTheScreenIsRecreated() throws Exception {
        ApiClient.setBaseUrl(Backend.start("start"));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        QuizTitleModel quiz = new QuizTitleModel();
        quiz.setId("7");
        quiz.setExam("GK");
        HashMap<AttemptType, List<QuizQuestionsModel>> responses = new HashMap<>();
        responses.put(AttemptType.correct, Collections.singletonList(new QuizQuestionsModel()));
        DeviceUtils.loadFragment(controller.get(), 2131362302, new QuizOverviewFragment(quiz, 2, false, 2131362302, responses), QuizOverviewFragment.TAG);
        controller.get().getSupportFragmentManager().executePendingTransactions();
        // The rank dialog is waited out before recreating, so none is left from the old activity.
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        controller.recreate();
        assertEquals("1/2", ((TextView) controller.get().findViewById(com.tornevo.core.R.id.qo_score_text)).getText().toString());
        // Any dialog the recreated screen shows is waited out too, keeping it out of the next
        // test.
        Wait.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
