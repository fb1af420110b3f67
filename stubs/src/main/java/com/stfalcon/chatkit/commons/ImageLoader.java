package com.stfalcon.chatkit.commons;

import android.widget.ImageView;

/** Stand-in for ChatKit's ImageLoader (com.github.stfalcon:chatkit, not served): loads an address into a message's image view. */
public interface ImageLoader {
    void loadImage(ImageView imageView, String url, Object payload);
}
