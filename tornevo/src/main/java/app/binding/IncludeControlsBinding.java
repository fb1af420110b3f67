/*
 * Binds one shared set of loosely typed fields to several different layouts. bind walks a
 * RelativeLayout tree and also builds a ListItemBinding for an included layout and an
 * AvatarHeaderBinding for a header; bindCard walks a CardView tree. Both look up required children
 * one at a time in a fixed order, record the ID being tried, and throw NullPointerException naming
 * the first absent view. Four constructors put different widget types into the same fields, so
 * what a field holds depends on which path created the object.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.tornevo.core.R;
import views.AvatarHeaderBinding;
import app.binding.ListItemBinding;

/**
 * One shared class for several layouts; fields are typed View or Object because each constructor
 * stores different widget types in the same slots. Which widget a field holds depends on which
 * constructor built it.
 */
public final class IncludeControlsBinding {
    /**
     * Holds a CardView when built by either card constructor and a RelativeLayout otherwise; bind
     * also puts this same root in firstView, and bindCard puts it again in innerGroup.
     */
    public final ViewGroup root;

    /**
     * Always a LinearLayout: linearLayout3 in bind and linearLayout10 in bindCard, where the card
     * constructor takes it from its seventeenth argument rather than its second.
     */
    public final LinearLayout linearLayout;

    /**
     * In the order the constructors are declared, holds an ImageView, the materialCardView2 card
     * from bindCard, the root RelativeLayout itself from bind, or a RoundedImageView, so callers
     * must cast to the type of the path that built it.
     */
    public final View firstView;

    /**
     * In constructor order: a CardView, a TextView (textView62 from bindCard), the recyclerView2
     * RecyclerView from bind, or a TextView.
     */
    public final View secondView;

    /**
     * In constructor order: a TextView, the materialCardView22 card, the spinner7 Spinner, or a
     * ConstraintLayout.
     */
    public final View thirdView;

    /**
     * In constructor order: a TextView, the detailHolder card, the editText2 EditText, or a
     * TextView.
     */
    public final View fourthView;

    /**
     * Every constructor fills all five TextView fields with TextViews; from bind they are
     * textView7, textView24, textView32, textView42 and textView72 in field order.
     */
    public final TextView firstText;

    public final TextView secondText;

    /**
     * In constructor order: a LinearLayout, the thumbImage ImageView, linearLayout22, or a
     * LinearLayout.
     */
    public final View fifthView;

    public final TextView thirdText;

    /**
     * In constructor order: an ImageView, the imageRight ImageView, the relativeLayout22
     * RelativeLayout, or an ImageView.
     */
    public final View sixthView;

    public final TextView fourthText;

    /**
     * Holds a TextView or a ListItemBinding depending on the constructor, hence Object.
     */
    public final Object firstItem;

    public final TextView fifthText;

    /**
     * Holds a view or an AvatarHeaderBinding depending on the constructor.
     */
    public final Object secondItem;

    /**
     * In constructor order: a TextView, textView92, the button4 Button, or a LinearLayout.
     */
    public final View seventhView;

    /**
     * A plain View in the first three constructors (view23 from bindCard, view22 from bind) and an
     * ImageView in the rounded variant.
     */
    public final View eighthView;

    /**
     * In constructor order: a LinearLayout, the actionView card, the view32 View, or a TextView.
     */
    public final View ninthView;

    /**
     * A LinearLayout in every constructor except bindCard's, where it is the root CardView itself,
     * so it is not a separate child there.
     */
    public final ViewGroup innerGroup;

    /**
     * Layout variant with a CardView root; the argument order does not match field order, for
     * example the first ImageView becomes firstView and the second sixthView.
     */
    public IncludeControlsBinding(CardView cardView, LinearLayout linearLayout, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, CardView cardView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, LinearLayout linearLayout2, LinearLayout linearLayout3, View view, TextView textView7, TextView textView8, LinearLayout linearLayout4, TextView textView9, LinearLayout linearLayout5) {
        this.root = cardView;
        this.linearLayout = linearLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.firstView = imageView;
        this.sixthView = imageView2;
        this.secondView = cardView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        // thirdView and fourthView take TextViews in this variant, textView6 and textView7.
        this.thirdView = textView6;
        this.fifthView = linearLayout2;
        // linearLayout3 goes to innerGroup, while linearLayout2 goes to fifthView and
        // linearLayout5 to ninthView.
        this.innerGroup = linearLayout3;
        this.eighthView = view;
        this.fourthView = textView7;
        // Here firstItem and secondItem receive a TextView and a LinearLayout, not nested
        // bindings.
        this.firstItem = textView8;
        this.secondItem = linearLayout4;
        this.seventhView = textView9;
        this.ninthView = linearLayout5;
    }

