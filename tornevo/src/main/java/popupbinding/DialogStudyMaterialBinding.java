/*
 * Holds typed references to the views of layout study_material_fold, built only through inflate
 * and exposed as public final fields. Each child is looked up by id, and findViewById's generic
 * result is cast to the matching constructor parameter type. An id bound to a different view class
 * therefore fails with ClassCastException inside inflate, and an id absent from the layout leaves
 * that field null.
 */
package popupbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tornevo.core.R;

/** View binding of layout study_material_fold: the book / study material offer sheet. */
public final class DialogStudyMaterialBinding {
    public final RelativeLayout rootLayout;
    public final LinearLayout addLayout;
    public final LinearLayout skipLayout;
    public final TextView currencyText;
    public final TextView discountCurrencyText;
    public final TextView discountPriceText;
    public final ImageView image;
    public final TextView priceText;
    public final TextView titleText;

    /**
     * Because the constructor is private, inflate is the one way to obtain an instance.
     */
    private DialogStudyMaterialBinding(RelativeLayout rootLayout, LinearLayout addLayout, LinearLayout skipLayout,
            TextView currencyText, TextView discountCurrencyText, TextView discountPriceText, ImageView image,
            TextView priceText, TextView titleText) {
        this.rootLayout = rootLayout;
        this.addLayout = addLayout;
        this.skipLayout = skipLayout;
        this.currencyText = currencyText;
        this.discountCurrencyText = discountCurrencyText;
        this.discountPriceText = discountPriceText;
        this.image = image;
        this.priceText = priceText;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static DialogStudyMaterialBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and not attached, so the caller must place
        // getRoot() itself. The root view must be a RelativeLayout, or the cast below throws.
        View view = inflater.inflate(R.layout.study_material_fold, null, false);
        return new DialogStudyMaterialBinding((RelativeLayout) view, view.findViewById(R.id.add_layout_fold),
                view.findViewById(R.id.skip_layout_fold), view.findViewById(R.id.currency_text_fold),
                view.findViewById(R.id.discount_currency_text_fold), view.findViewById(R.id.discount_price_text_fold),
                view.findViewById(R.id.image_fold), view.findViewById(R.id.price_text_fold),
                view.findViewById(R.id.title_text_fold));
    }
}
