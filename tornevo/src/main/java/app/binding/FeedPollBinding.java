/*
 * Pairs the two LinearLayouts of a feed row's poll section. FeedItemBinding finds them and passes
 * them in, and they stay fixed afterwards.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/** A feed row's poll section (in layout item_feed): its root, shown when the post has a poll, and the layout the poll goes in. */
public final class FeedPollBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout pollLayout;

    public FeedPollBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout pollLayout) {
        this.rootLayout = rootLayout;
        this.pollLayout = pollLayout;
    }
}
