package com.tornevo.core.fragment;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.tornevo.core.model.UpdateNameResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer to a profile change; the kind tells which screen sent it. Kind 3, the security
 * settings' new password: the wait dialog closes and the server's message is shown.
 */
public final class ProfileUpdateCallback implements Callback<UpdateNameResponse> {
    private final Object owner;
    private final ProgressDialog dialog;
    private final int kind;

    public ProfileUpdateCallback(Object owner, ProgressDialog dialog, int kind) {
        this.owner = owner;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<UpdateNameResponse> call, Response<UpdateNameResponse> response) {
        dialog.dismiss();
        if (kind == 3) {
            SecurityFragment fragment = (SecurityFragment) owner;
            UpdateNameResponse body = response.body();
            String message = body != null && body.getMessage() != null ? body.getMessage() : response.message();
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onFailure(Call<UpdateNameResponse> call, Throwable t) {
        dialog.dismiss();
        if (kind == 3) {
            SecurityFragment fragment = (SecurityFragment) owner;
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
