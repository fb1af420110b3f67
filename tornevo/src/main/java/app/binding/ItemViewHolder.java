/*
 * Binds a list item layout through BindingBase and passes the image, progress bar and RecyclerView
 * up to ItemHolderBase. dirtyFlags marks whether a rebind is pending, and hasPendingBindings and
 * executeBindings read and clear it under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import databinding.BindingBase;

public final class ItemViewHolder extends ItemHolderBase {
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, becomes 1 in the constructor and drops to 0 only in executeBindings; any
     * nonzero value counts as pending.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // The values are array slots: 1 RecyclerView, 2 ProgressBar, 3 RelativeLayout, 4
        // ImageView, 5 TextView. Slot 0 is read as the root FrameLayout, so the size passed to
        // mapBindings is 6.
        viewIdMap.put(R.id.itemViewHolderRecyclerView, 1);
        viewIdMap.put(R.id.progressBar, 2);
        viewIdMap.put(R.id.relativeLayout, 3);
        viewIdMap.put(R.id.photoListImageView, 4);
        viewIdMap.put(R.id.photoListTitleView, 5);
    }

    public ItemViewHolder(View view) {
        this(view, BindingBase.mapBindings(view, 6, viewIdMap));
    }

    // The views are mapped once, then handed to the superclass constructor.
    private ItemViewHolder(View view, Object[] bindings) {
        super(view, (ImageView) bindings[4], (ProgressBar) bindings[2], (RecyclerView) bindings[1]);
        RelativeLayout itemLayout = (RelativeLayout) bindings[3];
        TextView titleView = (TextView) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(view);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
