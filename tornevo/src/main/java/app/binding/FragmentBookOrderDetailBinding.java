/*
 * Inflates the book order form and resolves each input, spinner and button under the new root, so
 * the fragment can read and check the fields without its own lookups. inflate builds the tree,
 * attaches it if asked, and hands it to the private constructor; getRoot returns the root as a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.tornevo.core.R;

/**
 * View binding of layout fragment_book_order_detail, the book's delivery form: a is the root, each
 * other view is named by its id.
 */
public final class FragmentBookOrderDetailBinding {
    /**
     * Named a, but holds the root; getRoot returns it.
     */
    public final LinearLayout a;
    public final Button bookOrderCheckout;
    public final EditText bookOrderLandmark;
    public final LinearLayout bookOrderLandmarkRow;
    public final TextView bookOrderPincodeMessage;
    public final EditText bookOrderAddress;
    public final EditText bookOrderCareOf;
    public final EditText bookOrderCity;
    public final EditText bookOrderName;
    public final EditText bookOrderPhone;
    public final EditText bookOrderPhone2;
    public final EditText bookOrderPincode;
    public final EditText bookOrderPost;
    /**
     * The state is picked from a Spinner, unlike the other address fields, which are EditTexts.
     */
    public final Spinner bookOrderState;
    public final TextView bookOrderVerifyPincode;

    /**
     * Takes a plain View and casts it, so the layout's root must be a LinearLayout or a
     * ClassCastException is thrown here.
     */
    private FragmentBookOrderDetailBinding(View root) {
        a = (LinearLayout) root;
        bookOrderCheckout = root.findViewById(R.id.book_order_checkout);
        bookOrderLandmark = root.findViewById(R.id.book_order_landmark);
        bookOrderLandmarkRow = root.findViewById(R.id.book_order_landmark_row);
        bookOrderPincodeMessage = root.findViewById(R.id.book_order_pincode_message);
        bookOrderAddress = root.findViewById(R.id.book_order_address);
        bookOrderCareOf = root.findViewById(R.id.book_order_care_of);
        bookOrderCity = root.findViewById(R.id.book_order_city);
        bookOrderName = root.findViewById(R.id.book_order_name);
        bookOrderPhone = root.findViewById(R.id.book_order_phone);
        bookOrderPhone2 = root.findViewById(R.id.book_order_phone2);
        bookOrderPincode = root.findViewById(R.id.book_order_pincode);
        bookOrderPost = root.findViewById(R.id.book_order_post);
        bookOrderState = root.findViewById(R.id.book_order_state);
        bookOrderVerifyPincode = root.findViewById(R.id.book_order_verify_pincode);
    }

    public static FragmentBookOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // false returns the inflated form itself, with parent used only for layout parameters.
        View root = inflater.inflate(R.layout.fragment_book_order_detail, parent, false);
        // With a null parent nothing is attached, even when attach is true.
        if (attach && parent != null) {
            parent.addView(root);
        }
        return new FragmentBookOrderDetailBinding(root);
    }

    public LinearLayout getRoot() {
        return a;
    }
}
