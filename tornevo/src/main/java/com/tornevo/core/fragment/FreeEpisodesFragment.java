/*
 * Shows quick links as a vertical list and opens a tapped link in a way chosen by its address.
 * onCreateView builds the binding around the one required recycler view. onViewCreated creates the
 * adapter with this fragment as its click listener, then asks the fragment-scoped
 * QuickLinkViewModel for links, with this fragment as the receiver. setList adds the received
 * links to the adapter and then tells the optional ApiCallback that loading is done. The
 * Intrinsics checks throw when a property is read before it is set, so the adapter and recycler
 * exist only once onViewCreated has run.
 */
package com.tornevo.core.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.activity.WebViewActivity;
import com.tornevo.core.adapter.HomeQuickLinkAdapter;
import com.tornevo.core.adapter.QuickLinkClickListener;
import com.tornevo.core.model.QuickLinkDataModel;
import com.tornevo.core.viewmodel.QuickLinkViewModel;

import java.util.List;

import app.binding.RecyclerListBinding;
import com.bumptech.glide.ViewFinder;
import listeners.ApiCallback;
import listeners.LoadingListView;
import kotlin.jvm.internal.Intrinsics;
import text.StringReplaceUtils;
import text.StringSearchUtils;

public final class FreeEpisodesFragment extends CustomFragment implements QuickLinkClickListener, LoadingListView {

    private RecyclerListBinding binding;
    private QuickLinkViewModel quickLinkViewModel;
    private RecyclerView quicklinksRecycler;
    /**
     * Optional; may stay null. If it is set, it is called once at the end of every setList.
     */
    private ApiCallback callback;
    /**
     * Set in onViewCreated and read through getHomeQuickLinkAdapter, which throws if it has not
     * been set yet.
     */
    public HomeQuickLinkAdapter homeQuickLinkAdapter;

    public final ApiCallback getCallback() {
        return this.callback;
    }

    @NonNull
    public final HomeQuickLinkAdapter getHomeQuickLinkAdapter() {
        HomeQuickLinkAdapter homeQuickLinkAdapter = this.homeQuickLinkAdapter;
        if (homeQuickLinkAdapter != null) {
            return homeQuickLinkAdapter;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("homeQuickLinkAdapter");
            throw null;
        }
    }

