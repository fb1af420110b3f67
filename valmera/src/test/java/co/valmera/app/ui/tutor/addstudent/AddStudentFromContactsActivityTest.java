/*
 * Checks adding students picked from the phone's contacts. The test hands two contacts straight to
 * onContactsSelected, and the activity posts them to the batch's students endpoint and finishes.
 * Its result lists only the students the backend reports as added.
 */
package co.valmera.app.ui.tutor.addstudent;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.ui.tutor.batchdetails.students.addstudent.addfromcontacts.AddStudentFromContactsActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AddStudentFromContactsActivityTest {

    @Test
    public void addsThePickedContactsAndReturnsThoseNotAlreadyStudents() throws Exception {
        AppConfig.baseUrl = Backend.start("add-students");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddStudentFromContactsActivity.class).putExtra("PARAM_BATCH_CODE", "B3");
        AddStudentFromContactsActivity activity = Robolectric.buildActivity(AddStudentFromContactsActivity.class, intent).setup().get();

        // the contacts screen hands the picked contacts to its host
        activity.onContactsSelected(new ArrayList<>(Arrays.asList(new ContactModel("Asha Rao", "98765 43210"), new ContactModel("Ravi Kumar", "9123456789"))));
        await(activity::isFinishing);
        String body = Backend.last("/v1/batches/B3/students").body;
        // Each posted contact carries source 1 alongside its name.
        assertTrue(body, body.contains("\"name\":\"Ravi Kumar\"") && body.contains("\"source\":1"));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<StudentBaseModel> added = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("param_added_students");
        // This backend set does not return Asha Rao as added, so only Ravi Kumar appears in the
        // result.
        assertEquals(1, added.size());
        assertEquals("Ravi Kumar", added.get(0).getName());
    }
}
