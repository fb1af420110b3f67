/*
 * Lists a course's add-ons as CheckBox rows. The selected map is the caller's own map, kept by
 * reference, so ticks written here are seen by the caller. A new list arrives through
 * listDiffer.submitItems. Binding reads that list and sets each box's tick from the map. A tick
 * updates the map first and then calls UpSellListener.updatePrice.
 */
package com.tornevo.core.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.CourseUpSellModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The add-ons offered with a course: a tick box each (name and price); ticking one tells the listener. */
public class CourseUpSellAdapter extends RecyclerView.Adapter<CourseUpSellAdapter.Holder> {
    private final UpSellListener listener;
    private final CourseModel courseModel;
    /** The add-ons ticked, by id. */
    private final Map<String, CourseUpSellModel> selected;
    /**
     * Holds the shown list. Binding and counting read listDiffer.items.
     */
    public final ListDiffer listDiffer = new ListDiffer();

    public CourseUpSellAdapter(UpSellListener listener, CourseModel courseModel, Map<String, CourseUpSellModel> selected) {
        this.listener = listener;
        this.courseModel = courseModel;
        this.selected = selected;
    }

    /** The add-ons shown. */
    public final class ListDiffer {
        final List<CourseUpSellModel> items = new ArrayList<>();

        @SuppressLint("NotifyDataSetChanged")
        public void submitItems(List<CourseUpSellModel> list, Runnable done) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            notifyDataSetChanged();
            if (done != null) {
                done.run();
            }
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final CheckBox box;

        Holder(CheckBox box) {
            super(box);
            this.box = box;
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new CheckBox(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CourseUpSellModel item = listDiffer.items.get(position);
        // The listener is cleared before setChecked. Otherwise a recycled box would fire its old
        // item's listener and put or remove the wrong id.
        holder.box.setOnCheckedChangeListener(null);
        // Shows the name, two spaces, the rupee sign and the discount price, for example "Maths  ₹
        // 499".
        holder.box.setText(item.getCourseName() + "  \u20B9 " + item.getDiscountPrice());
        // The tick comes from the map rather than the view, so it survives recycling and
        // rebinding.
        holder.box.setChecked(selected.containsKey(item.getId()));
        holder.box.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                selected.put(item.getId(), item);
            } else {
                selected.remove(item.getId());
            }
            // Called after the map has changed, so the listener sees the selection with this
            // add-on already added or removed.
            listener.updatePrice(item, checked, courseModel);
        });
    }

    @Override
    public int getItemCount() {
        return listDiffer.items.size();
    }
}
