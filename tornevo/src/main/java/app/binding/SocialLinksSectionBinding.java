package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

/**
 * The secondary main home's social links section (the layout HeaderBinding binds): the server's links
 * list, the row of fixed buttons and the button that lists every link. The buttons are the row's
 * images in the layout's order.
 */
public final class SocialLinksSectionBinding {
    @NonNull
    public final LinearLayout container;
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

    /** Throws on the first view missing, naming it. The root must be a LinearLayout. */
    @NonNull
    public static SocialLinksSectionBinding bind(@NonNull View view) {
        int[] ids = {2131362696, 2131363033, 2131363156, 2131364234, 2131364455, 2131364458,
                2131364826, 2131365003, 2131365017, 2131365051};
        ImageView[] buttons = new ImageView[ids.length];
        int missingId = 0;
        for (int i = 0; i < ids.length && missingId == 0; i++) {
            buttons[i] = (ImageView) c_2.e(ids[i], view);
            if (buttons[i] == null) {
                missingId = ids[i];
            }
        }
        LinearLayout iconsRow = (LinearLayout) c_2.e(2131364235, view);
        RecyclerView linksRecycler = (RecyclerView) c_2.e(2131364238, view);
        if (missingId == 0 && iconsRow == null) {
            missingId = 2131364235;
        }
        if (missingId == 0 && linksRecycler == null) {
            missingId = 2131364238;
        }
        if (missingId != 0) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        return new SocialLinksSectionBinding((LinearLayout) view, iconsRow, linksRecycler, buttons);
    }
}
