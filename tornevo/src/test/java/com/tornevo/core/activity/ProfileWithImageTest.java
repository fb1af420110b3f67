/*
 * Opens ProfileWithImageFragment in MainActivity's main frame for user id "7", served by the
 * "profile-image" script. It checks the shown fields, the blank-name guard and a successful name
 * change. open() returns as soon as the view exists, so each test itself waits for the name to
 * load. tearDown also nulls LoginManager.shared, so a stored instance does not carry into the next
 * test.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.ProfileWithImageFragment;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The profile with image in MainActivity's frame: the user's details from get/get_user_dt; a blank name is not sent. */
@RunWith(RobolectricTestRunner.class)
public class ProfileWithImageTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    private View open() {
        ApiClient.setBaseUrl(Backend.start("profile-image"));
        // The user id is stored before setup so the detail request is made for user 7. commit
        // writes synchronously, unlike apply.
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "7").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileWithImageFragment fragment = new ProfileWithImageFragment();
        Bundle args = new Bundle();
        args.putInt("container", R.id.main_frame);
        fragment.setArguments(args);
        activity.moveToNextFragment(fragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        // requireView throws if the view was not created; executePendingTransactions above ensures
        // it was.
        return fragment.requireView();
    }

    @Test
    public void showsTheUsersDetails() throws Exception {
        View view = open();
        // In this layout countryText is the editable name field, as the EditText casts below
        // require.
        TextView name = view.findViewById(R.id.countryText);
        Wait.until(() -> "Asha Rao".contentEquals(name.getText()));
        assertEquals("asha@example.com", ((TextView) view.findViewById(R.id.emailText)).getText().toString());
        // Height is shown with a "CM" suffix.
        assertEquals("170 CM", ((TextView) view.findViewById(R.id.statusText)).getText().toString());
        assertEquals("Female", ((TextView) view.findViewById(R.id.addressText)).getText().toString());
        // Once the details load, the page layout is hidden and the info layout shown.
        assertEquals(View.GONE, view.findViewById(R.id.pageLayout).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.infoLayout).getVisibility());
    }

    @Test
    public void aBlankNameIsNotSent() throws Exception {
        View view = open();
        TextView name = view.findViewById(R.id.countryText);
        Wait.until(() -> "Asha Rao".contentEquals(name.getText()));
        ((EditText) name).setText("");
        view.findViewById(R.id.saveButton).performClick();
        // Idling the main looper runs the click's posted work before the toast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Your Name cannot be blank", ShadowToast.getTextOfLatestToast());
        // No changename request may be recorded for a blank name.
        assertNull(Backend.last("/post/changename"));
    }

    @Test
    public void savingANameClosesItsWait() throws Exception {
        View view = open();
        TextView name = view.findViewById(R.id.countryText);
        Wait.until(() -> "Asha Rao".contentEquals(name.getText()));
        // Queued before the click, so the changename request gets this reply.
        Backend.reply("POST", "/post/changename", 200, "{\"status\":200,\"message\":\"Name updated\"}");
        ((EditText) name).setText("Asha R");
        view.findViewById(R.id.saveButton).performClick();
        Wait.until(() -> Backend.last("/post/changename") != null);
        // Draining replies lets the reply's callback show its toast and dismiss the wait dialog.
        Wait.forReplies();

        assertEquals("Name updated", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
