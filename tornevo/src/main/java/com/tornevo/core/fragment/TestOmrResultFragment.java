/*
 * Lists OMR result attempts in a RecyclerView, shown ten at a time. newInstance keeps the full
 * list in attempts, and onViewCreated either shows the empty state or puts up to ten attempts into
 * the adapter and registers a scroll listener. addData appends a null placeholder row, sets
 * isLoading and posts a task to the main looper after one second. appendNextPage removes that
 * trailing placeholder, clears isLoading and appends up to ten more attempts. adapter.items is
 * always a prefix of attempts, so its size marks where the next page starts.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.OmrResultAdapter;
import com.tornevo.core.model.TestOmrModel;
import com.tornevo.core.model.TestOmrResultAttemptModel;

import java.util.ArrayList;
import java.util.List;

import emptystate.EmptyStateBinding;

import app.binding.FragmentTestOmrResultBinding;

import kotlin.jvm.internal.Intrinsics;

public final class TestOmrResultFragment extends CustomFragment {
    /**
     * Set true in addData when the placeholder is added and false in appendNextPage when it is
     * removed.
     */
    public boolean isLoading;

    private OmrResultAdapter adapter;
    /**
     * The full source list; adapter.items holds only the part displayed so far.
     */
    private List<TestOmrResultAttemptModel> attempts = new ArrayList<>();
    private TestOmrModel currentTestOmrModel;
    private FragmentTestOmrResultBinding binding;

    /**
     * Public static entry point to the private appendNextPage.
     */
    public static void loadNextPage(TestOmrResultFragment fragment) {
        appendNextPage(fragment);
    }

    public final void addData() {
        OmrResultAdapter adapter = this.adapter;
        if (adapter != null) {
            // Pages only while some attempts are still hidden. With 25 attempts and 10 shown, a
            // placeholder is added; once all 25 are shown, nothing happens.
            if (adapter.items.size() != this.attempts.size()) {
                // Placeholder row shown while the next page is appended.
                adapter.items.add(null);
                // The placeholder was appended, so its index is the new size minus one.
                adapter.notifyItemInserted(adapter.items.size() - 1);
                isLoading = true;
                // Posted to the main looper with a 1000 ms delay, so the placeholder stays visible
                // for at least that long.
                new Handler(Looper.getMainLooper()).postDelayed(new tasks.ActionRunnable(this, 27), 1000L);
                return;
            }
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
    }

    private static final void appendNextPage(final TestOmrResultFragment fragment) {
        try {
            OmrResultAdapter adapter = fragment.adapter;
            if (adapter != null) {
                // Assumes the last item is the placeholder from addData; after it is removed, the
                // size equals the index the placeholder had, which is why that index is reported.
                adapter.items.remove(adapter.items.size() - 1);
                adapter.notifyItemRemoved(adapter.items.size());
                fragment.isLoading = false;
                // Worked example with 25 attempts: after removal 10 items remain, so nextLimit is
                // 20; 25 > 20 adds attempts 10 to 19. Next time nextLimit is 30, which is not
                // below 25, so attempts 20 to 24 are added.
                int nextLimit = adapter.items.size() + 10;
                if (fragment.attempts.size() > nextLimit) {
                    adapter.addItems(fragment.attempts.subList(adapter.items.size(), nextLimit));
                } else if (fragment.attempts.size() > nextLimit) {
                    adapter.addItems(fragment.attempts.subList(adapter.items.size(), nextLimit));
                } else {
                    adapter.addItems(fragment.attempts.subList(adapter.items.size(), fragment.attempts.size()));
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
        } catch (Exception exception) {
            logging.ErrorLogger.logDebug();
        }
    }

    /**
     * An instance method that builds a separate fragment; it assigns the caller's list by
     * reference, so no copy is made.
     */
    public final TestOmrResultFragment newInstance(List<TestOmrResultAttemptModel> list, TestOmrModel testOmrModel) {
        Intrinsics.checkNotNullParameter(list, "model");
        Intrinsics.checkNotNullParameter(testOmrModel, "currentTestOmrModel");
        TestOmrResultFragment fragment = new TestOmrResultFragment();
        fragment.attempts = list;
        fragment.currentTestOmrModel = testOmrModel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View root = layoutInflater.inflate(R.layout.fragment_test_omr_result, null, false);
        // id tracks the view being looked up, so the exception below names whichever required view
        // was missing.
        int id = R.id.test_omr_result_recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.test_omr_result_recycler_view);
        if (recyclerView != null) {
            id = R.id.includeList;
            View inflatedId = ViewBindings.findChildViewById(root, R.id.includeList);
            if (inflatedId != null) {
                // Binds the included layout so its container and message can switch between list
                // and empty state.
                EmptyStateBinding bindEmptyState = EmptyStateBinding.bind(inflatedId);
                LinearLayout rootLayout = (LinearLayout)root;
                binding = new FragmentTestOmrResultBinding(rootLayout, recyclerView, bindEmptyState);
                Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
                return rootLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // A list AppUtils.isEmptyList judges empty shows the empty-state container with "Empty!"
        // and no adapter or scroll listener.
        if (!com.tornevo.core.utils.AppUtils.isEmptyList(attempts)) {
            FragmentTestOmrResultBinding testOmrResultBinding = binding;
            if (testOmrResultBinding != null) {
                testOmrResultBinding.recyclerView.setVisibility(View.VISIBLE);
                testOmrResultBinding.emptyState.container.setVisibility(View.GONE);
                TestOmrModel testOmrModel = currentTestOmrModel;
                OmrResultAdapter adapter = new OmrResultAdapter();
                adapter.testOmrModel = testOmrModel;
                // Starts with a new empty items list, so the first page is the only content.
                adapter.items = new ArrayList<>();
                this.adapter = adapter;
                var linearLayoutManager = new LinearLayoutManager(getContext());
                testOmrResultBinding.recyclerView.setLayoutManager(linearLayoutManager);
                testOmrResultBinding.recyclerView.setAdapter(adapter);
                adapter.items.clear();
                // With 25 attempts only the first 10 go in through addItems. With 7, items becomes
                // a mutable copy of all 7 and the adapter is fully refreshed.
                if (attempts.size() > 10) {
                    adapter.addItems(attempts.subList(0, 10));
                } else if (attempts.size() > 10) {
                    adapter.addItems(attempts.subList(0, 10));
                } else {
                    List<TestOmrResultAttemptModel> attemptList = attempts;
                    Intrinsics.checkNotNullParameter(attemptList, "list");
                    adapter.items = kotlin.collections.CollectionsKt.toMutableList(attemptList);
                    adapter.notifyDataSetChanged();
                }
                // Registered only when there are attempts to page through.
                androidx.recyclerview.widget.PagingScrollListener scrollListener = new androidx.recyclerview.widget.PagingScrollListener(this, 28);
                testOmrResultBinding.recyclerView.addOnScrollListener(scrollListener);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            FragmentTestOmrResultBinding testOmrResultBinding2 = binding;
            if (testOmrResultBinding2 != null) {
                testOmrResultBinding2.recyclerView.setVisibility(View.GONE);
                testOmrResultBinding2.emptyState.container.setVisibility(View.VISIBLE);
                testOmrResultBinding2.emptyState.message.setText("Empty!");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
