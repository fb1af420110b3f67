/*
 * A ViewBinding for the social links section whose views are all supplied by the constructor's
 * caller in a fixed order; nothing is inflated or looked up here. It keeps thirteen views: the
 * root LinearLayout, four directional images, an icons LinearLayout, the RecyclerView of links and
 * six action icons. getRoot returns the root so generic ViewBinding code can attach it.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The home's social links section: the links' list and the icon of each network. */
public final class SocialSectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView leftImage;
    @NonNull
    public final ImageView rightImage;
    @NonNull
    public final ImageView bottomImage;
    @NonNull
    public final LinearLayout iconsLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ImageView starImage;
    @NonNull
    public final ImageView heartImage;
    @NonNull
    public final ImageView shareImage;
    @NonNull
    public final ImageView commentImage;
    @NonNull
    public final ImageView downloadImage;
    @NonNull
    public final ImageView menuImage;

    /**
     * The arguments are positional and most share the ImageView type, so swapping two of them
     * compiles but wires the wrong icon; keep their order matching the fields.
     */
    public SocialSectionBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView topImage, @NonNull ImageView leftImage,
                                @NonNull ImageView rightImage, @NonNull ImageView bottomImage, @NonNull LinearLayout iconsLayout,
                                @NonNull RecyclerView recyclerView, @NonNull ImageView starImage, @NonNull ImageView heartImage,
                                @NonNull ImageView shareImage, @NonNull ImageView commentImage, @NonNull ImageView downloadImage,
                                @NonNull ImageView menuImage) {
        this.rootLayout = rootLayout;
        this.topImage = topImage;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.bottomImage = bottomImage;
        this.iconsLayout = iconsLayout;
        this.recyclerView = recyclerView;
        this.starImage = starImage;
        this.heartImage = heartImage;
        this.shareImage = shareImage;
        this.commentImage = commentImage;
        this.downloadImage = downloadImage;
        this.menuImage = menuImage;
    }

    /**
     * Returned as View to meet the ViewBinding contract; code that needs the LinearLayout reads
     * rootLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
