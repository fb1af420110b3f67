/*
 * Starts at SplashActivity against the walk backend and follows each started intent with next(),
 * which builds the started activity, so the path is the one the app itself takes. Screen.faults
 * must return an empty list on the home screen and on each tile's screen, and home is checked
 * again after each back press. The 360 x 740 dp qualifier and native graphics give real sizes and
 * positions for those checks.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import app.api.ApiClient;
import app.config.AppConfig;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.utils.LoginManager;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import start.Screen;

/** The walk from the start on a 360 x 740 dp phone, by touch only: each screen has no control that is 0 px, off the screen or not reached by a touch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class WalkTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
        AppConfig.cachedConfiguration = null;
    }

    @Test
    public void fromTheStartTheHomeAndEachTileScreenAreUsableByTouch() throws Exception {
        ApiClient.setBaseUrl(Backend.start("walk"));
        Activity home = next(Robolectric.setupActivity(SplashActivity.class));
        ViewGroup tiles = home.findViewById(R.id.home_grid_list);
        // An empty list means no faults; the decor view covers the whole window.
        assertEquals(List.of(), Screen.faults(home.getWindow().getDecorView()));
        for (int i = 0; i < tiles.getChildCount(); i++) { // Courses, Live Test, Store, E-Books, Daily Quiz, Free Courses, Syllabus, Current Affairs, Previous Year, Job Alerts
            assertTrue(Screen.tap(tiles.getChildAt(i)));
            // next(home) takes the intent that the tap queued on home, so each tile must start
            // exactly one activity.
            Activity screen = next(home);
            // The screen's class name is the assertion message, so a failure names the screen
            // whose faults are listed.
            assertEquals(screen.getLocalClassName(), List.of(), Screen.faults(screen.getWindow().getDecorView()));
            // After going back, home is checked again, in case returning to it has left a control
            // with a fault.
            screen.onBackPressed();
            assertEquals(List.of(), Screen.faults(home.getWindow().getDecorView()));
        }
    }

    /** The activity that {@code from} started, shown as the app shows it, once the backend's answers have reached it. */
    private static Activity next(Activity from) throws Exception {
        Wait.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // The started intent is reused so that the new activity gets its extras, and the class is
        // loaded from the intent's component name.
        Activity shown = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // There is no single view to wait for here, so every request the new screen sent is
        // allowed to finish first.
        Wait.forReplies();
        return shown;
    }
}
