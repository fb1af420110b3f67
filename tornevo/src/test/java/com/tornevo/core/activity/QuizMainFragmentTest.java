/*
 * Runs quizzes end to end against the "quiz" backend fixture. It covers DailyQuizActivity's tabs
 * and list, QuizMainFragment answering one question at a time, QuizVerticalFragment's one-page
 * form, and CourseQuizFragment starting QuizActivity. It also covers the empty-list, skip-and-back
 * and failed-fetch cases. Tests that answer check the /post/quizattempt body for the URL-encoded
 * answer JSON and the overview's score text. Backend.reply overrides one route before the screen
 * is built, so the first load already sees it. Configuration flags go through the
 * CONFIGURATION_MODEL pref with AppConfig.cachedConfiguration cleared afterwards, and tearDown
 * clears it again.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.CourseQuizFragment;
import com.tornevo.core.fragment.QuizMainFragment;
import com.tornevo.core.fragment.QuizOverviewFragment;
import com.tornevo.core.fragment.QuizVerticalFragment;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import java.time.Duration;
import com.google.android.material.tabs.TabLayout;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home's Daily Quiz tile: a quiz of a tab opens its questions, each answer moves on, the last sends the attempt and shows the result; the one-page form in MainActivity's frame. */
@RunWith(RobolectricTestRunner.class)
public class QuizMainFragmentTest {
    /** {"option":"2","qid":"31"} as the form sends it. */
    private static final String ANSWERED_31_WITH_2 = "%7B%22option%22%3A%222%22%2C%22qid%22%3A%2231%22%7D";

    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void theDailyQuizTileRunsAQuizSendsTheAttemptAndShowsTheScore() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quiz"));
        DailyQuizActivity activity = Robolectric.buildActivity(DailyQuizActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.quiz_category_tab_layout);
        // The tabs come from the backend, so the wait is for both; the exam "GK" is at index 1.
        Wait.until(() -> tabs.getTabCount() == 2);
        assertEquals("GK", tabs.getTabAt(1).getText().toString());
        RecyclerView list = activity.findViewById(R.id.new_ui_home_recycler_view_2);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A layout pass is needed before the list has a row to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        // Tapping the quiz swaps QuizMainFragment into root_quiz_layout inside the same activity.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.root_quiz_layout) instanceof QuizMainFragment);

