/*
 * Puts QuizOverviewFragment into MainActivity for quiz id 7 (exam "GK") with a score of 2 and one
 * correct response. It then presses the top-scorers and solutions buttons and finds the opened
 * fragments by tag. The configuration that enables both buttons and the stored questions are
 * written as JSON strings into the app prefs. AppConfig.cachedConfiguration is cleared after that
 * write so the new configuration is used; tearDown clears it again for the next test.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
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

/** The quiz result's buttons, in MainActivity's frame as QuizMainFragment loads it: top scorers and solutions. */
@RunWith(RobolectricTestRunner.class)
public class QuizJobsTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
    }

    private MainActivity showResult() {
        ApiClient.setBaseUrl(Backend.start("course-tab-quiz"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // QUIZ_TOP_SCORER and QUIZ_SOLUTIONS_ENABLED turn the two buttons on. CURRENT_QUIZ_DATA
        // holds the one question whose text and solutionText the solutions list is expected to
        // show.
        AppUtils.getPrefs(activity).edit()
                .putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\",\"quiz\":{\"QUIZ_TOP_SCORER\":\"1\",\"QUIZ_SOLUTIONS_ENABLED\":\"1\"}}")
                .putString("CURRENT_QUIZ_DATA", "[{\"id\":\"1\",\"question\":\"2+2?\",\"solutionText\":\"Four\"}]").commit();
        // The activity was already set up before the prefs were written, so any configuration
        // cached then is dropped here.
        AppConfig.cachedConfiguration = null;
        QuizTitleModel quiz = new QuizTitleModel();
        quiz.setId("7");
        quiz.setExam("GK");
        HashMap<AttemptType, List<QuizQuestionsModel>> responses = new HashMap<>();
        responses.put(AttemptType.correct, Collections.singletonList(new QuizQuestionsModel()));
        // The same raw numeric id is used as loadFragment's container and handed to the fragment
        // as its container.
        DeviceUtils.loadFragment(activity, 2131362302, new QuizOverviewFragment(quiz, 2, false, 2131362302, responses), QuizOverviewFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    @Test
    public void topScorersButtonListsTheQuizsTopScorers() throws Exception {
        MainActivity activity = showResult();
        activity.findViewById(R.id.qo_top_scorers_button).performClick();
        // The top-scorers fragment appears only after the scorers request completes, so its tag is
        // polled for.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag("QuizTopScorerFragment") != null);
        Fragment scorers = activity.getSupportFragmentManager().findFragmentByTag("QuizTopScorerFragment");
        activity.getSupportFragmentManager().executePendingTransactions();

        // The request is checked to carry the quiz's id, 7.
        assertTrue(Backend.last("/get/get_top_quiz_scorers").query.contains("quiz_id=7"));
        assertEquals("GK", ((TextView) scorers.requireView().findViewById(2131363865)).getText().toString());
        RecyclerView list = scorers.requireView().findViewById(2131364695);
        // Two rows are expected. The first reads rank, a dot, the name, two spaces and the score.
        Wait.until(() -> list.getChildCount() == 2);
        assertEquals("1. Asha  9", ((TextView) list.getChildAt(0)).getText().toString());
    }

    @Test
    public void solutionsButtonListsTheStoredQuizsSolutions() throws Exception {
        MainActivity activity = showResult();
        activity.findViewById(R.id.qo_solutions_button).performClick();
        // The solutions fragment is added at once, so executing pending transactions is enough
        // before its list is looked up.
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = activity.getSupportFragmentManager().findFragmentByTag("QuizSolutionsFragment").requireView().findViewById(R.id.simple_list_recycler);
        Wait.until(() -> list.getChildCount() == 1);

        assertEquals("2+2?", ((TextView) list.getChildAt(0).findViewById(R.id.quiz_solution_question)).getText().toString());
        assertEquals("Four", ((TextView) list.getChildAt(0).findViewById(R.id.quiz_solution_text)).getText().toString());
    }
}
