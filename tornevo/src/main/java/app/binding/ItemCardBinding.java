/*
 * Gives typed, direct access to the views of an item card whose layout was inflated elsewhere. The
 * static bind method walks the card's children in a fixed order. Before each lookup it sets the
 * resource ID to report, and it nests each later step inside the previous null check. The first
 * lookup that returns null drops out of all the nesting to one throw that names that ID. Partway
 * through, an included row is bound by its own binding class. The constructor is called only after
 * the last lookup succeeds, so every view a bound card exposes came from a successful lookup.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CourseItemBinding;

import de.hdodenhof.circleimageview.CircleImageView;


/**
 * Every field is public and final and is set once in the constructor, so a binding keeps pointing
 * at the same view objects for its whole life. It holds no other state and does no work after bind
 * returns.
 */
public final class ItemCardBinding {
    /**
     * The view passed to bind, after the cast to CardView.
     */
    public final CardView rootView;
    public final Button primaryButton;
    /**
     * bind passes the root card for this parameter as well, so rootView and secondaryCard refer to
     * one and the same CardView object.
     */
    public final CardView secondaryCard;
    public final Button secondaryButton;
    /**
     * Filled from the view with ID itemCardTitleView.
     */
    public final TextView titleView;
    /**
     * Filled from the view with ID nameText.
     */
    public final TextView subtitleView;
    /**
     * Filled from the view with ID itemCardImageView.
     */
    public final ImageView imageView;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView ratingView;
    public final TextView statusView;
    public final TextView countView;
    /**
     * Filled from the button with ID detailItemSecondaryButton.
     */
    public final Button actionButton;
    /**
     * A nested binding, not a view: bind finds the included layout's root under the itemBinding ID
     * and hands it to CourseItemBinding.bind, so the row's own views are reached through this
     * object.
     */
    public final CourseItemBinding itemRow;
    public final ImageView startIcon;
    /**
     * Filled from the view with ID cardItem2IconImage.
     */
    public final ImageView endIcon;
    /**
     * Filled from the view with ID priceText.
     */
    public final TextView captionView;
    /**
     * Filled from the view with ID cardItem2PriceText.
     */
    public final TextView footerView;
    /**
     * Filled from the view with ID itemCardAvatarImage.
     */
    public final ImageView avatarImage;
    /**
     * Filled from the LinearLayout with ID badgeContainer.
     */
    public final LinearLayout topLayout;
    /**
     * Filled from the view with ID dividerTop, read as an ImageView.
     */
    public final ImageView badgeIcon;
    /**
     * Filled from the view with ID dividerBottom, read as a LinearLayout.
     */
    public final LinearLayout middleLayout;
    public final LinearLayout bottomLayout;
    public final ImageView arrowIcon;
    /**
     * Filled from the button with ID editButton.
     */
    public final Button leftButton;
    public final Button rightButton;

