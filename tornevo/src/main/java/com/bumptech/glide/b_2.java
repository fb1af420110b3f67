package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * The app's own entry to Glide: d(context).g(fragment) gives the loads tied to a fragment's
 * lifecycle, m(context) those tied to an activity or the application; load(model) starts a k_2.
 */
public final class b_2 {
    private final Context context;
    private final RequestManager requests;

    private b_2(Context context, RequestManager requests) {
        this.context = context;
        this.requests = requests;
    }

    public static b_2 d(Context context) {
        return new b_2(context, null);
    }

    public static b_2 m(Context context) {
        return new b_2(context, Glide.with(context));
    }

    public b_2 g(Fragment fragment) {
        return new b_2(context, Glide.with(fragment));
    }

    public k_2 load(Object model) {
        return new k_2((requests != null ? requests : Glide.with(context)).load(model));
    }
}
