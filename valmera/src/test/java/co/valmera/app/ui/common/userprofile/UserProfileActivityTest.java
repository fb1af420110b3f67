/*
 * Checks the user profile screen against the "dashboard" scenario. The header and tabs come from
 * the profile reply, an open photo sheet does not survive recreation, and a deep link without a
 * user id is rejected. Each test first writes a login into the valmera_pref preferences, because
 * the screen sends the stored access token with its request.
 */
package co.valmera.app.ui.common.userprofile;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import co.valmera.app.R;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class UserProfileActivityTest {

    @Test
    public void showsTheUserAndTheTabsTheServerNames() throws Exception {
        AppConfig.baseUrl = Backend.start("dashboard");
        // commit writes synchronously, so the token and user type are stored before the screen is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_USER_ID", 1).commit();
        // As the students list and the dashboard open it.
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "7")).setup().get();

        TabLayout tabs = activity.findViewById(R.id.profileTabs);
        // The tabs are added only after the profile reply, so the count of three is awaited before
        // any name is read. Tab 1's name, batches, comes from the server.
        await(() -> tabs.getTabCount() == 3);
        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.userName)).getText().toString());
        assertEquals("batches", tabs.getTabAt(1).getText().toString());
        // The id 7 from the intent becomes part of the path, and the stored token t goes in the
        // access-token header.
        assertEquals("t", Backend.last("/v1/users/7/profile").headers.get("access-token"));
    }

    @Test
    public void anOpenPhotoSheetClosesWhenTheScreenIsRecreated() throws Exception {
        AppConfig.baseUrl = Backend.start("dashboard");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_USER_ID", 1).commit();
        ActivityController<UserProfileActivity> screen = Robolectric.buildActivity(UserProfileActivity.class,
                UserProfileActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "7")).setup();
        screen.get().findViewById(R.id.ediProfilePicture).performClick();
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("CHANGE_PHOTO_TAG") != null);

        // recreate destroys and rebuilds the activity. The sheet tagged CHANGE_PHOTO_TAG must be
        // gone afterwards rather than restored.
        screen.recreate();
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("CHANGE_PHOTO_TAG") == null);
    }

    @Test
    public void aDeepLinkWithoutAUserIdClosesWithAnError() {
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://valmera.example/profile/x"));
        // Only create is run, because the screen finishes during it and shows the error_loading
        // toast.
        UserProfileActivity activity = Robolectric.buildActivity(UserProfileActivity.class, link).create().get();
        assertTrue(activity.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_loading), ShadowToast.getTextOfLatestToast());
    }
}
