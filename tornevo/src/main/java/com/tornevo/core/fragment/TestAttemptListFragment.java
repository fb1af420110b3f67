/*
 * Shows the questions of a test attempt as groups, one header for each non-empty group, in a
 * RecyclerView driven by AttemptListAdapter. A fragment is built by one of two constructors: a
 * typed one taking an AttemptType and TestQuestionModel maps, or a combined one taking
 * TestQuestionCombinedModel maps and leaving type null. Whether type is null decides which maps
 * PrepareList reads and which fields setAdapter fills. onViewCreated must run PrepareList before
 * setAdapter, because the adapter is handed the header, child and total collections that
 * PrepareList rebuilds. onResume scrolls the outer list back to the top and hides the child
 * holder's inner list.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.adapter.AttemptChildHolder;
import com.tornevo.core.adapter.AttemptListAdapter;
import com.tornevo.core.model.AttemptType;
import com.tornevo.core.model.TestQuestionCombinedModel;
import com.tornevo.core.model.TestQuestionModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import listeners.FullSolutionClickListener;

public class TestAttemptListFragment extends CustomFragment {
    /**
     * Set to this in onViewCreated and passed to the adapter as its fragment.
     */
    private TestAttemptListFragment testAttemptListFragment;
    /**
     * Holds group keys in map iteration order; totalList is kept parallel, so index i of totalList
     * is the total for header i.
     */
    List<String> listDataHeader;
    LinkedHashMap<String, List<TestQuestionModel>> attemptResponses;
    LinkedHashMap<String, List<TestQuestionModel>> attemptSecondaryResponse;
    LinkedHashMap<String, List<TestQuestionModel>> listDataChild;
    LinkedHashMap<String, List<TestQuestionModel>> listDataChildSecondary;
    LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedListDataChild;
    LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedListDataChildSecondary;
    LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedAttemptResponses;
    LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedAttemptSecondaryResponse;
    /**
     * The constructors copy the caller's map into a new LinkedHashMap, so later changes to the
     * caller's map don't reach it; PrepareList reads totals from it by header key.
     */
    private LinkedHashMap<String, Integer> tempList;
    AttemptListAdapter listAdapter;
    /**
     * Null when the combined constructor was used, which sends PrepareList and setAdapter down
     * their combined branches.
     */
    private AttemptType type;
    RecyclerView expListView;
    private FullSolutionClickListener listener;
    private List<Integer> totalList;

    /**
     * Leaves every input null, so PrepareList takes the combined branch, finds no maps and leaves
     * the collections empty; setAdapter then shows nothing.
     */
    public TestAttemptListFragment() {
    }

    /**
     * Each call replaces every output collection with a new empty one, so calling it again
     * rebuilds the lists without duplicating headers.
     */
    public void PrepareList() {
        this.listDataHeader = new ArrayList<>();
        this.totalList = new ArrayList<>();
        this.listDataChild = new LinkedHashMap<>();
        this.listDataChildSecondary = new LinkedHashMap<>();
        this.combinedListDataChild = new LinkedHashMap<>();
        this.combinedListDataChildSecondary = new LinkedHashMap<>();
        if (this.type != null) {
            LinkedHashMap<String, List<TestQuestionModel>> responses = this.attemptResponses;
            if (responses != null) {
                for (Map.Entry<String, List<TestQuestionModel>> entry : responses.entrySet()) {
                    // Skips groups with a null key or an empty list, so neither becomes a header.
                    if (entry.getKey() != null && entry.getValue().size() != 0) {
                        this.listDataHeader.add(entry.getKey());
                        this.listDataChild.put(entry.getKey(), entry.getValue());
                        // Adds the total stored under the same key, keeping totalList aligned with
                        // listDataHeader; a key missing from tempList adds null. For example,
                        // responses {"A":[q1,q2], "B":[]} with totals {"A":5, "B":3} give headers
                        // ["A"] and totals [5].
                        this.totalList.add(tempList.get(entry.getKey()));
                    }
                }
            }
            LinkedHashMap<String, List<TestQuestionModel>> secondaryResponses = this.attemptSecondaryResponse;
            // Secondary groups are optional and add child entries only; they never add headers or
            // totals.
            if (secondaryResponses == null) {
                return;
            }
            for (Map.Entry<String, List<TestQuestionModel>> entry : secondaryResponses.entrySet()) {
                if (entry.getKey() != null && entry.getValue().size() != 0) {
                    this.listDataChildSecondary.put(entry.getKey(), entry.getValue());
                }
            }
            // Returns so that the typed branch never also fills the combined collections.
            return;
        }
        LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedResponses = this.combinedAttemptResponses;
        if (combinedResponses != null) {
            for (Map.Entry<String, List<TestQuestionCombinedModel>> entry : combinedResponses.entrySet()) {
                if (entry.getKey() != null && entry.getValue().size() != 0) {
                    this.listDataHeader.add(entry.getKey());
                    this.combinedListDataChild.put(entry.getKey(), entry.getValue());
                    this.totalList.add(tempList.get(entry.getKey()));
                }
            }
        }
        LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedSecondaryResponses = this.combinedAttemptSecondaryResponse;
        if (combinedSecondaryResponses == null) {
            return;
        }
        for (Map.Entry<String, List<TestQuestionCombinedModel>> entry : combinedSecondaryResponses.entrySet()) {
            if (entry.getKey() != null && entry.getValue().size() != 0) {
                this.combinedListDataChildSecondary.put(entry.getKey(), entry.getValue());
            }
		}
	}

    public boolean getChangeSolutionLanguage() {
        // Reads the flag from the fragment's shared preferences and yields false when it was never
        // stored.
        return this.sharedPreferences.getBoolean("CHANGE_SOLUTION_LANGUAGE", false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; attaching is left to the fragment framework.
        return inflater.inflate(R.layout.fragment_test_attempt_list, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until onViewCreated has found the list, so the reset is skipped before then.
        RecyclerView recyclerView = this.expListView;
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
            // The cast holds because setAdapter always installs an AttemptListAdapter. childHolder
            // is null-checked because it may not be set yet.
            AttemptChildHolder childHolder = ((AttemptListAdapter) this.expListView.getAdapter()).childHolder;
            if (childHolder != null) {
                childHolder.recyclerView.smoothScrollToPosition(0);
                childHolder.recyclerView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        testAttemptListFragment = this;
        expListView = view.findViewById(R.id.exp_list_view);
        // Must come before setAdapter, which reads the collections this call rebuilds.
        PrepareList();
        setAdapter();
    }

    public void setAdapter() {
        AttemptListAdapter attemptListAdapter;
        // Only the typed branch sets adapter.type and the TestQuestionModel maps; the combined
        // branch sets the combined maps and leaves type unset.
        if (this.type != null) {
            Context context = this.getContext();
            TestAttemptListFragment fragment = testAttemptListFragment;
            List<String> headers = this.listDataHeader;
            LinkedHashMap<String, List<TestQuestionModel>> childData = this.listDataChild;
            LinkedHashMap<String, List<TestQuestionModel>> secondaryChildData = this.listDataChildSecondary;
            AttemptType attemptType = this.type;
            FullSolutionClickListener fullSolutionClickListener = this.listener;
            List<Integer> totals = this.totalList;
            var adapter = new AttemptListAdapter();
            adapter.context = context;
            adapter.listDataHeader = headers;
            adapter.listDataChild = childData;
            adapter.listDataChildSecondary = secondaryChildData;
            adapter.type = attemptType;
            adapter.listener = fullSolutionClickListener;
            adapter.totalList = totals;
            adapter.fragment = fragment;
            attemptListAdapter = adapter;
        } else {
            Context context = this.getContext();
            TestAttemptListFragment fragment = testAttemptListFragment;
            List<String> headers = this.listDataHeader;
            LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedChildData = this.combinedListDataChild;
            LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedSecondaryChildData = this.combinedListDataChildSecondary;
            FullSolutionClickListener fullSolutionClickListener = this.listener;
            List<Integer> totals = this.totalList;
            var adapter = new AttemptListAdapter();
            adapter.context = context;
            adapter.listDataHeader = headers;
            adapter.combinedListDataChild = combinedChildData;
            adapter.combinedListDataChildSecondary = combinedSecondaryChildData;
            adapter.listener = fullSolutionClickListener;
            adapter.totalList = totals;
            adapter.fragment = fragment;
            attemptListAdapter = adapter;
        }
        this.listAdapter = attemptListAdapter;
        this.getContext();
        // A default LinearLayoutManager lays the groups out vertically.
        this.expListView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.expListView.setAdapter(this.listAdapter);
    }

    public TestAttemptListFragment(LinkedHashMap<String, List<TestQuestionModel>> attemptResponses, LinkedHashMap<String, List<TestQuestionModel>> attemptSecondaryResponse, AttemptType type, FullSolutionClickListener listener, LinkedHashMap<String, Integer> totalList) {
        // A non-null type here selects the typed branch in PrepareList and setAdapter.
        this.type = type;
        this.attemptResponses = attemptResponses;
        this.attemptSecondaryResponse = attemptSecondaryResponse;
        this.listener = listener;
        this.tempList = new LinkedHashMap<>(totalList);
    }

    public TestAttemptListFragment(LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedAttemptResponses, LinkedHashMap<String, List<TestQuestionCombinedModel>> combinedAttemptSecondaryResponse, FullSolutionClickListener listener, LinkedHashMap<String, Integer> totalList) {
        // type stays null, which selects the combined branch in PrepareList and setAdapter.
        this.combinedAttemptResponses = combinedAttemptResponses;
        this.combinedAttemptSecondaryResponse = combinedAttemptSecondaryResponse;
        this.listener = listener;
        this.tempList = new LinkedHashMap<>(totalList);
    }
}
