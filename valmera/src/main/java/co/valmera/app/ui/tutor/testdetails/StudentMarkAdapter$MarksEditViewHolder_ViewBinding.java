/*
 * Wires the views of an editable marks row into a MarksEditViewHolder and releases them again. The
 * constructor looks up each required view by id in the inflated row and assigns it to the holder's
 * public field. unbind then forgets the holder and nulls those same fields, so it works once per
 * binding.
 */
package co.valmera.app.ui.tutor.testdetails;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

public class StudentMarkAdapter$MarksEditViewHolder_ViewBinding implements Unbinder {
  public StudentMarkAdapter.MarksEditViewHolder target;

  public StudentMarkAdapter$MarksEditViewHolder_ViewBinding(
      StudentMarkAdapter.MarksEditViewHolder target, View source) {
    this.target = target;

    // The quoted description is what the lookup reports if the id is absent or the view has
    // another type.
    target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
    target.tv_student_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
    // The marks field is bound as a plain TextView, so the holder only relies on TextView methods
    // such as setText and addTextChangedListener.
    target.et_student_marks = Utils.findRequiredViewAsType(source, R.id.et_student_marks, "field 'et_student_marks'", TextView.class);
    target.cb_present = Utils.findRequiredViewAsType(source, R.id.cb_present, "field 'cb_present'", CheckBox.class);
    target.rv_section_marks = Utils.findRequiredViewAsType(source, R.id.rv_section_marks, "field 'rv_section_marks'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StudentMarkAdapter.MarksEditViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each construction pairs with at
    // most one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_student_image = null;
    target.tv_student_name = null;
    target.et_student_marks = null;
    target.cb_present = null;
    target.rv_section_marks = null;
  }
}
