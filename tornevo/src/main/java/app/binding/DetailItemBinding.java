/*
 * Binds a card-shaped detail item. bind walks the card's descendants for seventeen required ids in
 * a fixed order, builds one nested CourseItemBinding, and passes everything by position to a
 * constructor that keeps the views in final fields. The first missing id stops the walk and is
 * reported in a NullPointerException, so a call that returns always yields a fully populated
 * binding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CourseItemBinding;

public final class DetailItemBinding {
    /**
     * The root view itself, cast from the view passed to bind.
     */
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

    /**
     * Binding for the included course item, built by CourseItemBinding.bind from the child with id
     * itemBinding.
     */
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
     * Only position links arguments to fields. Six Buttons, four TextViews and three ImageViews
     * share types, so a swapped pair compiles and silently mislabels views.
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
     * Never returns null: every path ends in the constructor call or the throw.
     * ViewBindings.findChildViewById searches below the given view, so the card's own id is never
     * a match.
     */
    public static DetailItemBinding bind(@NonNull View view) {
        // i2 is set to each id just before its lookup, so when a lookup fails the throw below
        // names that id. For example, with no priceText view, the chain falls through with i2
        // equal to R.id.priceText.
        int i2 = R.id.actionButton;
        Button button = ViewBindings.findChildViewById(view, R.id.actionButton);
        if (button != null) {
            // The root is cast only once actionButton has been found. A root that is not a
            // CardView throws ClassCastException instead of the missing-view exception.
            CardView cardView = (CardView) view;
            i2 = R.id.nameText;
            TextView textView = ViewBindings.findChildViewById(view, R.id.nameText);
            if (textView != null) {
                i2 = R.id.detailItemSecondaryButton;
                Button button2 = ViewBindings.findChildViewById(view, R.id.detailItemSecondaryButton);
                if (button2 != null) {
                    i2 = R.id.imageRight;
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageRight);
                    if (imageView != null) {
                        i2 = R.id.buyButton;
                        Button button3 = ViewBindings.findChildViewById(view, R.id.buyButton);
                        if (button3 != null) {
                            // itemBinding is the id of an included layout. Its child view must
                            // exist before the nested binding can be built from it.
                            i2 = R.id.itemBinding;
                            View itemView = ViewBindings.findChildViewById(view, R.id.itemBinding);
                            if (itemView != null) {
                                // The nested binding is built before the remaining lookups. Any
                                // failure inside CourseItemBinding.bind therefore surfaces ahead
                                // of the checks for priceText and later ids.
                                CourseItemBinding courseItemBinding = CourseItemBinding.bind(itemView);
                                i2 = R.id.priceText;
                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.priceText);
                                if (textView2 != null) {
                                    i2 = R.id.previewImage;
                                    ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.previewImage);
                                    if (imageView2 != null) {
                                        // ratingText feeds the descriptionText field, and
                                        // badgeContainer feeds detailsLayout. The ids and field
                                        // names differ, so constructor position is the only link.
                                        i2 = R.id.ratingText;
                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.ratingText);
                                        if (textView3 != null) {
                                            i2 = R.id.badgeContainer;
                                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.badgeContainer);
                                            if (linearLayout != null) {
                                                // dividerTop is an ImageView kept as iconView.
                                                // dividerBottom is a LinearLayout kept as
                                                // actionsLayout.
                                                i2 = R.id.dividerTop;
                                                ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.dividerTop);
                                                if (imageView3 != null) {
                                                    i2 = R.id.dividerBottom;
                                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.dividerBottom);
                                                    if (linearLayout2 != null) {
                                                        i2 = R.id.textView4;
                                                        TextView textView4 = ViewBindings.findChildViewById(view, R.id.textView4);
                                                        if (textView4 != null) {
                                                            i2 = R.id.emptyText;
                                                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.emptyText);
                                                            if (textView5 != null) {
                                                                i2 = R.id.editButton;
                                                                Button button4 = ViewBindings.findChildViewById(view, R.id.editButton);
                                                                if (button4 != null) {
                                                                    // dividerBottomAlt must be a Button; it becomes the
                                                                    // deleteButton field.
                                                                    i2 = R.id.dividerBottomAlt;
                                                                    Button button5 = ViewBindings.findChildViewById(view, R.id.dividerBottomAlt);
                                                                    if (button5 != null) {
                                                                        i2 = R.id.favoriteButton;
                                                                        Button button6 = ViewBindings.findChildViewById(view, R.id.favoriteButton);
                                                                        if (button6 != null) {
                                                                            // More renames by position: actionButton becomes
                                                                            // primaryButton, detailItemSecondaryButton becomes
                                                                            // secondaryButton, and imageRight becomes
                                                                            // photoImage.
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
        // Reached only after a null lookup. getResourceName expands i2 into its full
        // package:type/name form and throws Resources.NotFoundException if the id is unknown to
        // the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
