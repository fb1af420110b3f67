/*
 * Robolectric tests of where the splash screen leads. With no login, it goes to the landing screen
 * carrying settings after a partner login. A stored token and user type pick the student, tutor or
 * parent home. A failed partner login shows a retry dialog that logs in again. Each test starts
 * the Backend from backend, and the preferences a test writes choose the branch.
 */
package co.valmera.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.common.splash.KSplashActivity;
import backend.Backend;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        AppConfig.baseUrl = Backend.start("backend");
    }

    /**
     * Polls for up to about 60 s (1200 passes of 50 ms), running the main looper each pass. It
     * returns and takes the first started intent, and throws if none appears.
     */
    static Intent awaitStarted(ActivityController<?> controller) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        throw new AssertionError("no screen was started");
    }

    @Test
    public void splashNotLoggedInOpensLoginLandingWithOrgSettings() throws Exception {
        ActivityController<KSplashActivity> splash = Robolectric.buildActivity(KSplashActivity.class).setup();

        Intent next = awaitStarted(splash);

        assertEquals(LoginLandingActivity.class.getName(), next.getComponent().getClassName());
        // The extras must carry login type 1 and country IN, and the login request must include a
        // partnerKey field.
        assertEquals(1, next.getIntExtra("PARAM_LOGIN_TYPE", -1));
        assertEquals("IN", next.getStringExtra("PARAM_COUNTRY_CODE"));
        assertTrue(splash.get().isFinishing());
        Backend.Sent login = Backend.last("/v1/partner/login");
        assertTrue(login.body.contains("\"partnerKey\""));
    }

    @Test
    public void splashLoggedInStudentOpensStudentHome() throws Exception {
        // Written before the splash is built, so it starts as a logged-in student (type 2).
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "user-token").putInt("PREF_KEY_USER_TYPE", 2).commit();
        ActivityController<KSplashActivity> splash = Robolectric.buildActivity(KSplashActivity.class).setup();

        Intent next = awaitStarted(splash);

        assertEquals("co.valmera.app.ui.student.home.StudentHomeActivity", next.getComponent().getClassName());
        // The logged-in path must also have asked for the organisation's details.
        assertNotNull(Backend.last("/v1/org/details"));
    }

    @Test
    public void splashLoggedInTutorAndParentOpenTheirHomes() throws Exception {
        String[] homes = {"co.valmera.app.ui.tutor.home.HomeActivity", "co.valmera.app.ui.parent.linkstudent.SearchStudentActivity"};
        // Types 1 and 3 map through type / 2 to homes[0] and homes[1]: 1 / 2 = 0 is the tutor
        // home, 3 / 2 = 1 the parent's student search. Each pass overwrites the preferences and
        // builds a new splash.
        for (int type = 1; type <= 3; type += 2) {
            RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                    .putString("PREF_KEY_ACCESS_TOKEN", "user-token").putInt("PREF_KEY_USER_TYPE", type).commit();
            Intent next = awaitStarted(Robolectric.buildActivity(KSplashActivity.class).setup());
            assertEquals(homes[type / 2], next.getComponent().getClassName());
        }
    }

    @Test
    public void splashSettingsFailureAsksToRetryAndRetryStartsOver() throws Exception {
        // The partner login is set to answer 500 before the splash starts, so the first attempt
        // fails.
        Backend.reply("POST", "/v1/partner/login", 500, "{}");
        ActivityController<KSplashActivity> splash = Robolectric.buildActivity(KSplashActivity.class).setup();
        for (int i = 0; i < 1200 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // The positive button retries the whole start.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The retried login's refusal shows the dialog again.
        for (int i = 0; i < 1200 && (ShadowDialog.getLatestDialog() == dialog || !(ShadowDialog.getLatestDialog() instanceof AlertDialog)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // Exactly two logins: the failed first one and the retry.
        assertEquals(2, logins());
        // Neither failure may lead to another screen.
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }

    private static long logins() {
        // Counts the recorded partner login requests.
        return Backend.sent().stream().filter(s -> s.path.equals("/v1/partner/login")).count();
    }
}
