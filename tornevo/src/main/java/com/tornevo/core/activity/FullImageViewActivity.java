/*
 * Builds an ImageView in code, fits the picture inside it without cropping, and loads it with
 * Glide.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Shows the image of the intent's "image" (or "url") over the whole screen. */
public class FullImageViewActivity extends CustomAppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        String image = getIntent().getStringExtra("image");
        // "image" wins when present, and "url" is read only when "image" is missing. Glide ties
        // the load to this activity's lifecycle.
        Glide.with(this).load(image != null ? image : getIntent().getStringExtra("url")).into(imageView);
    }
}
