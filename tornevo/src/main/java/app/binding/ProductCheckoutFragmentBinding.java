/*
 * Stores the checkout form's views, all passed in by the caller: the address inputs, the pincode
 * button and message, two RelativeLayouts, the state Spinner and the submit button. Nothing is
 * inflated or looked up here, and every field is final, so each is set exactly once in the
 * constructor.
 */
package app.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

/** View binding of fragment_product_checkout: the buyer's address form, the pincode check and the pay button. */
public final class ProductCheckoutFragmentBinding {
    public final Button submitButton;
    public final EditText pinCodeInput, addressInput, careOfInput, cityInput, landmarkInput, nameInput, phoneInput, phone2Input, postInput;
    public final ImageView pinCodeButton;
    public final RelativeLayout rootLayout, extraFieldsLayout;
    public final Spinner stateSpinner;
    public final TextView pinCodeMessage;

    /**
     * Arguments are positional and many neighbours share a type, so swapping two EditText or two
     * ImageView arguments still compiles but binds the wrong view; callers must follow this
     * parameter order exactly.
     */
    public ProductCheckoutFragmentBinding(Button submitButton, EditText pinCodeInput, EditText addressInput,
            EditText careOfInput, EditText cityInput, EditText landmarkInput, EditText nameInput, EditText phoneInput,
            EditText phone2Input, EditText postInput, ImageView image1, ImageView image2, ImageView image3,
            ImageView pinCodeButton, ImageView image5, ImageView image6, ImageView image7, ImageView image8,
            ImageView image9, ImageView image10, RelativeLayout rootLayout, RelativeLayout extraFieldsLayout,
            Spinner stateSpinner, TextView pinCodeMessage, TextView text2) {
        this.submitButton = submitButton;
        this.pinCodeInput = pinCodeInput;
        this.addressInput = addressInput;
        this.careOfInput = careOfInput;
        this.cityInput = cityInput;
        this.landmarkInput = landmarkInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.phone2Input = phone2Input;
        this.postInput = postInput;
        this.pinCodeButton = pinCodeButton;
        this.rootLayout = rootLayout;
        this.extraFieldsLayout = extraFieldsLayout;
        this.stateSpinner = stateSpinner;
        this.pinCodeMessage = pinCodeMessage;
    }
}
