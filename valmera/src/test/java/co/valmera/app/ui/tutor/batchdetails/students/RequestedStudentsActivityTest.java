/*
 * Opens the join requests screen for batch B1 with the extras the students tab passes, against the
 * "dashboard" backend. It checks that the screen asks for requested, inactive students on page 1
 * and shows two requests with their count in the header. It then checks that accepting the second
 * request posts its student id with accept true and triggers a reload.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.R;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class RequestedStudentsActivityTest {

    @Test
    public void listsTheJoinRequestsAndLetsOneIn() throws Exception {
        AppConfig.baseUrl = Backend.start("dashboard");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        // As the batch's students tab opens it (BatchStudentFragment.onStudentsTypeClicked).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestedStudentsActivity.class)
                .putExtra("PARAM_BATCH_CODE", "B1").putExtra("PARAM_BATCH_ID", 5).putExtra("PARAM_BATCH_NAME", "Physics")
                .putExtra("PARAM_BATCH_OWNER_ID", -1).putExtra("PARAM_IS_BATCH_PREMIUM", true);
        // setup() runs the whole start-up at once, so the first studentList request is already on
        // its way when the test starts waiting.
        RequestedStudentsActivity activity = Robolectric.buildActivity(RequestedStudentsActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_students);
        await(() -> list.getChildCount() == 2);
        // The query type=requested&isActive=0&page=1 is what separates this list from the students
        // tab's type=current query.
        assertTrue(Backend.sent().stream().anyMatch(s -> "type=requested&isActive=0&page=1".equals(s.query)));
        assertEquals("Join requests (2)", ((TextView) activity.findViewById(R.id.tv_join_request)).getText().toString());
        assertEquals("Ravi Kumar", ((TextView) list.getChildAt(1).findViewById(R.id.tv_student_name)).getText().toString());

        // Accepting the second row, Ravi Kumar, is expected to post studentId 32. The reload that
        // follows sends the same requested query again, which is why the wait counts at least two.
        list.getChildAt(1).findViewById(R.id.iv_accept).performClick();
        // The accept's reply reloads the requests: wait for the reload's replies too, else they land in the next test.
        await(() -> Backend.last("/v1/batches/B1/requests") != null
                && Backend.sent().stream().filter(s -> "type=requested&isActive=0&page=1".equals(s.query)).count() >= 2
                && Backend.answered().stream().filter(a -> a.startsWith("GET /v1/batches/B1/studentList")).count()
                        == Backend.sent().stream().filter(s -> s.path.equals("/v1/batches/B1/studentList")).count());
        // Only parts of the body are matched, so other fields or their order can change without
        // breaking the test.
        String body = Backend.last("/v1/batches/B1/requests").body;
        assertTrue(body, body.contains("\"studentId\":32") && body.contains("\"accept\":true"));
    }
}
