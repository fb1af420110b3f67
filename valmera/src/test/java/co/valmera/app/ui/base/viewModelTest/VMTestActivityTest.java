/*
 * Starts `VMTestActivity` against a `Backend` with the "start-screens" data. It waits for the
 * toast that reports how many students the server sent (2 here), then checks which path was
 * requested.
 */
package co.valmera.app.ui.base.viewModelTest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.LoginTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class VMTestActivityTest {
    @Test
    public void showsHowManyStudentsTheServerSent() throws Exception {
        AppConfig.baseUrl = Backend.start("start-screens");
        Robolectric.buildActivity(VMTestActivity.class).setup().resume();

        LoginTest.await(() -> "Data received: 2".equals(ShadowToast.getTextOfLatestToast()));
        // No organisation id is stored in this test, and the students request uses -1 in its path.
        assertEquals("/v1/orgs/-1/students", Backend.last("/v1/orgs/-1/students").path);
    }
}
