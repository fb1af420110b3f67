/*
 * Keeps quiz rows and loading markers in one list, items, where a null entry is a spinner row;
 * getItemViewType and onCreateViewHolder turn that null into the LOADING type and a bare
 * ProgressBar holder. Pages are appended with addItems or addQuizTitles, which report only the new
 * range, while setItems replaces everything. removeLoading and removeLoadingItem drop a null at
 * the end. A tap calls the title view and then the click listener, in a fixed order.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.QuizTitleModel;

import java.util.ArrayList;
import java.util.List;

import listeners.BaseView;
import listeners.QuizTitleView;

/**
 * Quizzes, a row each with the exam and its start; a null row is a page still loading. A tap keeps
 * the quiz as the current one, records the attempt lead and hands the quiz to the click listener.
 */
public class QuizListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM = 0;
    private static final int LOADING = 1;

    public final List<QuizTitleModel> items = new ArrayList<>();
    public boolean gridLayout;
    private final Fragment fragment;
    private final QuizTitleClickListener clickListener;
    private final QuizTitleView titleView;
    private final BaseView baseView;
    private final String isPurchased;
    private final boolean fromHome;

    public QuizListAdapter(Fragment fragment, QuizTitleClickListener clickListener, QuizTitleView titleView, BaseView baseView, String isPurchased, boolean fromHome) {
        this.fragment = fragment;
        this.clickListener = clickListener;
        this.titleView = titleView;
        this.baseView = baseView;
        this.isPurchased = isPurchased;
        this.fromHome = fromHome;
    }

    public void addItems(List<QuizTitleModel> quizTitles) {
        // The old size is where the new rows begin: 10 rows plus a page of 5 reports an insert of
        // 5 rows at position 10.
        int start = items.size();
        items.addAll(quizTitles);
        notifyItemRangeInserted(start, quizTitles.size());
    }

    public void setItems(List<? extends QuizTitleModel> quizTitles) {
        items.clear();
        items.addAll(quizTitles);
        // A full reset redraws every row, since the old and new lists are not compared.
        notifyDataSetChanged();
    }

    /** Appends a page of titles (SuperTestFragment's home list). */
    public void addQuizTitles(List<? extends QuizTitleModel> quizTitles) {
        int start = items.size();
        items.addAll(quizTitles);
        notifyItemRangeInserted(start, quizTitles.size());
    }

    public void removeLoadingItem() {
        removeLoading();
    }

    /** Drops the loading row at the end, if there is one. */
    public void removeLoading() {
        // With [A, B, null], last is 2 and that row is removed. With an empty list, last is -1 and
        // nothing happens, and a non-null last row is kept.
        int last = items.size() - 1;
        if (last >= 0 && items.get(last) == null) {
            items.remove(last);
            notifyItemRemoved(last);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? LOADING : ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so the spinner gets an empty anonymous subclass.
        if (viewType == LOADING) return new RecyclerView.ViewHolder(new ProgressBar(parent.getContext())) {};
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Loading rows have nothing to bind.
        if (!(holder instanceof Holder)) return;
        QuizTitleModel model = items.get(position);
        Holder row = (Holder) holder;
        row.title.setText(model.getExam());
        row.details.setText(model.getDateTimeStart());
        row.itemView.setOnClickListener(v -> {
            // The quiz is made current and its lead inserted before the click listener is told, in
            // that order.
            titleView.setCurrentQuizModel(model);
            titleView.insertLead(model);
            clickListener.quizTitleOnClick(model);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView details;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.quiz_item_title);
            details = view.findViewById(R.id.quiz_item_details);
        }
    }
}
