/*
 * Connects a row holder's seven view fields to the views inside its inflated row, and later
 * disconnects them. The constructor looks up each id in the given row view, checks the view's type
 * and stores it on the holder. unbind can only run once after that: it clears the holder reference
 * first and then each field.
 */
package co.valmera.app.ui.tutor.attendance.viewmark;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.Utils;

/**
 * View binding for the attendance row holder; each lookup below must find its view and type or
 * binding fails.
 */
public class AttendanceAdapter$AttendanceViewHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value here means the bindings are
     * already cleared.
     */
    public AttendanceAdapter.AttendanceViewHolder target;

    @UiThread
    public AttendanceAdapter$AttendanceViewHolder_ViewBinding(AttendanceAdapter.AttendanceViewHolder target,
            View source) {
        this.target = target;

        // The row layout must declare a CircularImageView under this id, since the type is checked
        // as well as the id.
        target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
        target.tv_student_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        target.radio_group_attendance = Utils.findRequiredViewAsType(source, R.id.radio_group_attendance, "field 'radio_group_attendance'", RadioGroup.class);
        target.radio_button_absent = Utils.findRequiredViewAsType(source, R.id.radio_button_absent, "field 'radio_button_absent'", RadioButton.class);
        target.radio_button_present = Utils.findRequiredViewAsType(source, R.id.radio_button_present, "field 'radio_button_present'", RadioButton.class);
        target.tv_rating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tv_rating'", TextView.class);
        target.iv_feedback = Utils.findRequiredViewAsType(source, R.id.iv_feedback, "field 'iv_feedback'", ImageView.class);
    }

    /**
     * Clears every bound field on the holder; a second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        AttendanceAdapter.AttendanceViewHolder target = this.target;
        // Guards against unbinding twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is nulled before the fields are cleared, so the double-unbind check above
        // holds from here on.
        this.target = null;

        // Dropping these references lets the row's views be released even if the holder object
        // itself stays reachable.
        target.iv_student_image = null;
        target.tv_student_name = null;
        target.radio_group_attendance = null;
        target.radio_button_absent = null;
        target.radio_button_present = null;
        target.tv_rating = null;
        target.iv_feedback = null;
    }
}
