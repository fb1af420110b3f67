package com.tornevo.core.fragment;

import com.tornevo.core.model.CaModel;
import com.tornevo.core.model.CaResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer handler of several screens' list requests; the kind tells whose. Kind 10, the daily
 * items (DailyFragment): the list, or the empty message when there are none.
 */
public final class EBookResponseCallback implements Callback<CaResponse> {
    private final Object owner;
    private final int kind;

    public EBookResponseCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<CaResponse> call, Response<CaResponse> response) {
        if (kind == 10) {
            DailyFragment fragment = (DailyFragment) owner;
            CaResponse body = response.body();
            List<CaModel> list = body == null ? null : body.getData();
            DailyFragment.showList(fragment, list);
        }
    }

    @Override
    public void onFailure(Call<CaResponse> call, Throwable t) {
        if (kind == 10) {
            DailyFragment.showList((DailyFragment) owner, null);
        }
    }
}
