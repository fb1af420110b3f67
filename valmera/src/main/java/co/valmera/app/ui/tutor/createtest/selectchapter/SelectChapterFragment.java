/*
 * Lets the user pick one chapter for a test. setupFragment reads the test, a chapter list and any
 * earlier selection from the arguments built by newInstance. It then adds or reuses a single-item
 * selector child and, once that child is ready, asks the presenter for chapters by the test's
 * subject and batch ids. onChaptersFetched passes the chapters to the host and loads them into the
 * selector, reselecting the earlier choice. Confirming writes the chapter's id and name into a
 * copy of the test and reports both to the host, which onAttach requires to implement
 * OnChapterSelectionListener.
 */
package co.valmera.app.ui.tutor.createtest.selectchapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import chapterselection.SelectChapterPresenter;
import chapterselection.SelectChapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.utils.singleitemselector.SelectSingleItemFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import callback.SelectionCallback;
import base.BaseFragment;

public class SelectChapterFragment extends BaseFragment implements SelectChapterView {

    public static final String TAG = SelectChapterFragment.class.getSimpleName();
    public SelectSingleItemFragment selectorFragment;
    /**
     * A clone of the argument test, made in setupFragment; the done callback writes the chosen
     * chapter into it.
     */
    public TestBaseModel testModel;
    /**
     * Starts as the argument list and is replaced by onChaptersFetched.
     */
    public ArrayList<NameId> chapters;
    /**
     * Starts as the argument selection, which may be null, and is replaced each time the user
     * confirms a chapter.
     */
    public Selectable selectedChapter;
    public OnChapterSelectionListener listener;

    private void loadChapters() {
        // Called only from the selector's ready callback, so results arrive after the selector
        // exists; testModel must be set by then.
        presenter.fetchChapters(testModel.getSubjectId(), testModel.getBatchId());
    }

    public interface OnChapterSelectionListener {
        void onChapterSelected(Selectable chapter);

        void onChaptersLoaded(ArrayList<NameId> chapterList);

        void onTestChapterUpdated(TestBaseModel testBaseModel);
    }

    @Inject
    public SelectChapterPresenter<SelectChapterView> presenter;

    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    public static SelectChapterFragment newInstance(TestBaseModel test, ArrayList<NameId> chapterList, Selectable selectedChapter) {
        SelectChapterFragment fragment = new SelectChapterFragment();
        Bundle args = new Bundle();
        args.putParcelable("param_test", test);
        args.putParcelableArrayList("param_chapters_list", chapterList);
        args.putParcelable("param_selected_chapter", selectedChapter);
        fragment.setArguments(args);
        return fragment;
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

    /**
     * Replaces all items with chapters, then reselects selectedChapter if one is set; otherwise
     * the selection is left to the selector.
     */
    public final void updateSelection() {
        selectorFragment.updateItems(chapters);
        if (selectedChapter != null) {
            selectorFragment.selectItem(selectedChapter);
        }
    }

    public final void initViews(View view) {
        setUnbinder(ButterKnife.bind(this, view));
        getActivityComponent().inject(this);
        presenter.attachView(this);
        setupUi((ViewGroup) view);
    }

    public final void addSelectorFragment() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // After recreation the child FragmentManager already holds a selector under this tag;
        // reusing it keeps the child from being added twice.
        selectorFragment = (SelectSingleItemFragment) getChildFragmentManager().findFragmentByTag(SelectSingleItemFragment.TAG);
        boolean restored = selectorFragment != null;
        if (!restored) {
            selectorFragment = SelectSingleItemFragment.newInstanceWithListener(true, new ArrayList<>(), false, true);
        }
        // Set on new and restored selectors alike, because a restored child does not keep a
        // callback pointing at this fragment instance.
        selectorFragment.setDoneCallback(new SelectionCallback() {
            @Override
            public void onCallback() {
                // With no chapter chosen, only a toast appears; neither testModel nor the listener
                // is touched.
                if (selectorFragment.getSelectedItem() == null) {
                    showToast(getString(R.string.text_select_chapterr));
                } else {
                    selectedChapter = selectorFragment.getSelectedItem();
                    // The item id is a string parsed as an int, e.g. "12" becomes chapter 12; a
                    // non-numeric id throws NumberFormatException.
                    testModel.setChapterId(Integer.parseInt(selectedChapter.getItemId()));
                    testModel.setChapterName(selectedChapter.getItemName());
                    // The host gets the chapter first and then the updated test copy.
                    listener.onChapterSelected(selectedChapter);
                    listener.onTestChapterUpdated(testModel);
                }
            }
        });
        if (!restored) {
            // Only a freshly created selector is added to frame_layout and pushed onto the child
            // back stack under its tag.
            fragmentTransaction.add(R.id.frame_layout, selectorFragment, SelectSingleItemFragment.TAG).addToBackStack(SelectSingleItemFragment.TAG);
            fragmentTransaction.commit();
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The done callback and onChaptersFetched both call the listener, so a host without it is
        // rejected with a RuntimeException.
        if (!(context instanceof OnChapterSelectionListener)) {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        } else {
            listener = (OnChapterSelectionListener) context;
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
        // presenter is null if injection in initViews never ran, hence the guard.
        if (presenter != null) {
            presenter.detachView();
        }
        listener = null;
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onChaptersFetched(ArrayList<NameId> chapters) {
        this.chapters = chapters;
        // The host receives the full list before the selector is refreshed.
        listener.onChaptersLoaded(chapters);
        updateSelection();
    }

    @Override
    public void setupFragment(View view) {
        TestBaseModel test = (TestBaseModel) getArguments().getParcelable("param_test");
        try {
            // Chapter edits go to this clone instead of the object taken from the arguments; if
            // cloning throws, the trace is printed and testModel stays unassigned.
            testModel = (TestBaseModel) test.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        chapters = getArguments().getParcelableArrayList("param_chapters_list");
        selectedChapter = (Selectable) getArguments().getParcelable("param_selected_chapter");

        addSelectorFragment();
        // Set after addSelectorFragment so it reaches the new or restored selector; chapters are
        // fetched only when it fires.
        selectorFragment.setReadyCallback(() -> loadChapters());
    }
}
