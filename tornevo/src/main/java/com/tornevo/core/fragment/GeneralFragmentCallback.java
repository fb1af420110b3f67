/*
 * Acts as a Retrofit callback for the profile details and holds the account-disable step. A
 * details reply always stops the pull-to-refresh spinner and, when a first record exists, writes
 * its "name" value into the name field. disableAccount closes the confirm dialog, then enqueues
 * deleteAccountPost and shows a long toast: the server's message, else the HTTP status text, else
 * the failure's message. Every step reaches the UI through the fragment's current view or
 * activity, so answers that arrive after these are gone are dropped.
 */
package com.tornevo.core.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import com.tornevo.core.R;
import com.tornevo.core.model.CustomResponse;
import com.tornevo.core.model.ProfileDetailsResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The account settings' answers: the stored details fill the name and end the refresh; a confirmed
 * disable closes the dialog and asks the server to disable the account, showing its message.
 */
final class GeneralFragmentCallback implements Callback<ProfileDetailsResponse> {
    private final GeneralFragment fragment;

    GeneralFragmentCallback(GeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ProfileDetailsResponse> call, Response<ProfileDetailsResponse> response) {
        View view = fragment.getView();
        // A reply that arrives after the view is destroyed is ignored; the root view must be a
        // SwipeRefreshLayout, as the cast below needs.
        if (view == null) return;
        ((SwipeRefreshLayout) view).setRefreshing(false);
        ProfileDetailsResponse body = response.body();
        // Only the first row is read, so an unsuccessful reply, a missing body or an empty list
        // leaves the name field as it was.
        if (response.isSuccessful() && body != null && body.getData() != null && !body.getData().isEmpty()) {
            ((TextView) view.findViewById(R.id.name_input)).setText(body.getData().get(0).get("name"));
        }
    }

    @Override
    public void onFailure(Call<ProfileDetailsResponse> call, Throwable t) {
        View view = fragment.getView();
        if (view != null) ((SwipeRefreshLayout) view).setRefreshing(false);
    }

    void dismiss(Dialog dialog) {
        dialog.dismiss();
    }

    /**
     * The dialog is dismissed before the request starts, so it is gone whatever the server
     * answers.
     */
    void disableAccount(Dialog dialog) {
        dialog.dismiss();
        ApiClient.getInstance(fragment.requireContext()).getApi().deleteAccountPost().enqueue(new Callback<CustomResponse>() {
            @Override
            public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
                CustomResponse body = response.body();
                show(body != null && body.getMessage() != null ? body.getMessage() : response.message());
            }

            @Override
            public void onFailure(Call<CustomResponse> call, Throwable t) {
                show(t.getMessage());
            }
        });
    }

    private void show(String message) {
        if (fragment.getActivity() != null) Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
    }
}
