/*
 * Checks how the tutor's batch screen builds its pager. The overview always comes first, followed
 * by the server's tabs in their given order with their labels; when the server gives none, a fixed
 * set of eight pages is used. The tests also check what the screen's buttons start from the
 * selected page. They check that the upgrade offer fragment is added for the default backend set's
 * owner but not for an owner with ownerPremiumStatus 1.
 */
package co.valmera.app.ui.tutor.batchdetails;

import static co.valmera.app.LoginTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adapters.BatchPagerAdapter;
import backend.Backend;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.tutor.batchTimings.BatchTimingActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.BatchSettingsActivity;
import co.valmera.app.ui.tutor.upgradepro.UpgradeProTutorFragment;
import config.AppConfig;
import lc.OverviewFragment;
import mc.ResourcesFragment;
import q7.LiveFragment;

/** The batch screen's overview, videos and live tabs, in the order and with the labels the server gives. */
@RunWith(RobolectricTestRunner.class)
public class BatchTabsTest {

    /**
     * Opens on the screen's default tab.
     */
    static BatchDetailsActivity open(int pages) throws Exception {
        return open(pages, null);
    }

    /**
     * Stores a tutor session with tutor id 5 and opens the batch screen for PHY10 on the named
     * tab. It then waits until the pager adapter exists and has exactly the expected number of
     * pages; a null tab leaves the choice of page to the screen.
     */
    static BatchDetailsActivity open(int pages, String tab) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("valmera_pref", Context.MODE_PRIVATE).edit()
                .putString("PREF_KEY_ACCESS_TOKEN", "t").putInt("PREF_KEY_USER_TYPE", 1).putInt("PREF_KEY_TUTOR_ID", 5).commit();
        BatchDetailsActivity batch = Robolectric.buildActivity(BatchDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BatchDetailsActivity.class).putExtra("PARAM_BATCH_CODE", "PHY10").putExtra("param_open_tab", tab)).setup().get();
        // The pages depend on answers that arrive after setup, so the wait checks the page count
        // rather than only the adapter's presence.
        await(() -> batch.binding.viewPager.getAdapter() != null && batch.binding.viewPager.getAdapter().getCount() == pages);
        return batch;
    }

    @Test
    public void serverTabsFollowTheOverviewAndAnExpiredOwnerIsOfferedPro() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-tabs");
        BatchDetailsActivity batch = open(3);
        BatchPagerAdapter pages = (BatchPagerAdapter) batch.binding.viewPager.getAdapter();

        // The overview's title is upper case, while the server's labels keep their own case.
        assertEquals("OVERVIEW Videos Live", pages.getPageTitle(0) + " " + pages.getPageTitle(1) + " " + pages.getPageTitle(2));
        ViewGroup overview = (ViewGroup) ((OverviewFragment) pages.getItem(0)).getView();
        await(() -> overview != null);
        // The overview's first two children show the batch name and code, and clicking the third
        // opens the timings.
        assertEquals("Class 10 Physics", ((TextView) overview.getChildAt(0)).getText().toString());
        assertEquals("PHY10", ((TextView) overview.getChildAt(1)).getText().toString());
        overview.getChildAt(2).performClick();
        Intent timings = shadowOf(batch).getNextStartedActivity();
        assertEquals(BatchTimingActivity.class.getName(), timings.getComponent().getClassName());
        // The timings screen receives the batch code, id 7 and edit permission 1.
        assertEquals("PHY10 7 1", timings.getStringExtra("PARAM_BATCH_CODE") + " " + timings.getIntExtra("PARAM_BATCH_ID", 0)
                + " " + timings.getIntExtra("PARAM_HAS_EDIT_PERM", 0));
        assertTrue(pages.getItem(1) instanceof ResourcesFragment);
        LiveFragment live = (LiveFragment) pages.getItem(2);
        assertEquals("Class 10 Physics", ((TextView) live.getView()).getText().toString());

        // The owner's pro has lapsed: the batch screen offers the upgrade.
        assertNotNull(batch.getSupportFragmentManager().findFragmentByTag(UpgradeProTutorFragment.TAG));
    }

    @Test
    public void withoutServerTabsEveryPageKeepsItsLabelAndAttendanceOpens() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-tabs");
        // These replies replace the batch answer and give an empty tab list.
        Backend.reply("GET", "/v1/batches/PHY10", 200, "{\"data\": {\"batchId\": 7, \"batchCode\": \"PHY10\", \"ownerId\": 5, \"batchCoownerSettings\": {}}}");
        Backend.reply("GET", "/v1/batches/PHY10/tabs", 200, "{\"data\": {\"tabs\": []}}");
        // With no server tabs the pager has eight pages, and naming the attendance fragment
        // selects its page.
        BatchDetailsActivity batch = open(8, "TutorAttendanceFragment");
        BatchPagerAdapter pages = (BatchPagerAdapter) batch.binding.viewPager.getAdapter();
        assertTrue(pages.getItem(5) instanceof ad.BatchTestsFragment);
        // On this path the titles are upper case: TESTS at position 5 and LIVE at position 7.
        assertEquals("TESTS LIVE", pages.getPageTitle(5) + " " + pages.getPageTitle(7));
        // The named page is selected after the pages load, so the test waits for it.
        await(() -> pages.getItem(batch.binding.viewPager.getCurrentItem()) instanceof cc.AttendanceFragment2);
    }

    @Test
    public void thePaidOwnerOpensTheSettingsTheVideoFormAndTheComposer() throws Exception {
        AppConfig.baseUrl = Backend.start("batch-tabs");
        // Owner 5 is the stored tutor and has ownerPremiumStatus 1, and with this answer no
        // upgrade offer is added.
        Backend.reply("GET", "/v1/batches/PHY10", 200, "{\"data\": {\"batchId\": 7, \"batchCode\": \"PHY10\", \"ownerId\": 5, \"ownerPremiumStatus\": 1}}");
        Backend.reply("GET", "/v1/batches/PHY10/tabs", 200, "{\"data\": {\"tabs\": [{\"tabId\": 6, \"label\": \"Videos\", \"order\": 1},"
                + "{\"tabId\": 8, \"label\": \"Live\", \"order\": 2}, {\"tabId\": 2, \"label\": \"Announcements\", \"order\": 3}]}}");
        // The overview plus the three server tabs makes four pages.
        BatchDetailsActivity batch = open(4);
        assertNull(batch.getSupportFragmentManager().findFragmentByTag(UpgradeProTutorFragment.TAG));
        batch.binding.settingsButton.performClick();
        Intent settings = shadowOf(batch).getNextStartedActivity();
        assertEquals(BatchSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("PHY10", ((BatchList) settings.getParcelableExtra("param_batch_details")).getBatchCode());

        // The videos tab's add button opens the add form for the batch.
        batch.binding.viewPager.setCurrentItem(1);
        // The add button acts on whichever page is current.
        batch.binding.fabButton.performClick();
        Intent add = shadowOf(batch).getNextStartedActivity();
        assertEquals(AddResourceActivity.class.getName(), add.getComponent().getClassName());
        // Reading with a default of true makes the check fail if the extra is missing.
        assertEquals(false, add.getBooleanExtra("PARAM_FREE_RESOURCE", true));
        assertEquals(7, ((BatchList) add.getParcelableExtra("param_batch_details")).getBatchId());
        // Returning RESULT_OK with sharing data makes the batch screen show a dialog carrying that
        // data's message.
        shadowOf(batch).receiveResult(add, android.app.Activity.RESULT_OK, new Intent().putExtra("SHAREABILITY_DIALOG_DATA",
                new co.valmera.app.ui.common.appSharability.data.AppSharingData(null, null, null, null, null, "Video added", null, null, null, null, null, null)));
        assertEquals("Video added", ((TextView) org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // The announcements tab's add button opens the composer for the batch.
        batch.binding.viewPager.setCurrentItem(3);
        batch.binding.fabButton.performClick();
        Intent compose = shadowOf(batch).getNextStartedActivity();
        assertEquals(CreateMessageActivity.class.getName(), compose.getComponent().getClassName());
        // The same button, on the Announcements page, starts the composer with the announcement
        // type, batch code and id.
        assertEquals("type_announcement PHY10 7", compose.getStringExtra("param_message_type") + " "
                + compose.getStringExtra("PARAM_BATCH_CODE") + " " + compose.getIntExtra("PARAM_BATCH_ID", 0));
    }
}
