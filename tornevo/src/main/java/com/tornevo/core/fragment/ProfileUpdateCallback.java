/*
 * Handles the Retrofit answers to several profile-changing requests. The owner is cast to the
 * screen type that matches the kind, and the response body is cast to the model that request
 * returns. A non-null channel id takes priority over the kind. Every path first dismisses the
 * progress dialog, then shows a Toast or hands a message to the owner. Only kind 3 tells the user
 * about a network failure.
 */
package com.tornevo.core.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.tornevo.core.model.StatusResponseModel;
import com.tornevo.core.model.UpdateNameResponse;

import retrofit2.Call;
import com.tornevo.core.utils.LoginManager;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a profile change; the kind tells which screen sent it. Kind 0, the account settings' new
 * name: the wait dialog closes and the server's message is shown. Kind 1, the dropdown profile form, and kind 2, the profile form: the wait dialog closes and the
 * fragment hears the server's message. Kind 3, the security
 * settings' new password: the wait dialog closes and the server's message is shown.
 */
public final class ProfileUpdateCallback<T> implements Callback<T> {
    /**
     * The owner is held as Object and cast only in onResponse or onFailure, so pairing a kind with
     * the wrong screen type shows up as a ClassCastException at that point, not at construction.
     */
    private final Object owner;
    private final ProgressDialog dialog;
    private final int kind;
    /** The YouTube channel id a folder-course screen sends (null for the other kinds). */
    private final String channelId;

    public ProfileUpdateCallback(Object owner, ProgressDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
        this.channelId = null;
    }

    /** The folder courses' channel link: on status 1 the channel id sent ("" unlinks) is kept as the user's. */
    public ProfileUpdateCallback(ProgressDialog dialog, Object owner, String channelId, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
        // A non-null channelId sends onResponse into the channel branch whatever the kind; passing
        // null here gives the same kind-based handling as the other constructor.
        this.channelId = channelId;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        dialog.dismiss();
        // This check comes before any kind check, and the early return skips every kind branch, so
        // channel mode and the kinds never mix.
        if (channelId != null) {
            StatusResponseModel body = (StatusResponseModel) response.body();
            // Only status 1 stores the id and shows the toast, which uses the dialog's context.
            // Any other status, or a null body, leaves the stored id unchanged and shows nothing.
            if (body != null && body.getStatus() == 1) {
                LoginManager.getInstance().setYoutubeChannelId(channelId);
                Toast.makeText(dialog.getContext(), "Updated Successfully", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // When the body or its message is null, the text falls back to response.message(), the
        // HTTP reason phrase; this happens, for example, on an error response, for which Retrofit
        // leaves body() null.
        if (kind == 0) {
            GeneralFragment fragment = (GeneralFragment) owner;
            UpdateNameResponse body = (UpdateNameResponse) response.body();
            // getActivity() returns null once the fragment is detached, and in that case the toast
            // is skipped.
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), body != null && body.getMessage() != null ? body.getMessage() : response.message(), Toast.LENGTH_LONG).show();
            }
        }
        if (kind == 1) {
            // Kinds 1 and 2 pass the same fallback message to the owner's profileUpdated. Unlike
            // kinds 0 and 3, no activity check is made here.
            StatusResponseModel body = (StatusResponseModel) response.body();
            ((ProfileDropdownFragment) owner).profileUpdated(body != null && body.getMessage() != null ? body.getMessage() : response.message());
        }
        if (kind == 2) {
            StatusResponseModel body = (StatusResponseModel) response.body();
            ((ProfileFragment) owner).profileUpdated(body != null && body.getMessage() != null ? body.getMessage() : response.message());
        }
        if (kind == 3) {
            SecurityFragment fragment = (SecurityFragment) owner;
            UpdateNameResponse body = (UpdateNameResponse) response.body();
            String message = body != null && body.getMessage() != null ? body.getMessage() : response.message();
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        dialog.dismiss();
        // Only kind 3 shows a failure, using the throwable's own message; for every other kind a
        // failed request just closes the dialog.
        if (kind == 3) {
            SecurityFragment fragment = (SecurityFragment) owner;
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
