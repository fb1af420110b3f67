/*
 * Inflates fragment_pin_code and binds the delivery address form. This covers name, care-of, two
 * phones, the pincode with its check button and message, a post office spinner, address, landmark,
 * city, state and the checkout button. inflate builds the tree and attaches it when asked; the
 * private constructor then finds each view once by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tornevo.core.R;

/** View binding of layout fragment_pin_code: a book order's delivery address, checked by its pincode. */
public final class FragmentPinCodeBinding {
    private final ScrollView rootView;
    public final EditText nameInput;
    public final EditText careOfInput;
    public final EditText phoneInput;
    public final EditText phone2Input;
    public final EditText pinCodeInput;
    public final Button checkPinCode;
    public final TextView pinCodeMessage;
    public final Spinner postOfficeSpinner;
    public final EditText addressInput;
    public final LinearLayout landMarkLayout;
    public final EditText landMarkInput;
    public final EditText cityInput;
    public final EditText stateInput;
    public final Button checkoutButton;

    /**
     * No lookup is checked; findViewById returns null for an id missing from the tree.
     */
    private FragmentPinCodeBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.nameInput = rootView.findViewById(R.id.pin_code_name);
        this.careOfInput = rootView.findViewById(R.id.pin_code_care_of);
        this.phoneInput = rootView.findViewById(R.id.pin_code_phone);
        this.phone2Input = rootView.findViewById(R.id.pin_code_phone2);
        this.pinCodeInput = rootView.findViewById(R.id.pin_code_input);
        this.checkPinCode = rootView.findViewById(R.id.pin_code_check);
        this.pinCodeMessage = rootView.findViewById(R.id.pin_code_message);
        this.postOfficeSpinner = rootView.findViewById(R.id.pin_code_post_office);
        this.addressInput = rootView.findViewById(R.id.pin_code_address);
        // The landmark input has its own wrapper layout, so the whole landmark row can be shown or
        // hidden at once.
        this.landMarkLayout = rootView.findViewById(R.id.pin_code_landmark_layout);
        this.landMarkInput = rootView.findViewById(R.id.pin_code_landmark);
        this.cityInput = rootView.findViewById(R.id.pin_code_city);
        this.stateInput = rootView.findViewById(R.id.pin_code_state);
        this.checkoutButton = rootView.findViewById(R.id.pin_code_checkout);
    }

    public static FragmentPinCodeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but with attach set to false lets the root take layout params
        // from that parent, while leaving attachment to the next step.
        View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
        // Attaches only when asked and a parent exists; with a null parent the flag is ignored and
        // the root stays detached.
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return new FragmentPinCodeBinding((ScrollView) root);
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
