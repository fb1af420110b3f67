/*
 * Inflates a card holding an OTP entry view and binds its children by ID into one object. inflate
 * checks four IDs in order. It either returns a binding with the card root, icon, OTP view and
 * button, or throws with the name of the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import in.aabhasjindal.otptextview.OtpTextView;

public final class OtpCardBinding {
    public final CardView card;
    public final ImageView iconImage;
    public final OtpTextView otpView;
    public final Button verifyButton;

    public OtpCardBinding(CardView cardView, ImageView imageView, OtpTextView otpTextView, Button button) {
        this.card = cardView;
        this.iconImage = imageView;
        this.otpView = otpTextView;
        this.verifyButton = button;
    }

    public static OtpCardBinding inflate(LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must place the returned card
        // in a hierarchy.
        View view = inflater.inflate(R.layout.otp_card, null, false);
        int i = R.id.otpCardIconImage;

        ImageView iconImage = ViewBindings.findChildViewById(view, i);
        if (iconImage != null) {
            i = R.id.otpView;

            OtpTextView otpView = ViewBindings.findChildViewById(view, i);
            if (otpView != null) {
                i = R.id.buttonPanelFrameLayout;

                // In this layout the view under buttonPanelFrameLayout must be a RelativeLayout
                // and must exist, though only its presence affects the result.
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(view, i);
                if (relativeLayout != null) {
                    i = R.id.formInputFirstButton;

                    Button verifyButton = ViewBindings.findChildViewById(view, i);
                    if (verifyButton != null) {
                        return new OtpCardBinding((CardView) view, iconImage, otpView, verifyButton);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
