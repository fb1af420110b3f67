/*
 * Covers the course recommendation flow against the "store-live" backend. The compose screen for
 * course 12 opens the recipient picker, which is built from the captured intent. A user is ticked
 * there, and the picker's result is handed back to the compose screen before Done sends the
 * recommendation. A second test opens the picker alone and checks where its search requests go.
 */
package co.valmera.app.ui.common.videostore.recommendCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.common.videostore.recommendCourse.selectReceipt.RecommendReceiptActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class RecommendCourseActivityTest {

    /** Recipients are picked from the course's users, then the recommendation goes to them. */
    @Test
    public void picksRecipientsAndSendsTheRecommendation() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        // Course id 12 is the one the recommend request below is sent for, and "Try this course"
        // becomes its title.
        Intent start = RecommendCourseActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 12, "Physics", "Try this course", null);
        RecommendCourseActivity screen = Robolectric.buildActivity(RecommendCourseActivity.class, start).setup().get();
        screen.findViewById(R.id.iv_add_recipient).performClick();
        // Robolectric does not launch the picker, so the started intent is captured and built into
        // an activity next.
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(RecommendReceiptActivity.class.getName(), pick.getComponent().getClassName());

        RecommendReceiptActivity picker = Robolectric.buildActivity(RecommendReceiptActivity.class, pick).setup().get();
        RecyclerView users = picker.findViewById(R.id.rv_data);
        CreditInfoActivityTest.await(() -> users.getChildCount() == 2);
        assertEquals("2 students", ((TextView) picker.findViewById(R.id.tv_count)).getText().toString());
        ((CheckBox) users.getChildAt(1)).performClick();
        picker.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // Delivers the picker's result intent as the reply to the pick request, which is how the
        // ticked user reaches the compose screen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ((EditText) screen.findViewById(R.id.et_recommend_text)).setText("A good course");
        screen.findViewById(R.id.b_done).performClick();
        CreditInfoActivityTest.await(screen::isFinishing);
        String body = Backend.last("/v1/store/courses/12/recommend").body;
        // Only the second user was ticked, so userIds holds just its id, 42.
        assertTrue(body, body.contains("\"title\":\"Try this course\"") && body.contains("\"userIds\":[42]"));
    }

    /** A search asks for the users of the picker's own course. */
    @Test
    public void aSearchAsksForTheCoursesUsers() throws Exception {
        AppConfig.baseUrl = Backend.start("store-live");
        Intent pick = RecommendReceiptActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), 12, "Physics", 1, new ArrayList<>());
        RecommendReceiptActivity picker = Robolectric.buildActivity(RecommendReceiptActivity.class, pick).setup().get();
        ((EditText) picker.findViewById(R.id.et_search)).setText("Ravi");
        // Typing into the search box sends a request with search=Ravi, and the wait scans every
        // sent request rather than one path.
        CreditInfoActivityTest.await(() -> Backend.sent().stream().anyMatch(s -> s.query != null && s.query.contains("search=Ravi")));
        // Every search request must go to the users path of course 12, the course the picker was
        // opened for.
        assertTrue(Backend.sent().stream().filter(s -> s.query != null && s.query.contains("search=Ravi"))
                .allMatch(s -> s.path.equals("/v1/store/courses/12/recommend/users")));
    }
}
