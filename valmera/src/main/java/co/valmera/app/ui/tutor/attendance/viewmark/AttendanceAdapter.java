/*
 * Shows a student attendance list in a RecyclerView, where each row has present/absent radio
 * buttons, a rating label and a feedback icon, and a name search can narrow the rows. Two lists
 * are kept. items is what the rows show and what the click handlers write into. filteredItems,
 * once set by updateItems or a first filter pass, holds the full list that the search runs over
 * and that callers read back. Binding writes the shown attendance choice back into the item, so
 * the model follows the screen. While pendingSelection is true, every bound row takes the shared
 * status from AppConstants, and a tap on either button turns that mode off for all rows.
 */
package co.valmera.app.ui.tutor.attendance.viewmark;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.attendance.AttendanceItem;
import co.valmera.app.utils.AppConstants;
import co.valmera.app.utils.AppConstants.YesNo;
import co.valmera.app.utils.ImageUtils;
import co.valmera.app.utils.StringUtils;

import com.github.siyamed.shapeimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lg.Logger;

import base.BaseViewHolder;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder> implements Filterable {

    public Context context;
    /**
     * items backs the rows and getItemCount. filteredItems is null until updateItems or a filter
     * pass, and then holds the full list rather than the narrowed one. Both lists hold the same
     * item objects, so setIsPresent on a shown row also changes the full list.
     */
    public ArrayList<AttendanceItem> items, filteredItems;
    public OnItemClickListener listener;
    /**
     * When true, onBindViewHolder ignores each item's stored choice and applies
     * AppConstants.attendanceStatus instead. It is read at bind time, so setting it alone redraws
     * nothing until the rows are rebound.
     */
    public boolean pendingSelection;
    /**
     * Passed to setClickable on both radio buttons; false stops the buttons from taking taps,
     * while the row click still reaches the listener.
     */
    public boolean isClickable;

    public interface OnItemClickListener {
        void onItemClicked(AttendanceItem item);
    }

    /**
     * The passed list becomes items itself, not a copy, so the clear in updateItems also empties
     * the caller's list. filteredItems stays null here.
     */
    public AttendanceAdapter(Context context, ArrayList<AttendanceItem> items, boolean isClickable, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.isClickable = isClickable;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            public FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                List<AttendanceItem> filterdList = new ArrayList<>();
                // A search that runs before any updateItems call uses the shown list itself as the
                // full list.
                if(filteredItems == null) {
                    filteredItems = items;
                }
                // A null constraint leaves values null, which publishResults treats as no change.
                // A non-null one, even an empty one, yields a fresh list of the full-list items
                // whose name StringUtils.matches accepts.
                if (constraint != null ) {
                    if (filteredItems != null && filteredItems.size() > 0) {

                        // Each search starts from the full list, not from the previous result, so
                        // going from "an" back to "a" widens the rows again.
                        for (AttendanceItem data : filteredItems) {
                            if (StringUtils.matches(data.getName(), String.valueOf(constraint))) {
                                filterdList.add(data);
                            }
                        }
                    }

                    filterResults.values = filterdList;
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    // The narrowed list replaces items, so from here on row positions,
                    // getItemCount and the click handlers all refer to it; filteredItems is
                    // untouched.
                    items = (ArrayList<AttendanceItem>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getItemCount() {
        // Counts shown rows only, so after a search this is the number of matches.
        return items.size();
    }

    /**
     * Returns the full list, or null before updateItems and any search; callers that build
     * requests rely on it holding every student.
     */
    public ArrayList<AttendanceItem> getFilteredItems() {
        return filteredItems;
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceViewHolder holder, int position) {
        AttendanceItem item = items.get(position);
        holder.tv_student_name.setText(item.getName());
        ImageUtils.loadImage(holder.iv_student_image,item.getImageUrl(),item.getName());

        // A null rating hides the feedback icon even when feedback exists. With a rating of 4 the
        // label reads "(4 / 5)", and the icon shows only when feedback is non-null.
        if(item.getRating() == null) {
            holder.tv_rating.setText(R.string.not_updated);
            holder.iv_feedback.setVisibility(View.GONE);
        } else {
            holder.tv_rating.setText(String.format(Locale.getDefault(),"(%d / 5)",item.getRating()));
            if(item.getFeedback() == null) {
                holder.iv_feedback.setVisibility(View.GONE);
            } else holder.iv_feedback.setVisibility(View.VISIBLE);
        }
        // While a selection is pending, every row takes the shared attendance status
        if(pendingSelection) {
            // Besides drawing, each branch stores the choice back into the item. Only rows that
            // actually get bound pick up the shared status, so rows never scrolled into view keep
            // their old value.
            if(AppConstants.attendanceStatus.getValue() == YesNo.YES.getValue()) {
                holder.radio_group_attendance.setBackground(Logger.getDrawable(R.drawable.shape_rectangle_filled_present_green_r17,context));
                items.get(position).setIsPresent(YesNo.YES.getValue());
                holder.radio_button_present.setChecked(true);
            } else {
                holder.radio_group_attendance.setBackground(Logger.getDrawable(R.drawable.shape_rectangle_filled_white_outline_gray_r17,context));
                items.get(position).setIsPresent(YesNo.NO.getValue());
                holder.radio_button_absent.setChecked(true);
            }
        } else {
            // Any stored value other than YES is drawn as absent and written back as NO, so
            // binding also normalises the item.
            if(item.getIsPresent() == YesNo.YES.getValue()) {
                holder.radio_group_attendance.setBackground(Logger.getDrawable(R.drawable.shape_rectangle_filled_present_green_r17,context));
                items.get(position).setIsPresent(YesNo.YES.getValue());
                holder.radio_button_present.setChecked(true);
            } else {
                holder.radio_group_attendance.setBackground(Logger.getDrawable(R.drawable.shape_rectangle_filled_white_outline_gray_r17,context));
                items.get(position).setIsPresent(YesNo.NO.getValue());
                holder.radio_button_absent.setChecked(true);
            }
        }

    }

    @NonNull
    @Override
    public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attendance, parent, false);
        return new AttendanceViewHolder(view);
    }

    /**
     * Copies the given elements into the existing items list and into a separate filteredItems
     * list, then redraws. Because items is the narrowed list after a search, refilling it here
     * undoes any search narrowing.
     */
    public void updateItems(ArrayList<AttendanceItem> items) {
        this.items.clear();
        this.items.addAll(items);
        if(filteredItems != null) {
            filteredItems.clear();
            filteredItems.addAll(items);
        } else {
            filteredItems = new ArrayList<>();
            filteredItems.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Does not redraw, so callers set it before a call that notifies, as showItems does before
     * updateItems.
     */
    public void setPendingSelection(boolean pendingSelection) {
        this.pendingSelection = pendingSelection;
    }

    /**
     * Replaces the first entry with the same student id in each list, keeping both in step. It
     * expects filteredItems to be set already, and it does not notify, so the row shows the change
     * on its next bind.
     */
    public void updateItem(AttendanceItem attendanceItem) {
        for(int i = 0; i < items.size(); i++) {
            if(attendanceItem.getStudentId() == items.get(i).getStudentId()) {
                items.set(i,attendanceItem);
                break;
            }
        }

        for(int i = 0; i < filteredItems.size(); i++) {
            if (attendanceItem.getStudentId() == filteredItems.get(i).getStudentId()) {
                filteredItems.set(i, attendanceItem);
                break;
            }
        }
    }

    public class AttendanceViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_student_image)
        public CircularImageView iv_student_image;

        @BindView(R.id.tv_student_name)
        public TextView tv_student_name;

        @BindView(R.id.radio_group_attendance)
        public RadioGroup radio_group_attendance;

        @BindView(R.id.radio_button_absent)
        public RadioButton radio_button_absent;

        @BindView(R.id.radio_button_present)
        public RadioButton radio_button_present;

        @BindView(R.id.tv_rating)
        public TextView tv_rating;

        @BindView(R.id.iv_feedback)
        public ImageView iv_feedback;

        public AttendanceViewHolder(View v) {
            // BaseViewHolder receives the adapter's context. ButterKnife must bind before the
            // listeners below, because the view fields are null until then.
            super(AttendanceAdapter.this.context,v);
            ButterKnife.bind(this,v);

            radio_button_present.setOnClickListener(v1 -> onPresentClicked(v1));

            radio_button_absent.setOnClickListener(v1 -> onAbsentClicked(v1));

            // After the listeners, which make a view clickable again.
            radio_button_present.setClickable(isClickable);
            radio_button_absent.setClickable(isClickable);

            v.setOnClickListener(v1 -> onRowClicked(v1));
        }

        // The row takes the button now checked, so tapping the one already checked keeps its state
        private void onPresentClicked(View v) {
            // -1 is RecyclerView.NO_POSITION, which a holder reports while its row is being
            // removed or after the data was reset.
            if(getAdapterPosition() != -1) {
                AttendanceItem item = items.get(getAdapterPosition());
                // This clears the adapter-wide flag, so later binds of every row show each item's
                // own stored choice instead of the shared status.
                pendingSelection = false;
                if(radio_button_absent.isChecked()) {
                    radio_group_attendance.setBackground(Logger.getDrawable(R.drawable.shape_rectangle_filled_white_outline_gray_r17,context));
                    items.get(getAdapterPosition()).setIsPresent(YesNo.NO.getValue());
                    radio_button_absent.setChecked(true);
                } else {
                    radio_group_attendance.setBackground(Logger.getDrawable(R.drawable.shape_rectangle_filled_present_green_r17,context));
                    items.get(getAdapterPosition()).setIsPresent(YesNo.YES.getValue());
                    radio_button_present.setChecked(true);
                }
            }
        }

        /**
         * Same steps as onPresentClicked: it reads which button is now checked, so both handlers
         * reach the same result for the same state.
         */
        private void onAbsentClicked(View v) {
            if(getAdapterPosition() != -1) {
                AttendanceItem item = items.get(getAdapterPosition());
                pendingSelection = false;
                if(radio_button_absent.isChecked()) {
                    radio_group_attendance.setBackground(Logger.getDrawable(R.drawable.shape_rectangle_filled_white_outline_gray_r17,context));
                    items.get(getAdapterPosition()).setIsPresent(YesNo.NO.getValue());
                    radio_button_absent.setChecked(true);
                } else {
                    radio_group_attendance.setBackground(Logger.getDrawable(R.drawable.shape_rectangle_filled_present_green_r17,context));
                    items.get(getAdapterPosition()).setIsPresent(YesNo.YES.getValue());
                    radio_button_present.setChecked(true);
                }
            }
        }

        private void onRowClicked(View v) {
            if(getAdapterPosition() != -1) {
                // Indexes items, so after a search the position maps into the narrowed list.
                listener.onItemClicked(items.get(getAdapterPosition()));
            }
        }
    }
}
