/*
 * A two-tab topic picker ("your topics" at page 0, "all topics" at page 1) used while creating a
 * tutor test. The test model, cached topic lists and earlier selection come in through the
 * arguments bundle, and setUp() builds the pager and its two SelectSingleItemFragment pages. Once
 * both pages report ready, loadTopics() either asks the presenter for topics or reuses the cached
 * lists, and applySelection() fills both pages and restores the earlier choice. Done copies the
 * chosen topic into the cloned test model and reports topic, tab label and test to the host
 * activity, which must implement TopicListener.
 */
package co.valmera.app.ui.tutor.createtest.selecttopic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ce.MvpPresenter;
import ce.TopicSelectionView;

import co.valmera.app.ValmeraApplication;
import co.valmera.app.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.model.tests.Topic;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.utils.singleitemselector.SelectSingleItemAdapter;
import co.valmera.app.ui.common.utils.singleitemselector.SelectSingleItemFragment;
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity;

import com.google.android.material.tabs.TabLayout;

import adapters.BatchPagerAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

import s5.BaseFragment;

public class SelectTopicFragment extends BaseFragment implements TopicSelectionView, SelectSingleItemAdapter.PreviewListener {

    public static final String TAG = SelectTopicFragment.class.getSimpleName();
    @BindView(R.id.tab_layout)
    public TabLayout tab_layout;
    @BindView(R.id.view_pager)
    public ViewPager view_pager;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;

    @Inject
    public MvpPresenter<TopicSelectionView> presenter;

    public TopicListener listener;

    public TestBaseModel testModel;
    public ArrayList<Topic> tutorTopics;
    public ArrayList<Topic> allTopics;
    public Selectable selectedTopic;
    public String containingFragmentName;

    // Containing list fragments
    public SelectSingleItemFragment allTopicsFragment;
    public SelectSingleItemFragment tutorTopicsFragment;

    public TopicTab selectedTab;
    public BatchPagerAdapter pagerAdapter;
    public int loadedCount = 0;

    /**
     * Each constant's int is its pager page index, not a label; buildTabTitles and setupViewPager
     * add pages in the same order, tutor first, so the indexes line up.
     */
    public enum TopicTab {
        ALL_TOPICS(1),
        TUTOR_TOPICS(0);

        private int name;

        TopicTab(int name) {
            this.name = name;
        }

        public int getName() {
            return name;
        }

        /**
         * The label comes from the app context, so it is localized; containingFragmentName stores
         * this text and applySelection compares against it.
         */
        @Override
        public String toString() {
            return name == 1 ? ValmeraApplication.appContext.getString(R.string.all_topics)
                    : ValmeraApplication.appContext.getString(R.string.your_topics);
        }
    }

    /**
     * The bundle keys here must match the ones setUp() reads back.
     */
    public static SelectTopicFragment newInstance(TestBaseModel testModel,
                                                  ArrayList<Topic> tutorTopics,
                                                  ArrayList<Topic> allTopics,
                                                  Selectable selectedTopic,
                                                  String containingFragmentName) {
        SelectTopicFragment selectTopicFragment = new SelectTopicFragment();
        Bundle b = new Bundle();
        b.putParcelable("param_test", testModel);
        b.putParcelableArrayList("param_tutor_topics", tutorTopics);
        b.putParcelableArrayList("param_all_topics", allTopics);
        b.putParcelable("param_selected_topic", selectedTopic);
        b.putString("param_selection_containing_fragment", containingFragmentName);
        selectTopicFragment.setArguments(b);

        return selectTopicFragment;
    }

    /**
     * The host activity implements this; onAttach throws if it does not, and the calls report the
     * lists and selection so the host holds them.
     */
    public interface TopicListener {
        void onTestSelected(TestBaseModel testModel);

        void onTutorTopicsChanged(ArrayList<Topic> tutorTopics);

        void onAllTopicsChanged(ArrayList<Topic> allTopics);

        void onContainingFragmentSet(String fragment);

        void onTopicSelected(Selectable topic);
    }

    /**
     * Presenter callback after fetchTopics: it stores both lists, reports them to the host, then
     * refreshes the tab counts and pushes the lists into the pages.
     */
    @Override
    public void onTopicsLoaded(ArrayList<Topic> tutorTopics, ArrayList<Topic> allTopics) {
        this.tutorTopics = tutorTopics;
        this.allTopics = allTopics;
        listener.onTutorTopicsChanged(tutorTopics);
        listener.onAllTopicsChanged(allTopics);

        // Notify adapter for updated titles
        pagerAdapter.updateTitles(buildTabTitles());

        // Update UI
        applySelection();
    }

    /**
     * Opens the topic's preview URL in CMSWebviewActivity under the "PARAM_CMS_URL" extra.
     */
    @Override
    public void onPreviewRequested(Topic selectable) {
        startActivity(new Intent(requireContext(), CMSWebviewActivity.class).putExtra("PARAM_CMS_URL",
                selectable.getPreviewUrl()));
    }

