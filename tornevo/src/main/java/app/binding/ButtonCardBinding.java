package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.tornevo.core.R;

public final class ButtonCardBinding extends  ViewBindingBase {
    /**
     * Maps view resource IDs to slots in the array that mapBindings returns; slot 0 is left for
     * the root card.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Starts at -1 so that every flag is set until the constructor replaces it.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.view10, 1);
            sViewsWithIds.put(R.id.view6, 2);
            sViewsWithIds.put(R.id.view12, 3);
            sViewsWithIds.put(R.id.view11, 4);
            sViewsWithIds.put(R.id.view3, 5);
            sViewsWithIds.put(R.id.view4, 6);
            sViewsWithIds.put(R.id.view2, 7);
            sViewsWithIds.put(R.id.view, 8);
            };

    

    

    public ButtonCardBinding (View root) {
        // Vistas indexadas según sViewsWithIds; el índice 0 es la tarjeta
        this(root, databinding.BindingBase.mapBindings(root, 9, sViewsWithIds));
    }

    // The views are mapped once and handed to the base binding by index, since Java 17 allows no
    // statements before a this or super call.
    private ButtonCardBinding(View root, Object[] mTargets) {
        super(root,
(Button) mTargets[8]
,(Button) mTargets[7]
,(Button) mTargets[5]
,(Button) mTargets[6]
,(ImageView) mTargets[2]
,(MaterialTextView) mTargets[4]
,(MaterialTextView) mTargets[3]
)
        ;
        // Slot 1 is cast to LinearLayout but not kept.
        LinearLayout mTarget5 = (LinearLayout) mTargets[1];
        ((MaterialCardView) mTargets[0]).setTag(null);

        setRootTag(root);
            synchronized (this) {
                // Marks one pending change so that requestRebind has work to do.
                mDirtyFlags = 1L;
            }
        requestRebind();
    }
    @Override
        public final void clearDirtyFlags() {
            synchronized (this) {
                mDirtyFlags = 0L;
            }
        }
    @Override
        public final boolean hasPendingBindings() {
            synchronized (this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            return false;
        }
}
