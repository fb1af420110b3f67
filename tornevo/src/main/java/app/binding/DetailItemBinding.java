package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.adapter.CourseItemBinding;

/**
 * Holds the views of one detail card. The root CardView is kept as cardView, and a nested
 * CourseItemBinding is kept as itemBinding.
 */
public final class DetailItemBinding {
    @NonNull
    public final CardView cardView;
    @NonNull
    public final Button primaryButton;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final Button buyButton;

    @NonNull
    public final CourseItemBinding itemBinding;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final TextView countText;

    @NonNull
    public final Button editButton;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button favoriteButton;

    /**
     * Arguments are assigned to fields strictly by position. Because many arguments are Buttons or
     * TextViews, swapping two of them still compiles.
     */
    public DetailItemBinding(
            @NonNull CardView cardView,
            @NonNull Button btn,
            @NonNull TextView textView,
            @NonNull Button btn1,
            @NonNull ImageView imageView,
            @NonNull Button btnCall,
            @NonNull CourseItemBinding item,
            @NonNull TextView textView2,
            @NonNull ImageView imageView2,
            @NonNull TextView textView3,
            @NonNull LinearLayout linearLayout,
            @NonNull ImageView imageView3,
            @NonNull LinearLayout linearLayout2,
            @NonNull TextView textView4,
            @NonNull Button btn2,
            @NonNull Button btn3,
            @NonNull Button btn4) {

        this.cardView = cardView;
        this.primaryButton = btn;
        this.nameText = textView;
        this.secondaryButton = btn1;
        this.photoImage = imageView;
        this.buyButton = btnCall;

        this.itemBinding = item;
        this.priceText = textView2;
        this.previewImage = imageView2;
        this.descriptionText = textView3;
        this.detailsLayout = linearLayout;
        this.iconView = imageView3;
        this.actionsLayout = linearLayout2;
        this.countText = textView4;
        this.editButton = btn2;
        this.deleteButton = btn3;
        this.favoriteButton = btn4;
    }

    /**
     * Looks up each child by resource id, in a fixed order. The first id that is not found aborts
     * the bind. The root view itself must be a CardView, or the cast below throws
     * ClassCastException.
     */
    public static DetailItemBinding bind(@NonNull View view) {
        // i2 always holds the id currently being looked up. After any failed check, it names the
        // missing view in the exception message.
        int i2 = 2131362100;
        Button button = ViewBindings.findChildViewById(view, 2131362100);
        if (button != null) {
            // The cast happens only after the first child is found. A root of the wrong type
            // therefore surfaces only when that child exists.
            CardView cardView = (CardView) view;
            i2 = 2131362498;
            TextView textView = ViewBindings.findChildViewById(view, 2131362498);
            if (textView != null) {
                i2 = 2131362841;
                Button button2 = ViewBindings.findChildViewById(view, 2131362841);
                if (button2 != null) {
                    i2 = 2131362971;
                    ImageView imageView = ViewBindings.findChildViewById(view, 2131362971);
                    if (imageView != null) {
                        i2 = 2131363034;
                        Button button3 = ViewBindings.findChildViewById(view, 2131363034);
                        if (button3 != null) {
                            i2 = 2131363137;
                            // This child is looked up as a plain View and then bound as a nested
                            // CourseItemBinding. Only its presence is checked here.
                            View itemView = ViewBindings.findChildViewById(view, 2131363137);
                            if (itemView != null) {
                                CourseItemBinding courseItemBinding = CourseItemBinding.bind(itemView);
                                i2 = 2131363374;
                                TextView textView2 = ViewBindings.findChildViewById(view, 2131363374);
                                if (textView2 != null) {
                                    i2 = 2131363490;
                                    ImageView imageView2 = ViewBindings.findChildViewById(view, 2131363490);
                                    if (imageView2 != null) {
                                        i2 = 2131363779;
                                        TextView textView3 = ViewBindings.findChildViewById(view, 2131363779);
                                        if (textView3 != null) {
                                            i2 = 2131363783;
                                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, 2131363783);
                                            if (linearLayout != null) {
                                                i2 = 2131364187;
                                                ImageView imageView3 = ViewBindings.findChildViewById(view, 2131364187);
                                                if (imageView3 != null) {
                                                    i2 = 2131364189;
                                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, 2131364189);
                                                    if (linearLayout2 != null) {
                                                        i2 = 2131364191;
                                                        TextView textView4 = ViewBindings.findChildViewById(view, 2131364191);
                                                        if (textView4 != null) {
                                                            i2 = 2131364665;
                                                            // Both textView4 and textView5 must exist for the
                                                            // bind to succeed. The constructor receives
                                                            // textView5 in the countText position, and textView4
                                                            // is not passed on.
                                                            TextView textView5 = ViewBindings.findChildViewById(view, 2131364665);
                                                            if (textView5 != null) {
                                                                i2 = 2131364952;
                                                                Button button4 = ViewBindings.findChildViewById(view, 2131364952);
                                                                if (button4 != null) {
                                                                    i2 = 2131364954;
                                                                    Button button5 = ViewBindings.findChildViewById(view, 2131364954);
                                                                    if (button5 != null) {
                                                                        i2 = 2131364955;
                                                                        Button button6 = ViewBindings.findChildViewById(view, 2131364955);
                                                                        if (button6 != null) {
                                                                            // Reached only when all sixteen lookups succeeded.
                                                                            return new DetailItemBinding(cardView, button, textView, button2, imageView, button3, courseItemBinding, textView2, imageView2, textView3, linearLayout, imageView3, linearLayout2, textView5, button4, button5, button6);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns i2 into a readable name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
