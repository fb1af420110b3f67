/*
 * Looks up the student image view in the given root by id, failing if it is absent or not a
 * CircularImageView. The constructor then throws instead of returning, and unbind throws
 * IllegalStateException on every call.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.view.View;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.Utils;

public class StudentsAdapter$StudentRequestsViewHolder_ViewBinding implements Unbinder {
  public StudentsAdapter$StudentRequestsViewHolder_ViewBinding(BatchStudentsAdapter.StudentRequestsViewHolder target,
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
