/*
 * Wires the row views of a SelectItemViewHolder from its item layout with one lookup per field,
 * and returns an Unbinder whose single allowed unbind drops those references, so the fields are
 * usable only between construction and unbind.
 */
package co.valmera.app.ui.common.utils.multiitemselector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

/**
 * Fills the view holder's fields by view id and sets them to null again on unbind.
 */
public class SelectMultiItemAdapter$SelectItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which reads the fields through it and then sets it to null.
   */
  public SelectMultiItemAdapter.SelectItemViewHolder target;

  public SelectMultiItemAdapter$SelectItemViewHolder_ViewBinding(
      SelectMultiItemAdapter.SelectItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing from source or the view has
    // another type, so a layout change fails at bind time.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rl_selected = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rl_selected, "field 'rl_selected'", RelativeLayout.class);
    target.ll_student_phone = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_student_phone, "field 'll_student_phone'", LinearLayout.class);
    target.tv_student_list_mobile_no = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_student_list_mobile_no, "field 'tv_student_list_mobile_no'", TextView.class);
    target.ll_select_item_top = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.ll_select_item_top, "field 'll_select_item_top'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SelectMultiItemAdapter.SelectItemViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the null check above.
    this.target = null;

    target.tv_name = null;
    target.rl_selected = null;
    target.ll_student_phone = null;
    target.tv_student_list_mobile_no = null;
    target.ll_select_item_top = null;
  }
}
