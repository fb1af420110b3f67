/*
 * Tests editing a student who has not signed up. The profile passed as "param_profile" fills the
 * form, and the mobile field drops the "91" prefix. Saving through the menu's option_1 sends name,
 * mobile and batch code to the user's path, then finishes with the updated profile. The await here
 * polls the main looper up to 1200 times, 50 ms apart.
 */
package co.valmera.app.ui.tutor.editstudentparent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.UserBaseModel;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EditStudentParentActivityTest {

    static void await(BooleanSupplier condition) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 1200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void savesTheNameAndMobileOfAStudentNotSignedUp() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-screens");
        // The stored mobile carries the 91 prefix, and isSignedUp 0 marks a student who has not
        // signed up.
        UserBaseModel student = new Gson().fromJson(
                "{\"id\":21,\"name\":\"Meera Shah\",\"mobile\":\"919812345678\",\"isSignedUp\":0}", UserBaseModel.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditStudentParentActivity.class)
                .putExtra("param_profile", student).putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("param_is_student", true);
        EditStudentParentActivity activity = Robolectric.buildActivity(EditStudentParentActivity.class, intent).setup().get();

        EditText mobile = activity.findViewById(R.id.et_mobile_no);
        // "919812345678" is shown as "9812345678", without the prefix.
        assertEquals("9812345678", mobile.getText().toString());
        // For this student, whose isSignedUp is 0, the mobile field is editable.
        assertTrue(mobile.isEnabled());
        ((EditText) activity.findViewById(R.id.et_name)).setText("Meera S. Shah");
        // The 10 digits typed here are sent back with the prefix, as "919800000001".
        mobile.setText("9800000001");
        // The save action sits in the options menu, not on a button.
        shadowOf(activity).clickMenuItem(R.id.option_1);

        await(activity::isFinishing);
        // The update goes to the student's id, 21.
        String body = Backend.last("/v1/users/21").body;
        assertTrue(body, body.contains("\"name\":\"Meera S. Shah\"") && body.contains("\"mobile\":\"919800000001\"")
                && body.contains("\"batchCode\":\"PHY10\""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The saved profile is returned under "param_profile_updated" with the new name.
        UserBaseModel updated = shadowOf(activity).getResultIntent().getParcelableExtra("param_profile_updated");
        assertEquals("Meera S. Shah", updated.getName());
    }
}
