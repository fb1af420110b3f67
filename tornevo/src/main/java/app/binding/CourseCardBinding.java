/*
 * Holds references to every view of a course card layout: a LinearLayout root wrapping a CardView,
 * fifteen TextViews, five ImageViews, a button-row LinearLayout and one untyped tag. The binding
 * only stores references. Filling the views with data and wiring clicks happen wherever the
 * binding is used.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CourseCardBinding {
    public final LinearLayout rootView;
    public final TextView titleView;
    public final CardView cardView;
    public final TextView dateView;
    public final TextView timeView;
    public final TextView priceView;
    public final TextView ratingView;
    public final ImageView thumbnailView;
    public final TextView infoView;
    public final TextView detailView;
    public final TextView statusView;
    public final TextView countView;
    public final TextView subtitleView;
    public final TextView labelView;
    /**
     * Typed as Object rather than a view type, so it holds whatever the caller passes in the
     * matching constructor position, and readers must cast it before use.
     */
    public final Object tag;
    public final ImageView actionIcon;
    public final ImageView badgeIcon;
    public final TextView captionView;
    public final TextView footerView;
    public final ImageView avatarImage;
    public final LinearLayout buttonRow;
    public final ImageView arrowIcon;
    public final TextView hintView;
    public final TextView noteView;

    /**
     * Assigns the 24 arguments one to one with no checks. Many neighbouring parameters share the
     * TextView or ImageView type, so swapping two of them at a call site still compiles but binds
     * the wrong views.
     */
    public CourseCardBinding(LinearLayout rootView, TextView titleView, CardView cardView,
                             TextView dateView, TextView timeView, TextView priceView,
                             TextView ratingView, ImageView thumbnailView, TextView infoView,
                             TextView detailView, TextView statusView, TextView countView,
                             TextView subtitleView, TextView labelView, Object tag,
                             ImageView actionIcon, ImageView badgeIcon,
                             TextView captionView, TextView footerView, ImageView avatarImage,
                             LinearLayout buttonRow, ImageView arrowIcon, TextView hintView,
                             TextView noteView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.cardView = cardView;
        this.dateView = dateView;
        this.timeView = timeView;
        this.priceView = priceView;
        this.ratingView = ratingView;
        this.thumbnailView = thumbnailView;
        this.infoView = infoView;
        this.detailView = detailView;
        this.statusView = statusView;
        this.countView = countView;
        this.subtitleView = subtitleView;
        this.labelView = labelView;
        this.tag = tag;
        this.actionIcon = actionIcon;
        this.badgeIcon = badgeIcon;
        this.captionView = captionView;
        this.footerView = footerView;
        this.avatarImage = avatarImage;
        this.buttonRow = buttonRow;
        this.arrowIcon = arrowIcon;
        this.hintView = hintView;
        this.noteView = noteView;
    }
}
