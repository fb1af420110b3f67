/*
 * Shows quiz questions in a vertical RecyclerView. The list, attempt type and holder id come from
 * the constructor and are copied into a QuizAttemptAdapter when the view is created.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.QuizAttemptAdapter;
import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.QuizQuestionsModel;

import java.util.ArrayList;
import java.util.List;

public class QuizAttemptFragment extends CustomFragment {

    private RecyclerView recyclerView;

    private int fragmentHolder;
    private AttemptType attemptType;
    private List<QuizQuestionsModel> questionslList;

    /**
     * Only stores the values; the adapter is built later in onViewCreated.
     */
    public QuizAttemptFragment(AttemptType attemptType,List<QuizQuestionsModel> questionslList,int fragmentHolder) {
        this.attemptType = attemptType;
        this.questionslList = questionslList;
        this.fragmentHolder = fragmentHolder;
    }

    /**
     * Framework constructor: the question list is empty, attemptType is null and fragmentHolder is
     * 0.
     */
    public QuizAttemptFragment() {
        this.questionslList = new ArrayList<>();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_quiz_attempt, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.recyclerView = view.findViewById(R.id.recyclerView);
        QuizAttemptAdapter adapter = new QuizAttemptAdapter();
        adapter.context = getContext();
        // The adapter gets a copy, so later changes to questionslList do not reach the displayed
        // list.
        adapter.questions = new ArrayList<>(this.questionslList);
        adapter.attemptType = this.attemptType;
        adapter.fragmentHolder = this.fragmentHolder;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(adapter);
    }
}
