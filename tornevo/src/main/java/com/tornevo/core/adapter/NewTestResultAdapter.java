/*
 * Shows a test's questions as numbered HTML rows built in code, with a ProgressBar row wherever
 * items holds null. Pages arrive through addItems, which appends them and announces only the new
 * range. A question whose id is in savedQuestionIds gets a star. A tap passes the question, every
 * non-null question in order, and the row's current position to the FullSolutionClickListener.
 */
package com.tornevo.core.adapter;

import android.text.Html;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.NewTestQuestionCombinedModel;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;

import java.util.ArrayList;
import java.util.List;

import listeners.BookmarkView;
import listeners.FullSolutionClickListener;
import listeners.ResultCallback;

/**
 * A test result's answers, a page at a time: each row is the question's number and text (a saved
 * question is marked), a null row the loading row of the next page. A tap opens the question's
 * full solution.
 */
public class NewTestResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ROW = 0;
    private static final int LOADING = 1;

    public List<NewTestQuestionCombinedModel> items = new ArrayList<>();
    public List<NewTestQuestionCombinedModel> secondaryItems = new ArrayList<>();
    /**
     * Checked with contains on each bind; after changing it, the caller must notify for the stars
     * to update.
     */
    public final List<String> savedQuestionIds = new ArrayList<>();
    private final FullSolutionClickListener listener;
    private final List<TestQuestionSolutionModel> solutions;

    public NewTestResultAdapter(FullSolutionClickListener listener, BookmarkView bookmarkView, ResultCallback callback, List<TestQuestionSolutionModel> solutions) {
        this.listener = listener;
        this.solutions = solutions;
    }

    public void addItems(List<NewTestQuestionCombinedModel> page, List<NewTestQuestionCombinedModel> secondaryPage) {
        // The inserted range starts at the old size: 10 rows plus a page of 5 announces positions
        // 10 to 14; a null loading row already in items is not removed here.
        int start = items.size();
        items.addAll(page);
        if (secondaryItems != null) {
            secondaryItems.addAll(secondaryPage);
        }
        notifyItemRangeInserted(start, page.size());
    }

    @Override
    public int getItemViewType(int position) {
        // A null item gets the ProgressBar row; any other item gets the text row.
        return items.get(position) == null ? LOADING : ROW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == LOADING) {
            return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) { };
        }
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(24, 20, 24, 20);
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NewTestQuestionCombinedModel item = items.get(position);
        // Loading rows and items without a question model are left unbound.
        if (item == null || item.getQuestionModel() == null) {
            return;
        }
        TestQuestionModel question = item.getQuestionModel();
        String saved = savedQuestionIds.contains(question.getQuestionId()) ? " \u2605" : "";
        ((TextView) holder.itemView).setText(Html.fromHtml("Q" + (position + 1) + ". " + (question.getQuestion() == null ? "" : question.getQuestion()) + saved));
        // The question list is rebuilt at tap time, so it includes pages added since binding; the
        // position is also read at tap time.
        holder.itemView.setOnClickListener(v -> listener.OnFullSolutionClick(question, questions(), holder.getBindingAdapterPosition()));
    }

    /**
     * Nulls are skipped, so indexes here match adapter positions only while null rows come after
     * every question.
     */
    private List<TestQuestionModel> questions() {
        List<TestQuestionModel> list = new ArrayList<>();
        for (NewTestQuestionCombinedModel item : items) {
            if (item != null && item.getQuestionModel() != null) {
                list.add(item.getQuestionModel());
            }
        }
        return list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
