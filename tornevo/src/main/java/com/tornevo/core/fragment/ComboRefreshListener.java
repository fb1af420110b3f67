/*
 * Takes the replies of several screens' network calls, a Firebase value watch and pull-to-refresh
 * gestures in one class, and dispatches on the kind given at construction to the matching screen,
 * casting the owner to that screen's type. For each HTTP kind, onResponse stops that screen's
 * spinner or dialog and fills its list when data came, while onFailure only ends the waiting state
 * or shows the empty or error view, so both paths leave the screen at rest. The owner's type must
 * match the kind, or the first callback fails on the cast. A kind that a callback does not handle
 * is ignored there.
 */
package com.tornevo.core.fragment;

import android.view.View;

import com.tornevo.core.adapter.UpcomingClassAdapter;
import com.tornevo.core.adapter.VideoAdapter;
import com.tornevo.core.model.AllRecordModel;
import com.tornevo.core.model.AllRecordResponse;
import com.tornevo.core.model.CaModel;
import com.tornevo.core.model.NewBlogsDataModel;
import com.tornevo.core.model.NewBlogsResponseModel;
import app.binding.FragmentBlogBinding;
import com.tornevo.core.model.LiveMyCourseResponse;
import com.tornevo.core.model.LiveVideoModel;
import com.tornevo.core.model.ProfileDetailsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app's answer handler of many screens' requests (and their pull-to-refresh): the kind tells
 * whose. Kind 6, the security settings: the user's profile says whether a password is set; without
 * one only the new password is asked for. Kind 21, a course's upcoming classes: the list, or the
 * no-data layout when there are none. Kind 8, the blogs (BlogFragment): each blog's link joins the
 * fragment's list, which its adapter shows. Kind 22, a course's recorded videos (VideosFragment): the same. Kind 11, a course's
 * e-books (DietFragment): the list, tapped open in the PDF viewer. Kind 14, the home's watch of
 * the database connection (".info/connected"): the owner, a one-element array, holds whether it is
 * connected. Kind 1, a page of the current-affairs videos (CurrentAffairsVideoFragment): added to
 * the list, with the total. Kind 9, the combos' pull to refresh (ComboFragment): fetched again.
 * Kind 16, a page of the exam specials (PreviousFragment): added to its list, or the no-data layout.
 * Kind 20, a test's terms (TestTermsDialogFragmentSSC): the terms' address opened, or the error.
 * Kind 13, the live classes' pull to refresh (LiveClassesFragment): fetched again.
 */
public final class ComboRefreshListener implements Callback, com.google.firebase.database.ValueEventListener,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, payments.SettingsListener {
    private final Object owner;
    private final int kind;

