/*
 * Lists one entry per course that has any downloaded video or PDF. onCreate obtains the view model
 * and onCreateView binds the layout's views by id. onViewCreated then merges both stored lists by
 * course id and shows either a CourseListAdapter list or the empty layout. enqueueDownloads moves
 * a pending video model into the stored video list without starting any Fetch download.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CourseListAdapter;
import com.tornevo.core.model.NewDownloadModel;
import com.tornevo.core.viewmodel.NewDownloadViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.binding.ItemBinding;

public class NewVideoCourseFragment extends Fragment {

    CourseListAdapter adapter;
    private ItemBinding binding;
    private Bundle args;
    private NewDownloadViewModel newDownloadViewModel;

    /**
     * A duplicate is skipped silently, and the pending model is cleared on both branches so it is
     * handled once.
     */
    private void enqueueDownloads() {
        NewDownloadModel sample = this.newDownloadViewModel.getLatestVideoDownloadModel();
        if(sample != null) {
            sample.toString();
            nb.a_2.b();
            if(!this.newDownloadViewModel.isDownloadAlreadyPresent(sample.getId(), sample.getDownloadLink(), "VIDEO_DOWNLOAD_LIST")) {
                this.newDownloadViewModel.addToDownloadList(sample, "VIDEO_DOWNLOAD_LIST");
            }
            this.newDownloadViewModel.setLatestVideoDownloadModel(null);
        }
    }

    /**
     * Attaches an empty arguments bundle.
     */
    public static NewVideoCourseFragment newInstance() {
        NewVideoCourseFragment fragment = new NewVideoCourseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        newDownloadViewModel = new ViewModelProvider(this).get(NewDownloadViewModel.class);
        getArguments();
    }

    /**
     * Each lookup updates id first, so a missing view throws naming the first one absent; the text
     * and price views are only checked and are not kept.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.args = getArguments();
        View view = inflater.inflate(R.layout.fragment_new_video_course, null, false);
        int id = R.id.new_video_course_recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.new_video_course_recycler_view);
        if (recyclerView != null) {
            id = R.id.photoListTextView;
            if ((TextView) ViewBindings.findChildViewById(view, R.id.photoListTextView) != null) {
                id = R.id.icon;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.icon);
                if (imageView != null) {
                    id = R.id.imageItemViewHolderPriceView;
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.imageItemViewHolderPriceView) != null) {
                        id = R.id.refreshDetailFooter;
                        LinearLayout itemLayout = ViewBindings.findChildViewById(view, R.id.refreshDetailFooter);
                        if (itemLayout != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new ItemBinding(imageView, itemLayout, root, recyclerView);
                            return root;
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first model seen for a course wins, and videos are scanned before PDFs. For example,
        // course c1 with videos v1 and v2 and PDF p1 is represented by v1.
        Map<String, NewDownloadModel> uniqueCourses = new HashMap<>();

        List<NewDownloadModel> videoModels = newDownloadViewModel.getNewDownloadModelList("VIDEO_DOWNLOAD_LIST");
        for (NewDownloadModel videoModel : videoModels) {
            String courseId = videoModel.getCourseId();
            if (!uniqueCourses.containsKey(courseId)) {
                uniqueCourses.put(courseId, videoModel);
            }
        }

        List<NewDownloadModel> pdfModels = newDownloadViewModel.getNewDownloadModelList("PDF_DOWNLOAD_LIST");
        for (NewDownloadModel pdfModel : pdfModels) {
            String courseId = pdfModel.getCourseId();
            if (!uniqueCourses.containsKey(courseId)) {
                uniqueCourses.put(courseId, pdfModel);
            }
        }

        // The list order follows HashMap iteration, not the order of the stored lists.
        Collection<NewDownloadModel> uniqueCollection = uniqueCourses.values();
        ArrayList<NewDownloadModel> downloads = new ArrayList<>(uniqueCollection);

        // Any course present hides the empty layout and attaches a fresh adapter over the merged
        // list.
        if (!downloads.isEmpty()) {
            binding.itemLayout.setVisibility(View.GONE);
            binding.listItemsList.setVisibility(View.VISIBLE);
            FragmentActivity activity = getActivity();
            adapter = new CourseListAdapter(activity, downloads);
            this.binding.listItemsList.setLayoutManager(new LinearLayoutManager(getContext()));
            this.binding.listItemsList.setHasFixedSize(true);
            this.binding.listItemsList.setAdapter(adapter);
            return;
        }
        // No course in either list shows the empty layout instead.
        binding.itemLayout.setVisibility(View.VISIBLE);
        binding.listItemsList.setVisibility(View.GONE);
    }
}
