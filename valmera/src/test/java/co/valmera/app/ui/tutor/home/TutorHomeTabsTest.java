/*
 * Checks that the tutor home, reached through the splash screen, builds one pager page and one
 * bottom-menu item for each tab the server names, up to five. The backend answers /v1/tabs with
 * six tabs, one of them naming a screen the app has no page for. That tab gets an EmptyFragment,
 * and the sixth tab is dropped. The test then waits until the home's view model and the chats page
 * have finished their own loads, so no request is still running when the test ends.
 */
package co.valmera.app.ui.tutor.home;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.lifecycle.LiveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.ui.base.ResourceStatus;
import co.valmera.app.ui.common.splash.KSplashActivity;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;
import config.AppConfig;
import state.Resource;
import viewmodel.DrawerViewModel;

/** The tutor home builds a page for each tab the server names, and at most five: a sixth is dropped. */
@RunWith(RobolectricTestRunner.class)
public class TutorHomeTabsTest {

    @Test
    public void eachServerTabGetsItsPage() throws Exception {
        AppConfig.baseUrl = Backend.start("homes");
        // The screen values map in order to profile, store, old store and chats.
        // SCREEN_SOMETHING_NEW falls back to an empty page, and the sixth tab exceeds the cap.
        Backend.reply("GET", "/v1/tabs", 200, "{\"data\": {\"tabs\": [{\"name\": \"Profile\", \"screen\": \"SCREEN_PROFILE\"}, {\"name\": \"Store\", \"screen\": \"SCREEN_STORE\", \"query\": \"all\"},"
                + "{\"name\": \"Courses\", \"screen\": \"SCREEN_STORE_OLD\"}, {\"name\": \"Chats\", \"screen\": \"SCREEN_CHATS\"},"
                + "{\"name\": \"Later\", \"screen\": \"SCREEN_SOMETHING_NEW\"}, {\"name\": \"Sixth\", \"screen\": \"SCREEN_REPORTS\"}]}}");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "user-token").putInt("PREF_KEY_USER_TYPE", 1)
                .putString("PREF_KEY_ORG_DETAILS_JSON", "{\"name\": \"Valmera Academy\"}").commit();
        // The splash reads the stored session to decide where to go. The home is then built from
        // the intent the splash started.
        KSplashActivity splash = Robolectric.buildActivity(KSplashActivity.class).setup().get();
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        // The tabs arrive asynchronously, so the page count is awaited rather than read straight
        // after setup.
        await(() -> home.getPagerAdapter().getCount() == 5);
        StringBuilder pages = new StringBuilder();
        for (int i = 0; i < 5; i++) pages.append(home.getPagerAdapter().getItem(i).getClass().getSimpleName()).append(' ');
        assertEquals("ProfileFragment StoreFragment OldStoreFragment ChatsListFragment EmptyFragment",
                pages.toString().trim());
        assertEquals(5, home.getBinding().bottomView.getMenu().size());
        // The home and its chats page ask for more as they open: their answers come before the test ends.
        DrawerViewModel model = home.getViewModel();
        // The chats page is the fourth tab, so it sits at index 3.
        ChatsListFragment chats = (ChatsListFragment) home.getPagerAdapter().getItem(3);
        await(() -> !loading(model.getToolbarItems()) && !loading(model.orgDetails()) && !loading(model.getUserLoginDetailsLiveData())
                && !chats.presenter.isConversationsLoading() && !chats.presenter.isUnRepliedLoading() && !chats.presenter.isDisappearingGroupsLoading());
    }

    /**
     * True only while the LiveData holds a value whose status is LOADING. A null value, meaning
     * nothing has been requested yet, counts as not loading, so the wait never hangs on a load
     * that was never started.
     */
    static boolean loading(LiveData<? extends Resource<?>> data) {
        return data.getValue() != null && data.getValue().getStatus() == ResourceStatus.LOADING;
    }
}
