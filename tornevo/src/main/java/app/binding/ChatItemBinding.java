/*
 * Binds a chat or course list row to its widgets through four constructors for differing row
 * layouts, and through a bind method that finds the widgets by ID in an inflated row. Several
 * fields must hold different widget kinds depending on the constructor, so they are typed View or
 * Object. What such a field holds depends on which constructor built the instance, and callers
 * must cast to match. bind walks a fixed list of child IDs, hands the views it finds to the second
 * constructor, and throws on the first ID that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.CourseItemBinding;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ChatItemBinding {
    public final View actionView;
    public final ImageView avatarImage;
    public final View badgeText;
    /**
     * Only the RelativeLayout- and CardView-rooted constructors store a CardView here. The first
     * constructor stores a Button, and bind stores the LinearLayout with id dividerBottom.
     */
    public final View cardView;
    /**
     * Typed Object because the CardView-rooted constructor stores a CourseItemBinding here, while
     * every other constructor stores a TextView. Test with instanceof before casting.
     */
    public final Object dateHolder;
    /**
     * Also typed Object. The constructor whose second argument is a Button stores a
     * CourseItemBinding here, the CardView-rooted one stores a Button, and the rest store a
     * TextView.
     */
    public final Object detailHolder;
    /**
     * Holds a Button, an ImageView (the child with id footerView, from bind), a MaterialCardView
     * or a LinearLayout, depending on the constructor used.
     */
    public final View footerView;
    public final LinearLayout headerLayout;
    /**
     * Only the RelativeLayout-rooted constructors put the row's top view here. bind stores the
     * child with id root, and the two Button-taking constructors store a Button.
     */
    public final View root;
    public final View statusText;
    public final TextView subtitleText;
    public final View thumbImage;
    public final View timeText;
    public final TextView titleText;

    /**
     * For a row that contains a nested course-item binding. The first LinearLayout becomes
     * headerLayout, the nested binding goes into detailHolder, and Buttons fill root, footerView
     * and cardView. Nothing is checked.
     */
    public ChatItemBinding(LinearLayout linearLayout, Button button, TextView textView, TextView textView2, Button button2, RoundedImageView roundedImageView, CourseItemBinding courseItemBinding, ImageView imageView, TextView textView3, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, TextView textView4, Button button3) {
        this.headerLayout = linearLayout;
        this.root = button;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerView = button2;
        this.statusText = roundedImageView;
        this.detailHolder = courseItemBinding;
        this.avatarImage = imageView;
        this.dateHolder = textView3;
        this.actionView = linearLayout2;
        this.badgeText = linearLayout3;
        this.thumbImage = recyclerView;
        this.timeText = textView4;
        this.cardView = button3;
    }

    /**
     * This is the constructor bind calls. Its first argument is the bound view itself, so with
     * bind, headerLayout is the row's top view and root is that view's child with id root.
     */
    public ChatItemBinding(LinearLayout linearLayout, TextView textView, LinearLayout linearLayout2, ImageView imageView, ImageView imageView2, TextView textView2, ImageView imageView3, RoundedImageView roundedImageView, TextView textView3, TextView textView4, TextView textView5, LinearLayout linearLayout3, TextView textView6, TextView textView7) {
        this.headerLayout = linearLayout;
        this.titleText = textView;
        this.root = linearLayout2;
        this.avatarImage = imageView;
        this.thumbImage = imageView2;
        this.subtitleText = textView2;
        this.footerView = imageView3;
        this.badgeText = roundedImageView;
        this.dateHolder = textView3;
        this.timeText = textView4;
        this.statusText = textView5;
        this.cardView = linearLayout3;
        this.detailHolder = textView6;
        this.actionView = textView7;
    }

    /**
     * Looks up each required child in a fixed order and returns a binding only if every lookup
     * succeeds. The first null ends the chain. Each ID is saved in i11 before its lookup, so the
     * exception names exactly the missing view. For example, if the title, root, avatar and thumb
     * views are found but chatItemSubtitleText is not, i11 still holds that ID when the throw
     * runs. A found child of the wrong type raises ClassCastException at its assignment or cast.
     */
    public static ChatItemBinding bind(View view) {
        int i11 = R.id.titleText;
        TextView textView = ViewBindings.findChildViewById(view, R.id.titleText);
        if (textView != null) {
            i11 = R.id.root;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.root);
            if (linearLayout != null) {
                i11 = R.id.chatItemAvatarImage;
                ImageView imageView = ViewBindings.findChildViewById(view, R.id.chatItemAvatarImage);
                if (imageView != null) {
                    i11 = R.id.thumbImage;
                    ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.thumbImage);
                    if (imageView2 != null) {
                        i11 = R.id.chatItemSubtitleText;
                        TextView textView2 = ViewBindings.findChildViewById(view, R.id.chatItemSubtitleText);
                        if (textView2 != null) {
                            i11 = R.id.footerView;
                            ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.footerView);
                            if (imageView3 != null) {
                                i11 = R.id.badgeText;
                                // The view with id badgeText is a RoundedImageView, and it is
                                // stored in the View-typed badgeText field.
                                RoundedImageView roundedImageView = ViewBindings.findChildViewById(view, R.id.badgeText);
                                if (roundedImageView != null) {
                                    i11 = R.id.dateHolder;
                                    TextView textView3 = ViewBindings.findChildViewById(view, R.id.dateHolder);
                                    if (textView3 != null) {
                                        i11 = R.id.timeText;
                                        TextView textView4 = ViewBindings.findChildViewById(view, R.id.timeText);
                                        if (textView4 != null) {
                                            i11 = R.id.statusText;
                                            TextView textView5 = ViewBindings.findChildViewById(view, R.id.statusText);
                                            if (textView5 != null) {
                                                // dividerTop, textView4, constraintLayout and
                                                // chatItemLinearLayout are checked only for presence
                                                // and type. They are not passed on, but if any is
                                                // absent, bind still throws.
                                                i11 = R.id.dividerTop;
                                                if (((ImageButton) ViewBindings.findChildViewById(view, R.id.dividerTop)) != null) {
                                                    i11 = R.id.dividerBottom;
                                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.dividerBottom);
                                                    if (linearLayout2 != null) {
                                                        i11 = R.id.textView4;
                                                        if (((TextView) ViewBindings.findChildViewById(view, R.id.textView4)) != null) {
                                                            i11 = R.id.detailHolder;
                                                            TextView textView6 = ViewBindings.findChildViewById(view, R.id.detailHolder);
                                                            if (textView6 != null) {
                                                                i11 = R.id.constraintLayout;
                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraintLayout)) != null) {
                                                                    i11 = R.id.chatItemLinearLayout;
                                                                    if (((LinearLayout) ViewBindings.findChildViewById(view, R.id.chatItemLinearLayout)) != null) {
                                                                        i11 = R.id.actionView;
                                                                        TextView textView7 = ViewBindings.findChildViewById(view, R.id.actionView);
                                                                        if (textView7 != null) {
                                                                            // Argument order fixes the field mapping. The cast
                                                                            // top view becomes headerLayout, the child with id
                                                                            // root becomes root, and dividerBottom becomes
                                                                            // cardView. Many arguments share a type, so swapping
                                                                            // two TextViews here would still compile and
                                                                            // silently cross their fields.
                                                                            return new ChatItemBinding((LinearLayout) view, textView, linearLayout, imageView, imageView2, textView2, imageView3, roundedImageView, textView3, textView4, textView5, linearLayout2, textView6, textView7);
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
        // Any failed lookup ends here. getResourceName turns the saved ID into a name of the form
        // package:type/entry, and it throws Resources.NotFoundException if the ID is unknown to
        // these resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i11)));
    }

    /**
     * For a RelativeLayout-rooted row whose second view is a MaterialCardView. The card goes into
     * footerView, the LinearLayout near the end becomes headerLayout, and the last TextView
     * becomes badgeText.
     */
    public ChatItemBinding(RelativeLayout relativeLayout, MaterialCardView materialCardView, TextView textView, ImageView imageView, ImageView imageView2, CardView cardView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, LinearLayout linearLayout, TextView textView8) {
        this.root = relativeLayout;
        this.footerView = materialCardView;
        this.titleText = textView;
        this.avatarImage = imageView;
        this.thumbImage = imageView2;
        this.cardView = cardView;
        this.subtitleText = textView2;
        this.dateHolder = textView3;
        this.timeText = textView4;
        this.statusText = textView5;
        this.detailHolder = textView6;
        this.actionView = textView7;
        this.headerLayout = linearLayout;
        this.badgeText = textView8;
    }

    /**
     * Has the same parameter list as the previous constructor, except the second argument is a
     * LinearLayout. That one becomes headerLayout, and the later LinearLayout becomes footerView,
     * so the two constructors swap which position feeds which field. The static type of the second
     * argument picks between them.
     */
    public ChatItemBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView, ImageView imageView, ImageView imageView2, CardView cardView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, LinearLayout linearLayout2, TextView textView8) {
        this.root = relativeLayout;
        this.headerLayout = linearLayout;
        this.titleText = textView;
        this.avatarImage = imageView;
        this.thumbImage = imageView2;
        this.cardView = cardView;
        this.subtitleText = textView2;
        this.dateHolder = textView3;
        this.timeText = textView4;
        this.statusText = textView5;
        this.detailHolder = textView6;
        this.actionView = textView7;
        this.footerView = linearLayout2;
        this.badgeText = textView8;
    }

    /**
     * For a CardView-rooted row. The card becomes cardView, a nested course-item binding goes into
     * dateHolder, ImageViews fill avatarImage, thumbImage and timeText, the second LinearLayout
     * becomes statusText, and Buttons fill the rest.
     */
    public ChatItemBinding(CardView cardView, Button button, Button button2, ImageView imageView, Button button3, CourseItemBinding courseItemBinding, ImageView imageView2, LinearLayout linearLayout, ImageView imageView3, LinearLayout linearLayout2, TextView textView, Button button4, Button button5, Button button6) {
        this.cardView = cardView;
        this.root = button;
        this.footerView = button2;
        this.avatarImage = imageView;
        this.subtitleText = button3;
        this.dateHolder = courseItemBinding;
        this.thumbImage = imageView2;
        this.headerLayout = linearLayout;
        this.timeText = imageView3;
        this.statusText = linearLayout2;
        this.titleText = textView;
        this.detailHolder = button4;
        this.actionView = button5;
        this.badgeText = button6;
    }
}
