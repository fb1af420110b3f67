/*
 * Grades a finished test. open() stores the picked test and, when question ids are given, a kept
 * paper of those questions in preferences. It then builds TestResultActivity and waits until the
 * score view appears or the activity finishes. The score and counts come from grading the kept
 * paper against the backend's solutions. A paper is only kept when ids are passed, so open with no
 * ids takes the path where the result closes with a toast.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A finished test's result: its kept paper graded against the solutions from the backend (partial marking too), then a question's full solution; no kept paper closes it. */
@RunWith(RobolectricTestRunner.class)
public class TestResultActivityTest {
    /**
     * Each question takes its id through %s, spends 10 on time, and has option 1 picked and option
     * 2 not.
     */
    private static final String QUESTION = "{\"questionId\":\"%s\",\"timeConsumed\":10,\"testOptionModelArrayList\":["
            + "{\"optionNumber\":1,\"option\":\"a\",\"selected\":true},{\"optionNumber\":2,\"option\":\"b\"}]}";

    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /** Starts the result of the test picked with these fields, its attempt having kept a paper of these questions (none: no paper). */
    private static TestResultActivity open(String id, String testFields, String... questionIds) throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-result"));
        android.content.SharedPreferences.Editor prefs = AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit()
                .putString("SELECTED_TEST_TITLE", "{\"id\":\"" + id + "\",\"testSeriesId\":\"31\",\"title\":\"Mock 1\"" + testFields + "}");
        if (questionIds.length > 0) {
            StringBuilder questions = new StringBuilder();
            // The question objects are joined with commas. For example, ids "11" and "12" give two
            // objects with one comma between them.
            for (String q : questionIds) questions.append(questions.length() > 0 ? "," : "").append(String.format(QUESTION, q));
            // The paper is stored under "TEST_PAPER_" plus the test id, with total marks "4" in
            // one section.
            prefs.putString("TEST_PAPER_" + id, "{\"id\":\"" + id + "\",\"marks\":\"4\",\"sectionOverviewEntityArrayList\":[{\"totalTimeConsumed\":20}],"
                    + "\"testSectionModelArrayList\":[{\"sectionId\":\"1\",\"sectionTitle\":\"Maths\",\"translationQuestionModelArrayList\":[],"
                    + "\"testQuestionModelArrayList\":[" + questions + "]}]}");
        }
        prefs.commit();
        TestResultActivity activity = Robolectric.buildActivity(TestResultActivity.class).setup().get();
        // The activity either draws its overview or finishes, so the wait stops on whichever
        // happens first.
        Wait.until(() -> activity.findViewById(R.id.test_over_view_score) != null || activity.isFinishing());
        return activity;
    }

    @Test
    public void gradesTheKeptPaperAndOpensAFullSolution() throws Exception {
        TestResultActivity activity = open("601", ",\"showSolutions\":\"1\"", "11", "12");

        // Solutions are requested for the picked test's id.
        assertEquals("test_id=601", Backend.last("/Test_Series/test_solutions").query);
        // 11 right (+2), 12 wrong (-0.5)
        assertEquals("1.5/4", ((TextView) activity.findViewById(R.id.test_over_view_score)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.x_correct)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.x_incorrect)).getText().toString());

        // the test shows its solutions: every answer is listed under the overview
        Wait.until(() -> activity.findViewById(R.id.recycler_view) != null);
        RecyclerView answers = activity.findViewById(R.id.recycler_view);
        Wait.until(() -> answers.getChildCount() == 2);
        // Opening the second answer, question 12, shows its question text and its solution in two
        // WebViews loaded from data.
        answers.getChildAt(1).performClick();
        Wait.until(() -> activity.findViewById(R.id.solution_web_view) != null);
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.questionText)).getLastLoadDataWithBaseURL().data.contains("3 x 3 = ?"));
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.solution_web_view)).getLastLoadDataWithBaseURL().data.contains("Nine"));
    }

    @Test
    public void partialMarkingGivesTheShareOfTheAnswersPicked() throws Exception {
        // answer "1,2", only option 1 picked: half of the 2 marks
        TestResultActivity activity = open("602", ",\"partialMarking\":\"1\",\"partialScoringScheme\":\"0\"", "21");
        // The score is shown with one decimal even when it is a whole number.
        assertEquals("1.0/4", ((TextView) activity.findViewById(R.id.test_over_view_score)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.x_correct)).getText().toString());
    }

    @Test
    public void withNoKeptPaperTheResultClosesWithAMessage() throws Exception {
        TestResultActivity activity = open("603", "");
        assertEquals("The result could not be made", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Without a kept paper, no solutions are requested.
        assertEquals(null, Backend.last("/Test_Series/test_solutions"));
    }
}
