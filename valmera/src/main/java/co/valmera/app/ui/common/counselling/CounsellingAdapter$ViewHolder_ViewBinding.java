/*
 * Binds one video row's thumbnail, duration, title and description views onto a
 * CounsellingAdapter.ViewHolder and nulls them on unbind. Every lookup is required, so the row
 * layout must hold all four ids with matching view types. A second unbind throws because target is
 * cleared first.
 */
package co.valmera.app.ui.common.counselling;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

public class CounsellingAdapter$ViewHolder_ViewBinding implements Unbinder {
    public CounsellingAdapter.ViewHolder target;

    /**
     * source is the row's root view that the holder passes to ButterKnife.bind, so ids are
     * searched within that one row.
     */
    public CounsellingAdapter$ViewHolder_ViewBinding(CounsellingAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_thumbnail = Utils.findRequiredViewAsType(source, R.id.iv_thumbnail, "field 'iv_thumbnail'", ImageView.class);
        target.tv_video_duration = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_video_duration, "field 'tv_video_duration'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_desc = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_desc, "field 'tv_desc'", TextView.class);
    }

    @Override
    public void unbind() {
        CounsellingAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_thumbnail = null;
        target.tv_video_duration = null;
        target.tv_title = null;
        target.tv_desc = null;
    }
}
