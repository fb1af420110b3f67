/*
 * A fragment built with fifteen empty attempts shows only the first ten. addData appends one
 * loading row, and the remaining five replace it after a one-second delay on the main looper.
 */
package com.tornevo.core.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.fragment.TestOmrResultFragment;
import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestOmrResultAttemptModel;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An OMR test's attempts show ten at a time; the next page follows a loading row a second later. */
@RunWith(RobolectricTestRunner.class)
public class TestOmrResultPagingTest {
    @Test
    public void showsTenAttemptsThenTheRestAfterTheLoadingRow() {
        List<TestOmrResultAttemptModel> attempts = new ArrayList<>();
        for (int i = 0; i < 15; i++) attempts.add(new TestOmrResultAttemptModel());
        // The attempts need no fields, because only the number of adapter items is checked.
        TestOmrResultFragment fragment = new TestOmrResultFragment().newInstance(attempts, new TestOmrModel());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView.Adapter<?> list = ((RecyclerView) activity.findViewById(R.id.test_omr_result_recycler_view)).getAdapter();
        assertEquals(10, list.getItemCount());

        fragment.addData();
        // Ten attempts plus the loading row make eleven items.
        assertEquals(11, list.getItemCount());
        // Robolectric's main looper is paused, so time must be moved on one second by hand. That
        // runs the delayed task which swaps the loading row for the last five attempts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(15, list.getItemCount());
    }
}
