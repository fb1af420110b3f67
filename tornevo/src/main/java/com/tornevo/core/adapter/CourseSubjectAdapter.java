/*
 * Binds one of two lists into the same text rows, chosen by the constructor that built the
 * adapter. The discount constructor leaves the subject fields null, and the subject constructor
 * leaves the discount fields null. Every later method checks whether subjects is null to decide
 * which list to read. A tap goes back to the listener or the fragment with the row's discount or
 * subject id.
 */
package com.tornevo.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import android.app.Activity;

import com.tornevo.core.fragment.StudyMyCourseFragment;
import com.tornevo.core.model.FeaturedDiscountDataModel;
import com.tornevo.core.model.MyCourseStudyModel;

import java.util.List;

import listeners.FeaturedDiscountView;

/**
 * The featured discounts of a course: a card each (its title and code); tapping one applies it.
 * Or a bought course's subjects: a row each (its name); tapping one opens its topics.
 */
public class CourseSubjectAdapter extends RecyclerView.Adapter<TextRowHolder> {
    /**
     * Only one pair among these is set: listener and items for discounts, or subjects and fragment
     * for subjects.
     */
    private final FeaturedDiscountView listener;
    private final List<FeaturedDiscountDataModel> items;
    private final List<MyCourseStudyModel> subjects;
    private final StudyMyCourseFragment fragment;

    public CourseSubjectAdapter(FeaturedDiscountView listener, List<FeaturedDiscountDataModel> items) {
        this.listener = listener;
        this.items = items;
        this.subjects = null;
        this.fragment = null;
    }

    public CourseSubjectAdapter(Activity activity, List<MyCourseStudyModel> subjects, StudyMyCourseFragment fragment) {
        this.listener = null;
        this.items = null;
        this.subjects = subjects;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public TextRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRowHolder holder, int position) {
        // A non-null subjects list marks subject mode, so items is never read here. Discount mode
        // needs items to be non-null.
        if (subjects != null) {
            MyCourseStudyModel subject = subjects.get(position);
            // Subject rows pass no second line. Discount rows pass the coupon code as the second
            // line.
            holder.bind(subject.getSubject_name(), null, v -> fragment.onClick(subject.getSubjectid()));
            return;
        }
        FeaturedDiscountDataModel discount = items.get(position);
        holder.bind(discount.getTitle(), discount.getCouponCode(), v -> listener.discountOnClick(discount));
    }

    @Override
    public int getItemCount() {
        // Uses the same mode test as binding, so the row count always matches the list that gets
        // bound.
        return subjects != null ? subjects.size() : items.size();
    }
}
