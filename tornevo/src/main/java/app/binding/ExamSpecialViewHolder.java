/*
 * Abstract base of the exam-special item binding. It passes the item root to BindingBase and keeps
 * the container, thumbnail, info layout, menu button and three text views as final fields. Only
 * model is mutable, and subclasses assign it in bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tornevo.core.model.ExamSpecialModel;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import databinding.BindingBase;

public abstract class ExamSpecialViewHolder extends BindingBase {
    public final RelativeLayout container;

    public final RoundedImageView thumbnail;

    /**
     * The constructor does not set it, so it is null until bind assigns it; the subclass's
     * executeBindings treats null as no data.
     */
    public ExamSpecialModel model;
    public final LinearLayout infoLayout;
    public final ImageButton menuButton;
    public final MaterialTextView titleView;
    public final MaterialTextView viewsView;
    public final MaterialTextView dateView;

    public ExamSpecialViewHolder(final View root, final RelativeLayout container, final RoundedImageView thumbnail, final LinearLayout infoLayout, final ImageButton menuButton, final MaterialTextView titleView, final MaterialTextView viewsView, final MaterialTextView dateView) {
        super(root);
        this.container = container;
        this.thumbnail = thumbnail;
        this.infoLayout = infoLayout;
        this.menuButton = menuButton;
        this.titleView = titleView;
        this.viewsView = viewsView;
        this.dateView = dateView;
    }

    public abstract void bind(final ExamSpecialModel model);
}
