/*
 * Inflates the otp_dialog layout and binds its RelativeLayout root, back button, OTP entry view
 * and submit button. inflate checks five IDs in order and throws a NullPointerException naming the
 * first one missing. Two of the five are checked only for presence.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.tornevo.core.R;
import in.aabhasjindal.otptextview.OtpTextView;

public final class OtpDialogBinding {
    public final ImageButton backButton;
    public final OtpTextView otpView;
    public final RelativeLayout rootLayout;
    public final Button submitButton;

    public OtpDialogBinding(RelativeLayout rootLayout, ImageButton backButton, OtpTextView otpView, Button submitButton) {
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.otpView = otpView;
        this.submitButton = submitButton;
    }

    /**
     * Inflates detached, with a null parent and attachToRoot false, so the caller attaches
     * rootLayout itself. Each found view must have the expected type, or its assignment throws
     * ClassCastException.
     */
    public static OtpDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.otp_dialog, (ViewGroup) null, false);
        ImageButton backButton = ViewBindings.findChildViewById(view, R.id.backButton);
        if (backButton == null) {
            String resourceName = view.getResources().getResourceName(R.id.backButton);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The view with id buttonPanelFrameLayout must exist and be a FrameLayout, but it is not
        // stored.
        if (((FrameLayout) ViewBindings.findChildViewById(view, R.id.buttonPanelFrameLayout)) == null) {
            String resourceName2 = view.getResources().getResourceName(R.id.buttonPanelFrameLayout);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        OtpTextView otpView = ViewBindings.findChildViewById(view, R.id.otpDialogOtpView);
        if (otpView == null) {
            String resourceName3 = view.getResources().getResourceName(R.id.otpDialogOtpView);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        // The submit button is the view with id formInputFirstButton. A different ID here would
        // silently bind another button.
        Button submitButton = ViewBindings.findChildViewById(view, R.id.formInputFirstButton);
        if (submitButton == null) {
            String resourceName4 = view.getResources().getResourceName(R.id.formInputFirstButton);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        // The final check, on emptyText, guards the return. The binding is built only if that
        // TextView exists, and the root is then cast to RelativeLayout.
        if (((TextView) ViewBindings.findChildViewById(view, R.id.emptyText)) != null) {
            return new OtpDialogBinding((RelativeLayout) view, backButton, otpView, submitButton);
        }
        String resourceName5 = view.getResources().getResourceName(R.id.emptyText);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
    }
}
