/*
 * Looks up the seven views of one homework status row inside a root view and assigns them to a
 * HomeworkStatusAdapter.ViewHolder. unbind nulls them again and throws if it runs twice. No
 * listeners are attached here, so unbinding only clears fields.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.detail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public class HomeworkStatusAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeworkStatusAdapter.ViewHolder target;

  /**
   * Every id must exist in source. findRequiredViewAsType throws IllegalStateException naming the
   * field when one is missing or has another type, for example a tv_late that is not a TextView.
   */
  public HomeworkStatusAdapter$ViewHolder_ViewBinding(HomeworkStatusAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_dp = Utils.findRequiredViewAsType(source, R.id.iv_dp, "field 'iv_dp'", CircularImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    // Some ids resolve through co.valmera.app.R and others through the pias R, and each must
    // match the class that declares it.
    target.tv_attachment_count = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_attachment_count, "field 'tv_attachment_count'", TextView.class);
    target.tv_hw_status = Utils.findRequiredViewAsType(source, R.id.tv_hw_status, "field 'tv_hw_status'", TextView.class);
    target.tv_late = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_late, "field 'tv_late'", TextView.class);
    target.cb_hw_status = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.cb_hw_status, "field 'cb_hw_status'", CheckBox.class);
    target.rl_student_card = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rl_student_card, "field 'rl_student_card'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeworkStatusAdapter.ViewHolder target = this.target;
    // A null target marks an instance that was already unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dp = null;
    target.tv_student_name = null;
    target.tv_attachment_count = null;
    target.tv_hw_status = null;
    target.tv_late = null;
    target.cb_hw_status = null;
    target.rl_student_card = null;
  }
}