    public ComboRefreshListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /**
     * Each branch reads the body as its screen's response type; Retrofit leaves the body null when
     * the status is not 2xx.
     */
    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 1) {
            com.tornevo.core.model.EPSpecialResponse body = (com.tornevo.core.model.EPSpecialResponse) response.body();
            // A missing body passes null data and a total of 0, the same call onFailure makes, so
            // the screen handles both cases alike.
            CurrentAffairsVideoFragment.showVideos((CurrentAffairsVideoFragment) owner, body == null ? null : body.getData(),
                    body == null ? 0 : body.getTotal());
        } else if (kind == 6) {
            SecurityFragment fragment = (SecurityFragment) owner;
            // The wait dialog closes for every reply, before the body is read.
            fragment.dismissPleaseWaitDialog();
            ProfileDetailsResponse body = (ProfileDetailsResponse) response.body();
            List<Map<String, String>> rows = body == null ? null : body.getData();
            // isBlank changes only on a 2xx reply with at least one row; otherwise it keeps its
            // earlier value.
            if (response.isSuccessful() && rows != null && !rows.isEmpty()) {
                String password = rows.get(0).get("password");
                // A missing password and an empty one both count as no password set.
                fragment.isBlank = password == null || password.isEmpty();
            }
        } else if (kind == 21) {
            UpcomingSectionOnlineCourseFragment fragment = (UpcomingSectionOnlineCourseFragment) owner;
            // The spinner stops first, so it stops even when the early return below leaves the
            // screen unchanged.
            UpcomingSectionOnlineCourseFragment.getEBookRefresh(fragment).setRefreshing(false);
            LiveMyCourseResponse body = (LiveMyCourseResponse) response.body();
            List<LiveVideoModel> list = body == null ? null : body.getData();
            // With no classes, the no-data layout and the list keep whatever visibility they had.
            if (list == null || list.isEmpty()) {
                return;
            }
            UpcomingSectionOnlineCourseFragment.getNoDataLayout(fragment).setVisibility(View.GONE);
            UpcomingSectionOnlineCourseFragment.getRcv(fragment).setVisibility(View.VISIBLE);
            // The list is stored on the fragment and a new adapter is built over it on every
            // reply, replacing the previous adapter.
            UpcomingSectionOnlineCourseFragment.setEBookList(fragment, list);
            UpcomingClassAdapter adapter = new UpcomingClassAdapter(UpcomingSectionOnlineCourseFragment.getHostActivity(fragment), list);
            UpcomingSectionOnlineCourseFragment.setYoutubeLiveAdapter(fragment, adapter);
            UpcomingSectionOnlineCourseFragment.getRcv(fragment).setAdapter(adapter);
        } else if (kind == 8) {
            BlogFragment fragment = (BlogFragment) owner;
            FragmentBlogBinding binding = BlogFragment.getBinding(fragment);
            // The spinner stops before the empty check, as in the other list kinds.
            binding.swipeRefresh.setRefreshing(false);
            NewBlogsResponseModel body = (NewBlogsResponseModel) response.body();
            List<NewBlogsDataModel> list = body == null ? null : body.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            // Each blog becomes a CaModel that carries only its content URL as pdfLink; the models
            // are appended to the fragment's list, which is not cleared here.
            for (NewBlogsDataModel blog : list) {
                CaModel model = new CaModel();
                model.setPdfLink(blog.getContentUrl());
                BlogFragment.getEBookList(fragment).add(model);
            }
            binding.dataNotFound.setVisibility(View.GONE);
            binding.blogList.setVisibility(View.VISIBLE);
            binding.blogList.setAdapter(BlogFragment.getAdapter(fragment));
        } else if (kind == 11) {
            DietFragment fragment = (DietFragment) owner;
            DietFragment.getEBookRefresh(fragment).setRefreshing(false);
            AllRecordResponse body = (AllRecordResponse) response.body();
            List<AllRecordModel> list = body == null ? null : body.getData();
            // Only a non-empty list reaches showList; an empty reply leaves the screen as it was.
            if (list != null && !list.isEmpty()) {
                DietFragment.showList(fragment, list);
            }
        } else if (kind == 22) {
            VideosFragment fragment = (VideosFragment) owner;
            VideosFragment.getEBookRefresh(fragment).setRefreshing(false);
            AllRecordResponse body = (AllRecordResponse) response.body();
            List<AllRecordModel> list = body == null ? null : body.getData();
            if (list == null || list.isEmpty()) {
                return;
            }
            VideosFragment.getNoDataLayout(fragment).setVisibility(View.GONE);
            VideosFragment.getRcv(fragment).setVisibility(View.VISIBLE);
            // This follows the same flow as kind 21, except that the adapter also receives the
            // fragment itself.
            VideosFragment.setEBookList(fragment, list);
            VideoAdapter adapter = new VideoAdapter(VideosFragment.getHostActivity(fragment), list, fragment);
            VideosFragment.setVideoAdapter(fragment, adapter);
            VideosFragment.getRcv(fragment).setAdapter(adapter);
        } else if (kind == 16) {
            PreviousFragment fragment = (PreviousFragment) owner;
            // The progress bar hides on every reply, before the body is read.
            PreviousFragment.bindingOf(fragment).progressBar.setVisibility(View.GONE);
            com.tornevo.core.model.EPSpecialResponse body = (com.tornevo.core.model.EPSpecialResponse) response.body();
            List specials = PreviousFragment.specialsOf(fragment);
            // Each page's items are appended to the list kept across pages; a null body or null
            // data adds nothing.
            if (body != null && body.getData() != null) {
                specials.addAll(body.getData());
            }
            // The adapter's items are pointed at that same list, and then the adapter is told to
            // redraw.
            PreviousFragment.adapterOf(fragment).items = specials;
            PreviousFragment.adapterOf(fragment).notifyDataSetChanged();
            // The no-data layout depends on everything loaded so far, so an empty later page keeps
            // the earlier items shown.
            fragment.showNoDataLayout(specials.isEmpty());
        } else if (kind == 20) {
            com.tornevo.core.model.TestTermsResponse body = (com.tornevo.core.model.TestTermsResponse) response.body();
            // Only a status of exactly TRUE counts as success; false or a missing status goes to
            // the error path.
            if (body != null && Boolean.TRUE.equals(body.getStatus())) {
                TestTermsDialogFragmentSSC.showTerms((TestTermsDialogFragmentSSC) owner, body.getData());
            } else {
                // Without a body the HTTP status message is shown; otherwise the server's own
                // message is.
                TestTermsDialogFragmentSSC.showTermsError((TestTermsDialogFragmentSSC) owner, body == null ? response.message() : body.getMessage());
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // Each failure branch only ends that screen's waiting state; no list is changed.
        if (kind == 1) {
            // Null data and a total of 0 are passed, as for an empty reply.
            CurrentAffairsVideoFragment.showVideos((CurrentAffairsVideoFragment) owner, null, 0);
        } else if (kind == 6) {
            ((SecurityFragment) owner).dismissPleaseWaitDialog();
        } else if (kind == 21) {
            UpcomingSectionOnlineCourseFragment.getEBookRefresh((UpcomingSectionOnlineCourseFragment) owner).setRefreshing(false);
        } else if (kind == 8) {
            BlogFragment.getBinding((BlogFragment) owner).swipeRefresh.setRefreshing(false);
        } else if (kind == 11) {
            DietFragment.getEBookRefresh((DietFragment) owner).setRefreshing(false);
        } else if (kind == 22) {
            VideosFragment.getEBookRefresh((VideosFragment) owner).setRefreshing(false);
        } else if (kind == 16) {
            PreviousFragment fragment = (PreviousFragment) owner;
            PreviousFragment.bindingOf(fragment).progressBar.setVisibility(View.GONE);
            // Pages loaded earlier stay; the no-data layout shows only if nothing was loaded at
            // all.
            fragment.showNoDataLayout(PreviousFragment.specialsOf(fragment).isEmpty());
        } else if (kind == 20) {
            // The throwable's message, which can be null, goes to the dialog's error view.
            TestTermsDialogFragmentSSC.showTermsError((TestTermsDialogFragmentSSC) owner, t.getMessage());
        }
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // The owner must be a Boolean array with at least one element; any value other than
        // Boolean true, null included, stores false.
        if (kind == 14) {
            ((Boolean[]) owner)[0] = Boolean.TRUE.equals(snapshot.getValue());
        }
    }

    /**
     * A cancelled watch leaves the stored flag at its last value.
     */
    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
    }

    @Override
    public void onRefresh() {
        // Kind 13 reloads the live classes through the fragment's view model; every other kind is
        // treated as the combos screen, so its owner must be a ComboFragment.
        if (kind == 13) {
            LiveClassesFragment fragment = (LiveClassesFragment) owner;
            LiveClassesFragment.getLiveClassesViewModel(fragment).fetchAllLiveVideos(fragment);
            return;
        }
        ComboFragment.refresh((ComboFragment) owner);
    }
}
