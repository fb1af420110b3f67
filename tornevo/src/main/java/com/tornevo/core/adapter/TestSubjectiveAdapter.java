/*
 * Binds subjective tests to item_test_title rows, whose button label follows two checks: locked
 * first, then done. Both the row and its button go through open, which rechecks the lock and then
 * picks the screen by the look read in setup. The new-look screen also gets a key: "marks" or
 * "upload" from the button, null from a row tap. The old look takes no key.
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
import com.tornevo.core.model.TestSubjectiveModel;

import java.util.ArrayList;
import java.util.List;

import app.config.AppConfig;
import listeners.TestAttemptView;

/**
 * A test series' subjective tests: each row shows the test's title, time and marks. A tap opens
 * the question paper, the row's button the answer upload or, once the test is done, its marks (the
 * old look, when the configuration does not ask for the new one: the test's own screen). A test of
 * a series not bought opens only when it is free. A null item is the loading row at the end.
 */
public class TestSubjectiveAdapter extends RecyclerView.Adapter<TestSubjectiveAdapter.ViewHolder> {
    public List<TestSubjectiveModel> items = new ArrayList<>();
    /** The app's local data, set off the main thread once got. */
    public volatile database.AppData storedData;
    private final Activity activity;
    private final TestAttemptView view;
    private final TestSeriesModel testSeries;
    private final String isPurchased;
    /**
     * False until setup reads the configuration, so rows bound before setup open the old-look
     * screen.
     */
    private boolean newUi;

    public TestSubjectiveAdapter(Activity activity, TestAttemptView view, TestSeriesModel testSeries, String isPurchased) {
        this.activity = activity;
        this.view = view;
        this.testSeries = testSeries;
        this.isPurchased = isPurchased;
    }

    /** Starts the list empty, in the look the configuration asks for. */
    public void setup() {
        newUi = AppConfig.isSubjectiveTestTitleNewUi();
        items = new ArrayList<>();
        // A whole-list notify, because the old list object was replaced and none of its ranges is
        // still valid.
        notifyDataSetChanged();
    }

    public void addItems(List<TestSubjectiveModel> list) {
        // New rows go after the current ones: with 10 items and 5 added, rows 10 to 14 are
        // announced as inserted. An empty list adds nothing and announces a range of zero.
        int start = items.size();
        items.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** A test is locked when its series is not bought (nor marked paid for the user) and the test is not free. */
    boolean isLocked(TestSubjectiveModel test) {
        // Example: series isPaid "0", isPurchased "0" and free flag "0" lock the test; isPurchased
        // "1" or free flag "1" unlocks it. A null series never locks.
        return testSeries != null && "0".equals(testSeries.getIsPaid()) && !"1".equals(isPurchased)
                && !"1".equals(test.getFreeFlag());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_title, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TestSubjectiveModel test = items.get(position);
        if (test == null) {
            holder.title.setText(R.string.loading);
            holder.details.setText("");
            // The button is hidden so that a recycled holder does not show a previous test's
            // action on the loading row.
            holder.action.setVisibility(View.GONE);
            return;
        }
        holder.title.setText(test.getTitle());
        holder.details.setText(activity.getString(R.string.test_title_details, test.getTime(), test.getMarks()));
        holder.action.setVisibility(View.VISIBLE);
        // A test counts as done when either model flag is "1" or the view reports a locally kept
        // answer for it.
        boolean done = "1".equals(test.getCompleted()) || "1".equals(test.getIsattempted()) || view.isTestSubjectivePresent(test);
        // Locked takes precedence over done: a locked test shows the locked label, and any tap on
        // it ends in the buy-first toast inside open.
        holder.action.setText(isLocked(test) ? R.string.test_title_locked : done ? R.string.subjective_view_marks : R.string.subjective_upload);
        holder.action.setOnClickListener(v -> open(test, done ? "marks" : "upload"));
        holder.itemView.setOnClickListener(v -> open(test, null));
    }

    private void open(TestSubjectiveModel test, String key) {
        if (isLocked(test)) {
            Toast.makeText(activity, R.string.test_title_buy_first, Toast.LENGTH_SHORT).show();
        } else if (newUi) {
            view.moveToTestSubjectiveNewUi(test, key);
        } else {
            view.moveToTestSubjective(test);
        }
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
