/*
 * Robolectric tests for the profile section editor. open() starts a fixture backend, stores an
 * access token and user type, and launches EditUserProfile with a Basic Information section of
 * three sub-sections (name, PAN, PAN card) parceled in a bundle. The tests type into the
 * RecyclerView's fields, press the toolbar's option_1 item to save, and then check what the
 * backend received, the toast shown or the result set. Two tests recreate the activity with a
 * terms or OTP bottom sheet open and check that the restored sheet still leads to the next step.
 */
package co.valmera.app.ui.common.edituserprofile;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;
import bottomsheet.OtpVerifyBottomSheet;
import bottomsheet.TermsConditionBottomSheet;
import co.valmera.app.R;
import co.valmera.app.data.model.studentprofile.info.InfoAdapterModel;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EditUserProfileTest {
    // Nothing in the first commit starts the editor: it is opened as its extras say (the section in a bundle).
    private static EditUserProfile open() {
        // The app is pointed at the fixture server's URL before anything is launched, since the
        // editor's requests use AppConfig.baseUrl.
        AppConfig.baseUrl = Backend.start("student-screens");
        // The token and user type 2 are committed synchronously, so the editor reads them when it
        // is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 2).commit();
        // Only the name sub-section is mandatory, which is why emptying it is refused; both PAN
        // entries start empty.
        InfoAdapterModel section = new Gson().fromJson("{\"sectionName\":\"Basic Information\",\"sectionNameToShow\":\"Basic information\","
                + "\"subSections\":[{\"key\":\"name\",\"subSectionName\":\"Name\",\"value\":\"Asha\",\"type\":1,\"isMandatory\":1,\"isValueEditable\":1},"
                + "{\"key\":\"pan_number\",\"subSectionName\":\"PAN\",\"value\":\"\",\"type\":1,\"isMandatory\":0,\"isValueEditable\":1},"
                + "{\"key\":\"pan_card\",\"subSectionName\":\"PAN card\",\"value\":\"\",\"type\":7,\"isMandatory\":0,\"isValueEditable\":1}]}", InfoAdapterModel.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("PARAMS_DATA", section);
        // The PARAMS_DATA extra is the bundle itself, and the section model sits inside it under
        // the same key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditUserProfile.class).putExtra("PARAMS_DATA", bundle);
        return Robolectric.buildActivity(EditUserProfile.class, intent).setup().get();
    }

    private static EditText field(EditUserProfile screen, int position) {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Measuring, then laying out at a fixed 1000 by 2000, makes the RecyclerView create and
        // bind its rows before getChildAt is called.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Child 1 of each row is taken as its EditText, so position 0 is the name and position 1
        // is the PAN number, following the section's order.
        return (EditText) ((android.view.ViewGroup) list.getChildAt(position)).getChildAt(1);
    }

    /** A field typed anew is sent with the section, and the screen closes with it. */
    @Test
    public void anEditedSectionIsSentAndHandedBack() throws Exception {
        EditUserProfile screen = open();
        assertEquals("Edit Basic information", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        field(screen, 0).setText("Asha Rao");
        // option_1 on the toolbar saves; the screen then sends the section and finishes, and await
        // polls for that.
        shadowOf(screen).clickMenuItem(R.id.option_1);
        await(screen::isFinishing);
        String body = Backend.last("/v1/profile/section").body;
        // Passing the body as the assertion message shows what was actually sent if the check
        // fails.
        assertTrue(body, body.contains("{\"key\":\"name\",\"value\":\"Asha Rao\""));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /** An emptied mandatory field, or a PAN not of the form ABCDE1234F, is refused and nothing is sent. */
    @Test
    public void invalidFieldsAreRefused() {
        EditUserProfile screen = open();
        field(screen, 0).setText("");
        shadowOf(screen).clickMenuItem(R.id.option_1);
        assertEquals("Name is mandatory", ShadowToast.getTextOfLatestToast());
        field(screen, 0).setText("Asha");
        // The name is filled in again first, so the second refusal can only come from the
        // lower-case PAN.
        field(screen, 1).setText("abcde1234f");
        shadowOf(screen).clickMenuItem(R.id.option_1);
        assertEquals("Please enter a valid PAN", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the backend: no request to the section endpoint is recorded.
        assertNull(Backend.last("/v1/profile/section"));
    }

    /** A picked file whose upload fails is not sent as its local path: nothing is sent and the user is told. */
    @Test
    public void aFailedUploadSendsNothing() throws Exception {
        EditUserProfile screen = open();
        // The attachment endpoint answers 500, so uploading the picked file fails.
        Backend.reply("POST", "/v1/attachments", 500, "{\"status\":500}");
        ArrayList<Uri> picked = new ArrayList<>(Collections.singletonList(Uri.fromFile(File.createTempFile("pan", ".pdf"))));
        // Request code 2 with a SELECTED_PHOTOS list hands the editor the temp file as the
        // picker's result.
        screen.onActivityResult(2, android.app.Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("SELECTED_PHOTOS", picked));
        shadowOf(screen).clickMenuItem(R.id.option_1);
        // Waiting for either outcome keeps the test from hanging whichever branch runs; the
        // asserts below then tell which one happened.
        await(() -> ShadowToast.getTextOfLatestToast() != null || Backend.last("/v1/profile/section") != null);
        assertNull(Backend.last("/v1/profile/section"));
        assertEquals("Failed to upload", ShadowToast.getTextOfLatestToast());
    }

    /** The bank terms sheet open when the editor is re-created comes back, and accepting it still opens the OTP check. */
    @Test
    public void termsSheetStillLeadsToTheOtpCheckAfterRecreation() {
        // A second activity is built from the first one's intent, so it gets the same section; the
        // controller is kept so the activity can be recreated.
        ActivityController<EditUserProfile> controller = Robolectric.buildActivity(EditUserProfile.class, open().getIntent()).setup();
        // The editor is passed to the sheet, which is shown under the tag that the lookup uses
        // after recreation.
        new TermsConditionBottomSheet(null, controller.get()).show(controller.get().getSupportFragmentManager(), "TermsConditionBottomSheet");
        // Idling runs the pending fragment transaction, so the sheet is added before recreate.
        shadowOf(Looper.getMainLooper()).idle();

        // recreate tears the activity down and builds a new one from saved state; the sheet found
        // afterwards is the one the fragment manager brought back.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("TermsConditionBottomSheet");
        sheet.requireView().findViewById(R.id.terms_accept).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting the terms on the restored sheet adds an OtpVerifyBottomSheet to the new
        // activity's fragment manager.
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("OtpVerifyBottomSheet"));
    }

    /** The change's OTP sheet open when the editor is re-created comes back and still verifies the code for the new email. */
    @Test
    public void otpSheetStillVerifiesTheNewEmailAfterRecreation() throws Exception {
        ActivityController<EditUserProfile> controller = Robolectric.buildActivity(EditUserProfile.class, open().getIntent()).setup();
        // The verify endpoint answers 200, so the flow goes on to the section save awaited at the
        // end.
        Backend.reply("POST", "/v1/profile/otp/verify", 200, "{\"message\": \"ok\"}");
        // The sheet is given the new email and the kind "email", both of which must survive
        // recreation for the body check below.
        new OtpVerifyBottomSheet(null, "asha@example.com", controller.get(), "email").show(controller.get().getSupportFragmentManager(), "OtpVerifyBottomSheet");
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("OtpVerifyBottomSheet");
        ((EditText) sheet.requireView().findViewById(R.id.otp_code)).setText("1234");
        sheet.requireView().findViewById(R.id.otp_verify).performClick();
        await(() -> Backend.last("/v1/profile/otp/verify") != null);
        String body = Backend.last("/v1/profile/otp/verify").body;
        // The body must carry both the email given to the sheet before recreation and the code
        // typed after it.
        assertTrue(body, body.contains("\"email\":\"asha@example.com\"") && body.contains("\"otp\":\"1234\""));
        // The verified change then saves the section; it is awaited so that it is not sent during the next test.
        await(() -> Backend.last("/v1/profile/section") != null);
    }
}
