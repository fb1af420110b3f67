/*
 * Binds the nine child views of one sign-up row layout to the public fields of a
 * SignUpsAdapter.SignUpsViewHolder and later clears them. The constructor looks each view up by
 * resource id in the row view and assigns it to the holder field named in the message string.
 * unbind() drops the holder reference and nulls those same nine fields.
 */
package co.valmera.app.ui.tutor.signups;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.Utils;

public class SignUpsAdapter$SignUpsViewHolder_ViewBinding implements Unbinder {
    public SignUpsAdapter.SignUpsViewHolder target;

    /**
     * Every lookup is a required one, so a row layout missing any of these ids fails here with a
     * message naming the field. A missing id does not leave a null field to fail later.
     */
    public SignUpsAdapter$SignUpsViewHolder_ViewBinding(SignUpsAdapter.SignUpsViewHolder target, View source) {
        this.target = target;

        target.imageViewUser = Utils.findRequiredViewAsType(source, R.id.imageViewUser, "field 'imageViewUser'", CircularImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
        target.iv_dots = Utils.findRequiredViewAsType(source, R.id.iv_dots, "field 'iv_dots'", ImageView.class);
        target.rl_badge = Utils.findRequiredView(source, R.id.rl_badge, "field 'rl_badge'");
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.ll_select = Utils.findRequiredView(source, R.id.ll_select, "field 'll_select'");
        target.cb_select = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cb_select'", CheckBox.class);
        target.tv_free_test_info = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_free_test_info, "field 'tv_free_test_info'", TextView.class);
    }

    @Override
    public void unbind() {
        SignUpsAdapter.SignUpsViewHolder target = this.target;
        // The holder reference is nulled before the fields are cleared, so a second unbind() call
        // finds it null and throws. unbind() is therefore valid exactly once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageViewUser = null;
        target.tv_name = null;
        target.tv_number = null;
        target.iv_dots = null;
        target.rl_badge = null;
        target.tv_date = null;
        target.ll_select = null;
        target.cb_select = null;
        target.tv_free_test_info = null;
    }
}
