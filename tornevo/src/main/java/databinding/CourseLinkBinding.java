/*
 * Holds the dialog's views as final fields, filled only from the constructor. The class finds no
 * view itself, so the caller must look each one up and pass it in.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** View binding of the Telegram invite dialog (dialog_telegram_invite): its PAN step, the link with its loading and not-found states. */
public final class CourseLinkBinding {
    public final CardView root;
    public final ImageView iconImage;
    public final Button actionButton;
    public final Button panButton;
    public final LinearLayout linkLayout;
    public final LinearLayout loadingLayout;
    public final Button secondaryButton;
    public final LinearLayout notFoundLayout;
    public final ImageView copyImage;
    public final LinearLayout panLayout;
    public final LinearLayout telegramLayout;
    public final ImageView shareImage;
    public final TextView titleText;

    /**
     * Arguments are assigned by position, and there are three Buttons, five LinearLayouts and
     * three ImageViews. Two views of the same type swapped in a call still compile and end up in
     * the wrong fields.
     */
    public CourseLinkBinding(CardView root, ImageView iconImage, Button actionButton, Button panButton,
            LinearLayout linkLayout, LinearLayout loadingLayout, Button secondaryButton, LinearLayout notFoundLayout,
            ImageView copyImage, LinearLayout panLayout, LinearLayout telegramLayout, ImageView shareImage,
            TextView titleText) {
        this.root = root;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.panButton = panButton;
        this.linkLayout = linkLayout;
        this.loadingLayout = loadingLayout;
        this.secondaryButton = secondaryButton;
        this.notFoundLayout = notFoundLayout;
        this.copyImage = copyImage;
        this.panLayout = panLayout;
        this.telegramLayout = telegramLayout;
        this.shareImage = shareImage;
        this.titleText = titleText;
    }
}
