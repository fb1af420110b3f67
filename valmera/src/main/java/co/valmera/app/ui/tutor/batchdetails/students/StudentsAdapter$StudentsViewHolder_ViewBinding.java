/*
 * Resolves the required student image view by id from the source view, failing if it is missing or
 * of another type. The constructor then throws rather than returning, and every call to unbind
 * throws IllegalStateException.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.view.View;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.Utils;

public class StudentsAdapter$StudentsViewHolder_ViewBinding implements Unbinder {
  public StudentsAdapter$StudentsViewHolder_ViewBinding(BatchStudentsAdapter.StudentsViewHolder target,
      View source) {
    CircularImageView studentImage = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
    // binding never completes for this holder
    throw null;
  }

  @Override
  public void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
