/*
 * Binds a list item layout through BindingBase and passes the ImageView up to ImageHolderBase.
 * dirtyFlags tracks whether a rebind is pending: the constructor marks the holder dirty and calls
 * requestRebind, hasPendingBindings reports the flag and executeBindings clears it, each under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import databinding.BindingBase;

public final class ImageItemViewHolder extends ImageHolderBase {
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, becomes 1 in the constructor and drops to 0 only in executeBindings; any
     * nonzero value counts as pending.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        // The values are array slots: 1 RecyclerView, 2 LinearLayout, 3 ImageView, 4 TextView.
        // Slot 0 is read as the root FrameLayout, hence the size 5 passed to mapBindings.
        viewIdMap.put(R.id.imageItemViewHolderRecyclerView, 1);
        viewIdMap.put(R.id.refreshDetailFooter, 2);
        viewIdMap.put(R.id.icon, 3);
        viewIdMap.put(R.id.imageItemViewHolderPriceView, 4);
    }

    public ImageItemViewHolder(View view) {
        this(view, BindingBase.mapBindings(view, 5, viewIdMap));
    }

    // The views are mapped once, then handed to the superclass constructor.
    private ImageItemViewHolder(View view, Object[] bindings) {
        super((ImageView) bindings[3], view);
        TextView priceView = (TextView) bindings[4];
        LinearLayout itemLayout = (LinearLayout) bindings[2];
        RecyclerView recyclerView = (RecyclerView) bindings[1];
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
