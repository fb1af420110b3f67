/*
 * Inflates a feed row, resolves its views under the new root and wraps the two poll layouts in one
 * FeedPollBinding. inflate is the only way in, because the constructor is private.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tornevo.core.R;

/**
 * Binding of a feed row (layout item_feed): title, image, like, and the poll section, reached both
 * as pollContainer (where the poll is put) and pollLayout (shown or hidden).
 */
public final class FeedItemBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView likeText;
    @NonNull
    public final FeedPollBinding pollContainer;
    @NonNull
    public final FeedPollBinding pollLayout;

    private FeedItemBinding(LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
        this.titleText = rootLayout.findViewById(R.id.feed_item_title);
        this.image = rootLayout.findViewById(R.id.feed_item_image);
        this.likeText = rootLayout.findViewById(R.id.feed_item_like);
        // Both poll views are found here and passed as LinearLayouts, so each of the two ids must
        // name a LinearLayout.
        this.pollContainer = new FeedPollBinding(rootLayout.findViewById(R.id.feed_item_poll), rootLayout.findViewById(R.id.feed_item_poll_layout));
        // Both fields hold one FeedPollBinding, so anything reached through either name is the
        // same object.
        this.pollLayout = pollContainer;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FeedItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false returns the row itself; parent only supplies layout parameters and may be null.
        View root = inflater.inflate(R.layout.item_feed, parent, false);
        // parent is not checked here, so attachToParent true needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return new FeedItemBinding((LinearLayout) root);
    }
}
