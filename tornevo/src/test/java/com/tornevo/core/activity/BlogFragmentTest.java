/*
 * Hosts the blog fragment in a bare FragmentActivity against the "classes-blogs" fixture and
 * checks both the request it sends and the one row it shows.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.BlogFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The blog screen lists the backend's blogs by their links. */
@RunWith(RobolectricTestRunner.class)
public class BlogFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsTheBlogs() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BlogFragment fragment = new BlogFragment();
        // commitNow attaches the fragment synchronously, so its list can be found on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.rv_blog_list);

        Wait.until(() -> list.getChildCount() == 1);

        // The first page of blogs is requested with start=-1.
        assertEquals("start=-1", Backend.last("/get/blogsv2").query);
        assertEquals("https://blogs.example/exam-tips", ((TextView) list.getChildAt(0)).getText().toString());
    }
}
