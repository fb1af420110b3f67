/*
 * Shows current-affairs videos in a RecyclerView, fetched from the API a page at a time by offset.
 * onViewCreated sets up the adapter and asks for offset 0. showVideos takes each page, drops a
 * trailing null loading row, appends the page, stores the server total and toggles the empty
 * layout. loadMoreVideos adds a loading row and advances the offset by the last page's size. It
 * then either requests the next page or turns loading off once the total is reached. Tapping a
 * video records a "Viewed" lead and opens the player.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import callbacks.CourseRefreshListener;
import app.api.ApiClient;
import app.binding.FragmentCurrentAffairsVideoBinding;
import com.tornevo.core.R;
import com.tornevo.core.activity.EndlessScrollListener;
import com.tornevo.core.activity.YoutubePlayer2Activity;
import com.tornevo.core.adapter.ExamWatchListener;
import com.tornevo.core.adapter.VideoRecyclerAdapter;
import com.tornevo.core.model.ExamSpecialModel;

import java.util.ArrayList;
import java.util.List;

public class CurrentAffairsVideoFragment extends CustomFragment implements ExamWatchListener {
    /**
     * Static, so one list is shared by every instance: it holds the last page received, and its
     * size is what loadMoreVideos adds to count.
     */
    public static List<ExamSpecialModel> filteredList = new ArrayList<>();
    private FragmentCurrentAffairsVideoBinding binding;

    private VideoRecyclerAdapter recyclerViewAdapter;
    /**
     * After showVideos this is the adapter's own items list, so a null added here appears as a row
     * in the list.
     */
    private List<ExamSpecialModel> specials = new ArrayList<>();

    /**
     * count is the offset of the next request, the sum of all page sizes so far; total is the
     * overall count from the latest response.
     */
    private int count = 0;
    private int total = 0;

    public CurrentAffairsVideoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_current_affairs_video, null, false);
        // i always names the view being looked up, so the exception reports the first missing one.
        int i = R.id.ivEmpty;
        ImageView ivEmpty = ViewBindings.findChildViewById(view, R.id.ivEmpty);
        if (ivEmpty != null) {
            i = R.id.noDataLayout;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, R.id.noDataLayout);
            if (relativeLayout != null) {
                i = R.id.tvEmpty;
                TextView textView = ViewBindings.findChildViewById(view, R.id.tvEmpty);
                if (textView != null) {
                    i = R.id.videoProgressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(view, R.id.videoProgressBar);
                    if (progressBar != null) {
                        i = R.id.videoRecView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.videoRecView);
                        if (recyclerView != null) {
                            binding = new FragmentCurrentAffairsVideoBinding((FrameLayout) view, ivEmpty, relativeLayout, textView, progressBar, recyclerView);
                            return view;
                        }
                    }
                }
            }
        }
        String temp = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(temp));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        RecyclerView recyclerView = binding.videoRecView;
        VideoRecyclerAdapter adapter = new VideoRecyclerAdapter();
        adapter.visibleThreshold = 2;
        adapter.items = new ArrayList<>();
        // Scroll-driven loading is wired only when the list has a LinearLayoutManager; with any
        // other manager no listener is added.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new EndlessScrollListener(adapter, layoutManager, 1));
        }
        recyclerViewAdapter = adapter;
        binding.videoRecView.setAdapter(adapter);

        populateData(count);

        recyclerViewAdapter.onLoadMoreListener = new CourseRefreshListener(this, 24);
        recyclerViewAdapter.watchListener = this;
    }

    private void loadMoreVideos() {
        specials.add(null);
        recyclerViewAdapter.notifyItemInserted(specials.size() - 1);
        // With a total of 25 and pages of 10: count goes to 10, then 20, asking for offsets 10 and
        // 20; after a final page of 5 it reaches 25 and loading more is switched off.
        count = count + filteredList.size();

        if (count >= total) {
            recyclerViewAdapter.loadMoreEnabled = false;
        } else {
            populateData(count);
        }
    }

    private void populateData(int offset) {
        binding.videoProgressBar.setVisibility(View.VISIBLE);
        ApiClient.getInstance(getContext()).getApi().getCurrentAffairVideos(String.valueOf(offset)).enqueue(new ComboRefreshListener(this, 1));
    }

    @Override
    public void onWatchClick(ExamSpecialModel exam) {
        // The lead is recorded before the player opens; an id that is not a number makes parseInt
        // throw, so the player does not start.
        insertLead("Viewed", 6, Integer.parseInt(exam.getId()));
        Intent intent = new Intent(requireActivity(), YoutubePlayer2Activity.class);
        intent.putExtra("url", exam.getLink());
        intent.putExtra("title", exam.getTitle());
        intent.putExtra("is_notification", false);
        intent.putExtra("is_current_affair", true);
        startActivity(intent);
    }

    public void showNoDataLayout(boolean noContent) {
        if (noContent) {
            binding.tvEmpty.setText(requireContext().getResources().getString(R.string.no_data_available));
            binding.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            binding.noDataLayout.setVisibility(View.GONE);
        }
    }

    public static void loadMore(CurrentAffairsVideoFragment fragment) {
        fragment.loadMoreVideos();
    }

    /** A page of videos has come: the loading row gives way to it, and the total is kept. */
    static void showVideos(CurrentAffairsVideoFragment fragment, List<ExamSpecialModel> page, int total) {
        fragment.binding.videoProgressBar.setVisibility(View.GONE);
        fragment.specials = fragment.recyclerViewAdapter.items;
        List<ExamSpecialModel> items = fragment.specials;
        // The loading row from loadMoreVideos sits at the end, so only the last slot is checked.
        if (!items.isEmpty() && items.get(items.size() - 1) == null) {
            items.remove(items.size() - 1);
        }
        // A null page counts as empty, so the next loadMoreVideos adds nothing to count.
        filteredList = page == null ? new ArrayList<>() : page;
        items.addAll(filteredList);
        fragment.total = total;
        fragment.recyclerViewAdapter.notifyDataSetChanged();
        // The empty layout shows only when there are no rows at all, not when a later page is
        // empty.
        fragment.showNoDataLayout(items.isEmpty());
    }
}
