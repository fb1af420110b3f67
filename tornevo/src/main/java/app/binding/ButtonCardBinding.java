package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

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
        sViewsWithIds.put(2131364690, 1);
            sViewsWithIds.put(2131363071, 2);
            sViewsWithIds.put(2131364781, 3);
            sViewsWithIds.put(2131364780, 4);
            sViewsWithIds.put(2131362085, 5);
            sViewsWithIds.put(2131362086, 6);
            sViewsWithIds.put(2131362084, 7);
            sViewsWithIds.put(2131362071, 8);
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
