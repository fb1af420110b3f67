/*
 * Holds direct references to the views of one card item so callers can reach them without repeated
 * lookups. The static bind method finds each required child by id under a root that must be a
 * MaterialCardView, then passes them to the constructor whose first parameter is a
 * MaterialCardView. The other three constructors fill the same sixteen final fields from views of
 * other concrete classes. That is why the fields are declared with broad types such as View,
 * ViewGroup and TextView: every overload can store its own widget classes in them.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import com.tornevo.core.R;
import pl.droidsonroids.gif.GifImageView;

public final class CardItemBinding2 {
    public final ImageView iconImage;
    
    public final LinearLayout rootContainer;
    
    /**
     * Receives a RoundedImageView from three constructors and a plain ImageView from the last one,
     * so it is typed as ImageView.
     */
    public final ImageView coverImage;
    
    public final LinearLayout infoContainer;
    
    public final TextView countText;
    
    public final TextView ratingText;
    
    public final TextView subtitleText;
    
    public final TextView priceText;
    
    /**
     * Typed as ViewGroup because three constructors pass a LinearLayout here and the last one
     * passes a CardView.
     */
    public final ViewGroup badgeContainer;
    
    public final TextView titleText;
    
    /**
     * Receives a ProgressBar, a Button or an ImageView depending on the constructor, so only View
     * fits all of them.
     */
    public final View dividerBottomAlt;
    
    /**
     * Receives a GifImageView, a LinearLayout or an ImageView depending on the overload.
     */
    public final View dividerBottom;
    
    public final TextView dateText;
    
    /**
     * Receives a TextView, a ConstraintLayout or a Button depending on the overload.
     */
    public final View actionButton;
    
    public final View dividerTop;
    
    /**
     * Receives a TextView, a Button or a MaterialCardView depending on the overload; bind stores
     * the root card itself here.
     */
    public final View cardView;

    /**
     * Overload taking a GifImageView and a ProgressBar for the two bottom dividers. Here, as in
     * every constructor, each of the sixteen final fields must be assigned exactly once, or
     * compilation fails.
     */
    public CardItemBinding2(
            LinearLayout rootContainer,
            LinearLayout infoContainer,
            TextView priceText,
            LinearLayout badgeContainer,
            TextView dateText,
            TextView ratingText,
            RoundedImageView coverImage,
            GifImageView dividerBottom,
            ImageView iconImage,
            TextView countText,
            ProgressBar dividerBottomAlt,
            TextView cardView,
            TextView actionButton,
            TextView titleText,
            TextView subtitleText,
            TextView dividerTop) {
        this.rootContainer = rootContainer;
        this.infoContainer = infoContainer;
        this.priceText = priceText;
        this.badgeContainer = badgeContainer;
        this.dateText = dateText;
        this.ratingText = ratingText;
        this.coverImage = coverImage;
        this.dividerBottom = dividerBottom;
        this.iconImage = iconImage;
        this.countText = countText;
        this.dividerBottomAlt = dividerBottomAlt;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerTop = dividerTop;
    }

    /**
     * Overload whose second parameter is a Button, which tells it apart from the others at compile
     * time. Several parameters share a type, such as the three TextViews priceText, dateText and
     * ratingText, so swapped arguments still compile and land in the wrong fields.
     */
    public CardItemBinding2(
            LinearLayout rootContainer,
            Button cardView,
            ConstraintLayout actionButton,
            Button titleText,
            MaterialTextView subtitleText,
            RoundedImageView coverImage,
            LinearLayout infoContainer,
            LinearLayout badgeContainer,
            ImageView iconImage,
            TextView priceText,
            TextView dateText,
            TextView ratingText,
            LinearLayout dividerTop,
            LinearLayout dividerBottom,
            TextView countText,
            Button dividerBottomAlt) {
        this.rootContainer = rootContainer;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.coverImage = coverImage;
        this.infoContainer = infoContainer;
        this.badgeContainer = badgeContainer;
        this.iconImage = iconImage;
        this.priceText = priceText;
        this.dateText = dateText;
        this.ratingText = ratingText;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.countText = countText;
        this.dividerBottomAlt = dividerBottomAlt;
    }

/**
 * Constructor used by bind; the call in bind must keep this exact order. rootContainer_IN,
 * infoContainer_IN, badgeContainer_IN and dividerBottom_IN are all LinearLayout, so the compiler
 * would not catch a reorder.
 */
public CardItemBinding2(MaterialCardView cardView_IN, Button actionButton_IN, Button titleText_IN, MaterialTextView subtitleText_IN, RoundedImageView coverImage_IN, LinearLayout rootContainer_IN, LinearLayout infoContainer_IN, ImageView iconImage_IN, TextView priceText_IN, TextView dateText_IN, TextView ratingText_IN, LinearLayout badgeContainer_IN, ImageView dividerTop_IN, LinearLayout dividerBottom_IN, TextView countText_IN, Button dividerBottomAlt_IN) {
cardView = cardView_IN;
actionButton = actionButton_IN;
titleText = titleText_IN;
subtitleText = subtitleText_IN;
coverImage = coverImage_IN;
rootContainer = rootContainer_IN;
infoContainer = infoContainer_IN;
iconImage = iconImage_IN;
priceText = priceText_IN;
dateText = dateText_IN;
ratingText = ratingText_IN;
badgeContainer = badgeContainer_IN;
dividerTop = dividerTop_IN;
dividerBottom = dividerBottom_IN;
countText = countText_IN;
dividerBottomAlt = dividerBottomAlt_IN;
}

