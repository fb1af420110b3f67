/*
 * Exercises OfflineTestFormActivity with a test series handed in through TestSeriesViewModel, as
 * the series screen would. The series' examcenter string becomes the centre spinner. An empty form
 * is refused with a toast and no post. A filled form is posted to the Backend and then opens the
 * pay sheet with the series' title and offer price. The centres survive recreation.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.api.ApiClient;
import backend.Backend;
import com.google.gson.Gson;
import com.tornevo.core.R;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The offline test form offers the picked series' exam centres and posts nothing while invalid; a filled form is posted and goes on to the pay sheet. */
@RunWith(RobolectricTestRunner.class)
public class OfflineTestFormActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void offersTheSeriesCentresAndRejectsAnEmptyForm() {
        // The centre string holds two non-blank names after trimming. The spinner holds three
        // items with Jaipur at index 2, so one entry comes before the centres and the empty pieces
        // after the trailing commas add nothing.
        pickSeries("{\"id\":\"5\",\"examcenter\":\" Delhi, Jaipur ,,\"}");

        OfflineTestFormActivity activity = Robolectric.buildActivity(OfflineTestFormActivity.class).setup().get();
        Spinner centres = activity.findViewById(R.id.spinner2);
        assertEquals(3, centres.getCount());
        assertEquals("Jaipur", centres.getItemAtPosition(2));

        // With every field empty, the toast points at the name field.
        activity.findViewById(R.id.inflatedCardActionButton).performClick();

        assertEquals("Invalid Name", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.last("/post/offline_test"));
    }

    @Test
    public void aFilledFormIsPostedAndGoesOnToThePaySheet() throws Exception {
        pickSeries("{\"id\":\"5\",\"title\":\"CTET offline mock\",\"offerPrice\":\"299\",\"examcenter\":\"Delhi\"}");
        OfflineTestFormActivity activity = Robolectric.buildActivity(OfflineTestFormActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edit_text5)).setText("Asha Rani");
        ((EditText) activity.findViewById(R.id.edit_text2)).setText("Ram Lal");
        ((EditText) activity.findViewById(R.id.edit_text4)).setText("asha@example.com");
        ((EditText) activity.findViewById(R.id.edit_text6)).setText("9876543210");
        ((EditText) activity.findViewById(R.id.offline_test_form_edit_text)).setText("12 Station Road");
        ((Spinner) activity.findViewById(R.id.spinner2)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.state_spinner)).setSelection(29);
        ((Spinner) activity.findViewById(R.id.offline_test_form_spinner)).setSelection(1);
        // Idling runs the posted selection callbacks, and spinner8's items are read only after
        // that.
        ShadowLooper.idleMainLooper();
        assertEquals("Sanganer", ((Spinner) activity.findViewById(R.id.spinner8)).getAdapter().getItem(1));

        activity.findViewById(R.id.inflatedCardActionButton).performClick();
        // The success toast signals that the post's reply has been handled, so the sheet exists
        // when it is read below.
        Wait.until(() -> "Posted Successfully!".equals(ShadowToast.getTextOfLatestToast()));
        String form = Backend.last("/post/offline_test").body;
        // Fields are matched as name=value pairs in the posted body; the assertion message prints
        // the whole body when one is missing.
        assertTrue(form, form.contains("district=Jaipur") && form.contains("state=Rajasthan") && form.contains("testSeriesID=5"));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet takes its title and price from the series passed in, with 299 being its
        // offerPrice.
        assertEquals("CTET offline mock", ((TextView) sheet.findViewById(R.id.payment_title)).getText().toString());
        assertEquals("299", ((TextView) sheet.findViewById(R.id.payment_price)).getText().toString());
    }

    @Test
    public void theFormSurvivesARotation() {
        pickSeries("{\"id\":\"5\",\"examcenter\":\"Delhi\"}");

        // recreate destroys and rebuilds the activity as a rotation would; the one centre plus the
        // one leading entry gives a count of 2.
        OfflineTestFormActivity activity = Robolectric.buildActivity(OfflineTestFormActivity.class).setup().recreate().get();

        assertEquals(2, ((Spinner) activity.findViewById(R.id.spinner2)).getCount());
    }

    /** The series whose offline form is filled in, as the test series screen hands it on. */
    private static void pickSeries(String json) {
        // The view model comes from the application factory rather than an owner, and the activity
        // built afterwards must still see the series set here.
        ApiClient.setBaseUrl(Backend.start("test-series"));
        ViewModelProvider.AndroidViewModelFactory.getInstance(RuntimeEnvironment.getApplication())
                .create(TestSeriesViewModel.class).setOfflineTestSeries(new Gson().fromJson(json, TestSeriesModel.class));
    }
}
