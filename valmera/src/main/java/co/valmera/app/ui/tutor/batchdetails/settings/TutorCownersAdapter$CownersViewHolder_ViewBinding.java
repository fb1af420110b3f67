/*
 * Binds the four views of a co-owner row holder by id, and clears them again on unbind. The
 * constructor looks up each view in the given item view, and throws if a view is missing or has
 * the wrong type. Unbind nulls the same fields, and may run only once per binding.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.Utils;

public class TutorCownersAdapter$CownersViewHolder_ViewBinding implements Unbinder {
    public TutorCownersAdapter.CownersViewHolder target;

    public TutorCownersAdapter$CownersViewHolder_ViewBinding(TutorCownersAdapter.CownersViewHolder target, View source) {
        this.target = target;

        // iv_image and iv_chevron_right come from the app R class, tv_name and tv_number from
        // co.valmera.app.R, matching the holder annotations.
        target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", CircularImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_number, "field 'tv_number'", TextView.class);
        target.iv_chevron_right = Utils.findRequiredViewAsType(source, R.id.iv_chevron_right, "field 'iv_chevron_right'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target to a local before nulling the field lets a second unbind call be detected
        // and rejected with an exception.
        TutorCownersAdapter.CownersViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.iv_image = null;
        target.tv_name = null;
        target.tv_number = null;
        target.iv_chevron_right = null;
    }
}
