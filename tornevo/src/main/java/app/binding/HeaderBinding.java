package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.c_2;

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
        ImageView imageView = (ImageView) c_2.e(2131362696, view);
        if (imageView != null) {
            i2 = 2131362798;
            // This TextView is required to be present, but it is not passed to the constructor.
            TextView textView = (TextView) c_2.e(2131362798, view);
            if (textView != null) {
                i2 = 2131363033;
                ImageView imageView2 = (ImageView) c_2.e(2131363033, view);
                if (imageView2 != null) {
                    i2 = 2131363156;
                    ImageView imageView3 = (ImageView) c_2.e(2131363156, view);
                    if (imageView3 != null) {
                        i2 = 2131364234;
                        ImageView imageView4 = (ImageView) c_2.e(2131364234, view);
                        if (imageView4 != null) {
                            i2 = 2131364235;
                            LinearLayout linearLayout = (LinearLayout) c_2.e(2131364235, view);
                            if (linearLayout != null) {
                                // The root is cast only after the first five children were found.
                                // Its type is therefore checked late.
                                LinearLayout rootLayout = (LinearLayout) view;
                                i2 = 2131364238;
                                RecyclerView recyclerView = (RecyclerView) c_2.e(2131364238, view);
                                if (recyclerView != null) {
                                    i2 = 2131364455;
                                    ImageView imageView5 = (ImageView) c_2.e(2131364455, view);
                                    if (imageView5 != null) {
                                        i2 = 2131364458;
                                        ImageView imageView6 = (ImageView) c_2.e(2131364458, view);
                                        if (imageView6 != null) {
                                            i2 = 2131364826;
                                            ImageView imageView7 = (ImageView) c_2.e(2131364826, view);
                                            if (imageView7 != null) {
                                                i2 = 2131365003;
                                                ImageView imageView8 = (ImageView) c_2.e(2131365003, view);
                                                if (imageView8 != null) {
                                                    i2 = 2131365017;
                                                    ImageView imageView9 = (ImageView) c_2.e(2131365017, view);
                                                    if (imageView9 != null) {
                                                        i2 = 2131365051;
                                                        ImageView imageView10 = (ImageView) c_2.e(2131365051, view);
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
