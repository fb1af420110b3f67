package widget;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tornevo.core.R;

/**
 * Binding of study_material_option: a book or e-book offered with a course, its price, and the
 * buttons to buy the course with it or without it. (app.settings.DialogStudyMaterialBinding bears
 * this name in the tree but holds other code and stays out of the build.)
 */
public final class DialogStudyMaterialBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final ImageView image;
    @NonNull public final TextView titleText;
    @NonNull public final TextView priceText;
    @NonNull public final TextView discountPriceText;
    @NonNull public final TextView descriptionText;
    @NonNull public final TextView noteText;
    @NonNull public final LinearLayout withItemButton;
    @NonNull public final LinearLayout withoutItemButton;
    /** The names some callers give the image, the note, and the buttons without and with the item. */
    @NonNull public final ImageView imageView;
    @NonNull public final TextView priceExtraText;
    @NonNull public final LinearLayout skipButton;
    @NonNull public final LinearLayout yesButton;
    /** The names the folder-course screens give the root and the buttons without and with the item. */
    @NonNull public final RelativeLayout rootLayout;
    @NonNull public final LinearLayout skipMaterialButton;
    @NonNull public final LinearLayout buyMaterialButton;
    /** The names the folder courses' list gives the root, the image, the texts and the buttons without and with the item. */
    @NonNull public final RelativeLayout rootView;
    @NonNull public final ImageView thumbnail;
    @NonNull public final TextView detailsText;
    @NonNull public final TextView subDetailsText;
    @NonNull public final LinearLayout firstOptionButton;
    @NonNull public final LinearLayout secondOptionButton;

    private DialogStudyMaterialBinding(RelativeLayout root) {
        this.root = root;
        image = root.findViewById(R.id.image);
        titleText = root.findViewById(R.id.titleText);
        priceText = root.findViewById(R.id.priceText);
        discountPriceText = root.findViewById(R.id.discountPriceText);
        descriptionText = root.findViewById(R.id.descriptionText);
        noteText = root.findViewById(R.id.noteText);
        withItemButton = root.findViewById(R.id.withItemButton);
        withoutItemButton = root.findViewById(R.id.withoutItemButton);
        imageView = image;
        priceExtraText = noteText;
        skipButton = withoutItemButton;
        yesButton = withItemButton;
        rootLayout = root;
        skipMaterialButton = withoutItemButton;
        buyMaterialButton = withItemButton;
        rootView = root;
        thumbnail = image;
        detailsText = descriptionText;
        subDetailsText = noteText;
        firstOptionButton = withoutItemButton;
        secondOptionButton = withItemButton;
    }

    @NonNull
    public static DialogStudyMaterialBinding inflate(@NonNull LayoutInflater inflater) {
        return new DialogStudyMaterialBinding((RelativeLayout) inflater.inflate(R.layout.study_material_option, null, false));
    }
}