    /**
     * Each page calls its ready callback; loadTopics runs only when the shared count equals
     * exactly 2, so with one call per page it waits for whichever page finishes last.
     */
    private void onAllTopicsReady() {
        loadedCount++;
        if (loadedCount == 2) loadTopics();
    }

    private void onTutorTopicsReady() {
        loadedCount++;
        if (loadedCount == 2) loadTopics();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_topic_test, container, false);
        setupViews(view);
        return view;
    }

    /**
     * Order matters: views are bound before anything touches them, and the presenter is null until
     * inject() runs, so attachView must come after it.
     */
    public final void setupViews(View view) {
        setUnBinder(ButterKnife.bind(this, view));
        getActivityComponent().inject(this);
        presenter.attachView(this);
        setupUi((ViewGroup) view);
    }

    @Override
    public void setUp(View view) {
        // The test model is cloned so that onDoneClicked edits a copy, not the parcelled argument;
        // if clone() throws, only the stack trace is printed.
        TestBaseModel testBaseModel = (TestBaseModel) getArguments().getParcelable("param_test");
        try {
            testModel = (TestBaseModel) testBaseModel.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        tutorTopics = getArguments().getParcelableArrayList("param_tutor_topics");
        allTopics = getArguments().getParcelableArrayList("param_all_topics");
        selectedTopic = (Selectable) getArguments().getParcelable("param_selected_topic");
        containingFragmentName = getArguments().getString("param_selection_containing_fragment");
        // UI setup
        setupViewPager();
        // Pre loading setup
        loadedCount = 0;
        allTopicsFragment.setReadyCallback(this::onAllTopicsReady);
        tutorTopicsFragment.setReadyCallback(this::onTutorTopicsReady);
    }

    // Called once both fragments are ready
    public final void loadTopics() {
        // A long-click in one tab clears the selection in the other, so at most one tab holds a
        // selection at a time.
        tutorTopicsFragment.setItemLongClickListener(this::refreshAllTopicsFragment);
        tutorTopicsFragment.setItemClickListener(this);
        allTopicsFragment.setItemLongClickListener(this::refreshTutorTopicsFragment);
        allTopicsFragment.setItemClickListener(this);

        // A fetch happens only when both lists are null; if either was passed in, the lists are
        // applied as they are.
        if (tutorTopics == null && allTopics == null) {
            // Fetch from api
            presenter.fetchTopics(testModel.getChapterId(), testModel.getBatchId());
        } else {
            applySelection();
        }
    }

    // One Tab selected at a time
    // Selection from one tab is the global selection
    private void refreshAllTopicsFragment(String id) {
        allTopicsFragment.clearSelection();
    }

    private void refreshTutorTopicsFragment(String id) {
        tutorTopicsFragment.clearSelection();
    }


    /**
     * Titles are built in page order with counts, e.g. 3 tutor topics and 12 in all give "<your
     * topics> (3)" and "<all topics> (12)"; a null list counts as 0.
     */
    public final ArrayList<String> buildTabTitles() {
        ArrayList<String> tabTitles = new ArrayList<>();
        final int allCount = allTopics == null ? 0 : allTopics.size();
        final int tutorCount = tutorTopics == null ? 0 : tutorTopics.size();
        tabTitles.add(TopicTab.TUTOR_TOPICS.toString()
                .concat(" (")
                .concat(String.valueOf(tutorCount))
                .concat(")"));

        tabTitles.add(TopicTab.ALL_TOPICS.toString()
                .concat(" (")
                .concat(String.valueOf(allCount))
                .concat(")"));

        return tabTitles;
    }


    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        if (getBaseActivity() != null) getBaseActivity().showProgress(); // the screen-wide loader (showLoading would call back here)
    }

    @Override
    public void hideProgress() {
        // Hides both the local bar and the activity's loader, mirroring showProgress.
        progressBar.setVisibility(View.GONE);
        if (getBaseActivity() != null) getBaseActivity().hideProgress();
    }

    /**
     * Runs both after a fetch and when cached lists are reused.
     */
    public final void applySelection() {
        // Push topic lists to the tab fragments
        allTopicsFragment.updateItems(allTopics);
        tutorTopicsFragment.updateItems(tutorTopics);

        // Restore an earlier selection
        if (selectedTopic != null) {
            // The saved item is offered to both pages, since it is not recorded which list it came
            // from.
            allTopicsFragment.selectItem(selectedTopic);
            tutorTopicsFragment.selectItem(selectedTopic);

            if (containingFragmentName != null) {
                // Only the exact "all topics" label moves the pager to page 1; any other non-null
                // name goes to page 0, and a null name leaves the current page.
                if (containingFragmentName.equals(TopicTab.ALL_TOPICS.toString())) {
                    view_pager.setCurrentItem(TopicTab.ALL_TOPICS.getName());
                } else {
                    view_pager.setCurrentItem(TopicTab.TUTOR_TOPICS.getName());
                }
            }
        }
    }


    public final void setupViewPager() {
        pagerAdapter = new BatchPagerAdapter(getChildFragmentManager());

        // Get fragment already exist for the first tab
        pagerAdapter.addTitle(TopicTab.TUTOR_TOPICS.toString());
        // After recreation the child FragmentManager may already hold the page fragment under the
        // pager id and title position, so it is reused; a new, empty one is made only when none is
        // found.
        tutorTopicsFragment = (SelectSingleItemFragment) BatchPagerAdapter.findFragment(getChildFragmentManager(),
                view_pager.getId(),
                pagerAdapter.getTitlePosition(TopicTab.TUTOR_TOPICS.toString()));

        if (tutorTopicsFragment == null) {
            // Pages start with empty lists; applySelection fills them later.
            tutorTopicsFragment = SelectSingleItemFragment.newInstanceWithAssign(new ArrayList<>(), true, false, true);
        }
        pagerAdapter.addFragment(tutorTopicsFragment);

        // Get fragment already exist for the second tab
        pagerAdapter.addTitle(TopicTab.ALL_TOPICS.toString());
        allTopicsFragment = (SelectSingleItemFragment) BatchPagerAdapter.findFragment(getChildFragmentManager(),
                view_pager.getId(),
                pagerAdapter.getTitlePosition(TopicTab.ALL_TOPICS.toString()));

        if (allTopicsFragment == null) {
            allTopicsFragment = SelectSingleItemFragment.newInstanceWithAssign(new ArrayList<>(), true, false, true);
        }
        pagerAdapter.addFragment(allTopicsFragment);

        view_pager.setAdapter(pagerAdapter);
        // The limit equals the page count (2), so neither page is destroyed when off screen and
        // both keep their lists and selection.
        view_pager.setOffscreenPageLimit(pagerAdapter.getCount());
        tab_layout.setupWithViewPager(view_pager);

        // Sets the tab titles with counts; these are 0 until lists are passed in or fetched.
        pagerAdapter.updateTitles(buildTabTitles());

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // selectedTab tells onDoneClicked which page's selection to use.
                if (position == TopicTab.ALL_TOPICS.getName()) {
                    selectedTab = TopicTab.ALL_TOPICS;
                } else {
                    selectedTab = TopicTab.TUTOR_TOPICS;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Initial tab
        if (view_pager.getCurrentItem() == TopicTab.ALL_TOPICS.getName()) {
            selectedTab = TopicTab.ALL_TOPICS;
        } else {
            selectedTab = TopicTab.TUTOR_TOPICS;
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof TopicListener) {
            listener = (TopicListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK for request code 8324 finishes the selection as if Done had been tapped.
        if (requestCode == 8324 && resultCode == Activity.RESULT_OK) {
            onDoneClicked();
        }
    }

    @Override
    public void onDestroy() {
        // presenter is injected in onCreateView, so it is still null if no view was ever created.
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

    @OnClick(R.id.b_done)
    public void onDoneClicked() {
        // Only the visible tab's selection counts; with nothing selected there, a snackbar is
        // shown and nothing is reported.
        if (selectedTab == TopicTab.ALL_TOPICS) {
            if (allTopicsFragment.getSelectedItem() == null) {
                showSnackbar(getString(R.string.select_topic_snackbar_msg));
                return;
            }

            selectedTopic = allTopicsFragment.getSelectedItem();
            containingFragmentName = TopicTab.ALL_TOPICS.toString();
            // The item id must be a numeric string, since Integer.parseInt throws otherwise, and
            // the selection is cast to Topic for its test type.
            testModel.setBatchTestId(Integer.parseInt(selectedTopic.getItemId()));
            testModel.setTestName(selectedTopic.getItemName());
            testModel.setOnlineTestType(((Topic) selectedTopic).getOnlineTestType());

            // The host is told the topic, then the tab label, then the updated test model.
            listener.onTopicSelected(selectedTopic);
            listener.onContainingFragmentSet(containingFragmentName);
            listener.onTestSelected(testModel);
        } else {
            if (tutorTopicsFragment.getSelectedItem() == null) {
                showSnackbar(getString(R.string.select_topic_snackbar_msg));
                return;
            }

            selectedTopic = tutorTopicsFragment.getSelectedItem();
            // The tutor-tab label is stored, so applySelection later reopens page 0.
            containingFragmentName = TopicTab.TUTOR_TOPICS.toString();
            testModel.setBatchTestId(Integer.parseInt(selectedTopic.getItemId()));
            testModel.setTestName(selectedTopic.getItemName());
            testModel.setOnlineTestType(((Topic) selectedTopic).getOnlineTestType());

            listener.onTopicSelected(selectedTopic);
            listener.onContainingFragmentSet(containingFragmentName);
            listener.onTestSelected(testModel);
        }
    }

}
