package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;

/**
 * Binding for a scrolling detail layout made of six rows, each with a row layout, an icon and a
 * value text, plus a title and a footer. The root ScrollView fills the scrollRoot field, and the
 * constructor also takes it as a separate first argument.
 */
public final class ScrollDetailBinding {
    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final TextView secondValueText;

    @NonNull
    public final TextView thirdValueText;

    @NonNull
    public final TextView sixthValueText;

    @NonNull
    public final TextView firstValueText;

    @NonNull
    public final LinearLayout secondRowLayout;

    @NonNull
    public final LinearLayout fifthRowLayout;

    @NonNull
    public final LinearLayout fourthRowLayout;

    @NonNull
    public final LinearLayout firstRowLayout;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fifthIcon;

    @NonNull
    public final LinearLayout sixthRowLayout;

    @NonNull
    public final ImageView fourthIcon;

    @NonNull
    public final TextView fifthValueText;

    @NonNull
    public final TextView fourthValueText;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final LinearLayout thirdRowLayout;

    /**
     * The first and third arguments are both ScrollView and bind passes the same object to each.
     * Only the third is stored, as scrollRoot, so swapping them makes no difference today, but the
     * argument list is long and mostly repeated types, so order mistakes among the TextViews,
     * LinearLayouts and ImageViews compile without complaint.
     */
    public ScrollDetailBinding(
            @NonNull ScrollView rootView,
            @NonNull TextView titleLabel,
            @NonNull ScrollView scrollRoot,
            @NonNull TextView firstValueText,
            @NonNull TextView secondValueText,
            @NonNull TextView thirdValueText,
            @NonNull TextView fourthValueText,
            @NonNull TextView fifthValueText,
            @NonNull TextView sixthValueText,
            @NonNull LinearLayout firstRowLayout,
            @NonNull LinearLayout secondRowLayout,
            @NonNull LinearLayout thirdRowLayout,
            @NonNull LinearLayout fourthRowLayout,
            @NonNull LinearLayout fifthRowLayout,
            @NonNull ImageView firstIcon,
            @NonNull ImageView secondIcon,
            @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon,
            @NonNull ImageView fifthIcon,
            @NonNull LinearLayout sixthRowLayout,
            @NonNull ImageView sixthIcon,
            @NonNull TextView footerText) {
        this.titleLabel = titleLabel;
        this.scrollRoot = scrollRoot;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.fifthValueText = fifthValueText;
        this.sixthValueText = sixthValueText;
        this.firstRowLayout = firstRowLayout;
        this.secondRowLayout = secondRowLayout;
        this.thirdRowLayout = thirdRowLayout;
        this.fourthRowLayout = fourthRowLayout;
        this.fifthRowLayout = fifthRowLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;
        this.sixthRowLayout = sixthRowLayout;
        this.sixthIcon = sixthIcon;
        this.footerText = footerText;
    }

