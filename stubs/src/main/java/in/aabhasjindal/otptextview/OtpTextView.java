package in.aabhasjindal.otptextview;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * Stand-in for OtpTextView (com.github.aabhasr1:OtpView, not served): one numeric field that
 * holds the code the user types.
 */
public class OtpTextView extends FrameLayout {
    /**
     * Fixed at six digits here, whereas the library takes its box count from the view's layout
     * attributes.
     */
    private static final int LENGTH = 6;
    private final EditText field;

    public OtpTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        field.setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public String getOTP() {
        return field.getText().toString();
    }

    /** Marks the code as accepted. */
    public void showSuccess() {
        field.setError(null);
    }

    /** Marks the code as wrong. */
    public void showError() {
        field.setError("Invalid OTP");
    }
}
