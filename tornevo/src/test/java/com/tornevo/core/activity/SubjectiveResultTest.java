/*
 * Covers three subjective-test flows against backends with canned replies. In the first,
 * QuizTestSeriesActivity opens a series, its QuizTestTitleFragment asks for a test's "marks", the
 * attempt is fetched and NewTestSubjectiveActivity is started with key "marks". In the second,
 * NewTestSubjectiveActivity opened with key "upload" uploads a picked file and posts it with the
 * remarks. In the third, TestSubjectiveActivity shows three pager pages, and its result page still
 * shows the marks after a recreation. Where the tests need a selected test, a TestSeriesViewModel
 * is given it before the activity is built. tearDown resets the base URL and LoginManager.shared
 * so later tests start clean.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.fragment.QuizTestTitleFragment;
import com.tornevo.core.model.TestSubjectiveModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A quiz series' subjective test: asked for its marks, the attempt from the backend then its result screen;
 * opened to upload, the picked answer sheet is uploaded and sent with the remarks; opened on the old
 * screen, its tabs offer the question paper, the answer sheet and the result, which outlives a recreation.
 */
@RunWith(RobolectricTestRunner.class)
public class SubjectiveResultTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        // LoginManager.shared is set back to null so no login state set during a test carries into
        // the next one.
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void theMarksOfAGradedSubjectiveTestShow() throws Exception {
        ApiClient.setBaseUrl(Backend.start("subjective"));
        QuizTestSeriesActivity series = Robolectric.buildActivity(QuizTestSeriesActivity.class).setup().get();
        RecyclerView list = series.findViewById(R.id.quiz_test_series_recycler_view);
        Wait.until(() -> list.getChildCount() > 0);
        // Clicking the first series row opens its test list; the title list view must appear
        // before the fragment can be found.
        list.getChildAt(0).performClick();
        Wait.until(() -> series.findViewById(R.id.quiz_test_title_list) != null);
        QuizTestTitleFragment tests = null;
        // The title fragment is a child of the first top-level fragment. The loop keeps the last
        // match, and if none matches, tests stays null and the call below throws.
        for (Fragment f : series.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof QuizTestTitleFragment) tests = (QuizTestTitleFragment) f;
        }
        // The model is built from JSON with only an id, a title and total marks of 120, as a test
        // row would carry them.
        TestSubjectiveModel test = new Gson().fromJson("{\"id\":\"91\",\"title\":\"Essay paper\",\"marks\":\"120\"}", TestSubjectiveModel.class);
        // With "marks", the attempt for test 91 is fetched first, and only then is the result
        // activity started.
        tests.moveToTestSubjectiveNewUi(test, "marks");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        Wait.until(() -> shadowOf(series).peekNextStartedActivity() != null);

        // The regex keeps only the digits of test_id, so "test_id=91&x=1" gives "91".
        assertEquals("91", Backend.last("/get/getsubjectivetestattempt").query.replaceAll(".*test_id=(\\d+).*", "$1"));
        Intent started = shadowOf(series).getNextStartedActivity();
        assertEquals("marks", started.getStringExtra("key"));
        // The result screen is built from the exact intent that was started, so it receives the
        // same extras, including key "marks".
        NewTestSubjectiveActivity result = Robolectric.buildActivity(NewTestSubjectiveActivity.class, started).setup().get();
        assertEquals("Essay paper", ((TextView) result.findViewById(R.id.solutionPaperName)).getText().toString());
        // The marks obtained (38), the rank and the date come from the backend's attempt reply;
        // the total (120) matches the model's marks.
        assertEquals("38", ((TextView) result.findViewById(R.id.marksObtainedTextView)).getText().toString());
        assertEquals("120", ((TextView) result.findViewById(R.id.total_marks)).getText().toString());
        assertEquals("7/120", ((TextView) result.findViewById(R.id.rankTextView)).getText().toString());
        assertEquals("09 Mar 2026", ((TextView) result.findViewById(R.id.resultDateTextView)).getText().toString());
        assertEquals(View.VISIBLE, result.findViewById(R.id.view_result).getVisibility());
    }

    @Test
    public void anAnswerSheetIsUploadedAndSent() throws Exception {
        ApiClient.setBaseUrl(Backend.start("subjectiveupload"));
        // The test's start and end times put the present inside its window.
        TestSubjectiveModel test = new Gson().fromJson("{\"id\":\"91\",\"title\":\"Essay paper\","
                + "\"dateTime\":\"2020-01-01 00:00:00\",\"endDateTime\":\"2099-01-01 00:00:00\"}", TestSubjectiveModel.class);
        // The test is also selected on the view model before the activity is built.
        new com.tornevo.core.viewmodel.TestSeriesViewModel(org.robolectric.RuntimeEnvironment.getApplication()).setSelectedTestSubjective(test);
        // as the quiz series' test list opens it for "upload"
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), NewTestSubjectiveActivity.class)
                .putExtra("key", "upload").putExtra("resultGenerated", false).putExtra("model", test);
        NewTestSubjectiveActivity activity = Robolectric.buildActivity(NewTestSubjectiveActivity.class, intent).setup().get();
        Wait.until(() -> Backend.last("/get/getsubjectivetestattempt") != null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uploadLayout).getVisibility());

        activity.findViewById(R.id.chooseFile).performClick();
        // Clicking chooseFile starts an activity for a result; its intent is captured so a reply
        // can be delivered to it.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A temporary file whose only content is the text "%PDF-1.4" acts as the answer sheet; its
        // file Uri comes back with RESULT_OK.
        java.io.File sheet = java.io.File.createTempFile("sheet", ".pdf");
        java.nio.file.Files.write(sheet.toPath(), "%PDF-1.4".getBytes());
        shadowOf(activity).receiveResult(chooser, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(sheet)));
        ((TextView) activity.findViewById(R.id.remarksInput)).setText("Answered all five");
        activity.findViewById(R.id.submit).performClick();
        Wait.until(() -> Backend.last("/post/postsubjectivetest") != null);

        // The upload request must carry the file's bytes, and the submission must then name test
        // 91, the path "sheets/91.pdf" and the remark text.
        assertTrue(Backend.last("/post/upload_file").body.contains("%PDF-1.4"));
        String sent = Backend.last("/post/postsubjectivetest").body;
        // The body is used as the failure message, so a failing run shows what was actually
        // posted.
        assertTrue(sent, sent.contains("\"testId\":\"91\"") && sent.contains("sheets/91.pdf") && sent.contains("Answered all five"));
    }

    @Test
    public void theOldScreenTabsThePaperTheSheetAndTheResult() throws Exception {
        ApiClient.setBaseUrl(Backend.start("subjective"));
        QuizTestSeriesActivity series = Robolectric.buildActivity(QuizTestSeriesActivity.class).setup().get();
        RecyclerView list = series.findViewById(R.id.quiz_test_series_recycler_view);
        Wait.until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        Wait.until(() -> series.findViewById(R.id.quiz_test_title_list) != null);
        for (Fragment f : series.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof QuizTestTitleFragment) {
                ((QuizTestTitleFragment) f).moveToTestSubjective(new Gson().fromJson(
                        "{\"id\":\"91\",\"title\":\"Essay paper\",\"pdfUrl\":\"http://127.0.0.1/paper.pdf\",\"responseType\":\"PDF\"}", TestSubjectiveModel.class));
            }
        }
        // The started intent builds TestSubjectiveActivity, so the screen gets the same extras
        // that moveToTestSubjective put on it.
        Intent started = shadowOf(series).getNextStartedActivity();
        TestSubjectiveActivity test = Robolectric.buildActivity(TestSubjectiveActivity.class, started).setup().get();
        Wait.until(() -> test.findViewById(R.id.download_tv) != null);

        // The pager is reached as the grandparent of download_tv, so this cast depends on that
        // nesting in the page layout.
        androidx.viewpager.widget.ViewPager pager = (androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) test.findViewById(R.id.download_tv).getParent()).getParent();
        assertEquals(3, pager.getAdapter().getCount());
        // Page titles are read from the adapter; the third page, index 2, is "Result".
        assertEquals("Result", pager.getAdapter().getPageTitle(2));
        // Clicking download must open PdfViewerActivity with the test's pdfUrl as its "url" extra.
        test.findViewById(R.id.download_tv).performClick();
        Intent paper = shadowOf(test).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), paper.getComponent().getClassName());
        assertEquals("http://127.0.0.1/paper.pdf", paper.getStringExtra("url"));
    }

    @Test
    public void theOldScreensResultTabOutlivesARecreation() throws Exception {
        ApiClient.setBaseUrl(Backend.start("subjective"));
        // The test is selected on the view model, and the activity is then built with no intent at
        // all.
        new com.tornevo.core.viewmodel.TestSeriesViewModel(org.robolectric.RuntimeEnvironment.getApplication())
                .setSelectedTestSubjective(new Gson().fromJson("{\"id\":\"91\",\"title\":\"Essay paper\",\"responseType\":\"PDF\"}", TestSubjectiveModel.class));
        org.robolectric.android.controller.ActivityController<TestSubjectiveActivity> controller = Robolectric.buildActivity(TestSubjectiveActivity.class).setup();
        Wait.until(() -> controller.get().findViewById(R.id.download_tv) != null);
        ((androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) controller.get().findViewById(R.id.download_tv).getParent()).getParent()).setCurrentItem(2);
        Wait.until(() -> controller.get().findViewById(R.id.subjective_result_marks_obtained) != null);

        // After recreate() the page is selected again; the rebuilt result page must still show 38.
        controller.recreate(); // the kept result tab is made again
        Wait.until(() -> controller.get().findViewById(R.id.download_tv) != null);
        ((androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) controller.get().findViewById(R.id.download_tv).getParent()).getParent()).setCurrentItem(2);
        Wait.until(() -> controller.get().findViewById(R.id.subjective_result_marks_obtained) != null);
        assertEquals("38", ((TextView) controller.get().findViewById(R.id.subjective_result_marks_obtained)).getText().toString());
    }
}
