/*
 * Lists the plans from the course's getPricingPlans, one shared TextRowHolder row each showing
 * name and price. A tapped plan is handed, together with its course, to the listener's
 * selectedPlan.
 */
package com.tornevo.core.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CoursePricingPlansModel;

/** The pricing plans of a course: a row each (name and price); tapping one picks it. */
public class PricingPlansAdapter extends RecyclerView.Adapter<TextRowHolder> {
    private final CourseModel courseModel;
    private final YoutubeDataListener listener;

    public PricingPlansAdapter(CourseModel courseModel, YoutubeDataListener listener) {
        this.courseModel = courseModel;
        this.listener = listener;
    }

    @NonNull
    @Override
    public TextRowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextRowHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull TextRowHolder holder, int position) {
        CoursePricingPlansModel plan = courseModel.getPricingPlans().get(position);
        holder.bind(plan.getName(), "\u20B9 " + plan.getPrice(), v -> listener.selectedPlan(courseModel, plan));
    }

    @Override
    public int getItemCount() {
        // A null plan list counts as no rows, so onBindViewHolder, which reads the list without a
        // check, is never called for it.
        return courseModel.getPricingPlans() == null ? 0 : courseModel.getPricingPlans().size();
    }
}
