/*
 * Robolectric tests for importing a free test against the store-live fixture. The first test walks
 * ImportFreeTestActivity's folder lists: a folder row opens a second list fragment filled by a
 * request with parentId, and a test row starts ImportTestTimelineActivity with the folder id and
 * the picked item as extras. The other tests build the timeline screen from those extras. One
 * picks a number of attempts in a sheet and saves to /v1/free-tests. The rest recreate the screen
 * while its timeline, attempts or saved sheet is open and check that the sheet keeps its value and
 * acts on the new activity.
 */
package co.valmera.app.ui.common.freeresources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.freeresources.TestFolderListItem;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportFreeTestActivity;
import co.valmera.app.ui.common.freeresources.freetest.addtests.ImportTestTimelineActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class ImportFreeTestTest {

    @Test
    public void aPickedTestOpensItsTimelineWithTheFolder() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        // No intent is given, so the screen starts at its top folder list.
        ImportFreeTestActivity activity = Robolectric.buildActivity(ImportFreeTestActivity.class).setup().get();
        // A one-slot array lets the lambdas below store the list they find, since a lambda may
        // only read effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        // The list view may not exist until its fragment is attached, so the lookup sits inside
        // the wait along with the check for two rows.
        CreditInfoActivityTest.await(() -> (list[0] = activity.findViewById(R.id.rv_test_folders)) != null && list[0].getChildCount() == 2);

        // This row is the folder whose id, f1, the next request sends as parentId.
        list[0].getChildAt(0).performClick();
        // The folder opens as a list of its own over the first, filled by its own reply.
        CreditInfoActivityTest.await(() -> "parentId=f1".equals(Backend.last("/v1/free-tests/folders").query)
                && (list[0] = activity.getSupportFragmentManager().getFragments().get(1).requireView().findViewById(R.id.rv_test_folders)).getChildCount() == 2);
        // The second row of the folder's list is test t9, as the extras below show.
        list[0].getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImportTestTimelineActivity.class.getName(), next.getComponent().getClassName());
        // The parent id comes from the folder that was opened, not from the test row.
        assertEquals("f1", next.getStringExtra(ImportFreeTestActivity.PARAM_TEST_PARENT_FOLDER_ID));
        assertEquals("t9", ((TestFolderListItem) next.getParcelableExtra(ImportFreeTestActivity.PARAM_TEST_FOLDER_LIST_ITEM)).getId());
    }

    @Test
    public void importsTheTestWithTheChosenAttempts() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        // The timeline screen is built directly with the extras that the folder list would pass to
        // it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportTestTimelineActivity.class)
                .putExtra(ImportFreeTestActivity.PARAM_TEST_FOLDER_LIST_ITEM, new TestFolderListItem("t9", "Unit test 1", "test", 1, -1, null, null))
                .putExtra(ImportFreeTestActivity.PARAM_TEST_PARENT_FOLDER_ID, "f1");
        ImportTestTimelineActivity activity = Robolectric.buildActivity(ImportTestTimelineActivity.class, intent).setup().get();
        // Before any choice is made, the attempts field reads Unlimited.
        assertEquals("Unlimited", ((TextView) activity.findViewById(R.id.tvAttempts)).getText().toString());

        activity.findViewById(R.id.llAttempts).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("FreeTestCountBottomSheet");
        // The RadioGroup is the first child of the sheet content. The button at index 3 gives 3
        // attempts, as the text checked after Done shows.
        RadioGroup group = (RadioGroup) ((android.view.ViewGroup) sheet.requireView().findViewById(R.id.ll_sheet_content)).getChildAt(0);
        ((RadioButton) group.getChildAt(3)).performClick();
        // The choice reaches the screen only when Done is pressed.
        sheet.requireView().findViewById(R.id.btn_sheet_done).performClick();
        assertEquals("3", ((TextView) activity.findViewById(R.id.tvAttempts)).getText().toString());

        activity.findViewById(R.id.btnSave).performClick();
        // Saving is asynchronous, and the saved sheet appears only once the reply arrives, so the
        // post has been recorded by the time the wait ends.
        CreditInfoActivityTest.await(() -> activity.getSupportFragmentManager().findFragmentByTag("FreeTestSaveBottomSheet") != null);
        String body = Backend.last("/v1/free-tests").body;
        // The body sends the parent folder id from the extra and the attempts as the number 3.
        assertTrue(body, body.contains("\"parentFolderId\":\"f1\"") && body.contains("\"noOfAttempts\":3"));
        // RESULT_OK is set so the caller learns that the import happened.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theTimelineSheetKeepsItsStartTimeWhenTheScreenIsRecreated() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportTestTimelineActivity.class)
                .putExtra(ImportFreeTestActivity.PARAM_TEST_FOLDER_LIST_ITEM, new TestFolderListItem("t9", "Unit test 1", "test", 1, -1, null, null));
        ActivityController<ImportTestTimelineActivity> controller = Robolectric.buildActivity(ImportTestTimelineActivity.class, intent).setup();
        // The start time is set with a label and a millisecond value, and the label is what the
        // sheet must show after recreation.
        controller.get().setStartTime("10 Jan, 10:00 AM", 1799575200000L);
        // Clicking the timeline row opens the time sheet, and idle runs the show transaction
        // before the recreate.
        controller.get().findViewById(R.id.llTimeline).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The sheet is looked up by its tag on the new activity.
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FreeTestTimeBottomSheet");
        android.view.ViewGroup content = sheet.requireView().findViewById(R.id.ll_sheet_content);
        // The first child of the sheet content is the start time label.
        assertEquals("10 Jan, 10:00 AM", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void theAttemptsSheetKeepsItsChoiceAndReportsItWhenTheScreenIsRecreated() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportTestTimelineActivity.class)
                .putExtra(ImportFreeTestActivity.PARAM_TEST_FOLDER_LIST_ITEM, new TestFolderListItem("t9", "Unit test 1", "test", 1, -1, null, null));
        ActivityController<ImportTestTimelineActivity> controller = Robolectric.buildActivity(ImportTestTimelineActivity.class, intent).setup();
        // The attempts text is set to 3 before the sheet opens, so the sheet starts with 3 chosen.
        controller.get().setAttemptsText("3");
        controller.get().findViewById(R.id.llAttempts).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("FreeTestCountBottomSheet");
        // Done with no new tap must report the kept choice to the recreated activity.
        sheet.requireView().findViewById(R.id.btn_sheet_done).performClick();
        assertEquals("3", ((TextView) controller.get().findViewById(R.id.tvAttempts)).getText().toString());
    }

    @Test
    public void theImportedSheetStillClosesTheScreenWhenTheScreenIsRecreated() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImportTestTimelineActivity.class)
                .putExtra(ImportFreeTestActivity.PARAM_TEST_FOLDER_LIST_ITEM, new TestFolderListItem("t9", "Unit test 1", "test", 1, -1, null, null));
        ActivityController<ImportTestTimelineActivity> controller = Robolectric.buildActivity(ImportTestTimelineActivity.class, intent).setup();
        // Saving posts to the backend, and the saved sheet is shown once the post completes.
        controller.get().findViewById(R.id.btnSave).performClick();
        CreditInfoActivityTest.await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("FreeTestSaveBottomSheet") != null);

        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment is the sheet the system re-created.
        DialogFragment sheet = (DialogFragment) controller.get().getSupportFragmentManager().getFragments().get(0);
        // Done on the recreated sheet must finish the new activity, not the destroyed one.
        sheet.requireView().findViewById(R.id.btn_sheet_done).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }
}
