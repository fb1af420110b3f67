/*
 * Pages through current-affairs bytes in a ViewPager, with each page a two-line platform row of
 * title and description. Its fields are public and have no constructor to set them. The screen
 * must set inflater and bytesList before any page is built.
 */
package com.tornevo.core.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.tornevo.core.model.CurrentAffairBytesModel;

import java.util.List;

import listeners.BytesLoadView;

/** The current-affairs bytes, one page a byte: its title over its text. The screen fills the fields. */
public class CurrentAffairBytesAdapter extends PagerAdapter {
    public Activity activity;
    public BytesLoadView bytesView;
    public List<CurrentAffairBytesModel> bytesList;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        // A null list gives no pages, so the pager can be attached before the data arrives.
        return bytesList == null ? 0 : bytesList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as its key, so a page and its key are the
        // same object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching, because the pager adds the page itself on the next step.
        View page = inflater.inflate(android.R.layout.simple_list_item_2, container, false);
        CurrentAffairBytesModel item = bytesList.get(position);
        ((TextView) page.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) page.findViewById(android.R.id.text2)).setText(item.getDescription());
        // The page must be added to the container or it is never shown. destroyItem undoes this.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so the cast always holds.
        container.removeView((View) object);
    }
}
