package app.bridge;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/** The binding of an image-pair include of views.AvatarHeaderBinding's nested layout; kind tells the include apart. */
public final class DialogBinding {
    public final RelativeLayout root;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final View divider;
    public final int kind;

    public DialogBinding(RelativeLayout root, ImageView firstImage, ImageView secondImage, View divider, int kind) {
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.divider = divider;
        this.kind = kind;
    }
}
