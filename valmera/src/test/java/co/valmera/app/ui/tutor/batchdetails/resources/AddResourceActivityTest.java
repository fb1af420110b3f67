/*
 * Adds a YouTube video to a batch through the resource screen, against the "announcements" backend
 * script. One button does two jobs in turn. The first click checks the pasted link and fills a
 * preview card with the fetched title and duration. The second click saves the resource and closes
 * the screen with RESULT_OK, and the saved body is checked for the title shown and the id taken
 * from the link.
 */
package co.valmera.app.ui.tutor.batchdetails.resources;

import static co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AddResourceActivityTest {

    /** A batch video: the link is checked and previewed, then saved under the title shown. */
    @Test
    public void addsAYoutubeVideoToTheBatch() throws Exception {
        AppConfig.baseUrl = Backend.start("announcements");
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").commit();
        // Only the batch code is set; it picks the resources path the save posts to.
        BatchBaseModel batch = new BatchBaseModel();
        batch.setBatchCode("PHY10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddResourceActivity.class)
                .putExtra("PARAM_FREE_RESOURCE", false).putExtra("param_batch_details", batch);
        AddResourceActivity activity = Robolectric.buildActivity(AddResourceActivity.class, intent).setup().get();

        activity.binding.etEnterLink.setText("https://youtu.be/dQw4w9WgXcQ");
        activity.binding.tvDone.performClick();
        await(() -> activity.binding.cardPreview.getVisibility() == View.VISIBLE);
        assertEquals("Laws of motion", activity.binding.etEnterTitle.getText().toString());
        assertEquals("10:05", activity.binding.tvVideoDuration.getText().toString());

        // The second click on the same button, now that the preview is shown, saves instead of
        // checking the link.
        activity.binding.tvDone.performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String body = Backend.last("/v1/batches/PHY10/resources").body;
        // The video id is the short link's path segment.
        assertTrue(body, body.contains("\"title\":\"Laws of motion\"") && body.contains("\"videoId\":\"dQw4w9WgXcQ\""));
    }
}
