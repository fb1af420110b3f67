/*
 * Holds references for several profile-style card layouts through one set of loosely typed fields.
 * Four constructors accept different root and widget types, such as a CardView, LinearLayout or
 * MaterialCardView root and a Button, ProgressBar or ImageView in the action slot. Each
 * constructor maps its arguments into the same thirteen fields. The widget a field holds therefore
 * depends on the constructor used, so code reading a View or ViewGroup field must know which
 * layout produced the binding before casting it.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

// Shared holder for several layouts; each constructor fills the fields from a different view set.
public final class ProfileCardBinding {
    public final LinearLayout firstRow;
    /**
     * Typed as ViewGroup because the constructors supply either a LinearLayout or a
     * MaterialCardView.
     */
    public final ViewGroup container;
    public final TextView titleView;
    public final ViewGroup secondContainer;
    public final TextView nameView;
    public final TextView emailView;
    /**
     * Declared as View because one constructor passes an ImageView and another a ConstraintLayout.
     */
    public final View imageView;
    public final TextView phoneView;
    public final View actionView;
    public final View iconView;
    public final View dividerView;
    public final View chipView;
    /**
     * Holds the CardView root, a TextView or a LinearLayout, depending on the constructor.
     */
    public final View buttonView;

    /**
     * Here the CardView root is stored in buttonView, and the Button argument goes to actionView.
     */
    public ProfileCardBinding(CardView rootView, TextView titleView, ImageView imageView,
                              TextView nameView, TextView emailView, LinearLayout firstRow,
                              TextView phoneView, LinearLayout container, TextView iconView,
                              TextView dividerView, LinearLayout secondContainer, TextView chipView,
                              Button actionView) {
        this.buttonView = rootView;
        this.titleView = titleView;
        this.imageView = imageView;
        this.nameView = nameView;
        this.emailView = emailView;
        this.firstRow = firstRow;
        this.phoneView = phoneView;
        this.container = container;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.secondContainer = secondContainer;
        this.chipView = chipView;
        this.actionView = actionView;
    }

    /**
     * There is no separate root parameter. firstRow is the first argument, and actionView receives
     * a ProgressBar instead of a clickable view.
     */
    public ProfileCardBinding(LinearLayout firstRow, LinearLayout container,
                              TextView titleView, LinearLayout secondContainer,
                              TextView nameView, TextView emailView, ImageView imageView,
                              TextView phoneView, ProgressBar actionView, TextView iconView,
                              TextView dividerView, TextView chipView, TextView buttonView) {
        this.firstRow = firstRow;
        this.container = container;
        this.titleView = titleView;
        this.secondContainer = secondContainer;
        this.nameView = nameView;
        this.emailView = emailView;
        this.imageView = imageView;
        this.phoneView = phoneView;
        this.actionView = actionView;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.chipView = chipView;
        this.buttonView = buttonView;
    }

    /**
     * container and secondContainer receive MaterialCardViews, and imageView receives a
     * ConstraintLayout. The LinearLayout root is not assigned to any field.
     */
    public ProfileCardBinding(LinearLayout rootView, MaterialCardView container,
                              MaterialCardView secondContainer, TextView titleView,
                              LinearLayout firstRow, TextView nameView, TextView emailView,
                              TextView phoneView, ConstraintLayout imageView, TextView iconView,
                              TextView dividerView, TextView chipView, TextView buttonView,
                              TextView actionView) {
        this.container = container;
        this.secondContainer = secondContainer;
        this.titleView = titleView;
        this.firstRow = firstRow;
        this.nameView = nameView;
        this.emailView = emailView;
        this.phoneView = phoneView;
        this.imageView = imageView;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.chipView = chipView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }

    /**
     * The MaterialCardView goes into iconView. dividerView and chipView hold ImageViews here,
     * where the other three constructors pass TextViews, and buttonView holds a LinearLayout.
     */
    public ProfileCardBinding(MaterialCardView iconView, TextView titleView,
                              LinearLayout firstRow, ImageView imageView, ImageView dividerView,
                              LinearLayout container, ImageView chipView, TextView nameView,
                              LinearLayout secondContainer, TextView emailView,
                              TextView phoneView, LinearLayout buttonView, ImageView actionView) {
        this.iconView = iconView;
        this.titleView = titleView;
        this.firstRow = firstRow;
        this.imageView = imageView;
        this.dividerView = dividerView;
        this.container = container;
        this.chipView = chipView;
        this.nameView = nameView;
        this.secondContainer = secondContainer;
        this.emailView = emailView;
        this.phoneView = phoneView;
        this.buttonView = buttonView;
        this.actionView = actionView;
    }
}
