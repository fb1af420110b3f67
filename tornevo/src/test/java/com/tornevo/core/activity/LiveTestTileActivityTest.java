/*
 * Tests the live-tests screen against the test-series backend replies. The list loads from
 * get_live_test, and a tapped test first checks its attempts, then starts the test screen or, for
 * a web-only type, a web view. The start follows the attempts reply, so the tests wait on
 * peekNextStartedActivity, which leaves the intent in place for getNextStartedActivity to read.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The live-tests tile lists the backend's live tests; one with attempts left starts. */
@RunWith(RobolectricTestRunner.class)
public class LiveTestTileActivityTest {
    /**
     * Only the base URL is reset, since these tests write no login state.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsTheLiveTestsAndStartsOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveTestTileActivity.class).putExtra("is_notification", false);
        LiveTestTileActivity activity = Robolectric.buildActivity(LiveTestTileActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.live_test_recycler_view);
        Wait.until(() -> list.getChildCount() == 1);

        // The first page is requested with start=0.
        assertEquals("start=0", Backend.last("/get/get_live_test").query);
        assertEquals("Live mock", ((TextView) list.getChildAt(0).findViewById(R.id.test_title_item_title)).getText().toString());
        list.getChildAt(0).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // user_id is empty because no user was stored in this test.
        assertEquals("test_id=701&user_id=", Backend.last("/Test_Series/check_test_attempts").query);
        assertEquals(TestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** A live test of a web-only type opens in the web view, with its own series in the address. */
    @Test
    public void aWebOnlyLiveTestOpensInTheWebView() throws Exception {
        ApiClient.setBaseUrl(Backend.start("test-series"));
        // The reply is replaced before the activity starts, so its first load returns test 701
        // with uiType ibps in series 55.
        Backend.reply("GET", "/get/get_live_test", 200,
                "{\"status\":200,\"data\":[{\"id\":\"701\",\"title\":\"Live mock\",\"testSeriesId\":\"55\",\"uiType\":\"ibps\",\"time\":\"90\"}]}");
        LiveTestTileActivity activity = Robolectric.buildActivity(LiveTestTileActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.live_test_recycler_view);
        Wait.until(() -> list.getChildCount() == 1);

        list.getChildAt(0).performClick();
        Wait.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The address carries the series, test and type in that order.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").contains("testSeriesId=55&testId=701&uiType=ibps"));
    }
}