    /**
     * Binds an existing view tree with a RelativeLayout root, including an embedded list-item
     * layout and an avatar header.
     */
    public static IncludeControlsBinding bind(View view) {
        // v always tracks the outer lookup being tried, so the final exception names it.
        int v = R.id.linearLayout3;
        // findChildViewById searches below the given root and returns null when the ID is absent,
        // which each null check relies on; a view of another type under the ID fails its typed
        // assignment with ClassCastException.
        LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.linearLayout3);
        // The labeled block lets the nested-layout branch jump straight to the final outer throw,
        // past the throw that reports an inner ID.
        lookup: {
            if (linearLayout != null) {
                // Cast happens only after the first lookup succeeds; a root of another type throws
                // ClassCastException.
                RelativeLayout relativeLayout = (RelativeLayout) view;
                // Each lookup sets v before it runs, so when it returns null, v already names it
                // and the check falls through every closing brace; for example a missing spinner7
                // leaves v at spinner7.
                v = R.id.recyclerView2;
                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.recyclerView2);
                if (recyclerView != null) {
                    v = R.id.spinner7;
                    Spinner spinner = ViewBindings.findChildViewById(view, R.id.spinner7);
                    if (spinner != null) {
                        v = R.id.editText2;
                        EditText editText = ViewBindings.findChildViewById(view, R.id.editText2);
                        if (editText != null) {
                            v = R.id.textView7;
                            TextView textView = ViewBindings.findChildViewById(view, R.id.textView7);
                            if (textView != null) {
                                v = R.id.textView24;
                                TextView textView2 = ViewBindings.findChildViewById(view, R.id.textView24);
                                if (textView2 != null) {
                                    v = R.id.linearLayout22;
                                    // linearLayout22 becomes fifthView.
                                    LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.linearLayout22);
                                    if (linearLayout2 != null) {
                                        v = R.id.textView32;
                                        TextView textView3 = ViewBindings.findChildViewById(view, R.id.textView32);
                                        if (textView3 != null) {
                                            v = R.id.relativeLayout22;
                                            // relativeLayout22 becomes sixthView.
                                            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(view, R.id.relativeLayout22);
                                            if (relativeLayout2 != null) {
                                                v = R.id.textView42;
                                                TextView textView4 = ViewBindings.findChildViewById(view, R.id.textView42);
                                                if (textView4 != null) {
                                                    v = R.id.includedView;
                                                    // Only the included root is found here; its children
                                                    // are then searched with it as the root, so matching
                                                    // IDs elsewhere in the outer tree are not picked up.
                                                    View includedView = ViewBindings.findChildViewById(view, R.id.includedView);
                                                    if (includedView != null) {
                                                        // The included layout's children are looked up inside it
                                                        int innerId = R.id.itemList;
                                                        // innerId tracks the inner lookups while v stays at
                                                        // includedView; a missing questionText therefore
                                                        // throws naming questionText, not includedView.
                                                        RecyclerView recyclerView2 = ViewBindings.findChildViewById(includedView, R.id.itemList);
                                                        if (recyclerView2 != null) {
                                                            innerId = R.id.questionText;
                                                            TextView textView5 = ViewBindings.findChildViewById(includedView, R.id.questionText);
                                                            if (textView5 != null) {
                                                                innerId = R.id.infoText;
                                                                TextView textView6 = ViewBindings.findChildViewById(includedView, R.id.infoText);
                                                                if (textView6 != null) {
                                                                    innerId = R.id.detailText;
                                                                    // The view under detailText is assigned as an
                                                                    // ImageView, so the included layout must use an
                                                                    // ImageView with that ID or this line throws
                                                                    // ClassCastException.
                                                                    ImageView imageView = ViewBindings.findChildViewById(includedView, R.id.detailText);
                                                                    if (imageView != null) {
                                                                        // Assumes the included root is a LinearLayout.
                                                                        ListItemBinding listItemBinding = new ListItemBinding((LinearLayout) includedView, recyclerView2, textView5, textView6, imageView);
                                                                        // From here the failure path uses v again: if
                                                                        // textView72 is missing, v holds textView72 when the
                                                                        // chain reaches break lookup, and the final throw
                                                                        // names it even though innerId still holds
                                                                        // detailText.
                                                                        v = R.id.textView72;
                                                                        TextView textView7 = ViewBindings.findChildViewById(view, R.id.textView72);
                                                                        if (textView7 != null) {
                                                                            v = R.id.headerView;
                                                                            // The header view becomes the root passed to
                                                                            // AvatarHeaderBinding, whose result ends up in
                                                                            // secondItem.
                                                                            View headerView = ViewBindings.findChildViewById(view, R.id.headerView);
                                                                            if (headerView != null) {
                                                                                // Header children are resolved by
                                                                                // AvatarHeaderBinding itself; any failure is raised
                                                                                // from there.
                                                                                AvatarHeaderBinding avatarHeaderBinding = AvatarHeaderBinding.bindRoundedLayout(headerView);
                                                                                // button4 becomes seventhView.
                                                                                v = R.id.button4;
                                                                                Button button = ViewBindings.findChildViewById(view, R.id.button4);
                                                                                if (button != null) {
                                                                                    v = R.id.view22;
                                                                                    // view22 becomes eighthView.
                                                                                    View view2 = ViewBindings.findChildViewById(view, R.id.view22);
                                                                                    if (view2 != null) {
                                                                                        v = R.id.view32;
                                                                                        // view32 becomes ninthView.
                                                                                        View view3 = ViewBindings.findChildViewById(view, R.id.view32);
                                                                                        if (view3 != null) {
                                                                                            v = R.id.linearLayout33;
                                                                                            // linearLayout33 becomes innerGroup.
                                                                                            LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.linearLayout33);
                                                                                            if (linearLayout3 != null) {
                                                                                                v = R.id.relativeLayout8;
                                                                                                // This RelativeLayout is only checked for presence,
                                                                                                // not stored.
                                                                                                if (((RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout8)) != null) {
                                                                                                    // The root RelativeLayout is passed twice, once as
                                                                                                    // root and once as firstView.
                                                                                                    return new IncludeControlsBinding(relativeLayout, linearLayout, relativeLayout, recyclerView, spinner, editText, textView, textView2, linearLayout2, textView3, relativeLayout2, textView4, listItemBinding, textView7, avatarHeaderBinding, button, view2, view3, linearLayout3);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                        // Leaves the inner block once the included layout is
                                                                        // complete, so an outer lookup failure after it
                                                                        // reports the outer ID instead of the inner one.
                                                                        break lookup;
                                                                    }
                                                                }
                                                            }
                                                        }
                                                        // Reached only when a child of the included layout
                                                        // is missing.
                                                        throw new NullPointerException("Missing required view with ID: ".concat(includedView.getResources().getResourceName(innerId)));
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
        // Reports the outer lookup that failed, by the ID left in v.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(v)));
    }

    /**
     * Binds a card layout whose root must be a CardView; every listed child is required.
     */
    public static IncludeControlsBinding bindCard(View view) {
        // Same set-then-check pattern as bind, but flat with no nested bindings; the first failing
        // ID is left in v for the single throw at the end.
        int v = R.id.materialCardView2;
        // materialCardView2 becomes firstView.
        MaterialCardView materialCardView = ViewBindings.findChildViewById(view, R.id.materialCardView2);
        if (materialCardView != null) {
            v = R.id.textView2;
            TextView textView = ViewBindings.findChildViewById(view, R.id.textView2);
            if (textView != null) {
                v = R.id.textView22;
                TextView textView2 = ViewBindings.findChildViewById(view, R.id.textView22);
                if (textView2 != null) {
                    v = R.id.imageRight;
                    // imageRight ends up in sixthView and thumbImage in fifthView through the card
                    // constructor.
                    ImageView imageView = ViewBindings.findChildViewById(view, R.id.imageRight);
                    if (imageView != null) {
                        v = R.id.thumbImage;
                        ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.thumbImage);
                        if (imageView2 != null) {
                            // Cast happens before the remaining lookups, so a wrong root type
                            // throws before any missing-view message.
                            CardView cardView = (CardView) view;
                            v = R.id.graphLabel;
                            // graphLabel becomes thirdText.
                            TextView textView3 = ViewBindings.findChildViewById(view, R.id.graphLabel);
                            if (textView3 != null) {
                                v = R.id.textView43;
                                TextView textView4 = ViewBindings.findChildViewById(view, R.id.textView43);
                                if (textView4 != null) {
                                    v = R.id.cardItem2PriceText;
                                    // cardItem2PriceText becomes fifthText.
                                    TextView textView5 = ViewBindings.findChildViewById(view, R.id.cardItem2PriceText);
                                    if (textView5 != null) {
                                        v = R.id.textView62;
                                        // textView62 becomes secondView.
                                        TextView textView6 = ViewBindings.findChildViewById(view, R.id.textView62);
                                        if (textView6 != null) {
                                            v = R.id.materialCardView22;
                                            // materialCardView22 becomes thirdView.
                                            MaterialCardView materialCardView2 = ViewBindings.findChildViewById(view, R.id.materialCardView22);
                                            if (materialCardView2 != null) {
                                                v = R.id.materialCardView3;
                                                // This card is checked for presence but not stored.
                                                if (((MaterialCardView) ViewBindings.findChildViewById(view, R.id.materialCardView3)) != null) {
                                                    v = R.id.detailHolder;
                                                    // detailHolder becomes fourthView.
                                                    MaterialCardView materialCardView3 = ViewBindings.findChildViewById(view, R.id.detailHolder);
                                                    if (materialCardView3 != null) {
                                                        v = R.id.view23;
                                                        View view2 = ViewBindings.findChildViewById(view, R.id.view23);
                                                        if (view2 != null) {
                                                            v = R.id.countText;
                                                            // countText and textView82 become firstItem and
                                                            // secondItem, so both Object fields hold TextViews
                                                            // in this variant.
                                                            TextView textView7 = ViewBindings.findChildViewById(view, R.id.countText);
                                                            if (textView7 != null) {
                                                                v = R.id.textView82;
                                                                TextView textView8 = ViewBindings.findChildViewById(view, R.id.textView82);
                                                                if (textView8 != null) {
                                                                    v = R.id.linearLayout10;
                                                                    // linearLayout10 becomes the linearLayout field.
                                                                    LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.linearLayout10);
                                                                    if (linearLayout != null) {
                                                                        v = R.id.textView92;
                                                                        TextView textView9 = ViewBindings.findChildViewById(view, R.id.textView92);
                                                                        if (textView9 != null) {
                                                                            v = R.id.actionView;
                                                                            // actionView becomes ninthView.
                                                                            MaterialCardView materialCardView4 = ViewBindings.findChildViewById(view, R.id.actionView);
                                                                            if (materialCardView4 != null) {
                                                                                // The root CardView is passed twice, as root and as
                                                                                // the seventh argument, which the constructor stores
                                                                                // in innerGroup.
                                                                                return new IncludeControlsBinding(
                                                                                        cardView,
                                                                                        materialCardView,
                                                                                        textView,
                                                                                        textView2,
                                                                                        imageView,
                                                                                        imageView2,
                                                                                        cardView,
                                                                                        textView3,
                                                                                        textView4,
                                                                                        textView5,
                                                                                        textView6,
                                                                                        materialCardView2,
                                                                                        materialCardView3,
                                                                                        view2,
                                                                                        textView7,
                                                                                        textView8,
                                                                                        linearLayout,
                                                                                        textView9,
                                                                                        materialCardView4
                                                                                );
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
        // For example, if countText is absent, v was set to countText just before its lookup,
        // every enclosing if is skipped, and the message names countText's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(v)));
    }

    /**
     * Card variant: cardView2 goes to innerGroup and the trailing MaterialCardView to ninthView.
     */
    public IncludeControlsBinding(CardView cardView, MaterialCardView materialCardView, TextView textView, TextView textView2, ImageView imageView, ImageView imageView2, CardView cardView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, MaterialCardView materialCardView2, MaterialCardView materialCardView3, View view, TextView textView7, TextView textView8, LinearLayout linearLayout, TextView textView9, MaterialCardView materialCardView4) {
        this.root = cardView;
        // The second argument is a MaterialCardView and goes to firstView, so this variant fills
        // linearLayout from its seventeenth argument instead.
        this.firstView = materialCardView;
        this.firstText = textView;
        this.secondText = textView2;
        // The first ImageView goes to sixthView and the second to fifthView.
        this.sixthView = imageView;
        this.fifthView = imageView2;
        // When called from bindCard this is the same CardView as root.
        this.innerGroup = cardView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.fifthText = textView5;
        // secondView takes a TextView while thirdView and fourthView take cards, a different mix
        // from the first constructor even though both share the same leading types.
        this.secondView = textView6;
        this.thirdView = materialCardView2;
        this.fourthView = materialCardView3;
        this.eighthView = view;
        // Both Object fields receive TextViews here.
        this.firstItem = textView7;
        this.secondItem = textView8;
        this.linearLayout = linearLayout;
        this.seventhView = textView9;
        this.ninthView = materialCardView4;
    }

    /**
     * Variant used by bind; firstItem and secondItem receive the nested bindings rather than
     * views.
     */
    public IncludeControlsBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout2, RecyclerView recyclerView, Spinner spinner, EditText editText, TextView textView, TextView textView2, LinearLayout linearLayout2, TextView textView3, RelativeLayout relativeLayout3, TextView textView4, ListItemBinding listItemBinding, TextView textView5, AvatarHeaderBinding avatarHeaderBinding, Button button, View view, View view2, LinearLayout linearLayout3) {
        this.root = relativeLayout;
        this.linearLayout = linearLayout;
        // From bind this is the root object again, so firstView and root refer to one view.
        this.firstView = relativeLayout2;
        // RecyclerView, Spinner and EditText fill secondView through fourthView only in this
        // variant.
        this.secondView = recyclerView;
        this.thirdView = spinner;
        this.fourthView = editText;
        this.firstText = textView;
        this.secondText = textView2;
        this.fifthView = linearLayout2;
        this.thirdText = textView3;
        this.sixthView = relativeLayout3;
        this.fourthText = textView4;
        // Code that casts firstItem or secondItem to TextView, as fits the card and rounded
        // variants, throws ClassCastException on objects built by bind.
        this.firstItem = listItemBinding;
        this.fifthText = textView5;
        this.secondItem = avatarHeaderBinding;
        // The Button is stored in seventhView.
        this.seventhView = button;
        this.eighthView = view;
        this.ninthView = view2;
        // linearLayout3 here is the linearLayout33 view from bind.
        this.innerGroup = linearLayout3;
    }

    /**
     * Variant with a RoundedImageView; every slot holds a plain view or TextView, none a nested
     * binding.
     */
    public IncludeControlsBinding(RelativeLayout relativeLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout, RoundedImageView roundedImageView, ImageView imageView, LinearLayout linearLayout2, TextView textView5, TextView textView6, ConstraintLayout constraintLayout, TextView textView7, LinearLayout linearLayout3, TextView textView8, TextView textView9, LinearLayout linearLayout4, ImageView imageView2, TextView textView10) {
        this.root = relativeLayout;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
        this.linearLayout = linearLayout;
        // firstView holds the RoundedImageView; the first plain ImageView goes to sixthView and
        // the second to eighthView.
        this.firstView = roundedImageView;
        this.sixthView = imageView;
        this.fifthView = linearLayout2;
        this.fifthText = textView5;
        this.secondView = textView6;
        // Only this variant puts a ConstraintLayout in thirdView.
        this.thirdView = constraintLayout;
        this.fourthView = textView7;
        this.innerGroup = linearLayout3;
        // Both Object fields hold TextViews here, as in the card variant.
        this.firstItem = textView8;
        this.secondItem = textView9;
        // seventhView gets a LinearLayout and ninthView a TextView, the reverse of the first
        // constructor's mix.
        this.seventhView = linearLayout4;
        this.eighthView = imageView2;
        this.ninthView = textView10;
    }
}