        // "2" in the total field means the questions arrived; the request asked for quizid=7.
        Wait.until(() -> "2".contentEquals(((TextView) activity.findViewById(R.id.qm_total_questions)).getText()));
        assertTrue(Backend.last("/get/quizquestion").query.contains("quizid=7"));
        activity.findViewById(R.id.qm_option_layout_2).performClick();
        // Moving to the next question is delayed, so one second of main-looper time is run. The
        // number then reads "Question 2 / ", without the total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Question 2 / ", ((TextView) activity.findViewById(R.id.qm_question_number)).getText().toString());
        // Answering the second and last question sends the attempt and replaces the screen with
        // QuizOverviewFragment.
        activity.findViewById(R.id.qm_option_layout_1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.root_quiz_layout) instanceof QuizOverviewFragment);
        String body = Backend.last("/post/quizattempt").body;
        assertTrue(body, body.contains("quizid=7") && body.contains(ANSWERED_31_WITH_2));
        // One of the two answers counts as correct, giving "1/2".
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.qo_score_text)).getText().toString());
    }

    /** The one-page quiz: every question listed, the picked options sent on submit, then the result. */
    @Test
    public void onePageQuizSendsThePickedOptionsOnSubmit() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quiz"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        QuizTitleModel quiz = new QuizTitleModel();
        quiz.setId("7");
        quiz.setExam("GK");
        DeviceUtils.loadFragment(activity, R.id.main_frame, QuizVerticalFragment.Companion.newInstance(quiz, R.id.main_frame, false), QuizVerticalFragment.TAG);
        activity.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = activity.findViewById(R.id.qv_recycler_view);
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        list.measure(0, 0);
        // After layout, RadioGroup.check takes a RadioButton id: ids 2 and 1 become option 2 for
        // qid 31 and option 1 for qid 32 in the sent body.
        list.layout(0, 0, 1000, 2000);
        ((RadioGroup) list.getChildAt(0).findViewById(R.id.quiz_vertical_options)).check(2);
        ((RadioGroup) list.getChildAt(1).findViewById(R.id.quiz_vertical_options)).check(1);
        // Submit asks for confirmation in an AlertDialog, and only its positive button sends the
        // attempt.
        activity.findViewById(R.id.qv_submit_button).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Wait.until(() -> activity.getSupportFragmentManager().findFragmentById(R.id.main_frame) instanceof QuizOverviewFragment);
        String body = Backend.last("/post/quizattempt").body;
        assertTrue(body, body.contains(ANSWERED_31_WITH_2) && body.contains("%7B%22option%22%3A%221%22%2C%22qid%22%3A%2232%22%7D"));
        assertEquals("1/2", ((TextView) activity.findViewById(R.id.qo_score_text)).getText().toString());
    }

    /** A course's quizzes: a tap stores the quiz and opens QuizActivity, which runs that quiz. */
    @Test
    public void aCourseQuizOpensInQuizActivity() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quiz"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle args = new Bundle();
        // The course id reaches CourseQuizFragment as a string argument and is expected in the
        // quiz list request.
        args.putString("courseid", "12");
        args.putString("isPurchased", "1");
        CourseQuizFragment courseQuiz = new CourseQuizFragment();
        courseQuiz.setArguments(args);
        DeviceUtils.loadFragment(home, R.id.main_frame, courseQuiz, "CourseQuizFragment");
        home.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = courseQuiz.requireView().findViewById(R.id.new_ui_home_recycler_view_2);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertTrue(Backend.last("/get/quiztitlesbycourse").query.contains("courseid=12"));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // The tap starts QuizActivity rather than loading a fragment; that Intent is taken through
        // getNextStartedActivity and built into the activity that runs the quiz.
        list.getChildAt(0).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, intent).setup().get();
        Wait.until(() -> "2".contentEquals(((TextView) quiz.findViewById(R.id.qm_total_questions)).getText()));
        assertEquals("GK", ((TextView) quiz.findViewById(R.id.qm_quiz_title)).getText().toString());
    }

    /** An exam whose list comes back empty shows the empty state instead of the list. */
    @Test
    public void aTabWithNoQuizzesSaysSo() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quiz"));
        // The overridden reply makes /get/quiztitles return an empty data array before
        // DailyQuizActivity loads it.
        Backend.reply("GET", "/get/quiztitles", 200, "{\"status\":200,\"data\":[]}");
        DailyQuizActivity activity = Robolectric.buildActivity(DailyQuizActivity.class).setup().get();
        Wait.until(() -> Backend.last("/get/quiztitles") != null);
        View list = activity.findViewById(R.id.new_ui_home_recycler_view_2);
        Wait.until(() -> list.getVisibility() == View.GONE);
        // The empty state is the relativeLayout sibling in the list's own parent, with its own
        // message view.
        View empty = ((View) list.getParent()).findViewById(R.id.relativeLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("Nothing has been added here yet.", ((TextView) empty.findViewById(R.id.message)).getText().toString());
    }

    /** With the question list on, a skipped question shows again when the user goes back to it. */
    @Test
    public void aSkippedQuestionShowsAgainOnGoingBack() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quiz"));
        // SHOW_QUIZ_NAVIGATION and SHOW_QUIZ_SKIP_BUTTON enable the skip and previous buttons; the
        // other sections are empty objects.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("CONFIGURATION_MODEL", "{\"configurationUpdated\":\"1\","
                + "\"basic\":{},\"course\":{},\"filterKey\":{},\"test\":{},\"quiz\":{\"SHOW_QUIZ_NAVIGATION\":\"1\",\"SHOW_QUIZ_SKIP_BUTTON\":\"1\"}}").commit();
        AppConfig.cachedConfiguration = null;
        DailyQuizActivity activity = openTheQuiz();
        TextView number = activity.findViewById(R.id.qm_question_number);
        Wait.until(() -> "Question 1 / ".contentEquals(number.getText()));

        // Skip and previous change the number at once, so no looper idling is needed between the
        // clicks and the checks.
        activity.findViewById(R.id.qm_skip_button).performClick();
        assertEquals("Question 2 / ", number.getText().toString());
        activity.findViewById(R.id.qm_previous_button).performClick();
        assertEquals("Question 1 / ", number.getText().toString());
    }

    /** A quiz whose questions cannot be fetched stops loading and says so. */
    @Test
    public void aFailedQuestionFetchStopsLoading() throws Exception {
        ApiClient.setBaseUrl(Backend.start("quiz"));
        // A 500 reply for the questions is the failure case.
        Backend.reply("GET", "/get/quizquestion", 500, "{}");
        DailyQuizActivity activity = openTheQuiz();

        // The spinner is hidden and the "No questions found" toast shown, so loading does not go
        // on forever.
        Wait.until(() -> activity.findViewById(R.id.qm_loading_progress).getVisibility() == View.GONE);
        assertEquals("No questions found", ShadowToast.getTextOfLatestToast());
    }

    /** The Daily Quiz screen with its tab's one quiz opened. */
    private static DailyQuizActivity openTheQuiz() throws Exception {
        // Shared by the skip and failed-fetch tests. It waits for both tabs and the one quiz, taps
        // it, and runs pending transactions so QuizMainFragment is attached on return.
        DailyQuizActivity activity = Robolectric.buildActivity(DailyQuizActivity.class).setup().get();
        TabLayout tabs = activity.findViewById(R.id.quiz_category_tab_layout);
        Wait.until(() -> tabs.getTabCount() == 2);
        RecyclerView list = activity.findViewById(R.id.new_ui_home_recycler_view_2);
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }
}
