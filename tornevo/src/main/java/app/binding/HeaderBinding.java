package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Holds a header row of image actions, an inner layout and a list. Fields are assigned by position
 * from bind.
 */
public final class HeaderBinding {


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
    public final LinearLayout innerLayout;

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
     * Parameter names do not follow field order: imageView11 becomes topImage, and imageView
     * becomes leftImage. Match by position when editing.
     */
    public HeaderBinding(@NonNull LinearLayout view,
            @NonNull ImageView imageView11,
            @NonNull ImageView imageView,
            @NonNull ImageView imageView3,
            @NonNull ImageView imageView2,
            @NonNull LinearLayout linearLayout4,
            @NonNull RecyclerView recyclerView,
            @NonNull ImageView imageView9,
            @NonNull ImageView imageView10,
            @NonNull ImageView imageView12,
            @NonNull ImageView imageView13,
            @NonNull ImageView imageView4,
            @NonNull ImageView imageView5) {

        this.rootLayout = view;
        this.topImage = imageView11;
        this.leftImage = imageView;
        this.rightImage = imageView3;
        this.bottomImage = imageView2;
        this.innerLayout = linearLayout4;
        this.recyclerView = recyclerView;
        this.starImage = imageView9;
        this.heartImage = imageView10;
        this.shareImage = imageView12;
        this.commentImage = imageView13;
        this.downloadImage = imageView4;
        this.menuImage = imageView5;
    }

    /**
     * Looks up thirteen children in a fixed order and throws on the first one missing. The root
     * must be a LinearLayout for the cast below to succeed.
     */
    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        // i2 tracks the id being looked up, so the exception names the first missing view.
        int i2 = 2131362696;
        ImageView imageView = ViewBindings.findChildViewById(view, 2131362696);
        if (imageView != null) {
            i2 = 2131362798;
            // This TextView is required to be present, but it is not passed to the constructor.
            TextView textView = ViewBindings.findChildViewById(view, 2131362798);
            if (textView != null) {
                i2 = 2131363033;
                ImageView imageView2 = ViewBindings.findChildViewById(view, 2131363033);
                if (imageView2 != null) {
                    i2 = 2131363156;
                    ImageView imageView3 = ViewBindings.findChildViewById(view, 2131363156);
                    if (imageView3 != null) {
                        i2 = 2131364234;
                        ImageView imageView4 = ViewBindings.findChildViewById(view, 2131364234);
                        if (imageView4 != null) {
                            i2 = 2131364235;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, 2131364235);
                            if (linearLayout != null) {
                                // The root is cast only after the first five children were found.
                                // Its type is therefore checked late.
                                LinearLayout rootLayout = (LinearLayout) view;
                                i2 = 2131364238;
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, 2131364238);
                                if (recyclerView != null) {
                                    i2 = 2131364455;
                                    ImageView imageView5 = ViewBindings.findChildViewById(view, 2131364455);
                                    if (imageView5 != null) {
                                        i2 = 2131364458;
                                        ImageView imageView6 = ViewBindings.findChildViewById(view, 2131364458);
                                        if (imageView6 != null) {
                                            i2 = 2131364826;
                                            ImageView imageView7 = ViewBindings.findChildViewById(view, 2131364826);
                                            if (imageView7 != null) {
                                                i2 = 2131365003;
                                                ImageView imageView8 = ViewBindings.findChildViewById(view, 2131365003);
                                                if (imageView8 != null) {
                                                    i2 = 2131365017;
                                                    ImageView imageView9 = ViewBindings.findChildViewById(view, 2131365017);
                                                    if (imageView9 != null) {
                                                        i2 = 2131365051;
                                                        ImageView imageView10 = ViewBindings.findChildViewById(view, 2131365051);
                                                        if (imageView10 != null) {
                                                            // Each local image goes to the constructor in lookup
                                                            // order. For example, imageView2 fills leftImage and
                                                            // imageView10 fills menuImage.
                                                            return new HeaderBinding(rootLayout, imageView, imageView2, imageView3, imageView4, linearLayout, recyclerView, imageView5, imageView6, imageView7, imageView8, imageView9, imageView10);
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
        // Reached when any lookup returned null. The message names the first id that was not
        // found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

}
