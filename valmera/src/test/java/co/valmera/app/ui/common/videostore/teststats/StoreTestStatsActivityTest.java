/*
 * Checks the store test-stats screen in Robolectric against replies from Backend. A fully filled
 * intent from createIntent shows the scores and the attempts left, and it launches a re-attempt.
 * Intents that lack the extras make the screen toast and finish without sending a request. The
 * @Before step sets AppConfig.baseUrl and writes the access token and user type 2 into
 * "valmera_pref" before any screen is built, so each test opens with a logged-in student.
 */
package co.valmera.app.ui.common.videostore.teststats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.videostore.content.ContentBaseModel;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StoreTestStatsActivityTest {

    @Before
    public void student() throws Exception {
        // AppConfig.baseUrl is static, so it is set again before every test to make the screen's
        // requests go to the URL Backend.start returns for "store-content".
        AppConfig.baseUrl = Backend.start("store-content");
        // commit() writes synchronously, so the token and user type are stored before setup()
        // builds the screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
    }

    /** A store test's stats (as the store web view opens them): both attempts, the rank's rise, and a re-attempt. */
    @Test
    public void showsBothAttemptsAndReattempts() throws Exception {
        // Course 31, content 9 and test 77 are the same ids the second test puts in as raw extras.
        // With 2 attempts remaining, the re-attempt line reads "You have 2 more attempts left".
        ContentBaseModel test = new ContentBaseModel();
        test.setCourseId(31);
        test.setId(9);
        test.setTestId(77);
        test.setName("Kinematics test");
        test.setNumberOfAttemptsRemaining(2);
        Intent open = StoreTestStatsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), test);
        StoreTestStatsActivity screen = Robolectric.buildActivity(StoreTestStatsActivity.class, open).setup().get();
        TextView rise = screen.findViewById(R.id.tv_obtained_rank_projected);
        // The stats arrive asynchronously. Waiting until the projected rank reads "7" lets the
        // reply land before the other fields are read, which would otherwise race it.
        CreditInfoActivityTest.await(() -> "7".contentEquals(rise.getText()));
        assertEquals("Kinematics test", screen.getSupportActionBar().getTitle().toString());
        assertEquals("40.00", text(screen, R.id.tv_scored_marks));
        // The max marks carry a leading space and slash from the screen's formatting, so the exact
        // string " /60.00" is compared.
        assertEquals(" /60.00", text(screen, R.id.tv_max_marks));
        assertEquals("B", text(screen, R.id.tv_obtained_grade));
        assertEquals("52.00", text(screen, R.id.tv_scored_marks_latest));
        assertEquals("You have 2 more attempts left", text(screen, R.id.tvReattemptsLeft));

        // The attempt button starts CMSWebviewActivity for a result. Handing RESULT_OK back makes
        // the stats screen finish and pass RESULT_OK on to its own caller.
        screen.findViewById(R.id.bt_oc_attempt).performClick();
        ShadowActivity.IntentForResult attempt = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(CMSWebviewActivity.class.getName(), attempt.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(attempt.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** Without the attempts left (or any of the test's ids) there is nothing to ask for: the screen closes. */
    @Test
    public void withoutTheTestsExtrasTheScreenCloses() {
        // The test id is the string "77" and the attempts-left extra is absent. The assertNull
        // below shows that no stats request for course 31, test 77 was sent before the screen
        // closed.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), StoreTestStatsActivity.class)
                .putExtra("PARAM_COURSE_ID", 31).putExtra("PARAM_BATCH_TEST_ID", "77").putExtra("PARAM_CONTENT_ID", 9);
        StoreTestStatsActivity screen = Robolectric.buildActivity(StoreTestStatsActivity.class, open).setup().get();
        assertTrue(screen.isFinishing());
        assertEquals("Could not load, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.last("/v1/store/courses/31/tests/77/stats"));
    }

    /** Closed for want of its extras, the screen is then destroyed without a crash. */
    @Test
    public void closedForWantOfExtrasItIsDestroyed() {
        // destroy() drives the rest of the lifecycle after the screen closed in creation, so this
        // test fails if teardown throws.
        Robolectric.buildActivity(StoreTestStatsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreTestStatsActivity.class)).setup().destroy();
    }

    /**
     * This cast throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the id is not in the layout.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
