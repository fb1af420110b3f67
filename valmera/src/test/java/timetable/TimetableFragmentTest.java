/*
 * Runs the timetable tab against the local home-tabs backend as user type 1. It checks that the
 * tab requests today's entries and shows two rows, the first with its title and time range. It
 * then queues a reply holding only one event, taps tomorrow's date cell, and checks that the tab
 * requests tomorrow and shows that event alone. Tapping the event opens the event editor in update
 * mode with the event's id and time. day builds the yyyy-MM-dd dates that the request queries are
 * compared against, taken from the device clock.
 */
package timetable;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.home.timetable.create.CreateEventActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class TimetableFragmentTest {
    /** A plain host in the home's place. */
    public static class Host extends BaseActivity { }

    /**
     * This uses the current clock and the default locale. An offset of 0 gives today and 1 gives
     * tomorrow, and Calendar rolls over month and year ends, so the last day of a month plus 1
     * gives the first of the next.
     */
    static String day(int offset) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(day.getTime());
    }

    @Test
    public void showsTheDatesClassesAndEventsAndOpensAnEventToEdit() throws Exception {
        AppConfig.baseUrl = Backend.start("home-tabs");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // As the home builds its timetable tab, and loads it when the tab is shown.
        TimetableFragment tab = TimetableFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.refreshData();

        RecyclerView list = tab.getView().findViewById(R.id.rv_timetable);
        await(() -> list.getChildCount() == 2);
        // The path is compared on its own, and the date is checked separately because it depends
        // on the day the test runs.
        assertEquals("/v1/timetable", Backend.last("/v1/timetable").path);
        assertTrue(Backend.last("/v1/timetable").query.contains("date=" + day(0)));
        assertEquals("Physics", ((TextView) list.getChildAt(0).findViewById(R.id.tv_entry_title)).getText().toString());
        // The first row shows its start and end times as one 12-hour range.
        assertEquals("04:00 PM - 05:00 PM", ((TextView) list.getChildAt(0).findViewById(R.id.tv_entry_time)).getText().toString());

        // Tomorrow's cell asks for tomorrow; tomorrow holds only the event, so its answer is told from today's.
        Backend.reply("GET", "/v1/timetable", 200, "{\"data\": {\"events\": [{\"id\": 12, \"name\": \"Parent meeting\","
                + " \"batchName\": \"Class 11 Physics\", \"date\": \"05 Mar 2027\", \"time\": \"10:30 AM\"}]}}");
        RecyclerView dates = tab.getView().findViewById(R.id.rv_dates);
        // RecyclerView binds holders only near the visible range, so position 31 is scrolled into
        // view and then awaited before it is tapped.
        dates.scrollToPosition(31);
        await(() -> dates.findViewHolderForAdapterPosition(31) != null);
        dates.findViewHolderForAdapterPosition(31).itemView.performClick();
        // The tap triggers a new request, and the wait holds until one carries tomorrow's date.
        await(() -> Backend.last("/v1/timetable").query.contains("date=" + day(1)));

        // The list refreshes after the reply arrives, and the row count dropping from two to one
        // tells the new reply from today's.
        await(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        Intent edit = shadowOf(host).getNextStartedActivity();
        // Tapping an event row opens CreateEventActivity to edit that event, rather than a blank
        // create screen.
        assertEquals(CreateEventActivity.class.getName(), edit.getComponent().getClassName());
        // With a default of 0, a missing id extra would fail the comparison against 12 instead of
        // passing unnoticed.
        assertEquals(12, edit.getIntExtra("PARAM_EVENT_ID", 0));
        assertEquals("10:30 AM", edit.getStringExtra("PARAM_EVENT_TIME"));
        assertTrue(edit.getBooleanExtra("PARAM_IS_UPDATING", false));
    }
}
