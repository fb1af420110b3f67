/*
 * Covers test lists and their screens against a backend with canned replies. Selections are made
 * on view models, and the attempt list is saved in preferences, before the screen that reads them
 * is created. Search on a series' subjective tests must reject empty text with a toast and no
 * request, and must send the typed text as "search". The attempts fragment's Subjective tab must
 * list the saved attempt and open its marks. Its pages must go with the screen when it is replaced
 * and come back when the back stack is popped. The SSC terms dialog and the exam specials list are
 * checked the same way.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.fragment.NewTestSubjectiveFragment;
import com.tornevo.core.fragment.PreviousFragment;
import com.tornevo.core.fragment.TestMyAttemptsFragment;
import com.tornevo.core.fragment.TestTermsDialogFragmentSSC;
import com.tornevo.core.model.ExamSpecialModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.core.viewmodel.TestSubjectiveViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A series' subjective tests (searched on the backend) and the user's subjective attempts. */
@RunWith(RobolectricTestRunner.class)
public class TestListsTest {
    @After
    public void tearDown() {
        // Replies are awaited before the base URL and LoginManager.shared are reset, so no later
        // test inherits either.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        com.tornevo.core.utils.LoginManager.shared = null;
    }

    @Test
    public void aSeriesSubjectiveTestsAreSearchedAndATestOpensItsScreen() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-lists"));
        // This series is set as not paid ("isPaid" "0"); the first row then reads "Locked", and
        // clicking it opens nothing.
        new TestSeriesViewModel(RuntimeEnvironment.getApplication()).setSelectedTestSeries(new Gson().fromJson(
                "{\"id\":\"32\",\"title\":\"Essay series\",\"price\":\"499\",\"offerPrice\":\"299\",\"isPaid\":\"0\"}", TestSeriesModel.class));
        TestSeriesActivity activity = Robolectric.buildActivity(TestSeriesActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new NewTestSubjectiveFragment().newInstance("0", null, false)).commitNow();
        // The view cardItem2PriceText must hold the series title, "Essay series".
        assertEquals("Essay series", ((TextView) activity.findViewById(R.id.cardItem2PriceText)).getText().toString());
        // A search with an empty box must show the toast and send no test_titleV2 request, so
        // Backend.last still returns null.
        activity.findViewById(R.id.search_image).performClick();
        assertEquals("Please enter search text", ShadowToast.getTextOfLatestToast());
        assertEquals(null, Backend.last("/get/test_titleV2"));
        ((EditText) activity.findViewById(R.id.new_test_subjective_edit_text)).setText("paper");
        activity.findViewById(R.id.search_image).performClick();
        RecyclerView list = activity.findViewById(R.id.recycler_test_subjective);
        // Typing "paper" and searching must fill the list with exactly two rows.
        Wait.until(() -> list.getChildCount() == 2);

        // The regex keeps the word characters after "search=", so "search=paper&start=0" gives
        // "paper".
        assertEquals("paper", Backend.last("/get/test_titleV2").query.replaceAll(".*search=(\\w*).*", "$1"));
        assertEquals("Essay paper", ((TextView) list.getChildAt(0).findViewById(R.id.test_title_item_title)).getText().toString());
        assertEquals("Locked", ((TextView) list.getChildAt(0).findViewById(R.id.test_title_item_action)).getText().toString());
        list.getChildAt(0).performClick();
        // A click on the locked row starts no activity, so the next started activity is null.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        list.getChildAt(1).performClick();
        // The second row opens TestSubjectiveActivity, and a new TestSubjectiveViewModel then
        // reads its title, "Precis paper", as the selected test.
        assertEquals(TestSubjectiveActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Precis paper", new TestSubjectiveViewModel(RuntimeEnvironment.getApplication()).getSelectedTestSubjective().getTitle());
    }

