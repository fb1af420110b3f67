/*
 * Inflates product_info and finds its spinners, picture, texts, description web view and action
 * button by id once, keeping them in final public fields. The constructor is private, so inflate
 * is the only way to build the binding. getRoot returns the scroll view that holds all the others.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.tornevo.core.R;

/** View binding of layout product_info: a product's picture, texts, prices, choices and its buy button. */
public final class ProductInfoBinding {
    private final ScrollView rootView;
    public final Spinner sizeSpinner, colorSpinner, quantitySpinner;
    public final ImageView productImageView;
    public final TextView titleView, descriptionView, priceView, shippingView, totalView, mrpView, discountLabelView,
            discountView, quantityView;
    public final WebView descriptionWebView;
    public final Button actionButton;

    /**
     * Every lookup runs against the inflated root; an id missing from product_info leaves that
     * field null.
     */
    private ProductInfoBinding(ScrollView root) {
        rootView = root;
        sizeSpinner = root.findViewById(R.id.sizeSpinner);
        colorSpinner = root.findViewById(R.id.colorSpinner);
        quantitySpinner = root.findViewById(R.id.quantitySpinner);
        productImageView = root.findViewById(R.id.productImageView);
        titleView = root.findViewById(R.id.titleView);
        descriptionView = root.findViewById(R.id.descriptionView);
        descriptionWebView = root.findViewById(R.id.descriptionWebView);
        priceView = root.findViewById(R.id.priceView);
        shippingView = root.findViewById(R.id.shippingView);
        totalView = root.findViewById(R.id.totalView);
        mrpView = root.findViewById(R.id.mrpView);
        discountLabelView = root.findViewById(R.id.discountLabelView);
        discountView = root.findViewById(R.id.discountView);
        quantityView = root.findViewById(R.id.quantityView);
        actionButton = root.findViewById(R.id.actionButton);
    }

    public static ProductInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while keeping attach false lets the root's layout_ attributes resolve
        // against the parent's type without adding the root yet.
        View root = inflater.inflate(R.layout.product_info, parent, false);
        // parent must be non-null whenever attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Throws ClassCastException unless product_info's root is a ScrollView.
        return new ProductInfoBinding((ScrollView) root);
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
