/*
 * Shows a paged list of study material of type "1", fetched through StudyMaterialViewModel either
 * as PDFs or as study materials, as AppConfig chooses. loadLayout resets the paging state and
 * requests the first page, and the scroll listener requests more pages as the user nears the end.
 * The view model answers through the DataOrEmptyView callbacks setData and noData. The offset
 * start and the flags isLoading and isLastPage are shared by these paths, which keep one request
 * in flight and stop after the last page. With onlyPaid set, each PDF page passes through
 * filterPaidEBooks before display.
 */
package com.tornevo.core.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.EBookBinding;
import app.config.AppConfig;

import com.tornevo.core.R;
import com.tornevo.core.activity.ActivityUtils;
import com.tornevo.core.adapter.StudyMaterialAdapter;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.StudyMaterialViewModel;

import logging.ErrorLogger;
import listeners.DataOrEmptyView;

import java.util.ArrayList;
import java.util.List;

public final class EBookFragment extends CustomFragment implements DataOrEmptyView {

    private SharedPreferences sharedpreferences;
    private StudyMaterialViewModel viewModel;
    public EBookBinding binding;

    private StudyMaterialAdapter mAdapter;

    private List<StudyModel> eBookList;
    /**
     * The offset sent with each request. It grows by the size of every non-empty page received and
     * is reset to 0 in loadLayout.
     */
    private int start = 0;
    /**
     * Set while a request is pending and cleared by setData or noData, so scrolling cannot start a
     * second request.
     */
    public boolean isLoading = false;
    /**
     * Set once an empty page arrives; only loadLayout clears it.
     */
    public boolean isLastPage = false;

    /**
     * Chosen at construction; only the PDF branch of setData reads it.
     */
    private boolean onlyPaid = false;

    private final AppConfig configHelper = AppConfig.INSTANCE;

    private final List<StudyModel> studyMaterialList = new ArrayList<>();

    public EBookFragment() { }

