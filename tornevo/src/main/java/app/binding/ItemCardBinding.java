package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.adapter.CourseItemBinding;

import de.hdodenhof.circleimageview.CircleImageView;


public final class ItemCardBinding {
    public final CardView rootView;
    public final Button primaryButton;
    public final CardView secondaryCard;
    public final Button secondaryButton;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView imageView;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView ratingView;
    public final TextView statusView;
    public final TextView countView;
    public final Button actionButton;
    public final CourseItemBinding itemRow;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final TextView captionView;
    public final TextView footerView;
    public final ImageView avatarImage;
    public final LinearLayout topLayout;
    public final ImageView badgeIcon;
    public final LinearLayout middleLayout;
    public final LinearLayout bottomLayout;
    public final ImageView arrowIcon;
    public final Button leftButton;
    public final Button rightButton;

    public ItemCardBinding(CardView rootView, Button primaryButton, CardView secondaryCard,
                           Button secondaryButton, TextView titleView, TextView subtitleView,
                           ImageView imageView, TextView priceView, TextView dateView,
                           TextView ratingView, TextView statusView, TextView countView,
                           Button actionButton, CourseItemBinding itemRow, ImageView startIcon,
                           ImageView endIcon, TextView captionView, TextView footerView,
                           ImageView avatarImage, LinearLayout topLayout, ImageView badgeIcon,
                           LinearLayout middleLayout, LinearLayout bottomLayout,
                           ImageView arrowIcon, Button leftButton, Button rightButton) {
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
        int id = 2131362338;
        Button primaryButton = ViewBindings.findChildViewById(view, 2131362338);
        if (primaryButton != null) {
            // The cast assumes the bound view is the card itself; another root type throws
            // ClassCastException.
            CardView rootView = (CardView) view;
            id = 2131362360;
            Button secondaryButton = ViewBindings.findChildViewById(view, 2131362360);
            if (secondaryButton != null) {
                id = 2131362365;
                TextView titleView = ViewBindings.findChildViewById(view, 2131362365);
                if (titleView != null) {
                    id = 2131362421;
                    // This layout is only checked for presence and is not kept in the binding.
                    if ((LinearLayout) ViewBindings.findChildViewById(view, 2131362421) != null) {
                        id = 2131362498;
                        TextView subtitleView = ViewBindings.findChildViewById(view, 2131362498);
                        if (subtitleView != null) {
                            id = 2131362626;
                            ImageView imageView = ViewBindings.findChildViewById(view, 2131362626);
                            if (imageView != null) {
                                id = 2131362710;
                                TextView priceView = ViewBindings.findChildViewById(view, 2131362710);
                                if (priceView != null) {
                                    id = 2131362713;
                                    TextView dateView = ViewBindings.findChildViewById(view, 2131362713);
                                    if (dateView != null) {
                                        id = 2131362716;
                                        TextView ratingView = ViewBindings.findChildViewById(view, 2131362716);
                                        if (ratingView != null) {
                                            id = 2131362719;
                                            TextView statusView = ViewBindings.findChildViewById(view, 2131362719);
                                            if (statusView != null) {
                                                id = 2131362720;
                                                TextView countView = ViewBindings.findChildViewById(view, 2131362720);
                                                if (countView != null) {
                                                    id = 2131362841;
                                                    Button actionButton = ViewBindings.findChildViewById(view, 2131362841);
                                                    if (actionButton != null) {
                                                        id = 2131363137;
                                                        // This ID marks an included layout; it is fetched as
                                                        // a plain View and then bound with its own binding
                                                        // class.
                                                        View itemRowView = ViewBindings.findChildViewById(view, 2131363137);
                                                        if (itemRowView != null) {
                                                            // The nested bind runs before the remaining lookups,
                                                            // so a failure inside the included layout surfaces
                                                            // from that binding, not from this method's message.
                                                            CourseItemBinding itemRow = CourseItemBinding.bind(itemRowView);
                                                            id = 2131363153;
                                                            // Presence check only; this layout is not kept.
                                                            if ((LinearLayout) ViewBindings.findChildViewById(view, 2131363153) != null) {
                                                                id = 2131363174;
                                                                ImageView startIcon = ViewBindings.findChildViewById(view, 2131363174);
                                                                if (startIcon != null) {
                                                                    id = 2131363190;
                                                                    ImageView endIcon = ViewBindings.findChildViewById(view, 2131363190);
                                                                    if (endIcon != null) {
                                                                        id = 2131363374;
                                                                        TextView captionView = ViewBindings.findChildViewById(view, 2131363374);
                                                                        if (captionView != null) {
                                                                            id = 2131363417;
                                                                            TextView footerView = ViewBindings.findChildViewById(view, 2131363417);
                                                                            if (footerView != null) {
                                                                                id = 2131363782;
                                                                                ImageView avatarImage = ViewBindings.findChildViewById(view, 2131363782);
                                                                                if (avatarImage != null) {
                                                                                    id = 2131363783;
                                                                                    LinearLayout topLayout = ViewBindings.findChildViewById(view, 2131363783);
                                                                                    if (topLayout != null) {
                                                                                        id = 2131364187;
                                                                                        ImageView badgeIcon = ViewBindings.findChildViewById(view, 2131364187);
                                                                                        if (badgeIcon != null) {
                                                                                            id = 2131364189;
                                                                                            LinearLayout middleLayout = ViewBindings.findChildViewById(view, 2131364189);
                                                                                            if (middleLayout != null) {
                                                                                                id = 2131364191;
                                                                                                // Presence check only; this text view is not kept.
                                                                                                if ((TextView) ViewBindings.findChildViewById(view, 2131364191) != null) {
                                                                                                    id = 2131364443;
                                                                                                    // Presence check only; the circular image is
                                                                                                    // required by the layout but not stored.
                                                                                                    if ((CircleImageView) ViewBindings.findChildViewById(view, 2131364443) != null) {
                                                                                                        id = 2131364444;
                                                                                                        LinearLayout bottomLayout = ViewBindings.findChildViewById(view, 2131364444);
                                                                                                        if (bottomLayout != null) {
                                                                                                            id = 2131364445;
                                                                                                            // Presence check only; this text view is not kept.
                                                                                                            if ((TextView) ViewBindings.findChildViewById(view, 2131364445) != null) {
                                                                                                                id = 2131364642;
                                                                                                                ImageView arrowIcon = ViewBindings.findChildViewById(view, 2131364642);
                                                                                                                if (arrowIcon != null) {
                                                                                                                    id = 2131364952;
                                                                                                                    Button leftButton = ViewBindings.findChildViewById(view, 2131364952);
                                                                                                                    if (leftButton != null) {
                                                                                                                        id = 2131364956;
                                                                                                                        Button rightButton = ViewBindings.findChildViewById(view, 2131364956);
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
