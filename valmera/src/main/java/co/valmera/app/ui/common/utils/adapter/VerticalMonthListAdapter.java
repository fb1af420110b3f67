/*
 * Wraps a RecyclerView holder class whose item keeps a TextView field for a month.
 */
package co.valmera.app.ui.common.utils.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The month strip's holder type, which its generated binding names; the strip shows a month's name. */
public class VerticalMonthListAdapter {

    /**
     * Not static, so each holder needs an outer instance to be created.
     */
    public class VerticalDateViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_month;

        public VerticalDateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
