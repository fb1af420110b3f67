package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.List;

/** The quiz's questions, each with its solution (QuizSolutionsFragment). */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    public FragmentActivity activity;
    public List<QuizQuestionsModel> data;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quiz_solution_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        QuizQuestionsModel model = data.get(position);
        holder.question.setText(model.getQuestion());
        holder.solution.setText(model.getSolutionText());
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView solution;

        ViewHolder(View view) {
            super(view);
            question = view.findViewById(R.id.quiz_solution_question);
            solution = view.findViewById(R.id.quiz_solution_text);
        }
    }
}
