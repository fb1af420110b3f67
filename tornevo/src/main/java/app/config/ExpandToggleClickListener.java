/*
 * Expands or collapses the item list in a live-poll view held by LivePollController2. Index 0
 * switches the list between VISIBLE and GONE and turns the toggle icon to match. Any other index
 * forwards the tap by calling the icon's own click handler, so whatever listener the icon has does
 * the work.
 */
package app.config;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final int index;
    public final LivePollController2 holder;

    public ExpandToggleClickListener(LivePollController2 holder, int index) {
        this.index = index;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                LivePollController2 holder = this.holder;

                // Rotation 180 marks the open state, and 360, which looks the same as 0, marks the
                // closed state.
                if (((RecyclerView) holder.pollBinding.itemsList).getVisibility() == View.VISIBLE) {
                    ((ImageView) holder.pollBinding.toggleIcon).setRotation(360.0f);
                    ((RecyclerView) holder.pollBinding.itemsList).setVisibility(View.GONE);
                } else {
                    ((ImageView) holder.pollBinding.toggleIcon).setRotation(180.0f);
                    ((RecyclerView) holder.pollBinding.itemsList).setVisibility(View.VISIBLE);
                }
                break;

            default:
                ((ImageView) this.holder.pollBinding.toggleIcon).callOnClick();
                break;
        }
    }
}
