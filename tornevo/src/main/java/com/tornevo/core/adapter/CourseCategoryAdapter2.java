package com.tornevo.core.adapter;

import android.content.Context;

import com.tornevo.core.model.CourseCategoryItem;

import java.util.List;

/** The course categories of the category screens, a row each; tapping one hands its name to the listener. */
public class CourseCategoryAdapter2 extends CategoryListAdapter {
    public CourseCategoryAdapter2(Context context, List<CourseCategoryItem> items, CategoryClickListener listener) {
        super(0);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }
}
