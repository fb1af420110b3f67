/*
 * Lets the user pick students for the batch code passed to newInstance. setupFragment asks the
 * injected presenter for that batch's students. onStudentsLoaded then adds a multi-item selector
 * child, which is filled with the students, all selected, once it signals ready. On save, the
 * selected students go to the host activity, which onAttach requires to implement
 * OnStudentsSelectedListener; an empty choice shows a toast instead.
 */
package co.valmera.app.ui.tutor.createbatch.selectstudents;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.studentlist.StudentListModel;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import base.BaseFragment;

import studentselection.SelectStudentsPresenter;
import studentselection.SelectStudentsView;

public class SelectStudentsFragment extends BaseFragment implements SelectStudentsView {

    public static final String TAG = SelectStudentsFragment.class.getSimpleName();
    /**
     * Created by addSelectorFragment, so it stays null until students are loaded; showStudents and
     * onSaveClicked only run from its callbacks.
     */
    public SelectMultiItemFragment selectorFragment;
    /**
     * Set in onAttach to the host context and cleared in onDetach and onDestroy.
     */
    public OnStudentsSelectedListener listener;

    @Inject
    public SelectStudentsPresenter<SelectStudentsView> presenter;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public interface OnStudentsSelectedListener {
        void onStudentsSelected(ArrayList<StudentBaseModel> students);
    }

    /**
     * Runs only once the selector reports ready; every loaded student starts selected, so the user
     * removes students rather than adds them.
     */
    private void showStudents(StudentListModel.StudentList studentList) {
        selectorFragment.updateItems(studentList.getStudents());
        selectorFragment.selectAll();
    }

    private void onSaveClicked() {
        // Only items returned by getFilteredItems count; a null list, or one with nothing
        // selected, shows the toast and sends nothing to the listener.
        if (selectorFragment.getFilteredItems() == null || getSelectedStudents(selectorFragment.getFilteredItems()).isEmpty()) {
            showToast(getString(R.string.select_at_least_one_student_double_exclamation));
        } else {
            listener.onStudentsSelected(getSelectedStudents(selectorFragment.getFilteredItems()));
        }
    }

    public static SelectStudentsFragment newInstance(String batchCode) {
        SelectStudentsFragment fragment = new SelectStudentsFragment();
        Bundle args = new Bundle();
        // setupFragment reads this key back, so the fragment must be built here for its arguments
        // to exist.
        args.putString("PARAM_BATCH_CODE", batchCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps the selected items in list order, e.g. [A selected, B not, C selected] gives [A, C];
     * each selected item is cast to StudentBaseModel, so a selected item of another type throws
     * ClassCastException.
     */
    public final ArrayList<StudentBaseModel> getSelectedStudents(ArrayList<Selectable> items) {
        ArrayList<StudentBaseModel> list = new ArrayList<>();
        for (Selectable selectable : items) {
            if (selectable.isSelected()) {
                list.add((StudentBaseModel) selectable);
            }
        }
        return list;
    }

    @Override
    public void onStudentsLoaded(StudentListModel.StudentList studentList) {
        addSelectorFragment();
        // The captured list is shown when the new selector signals ready rather than at once,
        // because commit only schedules the child transaction.
        selectorFragment.setReadyListener(() -> showStudents(studentList));
    }

    public final void initViews(View view) {
        // The binding assigns progressBar and its Unbinder is handed to BaseFragment; injection
        // must come before attachView because presenter is null until then.
        setUnbinder(ButterKnife.bind(this, view));
        getActivityComponent().inject(this);
        presenter.attachView(this);
        setupUi((ViewGroup) view);
    }

    public final void addSelectorFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Starts with an empty list and a save-and-continue label; the items arrive later through
        // showStudents.
        selectorFragment = SelectMultiItemFragment.newInstance(new ArrayList<>(), getString(R.string.save_and_continue), true);
        selectorFragment.setDoneListener(() -> onSaveClicked());
        // Adds a new selector on each call to frame_layout in this fragment's layout, pushing it
        // onto the child back stack under the selector's tag.
        fragmentTransaction.add(R.id.frame_layout, selectorFragment, SelectMultiItemFragment.TAG).addToBackStack(SelectMultiItemFragment.TAG);
        fragmentTransaction.commit();

    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        onProgressShown();
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        onProgressHidden();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast when the host does not implement the listener, since onSaveClicked calls it.
        if (!(context instanceof OnStudentsSelectedListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        } else {
            listener = (OnStudentsSelectedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_chapter_test, container, false);
        // BaseFragment.onViewCreated calls initViews(rootView).
        return rootView;
    }

    @Override
    public void onDestroy() {
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void setupFragment(View view) {
        // Uses the batch code stored by newInstance; getArguments is null if the fragment was
        // built any other way.
        String batchCode = getArguments().getString("PARAM_BATCH_CODE");
        presenter.fetchStudents(batchCode);
    }
}
