/*
 * Adds DailyFragment straight into a bare FragmentActivity and waits for two rows from the
 * "classes-blogs" backend. Tapping the first row, whose link ends in ".pdf", starts
 * PdfViewerActivity with that link as its url extra. Tapping the second starts WebViewActivity.
 * Both intents are read in turn from one ShadowActivity.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.DailyFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The daily items (DailyFragment, hosted plainly: nothing in the build starts it): a ".pdf" link opens in the PDF viewer, another in the web view. */
@RunWith(RobolectricTestRunner.class)
public class DailyFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void opensPdfLinksInTheViewerAndOthersInTheWebView() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        // A plain FragmentActivity is enough as host because the fragment goes directly into
        // android.R.id.content.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DailyFragment()).commitNow();
        RecyclerView list = activity.findViewById(R.id.rcv);

        Wait.until(() -> list.getChildCount() == 2);
        ShadowActivity shadow = shadowOf(activity);
        list.getChildAt(0).performClick();
        // getNextStartedActivity removes and returns the oldest started intent, so reading right
        // after each tap pairs every intent with its row.
        Intent pdf = shadow.getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), pdf.getComponent().getClassName());
        assertEquals("https://example.invalid/daily.pdf", pdf.getStringExtra("url"));
        list.getChildAt(1).performClick();
        assertEquals(WebViewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
