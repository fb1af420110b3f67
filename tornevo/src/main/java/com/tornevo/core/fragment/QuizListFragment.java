/*
 * Shows one paged list of quiz titles, either for a single exam or for the latest quizzes when the
 * exam is "Latest". After its view is built, it chooses a grid or linear layout from
 * configuration, attaches the list adapter and asks its view model for the list from offset 0.
 * loadMore appends a null loading row, sets isLoading and requests the next batch at the current
 * item count. Results return through setQuizTitles or setLatestQuiz, which drop the loading row,
 * append the items and toggle the empty panel. Tapping a title opens a vertical or a standard quiz
 * screen in a container.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import app.binding.ListBinding;
import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.QuizListAdapter;
import com.tornevo.core.adapter.QuizTitleClickListener;
import com.tornevo.core.model.QuizExam;
import com.tornevo.core.model.QuizTitleModel;
import com.tornevo.core.model.QuizTitlesResponseModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.tornevo.core.viewmodel.QuizMainViewModel;
import com.google.gson.Gson;
import emptystate.EmptyStateBinding;
import listeners.QuizTitleView;

import java.util.ArrayList;
import java.util.List;

public class QuizListFragment extends CustomFragment implements QuizTitleClickListener, QuizTitleView {

    private Activity activity;
    private String exam;
    private QuizMainViewModel viewModel;
    private ListBinding binding;
    private QuizListFragment quizListFragment;
    private QuizListAdapter adapter;
    private boolean isLoading = false;
    /**
     * -1 means no container was given, and quizTitleOnClick then uses R.id.root_quiz_layout.
     */
    private int containerId = -1;
    private AppConfig configHelper = AppConfig.INSTANCE;

    private final Boolean quizInVerticalFrom = AppConfig.isQuizInVerticalForm();

    boolean useGridLayout = AppConfig.isGridUsedInQuizList();

    /**
     * Stores exam and containerId only in fields, not in arguments.
     */
    public QuizListFragment(String exam, int containerId) {
        this.exam = exam;
        this.containerId = containerId;
    }

    public QuizListFragment() {
        // Required empty public constructor
    }

    /**
     * Puts exam and the response into arguments so they survive recreation through the empty
     * constructor.
     */
    public static QuizListFragment newInstance(String exam, QuizTitlesResponseModel response) {

        QuizListFragment fragment = new QuizListFragment();
        Bundle args = new Bundle();

        args.putString("exam", exam);
        args.putSerializable("serialize", response);

        fragment.setArguments (args);
        // Also set directly so the field is usable at once. onViewCreated falls back to the
        // arguments when this field is null.
        fragment.exam = exam;

        return fragment;
    }

    // Appends a loading placeholder and requests the next page
    private void addData() {
        // A null item is the loading placeholder. The offset is read after it is added, so size
        // minus one equals the real item count; for example, 20 titles plus the placeholder gives
        // size 21 and offset 20.
        adapter.items.add(null);
        adapter.notifyItemInserted(adapter.items.size() - 1);
        isLoading = true;

        // Matches "Latest" ignoring case, as onViewCreated does, to pick which request pages the
        // list.
        if (exam.equalsIgnoreCase("Latest")) {
            viewModel.getLatestQuiz(adapter.items.size() - 1, quizListFragment);
        } else {
            viewModel.getQuizTitles(adapter.items.size() - 1, exam, quizListFragment);
        }
    }

    /**
     * true hides the list and shows the empty panel with the no-course message; false does the
     * reverse.
     */
    public void handleLayouts(boolean state)
    {
        binding.recyclerView.setVisibility(state ? View.GONE : View.VISIBLE);
        binding.includeList.emptyLayout.setVisibility(state ? View.VISIBLE : View.GONE);
        binding.includeList.emptyText.setText(AppUtils.getString(R.string.no_course_created));
    }

    @Override
    public void insertLead(QuizTitleModel quizTitleModel) {
        // Records the quiz through the inherited insertLead; the id string must parse as an int or
        // Integer.parseInt throws NumberFormatException.
        insertLead("Attempted", 12, Integer.parseInt(quizTitleModel.getId()));
    }

    /**
     * Static accessors give callers outside the class the binding, the loading flag and the
     * next-page trigger.
     */
    public static ListBinding getBinding(QuizListFragment quizListFragment) {
        return quizListFragment.binding;
    }

    @Override
    public View onCreateView(
        @NonNull LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState
    ) {

        // Same manual binding as QuizCategory: id is set before each failing branch so the
        // exception names the missing view.
        View view = inflater.inflate(R.layout.fragment_quiz_list, null, false);
        int id = R.id.relativeLayout;
        View includeView = ViewBindings.findChildViewById(view, R.id.relativeLayout);
        if (includeView != null) {
            EmptyStateBinding includeList = EmptyStateBinding.bind(includeView);
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.new_ui_home_recycler_view_2);
            if (recyclerView != null) {
                LinearLayout root = (LinearLayout) view;
                binding = new ListBinding(root, recyclerView, includeList);
                return root;
            }
            id = R.id.new_ui_home_recycler_view_2;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activity = getActivity();
        quizListFragment = this;
        viewModel = new ViewModelProvider(this).get(QuizMainViewModel.class);

        adapter = new QuizListAdapter(quizListFragment, this, this, this, "1", false);

        if(useGridLayout){
            binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            adapter.gridLayout = true;
        }
        else{
            ActivityUtils.setLinearLayoutManager(binding.recyclerView);
            adapter.gridLayout = false;
        }

        binding.recyclerView.setAdapter(adapter);

        // Recovers exam from arguments after recreation through the empty constructor; if both are
        // null, no first request is made.
        if (exam == null && getArguments() != null) {
            exam = getArguments().getString("exam");
        }

        if (exam != null) {
            if(exam.equalsIgnoreCase("latest")){
                viewModel.getLatestQuiz(0,this);
            }
            else{
                viewModel.getQuizTitles(0, exam, this);
            }
        }

        binding.recyclerView.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 23));
    }

    @Override
    public void quizTitleOnClick(QuizTitleModel quizTitleModel) {

        CustomFragment fragment;
        String tag;
        // The chosen id is both where the quiz screen is loaded and the container id passed to it.
        int cID = containerId == -1 ? R.id.root_quiz_layout : containerId;

        if (quizInVerticalFrom) {
            fragment = QuizVerticalFragment.Companion.newInstance(quizTitleModel, cID, false);
            tag = "QuizVerticalFragment";
        }
        else {
            fragment = new QuizMainFragment(quizTitleModel, cID, false);
            tag = "QuizFragment";
        }

        DeviceUtils.loadFragment(activity, cID, fragment, tag);
    }

    @Override
    public void setCurrentQuizModel(QuizTitleModel quizTitleModel) {
        // Saves the selected quiz as JSON under CURRENT_QUIZ_MODEL; apply writes in the
        // background.
        sharedPreferences.edit().putString("CURRENT_QUIZ_MODEL", new Gson().toJson(quizTitleModel)).apply();
    }

    @Override
    public void setQuizExams(List<? extends QuizExam> examList) {

    }

    @Override
    public void setQuizTitles(List<? extends QuizTitleModel> quizTitles) {
        // The empty panel shows only when the response is empty and the adapter holds nothing.
        // During paging the loading null is still in items, so size is at least 1 and an empty
        // later page keeps the list visible.
        handleLayouts(AppUtils.isNullOrEmptyList(quizTitles) && adapter.items.size() == 0);

        // The placeholder is removed before the new items are appended so it does not sit between
        // pages.
        if (isLoading) {
            adapter.removeLoading();
            isLoading = false;
        }

        if (quizTitles != null) {
            adapter.addItems((List<QuizTitleModel>) quizTitles);
        }
    }

    @Override
    public void setLatestQuiz(List<? extends QuizTitleModel> quizTitles) {
        // Same flow as setQuizTitles, used for the "Latest" list.
        handleLayouts(AppUtils.isNullOrEmptyList(quizTitles) && adapter.items.size() == 0);

        if (isLoading) {
            adapter.removeLoading();
            isLoading = false;
        }

        if (quizTitles != null) {
            adapter.addItems((List<QuizTitleModel>) quizTitles);
        }
    }

    /**
     * Skips quizzes whose start is in the future unless their end equals their start, so a future
     * quiz with start equal to end is kept; a null end throws when the start is in the future.
     */
    private List<QuizTitleModel> filterList(List<QuizTitleModel> list) {
        List<QuizTitleModel> quizTitleModelList = new ArrayList<>();
        for (QuizTitleModel q : list) {
            if (AppUtils.isFutureDate(q.getDateTimeStart()) && !q.getDateTimeEnd().equals(q.getDateTimeStart())) continue;
            quizTitleModelList.add(q);
        }
        return quizTitleModelList;
    }

    public static boolean isFragmentLoading(QuizListFragment quizListFragment) {
        return quizListFragment.isLoading;
    }

    public static void loadMore(QuizListFragment quizListFragment) {
        quizListFragment.addData();
    }
}
