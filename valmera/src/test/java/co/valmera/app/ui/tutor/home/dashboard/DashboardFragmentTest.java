/*
 * Adds the tutor dashboard fragment to a bare host activity and checks the figures it shows: the
 * batch count, the name stored in preferences, the share of students signed up, the SMS left, the
 * coin count with a thousands separator, and the hidden live section. Tapping the profile label
 * must start UserProfileActivity.
 */
package co.valmera.app.ui.tutor.home.dashboard;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.userprofile.UserProfileActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {
    /** A plain host (the tutor home is not in the build yet). */
    public static class Host extends BaseActivity {
    }

    @Test
    public void showsTheCountsAndOpensTheProfile() throws Exception {
        AppConfig.baseUrl = Backend.start("dashboard");
        // The name comes from preferences rather than the backend, which is why the asserted name
        // matches the stored one.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putString("PREF_KEY_USER_NAME", "Meera").commit();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // As the dynamic screen adds it: load at once.
        DashboardFragment dashboard = DashboardFragment.newInstanceWithApiWork(true);
        // commitNow adds the fragment synchronously, so its views exist before the wait below
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, dashboard).commitNow();

        // The batch count changing from its initial text is the sign that the dashboard's answer
        // has been applied.
        await(() -> "4".contentEquals(dashboard.tv_num_batches.getText()));
        assertEquals("Meera", dashboard.tv_name.getText().toString());
        // 30 of 120 students signed up; 500 SMS less 120 sent.
        assertEquals("25% students on the app", dashboard.tv_signed_up_students_text.getText().toString());
        assertEquals("380 left", dashboard.tv_sms_left.getText().toString());
        // The coin count is shown with a thousands separator.
        assertEquals("1,250", dashboard.tv_num_coins.getText().toString());
        assertEquals(View.GONE, dashboard.layout_live.getVisibility());

        dashboard.tv_profile.performClick();
        assertEquals(UserProfileActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
