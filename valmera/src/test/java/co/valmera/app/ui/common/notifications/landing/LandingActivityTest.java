/*
 * Robolectric tests for the notification landing-screen picker. LandingActivity lists landing
 * pages from the start-screens fixture as rows in llLandingScreenGroups. Each row has a screen
 * name, and may have a parameter picker or, for link screens, a link field. Picking a row and
 * pressing Done returns RESULT_OK with a LandingModel holding the screen's value and first
 * parameter, plus a notification count. Some tests replace the fixture's landing-pages reply, to
 * cover restoring a saved choice, an empty second list and switching between rows.
 */
package co.valmera.app.ui.common.notifications.landing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import co.valmera.app.LoginTest;
import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {
    @Test
    public void picksALinkScreenAndReturnsItWithTheTypedLink() throws Exception {
        // The fixture is started before the activity is built, since the rows are built from its
        // reply.
        AppConfig.baseUrl = Backend.start("start-screens");
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ViewGroup groups = activity.findViewById(R.id.llLandingScreenGroups);
        // The rows are filled from the backend reply after setup, so the count is polled; the
        // fixture offers two landing pages.
        LoginTest.await(() -> groups.getChildCount() == 2);

        // The first screen is chosen by default, with its first batch shown.
        assertEquals("Maths 10", ((TextView) groups.getChildAt(0).findViewById(R.id.tvParamName)).getText().toString());
        // Clicking the second row's name selects that screen, whose link field is used next.
        groups.getChildAt(1).findViewById(R.id.rlScreenName).performClick();
        EditText url = groups.getChildAt(1).findViewById(R.id.et_url);
        // Text that is not a link keeps Done disabled, and the valid https link below enables it,
        // so the button follows each edit of the field.
        url.setText("not a link");
        assertFalse(activity.findViewById(R.id.btnDone).isEnabled());
        url.setText("https://valmera.co/offer");
        assertTrue(activity.findViewById(R.id.btnDone).isEnabled());
        activity.findViewById(R.id.btnDone).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        LandingModel model = result.getParcelableExtra(LandingActivity.PARAM_LANDING_MODEL);
        assertEquals("SCREEN_URL", model.getValue());
        // For a link screen, the typed link is returned as paramOne's name.
        assertEquals("https://valmera.co/offer", model.getParamOne().getName());
        // The count travels as an int extra; 0 is only the default if it is missing, so the assert
        // fails if the extra is absent.
        assertEquals(7, result.getIntExtra(LandingActivity.KEY_TOTAL_NOTIFICATION_COUNT, 0));
    }

    /** A saved choice whose batch is not the first offered comes back as it was. */
    @Test
    public void restoresTheSavedBatch() throws Exception {
        AppConfig.baseUrl = Backend.start("start-screens");
        // The reply offers one page with two batches, ids 5 and 6, so a saved id 6 tests restoring
        // a batch that is not the first.
        Backend.reply("GET", "/v1/notifications/landing-screens", 200, "{\"data\": {\"landingPages\": [{\"name\": \"Batch details\", "
                + "\"value\": \"SCREEN_BATCH\", \"paramOne\": {\"label\": \"Batch\", \"values\": [{\"id\": 5, \"name\": \"Maths 10\"}, {\"id\": 6, \"name\": \"Physics 11\"}]}}]}}");
        LandingModel saved = new LandingModel();
        saved.setValue("SCREEN_BATCH");
        // Both the name and the id 6 match the second batch offered.
        saved.setParamOne(new NameId("Physics 11", 6));
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class,
                new Intent().putExtra(LandingActivity.PARAM_LANDING_MODEL, saved)).setup().get();
        ViewGroup groups = activity.findViewById(R.id.llLandingScreenGroups);
        LoginTest.await(() -> groups.getChildCount() == 1);

        assertEquals("Physics 11", ((TextView) groups.getChildAt(0).findViewById(R.id.tvParamName)).getText().toString());
        activity.findViewById(R.id.btnDone).performClick();
        LandingModel model = shadowOf(activity).getResultIntent().getParcelableExtra(LandingActivity.PARAM_LANDING_MODEL);
        // Done returns the restored batch's id, not the first offered id, 5.
        assertEquals(6, model.getParamOne().getId());
    }

    /** A link screen whose second list is empty still shows its field and wants a valid link. */
    @Test
    public void aLinkScreenWithAnEmptySecondListKeepsItsField() throws Exception {
        AppConfig.baseUrl = Backend.start("start-screens");
        // This page has paramTwo with an empty values list and no paramOne.
        Backend.reply("GET", "/v1/notifications/landing-screens", 200, "{\"data\": {\"landingPages\": [{\"name\": \"Open a link\", "
                + "\"value\": \"SCREEN_URL\", \"type\": \"URL\", \"paramTwo\": {\"label\": \"Topic\", \"values\": []}}]}}");
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ViewGroup groups = activity.findViewById(R.id.llLandingScreenGroups);
        LoginTest.await(() -> groups.getChildCount() == 1);

        // The container stays visible while its list is empty, and Done stays disabled because no
        // link has been typed yet.
        assertEquals(View.VISIBLE, groups.getChildAt(0).findViewById(R.id.llParamContainer).getVisibility());
        assertFalse(activity.findViewById(R.id.btnDone).isEnabled());
    }

    /** Back on a screen left for another, the screen shows its first values again, as Done returns them. */
    @Test
    public void aScreenSelectedAgainShowsWhatDoneReturns() throws Exception {
        AppConfig.baseUrl = Backend.start("start-screens");
        Backend.reply("GET", "/v1/notifications/landing-screens", 200, "{\"data\": {\"landingPages\": [{\"name\": \"Batch details\", "
                + "\"value\": \"SCREEN_BATCH\", \"paramOne\": {\"label\": \"Batch\", \"values\": [{\"id\": 5, \"name\": \"Maths 10\"}, {\"id\": 6, \"name\": \"Physics 11\"}]}}, "
                + "{\"name\": \"Open a link\", \"value\": \"SCREEN_URL\", \"type\": \"URL\"}]}}");
        LandingActivity activity = Robolectric.buildActivity(LandingActivity.class).setup().get();
        ViewGroup groups = activity.findViewById(R.id.llLandingScreenGroups);
        LoginTest.await(() -> groups.getChildCount() == 2);
        // Opening the batch picker shows a dialog whose llParams rows are the batches, and row 1
        // is Physics 11.
        groups.getChildAt(0).findViewById(R.id.rlParamName).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.llParams)).getChildAt(1).performClick();
        assertEquals("Physics 11", ((TextView) groups.getChildAt(0).findViewById(R.id.tvParamName)).getText().toString());
        groups.getChildAt(1).findViewById(R.id.rlScreenName).performClick();
        EditText url = groups.getChildAt(1).findViewById(R.id.et_url);
        url.setText("https://valmera.co/offer");

        // Leaving the link row for row 0 and coming back empties the link field, so Done is
        // disabled again.
        groups.getChildAt(0).findViewById(R.id.rlScreenName).performClick();
        groups.getChildAt(1).findViewById(R.id.rlScreenName).performClick();
        assertEquals("", url.getText().toString());
        assertFalse(activity.findViewById(R.id.btnDone).isEnabled());
        // Selecting row 0 again puts its batch back from Physics 11 to the first one, Maths 10
        // with id 5, which both the label and the returned model show.
        groups.getChildAt(0).findViewById(R.id.rlScreenName).performClick();
        activity.findViewById(R.id.btnDone).performClick();
        LandingModel model = shadowOf(activity).getResultIntent().getParcelableExtra(LandingActivity.PARAM_LANDING_MODEL);
        assertEquals("Maths 10", ((TextView) groups.getChildAt(0).findViewById(R.id.tvParamName)).getText().toString());
        assertEquals(5, model.getParamOne().getId());
    }
}
