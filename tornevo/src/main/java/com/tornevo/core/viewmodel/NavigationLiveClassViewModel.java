/*
 * Pages live classes from the backend into lists kept here: one general list, and one list per
 * class name for the class-name pages. Each fetch shows the loading state, asks for the page at
 * the given offset, and adds the page to its list, clearing the list first when start is 0. It
 * then hands only the new page to the view. The present flags record whether the last page was
 * non-empty, so a screen can stop paging once a page comes back empty.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.NavigationLiveClassDataModel;
import com.tornevo.core.model.NavigationLiveClassModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import listeners.LiveVideosView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The live classes shown in the app's navigation and home, page by page from the backend.
 */
public class NavigationLiveClassViewModel extends CustomViewModel {

    /**
     * Set from each reply. It stays false before any reply and is not changed on failure.
     */
    private boolean liveClassPresent;
    private final List<NavigationLiveClassDataModel> liveClassesList = new ArrayList<>();
    /**
     * Keyed by the class name passed in. Each list is created on first read by getDanceClassesList
     * and then kept for the life of this object.
     */
    private final Map<String, List<NavigationLiveClassDataModel>> danceClasses = new HashMap<>();
    private final Map<String, Boolean> danceClassPresent = new HashMap<>();

    public NavigationLiveClassViewModel(Application application) {
        super(application);
    }

    /** Whether the last page fetched held any live class. */
    public boolean isLiveClassPresent() {
        return liveClassPresent;
    }

    /** Every live class loaded so far; its size is where the next page starts. */
    public List<NavigationLiveClassDataModel> getLiveClassesList() {
        return liveClassesList;
    }

    public void fetchNavigationLiveClasses(LiveVideosView view, int start) {
        // When offline, no loading state is shown and nothing is fetched.
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        view.loadingData(true);
        ApiClient.getInstance(getApplication()).getApi().getLiveClassNew2(start).enqueue(new Callback<NavigationLiveClassModel>() {
            @Override
            public void onResponse(Call<NavigationLiveClassModel> call, Response<NavigationLiveClassModel> response) {
                NavigationLiveClassModel body = response.body();
                List<NavigationLiveClassDataModel> list = body == null || body.getData() == null
                        ? new ArrayList<>() : body.getData();
                liveClassPresent = !list.isEmpty();
                // An offset of 0 starts over. For example, fetching 0 after pages 0 and 10 leaves
                // only the new first page, while fetching 20 adds to what is there.
                if (start == 0) {
                    liveClassesList.clear();
                }
                liveClassesList.addAll(list);
                view.loadingData(false);
                // The view gets only this page, not the whole list built so far.
                view.setLiveVideos(list);
            }

            @Override
            public void onFailure(Call<NavigationLiveClassModel> call, Throwable t) {
                // A failure ends loading and shows an empty page but leaves the list and
                // liveClassPresent as they were.
                view.loadingData(false);
                view.setLiveVideos(new ArrayList<>());
            }
        });
    }

    /** Whether the last page fetched for this class name held any class. */
    public boolean isDanceClassPresent(String className) {
        // Boolean.TRUE.equals makes an unknown class name read as false instead of throwing when a
        // null is unboxed.
        return Boolean.TRUE.equals(danceClassPresent.get(className));
    }

    /** The classes of this class name loaded so far. */
    public List<NavigationLiveClassDataModel> getDanceClassesList(String className) {
        List<NavigationLiveClassDataModel> list = danceClasses.get(className);
        // A new name gets an empty list that is stored in the map, so later additions through the
        // returned list are kept.
        if (list == null) {
            list = new ArrayList<>();
            danceClasses.put(className, list);
        }
        return list;
    }

    /** A page of the live classes of one class name, asked for as the exam of get/live_class. */
    public void fetchDanceLiveClasses(LiveVideosView view, int start, String className) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setLayoutForNoConnection();
            return;
        }
        view.loadingData(true);
        ApiClient.getInstance(getApplication()).getApi().getLiveClassNew(start, className).enqueue(new Callback<NavigationLiveClassModel>() {
            @Override
            public void onResponse(Call<NavigationLiveClassModel> call, Response<NavigationLiveClassModel> response) {
                NavigationLiveClassModel body = response.body();
                List<NavigationLiveClassDataModel> list = body == null || body.getData() == null
                        ? new ArrayList<>() : body.getData();
                // A failure leaves this flag unset or at its last value.
                danceClassPresent.put(className, !list.isEmpty());
                // The list is taken through getDanceClassesList so that the first page for a name
                // creates it.
                List<NavigationLiveClassDataModel> all = getDanceClassesList(className);
                if (start == 0) {
                    all.clear();
                }
                all.addAll(list);
                view.loadingData(false);
                view.setLiveVideos(list);
            }

            @Override
            public void onFailure(Call<NavigationLiveClassModel> call, Throwable t) {
                view.loadingData(false);
                view.setLiveVideos(new ArrayList<>());
            }
        });
    }
}
