/*
 * Stores the checkout form's views as final public fields: nine text inputs, a pincode check
 * image, the root and extra-fields layouts, a post-office spinner and a status text. The
 * constructor takes its arguments by position and looks nothing up, so the caller must supply
 * every view in order.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

/** View binding of fragment_product_pincode_checkout: a product's address form, its pincode lookup and checkout. */
public final class ProductPincodeCheckoutBinding {
    public final Button checkoutButton;
    public final EditText pincodeInput, addressInput, careOfInput, cityInput, landmarkInput, nameInput, phoneInput, phone2Input, stateInput;
    public final ImageView checkPincodeButton;
    /**
     * rootLayout and extraFieldsLayout share one declaration and type; the binding sets the
     * visibility of neither.
     */
    public final RelativeLayout rootLayout, extraFieldsLayout;
    public final Spinner postOfficeSpinner;
    public final TextView pincodeStatusText;

    /**
     * The nine EditText arguments run from pincodeInput to stateInput in a row, so a shift by one
     * compiles yet puts each view in the wrong field. checkPincodeButton is the fourth ImageView
     * argument, and pincodeStatusText is the first TextView argument.
     */
    public ProductPincodeCheckoutBinding(Button checkoutButton, EditText pincodeInput, EditText addressInput,
            EditText careOfInput, EditText cityInput, EditText landmarkInput, EditText nameInput, EditText phoneInput,
            EditText phone2Input, EditText stateInput, ImageView image1, ImageView image2, ImageView image3,
            ImageView checkPincodeButton, ImageView image5, ImageView image6, ImageView image7, ImageView image8,
            ImageView image9, ImageView image10, RelativeLayout rootLayout, RelativeLayout extraFieldsLayout,
            Spinner postOfficeSpinner, TextView pincodeStatusText, TextView text2) {
        this.checkoutButton = checkoutButton;
        this.pincodeInput = pincodeInput;
        this.addressInput = addressInput;
        this.careOfInput = careOfInput;
        this.cityInput = cityInput;
        this.landmarkInput = landmarkInput;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.phone2Input = phone2Input;
        this.stateInput = stateInput;
        this.checkPincodeButton = checkPincodeButton;
        this.rootLayout = rootLayout;
        this.extraFieldsLayout = extraFieldsLayout;
        this.postOfficeSpinner = postOfficeSpinner;
        this.pincodeStatusText = pincodeStatusText;
    }
}
