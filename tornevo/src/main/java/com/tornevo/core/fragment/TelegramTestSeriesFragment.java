/*
 * Shows a list of links that does not depend on any course, and opens a tapped link in WhatsApp,
 * Telegram or any app that can view the URL. onCreateView builds ToolbarListBinding2 by hand from
 * the inflated layout. onViewCreated then creates a fragment-scoped TelegramViewModel and fetches
 * once with course id "-1" and type "3". Unlike TelegramFragment, it does not fetch again on
 * resume. The view model reports through setTelegramList or setNoDataLayout, which swap the
 * recycler with the empty-state layout.
 */
package com.tornevo.core.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.TelegramClickListener;
import com.tornevo.core.adapter.TelegramAdapter;
import com.tornevo.core.model.TelegramModel;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TelegramViewModel;

import java.util.List;

import app.binding.ToolbarListBinding2;
import emptystate.EmptyStateBinding;
import kotlin.text.StringsKt;
import network.NoNetworkLayoutBinding;
import listeners.TelegramListView;

public final class TelegramTestSeriesFragment extends CustomFragment implements TelegramListView, TelegramClickListener {

    private ToolbarListBinding2 binding;
    private TelegramAdapter telegramAdapter;
    private TelegramViewModel telegramViewModel;

    @Override // com.tornevo.core.adapter.TelegramClickListener
    public void onClick(TelegramModel model) {
        if (!AppUtils.isEmpty(model.getLink())) {
            String link = model.getLink();
            // Passing false as ignoreCase makes these checks case-sensitive, so "WA.ME" would not
            // match. WhatsApp is checked before Telegram, so a link containing both goes to
            // WhatsApp.
            if (StringsKt.contains(link, "wa.me", false) || StringsKt.contains(model.getLink(), "whatsapp.com", false)) {
                AppUtils.openWhatsAppLink(this.context, model.getLink());
            } else if (StringsKt.contains(model.getLink(), "t.me", false)) {
                AppUtils.openTelegramLink(this.context, model.getLink());
            } else {
                try {
                    // The action string is the value of Intent.ACTION_VIEW;
                    // ActivityNotFoundException is thrown when no app handles the URI.
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(model.getLink())));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this.context, "No app found to open this link", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            Toast.makeText(this.context, "Empty link", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.toolbar_list_layout_2, null, false);
        // Look up each required child; i tracks the id reported if one is missing.
        int i = R.id.emptyLayout;
        View find = ViewBindings.findChildViewById(view, R.id.emptyLayout);
        if (find != null) {
            // The empty-state child gets its own binding, which is passed into ToolbarListBinding2
            // below.
            EmptyStateBinding bind = EmptyStateBinding.bind(find);
            i = R.id.no_network_layout;
            View find2 = ViewBindings.findChildViewById(view, R.id.no_network_layout);
            if (find2 != null) {
                // The no-network child must exist, but its binding is not kept, so nothing later
                // can reach it through the binding.
                NoNetworkLayoutBinding.bind(find2);
                i = R.id.recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView != null) {
                    // The root must be a RelativeLayout, or this cast throws ClassCastException.
                    ToolbarListBinding2 listBinding = new ToolbarListBinding2((RelativeLayout) view, bind, recyclerView);
                    this.binding = listBinding;
                    return view;
                }
            }
        }
        // i names the first required child that was not found, because each lookup advances it
        // just before checking.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TelegramViewModel telegramViewModel2 = new ViewModelProvider(this).get(TelegramViewModel.class);
        this.telegramViewModel = telegramViewModel2;
        // This is the only fetch, so the list loads once each time the view is created.
        telegramViewModel2.fetch(this, "-1", "3");
    }

    @Override
    public void setNoDataLayout() {
        this.binding.recyclerView.setVisibility(View.GONE);
        this.binding.toolbar.emptyLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setTelegramList(List<TelegramModel> telegramModelList) {
        this.binding.toolbar.emptyLayout.setVisibility(View.GONE);
        this.binding.recyclerView.setVisibility(View.VISIBLE);
        // The lambda just forwards to onClick, so taps behave exactly as in the link routing
        // above.
        this.telegramAdapter = new TelegramAdapter(getContext(), telegramModelList, model -> onClick(model));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        this.binding.recyclerView.setLayoutManager(linearLayoutManager);
        this.binding.recyclerView.setAdapter(this.telegramAdapter);
    }
}
