/*
 * Binds the child views of a join-request row into a StudentRequestsViewHolder and sends taps on
 * its reject and accept icons to the holder's onRejectClicked and onAcceptClicked. The constructor
 * does every lookup and attaches both listeners in one pass. unbind undoes this by clearing the
 * holder's view fields and the two listeners. Because unbind nulls target on its first call, a
 * second call throws.
 */
package co.valmera.app.ui.tutor.batchdetails.students;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BatchStudentsAdapter$StudentRequestsViewHolder_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the holder's fields; null once unbind has run, which is how a
     * repeated unbind is detected.
     */
    public BatchStudentsAdapter.StudentRequestsViewHolder target;

    /**
     * Both clickable views are kept so unbind can detach their listeners even after the holder's
     * fields are cleared.
     */
    public View rejectView;
    public View acceptView;

    public BatchStudentsAdapter$StudentRequestsViewHolder_ViewBinding(final BatchStudentsAdapter.StudentRequestsViewHolder target, View source) {
        this.target = target;
        // Throws if the id is missing or the view is not a CircularImageView; the quoted string
        // names the field in that error.
        target.iv_student_image = Utils.findRequiredViewAsType(source, R.id.iv_student_image, "field 'iv_student_image'", CircularImageView.class);
        target.tv_student_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_student_name, "field 'tv_student_name'", TextView.class);
        // Fetched once as a plain View and then cast, so the same reference becomes the holder's
        // field and carries the click listener.
        View view = Utils.findRequiredView(source, R.id.iv_reject, "field 'iv_reject' and method 'onRejectClicked'");
        target.iv_reject = Utils.castView(view, R.id.iv_reject, "field 'iv_reject'", ImageView.class);
        this.rejectView = view;
        // The debouncing listener ignores a burst of rapid taps, so one quick double tap does not
        // trigger two reject calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRejectClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_accept, "field 'iv_accept' and method 'onAcceptClicked'");
        target.iv_accept = Utils.castView(view, R.id.iv_accept, "field 'iv_accept'", ImageView.class);
        this.acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAcceptClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BatchStudentsAdapter.StudentRequestsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.iv_student_image = null;
        target.tv_student_name = null;
        target.iv_reject = null;
        target.iv_accept = null;
        // Listeners are removed before the references are dropped, so the views no longer point
        // back at the holder.
        rejectView.setOnClickListener(null);
        rejectView = null;
        acceptView.setOnClickListener(null);
        acceptView = null;
    }
}
