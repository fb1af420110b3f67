/*
 * Drives AfterTutorSignupActivity's appointment form against the "start-screens" fixture server.
 * The helper fills the name, picks a date through DatePickerFragment's dialog, and presses the
 * appointment button again to send the booking. A successful booking posts the contact, name and
 * formatted date and adds the exit dialog. A 400 reply puts the server's message somewhere on
 * screen and leaves the exit dialog unadded.
 */
package co.valmera.app.ui.common.registrationtutor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.LoginTest;
import co.valmera.app.R;
import config.AppConfig;
import g9.DatePickerFragment;

@RunWith(RobolectricTestRunner.class)
public class AfterTutorSignupActivityTest {
    // The ButterKnife bindings ignore a second click until the main looper has run.
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Presses the appointment button once before and once after filling the name and date; the
     * second press sends the booking. Every click goes through click() so that the looper runs
     * between presses.
     */
    private static AfterTutorSignupActivity bookAppointment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AfterTutorSignupActivity.class)
                .putExtra("param_mobile_number_or_email", "9876543210");
        AfterTutorSignupActivity activity = Robolectric.buildActivity(AfterTutorSignupActivity.class, intent).setup().get();

        click(activity.findViewById(R.id.b_appointment));
        ((EditText) activity.findViewById(R.id.et_name)).setText("Meera");
        click(activity.findViewById(R.id.tv_select_date));
        // The date picker is a DialogFragment found by its tag, and its DatePickerDialog is set
        // and confirmed directly.
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DatePickerFragment.TAG)).getDialog();
        // DatePicker months start at zero, so month 0 is January, which reaches the request as a
        // short month name.
        picker.updateDate(2026, 0, 20);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        click(activity.findViewById(R.id.b_appointment));
        return activity;
    }

    @Test
    public void booksTheAppointmentWithTheNameAndDateThenOffersToLeave() throws Exception {
        AppConfig.baseUrl = Backend.start("start-screens");
        AfterTutorSignupActivity activity = bookAppointment();

        // The exit dialog being added is the success signal; only then is the recorded request
        // body read.
        LoginTest.await(() -> activity.exitDialog.isAdded());
        String body = Backend.last("/v1/signup/appointment").body;
        assertTrue(body, body.contains("\"contact\":\"9876543210\"") && body.contains("\"name\":\"Meera\"")
                && body.contains("\"date\":\"20 Jan 2026\""));
    }

    @Test
    public void aRefusedBookingShowsTheServersMessageAndStays() throws Exception {
        AppConfig.baseUrl = Backend.start("start-screens");
        // The stubbed 400 carries the message that the failure path is expected to show.
        Backend.reply("POST", "/v1/signup/appointment", 400, "{\"message\": \"Slot taken\"}");
        AfterTutorSignupActivity activity = bookAppointment();

        LoginTest.await(() -> shows(activity.getWindow().getDecorView(), "Slot taken"));
        assertFalse(activity.exitDialog.isAdded());
    }

    /**
     * Depth-first search of the view tree that returns true at the first TextView whose text
     * equals the given string exactly. A partial match does not count.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
