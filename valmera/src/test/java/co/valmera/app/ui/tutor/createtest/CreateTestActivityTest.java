package co.valmera.app.ui.tutor.createtest;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ad.BatchTestsFragment;
import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.tutor.testdetails.TestPerformanceActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CreateTestActivityTest {
    /** The tests tab's add leads to the wizard: a named class test at the time picked is made for the batch. */
    @Test
    public void aClassTestIsNamedTimedAndMade() throws Exception {
        AppConfig.baseUrl = Backend.start("vtests");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_USER_ID", 1).commit();
        TestPerformanceActivityTest.Host host = Robolectric.buildActivity(TestPerformanceActivityTest.Host.class).setup().get();
        BatchList batch = new Gson().fromJson("{\"batchCode\":\"B1\",\"name\":\"Physics\",\"ownerId\":1}", BatchList.class);
        BatchTestsFragment tab = BatchTestsFragment.Companion.newInstance(batch, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.onAddTestClicked("FAB");
        Intent started = shadowOf(host).getNextStartedActivityForResult().intent;

        CreateTestActivity wizard = Robolectric.buildActivity(CreateTestActivity.class, started).setup().get();
        ((EditText) wizard.findViewById(R.id.et_name)).setText("Weekly quiz");
        wizard.findViewById(R.id.classTest).performClick();
        wizard.findViewById(R.id.b_done).performClick();
        await(() -> wizard.findViewById(R.id.tv_test_date) != null);
        wizard.findViewById(R.id.b_done).performClick();

        await(() -> "POST".equals(Backend.last("/v1/batches/B1/tests").method));
        String body = Backend.last("/v1/batches/B1/tests").body;
        assertTrue(body, body.contains("\"testName\":\"Weekly quiz\"") && body.contains("\"testType\":1") && body.contains("\"startTime\":\"20"));
        await(wizard::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(wizard).getResultCode());
    }
}
