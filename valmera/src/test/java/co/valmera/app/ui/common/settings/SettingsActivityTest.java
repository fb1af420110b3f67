/*
 * Each test starts the "homes" fixture server and stores a user token with user type 1 in the
 * shared preferences. Opening settings with PARAM_LOG_OUT calls the logout endpoint with that
 * token, clears it and opens the login landing screen. Turning off the SMS switch sends {"sms":0}
 * and stores 0 once the reply arrives. Tapping ll_contact_us opens DeleteUserActivity, which lists
 * the org's two users with an "All users" filter.
 */
package co.valmera.app.ui.common.settings;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.loginV2.LoginLandingActivity;
import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;
import config.AppConfig;

/** The settings: signing out when the server says the session is over, and a notification choice sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Reopened in setUp before each test, so the tests can both seed values and read the values
     * the app writes back.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppConfig.baseUrl = Backend.start("homes");
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE);
        prefs.edit().putString("PREF_KEY_ACCESS_TOKEN", "user-token").putInt("PREF_KEY_USER_TYPE", 1).commit();
    }

    @Test
    public void logOutExtraSignsOutAndOpensTheLogin() throws Exception {
        // Only the presence of the extra matters; its value is empty.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class).putExtra("PARAM_LOG_OUT", "");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        await(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertEquals(LoginLandingActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The logout request must carry the token stored in setUp in its access-token header.
        assertEquals("user-token", Backend.last("/v1/user/logout").headers.get("access-token"));
        assertNull(prefs.getString("PREF_KEY_ACCESS_TOKEN", null));
    }

    @Test
    public void smsSwitchSendsTheChoice() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat sms = settings.findViewById(R.id.sw_notification_sms);
        // One click turns the switch off, which the saved value 0 and the request body then
        // reflect.
        sms.performClick();

        // The reply keeps the choice (a refused one would turn the switch back): wait for it, not only for the request.
        await(() -> Backend.last("/v1/user/settings") != null && prefs.getInt("PREF_KEY_SMS_ENABLED", 1) == 0);
        assertFalse(sms.isChecked());
        assertEquals("{\"sms\":0}", Backend.last("/v1/user/settings").body);
    }

    @Test
    public void tutorsRegisteredUsersListTheOrgsUsers() throws Exception {
        // Stores the org details JSON that the settings screen is given for this test.
        prefs.edit().putString("PREF_KEY_ORG_DETAILS_JSON", "{\"name\": \"Valmera Academy\"}").commit();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // In this screen the ll_contact_us row is what starts DeleteUserActivity, whose intent the
        // test then builds.
        settings.findViewById(R.id.ll_contact_us).performClick();

        DeleteUserActivity users = Robolectric.buildActivity(DeleteUserActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        await(() -> users.rv_users.getAdapter().getItemCount() == 2);
        assertEquals("All users (2)", users.tvUsersCount.getText().toString());
        // The space in the filter value is percent-encoded in the recorded query string.
        assertEquals(true, Backend.last("/v1/org/users").query.contains("filter=All%20users"));
    }
}
