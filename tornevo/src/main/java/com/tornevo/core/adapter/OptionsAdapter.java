/*
 * Colours a solved question's options: each is an HTML-rendered TextView built in code, tinted by
 * checking its option number against answers and its own selected flag. The caller sets options
 * and answers, then notifies.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.TestOptionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The options of a solved question: each option's text, green when it is one of the answers, red
 * when it was picked and is not.
 */
public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.ViewHolder> {
    public List<TestOptionModel> options = new ArrayList<>();
    /** The answer's option numbers (1-based). */
    public List<Integer> answers = new ArrayList<>();
    private final Context context;

    public OptionsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(24, 16, 24, 16);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TestOptionModel option = options.get(position);
        // A null option text becomes an empty string before HTML parsing.
        holder.text.setText(Html.fromHtml(option.getOption() == null ? "" : option.getOption()));
        // Answers win over selection: a picked correct option is green, a picked wrong one red,
        // and any other transparent, which also clears colour left on a recycled row.
        if (answers.contains(option.getOptionNumber())) {
            holder.text.setBackgroundColor(Color.rgb(200, 240, 200));
        } else if (option.isSelected()) {
            holder.text.setBackgroundColor(Color.rgb(250, 205, 205));
        } else {
            holder.text.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public int getItemCount() {
        // A null options list counts as empty, so no rows are bound.
        return options == null ? 0 : options.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
