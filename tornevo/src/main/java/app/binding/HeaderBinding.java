/*
 * Binds a header layout whose root is a LinearLayout. bind searches below the root for each
 * required id in a fixed order and throws at the first one missing. Otherwise it passes the views
 * it found, by position, to the constructor, which stores them in final fields. The result holds
 * the root, four edge images, an inner layout, a RecyclerView and six icon images.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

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
     * Parameter names do not follow the field names, so only position links an argument to its
     * field. Ten of the twelve child arguments are ImageViews, so swapping two of them still
     * compiles and silently mislabels icons.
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

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        // i2 always holds the id currently being looked up, so the exception at the end names the
        // first missing view. For example, if starImage is absent, the chain falls through with i2
        // equal to R.id.starImage.
        int i2 = R.id.topImage;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.topImage);
        if (imageView != null) {
            // headerTextView is required: without it, bind throws and names this id.
            i2 = R.id.headerTextView;
            TextView textView = ViewBindings.findChildViewById(view, R.id.headerTextView);
            if (textView != null) {
                i2 = R.id.leftImage;
                ImageView imageView2 = ViewBindings.findChildViewById(view, R.id.leftImage);
                if (imageView2 != null) {
                    i2 = R.id.rightImage;
                    ImageView imageView3 = ViewBindings.findChildViewById(view, R.id.rightImage);
                    if (imageView3 != null) {
                        i2 = R.id.bottomImage;
                        ImageView imageView4 = ViewBindings.findChildViewById(view, R.id.bottomImage);
                        if (imageView4 != null) {
                            i2 = R.id.innerLayout;
                            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.innerLayout);
                            if (linearLayout != null) {
                                // The root is cast only after innerLayout is found. A root that is
                                // not a LinearLayout throws ClassCastException rather than the
                                // missing-view exception.
                                LinearLayout rootLayout = (LinearLayout) view;
                                i2 = R.id.headerRecyclerView;
                                // The id is headerRecyclerView, but the view is stored in the
                                // recyclerView field.
                                RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.headerRecyclerView);
                                if (recyclerView != null) {
                                    i2 = R.id.starImage;
                                    ImageView imageView5 = ViewBindings.findChildViewById(view, R.id.starImage);
                                    if (imageView5 != null) {
                                        i2 = R.id.heartImage;
                                        ImageView imageView6 = ViewBindings.findChildViewById(view, R.id.heartImage);
                                        if (imageView6 != null) {
                                            i2 = R.id.shareImage;
                                            ImageView imageView7 = ViewBindings.findChildViewById(view, R.id.shareImage);
                                            if (imageView7 != null) {
                                                i2 = R.id.commentImage;
                                                ImageView imageView8 = ViewBindings.findChildViewById(view, R.id.commentImage);
                                                if (imageView8 != null) {
                                                    i2 = R.id.downloadImage;
                                                    ImageView imageView9 = ViewBindings.findChildViewById(view, R.id.downloadImage);
                                                    if (imageView9 != null) {
                                                        i2 = R.id.menuImage;
                                                        ImageView imageView10 = ViewBindings.findChildViewById(view, R.id.menuImage);
                                                        if (imageView10 != null) {
                                                            // Argument order must match the constructor: root;
                                                            // top, left, right and bottom images; inner layout;
                                                            // list; then the star, heart, share, comment,
                                                            // download and menu images.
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
        // Reached only when a lookup returned null. getResourceName turns i2 into its full
        // package:type/name form. It throws Resources.NotFoundException if the id is unknown to
        // the view's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }

}
