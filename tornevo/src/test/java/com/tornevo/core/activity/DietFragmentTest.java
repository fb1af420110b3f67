/*
 * Hosts DietFragment with courseid "42" in its arguments and waits for the single e-book row from
 * the "classes-blogs" backend. It taps that row, then checks that the e-book request carried that
 * course id and shows the row's title. The tap must start PdfViewerActivity with the book's link
 * as its url extra.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.DietFragment;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A course's e-books list (DietFragment, hosted plainly: nothing in the build starts it) opens a tapped one in the PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class DietFragmentTest {
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    @Test
    public void listsTheCoursesEBooksAndOpensOne() throws Exception {
        ApiClient.setBaseUrl(Backend.start("classes-blogs"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DietFragment fragment = new DietFragment();
        Bundle args = new Bundle();
        args.putString("courseid", "42");
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = activity.findViewById(R.id.rcv);

        // The row must be bound before it can be clicked, since an empty list has no child 0.
        Wait.until(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        // The regex keeps what follows courseid= up to the next &; for "courseid=42&start=0" it
        // yields "42", the id from the arguments.
        assertEquals("42", Backend.last("/get/course_class_ebooksv2").query.replaceAll(".*courseid=([^&]*).*", "$1"));
        assertEquals("Diet plan", ((TextView) list.getChildAt(0)).getText().toString());
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.invalid/diet.pdf", opened.getStringExtra("url"));
    }
}
