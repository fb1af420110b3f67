/*
 * Checks adding one student by hand. submit opens the form for a batch, fills in the name and
 * mobile number and taps the save menu item; the tests then follow the three outcomes. A saved
 * student is posted to the batch and returned in the result. A refused one opens an error dialog
 * whose positive button leads to the error list, where the footer can resend the contacts. A name
 * that fails the form's check is stopped before any request is made.
 */
package co.valmera.app.ui.tutor.addstudent;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addmanually.AddContactManuallyActivity;
import co.valmera.app.ui.tutor.batchdetails.students.bau.StudentErrorListInfoActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AddContactManuallyActivityTest {
    /**
     * Restarts the backend on each call and returns straight after the tap, leaving callers to
     * wait for whatever the save sets off.
     */
    static AddContactManuallyActivity submit(String batchCode, String name, String mobile) {
        AppConfig.baseUrl = Backend.start("add-students");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddContactManuallyActivity.class)
                .putExtra("PARAM_BATCH_CODE", batchCode).putExtra("param_add_type", 4);
        AddContactManuallyActivity activity = Robolectric.buildActivity(AddContactManuallyActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etName)).setText(name);
        ((EditText) activity.findViewById(R.id.etMobile)).setText(mobile);
        // option_1 is the menu item that submits the form.
        shadowOf(activity).clickMenuItem(R.id.option_1);
        return activity;
    }

    @Test
    public void addsTheStudentToTheBatchAndReturnsIt() throws Exception {
        AddContactManuallyActivity activity = submit("B1", "Asha Rao", "9876543210");
        await(activity::isFinishing);
        String body = Backend.last("/v1/batches/B1/students").body;
        assertTrue(body, body.contains("\"name\":\"Asha Rao\"") && body.contains("\"mobile\":\"9876543210\""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result carries the added students as a parcelable list under param_added_students;
        // the first entry is the student just added.
        StudentBaseModel added = shadowOf(activity).getResultIntent().<StudentBaseModel>getParcelableArrayListExtra("param_added_students").get(0);
        assertEquals("Asha Rao", added.getName());
    }

    @Test
    public void contactsTheServerRefusesOpenTheErrorList() throws Exception {
        // Batch B2 is the one this backend set refuses.
        AddContactManuallyActivity activity = submit("B2", "Ravi Kumar", "9876543210");
        // A one-element array lets the lambda store the fragment it finds, since a lambda can
        // capture only effectively final locals.
        DialogFragment[] dialog = new DialogFragment[1];
        // Both the fragment and its dialog must exist before the button can be clicked, so the
        // wait checks the dialog as well as the tag lookup.
        await(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("yc.ContactErrorsDialogFragment")) != null && dialog[0].getDialog() != null);
        ((AlertDialog) dialog[0].getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the click's posted work so that the started activity is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StudentErrorListInfoActivity.class.getName(), next.getComponent().getClassName());

        StudentErrorListInfoActivity list = Robolectric.buildActivity(StudentErrorListInfoActivity.class, next).setup().get();
        assertEquals("1 contacts could not be added", ((TextView) list.findViewById(R.id.errorCountText)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list is never attached to a window here, so it is measured and laid out by hand;
        // without this step it has no child rows to read.
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 800);
        assertEquals("Ravi Kumar 9876543210", ((TextView) rows.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());

        // the footer's UPDATE sends the refused contacts again and closes the list
        list.findViewById(R.id.footerButton).performClick();
        await(list::isFinishing);
        assertTrue(Backend.last("/v1/batches/B2/students/errors").body.contains("Ravi Kumar"));
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
    }

    @Test
    public void aShortNameIsRefusedBeforeAnythingIsSent() {
        AddContactManuallyActivity activity = submit("B1", "Al", "9876543210");
        // Backend.last gives null when nothing was sent to that path, which shows that the
        // two-letter name was stopped inside the form.
        assertEquals(null, Backend.last("/v1/batches/B1/students"));
        assertTrue(!activity.isFinishing());
    }
}
