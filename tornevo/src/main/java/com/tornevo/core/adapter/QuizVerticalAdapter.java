/*
 * A ListAdapter that shows every question with its options as radio buttons, and diffs new lists
 * by question id. Each bind rebuilds the radio group from the five option texts and wires its
 * change listener to onAnswered, passing the question id and the checked button's id as text.
 * Answers are not stored here; the caller must submit a list with the new selected option for the
 * mark to survive a rebind.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Every question of a quiz with its options (1 to 5, the empty ones left out); picking an option
 * hands (question id, option number) to the callback.
 */
public class QuizVerticalAdapter extends ListAdapter<QuizQuestionsModel, QuizVerticalAdapter.Holder> {
    private final Function2<String, String, Unit> onAnswered;

    public QuizVerticalAdapter(Function2<String, String, Unit> onAnswered) {
        super(new DiffUtil.ItemCallback<QuizQuestionsModel>() {
            @Override
            public boolean areItemsTheSame(@NonNull QuizQuestionsModel a, @NonNull QuizQuestionsModel b) {
                return Objects.equals(a.getId(), b.getId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull QuizQuestionsModel a, @NonNull QuizQuestionsModel b) {
                // Only the selected option and the question text are compared, so a list that
                // changes only option texts does not rebind the row.
                return Objects.equals(a.getSelectedOption(), b.getSelectedOption()) && Objects.equals(a.getQuestion(), b.getQuestion());
            }
        });
        this.onAnswered = onAnswered;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QuizQuestionsModel question = getItem(position);
        holder.question.setText((position + 1) + ". " + question.getQuestion());
        // The listener is cleared first because adding an already checked button to a RadioGroup
        // makes it the group's checked one. With the listener still attached, that would report
        // the stored answer back as a new one.
        holder.options.setOnCheckedChangeListener(null);
        holder.options.removeAllViews();
        String[] texts = {question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4(), question.getOption5()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] == null || texts[i].isEmpty()) continue;
            RadioButton option = new RadioButton(holder.itemView.getContext());
            // Ids are option numbers 1 to 5, and gaps are kept: with option 3 empty, the buttons
            // are 1, 2, 4 and 5.
            option.setId(i + 1);
            option.setText(texts[i]);
            option.setChecked(String.valueOf(i + 1).equals(question.getSelectedOption()));
            holder.options.addView(option);
        }
        holder.options.setOnCheckedChangeListener((group, checkedId) -> onAnswered.invoke(question.getId(), String.valueOf(checkedId)));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView question;
        final RadioGroup options;

        Holder(View view) {
            super(view);
            question = view.findViewById(R.id.quiz_vertical_question);
            options = view.findViewById(R.id.quiz_vertical_options);
        }
    }
}
