/*
 * Runs the settings screen under Robolectric against a local backend, which each test starts and
 * hands to ApiClient as the base url. The password page should post to changesecurity only when
 * the two new-password fields match. Saving a language should store its code and restart into
 * MainActivity. Before each test, LoginManager.shared is cleared and userid 42 is written to the
 * default preferences, so every request is expected to carry userid=42. Teardown waits for
 * outstanding replies before it clears the base url and the shared login.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings: a new password is sent for the signed-in user, and the chosen language is kept. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Before
    public void signIn() throws Exception {
        // Reset so no login state carries over from an earlier test; the userid written next is
        // the one the requests are expected to carry.
        LoginManager.shared = null;
        // commit() writes synchronously, so the id is stored before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("userid", "42").commit();
    }

    @After
    public void tearDown() {
        // Waits for replies still in flight, so a late callback cannot arrive after the base url
        // is cleared or during the next test.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    @Test
    public void sendsTheNewPassword() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.simpleviewpager)).setCurrentItem(1);
        // Page 1 of the pager holds the password form. The wait covers both the profile request
        // reaching the backend and the loading dialog closing, so the form is filled only after
        // the profile load has finished.
        Wait.until(() -> Backend.last("/get/get_user_profile") != null && !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) activity.findViewById(R.id.new_password_input)).setText("secret1");
        ((EditText) activity.findViewById(R.id.confirm_password_input)).setText("secret1");
        activity.findViewById(R.id.security_submit_button).performClick();
        Wait.until(() -> Backend.last("/post/changesecurity") != null && !ShadowDialog.getLatestDialog().isShowing());

        assertEquals("userid=42", Backend.last("/get/get_user_profile").query);
        // The body keeps the form's field order, and currentpassword is empty because that field
        // is never typed into.
        assertEquals("userid=42&newpassword=secret1&currentpassword=&confirmpassword=secret1", Backend.last("/post/changesecurity").body);
        // A matching pair gets a reply from the backend, which the screen reports with this toast.
        assertEquals("Password updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void keepsTheChosenLanguage() {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.simpleviewpager)).setCurrentItem(2);
        // Idles the main looper so the language page's pending layout and callbacks run before the
        // spinner is used.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        ((Spinner) activity.findViewById(R.id.languages_spinner)).setSelection(1);
        activity.findViewById(R.id.save_language).performClick();

        // Spinner position 1 is stored under LANGUAGE as the code "hi".
        assertEquals("hi", AppUtils.getPrefs(activity).getString("LANGUAGE", null));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Saving starts MainActivity and finishes the settings screen, so the new language applies
        // to a fresh home.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMismatchedPasswordIsNotSent() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The pager is left on its first page here; the password fields are still found because
        // the ViewPager keeps its neighbouring page built.
        Wait.until(() -> Backend.last("/get/get_user_profile") != null && !ShadowDialog.getLatestDialog().isShowing());

        ((EditText) activity.findViewById(R.id.new_password_input)).setText("secret1");
        ((EditText) activity.findViewById(R.id.confirm_password_input)).setText("secret2");
        activity.findViewById(R.id.security_submit_button).performClick();

        assertEquals("New and confirm password do not match", ShadowToast.getTextOfLatestToast());
        // The mismatch is caught before sending: the toast shows and no changesecurity request
        // ever reaches the backend.
        assertEquals(null, Backend.last("/post/changesecurity"));
    }
}
