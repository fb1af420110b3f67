/*
 * Pairs a ConstraintLayout root with a RecyclerView in final fields, so code holding this object
 * reaches both views without looking them up.
 */
package app.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ConstraintPairBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;

    public ConstraintPairBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView) {
        this.rootLayout = constraintLayout;
        this.recyclerView = recyclerView;
    }
}
