/*
 * Tests the faculty list of course 40 under the "store-content" scenario, with a user of type 1.
 * Before each test, open builds the screen with only param_course_id and waits for two rows. One
 * test removes the second faculty through a long press and a confirmation, then checks the update
 * request and the reload. The other adds a recommended tutor from the add sheet and checks that
 * going back finishes with RESULT_OK. Both accept dialogs through confirm.
 */
package co.valmera.app.ui.common.videostore.batchdetail.faculties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class StoreFacultiesActivityTest {
    /**
     * Set by open before each test; both fields refer to the screen built for the current test.
     */
    private StoreFacultiesActivity screen;
    private RecyclerView faculties;

    /** Opened as a course's overview would open it (nothing in the build does yet): the course id alone. */
    @Before
    public void open() throws Exception {
        AppConfig.baseUrl = Backend.start("store-content");
        // User type 1 here, where the content tests store 2; commit writes synchronously, before
        // the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        screen = Robolectric.buildActivity(StoreFacultiesActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StoreFacultiesActivity.class).putExtra("param_course_id", 40)).setup().get();
        faculties = screen.findViewById(R.id.rv_store_faculties);
        CreditInfoActivityTest.await(() -> faculties.getChildCount() == 2);
    }

    /** The course's faculties are listed under their heading; removing one sends it with value 0 and reloads. */
    @Test
    public void listsTheFacultiesAndRemovesOne() throws Exception {
        assertEquals("Faculties of Algebra 101", ((TextView) screen.findViewById(R.id.tv_faculties_course)).getText().toString());
        assertEquals("What faculties can do", ((TextView) screen.findViewById(R.id.tv_view_faculty_permission)).getText().toString());
        // The second row shows the name, two spaces, then the mobile number.
        assertEquals("Vikram Das  9000000002", ((TextView) faculties.getChildAt(1)).getText().toString());

        // A long press, not a tap, asks to remove the faculty.
        faculties.getChildAt(1).performLongClick();
        confirm();
        CreditInfoActivityTest.await(() -> "Faculty removed".equals(ShadowToast.getTextOfLatestToast()));
        // The removal is sent as an update with id 6 and value 0, not as a delete.
        assertTrue(Backend.last("/v1/store/courses/40/faculties/update").body.contains("{\"id\":6,\"value\":0}"));
        // The reload: the faculties are asked for again after the removal (a count would also take a late reload of an earlier test).
        CreditInfoActivityTest.await(() -> Backend.sent().indexOf(Backend.last("/v1/store/courses/40/faculties"))
                > Backend.sent().indexOf(Backend.last("/v1/store/courses/40/faculties/update")));
    }

    /** A recommended tutor is added as a contact after the confirmation; going back then reports the change. */
    @Test
    public void addsARecommendedTutorAndReportsTheChange() throws Exception {
        screen.findViewById(R.id.tv_add_faculty).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView recommended = sheet.findViewById(R.id.rv_recommended_faculties);
        // The recommended list loads inside the sheet, so it is awaited apart from the screen's
        // own list.
        CreditInfoActivityTest.await(() -> recommended.getChildCount() == 1);
        assertEquals("Meera Nair", ((TextView) recommended.getChildAt(0)).getText().toString());
        recommended.getChildAt(0).performClick();
        confirm();
        CreditInfoActivityTest.await(() -> "Faculty added".equals(ShadowToast.getTextOfLatestToast()));
        // Picked by method and path from all recorded requests, because the GET reload uses the
        // same path and last would return whichever came later.
        String body = Backend.sent().stream().filter(s -> s.method.equals("POST") && s.path.equals("/v1/store/courses/40/faculties")).findFirst().get().body;
        assertTrue(body, body.contains("\"mobile\":\"9000000003\"") && body.contains("\"email\":\"meera@example.com\""));

        // After the addition, going back finishes the screen with RESULT_OK, telling the caller
        // the list changed.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    /**
     * Fails right here if no confirmation is showing; the cast fails if the latest dialog is not
     * an AppCompat AlertDialog.
     */
    private static void confirm() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
