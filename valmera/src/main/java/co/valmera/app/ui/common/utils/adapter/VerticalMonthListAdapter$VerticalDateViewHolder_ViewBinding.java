package co.valmera.app.ui.common.utils.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

/**
 * Binding for a holder whose construction never completes.
 */
public class VerticalMonthListAdapter$VerticalDateViewHolder_ViewBinding implements Unbinder {

    public VerticalMonthListAdapter$VerticalDateViewHolder_ViewBinding(VerticalMonthListAdapter.VerticalDateViewHolder target, View source) {
        // The month view is looked up but no holder field receives it; binding always fails afterwards.
        Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        // Construction always ends here, so any holder bound through this class cannot be created.
        throw new NullPointerException();
    }

    @Override
    public void unbind() {
        // Never holds a target, so unbinding always throws.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