    @Test
    public void aSubjectiveAttemptOpensItsMarks() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-lists"));
        // The attempt list is saved under TEST_SUBJECTIVE_ATTEMPT_LIST before the fragment exists,
        // so its first load can read it.
        AppUtils.getPrefs(RuntimeEnvironment.getApplication()).edit().putString("TEST_SUBJECTIVE_ATTEMPT_LIST",
                "[{\"id\":\"91\",\"title\":\"Essay paper\",\"marks\":\"120\",\"completed\":true}]").apply();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TestMyAttemptsFragment attempts = new TestMyAttemptsFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, attempts).commitNow();
        TabLayout tabs = activity.findViewById(R.id.test_my_attempts_tab_layout);
        // The Subjective tab is at index 1, and selecting it shows that page.
        assertEquals("Subjective", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        View root = activity.findViewById(android.R.id.content);
        // The content is measured and laid out at an exact 1000 by 2000 so the pager can lay out
        // its pages.
        root.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 2000);
        // The Subjective page is the child fragment tagged "f1"; its list is read from that
        // fragment's own view.
        Wait.until(() -> attempts.getChildFragmentManager().findFragmentByTag("f1") != null);
        RecyclerView list = attempts.getChildFragmentManager().findFragmentByTag("f1").requireView().findViewById(R.id.photoListRecyclerView);
        Wait.until(() -> list.getChildCount() == 1);
        assertEquals("Essay paper", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        list.getChildAt(0).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Clicking the attempt must fetch the attempt for test 91 before NewTestSubjectiveActivity
        // is started with key "marks".
        assertEquals("91", Backend.last("/get/getsubjectivetestattempt").query.replaceAll(".*test_id=(\\d+).*", "$1"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewTestSubjectiveActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("marks", started.getStringExtra("key"));
    }

    @Test
    public void myAttemptsPagesLeaveWithTheScreenAndComeBackWithIt() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-lists"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new TestMyAttemptsFragment()).commitNow();
        View root = activity.findViewById(android.R.id.content);
        root.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 2000);
        Wait.until(() -> activity.findViewById(R.id.photoListRecyclerView) != null);
        // PreviousFragment replaces the attempts fragment and is added to the back stack, so a pop
        // restores the attempts fragment.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new PreviousFragment()).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();

        // Only PreviousFragment remains in the activity's own manager.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        // After the pop the content is laid out again, as at the start, so the restored pages get
        // a size before their list is looked for.
        activity.getSupportFragmentManager().popBackStackImmediate();
        root.measure(MeasureSpec.makeMeasureSpec(1000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2000, MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 2000);
        Wait.until(() -> activity.findViewById(R.id.photoListRecyclerView) != null);
        assertEquals(true, activity.findViewById(R.id.photoListRecyclerView) != null);
    }

    @Test
    public void theSscTermsOpenTheirAddressAndExitClosesTheTest() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-lists"));
        // The test title, with id "12" and time "60", is selected before TestActivity is built.
        TestTitleModel test = new TestTitleModel();
        test.setId("12");
        test.setTime("60");
        new TestSeriesViewModel(RuntimeEnvironment.getApplication()).setSelectedTestTitle(test);
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        TestTermsDialogFragmentSSC terms = TestTermsDialogFragmentSSC.newInstance(true);
        terms.show(activity.getSupportFragmentManager(), "terms");
        activity.getSupportFragmentManager().executePendingTransactions();
        View content = terms.requireView().findViewById(R.id.test_terms_ssc_content);
        // The terms content is shown only once their reply has arrived, so the later checks wait
        // on its visibility.
        Wait.until(() -> content.getVisibility() == View.VISIBLE);

        // The terms request must name the test as "testtitleid=12", its whole query.
        assertEquals("testtitleid=12", Backend.last("/get/get_test_termsv2").query);
        // The web view must have loaded the address the terms reply gave.
        assertEquals("https://terms.example/ssc", shadowOf((WebView) terms.requireView().findViewById(R.id.test_terms_ssc_web_view)).getLastLoadedUrl());
        // Exit must close the dialog and leave no fragment in the activity's content.
        terms.requireView().findViewById(R.id.test_terms_ssc_exit).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(null, activity.getSupportFragmentManager().findFragmentById(android.R.id.content));
    }

    @Test
    public void theExamSpecialsLoadAndOneOpensToWatch() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-lists"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PreviousFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.itemViewHolderRecyclerView);
        // PreviousFragment loads the exam specials on its own; the backend's reply holds one row.
        Wait.until(() -> list.getChildCount() == 1);

        // The specials request must have the whole query "start=0".
        assertEquals("start=0", Backend.last("/get/examspecialv2").query);
        assertEquals("SSC special", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        list.getChildAt(0).performClick();
        // The click must start EPSpecialWatchActivity, passing the clicked special as the
        // Serializable "data" extra with its link.
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(EPSpecialWatchActivity.class.getName(), watch.getComponent().getClassName());
        assertEquals("https://video.example/1", ((ExamSpecialModel) watch.getSerializableExtra("data")).getLink());
    }
}
