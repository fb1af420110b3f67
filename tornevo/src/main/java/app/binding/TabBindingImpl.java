/*
 * Data-binding form of the tab screen. The constructor maps the root's views once into a
 * seven-slot array, passes five of them to BaseTabViewHolder, and marks the binding dirty.
 * executeBindings only clears that mark, so no values are pushed into views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tornevo.core.R;

public final class TabBindingImpl extends BaseTabViewHolder {



    /**
     * Maps each child id to its slot in the view array: 1 tabs, 2 pager, 3 list, 4 container, 5
     * icon, 6 text view. Slot 0 holds the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.tabBindingImplTabLayout, 1);
        viewIdMap.put(R.id.tabBindingImplViewPager, 2);
        viewIdMap.put(R.id.tabBindingImplRecyclerView, 3);
        viewIdMap.put(R.id.containerLayout, 4);
        viewIdMap.put(R.id.tabBindingImplIconImage, 5);
        viewIdMap.put(R.id.tabBindingImplTextView, 6);
    }

    /**
     * Nonzero means bindings are pending. It starts with all bits set, and the constructor sets it
     * to 1.
     */
    public long dirtyFlags = -1L;

    public TabBindingImpl(@NonNull View root) {
        this(root, mapBindings(root, 7, viewIdMap));
    }

    // The views are mapped once and handed to the base binding by index.
    private TabBindingImpl(View root, Object[] views) {
        super(root, (ImageView) views[5], (TabLayout) views[1], (ViewPager) views[2],
                (LinearLayout) views[4], (RecyclerView) views[3]);
        TextView textView = (TextView) views[6];
        ((LinearLayout) views[0]).setTag(null);
        setRootTag(root);
        // Every read and write of dirtyFlags takes this object's lock, so hasPendingBindings never
        // interleaves with a clear.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
