/*
 * Binds tests to item_test_title rows and starts attempts. Every path that opens a test first
 * tells the TestSeriesActionListener, then asks TestAttemptView for the attempts count, passing
 * true only for a re-take. showLoading appends a null entry as the loading row, and hideLoading
 * removes it only when it is last. addItems appends at the end, after any loading row still
 * present.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestTitleModel;

import java.util.ArrayList;
import java.util.List;

import listeners.TestAttemptView;

/**
 * A test series' tests: each row shows the test's title, time and marks, and offers to attempt it,
 * resume the kept paper or see the result. A test of a series not bought opens only when it is
 * free. A null item is the loading row at the end of the list.
 */
public class TestTitleAdapter extends RecyclerView.Adapter<TestTitleAdapter.ViewHolder> {
    public List<TestTitleModel> items = new ArrayList<>();
    public String batchName;
    /** The app's local data, set off the main thread once got. */
    public volatile database.AppData appData;
    /** Whether a submitted test offers to be attempted again. */
    public boolean isShowReAttemptButtonForCorrectEvaluationQuiz;
    private final Activity activity;
    private final TestAttemptView view;
    private final TestSeriesModel testSeries;
    private final TestSeriesActionListener actionListener;
    private final String paidStatus;

    public TestTitleAdapter(Activity activity, TestAttemptView view, TestSeriesModel testSeries,
                            TestSeriesActionListener actionListener, String paidStatus) {
        this.activity = activity;
        this.view = view;
        this.testSeries = testSeries;
        this.actionListener = actionListener;
        this.paidStatus = paidStatus;
    }

    /** Starts the list empty. */
    public void prepare() {
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addItems(List<TestTitleModel> list) {
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void showLoading() {
        items.add(null);
        // The new null is announced at its own index: with 20 tests it becomes row 20.
        notifyItemInserted(items.size() - 1);
    }

    public void hideLoading() {
        int last = items.size() - 1;
        // Removes only a trailing null, so calling it with no loading row, or on an empty list,
        // changes nothing.
        if (last >= 0 && items.get(last) == null) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    /** A test is locked when its series is not bought (nor marked paid for the user) and the test is not free. */
    boolean isLocked(TestTitleModel test) {
        // Example: with series isPaid "0", paidStatus "0" and free flag "0" the test is locked;
        // paidStatus "1" or free flag "1" unlocks it. A null series never locks.
        return testSeries != null && "0".equals(testSeries.getIsPaid()) && !"1".equals(paidStatus)
                && !"1".equals(test.getFreeFlag());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TestTitleModel test = items.get(position);
        if (test == null) {
            holder.title.setText(R.string.loading);
            holder.details.setText("");
            holder.action.setVisibility(View.GONE);
            return;
        }
        holder.title.setText(test.getTitle());
        holder.details.setText(activity.getString(R.string.test_title_details, test.getTime(), test.getMarks()));
        holder.action.setVisibility(View.VISIBLE);
        // Whether the view keeps a paper for this test; it chooses Resume over Attempt and gates
        // reading the kept paper's completion.
        boolean kept = view.isTestPaperPresent(test);
        if (isLocked(test)) {
            holder.action.setText(R.string.test_title_locked);
        } else if ("1".equals(test.getIsCompleted()) || (kept && view.getTestPaperPresent(test).isCompleted())) {
            holder.action.setText(isShowReAttemptButtonForCorrectEvaluationQuiz ? R.string.test_title_reattempt : R.string.test_title_view_result);
            // With re-attempt allowed, the button starts a re-take (an attempts check with true)
            // while a row tap still runs the ordinary open. Returning here keeps the shared
            // listeners below from overwriting the button's.
            if (isShowReAttemptButtonForCorrectEvaluationQuiz) {
                holder.action.setOnClickListener(v -> {
                    actionListener.mainOnClick();
                    view.getTestAttemptsCount(test, true);
                });
                holder.itemView.setOnClickListener(v -> open(test));
                return;
            }
        } else {
            holder.action.setText(kept ? R.string.test_title_resume : R.string.test_title_attempt);
        }
        // Reached for locked, resumable, fresh and view-result rows; on a locked row, every tap
        // ends in the buy-first toast inside open.
        holder.action.setOnClickListener(v -> open(test));
        holder.itemView.setOnClickListener(v -> open(test));
    }

    private void open(TestTitleModel test) {
        if (isLocked(test)) {
            Toast.makeText(activity, R.string.test_title_buy_first, Toast.LENGTH_SHORT).show();
            return;
        }
        // The owner is told before the attempts count is requested, in the same order
        // TestPaperAdapter uses.
        actionListener.mainOnClick();
        view.getTestAttemptsCount(test, false);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView details;
        final Button action;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.test_title_item_title);
            details = view.findViewById(R.id.test_title_item_details);
            action = view.findViewById(R.id.test_title_item_action);
        }
    }
}
