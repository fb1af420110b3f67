/*
 * Looks up two views in the fragment's inflated layout and stores them on the fragment, then
 * clears those fields when unbind runs.
 */
package co.valmera.app.ui.tutor.attendance.viewmark;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

/**
 * View binding for the fragment's list and empty-state text.
 */
public class AttendanceFragment_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which is how a repeated unbind is detected.
     */
    public AttendanceFragment target;

    @UiThread
    public AttendanceFragment_ViewBinding(AttendanceFragment target, View source) {
        this.target = target;

        // Both lookups fail if the id is missing or the view has another type, for example if this
        // id is not on a RecyclerView.
        target.rv_attendance = Utils.findRequiredViewAsType(source, R.id.rv_attendance, "field 'rv_attendance'", RecyclerView.class);
        target.tv_no_items = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_no_items, "field 'tv_no_items'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AttendanceFragment target = this.target;
        // Unbinding twice throws, since target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a second call reaches the check above.
        this.target = null;

        target.rv_attendance = null;
        target.tv_no_items = null;
    }
}
