/*
 * Supplies pages to the autoimageslider SliderView: one CENTER_CROP ImageView per slide, created
 * in code and filling the page. The slide count decides how many pages exist. Binding sets the
 * same slider_placeholder drawable on every page whatever the position.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.smarteist.autoimageslider.SliderViewAdapter;
import com.tornevo.core.R;
import com.tornevo.core.model.SliderModel;

import java.util.List;

/** The home's image slider: one banner page per slide of the backend's slider list. */
public class SliderImageAdapter extends SliderViewAdapter<SliderImageAdapter.SliderHolder> {
    private final Activity activity;
    private final List<SliderModel> slides;

    public SliderImageAdapter(Activity activity, List<SliderModel> slides, boolean fullWidth) {
        this.activity = activity;
        this.slides = slides;
    }

    @Override
    public SliderHolder onCreateViewHolder(ViewGroup parent) {
        ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new SliderHolder(image);
    }

    @Override
    public void onBindViewHolder(SliderHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(R.drawable.slider_placeholder);
    }

    @Override
    public int getCount() {
        // A null slide list means no pages rather than a crash, so the slider can be built before
        // the list loads.
        return slides == null ? 0 : slides.size();
    }

    static class SliderHolder extends SliderViewAdapter.ViewHolder {
        SliderHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
