package databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import in.aabhasjindal.otptextview.OtpTextView;

/** View binding of the course demo's OTP dialog: the code field, its message, verify and close. */
public final class OtpDialogBinding {
    public final LinearLayout root;
    public final TextView closeText;
    public final TextView verifyText;
    public final OtpTextView otpView;
    public final TextView messageText;

    public OtpDialogBinding(LinearLayout root, TextView closeText, TextView verifyText, OtpTextView otpView, TextView messageText) {
        this.root = root;
        this.closeText = closeText;
        this.verifyText = verifyText;
        this.otpView = otpView;
        this.messageText = messageText;
    }
}
