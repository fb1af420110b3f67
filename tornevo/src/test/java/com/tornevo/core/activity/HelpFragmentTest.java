/*
 * Tests the help form hosted in MainActivity. Each test loads a HelpFragment through
 * moveToNextFragment and runs pending transactions so its view exists at once, then fills the form
 * and reads the post/help request the test backend recorded. The user's id, name, email and phone
 * are written through LoginManager's preferences before the activity starts, so the form can
 * prefill from them. tearDown clears the base URL and the shared LoginManager, so the next test
 * starts without them.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.HelpFragment;
import com.tornevo.core.utils.LoginManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The help form in MainActivity's frame: filled from the stored user, sent to post/help once complete. */
@RunWith(RobolectricTestRunner.class)
public class HelpFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
        LoginManager.shared = null;
    }

    @Test
    public void sendsTheTicketOnlyWhenComplete() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "u1").putString(LoginManager.KEY_NAME, "Asha")
                .putString(LoginManager.KEY_EMAIL, "asha@example.com").putString(LoginManager.KEY_PHONE, "9876543210").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HelpFragment fragment = new HelpFragment();
        activity.moveToNextFragment(fragment);
        // Without executePendingTransactions the fragment would not yet have a view, and
        // requireView would throw IllegalStateException.
        activity.getSupportFragmentManager().executePendingTransactions();
        View form = fragment.requireView();
        assertEquals("asha@example.com", ((EditText) form.findViewById(R.id.help_email)).getText().toString());

        form.findViewById(R.id.help_submit).performClick();
        // An empty description is refused with the enter_all_details toast.
        assertEquals(activity.getString(R.string.enter_all_details), ShadowToast.getTextOfLatestToast());

        ((Spinner) form.findViewById(R.id.help_issue_spinner)).setSelection(3);
        ((EditText) form.findViewById(R.id.help_description)).setText("Video stops");
        // A Spinner reports a new selection through a posted message, so the looper is idled
        // before submitting to let the form see position 3.
        ShadowLooper.idleMainLooper();
        form.findViewById(R.id.help_submit).performClick();
        Wait.until(() -> Backend.last("/post/help") != null);
        String body = Backend.last("/post/help").body;
        // Either encoding of a space is accepted, so the check holds whether the encoder writes
        // %20 or +.
        assertTrue(body, body.contains("issue=App%20issue") || body.contains("issue=App+issue"));
        assertTrue(body, body.contains("reason=Video%20stops") || body.contains("reason=Video+stops"));
        // The body ends with the stored name and an empty photo field, since no image was added.
        assertTrue(body, body.endsWith("username=Asha&photo="));
        // A cleared description shows that the reply came back and the form was reset.
        Wait.until(() -> ((EditText) form.findViewById(R.id.help_description)).getText().length() == 0);
    }

    @Test
    public void forAFailedPaymentTheScreenClosesOnlyOnceTheTicketIsRaised() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        LoginManager.getInstance().preferences.edit().putString(LoginManager.KEY_USER_ID, "u1").putString(LoginManager.KEY_NAME, "Asha")
                .putString(LoginManager.KEY_EMAIL, "asha@example.com").putString(LoginManager.KEY_PHONE, "9876543210").commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HelpFragment fragment = new HelpFragment();
        android.os.Bundle args = new android.os.Bundle();
        // With paymentFailed true, the form closes the activity after a successful send.
        args.putBoolean("paymentFailed", true);
        fragment.setArguments(args);
        activity.moveToNextFragment(fragment);
        activity.getSupportFragmentManager().executePendingTransactions();
        View form = fragment.requireView();

        // no description: the user is asked for it and keeps the form
        form.findViewById(R.id.help_submit).performClick();
        assertEquals(activity.getString(R.string.enter_all_details), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) form.findViewById(R.id.help_description)).setText("Paid but not enrolled");
        form.findViewById(R.id.help_submit).performClick();
        // Right after the click the send is still in flight, and the screen is expected to stay
        // open.
        assertFalse(activity.isFinishing());
        Wait.until(() -> ((EditText) form.findViewById(R.id.help_description)).getText().length() == 0);
        // Advancing the main looper by two seconds runs the delayed close that follows the reply;
        // the earlier assertFalse shows the close does not come before the ticket is raised.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addImageOpensThePhotoPicker() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HelpFragment fragment = new HelpFragment();
        activity.moveToNextFragment(fragment);
        activity.getSupportFragmentManager().executePendingTransactions();

        fragment.requireView().findViewById(R.id.help_add_image).performClick();
        // ACTION_PICK_IMAGES is the system photo picker's action, so the add-image button is
        // expected to start that picker.
        assertEquals(MediaStore.ACTION_PICK_IMAGES, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }
}
