/*
 * Shows a scrollable strip of dates in a RecyclerView, with the day, date number and month in each
 * row, and styles each row by its state. One selected index drives the highlight. A tap on a row
 * updates it, tells the registered listener and redraws the whole list, and updateSelectedPosition
 * lets outside code move it the same way. Dates in the marked list, or items flagged as already
 * marked, get a green background. The row at todayPosition gets primary-coloured text when it is
 * neither selected nor marked. indexOfDate maps a date string back to its row index.
 */
package co.valmera.app.ui.common.utils.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.valmera.app.R;
import co.valmera.app.data.model.calendarview.VerticalDayModelSelected;

import listeners.OnDateClickListener;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

public class VerticalDateListAdapter
        extends RecyclerView.Adapter<VerticalDateListAdapter.VerticalDateViewHolder> {

    /**
     * Holds the caller's list by reference; the adapter reads it but never changes it.
     */
    public ArrayList<VerticalDayModelSelected> items;
    public Context context;
    /**
     * Starts at 0, so the first row is highlighted until a tap or a setter changes it.
     */
    public int selectedPosition;
    public OnDateClickListener  listener;
    /**
     * Row drawn as today; this only has an effect when that row is neither selected nor marked.
     */
    public int  todayPosition=30;
    /**
     * Date strings matched against each item's getDate() with equals; setMarkedDates replaces the
     * whole list.
     */
    public ArrayList<String> markedDates =new ArrayList<>();
    public VerticalDateListAdapter(Context context, ArrayList<VerticalDayModelSelected> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public VerticalDateListAdapter.VerticalDateViewHolder onCreateViewHolder(ViewGroup parent, int
                  viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_date_list, parent, false);
        return new VerticalDateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VerticalDateViewHolder holder, int position) {
        VerticalDayModelSelected item = items.get(position);

        holder.tv_day.setText(item.getDayText());
        holder.tv_date.setText(String.valueOf(item.getDateNumber()));
        holder.tv_month.setText(item.getMonthText());

        // Precedence is selected over marked, marked over today, then plain colours. Every branch
        // sets the background and all three text colours, because a recycled holder keeps the
        // styling of the row it last showed.
        if (selectedPosition == position) {
            holder.ll_date.setBackgroundDrawable(ContextCompat.getDrawable(context,
                    R.drawable.shape_rectangle_filled_light_blue_r5));
            holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

        } else {
            // A row counts as marked when the item says so or when its date string is in
            // markedDates. For example, if markedDates holds the item's date, the row turns green
            // even though isAlreadyMarked() is false.
            if (item.isAlreadyMarked() || markedDates.contains(item.getDate()) ) {
                holder.ll_date.setBackgroundDrawable(ContextCompat.getDrawable(context,
                        R.drawable.shape_rectangle_filled_light_green_r5));
                holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.black));
                holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.color_99000000));
                holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.color_99000000));

            } else {
                holder.ll_date.setBackgroundDrawable(null);

                if(todayPosition == position){
                    holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                    holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }else{
                    holder.tv_date.setTextColor(ContextCompat.getColor(context, R.color.black));
                    holder.tv_day.setTextColor(ContextCompat.getColor(context, R.color.color_99000000));
                    holder.tv_month.setTextColor(ContextCompat.getColor(context, R.color.color_99000000));

                }


            }
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Redraws every row because both the old and the new selected row need new styling; unlike a
     * tap, this does not call the listener.
     */
    public void updateSelectedPosition(int position) {

        setSelectedPosition(position);
        notifyDataSetChanged();
    }

    /////  get index of date from array


    public  Integer indexOfDate(String date) {
        // Linear scan in which the first match wins if dates repeat; -1 means no item has that
        // date.
        for (int i = 0; i < items.size(); ++i) {
            if (items.get(i).getDate().equals(date)) {
                return i;
            }
        }
        return -1;
    }

   public int getSelectedPosition(){
        return selectedPosition;
    }
    public class VerticalDateViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_date)
        public TextView tv_date;

        @BindView(R.id.tv_day)
        public TextView tv_day;

        @BindView(R.id.rl_date)
        public RelativeLayout rl_date;

        @BindView(R.id.ll_date)
        public LinearLayout ll_date;

        @BindView(R.id.tv_month)
        public TextView tv_month;

        public VerticalDateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() returns -1 while the holder is being removed or the data is
            // changing, so such taps are ignored.
            int position = getAdapterPosition();
            if (position == -1) {
                return;
            }
            // The selection is stored before the listener runs, so getSelectedPosition() inside
            // the callback already returns the tapped row.
            VerticalDateListAdapter.this.selectedPosition = position;
            listener.onDateClick(position);
            VerticalDateListAdapter.this.notifyDataSetChanged();
        }

    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setOnDateClickListener(OnDateClickListener  listener){
        this.listener=listener;
    }

    /**
     * Nothing is redrawn here, so visible rows show the new set only when they are next bound.
     */
    public void setMarkedDates(ArrayList<String>markedDates){
        this.markedDates=markedDates;

    }

}
