/*
 * Checks LeaderBoardActivity in its default and batch-only modes against Backend. The default
 * board builds a two-page ViewPager and requests the batch ranks for the test and batch-test ids.
 * Once ranks arrive it shows a share button that sends the batch tab's ranks as text to WhatsApp.
 * The batch-only mode, chosen by PARAM_TYPE, is checked only for the ranks request it makes.
 */
package co.valmera.app.ui.common.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.BatchPagerAdapter;
import backend.Backend;
import co.valmera.app.R;
import co.valmera.app.ui.common.creditmanagement.CreditInfoActivityTest;
import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {
    @Test
    public void showsTheBatchRanksAndSharesThemOnWhatsApp() throws Exception {
        AppConfig.baseUrl = Backend.start("leaderboard");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderBoardActivity.class)
                .putExtra("PARAM_TEST_ID", 7).putExtra("PARAM_BATCH_TEST_ID", 3);
        // setup() runs create, start and resume, so the pager's fragments are attached and the
        // rank requests are already under way before the assertions.
        LeaderBoardActivity activity = Robolectric.buildActivity(LeaderBoardActivity.class, intent).setup().get();

        // Two pages are expected, and the wait below reads page 0 through
        // BatchPagerAdapter.findFragment.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager_leaderboard)).getAdapter().getCount());
        View share = activity.findViewById(R.id.clShareWhatsappButton);
        // Either tab's ranks show the button; the share reads the batch tab's, so its list is awaited too.
        CreditInfoActivityTest.await(() -> share.getVisibility() == View.VISIBLE && ((RecyclerView) BatchPagerAdapter.findFragment(
                activity.getSupportFragmentManager(), R.id.view_pager_leaderboard, 0).requireView().findViewById(R.id.rv_leaderboard)).getAdapter().getItemCount() == 2);
        // The intent sets no content id, course id or limit, and all three go out in the query as
        // -1.
        assertTrue(Backend.sent().stream().anyMatch(s -> "type=BATCH&testId=7&batchTestId=3&contentId=-1&courseId=-1&limit=-1".equals(s.query)));
        assertEquals("Share on WhatsApp", ((TextView) activity.findViewById(R.id.tv_share_whatsapp)).getText().toString());

        activity.findViewById(R.id.llShareWhatsAppButton).performClick();
        // The click does not launch the share, so the fired intent is read back and checked for
        // its target package and text.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // The shared text is a heading line followed by one numbered "name: score" line per ranked
        // row, in list order, with scores printed as decimals such as 95.0.
        assertEquals("Leaderboard\n1. Asha: 95.0\n2. Ravi: 88.5", sent.getStringExtra(Intent.EXTRA_TEXT));
        // A separate ApiRepository built on a new PreferenceHelper sets the generic-share flag to
        // 1, and the activity then reports it enabled.
        new repository.ApiRepository(activity, new co.valmera.app.data.network.NetworkSingleton(new preferences.PreferenceHelper(activity))).setGenericShareEnabled(1);
        assertTrue(activity.isGenericShareEnabled());
    }

    /** A batch-only board (from a student's test result) asks for the ranks of its batch test. */
    @Test
    public void aBatchOnlyBoardAsksForItsBatchTest() throws Exception {
        AppConfig.baseUrl = Backend.start("leaderboard");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LeaderBoardActivity.class)
                .putExtra("PARAM_TYPE", "TYPE_BATCH_ONLY").putExtra("PARAM_TEST_ID", 7).putExtra("PARAM_BATCH_TEST_ID", 3);
        // Only setup() is needed here, since the test checks the request and not any view.
        Robolectric.buildActivity(LeaderBoardActivity.class, intent).setup();

        // The request goes out after setup returns, so its query prefix is awaited first; the full
        // query then shows the same -1 values as the default board.
        CreditInfoActivityTest.await(() -> Backend.sent().stream().anyMatch(s -> s.query != null && s.query.startsWith("type=BATCH&testId=7&")));
        assertTrue(Backend.sent().stream().anyMatch(s -> "type=BATCH&testId=7&batchTestId=3&contentId=-1&courseId=-1&limit=-1".equals(s.query)));
    }
}
