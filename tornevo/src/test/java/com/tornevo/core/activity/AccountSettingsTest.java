/*
 * Opens each profile fragment inside a real MainActivity under Robolectric, backed by a local
 * Backend whose recorded requests the tests inspect. open seeds a signed-in user with id 7, a name
 * and a phone, plus a device id, before the activity starts, since the screens read them when they
 * open. Tests poll with Wait.until until the expected text or request appears, then assert on the
 * recorded query or form body. tearDown undoes the shared base URL and LoginManager.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import app.api.ApiClient;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;
import com.tornevo.core.fragment.GeneralFragment;
import com.tornevo.core.fragment.ProfileDropdownFragment;
import com.tornevo.core.fragment.ProfileTabbedFragment;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The account settings (GeneralFragment), the profile tabs that hold them and the dropdown profile, in MainActivity's frame. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    @After
    public void tearDown() {
        // Waits for outstanding replies first, then resets the base URL and the shared
        // LoginManager so the next test starts without this one's backend or user.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    private android.view.View open(Fragment fragment) {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        // commit writes synchronously, so the screen finds the user as soon as it opens.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "7").putString("name", "Asha")
                .putString(LoginManager.KEY_PHONE, "9876543210").commit();
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "device1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.moveToNextFragment(fragment);
        // Running pending transactions makes the fragment's view exist, since requireView throws
        // when it has none.
        activity.getSupportFragmentManager().executePendingTransactions();
        return fragment.requireView();
    }

    @Test
    public void showsTheStoredNameAndSendsANewOne() throws Exception {
        GeneralFragment fragment = new GeneralFragment();
        Bundle args = new Bundle();
        // GeneralFragment takes its container id from this argument.
        args.putInt("container", R.id.frameLayout);
        fragment.setArguments(args);
        android.view.View view = open(fragment);
        TextView name = view.findViewById(R.id.name_input);
        Wait.until(() -> "Asha".contentEquals(name.getText()));
        // The profile fetch must carry the stored user id.
        assertTrue(Backend.last("/get/get_user_profile").query.contains("userid=7"));

        name.setText("Asha Rao");
        view.findViewById(R.id.save_name_button).performClick();
        Wait.until(() -> Backend.last("/post/changename") != null);
        String body = Backend.last("/post/changename").body;
        // Form bodies may encode the space as %20 or +, so both are accepted.
        assertTrue(body, body.contains("userid=7") && (body.contains("name=Asha%20Rao") || body.contains("name=Asha+Rao")));
    }

    @Test
    public void theTabsOpenOnTheAccountSettings() throws Exception {
        android.view.View view = open(new ProfileTabbedFragment());
        assertEquals("Asha", ((TextView) view.findViewById(R.id.titleText)).getText().toString());
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        // Two tabs, with the second, at position 1, selected on open.
        assertEquals(1, tabs.getSelectedTabPosition());
    }

    @Test
    public void theDropdownsCascadeAndTheProfileIsSent() throws Exception {
        android.view.View view = open(new ProfileDropdownFragment(R.id.frameLayout));
        assertEquals("Asha", ((TextView) view.findViewById(R.id.name_input)).getText().toString());
        Spinner country = view.findViewById(R.id.country_spinner), state = view.findViewById(R.id.state_spinner);
        country.setSelection(1);
        // Idling the main looper lets the selection listener run and fill the next spinner before
        // the next pick.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("Karnataka", state.getAdapter().getItem(1));
        state.setSelection(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        ((Spinner) view.findViewById(R.id.program_spinner)).setSelection(1);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        view.findViewById(R.id.formInputFirstButton).performClick();
        Wait.until(() -> Backend.last("/post/update_profile") != null);
        String body = Backend.last("/post/update_profile").body;
        // The body must carry the country, state and program picked through the cascade.
        assertTrue(body, body.contains("info_3=India") && body.contains("state=Karnataka") && body.contains("info_1=B.Sc"));
    }
}