    @Override
    public void onClick(@Nullable QuickLinkDataModel model) {
        // Throws NullPointerException if the model is null.
        Intrinsics.checkNotNull(model);
        Intent browserIntent;
        // The ".pdf" test runs first, so a PDF link opens in PdfViewerActivity even on one of the
        // hosts listed below. Links with none of the listed markers open in the in-app
        // WebViewActivity. Any other link goes to an outside app.
        if (StringReplaceUtils.endsWith(model.getLink(), ".pdf")) {
            browserIntent = new Intent(this.getActivity(), PdfViewerActivity.class);
            browserIntent.putExtra("url", model.getLink());
            browserIntent.putExtra("title", model.getTitle());
            this.startActivity(browserIntent);
        } else if (!StringSearchUtils.contains(model.getLink(), "instagram", false)
                && !StringSearchUtils.contains(model.getLink(), "youtube", false)
                && !StringSearchUtils.contains(model.getLink(), "https://yt", false)
                && !StringSearchUtils.contains(model.getLink(), "https://youtu.be", false)
                && !StringSearchUtils.contains(model.getLink(), "t.me", false)
                && !StringSearchUtils.contains(model.getLink(), "https://api.whatsapp.com/", false)
                && !StringSearchUtils.contains(model.getLink(), "https://whatsapp.com/", false)
                && !StringSearchUtils.contains(model.getLink(), "https://www.whatsapp.com/", false)
                && !StringSearchUtils.contains(model.getLink(), "https://www.facebook.com/", false)
                && !StringSearchUtils.contains(model.getLink(), "https://play.google.com/", false)
        ) {
            // The in-app viewer gets the link plus two flags, both set to false.
            browserIntent = new Intent(this.getActivity(), WebViewActivity.class);
            browserIntent.putExtra("url", model.getLink());
            browserIntent.putExtra("is_notification", false);
            browserIntent.putExtra("rotate", false);
            this.startActivity(browserIntent);
        } else {
            // ACTION_VIEW lets the system pick the app for the link. If no installed app handles
            // it, startActivity throws ActivityNotFoundException.
            browserIntent = new Intent("android.intent.action.VIEW");
            browserIntent.setData(Uri.parse(model.getLink()));
            this.startActivity(browserIntent);
        }

    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflates with the fragment's own getLayoutInflater(); the inflater passed in is only
        // checked for null.
        View view = this.getLayoutInflater().inflate(R.layout.fragment_free_episodes, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.free_episodes_recycler_view, view);
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(R.id.free_episodes_recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout root = (LinearLayout) view;
        this.binding = new RecyclerListBinding(root, recyclerView);
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Copied into a local so one null check covers every use below; the check throws if
        // onCreateView did not set the binding.
        RecyclerListBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        this.quicklinksRecycler = binding.recyclerView;
        // The adapter is created before the request is made, so setList always has an adapter to
        // add items to.
        this.setHomeQuickLinkAdapter(new HomeQuickLinkAdapter((QuickLinkClickListener) this));
        QuickLinkViewModel viewModel = new ViewModelProvider(this).get(QuickLinkViewModel.class);
        quickLinkViewModel = viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("quickLinkViewModel");
            throw null;
        }

        // The second argument, 0, is passed on as is. Results come back through setList and
        // loading on this fragment.
        viewModel.getQuickLinksForHomePage((LoadingListView) this, 0);
        RecyclerView recycler = quicklinksRecycler;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("quicklinksRecycler");
            throw null;
        }

        recycler.setLayoutManager(new LinearLayoutManager(this.requireContext(), LinearLayoutManager.VERTICAL, false));
        // The field is read again before each use and checked each time, so each step throws on
        // its own if the field is unset.
        recycler = quicklinksRecycler;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("quicklinksRecycler");
            throw null;
        }

        recycler.setHasFixedSize(true);
        recycler = quicklinksRecycler;
        if (recycler == null) {
            Intrinsics.throwUninitializedPropertyAccessException("quicklinksRecycler");
            throw null;
        }

        // Attached after the request is sent; items that arrive later still appear, because
        // setList calls notifyDataSetChanged.
        recycler.setAdapter(this.getHomeQuickLinkAdapter());

    }

    /**
     * Rejects null, while setCallback below accepts null, which clears the callback.
     */
    public final void setApiCallback(@NonNull ApiCallback apiCallback) {
        Intrinsics.checkNotNullParameter(apiCallback, "apiCallback");
        this.callback = apiCallback;
    }

    public final void setCallback(@Nullable ApiCallback callback) {
        this.callback = callback;
    }

    public final void setHomeQuickLinkAdapter(@NonNull HomeQuickLinkAdapter homeQuickLinkAdapter) {
        // A null adapter throws, and the message names the parameter "<set-?>".
        Intrinsics.checkNotNullParameter(homeQuickLinkAdapter, "<set-?>");
        this.homeQuickLinkAdapter = homeQuickLinkAdapter;
    }

    @Override
    public void setList(@Nullable List<QuickLinkDataModel> list) {
        // A null list leaves size null, and the check below then throws NullPointerException, so
        // only non-null lists are accepted.
        Integer size;
        if (list != null) {
            size = list.size();
        } else {
            size = null;
        }

        Intrinsics.checkNotNull(size);
        // An empty list adds nothing, but the callback below still runs.
        if (size > 0) {
            HomeQuickLinkAdapter adapter = this.getHomeQuickLinkAdapter();
            // Adds to the items already in the adapter; earlier items are kept.
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        }

        ApiCallback callback = this.callback;
        if (callback != null) {
            callback.onComplete();
        }

    }

    @Override
    public void loading(boolean isLoading) {
    }
}
