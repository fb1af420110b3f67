/*
 * Static Glide loading, colour parsing and drawable tinting helpers that the screens call on their
 * views. The loadImage overloads funnel into loadImage(ImageView, String, Drawable), which shows
 * the placeholder first and only asks Glide when there is an address. The profile and user loaders
 * derive that placeholder's colour from the name. Server colours go through parseColor, which
 * falls back instead of throwing, while setViewBackgroundWithStroke and the fallback strings are
 * parsed directly and throw IllegalArgumentException when malformed. The class also holds one
 * static field, pendingCategoryLink, shared by everything in the process.
 */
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

    /** The link a pending chat-categories prompt came with (set by whoever opens the prompt), or null. */
    public static co.valmera.app.data.model.common.deeplink.DeeplinkModel pendingCategoryLink;

    /**
     * Returns the shared field as it stands. It is not cleared on read, so the same link stays
     * until someone overwrites it.
     */
    public static co.valmera.app.data.model.common.deeplink.DeeplinkModel deeplinkModel() {
        return pendingCategoryLink;
    }

    /** Loads a person's picture from [url]; without one the view is left empty. */
    public static void loadImage(android.widget.ImageView imageView, String url, String name) {
        if (url == null || url.isEmpty()) {
            // An empty address leaves the view blank instead of showing what it held before, and
            // no Glide request is started.
            imageView.setImageDrawable(null);
            return;
        }
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Shows [placeholder] until the picture from [url] is loaded; without an address only the placeholder. */
    public static void loadImage(android.widget.ImageView imageView, String url, android.graphics.drawable.Drawable placeholder) {
        // The placeholder is set before any Glide call, so a missing address still shows it; Glide
        // then keeps it while loading and on failure.
        imageView.setImageDrawable(placeholder);
        if (url == null || url.isEmpty()) return;
        com.bumptech.glide.Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /** Fills [view] with [bgColor] (a "#RRGGBB" colour) inside a 1dp border of [strokeColor], with rounded corners. */
    public static void setViewBackgroundWithStroke(android.view.View view, String bgColor, String strokeColor) {
        android.graphics.drawable.GradientDrawable drawable = new android.graphics.drawable.GradientDrawable();
        float density = view.getResources().getDisplayMetrics().density;
        // Corners are 8dp and the stroke is one dp rounded to whole pixels: at density 2.75 that
        // gives 22px corners and a 3px border.
        drawable.setCornerRadius(8 * density);
        // An empty bgColor fills the view with the stroke colour. Color.parseColor throws
        // IllegalArgumentException for either string when it is malformed, and nothing here
        // catches it.
        drawable.setColor(android.graphics.Color.parseColor(bgColor == null || bgColor.isEmpty() ? strokeColor : bgColor));
        drawable.setStroke(Math.round(density), android.graphics.Color.parseColor(strokeColor));
        view.setBackground(drawable);
    }

    /** Turns touch off (or back on) for a view and everything inside it. */
    public static void setTouchDisabled(ViewGroup viewGroup, boolean disabled) {
        // The group itself and every descendant, depth first, get the same enabled state, so a
        // child re-enabled here loses any disabled state it had on its own.
        viewGroup.setEnabled(!disabled);
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(!disabled);
            if (child instanceof ViewGroup) setTouchDisabled((ViewGroup) child, disabled);
        }
    }

    /** Loads an image from the web into the view; an empty address leaves the view as it is. */
    public static void loadImage(ImageView view, String url) {
        // The Drawable cast picks this overload; a bare null would match both the String and the
        // Drawable versions and not compile.
        loadImage(view, url, (Drawable) null);
    }

    public static void loadImage(ImageView view, String url, int placeholderRes) {
        // A null view is ignored. An unknown resource id makes ContextCompat.getDrawable throw
        // Resources.NotFoundException.
        if (view == null) return;
        loadImage(view, url, ContextCompat.getDrawable(view.getContext(), placeholderRes));
    }

    /** A picture on the device. */
    /** Shows a picture saved on the device at [path]. */
    public static void loadImageFromPath(ImageView view, String path) {
        // There is no null check: a null path makes new File(path) throw NullPointerException.
        // loadLocalImage is the variant that skips null or empty paths.
        com.bumptech.glide.Glide.with(view.getContext()).load(new java.io.File(path)).into(view);
    }

    /** Tints [drawable] (a status label's background) with [color]. */
    public static void tintDrawable(android.graphics.drawable.Drawable drawable, int color) {
        // mutate() gives this drawable its own state, so drawables from the same resource
        // elsewhere keep their colour.
        if (drawable != null) androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), color);
    }

    /** Colours [view]'s text [color], or [fallback] when [color] is missing or no colour. */
    public static void setTextColor(android.widget.TextView view, String color, String fallback) {
        // The fallback is parsed before color is looked at, so a malformed fallback throws even
        // when color is valid.
        view.setTextColor(parseColor(color, Color.parseColor(fallback)));
    }

    /** Shows [placeholder] until the picture from [url] is loaded (the chat window's pictures not yet downloaded). */
    public static void loadImageWithPlaceholder(ImageView view, String url, Drawable placeholder) {
        if (view == null) return;
        loadImage(view, url, placeholder);
    }

    /** A frame of the video at [url] (a link or a path on the device), with [placeholder] until it shows. */
    public static void loadThumbnail(ImageView view, String url, Drawable placeholder) {
        if (view == null) return;
        view.setImageDrawable(placeholder);
        if (TextUtils.isEmpty(url)) return;
        // A value starting with '/' is loaded as a local file, and anything else as a URL Glide
        // loads as given. Glide.with(view) ties the request to the view's lifecycle.
        Glide.with(view).load(url.startsWith("/") ? new File(url) : url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** A chat member's picture; without one, a circle in a colour taken from the name. */
    public static void loadUserImage(ImageView view, String url, String name) {
        loadProfileImage(view, url, name);
    }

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
        // String.valueOf turns a null name into "null", so all nameless people share one colour.
        // The hue is the name's hash mod 360 (a hash of 725 gives hue 5) at fixed saturation 0.45
        // and value 0.75, so a name always maps to the same colour.
        int color = Color.HSVToColor(new float[]{Math.abs(String.valueOf(name).hashCode()) % 360, 0.45f, 0.75f});
        // The solid colour is the placeholder, and it stays when the address is empty or the load
        // fails.
        loadImage(view, url, new ColorDrawable(color));
    }

    /** A circle of [colorHex] with the name's first letter on it, standing in for a person's picture. */
    public static Drawable getTextDrawable(String name, String colorHex) {
        // Takes the first character of the trimmed name, upper-cased. A null, empty or blank name
        // gives no letter, and only the circle is drawn.
        final String letter = TextUtils.isEmpty(name) ? "" : name.trim().substring(0, Math.min(1, name.trim().length())).toUpperCase();
        // The colour is parsed once, when the drawable is built, so a malformed colorHex throws
        // IllegalArgumentException here, not while drawing.
        final int color = Color.parseColor(colorHex);
        return new Drawable() {
            private final android.graphics.Paint paint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(android.graphics.Canvas canvas) {
                android.graphics.Rect b = getBounds();
                // The circle fits the shorter side, and the letter's size equals the radius:
                // bounds of 100 by 80 give a 40px radius and 40px text.
                float r = Math.min(b.width(), b.height()) / 2f;
                paint.setColor(color);
                canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, paint);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(android.graphics.Paint.Align.CENTER);
                paint.setTextSize(r);
                // Shifting the baseline by half of descent plus ascent centres the glyph
                // vertically on the circle's centre.
                canvas.drawText(letter, b.exactCenterX(), b.exactCenterY() - (paint.descent() + paint.ascent()) / 2, paint);
            }

            @Override
            public void setAlpha(int alpha) {
                paint.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(android.graphics.ColorFilter colorFilter) {
                paint.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Reported as translucent because the corners outside the circle are not painted.
                return android.graphics.PixelFormat.TRANSLUCENT;
            }
        };
    }

    /** The name's first letter on the app's blue circle. */
    public static Drawable getInitialsDrawable(String name) {
        return getTextDrawable(name, "#1e88f5");
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int dpToPx(float dp) {
        // Uses the system's display density, not a context's: 16dp at density 2.0 gives 32px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static void setDrawableColor(Drawable drawable, int color) {
        // SRC_ATOP recolours the drawable's opaque pixels and keeps its transparency; mutate()
        // keeps the change off other users of the same resource.
        if (drawable != null) drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /** The server's colour (like "#E5E5E5") as the view's background; a colour that does not parse gives [fallback]. */
    public static void setBackgroundColor(View view, String color, String fallback) {
        // A missing or unparsable server colour such as "#XYZ" gives the fallback.
        view.setBackgroundColor(parseColor(color, Color.parseColor(fallback)));
    }

    /** [drawable] tinted with the server's colour (or [fallback]) as [view]'s background. */
    public static void setTintedBackground(Drawable drawable, View view, String color, int fallback) {
        // Delegates to setDrawableBackground, so a null drawable leaves the view's background
        // unchanged.
        setDrawableBackground(drawable, view, color, fallback);
    }

    /** Whether the text view's text is cut off (ellipsized) at its line limit. */
    public static boolean isTextEllipsized(android.widget.TextView view) {
        if (view == null) return false;
        android.text.Layout layout = view.getLayout();
        // Before the first layout pass getLayout() is null, so a view not yet measured reports
        // false.
        if (layout == null || layout.getLineCount() == 0) return false;
        // Only the last laid-out line's ellipsis count is read; the line-count test covers layouts
        // that hold more lines than maxLines.
        return layout.getEllipsisCount(layout.getLineCount() - 1) > 0 || layout.getLineCount() > view.getMaxLines();
    }

    /** The picture at [url] as [view]'s background; nothing for no url. */
    public static void setBackgroundImage(final View view, String url) {
        if (view == null || TextUtils.isEmpty(url)) return;
        Glide.with(view).load(url).into(new com.bumptech.glide.request.target.CustomViewTarget<View, Drawable>(view) {
            @Override
            public void onResourceReady(Drawable resource, com.bumptech.glide.request.transition.Transition<? super Drawable> transition) {
                // The result replaces the view's whole background, not an ImageView's image, so
                // this works on any View.
                view.setBackground(resource);
            }

            // A failed load does nothing, so the view keeps whatever background it had.
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(Drawable placeholder) {
            }
        });
    }

    public static void setTextColors(android.widget.TextView view, String color, String fallback) {
        view.setTextColor(parseColor(color, Color.parseColor(fallback)));
    }

    public static void setTextColor(android.widget.TextView view, String color, int fallback) {
        // Here the fallback is a colour int, so only color can be malformed, and it then falls
        // back instead of throwing.
        view.setTextColor(parseColor(color, fallback));
    }

    /** The drawable, tinted with the server's colour (or [fallback]), as the view's background. */
    public static void setDrawableBackground(Drawable drawable, View view, String color, int fallback) {
        if (drawable == null) return;
        // mutate() gives this view its own copy of the drawable's state, so the tint does not
        // spread to other views using the same resource.
        Drawable background = drawable.mutate();
        background.setTint(parseColor(color, fallback));
        view.setBackground(background);
    }

    private static int parseColor(String color, int fallback) {
        try {
            // Null, empty or unparsable text all give fallback. Color.parseColor also accepts
            // names like "red" and the "#AARRGGBB" form.
            return color == null || color.isEmpty() ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
