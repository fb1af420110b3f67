/*
 * Subclasses find their views with mapBindings, tag the root through setRootTag, and implement
 * hasPendingBindings and executeBindings, which requestRebind calls in that order.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.tornevo.core.R;

/**
 * Base of the data-binding holders in app.binding: maps a layout's views into slots by id, tags
 * the root with its holder and runs the pending bindings when asked to rebind.
 */
public abstract class BindingBase {
    public final View root;

    protected BindingBase(View root) {
        this.root = root;
    }

    /**
     * Returns an array of numBindings slots: slot 0 holds the root, and each view whose id the map
     * holds goes to the slot mapped to that id (the first such view found wins).
     */
    public static Object[] mapBindings(View root, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        mapChildren(root, bindings, viewsWithIds);
        return bindings;
    }

    /**
     * Walks depth first, checking each child before its own children; the root itself is never
     * checked, since slot 0 already holds it. For the map {a: 1, b: 2} and three slots, slot 1
     * gets the first view with id a in that walk.
     */
    private static void mapChildren(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // An unmapped id gives -1, which index > 0 skips. Every mapped index must be below
            // numBindings, or the write goes out of bounds.
            int index = viewsWithIds.get(child.getId(), -1);
            if (index > 0 && bindings[index] == null) {
                bindings[index] = child;
            }
            mapChildren(child, bindings, viewsWithIds);
        }
    }

    protected void setRootTag(View view) {
        // Stored under R.id.dataBinding, so the holder can be read back from the view with
        // getTag(R.id.dataBinding).
        view.setTag(R.id.dataBinding, this);
    }

    /** Tells the observers of this binding that all its properties changed; the app registers none. */
    public void notifyChange() {
    }

    protected void requestRebind() {
        // executeBindings runs only while hasPendingBindings is true.
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public abstract boolean hasPendingBindings();

    public abstract void executeBindings();
}
