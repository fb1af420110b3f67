/*
 * Connects a date-list row holder to the views in its layout, and later releases them. The
 * constructor looks up five views by id from the row's root view and stores each one in a holder
 * field. unbind sets those fields back to null.
 */
package co.valmera.app.ui.common.utils.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

public class VerticalDateListAdapter$VerticalDateViewHolder_ViewBinding implements Unbinder {

    public VerticalDateListAdapter.VerticalDateViewHolder target;

    public VerticalDateListAdapter$VerticalDateViewHolder_ViewBinding(VerticalDateListAdapter.VerticalDateViewHolder target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is missing or the view
        // has another type, so the row layout must contain all five views.
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_day, "field 'tv_day'", TextView.class);
        target.rl_date = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rl_date, "field 'rl_date'", RelativeLayout.class);
        target.ll_date = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'll_date'", LinearLayout.class);
        target.tv_month = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_month, "field 'tv_month'", TextView.class);
    }

    @Override
    public void unbind() {
        VerticalDateListAdapter.VerticalDateViewHolder target = this.target;
        // A second call finds the target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_date = null;
        target.tv_day = null;
        target.rl_date = null;
        target.ll_date = null;
        target.tv_month = null;
    }
}
