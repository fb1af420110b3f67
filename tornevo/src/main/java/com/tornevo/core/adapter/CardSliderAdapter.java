/*
 * Feeds a card slider one card per slide, each an ImageView that fills the slider and crops its
 * image to fit. Every card shows the same placeholder drawable, so the slide list decides only how
 * many cards there are.
 */
package com.tornevo.core.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.model.SliderModel;

import java.util.List;

/** The home's card slider (AppConfig.isCardTypeSlider): one card per slide of the slider list. */
public class CardSliderAdapter extends com.github.islamkhsh.CardSliderAdapter<CardSliderAdapter.CardHolder> {
    private final List<SliderModel> slides;

    public CardSliderAdapter(List<SliderModel> slides) {
        this.slides = slides;
    }

    @Override
    public CardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The layout params are set by hand because the view is built in code rather than inflated
        // against the parent.
        image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new CardHolder(image);
    }

    @Override
    public void onBindViewHolder(CardHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(R.drawable.slider_placeholder);
    }

    @Override
    public int getItemCount() {
        // A null slide list gives no cards rather than throwing.
        return slides == null ? 0 : slides.size();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        CardHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
