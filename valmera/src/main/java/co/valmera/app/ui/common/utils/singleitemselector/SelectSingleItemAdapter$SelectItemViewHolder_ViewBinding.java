package co.valmera.app.ui.common.utils.singleitemselector;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.pias.R;

import k4.b_2;
import k4.c_2;

/**
 * Binds the holder's views and the preview click. The assign flag and its layout are looked up as
 * optional, since they may be missing from the inflated layout, and may stay null.
 */
public class SelectSingleItemAdapter$SelectItemViewHolder_ViewBinding implements Unbinder {

    public SelectSingleItemAdapter.SelectItemViewHolder target;

    public View previewView;

    public class PreviewClickListener extends b_2 {

        public final SelectSingleItemAdapter.SelectItemViewHolder holder;

        public PreviewClickListener(SelectSingleItemAdapter.SelectItemViewHolder selectItemViewHolder) {
            this.holder = selectItemViewHolder;
        }

        @Override // k4.b_2
        public void b(View view) {
            this.holder.onPreviewClicked();
        }
    }

    public SelectSingleItemAdapter$SelectItemViewHolder_ViewBinding(SelectSingleItemAdapter.SelectItemViewHolder selectItemViewHolder, View view) {
        this.target = selectItemViewHolder;
        selectItemViewHolder.tv_name = c_2.d(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        selectItemViewHolder.rl_selected = c_2.d(view, co.valmera.app.R.id.rl_selected, "field 'rl_selected'", RelativeLayout.class);
        // The preview view is required here, so both layouts must contain tv_preview even when it
        // is hidden.
        View preview = c_2.c(view, co.valmera.app.R.id.tv_preview, "field 'tv_preview' and method 'onPreviewClicked'");
        selectItemViewHolder.tv_preview = c_2.a(preview, co.valmera.app.R.id.tv_preview, "field 'tv_preview'", TextView.class);
        this.previewView = preview;
        preview.setOnClickListener(new PreviewClickListener(selectItemViewHolder));
        selectItemViewHolder.tv_assign_flag = c_2.b(view, co.valmera.app.R.id.tv_assign_flag, "field 'tv_assign_flag'", TextView.class);
        selectItemViewHolder.linearLayout = c_2.b(view, co.valmera.app.R.id.ll_assignFlag, "field 'linearLayout'", LinearLayout.class);
    }

    /**
     * May run only once; a second call throws because target has already been cleared.
     */
    @Override // butterknife.Unbinder
    public void a() {
        SelectSingleItemAdapter.SelectItemViewHolder selectItemViewHolder = this.target;
        if (selectItemViewHolder != null) {
            this.target = null;
            selectItemViewHolder.tv_name = null;
            selectItemViewHolder.rl_selected = null;
            selectItemViewHolder.tv_preview = null;
            selectItemViewHolder.tv_assign_flag = null;
            selectItemViewHolder.linearLayout = null;
            // The listener is removed before the reference is dropped so the recycled view stops
            // pointing at this holder.
            this.previewView.setOnClickListener(null);
            this.previewView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
