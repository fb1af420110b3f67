/*
 * Builds DeepLinkActivity with a VIEW intent for a batch link and reads the next activity it
 * starts. The tests check which screen each stored user type is sent to, and which extras carry
 * the batch code and the tab.
 */
package co.valmera.app.ui.common.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import config.AppConfig;

/** A batch link opens the batch screen of the logged-in user's role, on the link's tab. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkActivityTest {
    /**
     * Every test starts Backend with the home-tabs fixture and points AppConfig.baseUrl at it
     * before any activity is built.
     */
    @Before
    public void setUp() {
        AppConfig.baseUrl = Backend.start("home-tabs");
    }

    /**
     * Commits the token and user type before building, because the routing reads them during
     * setup(). The activity must already be finishing when setup returns. The returned intent is
     * the one it started, or null if it started none.
     */
    static Intent open(int userType, String link) {
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", userType).commit();
        Activity activity = Robolectric.buildActivity(DeepLinkActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aBatchLinkOpensTheRolesBatchScreenOnItsTab() {
        // Type 1 with a /homework segment goes to the tutor batch screen with PHY11 as the batch
        // code and the tab upper-cased to HOMEWORK.
        Intent tutor = open(1, "https://link.example/app/batch/PHY11/homework");
        assertEquals(BatchDetailsActivity.class.getName(), tutor.getComponent().getClassName());
        assertEquals("PHY11", tutor.getStringExtra("PARAM_BATCH_CODE"));
        assertEquals("HOMEWORK", tutor.getStringExtra("param_open_tab"));
        // Type 2 with no tab segment goes to the student batch screen; only the target class is
        // checked.
        Intent student = open(2, "https://link.example/app/batch/PHY11");
        assertEquals(StudentBatchDetailsActivity.class.getName(), student.getComponent().getClassName());
    }

    @Test
    public void aUserOfNoRoleIsSentToLogin() {
        // Type 4 matches neither route and falls back to the login landing screen.
        Intent next = open(4, "https://link.example/app/batch/PHY11");
        assertEquals(LoginLandingActivity.class.getName(), next.getComponent().getClassName());
    }
}