    /**
     * Builds a binding from a view that is already inflated. rootView must itself be a ScrollView,
     * because it is cast directly rather than looked up by id.
     */
    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        // viewId always holds the id of the child being looked up, so a missing one can be reported
        int viewId = 2131362212;
        TextView titleLabel = ViewBindings.findChildViewById(rootView, 2131362212);
        if (titleLabel != null) {
            // The cast comes only after the title lookup succeeds, so a missing title is reported
            // as a missing view even when the root type is also wrong; a wrong root type with the
            // title present throws ClassCastException.
            ScrollView scrollRoot = (ScrollView) rootView;
            viewId = 2131363336;
            // From here each child is searched for only after every earlier one was found. The
            // first null stops the chain, and viewId at that point names exactly that child for
            // the error below. Each cast also assumes the layout declares that id with the
            // matching widget type; a mismatch throws ClassCastException instead.
            TextView firstValueText = ViewBindings.findChildViewById(rootView, 2131363336);
            if (firstValueText != null) {
                viewId = 2131363598;
                TextView secondValueText = ViewBindings.findChildViewById(rootView, 2131363598);
                if (secondValueText != null) {
                    viewId = 2131363599;
                    TextView thirdValueText = ViewBindings.findChildViewById(rootView, 2131363599);
                    if (thirdValueText != null) {
                        viewId = 2131363600;
                        TextView fourthValueText = ViewBindings.findChildViewById(rootView, 2131363600);
                        if (fourthValueText != null) {
                            viewId = 2131363601;
                            TextView fifthValueText = ViewBindings.findChildViewById(rootView, 2131363601);
                            if (fifthValueText != null) {
                                viewId = 2131363602;
                                TextView sixthValueText = ViewBindings.findChildViewById(rootView, 2131363602);
                                if (sixthValueText != null) {
                                    viewId = 2131363603;
                                    LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, 2131363603);
                                    if (firstRowLayout != null) {
                                        viewId = 2131363604;
                                        LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, 2131363604);
                                        if (secondRowLayout != null) {
                                            viewId = 2131363605;
                                            LinearLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, 2131363605);
                                            if (thirdRowLayout != null) {
                                                viewId = 2131363606;
                                                LinearLayout fourthRowLayout = ViewBindings.findChildViewById(rootView, 2131363606);
                                                if (fourthRowLayout != null) {
                                                    viewId = 2131363607;
                                                    LinearLayout fifthRowLayout = ViewBindings.findChildViewById(rootView, 2131363607);
                                                    if (fifthRowLayout != null) {
                                                        // The ids in this chain are mostly consecutive, but
                                                        // some values are skipped here and again before
                                                        // sixthRowLayout, so do not derive one from another
                                                        // by arithmetic; each is written out literally.
                                                        viewId = 2131363609;
                                                        ImageView firstIcon = ViewBindings.findChildViewById(rootView, 2131363609);
                                                        if (firstIcon != null) {
                                                            viewId = 2131363610;
                                                            ImageView secondIcon = ViewBindings.findChildViewById(rootView, 2131363610);
                                                            if (secondIcon != null) {
                                                                viewId = 2131363611;
                                                                ImageView thirdIcon = ViewBindings.findChildViewById(rootView, 2131363611);
                                                                if (thirdIcon != null) {
                                                                    viewId = 2131363612;
                                                                    ImageView fourthIcon = ViewBindings.findChildViewById(rootView, 2131363612);
                                                                    if (fourthIcon != null) {
                                                                        viewId = 2131363613;
                                                                        ImageView fifthIcon = ViewBindings.findChildViewById(rootView, 2131363613);
                                                                        if (fifthIcon != null) {
                                                                            viewId = 2131363618;
                                                                            LinearLayout sixthRowLayout = ViewBindings.findChildViewById(rootView, 2131363618);
                                                                            if (sixthRowLayout != null) {
                                                                                viewId = 2131363838;
                                                                                ImageView sixthIcon = ViewBindings.findChildViewById(rootView, 2131363838);
                                                                                if (sixthIcon != null) {
                                                                                    viewId = 2131363850;
                                                                                    TextView footerText = ViewBindings.findChildViewById(rootView, 2131363850);
                                                                                    if (footerText != null) {
                                                                                        // scrollRoot fills both ScrollView arguments of the
                                                                                        // constructor.
                                                                                        return new ScrollDetailBinding(
                                                                                                scrollRoot,
                                                                                                titleLabel,
                                                                                                scrollRoot,
                                                                                                firstValueText,
                                                                                                secondValueText,
                                                                                                thirdValueText,
                                                                                                fourthValueText,
                                                                                                fifthValueText,
                                                                                                sixthValueText,
                                                                                                firstRowLayout,
                                                                                                secondRowLayout,
                                                                                                thirdRowLayout,
                                                                                                fourthRowLayout,
                                                                                                fifthRowLayout,
                                                                                                firstIcon,
                                                                                                secondIcon,
                                                                                                thirdIcon,
                                                                                                fourthIcon,
                                                                                                fifthIcon,
                                                                                                sixthRowLayout,
                                                                                                sixthIcon,
                                                                                                footerText);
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Runs only when a required child was not found. The resource name of viewId makes the
        // failure readable, and getResourceName throws on its own if the id is not known.
        String msg = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }
}
