/*
 * Wires the inflated item views of a DeleteUserAdapter.ViewHolder into its public fields and
 * clears them again. The constructor looks up each id under the row's root view and stores the
 * result in the holder. unbind() nulls those same fields and can run only once.
 */
package co.valmera.app.ui.tutor.deleteuser;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.Utils;

/**
 * Keeps the holder in target so that unbind() knows which fields to clear; a null target marks the
 * binding as already released.
 */
public class DeleteUserAdapter$ViewHolder_ViewBinding implements Unbinder
{
  public DeleteUserAdapter.ViewHolder target;

  public DeleteUserAdapter$ViewHolder_ViewBinding(DeleteUserAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // The ButterKnife required-view lookups fail with an exception naming the field when the id is
    // absent from the row layout, so each id here must exist in item_registered_users.
    target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircularImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.ll_select = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select'");
    target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
  }

  @Override
  public void unbind()
  {
    DeleteUserAdapter.ViewHolder target = this.target;
    // A second unbind() call throws here instead of quietly clearing an already released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewUser = null;
    target.tv_name = null;
    target.iv_delete = null;
    target.ll_select = null;
    target.cb_select = null;
    target.tv_number = null;
    target.tv_user_type = null;
  }
}
