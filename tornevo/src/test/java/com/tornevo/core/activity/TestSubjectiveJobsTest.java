/*
 * Drives TestSubjectiveActivity under Robolectric against Backend's test-series-subjective
 * scenario, with ApiClient pointed at the address Backend.start returns. Each test stores the
 * selected subjective test (id 91, PDF response) through a TestSeriesViewModel before building the
 * activity, since the Intent it is started with carries no extras. It then polls with Wait.until
 * until the toggle button exists. Assertions read the requests Backend recorded, view visibility
 * and text, and the Intent the shadow activity captured on a click.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.fragment.TestSubjectiveUploadFragment;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The old subjective-test screen: its answer-sheet tab opens the sent sheet, its result tab shows the marks and opens the result PDF. */
@RunWith(RobolectricTestRunner.class)
public class TestSubjectiveJobsTest {
    /**
     * The replies are awaited while the base URL is still set; only then is it nulled, so the next
     * test must start its own Backend.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /** Picks the graded test and starts the screen as the series' test list does. */
    private static TestSubjectiveActivity open() throws Exception {
        // The scenario and the selection must be in place before buildActivity, because setup()
        // runs onCreate, onStart and onResume at once.
        ApiClient.setBaseUrl(Backend.start("test-series-subjective"));
        // The id 91 here is what the first test expects back as test_id in the attempt request.
        new TestSeriesViewModel(RuntimeEnvironment.getApplication()).setSelectedTestSubjective(new Gson().fromJson(
                "{\"id\":\"91\",\"title\":\"Essay paper\",\"responseType\":\"PDF\"}", TestSubjectiveModel.class));
        TestSubjectiveActivity activity = Robolectric.buildActivity(TestSubjectiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestSubjectiveActivity.class)).setup().get();
        // The button appears only once the screen has its data, so open() returns after it is in
        // the layout; without the wait the clicks below could find null.
        Wait.until(() -> activity.findViewById(R.id.toggle_response_button) != null);
        return activity;
    }

    @Test
    public void theAnswerSheetTabOpensTheSentSheet() throws Exception {
        TestSubjectiveActivity activity = open();

        // The regex keeps only the digits after test_id=, so a query such as test_id=91&x=1
        // reduces to 91 whatever other parameters come with it.
        assertEquals("91", Backend.last("/get/getsubjectivetestattempt").query.replaceAll(".*test_id=(\\d+).*", "$1"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.result_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.upload_layout).getVisibility());
        activity.findViewById(R.id.toggle_response_button).performClick();
        // getNextStartedActivity takes the first captured Intent off the queue, which here is the
        // one the click started.
        Intent sheet = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), sheet.getComponent().getClassName());
        assertEquals("http://127.0.0.1/sheet91.pdf", sheet.getStringExtra("url"));
    }

    @Test
    public void theResultTabShowsTheMarksAndOpensTheResult() throws Exception {
        TestSubjectiveActivity activity = open();
        // The pager is found by type rather than by id, through findPager's depth-first search of
        // the content view.
        ViewPager pager = findPager(activity.findViewById(android.R.id.content));
        // Index 2 is the result tab; its views may not exist before the switch, so the marks view
        // is waited for.
        pager.setCurrentItem(2);
        Wait.until(() -> activity.findViewById(R.id.subjective_result_marks_obtained) != null);

        assertEquals("52", ((TextView) activity.findViewById(R.id.subjective_result_marks_obtained)).getText().toString());
        assertEquals("4/90", ((TextView) activity.findViewById(R.id.subjective_result_rank)).getText().toString());
        assertEquals("30", ((TextView) activity.findViewById(R.id.subjective_result_section1_marks)).getText().toString());
        activity.findViewById(R.id.subjective_result_result_pdf).performClick();
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("http://127.0.0.1/result91.pdf", result.getStringExtra("url"));
    }

    @Test
    public void theTabsComeBackAfterARotation() throws Exception {
        // Same setup as open(), but the ActivityController is kept so that recreate() can destroy
        // and rebuild the activity.
        ApiClient.setBaseUrl(Backend.start("test-series-subjective"));
        new TestSeriesViewModel(RuntimeEnvironment.getApplication()).setSelectedTestSubjective(new Gson().fromJson(
                "{\"id\":\"91\",\"title\":\"Essay paper\",\"responseType\":\"PDF\"}", TestSubjectiveModel.class));
        ActivityController<TestSubjectiveActivity> screen = Robolectric.buildActivity(TestSubjectiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestSubjectiveActivity.class)).setup();
        Wait.until(() -> screen.get().findViewById(R.id.toggle_response_button) != null);

        // After recreate(), screen.get() returns the new instance, so the wait below checks the
        // rebuilt screen and not the old one.
        screen.recreate();
        Wait.until(() -> screen.get().findViewById(R.id.toggle_response_button) != null);

        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.result_layout).getVisibility());
    }

    @Test
    public void theAnswerSheetTabKeepsTheResultFlagAfterARotation() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series-subjective"));
        new TestSeriesViewModel(RuntimeEnvironment.getApplication()).setSelectedTestSubjective(new Gson().fromJson(
                "{\"id\":\"91\",\"title\":\"Essay paper\",\"responseType\":\"PDF\"}", TestSubjectiveModel.class));
        ActivityController<TestSubjectiveActivity> screen = Robolectric.buildActivity(TestSubjectiveActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestSubjectiveActivity.class)).setup();
        Wait.until(() -> screen.get().findViewById(R.id.toggle_response_button) != null);

        screen.recreate();
        Wait.until(() -> screen.get().findViewById(R.id.toggle_response_button) != null);

        // Counts the upload fragments in the rebuilt fragment manager; requiring exactly 2 makes a
        // lost or doubled fragment fail the test, as a visible re-upload button does.
        int checked = 0;
        for (Fragment fragment : screen.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TestSubjectiveUploadFragment) {
                assertEquals(View.GONE, fragment.requireView().findViewById(R.id.reupload_button).getVisibility());
                checked++;
            }
        }
        assertEquals(2, checked);
    }

    @Test
    public void aFailedAnswerSheetUploadSaysSoAndStopsWaiting() throws Exception {
        TestSubjectiveActivity activity = open();
        // FragmentManager.findFragment walks up from the button to the fragment whose view holds
        // it.
        TestSubjectiveUploadFragment upload = FragmentManager.findFragment(activity.findViewById(R.id.reupload_button));
        upload.requireView().findViewById(R.id.reupload_button).performClick();
        java.io.File sheet = java.io.File.createTempFile("sheet", ".pdf");
        // The picker is skipped: its result is handed straight to onActivityResult, with a file
        // Uri of an empty temp file.
        upload.onActivityResult(TestSubjectiveUploadFragment.PICK_PDF_CODE, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(sheet)));
        upload.requireView().findViewById(R.id.formInputFirstButton).performClick();
        // Both the upload request and a toast are awaited, because the toast follows the failed
        // reply.
        Wait.until(() -> Backend.last("/post/upload_file") != null && ShadowToast.getTextOfLatestToast() != null);

        assertEquals("Upload failed", ShadowToast.getTextOfLatestToast());
        // Every dialog ShadowDialog saw must be closed by now, so nothing is left waiting on the
        // upload.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(android.app.Dialog::isShowing));
    }

    /**
     * Depth-first: returns the view itself if it is a ViewPager, otherwise the first pager found
     * among its children in order. Returns null when the tree holds none; only ViewGroups are
     * descended into.
     */
    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
