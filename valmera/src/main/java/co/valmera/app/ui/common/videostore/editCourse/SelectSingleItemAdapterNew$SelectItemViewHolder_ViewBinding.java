/*
 * Connects a SelectItemViewHolder to the views inside its row and later releases them. The
 * constructor looks up each view by id in the given row and stores it in the holder's fields.
 * tv_name, rl_selected and tv_preview must exist, while tv_assign_flag and the assign-flag layout
 * may be absent and are then left null. A tap on tv_preview is forwarded to the holder's
 * onPreviewClicked, and unbind undoes all of this exactly once.
 */
package co.valmera.app.ui.common.videostore.editCourse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectSingleItemAdapterNew$SelectItemViewHolder_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, and a null value marks the binding as released.
     */
    public SelectSingleItemAdapterNew.SelectItemViewHolder target;

    /**
     * Kept here so unbind can still detach the click listener after the holder's own tv_preview
     * field has been nulled.
     */
    public View previewView;

    public SelectSingleItemAdapterNew$SelectItemViewHolder_ViewBinding(final SelectSingleItemAdapterNew.SelectItemViewHolder target, View source) {
        this.target = target;

        View view;
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.rl_selected = Utils.findRequiredViewAsType(source, co.valmera.app.R.id.rl_selected, "field 'rl_selected'", RelativeLayout.class);
        view = Utils.findRequiredView(source, co.valmera.app.R.id.tv_preview, "field 'tv_preview' and method 'onPreviewClicked'");
        target.tv_preview = Utils.castView(view, co.valmera.app.R.id.tv_preview, "field 'tv_preview'", TextView.class);
        previewView = view;
        // The debouncing listener drops repeated taps that arrive before the first one has been
        // handled, so the preview is not requested twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPreviewClicked();
            }
        });
        // These two lookups are optional, so a layout without these ids leaves the fields null,
        // which is why the adapter null-checks them.
        target.tv_assign_flag = Utils.findOptionalViewAsType(source, co.valmera.app.R.id.tv_assign_flag, "field 'tv_assign_flag'", TextView.class);
        target.linearLayout = Utils.findOptionalViewAsType(source, co.valmera.app.R.id.ll_assignFlag, "field 'linearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SelectSingleItemAdapterNew.SelectItemViewHolder target = this.target;
        // A second call to unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_name = null;
        target.rl_selected = null;
        target.tv_preview = null;
        target.tv_assign_flag = null;
        target.linearLayout = null;

        previewView.setOnClickListener(null);
        previewView = null;
    }
}
