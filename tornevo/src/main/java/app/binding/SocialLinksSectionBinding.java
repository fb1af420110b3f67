/*
 * Exposes the social links section under its own names by binding the layout through HeaderBinding
 * and mapping that binding's fields onto this class. The root, the inner row and the list carry
 * over directly. The ten header images become the nine numbered buttons plus the all-links button.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The secondary main home's social links section (the layout HeaderBinding binds): the server's links
 * list, the row of fixed buttons and the button that lists every link. The buttons are the row's
 * images in the layout's order.
 */
public final class SocialLinksSectionBinding {
    @NonNull
    public final LinearLayout container;
    /**
     * The row that holds the fixed buttons, taken from HeaderBinding's innerLayout.
     */
    @NonNull
    public final LinearLayout iconsRow;
    @NonNull
    public final RecyclerView linksRecycler;
    @NonNull
    public final ImageView firstButton;
    @NonNull
    public final ImageView secondButton;
    @NonNull
    public final ImageView thirdButton;
    @NonNull
    public final ImageView fourthButton;
    @NonNull
    public final ImageView fifthButton;
    @NonNull
    public final ImageView sixthButton;
    @NonNull
    public final ImageView seventhButton;
    @NonNull
    public final ImageView eighthButton;
    @NonNull
    public final ImageView ninthButton;
    @NonNull
    public final ImageView allLinksButton;

    /**
     * buttons must hold at least ten images: slots 0 to 8 become the numbered buttons and slot 9
     * becomes the all-links button.
     */
    private SocialLinksSectionBinding(@NonNull LinearLayout container, @NonNull LinearLayout iconsRow,
            @NonNull RecyclerView linksRecycler, @NonNull ImageView[] buttons) {
        this.container = container;
        this.iconsRow = iconsRow;
        this.linksRecycler = linksRecycler;
        this.firstButton = buttons[0];
        this.secondButton = buttons[1];
        this.thirdButton = buttons[2];
        this.fourthButton = buttons[3];
        this.fifthButton = buttons[4];
        this.sixthButton = buttons[5];
        this.seventhButton = buttons[6];
        this.eighthButton = buttons[7];
        this.ninthButton = buttons[8];
        this.allLinksButton = buttons[9];
    }

    /** Binds through HeaderBinding, which throws on the first view missing, naming it; the buttons are its images. */
    @NonNull
    public static SocialLinksSectionBinding bind(@NonNull View view) {
        HeaderBinding header = HeaderBinding.bind(view);
        // The array order fixes the mapping: topImage becomes firstButton, and so on through
        // downloadImage as ninthButton, with menuImage as allLinksButton. Reordering the array
        // changes which image each field names.
        return new SocialLinksSectionBinding(header.rootLayout, header.innerLayout, header.recyclerView, new ImageView[]{
                header.topImage, header.leftImage, header.rightImage, header.bottomImage, header.starImage,
                header.heartImage, header.shareImage, header.commentImage, header.downloadImage, header.menuImage});
    }
}
