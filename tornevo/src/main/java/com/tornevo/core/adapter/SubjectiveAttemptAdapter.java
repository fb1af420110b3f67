/*
 * Binds TestSubjectiveModel entries to two-line platform rows, with the title above the marks. A
 * tap calls the TestAttemptView's moveToTestSubjectiveNewUi with the tapped test and the fixed
 * string "marks". The list is held by reference, so the caller must notify the adapter after
 * changing it.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.TestSubjectiveModel;

import java.util.List;

import listeners.TestAttemptView;

/** The subjective tests the user attempted, one row each with its marks; a tap asks for the test's marks. */
public class SubjectiveAttemptAdapter extends RecyclerView.Adapter<SubjectiveAttemptAdapter.ViewHolder> {
    private final List<TestSubjectiveModel> tests;
    private final TestAttemptView view;

    public SubjectiveAttemptAdapter(List<TestSubjectiveModel> tests, TestAttemptView view) {
        this.tests = tests;
        this.view = view;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestSubjectiveModel test = tests.get(position);
        holder.title.setText(test.getTitle());
        holder.marks.setText(test.getMarks());
        // The lambda captures this bind's test, so a recycled row opens the test it currently
        // shows rather than the one it was first bound to.
        holder.itemView.setOnClickListener(v -> view.moveToTestSubjectiveNewUi(test, "marks"));
    }

    @Override
    public int getItemCount() {
        return tests.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView marks;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(android.R.id.text1);
            marks = view.findViewById(android.R.id.text2);
        }
    }
}
