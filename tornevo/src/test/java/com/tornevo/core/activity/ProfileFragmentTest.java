/*
 * Opens ProfileFragment inside MainActivity against the "classes-blogs" fixture, with a user id,
 * name and phone in the LoginManager preferences and a fixed ANDROID_ID, then edits the form. A
 * changed name goes straight to /post/update_profile. A changed phone first calls /get/sendotpv2
 * and shows an OTP dialog, with no profile update recorded yet. tearDown nulls
 * LoginManager.shared, so the instance and its preferences from one test are not reused by the
 * next.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.ProfileFragment;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile form in MainActivity's frame: the stored name and phone; a new name is sent, a new phone asks for an OTP first. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    private android.view.View open() {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "u1")
                .putString(LoginManager.KEY_NAME, "Asha").putString(LoginManager.KEY_PHONE, "9876543210").commit();
        // ANDROID_ID is written into the secure settings before the activity is built.
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The container id frameLayout is handed to the fragment through its constructor.
        ProfileFragment fragment = new ProfileFragment(R.id.frameLayout);
        activity.moveToNextFragment(fragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        // requireView throws if the fragment has no view; executePendingTransactions above makes
        // sure it has one.
        return fragment.requireView();
    }

    @Test
    public void showsTheStoredUserAndSendsANewName() throws Exception {
        android.view.View form = open();
        EditText name = form.findViewById(R.id.name_input);
        assertEquals("Asha", name.getText().toString());
        assertEquals("9876543210", ((EditText) form.findViewById(R.id.phone_input)).getText().toString());

        name.setText("Asha Rao");
        form.findViewById(R.id.formInputFirstButton).performClick();
        Wait.until(() -> Backend.last("/post/update_profile") != null);
                String body = Backend.last("/post/update_profile").body;
        // A space may be form-encoded as %20 or +, so either is accepted; the body is the failure
        // message.
        assertTrue(body, body.contains("name=Asha%20Rao") || body.contains("name=Asha+Rao"));
        assertTrue(body.contains("userid=u1") && body.contains("update_type=PROFILE_UPDATE"));
    }

    @Test
    public void aNewPhoneIsVerifiedByOtpBeforeTheUpdate() throws Exception {
        android.view.View form = open();
        ((EditText) form.findViewById(R.id.phone_input)).setText("9123456780");
        form.findViewById(R.id.formInputFirstButton).performClick();
        Wait.until(() -> Backend.last("/get/sendotpv2") != null);
        assertTrue(Backend.last("/get/sendotpv2").query.contains("phone=9123456780"));
        // The wait requires a showing dialog that contains otpDialogOtpView, so any other dialog
        // does not satisfy it.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.otpDialogOtpView) != null);
        // No update request has been recorded, so the phone change stops at the OTP step.
        assertEquals(null, Backend.last("/post/update_profile"));
    }
}
