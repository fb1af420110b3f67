/*
 * Tests the instructor screen for teacher id 7: the profile comes from the CURRENT_INSTRUCTOR
 * preference, the course list from courselist, and the search from a posted JSON body that keeps
 * the teacher id. show builds the activity, stores the profile and places the fragment. rows idles
 * the main looper before reading the adapter count, so polling sees posted updates. One test
 * covers a search that narrows the list and then resets, the other a failed search that hides the
 * list.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.InstructorFragment;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** One instructor: the profile, that teacher's courses, and a keyword search kept to the same teacher id. */
@RunWith(RobolectricTestRunner.class)
public class InstructorFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    /**
     * The base URL is set before the activity is built so its first requests already reach the
     * folder's backend. The instructor JSON is committed before the fragment is created so it is
     * in preferences when read, and Teacher_ID goes in as an argument.
     */
    private static View show(String folder) throws Exception {
        ApiClient.setBaseUrl(Backend.start(folder));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppUtils.getSharedPreferences(activity).edit().putString("CURRENT_INSTRUCTOR", "{\"name\":\"Ravi Kumar\",\"picture\":\"\"}").commit();
        InstructorFragment screen = new InstructorFragment();
        Bundle args = new Bundle();
        args.putString("Teacher_ID", "7");
        screen.setArguments(args);
        activity.moveToNextFragment(screen);
        activity.getSupportFragmentManager().executePendingTransactions();
        return screen.requireView();
    }

    /**
     * Returns -1 while no adapter is set, so a wait for a count keeps polling instead of failing
     * on null; for example rows is -1 before the first reply and 2 after it.
     */
    private static int rows(View view) {
        ShadowLooper.idleMainLooper();
        RecyclerView list = view.findViewById(R.id.courseRecycler);
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void showsTheTeachersCoursesAndSearchesWithinThem() throws Exception {
        View view = show("instr");
        Wait.until(() -> rows(view) == 2);
        assertEquals("Ravi Kumar", ((TextView) view.findViewById(R.id.name)).getText().toString());
        // Removing the parameter name leaves only its value, so the query must be exactly
        // bharatstudy_teacher_id=7 with no other parameter.
        assertEquals("7", Backend.last("/get/courselist").query.replace("bharatstudy_teacher_id=", ""));

        // An empty keyword only shows enter_keyword, and no search request is recorded.
        view.findViewById(R.id.search_button).performClick();
        assertEquals(view.getContext().getString(R.string.enter_keyword), ShadowToast.getTextOfLatestToast());
        assertNull(Backend.last("/get/search"));

        ((EditText) view.findViewById(R.id.search_text)).setText("geometry");
        view.findViewById(R.id.search_button).performClick();
        // Geometry matches one course, and the body is JSON carrying both the text and the
        // teacherID.
        Wait.until(() -> rows(view) == 1);
        String body = Backend.last("/get/search").body;
        assertTrue(body, body.contains("\"text\":\"geometry\"") && body.contains("\"teacherID\":\"7\""));
        // While a search is shown, the reset button takes the place of the search button.
        assertEquals(View.VISIBLE, view.findViewById(R.id.reset_button).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.search_button).getVisibility());

        // Reset empties the field, restores the search button and brings back the teacher's two
        // courses.
        view.findViewById(R.id.reset_button).performClick();
        assertEquals("", ((EditText) view.findViewById(R.id.search_text)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.search_button).getVisibility());
        Wait.until(() -> rows(view) == 2);
    }

    @Test
    public void aFailedSearchHidesTheListAndOffersReset() throws Exception {
        View view = show("instr");
        Wait.until(() -> rows(view) == 2);
        // Makes the search answer fail with status 500 and an empty object.
        Backend.reply("POST", "/get/search", 500, "{}");
        ((EditText) view.findViewById(R.id.search_text)).setText("geometry");
        view.findViewById(R.id.search_button).performClick();
        // The looper is idled inside the poll so that main-thread work from the failed reply runs
        // before each visibility check.
        Wait.until(() -> {
            ShadowLooper.idleMainLooper();
            return view.findViewById(R.id.courseRecycler).getVisibility() == View.GONE;
        });
        // Reset stays offered after the failure, which is the way back to the full list.
        assertEquals(View.VISIBLE, view.findViewById(R.id.reset_button).getVisibility());
    }
}
