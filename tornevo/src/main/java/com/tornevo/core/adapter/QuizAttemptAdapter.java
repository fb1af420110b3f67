/*
 * Shows a quiz's questions in the platform's two-line list layout, with the question text above
 * its 1-based number. The screen sets the public fields instead of passing them to a constructor.
 * context must be set before the first row is created, and questions may stay null for an empty
 * list. Rows have no tap handling.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.List;

/** A quiz attempt's questions, one row each: the question over its number. The screen fills the fields. */
public class QuizAttemptAdapter extends RecyclerView.Adapter<QuizAttemptAdapter.ViewHolder> {
    public Context context;
    /**
     * Read on every count and every bind, so a replaced list shows once the screen sends a notify
     * call.
     */
    public List<QuizQuestionsModel> questions;
    public AttemptType attemptType;
    public int fragmentHolder;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.question.setText(questions.get(position).getQuestion());
        holder.number.setText(String.valueOf(position + 1));
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView number;

        ViewHolder(View view) {
            super(view);
            question = view.findViewById(android.R.id.text1);
            number = view.findViewById(android.R.id.text2);
        }
    }
}
