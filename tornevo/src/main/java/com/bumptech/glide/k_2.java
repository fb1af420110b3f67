package com.bumptech.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import E1.n_2;

/** The app's own image request (a Glide RequestBuilder): cache strategy, placeholder, error art, then into a view. */
public final class k_2 {
    private RequestBuilder<Drawable> builder;

    k_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    public k_2 diskCacheStrategy(n_2 strategy) {
        builder = builder.diskCacheStrategy(strategy.strategy);
        return this;
    }

    public k_2 diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    public k_2 skipMemoryCache(boolean skip) {
        builder = builder.skipMemoryCache(skip);
        return this;
    }

    public k_2 placeholder(Drawable drawable) {
        builder = builder.placeholder(drawable);
        return this;
    }

    public k_2 error(Drawable drawable) {
        builder = builder.error(drawable);
        return this;
    }

    public void into(ImageView view) {
        builder.into(view);
    }
}
