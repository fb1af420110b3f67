/*
 * Acts on a page change only for kind 2, where the owner is a ShortsFragment: it starts the
 * selected short's player and asks its view model for more shorts at the end of the list.
 */
package pagers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tornevo.core.fragment.ShortsFragment;

/**
 * The app's page-change listener of its pagers; the kind tells whose pager. Kind 2, the shorts:
 * the selected short plays, and reaching the last short asks for the next page.
 */
public final class ShortsPageListener extends ViewPager2.OnPageChangeCallback {
    private final Object owner;
    private final int kind;

    public ShortsPageListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onPageSelected(int position) {
        if (kind != 2) {
            return;
        }
        ShortsFragment fragment = (ShortsFragment) owner;
        View page = fragment.getView() == null ? null : fragment.getView().findViewById(com.tornevo.core.R.id.pager2);
        if (page instanceof ViewPager2) {
            // The pager's first child is its internal RecyclerView; the holder is null when the
            // page is not laid out yet, and then nothing plays.
            RecyclerView list = (RecyclerView) ((ViewPager2) page).getChildAt(0);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                fragment.shortsAdapter.play((StyledPlayerView) holder.itemView);
            }
        }
        // This runs even when the view lookup failed: with 10 items, selecting position 9 requests
        // the next batch at offset 10.
        if (position == fragment.shortsAdapter.items.size() - 1) {
            fragment.shortsViewModel.getShorts(fragment.shortsAdapter.items.size(), fragment);
        }
    }
}
