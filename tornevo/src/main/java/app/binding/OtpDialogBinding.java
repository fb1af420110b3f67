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

import in.aabhasjindal.otptextview.OtpTextView;

/**
 * Binding for the OTP dialog layout. It keeps references to the back button, the code entry view,
 * the submit button and the root.
 */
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
     * Inflates with a null parent and does not attach, so the caller decides where the view goes.
     * Each required child is checked one by one, and the first that is missing throws with its
     * resource name.
     */
    public static OtpDialogBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(2131559299, (ViewGroup) null, false);
        ImageButton backButton = ViewBindings.findChildViewById(view, 2131362235);
        if (backButton == null) {
            String resourceName = view.getResources().getResourceName(2131362235);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // This FrameLayout is only checked to exist and is never kept. Removing it from the layout
        // would make inflation fail.
        if (((FrameLayout) ViewBindings.findChildViewById(view, 2131362914)) == null) {
            String resourceName2 = view.getResources().getResourceName(2131362914);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        }
        OtpTextView otpView = ViewBindings.findChildViewById(view, 2131363629);
        if (otpView == null) {
            String resourceName3 = view.getResources().getResourceName(2131363629);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
        }
        Button submitButton = ViewBindings.findChildViewById(view, 2131364357);
        if (submitButton == null) {
            String resourceName4 = view.getResources().getResourceName(2131364357);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName4));
        }
        // This TextView is likewise required without being stored.
        if (((TextView) ViewBindings.findChildViewById(view, 2131364665)) != null) {
            // Assumes the inflated root is a RelativeLayout.
            return new OtpDialogBinding((RelativeLayout) view, backButton, otpView, submitButton);
        }
        String resourceName5 = view.getResources().getResourceName(2131364665);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName5));
    }
}
