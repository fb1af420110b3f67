/*
 * Holds the views of an item card and provides bind, which finds each required child of an
 * inflated card by id and throws on the first one absent. Four constructors fill the same fifteen
 * fields from different view sets and place the root and card widgets in different fields, which
 * is why several fields are typed View, ViewGroup or Object. bind uses only the first constructor;
 * the other three rely on the caller to supply the views.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CourseItemBinding;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ItemCardBinding2 {
    /**
     * Typed View because the constructors store a LinearLayout, the RelativeLayout root, a
     * CardView or a Button here.
     */
    public final View actionView;

    public final LinearLayout root;

    public final TextView titleView;

    public final LinearLayout footer;

    public final TextView subtitleView;

    /**
     * Receives a plain View, a CardView, a MaterialCardView or a RecyclerView, depending on the
     * constructor.
     */
    public final View divider;

    /**
     * Holds a LinearLayout in the first two constructors, but in the last two it holds the root
     * itself, a RelativeLayout or a MaterialCardView.
     */
    public final ViewGroup container;

    public final ImageView iconView;

    /**
     * An ImageView, TextView or Button depending on the constructor, hence the View type.
     */
    public final View badgeView;

    public final ImageView imageView;

    public final TextView priceView;

    /**
     * A TextView in three constructors and a RoundedImageView in the last.
     */
    public final View separator;

    public final TextView ratingView;

    /**
     * Typed Object because the last constructor stores a CourseItemBinding here instead of a view;
     * check the runtime type before casting.
     */
    public final Object tag;

    public final TextView dateView;

    /**
     * Used by bind: the card root goes to root, and each looked-up child goes to the field with
     * the same parameter name.
     */
    public ItemCardBinding2(final LinearLayout root, final TextView titleView,
        final LinearLayout footer, final TextView subtitleView, final View divider,
        final LinearLayout container, final ImageView iconView, final ImageView imageView,
        final TextView priceView, final ImageView badgeView, final TextView ratingView,
        final TextView dateView, final TextView separator, final TextView tag,
        final LinearLayout actionView) {
        this.root = root;
        this.titleView = titleView;
        this.footer = footer;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.container = container;
        this.iconView = iconView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.badgeView = badgeView;
        this.ratingView = ratingView;
        this.dateView = dateView;
        this.separator = separator;
        this.tag = tag;
        this.actionView = actionView;
    }

    /**
     * For a RelativeLayout-rooted card: the root is stored in actionView and the CardView in
     * divider, while container receives a separate LinearLayout.
     */
    public ItemCardBinding2(RelativeLayout rootView, ImageView iconView, ImageView imageView,
        CardView divider, TextView titleView, TextView subtitleView, TextView priceView,
        TextView ratingView, LinearLayout root, TextView dateView, TextView separator,
        LinearLayout footer, TextView tag, LinearLayout container, TextView badgeView) {
        this.actionView = rootView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.ratingView = ratingView;
        this.root = root;
        this.dateView = dateView;
        this.separator = separator;
        this.footer = footer;
        this.tag = tag;
        this.container = container;
        this.badgeView = badgeView;
    }

    /**
     * Also RelativeLayout-rooted, but here the root goes to container, the CardView to actionView
     * and a MaterialCardView to divider.
     */
    public ItemCardBinding2(RelativeLayout rootView, ImageView iconView, ImageView imageView,
        CardView actionView, TextView titleView, TextView subtitleView, TextView priceView,
        TextView ratingView, LinearLayout root, TextView dateView, TextView separator,
        LinearLayout footer, TextView tag, MaterialCardView divider, TextView badgeView) {
        this.container = rootView;
        this.iconView = iconView;
        this.imageView = imageView;
        this.actionView = actionView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.ratingView = ratingView;
        this.root = root;
        this.dateView = dateView;
        this.separator = separator;
        this.footer = footer;
        this.tag = tag;
        this.divider = divider;
        this.badgeView = badgeView;
    }

    /**
     * For a card rooted at a MaterialCardView, which is stored in container. A RecyclerView goes
     * to divider, a RoundedImageView to separator, two Buttons to actionView and badgeView, and a
     * CourseItemBinding to tag.
     */
    public ItemCardBinding2(MaterialCardView rootView, TextView titleView, TextView subtitleView,
        TextView priceView, Button actionView, RoundedImageView separator,
        CourseItemBinding tag, ImageView iconView, TextView ratingView, LinearLayout root,
        ImageView imageView, LinearLayout footer, RecyclerView divider, TextView dateView,
        Button badgeView) {
        this.container = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        this.actionView = actionView;
        this.separator = separator;
        this.tag = tag;
        this.iconView = iconView;
        this.ratingView = ratingView;
        this.root = root;
        this.imageView = imageView;
        this.footer = footer;
        this.divider = divider;
        this.dateView = dateView;
        this.badgeView = badgeView;
    }

    /**
     * Precondition: view must be a LinearLayout holding all fourteen child ids looked up below; on
     * success the binding is built with the first constructor.
     */
    public static ItemCardBinding2 bind(View view) {
        int id;
        // Each failed check falls out of this labelled block to the shared error below. id is
        // updated before every lookup, so it names the first miss: if the title and footer are
        // found but subtitleView is not, id is R.id.subtitleView on exit.
        missingId: {
            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView != null) {
                id = R.id.footer;
                LinearLayout footer = ViewBindings.findChildViewById(view, id);
                if (footer != null) {
                    id = R.id.subtitleView;
                    TextView subtitleView = ViewBindings.findChildViewById(view, id);
                    if (subtitleView != null) {
                        id = R.id.avatarImage;
                        // The view at avatarImage is kept as divider and the one at
                        // cardItemCardView as container, so the field names do not match the ids
                        // here.
                        View divider = ViewBindings.findChildViewById(view, id);
                        if (divider != null) {
                            id = R.id.cardItemCardView;
                            LinearLayout container = ViewBindings.findChildViewById(view, id);
                            if (container != null) {
                                id = R.id.thumbImage;
                                // The view at thumbImage maps to iconView.
                                ImageView iconView = ViewBindings.findChildViewById(view, id);
                                if (iconView != null) {
                                    id = R.id.itemCard2ImageView;
                                    ImageView imageView = ViewBindings.findChildViewById(view, id);
                                    if (imageView != null) {
                                        id = R.id.itemCard2PriceView;
                                        TextView priceView = ViewBindings.findChildViewById(view, id);
                                        if (priceView != null) {
                                            id = R.id.badgeView;
                                            ImageView badgeView = ViewBindings.findChildViewById(view, id);
                                            if (badgeView != null) {
                                                id = R.id.itemCard2RatingView;
                                                TextView ratingView = ViewBindings.findChildViewById(view, id);
                                                if (ratingView != null) {
                                                    id = R.id.itemCard2DateView;
                                                    TextView dateView = ViewBindings.findChildViewById(view, id);
                                                    if (dateView != null) {
                                                        id = R.id.separator;
                                                        TextView separator = ViewBindings.findChildViewById(view, id);
                                                        if (separator != null) {
                                                            id = R.id.tag;
                                                            TextView tag = ViewBindings.findChildViewById(view, id);
                                                            if (tag != null) {
                                                                id = R.id.itemCard2ActionView;
                                                                LinearLayout actionView = ViewBindings.findChildViewById(view, id);
                                                                if (actionView != null) {
                                                                    // Reached only when all fourteen lookups succeed.
                                                                    // The cast requires the passed view itself to be a
                                                                    // LinearLayout; otherwise ClassCastException is
                                                                    // thrown here.
                                                                    return new ItemCardBinding2((LinearLayout) view, titleView, footer,
                                                                            subtitleView, divider, container,
                                                                            iconView, imageView, priceView,
                                                                            badgeView, ratingView, dateView,
                                                                            separator, tag, actionView);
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
        // getResourceName expands the failing id into its full package:type/entry name for the
        // message, and throws Resources.NotFoundException if the id is unknown.
        final String missingId = view.getResources().getResourceName(id);
        // Because it throws instead of returning null, no caller ever gets a binding with missing
        // views from this method.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
