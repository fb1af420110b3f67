/*
 * Connects a search-result row to its SearchStudentViewHolder. The constructor finds the contact
 * image, name, number, email, select checkbox and footer in the row view and stores them in the
 * holder's fields. Clicks on the add-from-contacts layout are routed to the holder's onClick.
 * unbind clears all of this once and detaches the listener.
 */
package co.valmera.app.ui.parent.linkstudent;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public class SearchStudentAdapter$SearchStudentViewHolder_ViewBinding implements Unbinder {
  public SearchStudentAdapter.SearchStudentViewHolder target;

  public View layoutView;

  public SearchStudentAdapter$SearchStudentViewHolder_ViewBinding(
      final SearchStudentAdapter.SearchStudentViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the row layout lacks the id or the view has another type, so the
    // layout and these fields must change together.
    target.iv_contact_image = Utils.findRequiredViewAsType(source, R.id.iv_contact_image, "field 'iv_contact_image'", CircularImageView.class);
    target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
    target.tv_contact_number = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tv_contact_number'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.cb_contact_select = Utils.findRequiredViewAsType(source, R.id.cb_contact_select, "field 'cb_contact_select'", CheckBox.class);
    target.common_layout_footer = Utils.findRequiredView(source, R.id.common_layout_footer, "field 'common_layout_footer'");
    view = Utils.findRequiredView(source, R.id.layout_add_from_contacts, "method 'onClick'");
    layoutView = view;
    // Debounced, so rapid repeat taps on the row reach onClick only once until the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchStudentAdapter.SearchStudentViewHolder target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_contact_image = null;
    target.tv_contact_name = null;
    target.tv_contact_number = null;
    target.tv_email = null;
    target.cb_contact_select = null;
    target.common_layout_footer = null;

    // Removing the listener stops later clicks from reaching the released holder.
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
