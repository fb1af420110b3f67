package co.valmera.app.ui.tutor.batchdetails.students;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import viewbinder.ViewFinder;

/**
 * Binds only fields, no click handlers. The holder attaches its own image and row listeners after
 * binding.
 */
public class BatchStudentsAdapter$StudentsViewHolder_ViewBinding implements Unbinder {
    public BatchStudentsAdapter.StudentsViewHolder target;

    public BatchStudentsAdapter$StudentsViewHolder_ViewBinding(BatchStudentsAdapter.StudentsViewHolder target, View source) {
        this.target = target;
        target.iv_student_image = ViewFinder.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
        target.tv_student_name = ViewFinder.findRequiredViewAsType(source, co.valmera.pias.R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        target.tv_waiting_to_join = ViewFinder.findRequiredViewAsType(source, R.id.tv_waiting_to_join, "field 'tv_waiting_to_join'", TextView.class);
        target.iv_dots = ViewFinder.findRequiredViewAsType(source, co.valmera.pias.R.id.iv_dots, "field 'iv_dots'", ImageView.class);
    }

    @Override
    public void unbind() {
        BatchStudentsAdapter.StudentsViewHolder target = this.target;
        // A second unbind throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_student_image = null;
        target.tv_student_name = null;
        target.tv_waiting_to_join = null;
        target.iv_dots = null;
    }
}
