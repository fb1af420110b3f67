/*
 * Signs in as user 3 with user type 1 against the "dashboard" fixture server, then opens
 * EditProfileActivity. The test checks the loaded bank fields and the mobile number, and shows
 * that an empty name blocks saving with an error. A valid save sends a PUT-style body to
 * /v1/users/3 and finishes the screen.
 */
package co.valmera.app.ui.common.profile;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EditProfileActivityTest {

    @Test
    public void aTutorSeesTheBankDetailsAndSavesTheProfile() throws Exception {
        AppConfig.baseUrl = Backend.start("dashboard");
        // User type 1 is the tutor case in the test's name, and user id 3 is the id that appears
        // in the save path.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_USER_ID", 3)
                .putString("PREF_KEY_USER_NAME", "Meera").putString("PREF_KEY_MOBILE", "9800000002").commit();
        EditProfileActivity activity = Robolectric.buildActivity(EditProfileActivity.class).setup().get();

        // The beneficiary name comes from the fixture's profile reply, so once it is shown the
        // bank fields have been filled.
        await(() -> "Meera Iyer".contentEquals(activity.et_beneficiary_name.getText()));
        assertEquals("9800000002", activity.tv_mobile_no.getText().toString());
        // A filled bank field is locked; an empty one may be filled.
        assertFalse(activity.et_account_no.isEnabled());
        assertTrue(activity.et_ifsc_code.isEnabled());

        // With an empty name the save menu item only sets the "Enter a name" error on the field.
        activity.et_name.setText("");
        shadowOf(activity).clickMenuItem(R.id.option_1);
        assertEquals("Enter a name", activity.et_name.getError().toString());

        activity.et_name.setText("Meera I");
        activity.et_ifsc_code.setText("HDFC0001");
        shadowOf(activity).clickMenuItem(R.id.option_1);
        await(activity::isFinishing);
        String body = Backend.last("/v1/users/3").body;
        // The body must carry the new name and IFSC code. No picture was chosen in this test, and
        // the body must contain no imageUrl.
        assertTrue(body, body.contains("\"name\":\"Meera I\"") && body.contains("\"ifscCode\":\"HDFC0001\"") && !body.contains("imageUrl"));
    }
}
