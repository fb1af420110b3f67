/*
 * Holds direct references to the views of an action bar row: a LinearLayout root, one
 * MaterialButton, two ImageViews and two plain View dividers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

public final class ActionBarBinding {
    public final LinearLayout rootView;
    public final MaterialButton actionButton;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final View firstDivider;
    public final View secondDivider;

    /**
     * Stores each argument in the field of the same name with no null checks, so a null argument
     * leaves that field null.
     */
    public ActionBarBinding(LinearLayout rootView, MaterialButton actionButton,
                            ImageView firstIcon, ImageView secondIcon, View firstDivider,
                            View secondDivider) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
    }
}
