package com.github.islamkhsh;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for CardSlider's (com.github.islamkhsh:cardslider, not served) adapter: the cards of a
 * CardSliderViewPager, a RecyclerView adapter.
 */
public abstract class CardSliderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