    public EBookFragment(boolean onlyPaid) {
        this.onlyPaid = onlyPaid;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = EBookBinding.inflate(inflater, null);
        return binding.rootLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        ((RelativeLayout) binding.noData.container).setVisibility(View.GONE);
        viewModel = new ViewModelProvider(this).get(StudyMaterialViewModel.class);
        sharedpreferences = AppUtils.getSharedPreferences(requireActivity());
        loadLayout();
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity()));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    assert layoutManager != null;
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                    // Loads the next page once the last visible row reaches the end. For example,
                    // with 10 items, 4 visible and the first visible at position 6, 4 + 6 >= 10
                    // triggers fetchData.
                    if (!isLoading && !isLastPage && visibleItemCount + firstVisibleItemPosition >= totalItemCount
                            && firstVisibleItemPosition >= 0 && totalItemCount >= 0) {
                        fetchData();
                    }
                }
            }
        });
    }

    public final void fetchData() {
        isLoading = true;
        // The same config flag later decides which list setData fills, so the endpoint and the
        // list always match.
        if (AppConfig.isPdfInStudyMaterial()) {
            viewModel.getPDF("1", this, String.valueOf(start));
        } else {
            viewModel.getStudyMaterialsByType("1", this, String.valueOf(start));
            // Only the study-material path records type "1" in shared preferences under
            // STUDY_MATERIAL_TYPE.
            ActivityUtils.saveString(sharedpreferences, "STUDY_MATERIAL_TYPE", "1");
        }
    }

    // Keeps free, purchased and zero-priced items
    private List<StudyModel> filterPaidEBooks(List<StudyModel> list) {
        List<StudyModel> temp = new ArrayList<>();
        for(StudyModel model : list) {
            // Items with no free status are kept as they are. Otherwise, free or purchased status
            // 1 keeps an item, an empty price drops it, and a price of 0 keeps it. For example,
            // free "0", purchased "0", price "0" is kept, while price "199" is dropped.
            if(model.getFreeStatus() != null) {
                if(Integer.parseInt(model.getFreeStatus()) == 1 || Integer.parseInt(model.getPurchasedStatus()) == 1) {
                    temp.add(model);
                    continue;
                }

                if (AppUtils.isNullOrEmpty(model.getPrice())) {
                    continue;
                }

                if (Integer.parseInt(model.getPrice()) == 0) {
                    temp.add(model);
                }
            } else {
                temp.add(model);
            }
        }

        return temp;
    }

    @Override
    public void setData(@NonNull List<StudyModel> list) {
        // Cleared before any early return, so the scroll listener can ask again even when the view
        // is gone.
        isLoading = false;
        list.toString();
        ErrorLogger.logBreadcrumb();
        // Responses that arrive after the fragment has left its activity or lost its view are
        // ignored.
        if(!isAdded() || getActivity() == null || getView() == null) return;

        FragmentActivity activity = getActivity();
        if (activity == null) return;

        if (list.isEmpty()) {
            // An empty page ends paging without changing the offset.
            isLastPage = true;
            return;
        }

        if (AppConfig.isPdfInStudyMaterial()) {
            int fetchedCount = list.size();
            if (onlyPaid) {
                list = filterPaidEBooks(list);
            }

            // Pages accumulate in eBookList, and the adapter is rebuilt over the whole list each
            // time.
            eBookList.addAll(list);
            mAdapter = new StudyMaterialAdapter(activity, eBookList, false, this, this);
            binding.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // The offset advances by the size of the page received, including items dropped by
            // the filter when onlyPaid is set.
            start += fetchedCount;
        } else {
            if (list.isEmpty()) {
                isLastPage = true;
                return;
            }
            // The study-material path keeps its own list, so items from the two modes are not
            // mixed.
            studyMaterialList.addAll(list);
            mAdapter = new StudyMaterialAdapter(activity, studyMaterialList, false, this, this);
            binding.recyclerView.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            start += list.size();
        }

        ((RelativeLayout) binding.noData.container).setVisibility(View.GONE);
        ((LinearLayout) binding.noInternet.container).setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void noData() {
        isLoading = false;
        // With start still 0 no page has arrived yet, so an empty answer shows the no-data view in
        // place of the list when the list checked here is empty.
        if (this.start == 0) {
            if (AppConfig.isPdfInStudyMaterial() && eBookList.isEmpty()) {
                ((RelativeLayout) this.binding.noData.container).setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else if (studyMaterialList.isEmpty()) {
                ((RelativeLayout) this.binding.noData.container).setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            }
        } else {
            // After at least one page, an empty answer ends paging and shows the adapter's footer
            // beneath the loaded items.
            isLastPage = true;
            ((RelativeLayout) this.binding.noData.container).setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            mAdapter.showFooter();
        }
    }

    private void loadLayout() {
        // Starting over resets the offset, the last-page flag and both lists, and installs an
        // adapter over the new empty list before the first request.
        if (AppUtils.isNetworkAvailable(context)) {
            ((TextView) binding.noData.text).setText(getString(R.string.no_data_found));
            binding.recyclerView.setVisibility(View.GONE);
            ((LinearLayout) binding.noInternet.container).setVisibility(View.GONE);
            this.start = 0;
            this.isLastPage = false;
            eBookList = new ArrayList<>();
            studyMaterialList.clear();
            mAdapter = new StudyMaterialAdapter(requireActivity(), eBookList, false, this, this);
            binding.recyclerView.setAdapter(mAdapter);
            fetchData();
        } else {
            ((TextView) binding.noInternet.text).setText(getString(R.string.no_internet_text));
            ((RelativeLayout) binding.noData.container).setVisibility(View.GONE);
            ((LinearLayout) binding.noInternet.container).setVisibility(View.VISIBLE);
            // Offline, only the no-internet message is shown and no request is made; the paging
            // state stays as it was.
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
}
