/*
 * Shows a paged list of study items for one category in a RecyclerView, laid out as a grid or a
 * single column depending on app configuration. onCreateView builds the adapter over allNotes,
 * requests the first page from NoteViewModel at offset start, and attaches a scroll listener that
 * reads the paging flags through the static accessors and calls loadNextPage. Results come back
 * through the NotesView callback setNotes, which appends the page, advances the offset by the page
 * size, and marks the end when an empty page arrives. isLoading is set before each request and
 * cleared on each response.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppConfig;
import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.StudyMaterialAdapter;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.NoteViewModel;
import listeners.NotesView;

import java.util.ArrayList;
import java.util.List;

public class NoteFragment extends CustomFragment implements NotesView {
    private RecyclerView list;
    private StudyMaterialAdapter mAdapter;
    private NoteViewModel noteViewModel;
    protected SharedPreferences sharedpreferences;
    private String category;
    private AppConfig configHelper = AppConfig.INSTANCE;
    /**
     * Evaluated once when the fragment is built: true when the configuration has not been updated
     * yet, or when NOTES_TITLE_SCROLLABLE is exactly "1"; any other value, null included, gives
     * false.
     */
    private boolean notesTitleScrollable = !AppConfig.isConfigurationUpdated() || "1".equals(AppConfig.loadConfiguration().getBasic().getNOTES_TITLE_SCROLLABLE());
    /**
     * Offset sent with each request; it grows by the size of each non-empty page, so pages of 20
     * and 20 request at 0, 20 and then 40.
     */
    private int start;
    private boolean isLoading;
    private boolean isLastPage;
    /**
     * Passed to the adapter in onCreateView; setNotes appends to this list and then notifies the
     * adapter, which is how new rows appear.
     */
    private List<StudyModel> allNotes;
    private boolean isGridElement = AppConfig.isGridInSyllabusPdf();
    
    public NoteFragment() {
        this.category = "";
        this.start = 0;
        this.isLoading = false;
        this.isLastPage = false;
        this.allNotes = new ArrayList<StudyModel>();
    }

    /**
     * Sets isLoading before the request so the scroll listener sees a load in progress until
     * setNotes clears it.
     */
    private void fetchNotes() {
        this.isLoading = true;
        this.noteViewModel.getNotes(this, this.category, this.start);
    }

    // Accessors used by the paging scroll listener.
    public static boolean isLastPageReached(NoteFragment fragment) {
        return fragment.isLastPage;
    }

    public static boolean isLoadingNotes(NoteFragment fragment) {
        return fragment.isLoading;
    }

    public static RecyclerView getNotesList(NoteFragment fragment) {
        return fragment.list;
    }

    /**
     * Requests the page at the current offset; the accessors above let the listener check
     * isLoading and isLastPage before calling this.
     */
    public static void loadNextPage(NoteFragment fragment) {
        fragment.fetchNotes();
    }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_note, container, false);
        this.noteViewModel = new ViewModelProvider(this).get(NoteViewModel.class);
        this.sharedpreferences = AppUtils.getSharedPreferences(this.requireActivity());
        this.list = (RecyclerView)view.findViewById(R.id.free_course_bottom_recycler_view);
        this.mAdapter = new StudyMaterialAdapter(this.getActivity(), this.allNotes, this.notesTitleScrollable, this, this);
        this.list.setHasFixedSize(true);
        if (this.isGridElement) {
            // The span count comes from configuration, so the grid's column count is not fixed
            // here.
            int gridSpanSyllabusPdfView = AppConfig.getGridSpanSyllabusPdfView();
            RecyclerView listView = list;
            getActivity();
            listView.setLayoutManager(new GridLayoutManager(getActivity(), gridSpanSyllabusPdfView));
        }
        else {
            RecyclerView listView = list;
            getActivity();
            listView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        this.list.setAdapter(this.mAdapter);
        // The first page is requested before the scroll listener is attached, so the list starts
        // filling without any scrolling.
        this.fetchNotes();
        this.list.addOnScrollListener(new androidx.recyclerview.widget.PagingScrollListener(this, 20));
        return view;
    }
    
    @Override
    public void setNotes(final List<StudyModel> list) {
        list.toString();
        logging.ErrorLogger.log();
        this.isLoading = false;
        // An empty page means there is no more data: isLastPage is set, while start and the list
        // stay unchanged, and isLoading has already been cleared.
        if (list.isEmpty()) {
            this.isLastPage = true;
            return;
        }
        this.allNotes.addAll(list);
        this.mAdapter.notifyDataSetChanged();
        // The value "21" is stored under STUDY_MATERIAL_TYPE on every non-empty page, not just the
        // first one.
        ActivityUtils.putString(this.sharedpreferences, "STUDY_MATERIAL_TYPE", String.valueOf(21));
        // For example, with start at 20 and a page of 15 items, the next request uses 35.
        this.start += list.size();
    }
    
    /**
     * Same defaults as the no-argument constructor, then category is replaced by the given value,
     * which is sent unchanged to getNotes.
     */
    public NoteFragment(final String category) {
        this.category = "";
        this.start = 0;
        this.isLoading = false;
        this.isLastPage = false;
        this.allNotes = new ArrayList<StudyModel>();
        this.category = category;
    }
}
