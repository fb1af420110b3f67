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
 * View binding of layout fragment_book_order_detail, the book's delivery form, under the short
 * names its fragment reads: a the root, b the checkout button, c the landmark and d its row, e the
 * pincode message, f the address, g the care-of name, h the city, i the name, j and k the phones,
 * l the pincode, m the post office, n the state, o the pincode check.
 */
public final class FragmentBookOrderDetailBinding {
    public final LinearLayout a;
    public final Button b;
    public final EditText c;
    public final LinearLayout d;
    public final TextView e;
    public final EditText f;
    public final EditText g;
    public final EditText h;
    public final EditText i;
    public final EditText j;
    public final EditText k;
    public final EditText l;
    public final EditText m;
    public final Spinner n;
    public final TextView o;

    private FragmentBookOrderDetailBinding(View root) {
        a = (LinearLayout) root;
        b = root.findViewById(R.id.book_order_checkout);
        c = root.findViewById(R.id.book_order_landmark);
        d = root.findViewById(R.id.book_order_landmark_row);
        e = root.findViewById(R.id.book_order_pincode_message);
        f = root.findViewById(R.id.book_order_address);
        g = root.findViewById(R.id.book_order_care_of);
        h = root.findViewById(R.id.book_order_city);
        i = root.findViewById(R.id.book_order_name);
        j = root.findViewById(R.id.book_order_phone);
        k = root.findViewById(R.id.book_order_phone2);
        l = root.findViewById(R.id.book_order_pincode);
        m = root.findViewById(R.id.book_order_post);
        n = root.findViewById(R.id.book_order_state);
        o = root.findViewById(R.id.book_order_verify_pincode);
    }

    public static FragmentBookOrderDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        View root = inflater.inflate(R.layout.fragment_book_order_detail, parent, false);
        if (attach && parent != null) {
            parent.addView(root);
        }
        return new FragmentBookOrderDetailBinding(root);
    }

    public LinearLayout getRoot() {
        return a;
    }
}
