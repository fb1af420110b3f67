/*
 * Serves two lists in one adapter, picked by whether categories is non-null. Category mode shows
 * each category's exam category name in the platform's one-line layout, and quiz mode shows each
 * question with its solution in quiz_solution_item. The no-argument constructor leaves categories
 * null, so quiz mode is the default, with data filled in later through the public field.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.List;

/**
 * The quiz's questions, each with its solution (QuizSolutionsFragment); or, given categories, the
 * home's course categories, a row each showing its name (HorizontalHomeFragment).
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    public FragmentActivity activity;
    public List<QuizQuestionsModel> data;
    public List<CourseCategoryItem> categories;

    public CategoryAdapter() {
    }

    public CategoryAdapter(FragmentActivity activity, List<CourseCategoryItem> categories) {
        this.activity = activity;
        this.categories = categories;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(categories != null ? android.R.layout.simple_list_item_1 : R.layout.quiz_solution_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (categories != null) {
            holder.question.setText(categories.get(position).getExamCategory());
            return;
        }
        QuizQuestionsModel model = data.get(position);
        holder.question.setText(model.getQuestion());
        holder.solution.setText(model.getSolutionText());
    }

    @Override
    public int getItemCount() {
        if (categories != null) {
            return categories.size();
        }
        // Quiz mode with data not yet set shows no rows instead of throwing.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView question;
        final TextView solution;

        ViewHolder(View view) {
            super(view);
            TextView questionView = view.findViewById(R.id.quiz_solution_question);
            // The quiz layout has quiz_solution_question and the platform's one-line layout
            // doesn't, so there the lookup returns null and text1 is used instead.
            question = questionView != null ? questionView : view.findViewById(android.R.id.text1);
            // Stays null in category mode, which is why binding returns before the solution would
            // be set.
            solution = view.findViewById(R.id.quiz_solution_text);
        }
    }
}
