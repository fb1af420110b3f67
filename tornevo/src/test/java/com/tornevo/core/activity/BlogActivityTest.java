/*
 * Opens the blog screen against the "classes-blogs" backend fixture and checks its category tabs
 * and the first blog row of the first tab.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The BLOG tile shows a tab per blog category and, under the first, that category's blogs. */
@RunWith(RobolectricTestRunner.class)
public class BlogActivityTest {
    @After
    public void tearDown() {
        // Replies still pending are drained before the base URL is cleared for the next test.
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void showsCategoriesAndTheirBlogs() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlogActivity.class).putExtra("title", "Blogs");
        BlogActivity activity = Robolectric.buildActivity(BlogActivity.class, intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);

        // The list is looked up again on every check because it lives in the tab's page, which may
        // not exist yet, which is why null is allowed.
        Wait.until(() -> {
            RecyclerView list = activity.findViewById(R.id.blog_list_recycler_view);
            return list != null && list.getChildCount() > 0;
        });

        // The fixture yields two tabs, and the second is labelled with the category "SSC".
        assertEquals(2, tabs.getTabCount());
        assertEquals("SSC", tabs.getTabAt(1).getText().toString());
        RecyclerView list = activity.findViewById(R.id.blog_list_recycler_view);
        // Each row is a plain TextView showing the blog's link.
        assertEquals("https://blogs.example/exam-tips", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
