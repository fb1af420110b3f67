/*
 * Drives BonusContentsFragment inside a running MainActivity against a backend started from a
 * named fixture folder, then checks what the fragment lists and which folder requests it sends.
 * Each test goes through show, which points ApiClient at the backend, optionally registers one
 * canned GET answer, commits the fragment with the "isFolderCourse" flag and returns its view.
 * tearDown waits on outstanding replies and clears the base URL, so the next test starts with no
 * backend set.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import backend.Backend;
import com.tornevo.core.R;
import com.tornevo.core.fragment.BonusContentsFragment;
import com.tornevo.core.model.CourseModel;
import java.util.Collections;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The bonus contents, built as the OTT home builds them ("isFolderCourse"), in MainActivity's
 * frame: the course's first folder is opened and its items listed; an empty folder says so.
 */
@RunWith(RobolectricTestRunner.class)
public class BonusContentsFragmentTest {
    /**
     * Replies are awaited before the base URL is reset, so no request from this test is still
     * pending when the next test starts its own backend.
     */
    @After
    public void tearDown() {
        Wait.forReplies();
        ApiClient.setBaseUrl(null);
    }

    /**
     * The folder picks the backend's fixture set. path and answer together override one GET, and a
     * null answer keeps the fixture's own replies, so path may then be null too.
     */
    private View show(String folder, String path, String answer) throws Exception {
        ApiClient.setBaseUrl(Backend.start(folder));
        if (answer != null) {
            Backend.reply("GET", path, 200, answer);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BonusContentsFragment bonus = new BonusContentsFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFolderCourse", true);
        bonus.setArguments(args);
        // Running the pending transaction now creates the fragment's view; without it, requireView
        // would throw because the commit has not yet happened.
        activity.moveToNextFragment(bonus);
        activity.getSupportFragmentManager().executePendingTransactions();
        return bonus.requireView();
    }

    @Test
    public void opensTheCoursesFirstFolderAndListsItsItems() throws Exception {
        View screen = show("ottbonus", null, null);
        RecyclerView list = screen.findViewById(2131363919);
        // The wait is for exactly two items, and binding position 1 checks the title of the second
        // one.
        Wait.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 1);
        assertEquals("Bonus Notes", ((TextView) holder.itemView.findViewById(android.R.id.text1)).getText().toString());
        // the top level first, then the first folder's contents
        String opened = Backend.last("/get/folder_contentsv3").query;
        // The query is passed as the assert message, so a failure shows what was actually
        // requested.
        assertTrue(opened, opened.contains("parent_id=801") && opened.contains("course_id=71"));
    }

    @Test
    public void anEmptyFolderSaysThereAreNoContents() throws Exception {
        View screen = show("ottbonus", "/get/folder_contentsv3", "{\"status\":200,\"data\":[]}");
        TextView message = screen.findViewById(R.id.message);
        // The wait needs both the folder request and the message text, so the asserts run only
        // after the empty reply has been handled.
        Wait.until(() -> Backend.last("/get/folder_contentsv3") != null && "No Contents".contentEquals(message.getText()));

        assertEquals("No Contents", message.getText().toString());
        assertEquals(View.GONE, ((View) screen.findViewById(2131363919)).getVisibility());
    }

    /** No course in the chosen filter: the screen stays up and no folder is opened. */
    @Test
    public void noCoursesOpenNoFolder() throws Exception {
        View screen = show("ottbonus", "/get/courselistnewv2", "{\"status\":200,\"data\":[]}");
        Wait.until(() -> Backend.last("/get/courselistnewv2") != null);
        // Waiting for replies again gives any request that would follow the empty course list the
        // chance to be sent before the test asserts that no folder was opened.
        Wait.forReplies();

        assertTrue(screen.isAttachedToWindow());
        assertNull(Backend.last("/get/folder_contentsv3"));
    }

    /** A combo course's sub-courses delivered to the screen are listed. */
    @Test
    public void deliveredSubCoursesAreListed() throws Exception {
        View screen = show("ottbonus", null, null);
        CourseModel sub = new CourseModel();
        sub.setCourseName("Bonus Maths");

        ((BonusContentsFragment) FragmentManager.findFragment(screen)).setSubFolderCourse(Collections.singletonList(sub));

        // The sub-courses are delivered straight to the fragment with no backend round trip, so
        // the count is checked without waiting.
        RecyclerView list = screen.findViewById(R.id.resultList);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
