/*
 * Looks up the enrolled-student row's four views by id and stores them, typed, in the holder's
 * fields; unbind later nulls those same fields and drops its own reference to the holder.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.Utils;

/**
 * Binds only fields, no click handlers. The holder attaches its own image and row listeners after
 * binding.
 */
public class BatchStudentsAdapter$StudentsViewHolder_ViewBinding implements Unbinder {
    public BatchStudentsAdapter.StudentsViewHolder target;

    public BatchStudentsAdapter$StudentsViewHolder_ViewBinding(BatchStudentsAdapter.StudentsViewHolder target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing from source or the view has another class, so a
        // failure partway leaves the fields already assigned set on the holder.
        target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
        target.tv_student_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        target.tv_waiting_to_join = Utils.findRequiredViewAsType(source, R.id.tv_waiting_to_join, "field 'tv_waiting_to_join'", TextView.class);
        target.iv_dots = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.iv_dots, "field 'iv_dots'", ImageView.class);
    }

    @Override
    public void unbind() {
        BatchStudentsAdapter.StudentsViewHolder target = this.target;
        // A second unbind throws because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // No listeners are removed here, as this binding attached none; the image and row
        // listeners the holder set itself stay on the views.
        target.iv_student_image = null;
        target.tv_student_name = null;
        target.tv_waiting_to_join = null;
        target.iv_dots = null;
    }
}
