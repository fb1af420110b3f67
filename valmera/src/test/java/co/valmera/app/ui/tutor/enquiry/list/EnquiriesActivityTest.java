/*
 * Walks the tutor's enquiry screens end to end. open() points the app at the backend, stores an
 * access token and user type in the "valmera_pref" preferences, and waits for the list to fill.
 * next() takes the activity the current screen started for a result, checks its class and builds
 * it from that same intent. row() lays a list out so its rows exist. Tests chain these helpers
 * from the list into the filters, the add form, the details, lead assignment and SMS, then assert
 * on the bodies and queries the backend last received. The static started holds the caught intent
 * so that results can be delivered back to the opener.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.common.utils.singleitemselector.SelectSingleItemFragment;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.enquiry.create.AddEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.create.AssignLeadActivity;
import co.valmera.app.ui.tutor.enquiry.details.EnquiryDetailsActivity;
import co.valmera.app.ui.tutor.enquiry.edit.EditEnquiryActivity;
import co.valmera.app.ui.tutor.enquiry.enterdetails.EnquiryDetailsFragment;
import co.valmera.app.ui.tutor.enquiry.list.filter.EnquiryFilterActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class EnquiriesActivityTest {
    /** The list as a premium tutor's caretaker view opens it, loaded from the stand-in. */
    static EnquiriesActivity open() throws Exception {
        AppConfig.baseUrl = Backend.start("enquiries");
        // commit() writes the values before it returns, unlike apply(), so they are stored before
        // buildActivity creates the screen that reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        EnquiriesActivity activity = Robolectric.buildActivity(EnquiriesActivity.class).setup().get();
        // Returns only once the adapter holds at least one row, so every test starts from a loaded
        // list.
        await(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    /**
     * Written by next() and passed back to receiveResult, which matches a result to the request by
     * this intent; it must therefore be the intent the receiving screen actually started, and each
     * next() call overwrites it.
     */
    static Intent started;

    /**
     * Takes the next intent the opener started for a result, so each call consumes one entry from
     * that queue. If nothing was started for a result the shadow returns null and reading its
     * intent throws. The new activity is set up with the same intent so its extras reach it.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        started = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Measuring and then laying out to 1000 by 3000 pixels makes the RecyclerView bind and attach
     * its rows, so getChildAt returns the row at that position counted from the top; a position
     * past the rows that were laid out gives null.
     */
    static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return list.getChildAt(position);
    }

    @Test
    public void listsTheEnquiriesFromTheBackend() throws Exception {
        EnquiriesActivity activity = open();
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Ravi Kumar", ((TextView) row(activity.rv_enquiries, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2 enquiries", activity.getSupportActionBar().getSubtitle().toString());
        // the laid-out list asked for the next (empty) page: its reply is awaited here, not in the next test
        await(() -> !activity.presenter.hasMorePages());
    }

    @Test
    public void filtersByStatus() throws Exception {
        EnquiriesActivity activity = open();
        activity.ll_filter.performClick();
        EnquiryFilterActivity filter = next(activity, EnquiryFilterActivity.class);
        RecyclerView statuses = filter.rv_status;
        row(statuses, 2).performClick(); // Converted
        filter.findViewById(R.id.b_done).performClick();
        // The filter screen has set its result on done; receiveResult delivers that code and
        // intent to the list as if the filter had closed, and the list then reloads down to the
        // one converted enquiry.
        shadowOf(activity).receiveResult(started, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        await(() -> activity.adapter.getItemCount() == 1);
        // The whole query string is compared, so the page restarting at 1, the caretaker tutor id
        // and the status must appear in exactly this order.
        assertEquals("page=1&caretakerTutorId=7&status=converted", Backend.last("/v1/enquiries").query);
    }

    /** Clearing the filters also drops a date range picked before. */
    @Test
    public void clearingTheFiltersDropsTheDates() throws Exception {
        // Builds the filter screen on its own, with no list behind it. Waiting for the single
        // source row makes sure the screen's load has answered before the date rows are clicked.
        AppConfig.baseUrl = Backend.start("enquiries");
        EnquiryFilterActivity filter = Robolectric.buildActivity(EnquiryFilterActivity.class).setup().get();
        await(() -> filter.sourcesAdapter.getItemCount() == 1);
        row(filter.rv_date, 1).performClick(); // Last 7 days
        shadowOf(filter).clickMenuItem(R.id.option_1);
        filter.findViewById(R.id.b_done).performClick();
        assertNull(shadowOf(filter).getResultIntent().getStringExtra("param_start_date"));
    }

    @Test
    public void addsAnEnquiry() throws Exception {
        EnquiriesActivity activity = open();
        shadowOf(activity).clickMenuItem(R.id.item_add);
        AddEnquiryActivity add = next(activity, AddEnquiryActivity.class);
        EnquiryDetailsFragment form = (EnquiryDetailsFragment) add.getSupportFragmentManager().findFragmentByTag(EnquiryDetailsFragment.TAG);
        // Hands the fragment the result a lead picker would return: a NameId for Asha Rao with id
        // 7, under request code 123. The body check below expects assignedLead "7", which comes
        // from this id.
        form.onActivityResult(123, Activity.RESULT_OK, new Intent().putExtra("param_selected_item", new NameId("Asha Rao", 7)));
        ((EditText) form.getView().findViewById(R.id.et_name)).setText("Kiran Das");
        ((EditText) form.getView().findViewById(R.id.et_phone)).setText("9900112233");
        ((Spinner) form.getView().findViewById(R.id.spinner_followup_type)).setSelection(1);
        // Tapping the date field opens a DatePickerDialog, and idling lets it show so that
        // getLatestDialog returns it. Confirming the date then opens a TimePickerDialog, which is
        // confirmed with its preset time.
        form.getView().findViewById(R.id.tv_select_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month is zero-based, so 0 means January: the date is 5 January 2030.
        date.updateDate(2030, 0, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        form.getView().findViewById(R.id.b_done).performClick();
        // The body is read only after the add screen finishes, which follows the save.
        await(add::isFinishing);
        String body = Backend.last("/v1/enquiries").body;
        // Form values map to JSON like this: the lead id goes out as the string "7" in
        // assignedLead while caretakerTutorId is the number 7, and spinner position 1 becomes
        // recentFollowUpType "call". Passing body as the message prints it when the check fails.
        assertTrue(body, body.contains("\"name\":\"Kiran Das\"") && body.contains("\"assignedLead\":\"7\"") && body.contains("\"recentFollowUpType\":\"call\"") && body.contains("\"caretakerTutorId\":7"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
    }

    @Test
    public void showsAnEnquirysDetails() throws Exception {
        EnquiriesActivity activity = open();
        // Clicking ll_item opens the details, while rl_selected in the same row ticks the enquiry
        // for the bulk actions in the assign and SMS tests.
        row(activity.rv_enquiries, 0).findViewById(R.id.ll_item).performClick();
        EnquiryDetailsActivity details = next(activity, EnquiryDetailsActivity.class);
        RecyclerView activities = details.findViewById(R.id.rv_activities);
        // Waits for the single activity row before reading the status, the batch and that row's
        // label.
        await(() -> activities.getAdapter().getItemCount() == 1);
        assertEquals("Interested", ((TextView) details.findViewById(R.id.tv_enquiry_status)).getText().toString());
        assertEquals("Weekend batch A", ((TextView) details.findViewById(R.id.tv_enquiry_batchdata)).getText().toString());
        assertEquals("Call", ((TextView) row(activities, 0).findViewById(R.id.tv_activity)).getText().toString());
    }

    @Test
    public void assignsThePickedEnquiriesToALead() throws Exception {
        EnquiriesActivity activity = open();
        // Ticks the first row. The bodies below show this row's enquiry id is 11.
        row(activity.rv_enquiries, 0).findViewById(R.id.rl_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        activity.findViewById(R.id.fab_enquiry).performClick();
        // The fab's dialog offers tv_option_1 for lead assignment and tv_option_2 for SMS, as the
        // screens each option opens show.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_1).performClick();
        AssignLeadActivity assign = next(activity, AssignLeadActivity.class);
        SelectSingleItemFragment picker = (SelectSingleItemFragment) assign.getSupportFragmentManager().findFragmentByTag(SelectSingleItemFragment.TAG);
        RecyclerView people = picker.getView().findViewById(R.id.rv_list);
        // Waits for both people in the picker, then picks the first; the body carries it as
        // assignedTo "7" and the ticked enquiry as selectedArray [11].
        await(() -> people.getAdapter().getItemCount() == 2);
        row(people, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        picker.getView().findViewById(R.id.b_done).performClick();
        await(assign::isFinishing);
        String body = Backend.last("/v1/enquiries/assign").body;
        assertTrue(body, body.contains("\"selectedArray\":[11]") && body.contains("\"assignedTo\":\"7\""));
    }

    @Test
    public void textsThePickedEnquiriesByTheirIds() throws Exception {
        EnquiriesActivity activity = open();
        row(activity.rv_enquiries, 0).findViewById(R.id.rl_selected).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.fab_enquiry).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_2).performClick();
        CreateMessageActivity sms = next(activity, CreateMessageActivity.class);
        ((EditText) sms.findViewById(R.id.et_message)).setText("Classes start Monday");
        // option_1 on the message screen sends the text. The screen finishes after the send, and
        // only then is the body read.
        shadowOf(sms).clickMenuItem(R.id.option_1);
        await(sms::isFinishing);
        String body = Backend.last("/v1/enquiries/sms").body;
        assertTrue(body, body.contains("\"enquiryIdArray\":[11]") && body.contains("\"messageText\":\"Classes start Monday\""));
    }

    @Test
    public void editsAnEnquiryFromItsDetails() throws Exception {
        EnquiriesActivity activity = open();
        row(activity.rv_enquiries, 0).findViewById(R.id.ll_item).performClick();
        EnquiryDetailsActivity details = next(activity, EnquiryDetailsActivity.class);
        shadowOf(details).clickMenuItem(R.id.item_edit);
        EditEnquiryActivity edit = next(details, EditEnquiryActivity.class);
        EnquiryDetailsFragment form = (EnquiryDetailsFragment) edit.getSupportFragmentManager().findFragmentByTag(EnquiryDetailsFragment.TAG);
        assertEquals("9876543210", form.et_phone.getText().toString());
        form.et_notes.setText("Joins in June");
        form.b_done.performClick();
        await(edit::isFinishing);
        String body = Backend.last("/v1/enquiries/11").body;
        assertTrue(body, body.contains("\"notes\":\"Joins in June\"") && body.contains("\"status\":\"interested\""));
        // started now holds the edit screen's intent, because next() last ran for it. The notes
        // are asserted straight after, with no wait, so the details screen updates them from the
        // returned data within this call.
        shadowOf(details).receiveResult(started, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        assertEquals("Joins in June", ((TextView) details.findViewById(R.id.tv_notes)).getText().toString());
    }

    @Test
    public void actsOnlyOnPickedEnquiriesAndCompleteForms() throws Exception {
        EnquiriesActivity activity = open();
        // Nothing ticked: neither the SMS nor the lead assignment opens.
        activity.findViewById(R.id.fab_enquiry).performClick();
        // With nothing ticked, the SMS option shows a toast and starts no activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_option_2).performClick();
        assertEquals("Select some enquiries", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A new enquiry with no lead assigned is not sent.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(activity).clickMenuItem(R.id.item_add);
        AddEnquiryActivity add = next(activity, AddEnquiryActivity.class);
        EnquiryDetailsFragment form = (EnquiryDetailsFragment) add.getSupportFragmentManager().findFragmentByTag(EnquiryDetailsFragment.TAG);
        form.et_name.setText("Kiran Das");
        form.b_done.performClick();
        // Other requests such as the list's GETs are allowed here, so the check matches on both
        // method and path: no POST to /v1/enquiries was sent at any point in the run.
        assertTrue(Backend.sent().stream().noneMatch(r -> r.method.equals("POST") && r.path.equals("/v1/enquiries")));
        // Details opened without their enquiry close at once.
        EnquiryDetailsActivity details = Robolectric.buildActivity(EnquiryDetailsActivity.class).setup().get();
        assertTrue(details.isFinishing());
        assertEquals("Unable to show this enquiry", ShadowToast.getTextOfLatestToast());
    }
}
