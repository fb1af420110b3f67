/*
 * Turns Retrofit's two callbacks into onSuccess and onError, so a caller handles HTTP errors and
 * transport failures on one path.
 */
package com.tornevo.core.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request's answer split in two: the body of a successful answer to onSuccess; an error status,
 * an empty body or a failed request to onError (code 0 when no answer came).
 */
public abstract class CallbackAdapter<T> implements Callback<T> {

    public abstract void onSuccess(T body);

    public abstract void onError(int responseCode, T body, String message, Throwable trace);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // A success status with a null body, such as a 204, goes to onError with its real code.
        if (response.isSuccessful() && response.body() != null) {
            onSuccess(response.body());
        } else {
            onError(response.code(), response.body(), response.message(), null);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // t.getMessage() may be null, so the throwable itself is passed as well for callers that
        // need the cause.
        onError(0, null, t.getMessage(), t);
    }
}
