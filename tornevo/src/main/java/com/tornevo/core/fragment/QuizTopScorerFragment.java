/*
 * Shows an exam title above a list of top scorers, both supplied through the two-argument
 * constructor. onCreateView inflates the layout and checks that its two required children exist
 * before building the binding. onViewCreated then sets the title and attaches the adapter. The
 * no-argument constructor leaves the model and the list null, so onViewCreated needs the
 * two-argument constructor to have been used.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.binding.TitleListBinding;
import com.tornevo.core.R;
import com.tornevo.core.adapter.TopScorerAdapter;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.TopScorerItem;

import java.util.List;

public class QuizTopScorerFragment extends Fragment {
    public static final String TAG = "QuizTopScorerFragment";
    private TitleListBinding binding;
    private QuizTitleModel quizTitleModel;
    private List<TopScorerItem> topScorerItemList;
    private TopScorerAdapter topScorerAdapter;

    public QuizTopScorerFragment() {}

    /**
     * Keeps the model and the list as given; the adapter later receives this same list reference.
     */
    public QuizTopScorerFragment(QuizTitleModel quizTitleModel, List<TopScorerItem> list) {
        this.quizTitleModel = quizTitleModel;
        this.topScorerItemList = list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quiz_top_scorer, container, false);
        // Tracks which ID is being checked, so the exception names the first missing child.
        int id = R.id.title_view;
        TextView titleView = ViewBindings.findChildViewById(view, R.id.title_view);
        if(titleView != null){
            id = R.id.quiz_top_scorer_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.quiz_top_scorer_recycler_view);
            if(recyclerView != null){
                binding = new TitleListBinding(
                        (LinearLayout) view,
                        titleView,
                        recyclerView
                );
                return view;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the model's exam field as the heading, reading the model passed to the
        // constructor.
        binding.titleView.setText(quizTitleModel.getExam());
        this.topScorerAdapter = new TopScorerAdapter(
                getContext(),
                this.topScorerItemList
        );
        binding.recyclerView.setLayoutManager(
                new LinearLayoutManager(
                        getActivity()
                )
        );
        binding.recyclerView.setItemAnimator(
                new DefaultItemAnimator()
        );
        binding.recyclerView.setAdapter(
                topScorerAdapter
        );
    }
}
