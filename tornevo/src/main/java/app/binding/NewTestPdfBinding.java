/*
 * Holds typed references to the twenty views of layout new_test_pdf under a LinearLayout root, so
 * a fragment can reach them without repeated lookups. Callers get an instance through inflate,
 * which builds the view tree and hands it to bind, or they call bind directly on a tree inflated
 * elsewhere. bind resolves every id in a fixed order, stops at the first one that is absent, and
 * passes the cast views to the private constructor. Once construction returns, every public field
 * is therefore non-null. Fields are final and set once, and the binding keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/**
 * The view binding of layout new_test_pdf (NewTestPDFFragment): the series' header (logo, title,
 * share, features), the search row, the tests' list with its no-data and no-connection states, and
 * the buy bar (offer and struck price, buy now).
 */
public final class NewTestPdfBinding {
    /**
     * The same object as the view handed to bind; getRoot returns it.
     */
    public final LinearLayout root;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final NestedScrollView scrollView;
    public final ImageView logoImage;
    public final TextView titleText;
    public final ImageView shareButton;
    public final TextView feature1Text;
    public final TextView feature2Text;
    public final TextView feature3Text;
    public final LinearLayout searchLayout;
    public final EditText searchEditText;
    public final ImageView searchButton;
    public final RecyclerView recyclerView;
    public final LinearLayout noDataLayout;
    public final LinearLayout noConnectionLayout;
    public final LinearLayout buyLayout;
    public final LinearLayout bottomBarLayout;
    public final TextView offerPriceText;
    public final TextView strikePriceText;
    public final LinearLayout buyNowLayout;
    public final TextView buyNowLabel;

    /**
     * Private, so bind is the only way in; by then each argument has been found and cast to its
     * parameter's type.
     */
    private NewTestPdfBinding(LinearLayout root,
                              SwipeRefreshLayout swipeRefreshLayout,
                              NestedScrollView scrollView,
                              ImageView logoImage,
                              TextView titleText,
                              ImageView shareButton,
                              TextView feature1Text,
                              TextView feature2Text,
                              TextView feature3Text,
                              LinearLayout searchLayout,
                              EditText searchEditText,
                              ImageView searchButton,
                              RecyclerView recyclerView,
                              LinearLayout noDataLayout,
                              LinearLayout noConnectionLayout,
                              LinearLayout buyLayout,
                              LinearLayout bottomBarLayout,
                              TextView offerPriceText,
                              TextView strikePriceText,
                              LinearLayout buyNowLayout,
                              TextView buyNowLabel) {
        this.root = root;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.scrollView = scrollView;
        this.logoImage = logoImage;
        this.titleText = titleText;
        this.shareButton = shareButton;
        this.feature1Text = feature1Text;
        this.feature2Text = feature2Text;
        this.feature3Text = feature3Text;
        this.searchLayout = searchLayout;
        this.searchEditText = searchEditText;
        this.searchButton = searchButton;
        this.recyclerView = recyclerView;
        this.noDataLayout = noDataLayout;
        this.noConnectionLayout = noConnectionLayout;
        this.buyLayout = buyLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.offerPriceText = offerPriceText;
        this.strikePriceText = strikePriceText;
        this.buyNowLayout = buyNowLayout;
        this.buyNowLabel = buyNowLabel;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root's layout_* attributes produce no LayoutParams, and
     * whoever adds getRoot() to a container must supply them.
     */
    public static NewTestPdfBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; when it is true, parent receives the
     * root through addView.
     */
    public static NewTestPdfBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the inflater build LayoutParams from the
        // root's XML for that parent; the add is done on the next lines, and bind receives the
        // inflated root either way, never the parent.
        View root = inflater.inflate(R.layout.new_test_pdf, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks each view up by its id; the first one missing is named in the exception. */
    public static NewTestPdfBinding bind(View root) {
        // The order of this array must match the constructor call below: views[k] is cast to the
        // type of the constructor's (k+1)-th argument. For example, ids[11] (new_test_pdf_list)
        // becomes views[11], cast to RecyclerView. Adding, removing or reordering an id means
        // changing both lists together.
        int[] ids = {
                R.id.new_test_pdf_swipe,
                R.id.new_test_pdf_scroll,
                R.id.new_test_pdf_logo,
                R.id.new_test_pdf_title,
                R.id.new_test_pdf_share,
                R.id.new_test_pdf_feature1,
                R.id.new_test_pdf_feature2,
                R.id.new_test_pdf_feature3,
                R.id.new_test_pdf_search_layout,
                R.id.new_test_pdf_search_text,
                R.id.new_test_pdf_search_button,
                R.id.new_test_pdf_list,
                R.id.new_test_pdf_no_data,
                R.id.new_test_pdf_no_connection,
                R.id.new_test_pdf_buy_layout,
                R.id.new_test_pdf_bottom_bar,
                R.id.new_test_pdf_offer_price,
                R.id.new_test_pdf_strike_price,
                R.id.new_test_pdf_buy_now,
                R.id.new_test_pdf_buy_now_label,
        };
        View[] views = new View[ids.length];
        for (int k = 0; k < ids.length; k++) {
            // findChildViewById searches inside root's children, not root itself, and returns null
            // when root is not a ViewGroup; in that case the very first id fails.
            views[k] = ViewBindings.findChildViewById(root, ids[k]);
            if (views[k] == null) {
                // Stops at the first missing view, so later ids are not checked; getResourceName
                // turns the int id into its full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(ids[k])));
            }
        }
        // A root that is not a LinearLayout fails here with ClassCastException, as does any found
        // view whose class does not match its cast.
        return new NewTestPdfBinding((LinearLayout) root,
                (SwipeRefreshLayout) views[0],
                (NestedScrollView) views[1],
                (ImageView) views[2],
                (TextView) views[3],
                (ImageView) views[4],
                (TextView) views[5],
                (TextView) views[6],
                (TextView) views[7],
                (LinearLayout) views[8],
                (EditText) views[9],
                (ImageView) views[10],
                (RecyclerView) views[11],
                (LinearLayout) views[12],
                (LinearLayout) views[13],
                (LinearLayout) views[14],
                (LinearLayout) views[15],
                (TextView) views[16],
                (TextView) views[17],
                (LinearLayout) views[18],
                (TextView) views[19]);
    }
}
