/*
 * Robolectric tests that drive the test-creation wizard against a local stub backend, which is
 * started with a named fixture set. Each test first points AppConfig.baseUrl at the stub and
 * stores an access token and user ids in shared preferences. It then builds the wizard, clicks
 * through its steps and polls with await for the asynchronous replies. Finally it checks either
 * the recorded request (Backend.last gives its method, body and query) or the arguments handed to
 * the next fragment. The row and pickSubject helpers find clickable list rows by their visible
 * text, so no test depends on adapter positions.
 */
package co.valmera.app.ui.tutor.createtest;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.BatchTestsFragment;
import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.common.utils.singleitemselector.SelectSingleItemFragment;
import co.valmera.app.ui.tutor.createtest.selectchapter.SelectChapterFragment;
import co.valmera.app.ui.tutor.createtest.selecttopic.SelectTopicFragment;
import co.valmera.app.ui.tutor.createtest.testtimings.TestTimingsFragment;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivityTest;
import config.AppConfig;

/**
 * Backend and AppConfig.baseUrl are static and shared by every test here, so each test restarts
 * the stub and reassigns the URL before building any screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateTestActivityTest {
    /** The tests tab's add leads to the wizard: a named class test at the time picked is made for the batch. */
    @Test
    public void aClassTestIsNamedTimedAndMade() throws Exception {
        // The URL is assigned before the activity is built so that every request the wizard makes
        // on creation reaches the stub loaded with the "tests" fixtures.
        AppConfig.baseUrl = Backend.start("tests");
        // commit() writes synchronously, so the token and user type 1 are stored before setup()
        // runs the screens that read them.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_USER_ID", 1).commit();
        // The Host activity from another test serves only as a container for the batch's tests
        // tab.
        TestPerformanceActivityTest.Host host = Robolectric.buildActivity(TestPerformanceActivityTest.Host.class).setup().get();
        // Only batchCode, name and ownerId are set; ownerId 1 matches the stored user id 1, and B1
        // reappears in the POST path below.
        BatchList batch = new Gson().fromJson("{\"batchCode\":\"B1\",\"name\":\"Physics\",\"ownerId\":1}", BatchList.class);
        BatchTestsFragment tab = BatchTestsFragment.Companion.newInstance(batch, null);
        // commitNow attaches the fragment synchronously, so onAddTestClicked runs on a fragment
        // that already has its host.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.onAddTestClicked("FAB");
        // The tab starts the wizard for a result. That intent is captured here and reused below,
        // so the wizard receives whatever batch extras the tab put in it.
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;

        CreateTestActivity wizard = Robolectric.buildActivity(CreateTestActivity.class, started).setup().get();
        ((EditText) wizard.findViewById(R.id.et_name)).setText("Weekly quiz");
        // Picking the class-test type before done sends the wizard to the timings step, not to the
        // subject and chapter steps.
        wizard.findViewById(R.id.classTest).performClick();
        wizard.findViewById(R.id.b_done).performClick();
        // tv_test_date exists only once the timings step is on screen, so the second done press
        // below is the one that submits.
        await(() -> wizard.findViewById(R.id.tv_test_date) != null);
        wizard.findViewById(R.id.b_done).performClick();

        // The wait checks for POST specifically, because an earlier GET to the same path would
        // also be recorded as the last request.
        await(() -> Backend.last("/v1/batches/B1/tests") != null && "POST".equals(Backend.last("/v1/batches/B1/tests").method));
        String body = Backend.last("/v1/batches/B1/tests").body;
        // For a class test, testType is sent as 1. The picked start time is sent as a string whose
        // first two digits are 20, the start of a four-digit year.
        assertTrue(body, body.contains("\"testName\":\"Weekly quiz\"") && body.contains("\"testType\":1") && body.contains("\"startTime\":\"20"));
        // The wizard finishes on its own after a successful POST, and the result code is read only
        // after that.
        await(wizard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
    }

    /** An online test: the batch's one subject, a chapter, then the chapter's topics; the topic picked becomes the test. */
    @Test
    public void anOnlineTestsTopicIsPickedFromTheChapter() throws Exception {
        // The "subjects-topics" fixture gives this batch a single subject, which is why the
        // subject step can be passed with done alone.
        AppConfig.baseUrl = Backend.start("subjects-topics");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_USER_ID", 1).commit();
        // batchId 5 is the value that later has to appear in the topics request's query; batchCode
        // B1 keeps the subjects path consistent with the first test.
        BatchBaseModel batch = new Gson().fromJson("{\"batchCode\":\"B1\",\"batchId\":5,\"courseId\":3}", BatchBaseModel.class);
        CreateTestActivity wizard = Robolectric.buildActivity(CreateTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateTestActivity.class).putExtra("param_batch_details", batch)).setup().get();
        // The wizard asks for the subjects as it opens, and the test waits for that request before
        // typing, so the later clicks work on loaded data.
        await(() -> Backend.last("/v1/batches/subjects") != null);
        ((EditText) wizard.findViewById(R.id.et_name)).setText("Optics test");
        wizard.findViewById(R.id.onlineTest).performClick();
        // await re-runs the lambda on each poll, so done is pressed over and over until the
        // chapter screen appears, then it waits for its "Optics" row.
        await(() -> {
            if (wizard.getSupportFragmentManager().findFragmentByTag(SelectChapterFragment.TAG) == null) wizard.findViewById(R.id.b_done).performClick();
            return row(wizard.findViewById(R.id.frame_layout), "Optics") != null;
        });
        row(wizard.findViewById(R.id.frame_layout), "Optics").performClick();
        // The chapter fragment has its own b_done inside its view, separate from the activity's,
        // so it is looked up through the fragment.
        wizard.getSupportFragmentManager().findFragmentByTag(SelectChapterFragment.TAG).getView().findViewById(R.id.b_done).performClick();

        await(() -> wizard.getSupportFragmentManager().findFragmentByTag(SelectTopicFragment.TAG) != null);
        SelectTopicFragment topics = (SelectTopicFragment) wizard.getSupportFragmentManager().findFragmentByTag(SelectTopicFragment.TAG);
        await(() -> topics.getView() != null && row(topics.getView(), "Lenses quiz") != null);
        // Page 1 of the topics pager is titled with the topic count; the fixture's two topics give
        // "All topics (2)".
        assertEquals("All topics (2)", String.valueOf(topics.pagerAdapter.getPageTitle(1)));
        // allTopicsFragment's view may still be null at first, and row returns null for a null
        // view, so the wait simply keeps polling.
        await(() -> row(topics.allTopicsFragment.getView(), "Mirrors quiz") != null && row(topics.allTopicsFragment.getView(), "Lenses quiz") != null);
        // replaceAll removes everything up to "batchId=". This leaves "5" only when batchId is the
        // last query parameter and carries the batch's id 5; chapter 9's id comes from the
        // fixture.
        assertEquals("5", Backend.last("/v1/chapters/9/topics").query.replaceAll(".*batchId=", ""));
        row(topics.getView(), "Lenses quiz").performClick();
        // onDoneClicked is called directly on the topics fragment rather than through a button.
        topics.onDoneClicked();
        await(() -> wizard.getSupportFragmentManager().findFragmentByTag(TestTimingsFragment.TAG) != null);
        // The timings step takes the chosen test from its "param_test" argument.
        TestBaseModel test = wizard.getSupportFragmentManager().findFragmentByTag(TestTimingsFragment.TAG).getArguments().getParcelable("param_test");
        assertEquals(31, test.getBatchTestId());
        // The test takes the topic's name, "Lenses quiz", not the "Optics test" typed earlier.
        assertEquals("Lenses quiz", test.getTestName());
    }

    /** Back from Physics' chapters, Chemistry picked instead: its chapter screen does not start from Physics' chapters. */
    @Test
    public void anotherSubjectDropsTheFirstSubjectsChapters() throws Exception {
        AppConfig.baseUrl = Backend.start("subjects-topics");
        // Replacing the fixture's subjects reply with two subjects makes the wizard show the
        // subject picker, so a subject can be chosen and then changed.
        Backend.reply("GET", "/v1/batches/subjects", 200, "{\"data\": [{\"id\": 2, \"name\": \"Physics\"}, {\"id\": 3, \"name\": \"Chemistry\"}]}");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_USER_ID", 1).commit();
        BatchBaseModel batch = new Gson().fromJson("{\"batchCode\":\"B1\",\"batchId\":5,\"courseId\":3}", BatchBaseModel.class);
        CreateTestActivity wizard = Robolectric.buildActivity(CreateTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateTestActivity.class).putExtra("param_batch_details", batch)).setup().get();
        await(() -> Backend.last("/v1/batches/subjects") != null);
        ((EditText) wizard.findViewById(R.id.et_name)).setText("Optics test");
        wizard.findViewById(R.id.onlineTest).performClick();
        // As in the online-test case, each poll presses the activity's done until the single-item
        // picker is showing with a "Physics" row.
        await(() -> {
            if (wizard.getSupportFragmentManager().findFragmentByTag(SelectSingleItemFragment.TAG) == null) wizard.findViewById(R.id.b_done).performClick();
            return row(wizard.findViewById(R.id.frame_layout), "Physics") != null;
        });
        pickSubject(wizard, "Physics");
        await(() -> row(wizard.findViewById(R.id.frame_layout), "Optics") != null);

        // A RoboMenuItem with android.R.id.home stands in for the toolbar's up arrow and should
        // take the wizard back to the subject picker.
        wizard.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        await(() -> row(wizard.findViewById(R.id.frame_layout), "Chemistry") != null);
        pickSubject(wizard, "Chemistry");
        // The wait is on isAdded, because the chapter fragment found by tag must belong to the new
        // Chemistry step before its arguments are read.
        await(() -> wizard.getSupportFragmentManager().findFragmentByTag(SelectChapterFragment.TAG).isAdded());
        // A null chapter list in the arguments shows the new chapter screen was not seeded with
        // Physics' chapters.
        assertNull(wizard.getSupportFragmentManager().findFragmentByTag(SelectChapterFragment.TAG).getArguments().getParcelableArrayList("param_chapters_list"));
    }

    /**
     * Finds the picker's view again on every call, since the picker fragment may have been
     * replaced after going back, and uses the picker's own done button.
     */
    private static void pickSubject(CreateTestActivity wizard, String name) {
        View picker = wizard.getSupportFragmentManager().findFragmentByTag(SelectSingleItemFragment.TAG).getView();
        row(picker, name).performClick();
        picker.findViewById(R.id.b_done).performClick();
    }

    /** The clickable row holding the text, or null. */
    private static View row(View view, String text) {
        // A null view fails instanceof, so the method returns null rather than throwing, and the
        // await calls above can pass a view that does not exist yet. The climb below assumes some
        // ancestor of the matching text has a click listener.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.hasOnClickListeners()) view = (View) view.getParent();
            return view;
        }
        // A TextView that does not match, and any other non-ViewGroup, falls through to the null
        // return.
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = row(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
