/*
 * Covers NewBlogActivity against the "classes-blogs" backend. On a successful load the list fills,
 * and a tap opens WebViewActivity with the row's URL. On a 500 reply the list is hidden and "No
 * Blogs" is shown instead. The failing test registers its reply before the activity is built, so
 * the very first request gets the error. That test builds the activity without an intent.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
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

/** The NEW_BLOG tile lists the backend's blogs; a tap opens the blog in the web view. */
@RunWith(RobolectricTestRunner.class)
public class NewBlogActivityTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsBlogsAndOpensOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewBlogActivity.class).putExtra("title", "Blogs");
        NewBlogActivity activity = Robolectric.buildActivity(NewBlogActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.blogs_recycler);

        Wait.until(() -> list.getChildCount() > 0);

        // Backend.last returns null for a path never requested, so reading path throws if the
        // screen did not fetch the blogs.
        assertEquals("/get/blogsv2", Backend.last("/get/blogsv2").path);
        TextView row = (TextView) list.getChildAt(0);
        // The row shows the blog's URL, and the same URL must arrive as the url extra.
        assertEquals("https://blogs.example/exam-tips", row.getText().toString());
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://blogs.example/exam-tips", next.getStringExtra("url"));
    }

    @Test
    public void failedLoadShowsNoBlogs() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        Backend.reply("GET", "/get/blogsv2", 500, "{}");
        NewBlogActivity activity = Robolectric.buildActivity(NewBlogActivity.class).setup().get();
        TextView empty = activity.findViewById(R.id.message);

        // contentEquals compares with the CharSequence directly, and is false while the message is
        // still empty.
        Wait.until(() -> "No Blogs".contentEquals(empty.getText()));

        assertEquals("No Blogs", empty.getText().toString());
        assertEquals(android.view.View.GONE, activity.findViewById(R.id.blogs_recycler).getVisibility());
    }
}
