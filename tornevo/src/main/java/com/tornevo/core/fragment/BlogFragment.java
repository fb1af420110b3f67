/*
 * Shows a list of blog entries loaded from the API, with pull-to-refresh and an offline error
 * state. onCreateView binds the layout's five views by hand into a FragmentBlogBinding and throws
 * at once if one is missing. onViewCreated sets up the list and calls loadLayout, which checks
 * connectivity and either enqueues the blog request or shows the error text. The request's
 * callback is a ComboRefreshListener given this fragment, and static getters hand the binding,
 * entry list and adapter to code that holds the fragment. onViewClick opens an entry's pdf link in
 * a WebViewFragment.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.binding.FragmentBlogBinding;

import com.tornevo.core.R;
import com.tornevo.core.adapter.EBookAdapter;
import com.tornevo.core.model.CaModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.utils.DeviceUtils;
import com.bumptech.glide.ViewFinder;

import java.util.ArrayList;
import java.util.List;

import logging.ErrorLogger;

public class BlogFragment extends CustomFragment {
    private static final String TAG = "BlogFragment";
    private FragmentBlogBinding binding;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached; onViewCreated and loadLayout read it without a check.
     */
    private Context context;
    private Activity activity;
    /**
     * Set only by the one-argument constructor, so a fragment made with the empty constructor has
     * no title.
     */
    private String title;
    private long downloadID;
    private EBookAdapter mAdapter;
    /**
     * Replaced with a new empty list at the start of each online load; it stays null if the first
     * load runs offline.
     */
    private List<CaModel> eBookList;
    private Resources resources;

    public BlogFragment(String title) {
        this.title = title;
    }

    public BlogFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blog, null, false);
        // i holds the id being looked up, and each nested check moves it to the next id before
        // that lookup, so the exception below names the missing view. The lookups run in order:
        // data_not_found, error_view, rv_blog_list, swiperefresh, title_tv.
        int i = R.id.data_not_found;
        TextView dataNotFound = (TextView) ViewFinder.findChildViewById(R.id.data_not_found, view);
        if (dataNotFound != null) {
            i = R.id.error_view;
            TextView errorView = (TextView) ViewFinder.findChildViewById(R.id.error_view, view);
            if (errorView != null) {
                i = R.id.rv_blog_list;
                RecyclerView blogList = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_blog_list, view);
                if (blogList != null) {
                    i = R.id.swiperefresh;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewFinder.findChildViewById(R.id.swiperefresh, view);
                    if (swipeRefresh != null) {
                        i = R.id.title_tv;
                        TextView titleView = (TextView) ViewFinder.findChildViewById(R.id.title_tv, view);
                        if (titleView != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root must
                            // be one.
                            binding = new FragmentBlogBinding((ConstraintLayout) view, dataNotFound, errorView, blogList, swipeRefresh, titleView);
                            return view;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the stored id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDetach() {
        // Cleared so the detached fragment holds no Context; code that runs after this must not
        // read context.
        this.context = null;
        super.onDetach();
    }

    public void onViewClick(CaModel model) {
        ErrorLogger.log();
        // Loads a WebViewFragment for the entry's pdf link into the home_fragment container under
        // the tag "WebViewFragment".
        DeviceUtils.loadFragment(this.getContext(), R.id.home_fragment, WebViewFragment.newInstance(model.getPdfLink()), "WebViewFragment");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.activity = getActivity();
        // Resources are cached here because loadLayout reads its strings from them; this needs
        // context, which onAttach set.
        this.resources = context.getResources();
        binding.blogList.setHasFixedSize(true);
        binding.blogList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The title text is set when one was given, but the title view is hidden right after in
        // every case.
        if (!AppUtils.isNullOrEmpty(title)) binding.titleView.setText(title);
        binding.titleView.setVisibility(View.GONE);

        loadLayout();

        binding.swipeRefresh.setOnRefreshListener(() -> loadLayout());
        // Built after the first loadLayout, so it receives the list that call created, or null if
        // that call ran offline; the adapter's fragment field then points back at this fragment.
        this.mAdapter = new EBookAdapter(context, eBookList, "Daily", getActivity());
        this.mAdapter.fragment = this;
    }

    /**
     * Treats any active network as online; it does not check that the server can be reached.
     */
    private Boolean isInternet() {
        ConnectivityManager conMgr = (ConnectivityManager) requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return conMgr.getActiveNetworkInfo() != null;
    }

    private void loadLayout() {
        context.getSharedPreferences("login-check", Context.MODE_PRIVATE).edit();

        // Online, it shows the spinner and the loading message in the data-not-found view, hides
        // the list and the error, and starts an asynchronous request. Offline, it stops the
        // spinner and shows only the error view.
        if (isInternet()) {
            binding.swipeRefresh.setRefreshing(true);
            binding.dataNotFound.setText(this.resources.getString(R.string.loading_message));
            binding.blogList.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.GONE);
            binding.dataNotFound.setVisibility(View.VISIBLE);
            this.eBookList = new ArrayList<>();
            // The response is handled by ComboRefreshListener, which is given this fragment;
            // nothing here waits for it.
            ApiClient.getInstance(getContext()).getApi().getBlogs("-1").enqueue(new ComboRefreshListener(this,8));
        } else {
            binding.swipeRefresh.setRefreshing(false);
            binding.errorView.setText(this.resources.getString(R.string.something_went_wrong));
            binding.dataNotFound.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.VISIBLE);
            binding.blogList.setVisibility(View.GONE);
        }
    }

    /**
     * Static accessors that return a given fragment's private binding, entry list and adapter to
     * other classes.
     */
    public static FragmentBlogBinding getBinding(BlogFragment obj) {
        return obj.binding;
    }

    public static List<CaModel> getEBookList(BlogFragment obj) {
        return obj.eBookList;
    }

    public static EBookAdapter getAdapter(BlogFragment obj) {
        return obj.mAdapter;
    }
}
