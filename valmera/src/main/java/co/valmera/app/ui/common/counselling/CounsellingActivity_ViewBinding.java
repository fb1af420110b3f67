/*
 * Binds CounsellingActivity's five views from the source view onto its public fields and clears
 * them again on unbind. Each lookup is required, so a missing id or a view of the wrong type
 * throws during construction. unbind may run only once: it nulls target first, so a second call
 * throws.
 */
package co.valmera.app.ui.common.counselling;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.Utils;

public class CounsellingActivity_ViewBinding implements Unbinder {
    public CounsellingActivity target;

    public CounsellingActivity_ViewBinding(CounsellingActivity target, View source) {
        this.target = target;

        // The order of these lookups does not matter, because each field is set on its own and no
        // listeners are attached.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_heading = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.tv_heading, "field 'tv_heading'", TextView.class);
        target.rv_videos = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rv_videos, "field 'rv_videos'", RecyclerView.class);
        target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
    }

    @Override
    public void unbind() {
        CounsellingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tv_heading = null;
        target.rv_videos = null;
        target.swipe_refresh_layout = null;
        target.nestedScrollView = null;
    }
}
