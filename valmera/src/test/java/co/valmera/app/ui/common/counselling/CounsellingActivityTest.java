/*
 * Lists counselling videos from the leaderboard fixture and checks paging, row display and
 * playback. The test reads the activity's adapter and list fields directly. It waits on requests
 * through the shared polling helper, then taps a thumbnail to start the video player. A final
 * refresh checks that loading starts again from the first page.
 */
package co.valmera.app.ui.common.counselling;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class CounsellingActivityTest {
    @Test
    public void listsTheCounsellingVideosAndPlaysOne() throws Exception {
        AppConfig.baseUrl = Backend.start("leaderboard");
        CounsellingActivity activity = Robolectric.buildActivity(CounsellingActivity.class).setup().get();

        // Videos load asynchronously, so the test polls until the adapter holds the two fixture
        // items.
        CreditInfoActivityTest.await(() -> activity.adapter.getItemCount() == 2);
        assertEquals("Choose your stream", ((TextView) activity.findViewById(R.id.tv_heading)).getText().toString());
        // The first load asks for offset 0 and limit 20.
        assertEquals("offset=0&limit=20", Backend.last("/v1/counselling").query);

        // Idling runs pending UI work, and the manual measure and layout then bind rows so holders
        // can be read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        activity.rv_videos.measure(0, 0);
        activity.rv_videos.layout(0, 0, 1000, 1000);
        CounsellingAdapter.ViewHolder holder = (CounsellingAdapter.ViewHolder) activity.rv_videos.findViewHolderForAdapterPosition(1);
        // The second item is expected to show no description row.
        assertEquals(View.GONE, holder.tv_desc.getVisibility());
        // Tapping a thumbnail starts the player with the video's id in PARAM_VIDEO_ID.
        holder.iv_thumbnail.performClick();
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("ABCDEFGHIJK", play.getStringExtra("PARAM_VIDEO_ID"));

        // A refresh starts again from the first page and replaces the list.
        activity.loadVideos(true);
        // Two counselling requests in total and still 2 items confirm the refresh replaced the
        // list; appending would give 4.
        CreditInfoActivityTest.await(() -> Backend.sent().stream().filter(s -> s.path.equals("/v1/counselling")).count() == 2
                && activity.adapter.getItemCount() == 2);
        assertEquals("offset=0&limit=20", Backend.last("/v1/counselling").query);
    }
}
