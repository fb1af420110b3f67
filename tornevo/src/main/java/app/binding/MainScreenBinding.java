/*
 * Holds every view of a large screen: layouts, buttons, images, a search field, a progress bar,
 * texts, a WebView, an a_2 and four nested bindings (AvatarHeaderBinding, FilterBarBinding,
 * ProgressStateBinding and TitledListBinding). The constructor copies each of its 33 arguments
 * into one final field and does nothing else, so the binding carries no state beyond these
 * references.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import views.AvatarHeaderBinding;
import filter.FilterBarBinding;
import progress.ProgressStateBinding;

import com.google.android.material.bottomappbar.a_2;

public final class MainScreenBinding {

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull

    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ImageView iconImage;

    /**
     * Holds the ConstraintLayout passed seventh. The first argument, a LinearLayout, goes to
     * headerLayout instead.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RelativeLayout overlayLayout;

    @NonNull
    public final EditText searchField;

    /**
     * Filled from the tenth argument, named inner.
     */
    @NonNull
    public final AvatarHeaderBinding toolbarBinding;

    @NonNull

    public final ImageView thumbImage;

    @NonNull
    public final Button retryButton;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView titleText;

    /**
     * Filled from the nineteenth argument, named nav.
     */
    @NonNull
    public final FilterBarBinding navBinding;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button shareButton;

    @NonNull
    public final ImageView badgeImage;

    @NonNull

    public final Button helpButton;

    @NonNull
    public final Button skipButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Filled from the 28th argument. The TitledListBinding that follows comes from the 29th.
     */
    @NonNull
    public final ProgressStateBinding statusBinding;

    // The list section of TopicSubscriptionManager (its bindListSection), which stays out.
    @NonNull
    public final TitledListBinding listBinding;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final ImageView avatarImage;

    /**
     * Holds the 32nd argument, of type a_2.
     */
    @NonNull
    public final a_2 bottomBar;

    @NonNull
    public final WebView webContent;




    /**
     * Arguments match fields only by position, and the types repeat: nine Buttons, seven
     * ImageViews and four LinearLayouts, so a swapped pair compiles and silently mislabels views.
     * Parameter names follow no field names; for example, layTokenA, the 15th argument, becomes
     * bottomLayout.
     */
    public MainScreenBinding(
            @NonNull LinearLayout view,
            @NonNull LinearLayout header,
            @NonNull Button close,
            @NonNull Button button,
            @NonNull ImageView imageView,
            @NonNull ImageView view2,
            @NonNull ConstraintLayout anchor,
            @NonNull RelativeLayout anchor2,
            @NonNull EditText editText,
            @NonNull AvatarHeaderBinding inner,
            @NonNull ImageView imageView2,
            @NonNull Button button2,
            @NonNull Button button3,
            @NonNull ImageView imageView3,
            @NonNull LinearLayout layTokenA,
            @NonNull Button button5,
            @NonNull Button button6,
            @NonNull TextView textView,
            @NonNull FilterBarBinding nav,
            @NonNull RelativeLayout frame,
            @NonNull ProgressBar progress,
            @NonNull Button button4,
            @NonNull ImageView imageView4,
            @NonNull Button button7,
            @NonNull Button button8,
            @NonNull TextView textView2,
            @NonNull LinearLayout linearLayout3,
            @NonNull ProgressStateBinding inner2,
            @NonNull TitledListBinding inner6,
            @NonNull ImageView imageView5,
            @NonNull ImageView image,
            @NonNull a_2 a2,
            @NonNull WebView webView) {

        // The first two LinearLayout arguments, named view and header, become headerLayout and
        // footerLayout.
        this.headerLayout = view;
        this.footerLayout = header;

        this.cancelButton = close;
        this.confirmButton = button;
        this.coverImage = imageView;
        this.iconImage = view2;

        this.rootLayout = anchor;
        this.overlayLayout = anchor2;
        this.searchField = editText;
        this.toolbarBinding = inner;

        this.thumbImage = imageView2;
        this.retryButton = button2;
        this.saveButton = button3;
        this.closeImage = imageView3;
        this.bottomLayout = layTokenA;
        // The numbers in the Button parameter names are out of order: button5 and button6 become
        // nextButton and backButton, while button4, passed 22nd, becomes shareButton.
        this.nextButton = button5;
        this.backButton = button6;
        this.titleText = textView;
        this.navBinding = nav;
        // emptyLayout is the RelativeLayout named frame, the 20th argument. overlayLayout is the
        // other RelativeLayout, named anchor2.
        this.emptyLayout = frame;
        this.progressBar = progress;
        this.shareButton = button4;
        this.badgeImage = imageView4;
        this.helpButton = button7;
        this.skipButton = button8;
        this.subtitleText = textView2;
        this.contentLayout = linearLayout3;

        this.statusBinding = inner2;
        this.listBinding = inner6;
        this.logoImage = imageView5;
        this.avatarImage = image;
        this.bottomBar = a2;
        this.webContent = webView;
    }

}
