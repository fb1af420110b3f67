/*
 * A raw Retrofit callback that casts the response body by kind and hands its list to the owner's
 * static display method. Failures pass null, so the owner shows what it shows for a missing list.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.CaModel;
import com.tornevo.core.model.CaResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The answer handler of several screens' list requests; the kind tells whose. Kind 10, the daily
 * items (DailyFragment): the list, or the empty message when there are none. Kind 5, the user's
 * purchases (MyPurchases): listed, or the empty layout when there are none.
 */
public final class EBookResponseCallback implements Callback {
    /**
     * Cast to MyPurchases for kind 5 or to DailyFragment for kind 10. Kinds other than 5 and 10
     * ignore both the answer and the failure.
     */
    private final Object owner;
    private final int kind;

    public EBookResponseCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (kind == 5) {
            // Retrofit gives a null body for an unsuccessful HTTP status. That becomes a null list
            // here rather than an exception.
            com.tornevo.core.model.MyPurchaseResponse body = (com.tornevo.core.model.MyPurchaseResponse) response.body();
            MyPurchases.showPurchases((MyPurchases) owner, body == null ? null : body.getData());
        } else if (kind == 10) {
            DailyFragment fragment = (DailyFragment) owner;
            CaResponse body = (CaResponse) response.body();
            List<CaModel> list = body == null ? null : body.getData();
            DailyFragment.showList(fragment, list);
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        // A network or conversion failure takes the same null-list path as a missing body.
        if (kind == 5) {
            MyPurchases.showPurchases((MyPurchases) owner, null);
        } else if (kind == 10) {
            DailyFragment.showList((DailyFragment) owner, null);
        }
    }
}
