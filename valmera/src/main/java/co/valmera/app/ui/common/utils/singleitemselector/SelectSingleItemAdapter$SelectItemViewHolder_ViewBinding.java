/*
 * Connects the row views of SelectSingleItemAdapter.SelectItemViewHolder to its fields and routes
 * clicks on the preview text to onPreviewClicked; unbind reverses this. The name, selection circle
 * and preview views are required, and the binding fails if any is absent. The assign-flag text and
 * its container are optional and stay null in layouts that lack them. The preview view is kept so
 * its listener can be removed later, and unbind may run only once.
 */
package co.valmera.app.ui.common.utils.singleitemselector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SelectSingleItemAdapter$SelectItemViewHolder_ViewBinding implements Unbinder {

    /**
     * This is the holder whose fields are filled. unbind sets it to null, which makes a second
     * unbind throw.
     */
    public SelectSingleItemAdapter.SelectItemViewHolder target;

    public View previewView;

    /**
     * Forwards clicks on the preview text to the holder. The debouncing base class ignores a rapid
     * repeat click.
     */
    public class PreviewClickListener extends DebouncingOnClickListener {

        public final SelectSingleItemAdapter.SelectItemViewHolder holder;

        public PreviewClickListener(SelectSingleItemAdapter.SelectItemViewHolder selectItemViewHolder) {
            this.holder = selectItemViewHolder;
        }

        @Override
        public void doClick(View view) {
            this.holder.onPreviewClicked();
        }
    }

    public SelectSingleItemAdapter$SelectItemViewHolder_ViewBinding(SelectSingleItemAdapter.SelectItemViewHolder selectItemViewHolder, View view) {
        this.target = selectItemViewHolder;
        selectItemViewHolder.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        selectItemViewHolder.rl_selected = Utils.findRequiredViewAsType(view, co.valmera.app.R.id.rl_selected, "field 'rl_selected'", RelativeLayout.class);
        // The preview view is fetched once so the same instance is cast into tv_preview and also
        // given the click listener.
        View preview = Utils.findRequiredView(view, co.valmera.app.R.id.tv_preview, "field 'tv_preview' and method 'onPreviewClicked'");
        selectItemViewHolder.tv_preview = Utils.castView(preview, co.valmera.app.R.id.tv_preview, "field 'tv_preview'", TextView.class);
        this.previewView = preview;
        preview.setOnClickListener(new PreviewClickListener(selectItemViewHolder));
        // Optional lookups give null instead of failing when the row layout has no such id. This
        // is why the adapter null-checks these two fields before using them.
        selectItemViewHolder.tv_assign_flag = Utils.findOptionalViewAsType(view, co.valmera.app.R.id.tv_assign_flag, "field 'tv_assign_flag'", TextView.class);
        selectItemViewHolder.linearLayout = Utils.findOptionalViewAsType(view, co.valmera.app.R.id.ll_assignFlag, "field 'linearLayout'", LinearLayout.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        SelectSingleItemAdapter.SelectItemViewHolder selectItemViewHolder = this.target;
        if (selectItemViewHolder != null) {
            this.target = null;
            selectItemViewHolder.tv_name = null;
            selectItemViewHolder.rl_selected = null;
            selectItemViewHolder.tv_preview = null;
            selectItemViewHolder.tv_assign_flag = null;
            selectItemViewHolder.linearLayout = null;
            // The listener is detached before the reference is dropped, so the view stops pointing
            // at the holder.
            this.previewView.setOnClickListener(null);
            this.previewView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
