/*
 * A RecyclerView view holder with only a protected constructor and no fields of its own.
 */
package co.valmera.app.ui.tutor.createclass;

import androidx.recyclerview.widget.RecyclerView;

public class DaysAdapter$DaysViewHolder extends RecyclerView.ViewHolder {

    protected DaysAdapter$DaysViewHolder() {
        super(null);
    }

}
