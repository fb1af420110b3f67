/*
 * Numbers the questions from 1 and colours each one: current first, otherwise answered, otherwise
 * default. The screen fills the public fields, and after a move it must set currentQuestion and
 * send a notify call. A tap only passes the question and its position to setCurrentQuestion.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.QuizQuestionResponseModel;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.List;

import listeners.QuizQuestionView;

/**
 * The quiz's question numbers in a row: the current one and the answered ones marked; a tap moves
 * the quiz to that question.
 */
public class QuizNavAdapter extends RecyclerView.Adapter<QuizNavAdapter.Holder> {
    public List<QuizQuestionsModel> questions;
    public Activity activity;
    public QuizQuestionView listener;
    public List<QuizQuestionResponseModel> answers;
    public QuizQuestionsModel currentQuestion;

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quiz_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        QuizQuestionsModel question = questions.get(position);
        holder.number.setText(String.valueOf(position + 1));
        int background = R.drawable.quiz_option_default_bg;
        // The current mark wins, so a current question that is also answered still shows as
        // current.
        if (currentQuestion != null && question.getId().equals(currentQuestion.getId())) background = R.drawable.quiz_option_selected_bg;
        else if (isAnswered(question)) background = R.drawable.quiz_option_correct_bg;
        holder.number.setBackgroundResource(background);
        // The position is read at tap time, not at bind time.
        holder.itemView.setOnClickListener(v -> listener.setCurrentQuestion(question, holder.getBindingAdapterPosition()));
    }

    /**
     * Scans every answer for each bound row, so each bind costs time proportional to the number of
     * answers.
     */
    private boolean isAnswered(QuizQuestionsModel question) {
        if (answers == null) return false;
        for (QuizQuestionResponseModel answer : answers) {
            // An answer whose option is "0" counts as not answered; a null answers list means no
            // answers at all.
            if (answer.getQid().equals(question.getId()) && !"0".equals(answer.getOption())) return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return questions == null ? 0 : questions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView number;

        Holder(View view) {
            super(view);
            number = view.findViewById(R.id.quiz_nav_number);
        }
    }
}
