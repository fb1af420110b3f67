/*
 * Reuses CourseUpSellAdapter's add-on list and exposes list updates through the inner Differ.
 */
package com.tornevo.core.adapter;

import androidx.collection.ArrayMap;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseUpSellModel;

import java.util.List;
import java.util.Map;

/**
 * The add-ons offered with a course in the folder-course and fit-app purchase flows: the same
 * tick-box list as {@link CourseUpSellAdapter}, its items handed in through {@code differ}.
 */
public class LiveClassTabPagerAdapter extends CourseUpSellAdapter {
    public final Differ differ = new Differ();

    public LiveClassTabPagerAdapter(UpSellListener listener, CourseModel courseModel, Map<String, String> selected) {
        // The superclass is given a new, empty ArrayMap of its own.
        super(listener, courseModel, new ArrayMap<>());
    }

    /** The add-ons shown. */
    public final class Differ {
        public void submitList(List<CourseUpSellModel> list, Runnable done) {
            // Passes the list and the done callback on to the inherited listDiffer.
            listDiffer.submitItems(list, done);
        }
    }
}