    /**
     * Stores each argument as given, with no null or type checks, so a binding built directly here
     * carries none of the guarantees that bind gives. The parameters follow field order and many
     * share a type, so swapping two TextView or ImageView arguments still compiles and wires the
     * wrong views without any error.
     */
    public ItemCardBinding(CardView rootView, Button primaryButton, CardView secondaryCard,
                           Button secondaryButton, TextView titleView, TextView subtitleView,
                           ImageView imageView, TextView priceView, TextView dateView,
                           TextView ratingView, TextView statusView, TextView countView,
                           Button actionButton, CourseItemBinding itemRow, ImageView startIcon,
                           ImageView endIcon, TextView captionView, TextView footerView,
                           ImageView avatarImage, LinearLayout topLayout, ImageView badgeIcon,
                           LinearLayout middleLayout, LinearLayout bottomLayout,
                           ImageView arrowIcon, Button leftButton, Button rightButton) {
        // Plain assignments in field order; no view is looked up, copied or validated here.
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryCard = secondaryCard;
        this.secondaryButton = secondaryButton;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.dateView = dateView;
        this.ratingView = ratingView;
        this.statusView = statusView;
        this.countView = countView;
        this.actionButton = actionButton;
        this.itemRow = itemRow;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.captionView = captionView;
        this.footerView = footerView;
        this.avatarImage = avatarImage;
        this.topLayout = topLayout;
        this.badgeIcon = badgeIcon;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.arrowIcon = arrowIcon;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    /**
     * Binds an already-inflated card. Every lookup must succeed; the first missing view ends the
     * chain and is reported by name.
     */
    public static ItemCardBinding bind(View view) {
        // id is updated before each lookup so that, on failure, it names the view that was not
        // found.
        int id = R.id.primaryButton;
        // This lookup runs before the cast to CardView. A root of another type whose primaryButton
        // is missing therefore ends in the NullPointerException below, not in a
        // ClassCastException. findChildViewById is generic and takes its target type from the
        // assignment, so a view under this ID that is not a Button fails with ClassCastException
        // on this line.
        Button primaryButton = ViewBindings.findChildViewById(view, R.id.primaryButton);
        if (primaryButton != null) {
            // The cast assumes the bound view is the card itself; another root type throws
            // ClassCastException.
            CardView rootView = (CardView) view;
            // Reached only after the root cast has succeeded, so from here on a wrong root type
            // can no longer be reported as a missing view.
            id = R.id.secondaryButton;
            Button secondaryButton = ViewBindings.findChildViewById(view, R.id.secondaryButton);
            if (secondaryButton != null) {
                // Every later step repeats this shape: set id, look up, test for null, and nest
                // the rest inside. A new required view needs all three parts plus its slot in the
                // final constructor call. Without the id assignment, a failure would report the
                // previous view's name.
                id = R.id.itemCardTitleView;
                TextView titleView = ViewBindings.findChildViewById(view, R.id.itemCardTitleView);
                if (titleView != null) {
                    // Like the other presence-only checks, this one makes bind throw if the view
                    // is removed from the layout, even though no field keeps it.
                    id = R.id.linearLayout;
                    // This layout is only checked for presence and is not kept in the binding.
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.linearLayout) != null) {
                        id = R.id.nameText;
                        TextView subtitleView = ViewBindings.findChildViewById(view, R.id.nameText);
                        if (subtitleView != null) {
                            id = R.id.itemCardImageView;
                            ImageView imageView = ViewBindings.findChildViewById(view, R.id.itemCardImageView);
                            if (imageView != null) {
                                id = R.id.priceView;
                                TextView priceView = ViewBindings.findChildViewById(view, R.id.priceView);
                                if (priceView != null) {
                                    id = R.id.dateView;
                                    TextView dateView = ViewBindings.findChildViewById(view, R.id.dateView);
                                    if (dateView != null) {
                                        // Worked case: every view through dateView is found, but
                                        // ratingView is not. When this lookup returns null, id
                                        // holds R.id.ratingView, control falls past every closing
                                        // brace to the throw, and the message ends with that
                                        // view's resource name.
                                        id = R.id.ratingView;
                                        TextView ratingView = ViewBindings.findChildViewById(view, R.id.ratingView);
                                        if (ratingView != null) {
                                            id = R.id.statusView;
                                            TextView statusView = ViewBindings.findChildViewById(view, R.id.statusView);
                                            if (statusView != null) {
                                                id = R.id.countView;
                                                TextView countView = ViewBindings.findChildViewById(view, R.id.countView);
                                                if (countView != null) {
                                                    id = R.id.detailItemSecondaryButton;
                                                    Button actionButton = ViewBindings.findChildViewById(view, R.id.detailItemSecondaryButton);
                                                    if (actionButton != null) {
                                                        // If the included row's root is absent, this method
                                                        // reports itemBinding as the missing view.
                                                        id = R.id.itemBinding;
                                                        // This ID marks an included layout; it is fetched as
                                                        // a plain View and then bound with its own binding
                                                        // class.
                                                        View itemRowView = ViewBindings.findChildViewById(view, R.id.itemBinding);
                                                        // A null here means the card has no view under the
                                                        // itemBinding ID, and the nested bind is never
                                                        // attempted.
                                                        if (itemRowView != null) {
                                                            // The nested bind runs before the remaining lookups,
                                                            // so a failure inside the included layout surfaces
                                                            // from that binding, not from this method's message.
                                                            CourseItemBinding itemRow = CourseItemBinding.bind(itemRowView);
                                                            // Set only after the nested bind has returned, so
                                                            // from here on the reported ID again belongs to this
                                                            // card.
                                                            id = R.id.infoContainer;
                                                            // Presence check only; this layout is not kept.
                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.infoContainer) != null) {
                                                                id = R.id.startIcon;
                                                                ImageView startIcon = ViewBindings.findChildViewById(view, R.id.startIcon);
                                                                if (startIcon != null) {
                                                                    id = R.id.cardItem2IconImage;
                                                                    ImageView endIcon = ViewBindings.findChildViewById(view, R.id.cardItem2IconImage);
                                                                    if (endIcon != null) {
                                                                        id = R.id.priceText;
                                                                        TextView captionView = ViewBindings.findChildViewById(view, R.id.priceText);
                                                                        if (captionView != null) {
                                                                            id = R.id.cardItem2PriceText;
                                                                            TextView footerView = ViewBindings.findChildViewById(view, R.id.cardItem2PriceText);
                                                                            if (footerView != null) {
                                                                                id = R.id.itemCardAvatarImage;
                                                                                ImageView avatarImage = ViewBindings.findChildViewById(view, R.id.itemCardAvatarImage);
                                                                                if (avatarImage != null) {
                                                                                    id = R.id.badgeContainer;
                                                                                    LinearLayout topLayout = ViewBindings.findChildViewById(view, R.id.badgeContainer);
                                                                                    if (topLayout != null) {
                                                                                        id = R.id.dividerTop;
                                                                                        ImageView badgeIcon = ViewBindings.findChildViewById(view, R.id.dividerTop);
                                                                                        if (badgeIcon != null) {
                                                                                            id = R.id.dividerBottom;
                                                                                            LinearLayout middleLayout = ViewBindings.findChildViewById(view, R.id.dividerBottom);
                                                                                            if (middleLayout != null) {
                                                                                                id = R.id.textView4;
                                                                                                // Presence check only; this text view is not kept.
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, R.id.textView4) != null) {
                                                                                                    // The result is cast explicitly to CircleImageView
                                                                                                    // from the image library. A view of another class
                                                                                                    // under this ID throws ClassCastException instead of
                                                                                                    // failing the null test.
                                                                                                    id = R.id.circleImageView;
                                                                                                    // Presence check only; the circular image is
                                                                                                    // required by the layout but not stored.
                                                                                                    if ((CircleImageView) ViewBindings.findChildViewById(view, R.id.circleImageView) != null) {
                                                                                                        id = R.id.bottomLayout;
                                                                                                        LinearLayout bottomLayout = ViewBindings.findChildViewById(view, R.id.bottomLayout);
                                                                                                        if (bottomLayout != null) {
                                                                                                            id = R.id.itemCardTextView;
                                                                                                            // Presence check only; this text view is not kept.
                                                                                                            if ((TextView) ViewBindings.findChildViewById(view, R.id.itemCardTextView) != null) {
                                                                                                                id = R.id.arrowIcon;
                                                                                                                ImageView arrowIcon = ViewBindings.findChildViewById(view, R.id.arrowIcon);
                                                                                                                if (arrowIcon != null) {
                                                                                                                    id = R.id.editButton;
                                                                                                                    Button leftButton = ViewBindings.findChildViewById(view, R.id.editButton);
                                                                                                                    if (leftButton != null) {
                                                                                                                        id = R.id.rightButton;
                                                                                                                        // The last lookup. bind reaches the constructor only
                                                                                                                        // if it succeeds, and the view is exposed as
                                                                                                                        // rightButton.
                                                                                                                        Button rightButton = ViewBindings.findChildViewById(view, R.id.rightButton);
                                                                                                                        // At this point every required view has been found,
                                                                                                                        // including those checked only for presence, and the
                                                                                                                        // nested row has bound without throwing.
                                                                                                                        if (rightButton != null) {
                                                                                                                            // The root card is also exposed as the secondary card.
                                                                                                                            return new ItemCardBinding(rootView, primaryButton, rootView, secondaryButton, titleView, subtitleView, imageView, priceView, dateView, ratingView, statusView, countView, actionButton, itemRow, startIcon, endIcon, captionView, footerView, avatarImage, topLayout, badgeIcon, middleLayout, bottomLayout, arrowIcon, leftButton, rightButton);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric ID into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(id);
        // A missing view surfaces as a NullPointerException, not a return of null, so callers
        // never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
