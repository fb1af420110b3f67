package co.valmera.app.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;

import java.io.File;

/** View helpers shared by the screens. */
public final class ImageUtils {
    private ImageUtils() {
    }

    /** Loads a person's picture from [url]; without one the view is left empty. */
    public static void loadImage(android.widget.ImageView imageView, String url, String name) {
        if (url == null || url.isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Shows [placeholder] until the picture from [url] is loaded; without an address only the placeholder. */
    public static void loadImage(android.widget.ImageView imageView, String url, android.graphics.drawable.Drawable placeholder) {
        imageView.setImageDrawable(placeholder);
        if (url == null || url.isEmpty()) return;
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Turns touch off (or back on) for a view and everything inside it. */
    public static void setTouchDisabled(ViewGroup viewGroup, boolean disabled) {
        viewGroup.setEnabled(!disabled);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(!disabled);
            if (child instanceof ViewGroup) setTouchDisabled((ViewGroup) child, disabled);
        }
    }

    /** Loads an image from the web into the view; an empty address leaves the view as it is. */
    public static void loadImage(ImageView view, String url) {
        loadImage(view, url, (Drawable) null);
    }

    public static void loadImage(ImageView view, String url, int placeholderRes) {
        if (view == null) return;
        loadImage(view, url, ContextCompat.getDrawable(view.getContext(), placeholderRes));
    }

    /** A picture on the device. */
    public static void loadLocalImage(ImageView view, String path) {
        if (view == null || TextUtils.isEmpty(path)) return;
        Glide.with(view).load(new File(path)).into(view);
    }

    /**
     * A person's picture; with no picture, a circle in a colour taken from the name stands in for
     * it.
     */
    public static void loadProfileImage(ImageView view, String url, String name) {
        if (view == null) return;
        int color = Color.HSVToColor(new float[]{Math.abs(String.valueOf(name).hashCode()) % 360, 0.45f, 0.75f});
        loadImage(view, url, new ColorDrawable(color));
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void setDrawableColor(Drawable drawable, int color) {
        if (drawable != null) drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
