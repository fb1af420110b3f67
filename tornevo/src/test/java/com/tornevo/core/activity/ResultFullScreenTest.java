/*
 * Covers the full-screen result views for a test paper and a quiz, plus QuizAttemptFragment and
 * AttemptListAdapter on their own. The first test builds a paper in JSON with two questions that
 * both select option 1. It stores the paper under TEST_PAPER_601 beside the selected title and
 * loads solutions from the "test-result" script's resources. It then shows
 * ResultFullScreenFragment for kind 2, then kind 3. The other tests need no backend: they host a
 * fragment or the adapter in a bare FragmentActivity and check rows, text and the tap callback.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornevo.core.R;
import com.tornevo.core.adapter.AttemptListAdapter;
import com.tornevo.core.fragment.QuizAttemptFragment;
import com.tornevo.core.fragment.ResultFragment;
import com.tornevo.core.fragment.ResultFullScreenFragment;
import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.QuizQuestionsModel;
import com.tornevo.core.model.QuizSolutionModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestQuestionCombinedModel;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.tornevo.core.utils.AppUtils;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen result of one kind of answer: the kept paper graded against the solutions; a kind with no answers shows the no-data note; a quiz's answers of one kind list their questions; an attempt's section lists its questions, a tap opens the solution; a quiz result opens on the kind asked for. */
@RunWith(RobolectricTestRunner.class)
public class ResultFullScreenTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsTheWrongAnswersAndNoDataForAnEmptyKind() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-result"));
        // Template for one question with timeConsumed 10 and option 1 of two selected; %s takes
        // the question id.
        String q = "{\"questionId\":\"%s\",\"timeConsumed\":10,\"testOptionModelArrayList\":[{\"optionNumber\":1,\"option\":\"a\",\"selected\":true},{\"optionNumber\":2,\"option\":\"b\"}]}";
        // One Maths section holding questions 11 and 12 with an empty translation list. Paper id
        // 601 ties it to the key TEST_PAPER_601 and to the selected title.
        String paper = "{\"id\":\"601\",\"marks\":\"4\",\"sectionOverviewEntityArrayList\":[{\"totalTimeConsumed\":20}],\"testSectionModelArrayList\":[{\"sectionId\":\"1\","
                + "\"sectionTitle\":\"Maths\",\"translationQuestionModelArrayList\":[],\"testQuestionModelArrayList\":[" + String.format(q, "11") + "," + String.format(q, "12") + "]}]}";
        // commit writes synchronously, so the activity finds both entries at setup.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("SELECTED_TEST_TITLE", "{\"id\":\"601\",\"title\":\"Mock 1\"}").putString("TEST_PAPER_601", paper).commit();
        // The solutions are read from the test-result script's resource on the classpath.
        List<TestQuestionSolutionModel> solutions = new Gson().fromJson(new InputStreamReader(getClass().getResourceAsStream("/test-result/GET/Test_Series/test_solutions.json")),
                new TypeToken<List<TestQuestionSolutionModel>>() { }.getType());
        TestResultActivity activity = Robolectric.buildActivity(TestResultActivity.class).setup().get();
        // The activity's own report (ResultFragment) lands first, else its late reply would replace the fragment under test.
        Wait.until(() -> activity.getSupportFragmentManager().findFragmentByTag(ResultFragment.TAG) != null);
        // Kind 2, graded against this paper and these solutions, yields exactly one row.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new ResultFullScreenFragment(2,
                new Gson().fromJson(paper, TestPaperModel.class), solutions, new ArrayList<>())).commitNow();
        // Waits until the fragment's list is in the hierarchy before fetching it.
        Wait.until(() -> activity.findViewById(R.id.recycler_view) != null);
        RecyclerView answers = activity.findViewById(R.id.recycler_view);
        Wait.until(() -> answers.getChildCount() == 1);

        // Kind 3 has no matching answers, so the no-data note shows and the header hides.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, new ResultFullScreenFragment(3,
                new Gson().fromJson(paper, TestPaperModel.class), solutions, new ArrayList<>())).commitNow();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noData).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.headerLayout).getVisibility());
    }

    @Test
    public void aQuizsAnswersOfOneKindListTheirQuestions() throws Exception {
        QuizQuestionsModel first = new QuizQuestionsModel();
        first.setQuestion("2+2?");
        QuizQuestionsModel second = new QuizQuestionsModel();
        second.setQuestion("3+3?");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new QuizAttemptFragment(AttemptType.wrong, Arrays.asList(first, second), android.R.id.content)).commitNow();
        RecyclerView questions = activity.findViewById(R.id.recyclerView);
        // Both questions given become rows, in list order.
        Wait.until(() -> questions.getChildCount() == 2);

        assertEquals(2, questions.getChildCount());
        assertEquals("3+3?", ((TextView) questions.getChildAt(1).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void anAttemptsSectionListsItsQuestionsAndATapOpensTheSolution() throws Exception {
        TestQuestionModel question = new TestQuestionModel();
        question.setQuestion("2+2?");
        LinkedHashMap<String, List<TestQuestionCombinedModel>> sections = new LinkedHashMap<>();
        sections.put("Maths", Collections.singletonList(new TestQuestionCombinedModel(question, AttemptType.wrong)));
        TestQuestionModel[] opened = new TestQuestionModel[1];
        AttemptListAdapter adapter = new AttemptListAdapter();
        // The adapter's fields are set directly. The header list gives one group, the map gives
        // its questions, and the listener records the tapped question.
        adapter.listDataHeader = Collections.singletonList("Maths");
        adapter.combinedListDataChild = sections;
        adapter.listener = (tapped, all, position) -> opened[0] = tapped;
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // One header row for the single section.
        Wait.until(() -> list.getChildCount() == 1);
        // Tapping the header's text expands the section and shows its nested list.
        list.getChildAt(0).findViewById(android.R.id.text1).performClick();
        // The nested question list is the header row's second child.
        RecyclerView questions = (RecyclerView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(1);
        Wait.until(() -> questions.getChildCount() == 1);

        // Questions are numbered from 1 with a "Q" prefix, giving "Q1. 2+2?".
        assertEquals("Q1. 2+2?", ((TextView) questions.getChildAt(0)).getText().toString());
        questions.getChildAt(0).performClick();
        // The listener receives the very model instance that was put in the map.
        assertEquals(question, opened[0]);
    }

    @Test
    public void aQuizResultOpensOnTheRequestedKind() throws Exception {
        // Only the selected title is stored; the quiz path needs no paper.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("SELECTED_TEST_TITLE", "{\"id\":\"601\",\"title\":\"Mock 1\"}").commit();
        // The first question's selected option 2 differs from its answer 1, and the second
        // question matches, so kind 2 lists only "2+2?".
        QuizSolutionModel solution = new Gson().fromJson("{\"questions\":[{\"question\":\"2+2?\",\"answer\":\"1\",\"selectedOption\":\"2\"},"
                + "{\"question\":\"3+3?\",\"answer\":\"1\",\"selectedOption\":\"1\"}]}", QuizSolutionModel.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                new ResultFullScreenFragment(2, "GK", solution, android.R.id.content)).commitNow();
        Wait.until(() -> activity.findViewById(R.id.recyclerView) != null);
        RecyclerView questions = activity.findViewById(R.id.recyclerView);
        Wait.until(() -> questions.getChildCount() == 1);

        // The note stays hidden when the kind has rows.
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());
        assertEquals("2+2?", ((TextView) questions.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }
}
