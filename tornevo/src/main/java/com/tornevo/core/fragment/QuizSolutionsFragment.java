/*
 * Lists quiz questions, given to the constructor, in a vertical RecyclerView through
 * CategoryAdapter. The list lives only in a field, not in the arguments.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SimpleListBinding;

import com.tornevo.core.adapter.CategoryAdapter;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.List;

public class QuizSolutionsFragment extends CustomFragment {
    private SimpleListBinding binding;
    private List<QuizQuestionsModel> data;

    public QuizSolutionsFragment() {}

    public QuizSolutionsFragment(List<QuizQuestionsModel> data) {
        this.data = data;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = SimpleListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        CategoryAdapter adapter = new CategoryAdapter();
        // The adapter gets its activity and list through direct field assignment, and this must
        // happen before it is attached to the RecyclerView.
        adapter.activity = activity;
        adapter.data = data;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells the RecyclerView that its own size does not depend on the adapter's contents,
        // which saves layout passes.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setAdapter(adapter);
    }
}