/**
 * Looks up each child under root in a fixed order and writes its id into id before every lookup.
 * The first null result breaks out of the labeled block with id still holding that view's id, so
 * the error below names exactly the missing one. For example, if R.id.ratingText is absent, the
 * message ends with its resource name and no later lookups run.
 */
public static CardItemBinding2 bind(View root) {
int id;
missingId: {
id = R.id.actionButton;
Button actionButton_IN = ViewBindings.findChildViewById(root, id);
if (actionButton_IN == null) { break missingId; }
id = R.id.cardItem2TitleText;
Button titleText_IN = ViewBindings.findChildViewById(root, id);
if (titleText_IN == null) { break missingId; }
id = R.id.subtitleText;
MaterialTextView subtitleText_IN = ViewBindings.findChildViewById(root, id);
if (subtitleText_IN == null) { break missingId; }
id = R.id.imageRight;
RoundedImageView coverImage_IN = ViewBindings.findChildViewById(root, id);
if (coverImage_IN == null) { break missingId; }
id = R.id.cardItemCardView;
LinearLayout rootContainer_IN = ViewBindings.findChildViewById(root, id);
if (rootContainer_IN == null) { break missingId; }
id = R.id.infoContainer;
LinearLayout infoContainer_IN = ViewBindings.findChildViewById(root, id);
if (infoContainer_IN == null) { break missingId; }
id = R.id.cardItem2IconImage;
ImageView iconImage_IN = ViewBindings.findChildViewById(root, id);
if (iconImage_IN == null) { break missingId; }
id = R.id.materialCardView;
MaterialCardView cardView_IN = ViewBindings.findChildViewById(root, id);
if (cardView_IN == null) { break missingId; }
id = R.id.cardItem2PriceText;
TextView priceText_IN = ViewBindings.findChildViewById(root, id);
if (priceText_IN == null) { break missingId; }
id = R.id.dateText;
TextView dateText_IN = ViewBindings.findChildViewById(root, id);
if (dateText_IN == null) { break missingId; }
id = R.id.ratingText;
TextView ratingText_IN = ViewBindings.findChildViewById(root, id);
if (ratingText_IN == null) { break missingId; }
id = R.id.badgeContainer;
LinearLayout badgeContainer_IN = ViewBindings.findChildViewById(root, id);
if (badgeContainer_IN == null) { break missingId; }
id = R.id.dividerTop;
ImageView dividerTop_IN = ViewBindings.findChildViewById(root, id);
if (dividerTop_IN == null) { break missingId; }
id = R.id.dividerBottom;
LinearLayout dividerBottom_IN = ViewBindings.findChildViewById(root, id);
if (dividerBottom_IN == null) { break missingId; }
id = R.id.textView4;
TextView fill_IN = ViewBindings.findChildViewById(root, id);
if (fill_IN == null) { break missingId; }
id = R.id.countText;
TextView countText_IN = ViewBindings.findChildViewById(root, id);
if (countText_IN == null) { break missingId; }
id = R.id.dividerBottomAlt;
Button dividerBottomAlt_IN = ViewBindings.findChildViewById(root, id);
if (dividerBottomAlt_IN == null) { break missingId; }
// Reached only when every lookup succeeded. Root is then cast to MaterialCardView, so a root of
// another class fails with ClassCastException instead of the missing-view error.
return new CardItemBinding2((MaterialCardView) root, actionButton_IN, titleText_IN, subtitleText_IN, coverImage_IN, rootContainer_IN, infoContainer_IN, iconImage_IN, priceText_IN, dateText_IN, ratingText_IN, badgeContainer_IN, dividerTop_IN, dividerBottom_IN, countText_IN, dividerBottomAlt_IN);
}
// Reached only through a break, so id is the failed lookup. getResourceName turns it into the
// package:type/entry form that the message carries.
String missingId$ = root.getResources().getResourceName(id);
throw new NullPointerException("Missing required view with ID: ".concat(missingId$));
}

/**
 * Overload distinguished by its CardView third parameter and by plain ImageViews for the cover and
 * both bottom views. Like the others, it must assign all sixteen final fields.
 */
public CardItemBinding2(
            LinearLayout rootContainer,
            TextView priceText,
            CardView badgeContainer,
            TextView dateText,
            ImageView iconImage,
            TextView ratingText,
            TextView countText,
            TextView cardView,
            TextView actionButton,
            TextView titleText,
            ImageView coverImage,
            ImageView dividerBottom,
            TextView subtitleText,
            LinearLayout infoContainer,
            ImageView dividerBottomAlt,
            TextView dividerTop) {
        this.rootContainer = rootContainer;
        this.priceText = priceText;
        this.badgeContainer = badgeContainer;
        this.dateText = dateText;
        this.iconImage = iconImage;
        this.ratingText = ratingText;
        this.countText = countText;
        this.cardView = cardView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.coverImage = coverImage;
        this.dividerBottom = dividerBottom;
        this.subtitleText = subtitleText;
        this.infoContainer = infoContainer;
        this.dividerBottomAlt = dividerBottomAlt;
        this.dividerTop = dividerTop;
    }

    
}
