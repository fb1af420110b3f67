/*
 * Binds one exam-special list item: bind stores the model and sets a dirty bit, and
 * executeBindings copies the model's title, views and date strings into the three text views.
 * Every access to pendingFlags here is synchronized on this instance, so executeBindings reads and
 * clears the mask in one step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tornevo.core.R;
import com.tornevo.core.model.ExamSpecialModel;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ExamSpecialItemBinding extends ExamSpecialViewHolder {
    // view ids mapped to their binding indices
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long pendingFlags;

    static {
        viewIds.put(R.id.view8, 4);
        viewIds.put(R.id.view5, 5);
        viewIds.put(R.id.view7, 6);
        viewIds.put(R.id.view9, 7);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = pendingFlags;
            pendingFlags = 0;
        }
        String title;
        String dateAndTime;
        String views;
        title = null;
        dateAndTime = null;
        views = null;
        ExamSpecialModel model = this.model;
        // Only bits 0x1 and 0x2 drive the update. After bind the mask is 0x1, so 0x1 & 0x3 = 1 and
        // the text is refreshed, while a mask of 0x4 alone gives 0 and skips it.
        long dirtyFlags = flags & 0x3L;
        if (dirtyFlags != 0) {
            // A null model leaves all three strings null, and null is then passed to each setter.
            if (model != null) {
                title = model.getTitle();
                dateAndTime = model.getDateAndTime();
                views = model.getViews();
            }
        }
        if (dirtyFlags != 0) {
            com.google.common.reflect.TextSetter.setText(titleView, title);
            com.google.common.reflect.TextSetter.setText(viewsView, views);
            com.google.common.reflect.TextSetter.setText(dateView, dateAndTime);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void bind(final ExamSpecialModel model) {
        this.model = model;
        // Set under the lock executeBindings uses, so the bit cannot be lost between its read and
        // its reset.
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    public ExamSpecialItemBinding(View root, RelativeLayout container,
        RoundedImageView thumbnail, LinearLayout infoLayout, ImageButton menuButton,
        MaterialTextView titleView, MaterialTextView viewsView, MaterialTextView dateView) {
        super(root, container, thumbnail, infoLayout, menuButton, titleView, viewsView, dateView);
    }
}
