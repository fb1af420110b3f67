/*
 * Checks that DynamicScreenActivity hosts the fragment named by EXTRA_PARAM_ONE, under the title
 * given in EXTRA_PARAM_TWO. Here that is the batches list, and its floating button must reload
 * page 1 of /v2/batches. Without a screen type, the activity closes with an error toast.
 */
package co.valmera.app.ui.common.dynamicscreen;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import batches.BatchesFragment;
import co.valmera.app.R;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class DynamicScreenActivityTest {
    @Test
    public void showsTheTutorsBatchesAsAScreenAndReloadsThem() throws Exception {
        AppConfig.baseUrl = Backend.start("home-tabs");
        // The token and user type 1 are committed before the activity is built, so the batches
        // fragment loads as that user.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DynamicScreenActivity.class)
                .putExtra("EXTRA_PARAM_ONE", "SCREEN_BATCHES").putExtra("EXTRA_PARAM_TWO", "My batches");
        DynamicScreenActivity activity = Robolectric.buildActivity(DynamicScreenActivity.class, intent).setup().get();

        assertEquals("My batches", activity.getSupportActionBar().getTitle().toString());
        // The fragment is registered under the screen type itself as its tag, which the reload
        // check below relies on.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("SCREEN_BATCHES") instanceof BatchesFragment);
        RecyclerView list = activity.findViewById(R.id.rv_home_batches);
        // Two laid-out rows mean the first load from the home-tabs fixture has landed.
        await(() -> list.getChildCount() == 2);
        // Counts the page-1 requests made so far; the reload must raise this count, because the
        // earlier request to the same path would otherwise satisfy the wait.
        long sent = Backend.sent().stream().filter(s -> s.path.equals("/v2/batches") && s.query.startsWith("page=1&")).count();
        View fab = activity.findViewById(R.id.fabDynamicScreen);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // Waits both for a new page-1 request and for the presenter to stop loading, so the reload
        // is seen through to the end, not just started.
        await(() -> Backend.sent().stream().filter(s -> s.path.equals("/v2/batches") && s.query.startsWith("page=1&")).count() > sent
                && !((BatchesFragment) activity.getSupportFragmentManager().findFragmentByTag("SCREEN_BATCHES")).getPresenter().isLoading());
    }

    @Test
    public void closesWithoutAScreenType() {
        // Built with no intent extras at all.
        DynamicScreenActivity activity = Robolectric.buildActivity(DynamicScreenActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.some_error_occurred), ShadowToast.getTextOfLatestToast());
    }
}
