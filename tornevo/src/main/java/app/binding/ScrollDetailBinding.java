/*
 * Wraps a scrolling detail screen made of a title, six row layouts, six icons, six value texts and
 * a footer text, holding each view in a final field. The static bind method takes an already built
 * view tree, looks up each required child by id in a fixed order, and passes the results to the
 * constructor, which only stores references. If a lookup comes back empty, bind stops at that
 * point and throws a NullPointerException naming the id it could not find, so bind never returns a
 * binding with a missing view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;

/**
 * Building one through the constructor directly skips the id checks in bind, so the caller must
 * then pass the right views in the right slots.
 */
public final class ScrollDetailBinding {
    /**
     * bind casts the root it was given and passes it here, so this is the very view bind was
     * called with, not a child found by id.
     */
    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final TextView secondValueText;

    @NonNull
    public final TextView thirdValueText;

    @NonNull
    public final TextView sixthValueText;

    /**
     * The six value texts are found by their own ids, firstValueText through sixthValueText, right
     * after the title and before any row layout.
     */
    @NonNull
    public final TextView firstValueText;

    @NonNull
    public final LinearLayout secondRowLayout;

    @NonNull
    public final LinearLayout fifthRowLayout;

    @NonNull
    public final LinearLayout fourthRowLayout;

    /**
     * Row layouts one to five are looked up in sequence after the value texts; the sixth is looked
     * up later, between the fifth and sixth icons.
     */
    @NonNull
    public final LinearLayout firstRowLayout;

    @NonNull
    public final ImageView sixthIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fifthIcon;

    /**
     * bind checks this only after fifthIcon, so when it and any of the first five icons are both
     * missing, the icon's id is the one reported.
     */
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

    /**
     * bind fills this from the child with id questionText rather than an id matching the field
     * name, so renaming that id in the layout breaks bind, and the error then names questionText.
     */
    @NonNull
    public final TextView footerText;

    /**
     * The first child bind looks for; when it is missing, bind throws before the root is ever cast
     * to ScrollView.
     */
    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final LinearLayout thirdRowLayout;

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
     * Builds a binding over an existing tree whose root must be a ScrollView holding every
     * required child; it inflates nothing. ViewBindings.findChildViewById searches the root's
     * descendants and returns null when none has the id, so each step either finds its view and
     * nests one level deeper or falls out of the chain to the throw at the end. Example: if every
     * view up to fourthIcon exists but fifthIcon does not, viewId is R.id.fifthIcon when the chain
     * exits, and that id's name goes into the message.
     */
    @NonNull
    public static ScrollDetailBinding bind(@NonNull View rootView) {
        // viewId always holds the id of the child being looked up, so a missing one can be reported
        int viewId = R.id.titleLabel;
        TextView titleLabel = ViewBindings.findChildViewById(rootView, R.id.titleLabel);
        // A null here sends control straight to the throw, skipping every later lookup.
        if (titleLabel != null) {
            // The cast runs only after the title is found; a root that is not a ScrollView fails
            // here with ClassCastException instead of the missing-view error.
            ScrollView scrollRoot = (ScrollView) rootView;
            // Each viewId assignment has to come before its lookup; placed after it, a failure
            // would report the previous id instead.
            viewId = R.id.firstValueText;
            TextView firstValueText = ViewBindings.findChildViewById(rootView, R.id.firstValueText);
            if (firstValueText != null) {
                viewId = R.id.secondValueText;
                TextView secondValueText = ViewBindings.findChildViewById(rootView, R.id.secondValueText);
                if (secondValueText != null) {
                    viewId = R.id.thirdValueText;
                    TextView thirdValueText = ViewBindings.findChildViewById(rootView, R.id.thirdValueText);
                    if (thirdValueText != null) {
                        viewId = R.id.fourthValueText;
                        TextView fourthValueText = ViewBindings.findChildViewById(rootView, R.id.fourthValueText);
                        if (fourthValueText != null) {
                            viewId = R.id.fifthValueText;
                            TextView fifthValueText = ViewBindings.findChildViewById(rootView, R.id.fifthValueText);
                            if (fifthValueText != null) {
                                viewId = R.id.sixthValueText;
                                TextView sixthValueText = ViewBindings.findChildViewById(rootView, R.id.sixthValueText);
                                if (sixthValueText != null) {
                                    viewId = R.id.firstRowLayout;
                                    LinearLayout firstRowLayout = ViewBindings.findChildViewById(rootView, R.id.firstRowLayout);
                                    if (firstRowLayout != null) {
                                        viewId = R.id.secondRowLayout;
                                        LinearLayout secondRowLayout = ViewBindings.findChildViewById(rootView, R.id.secondRowLayout);
                                        if (secondRowLayout != null) {
                                            viewId = R.id.thirdRowLayout;
                                            LinearLayout thirdRowLayout = ViewBindings.findChildViewById(rootView, R.id.thirdRowLayout);
                                            if (thirdRowLayout != null) {
                                                viewId = R.id.fourthRowLayout;
                                                LinearLayout fourthRowLayout = ViewBindings.findChildViewById(rootView, R.id.fourthRowLayout);
                                                if (fourthRowLayout != null) {
                                                    viewId = R.id.fifthRowLayout;
                                                    LinearLayout fifthRowLayout = ViewBindings.findChildViewById(rootView, R.id.fifthRowLayout);
                                                    if (fifthRowLayout != null) {
                                                        // Icons one to five are checked after the first five
                                                        // row layouts, so a missing icon is reported only
                                                        // when every value text and those rows were found.
                                                        viewId = R.id.firstIcon;
                                                        ImageView firstIcon = ViewBindings.findChildViewById(rootView, R.id.firstIcon);
                                                        if (firstIcon != null) {
                                                            viewId = R.id.secondIcon;
                                                            ImageView secondIcon = ViewBindings.findChildViewById(rootView, R.id.secondIcon);
                                                            if (secondIcon != null) {
                                                                viewId = R.id.thirdIcon;
                                                                ImageView thirdIcon = ViewBindings.findChildViewById(rootView, R.id.thirdIcon);
                                                                if (thirdIcon != null) {
                                                                    viewId = R.id.fourthIcon;
                                                                    ImageView fourthIcon = ViewBindings.findChildViewById(rootView, R.id.fourthIcon);
                                                                    if (fourthIcon != null) {
                                                                        viewId = R.id.fifthIcon;
                                                                        ImageView fifthIcon = ViewBindings.findChildViewById(rootView, R.id.fifthIcon);
                                                                        if (fifthIcon != null) {
                                                                            // The position of this check does not change the
                                                                            // result when every view exists, but it decides
                                                                            // which id is named when several are missing.
                                                                            viewId = R.id.sixthRowLayout;
                                                                            LinearLayout sixthRowLayout = ViewBindings.findChildViewById(rootView, R.id.sixthRowLayout);
                                                                            if (sixthRowLayout != null) {
                                                                                viewId = R.id.sixthIcon;
                                                                                ImageView sixthIcon = ViewBindings.findChildViewById(rootView, R.id.sixthIcon);
                                                                                if (sixthIcon != null) {
                                                                                    // The footer lookup uses R.id.questionText, so that
                                                                                    // is the name a failure at this step reports.
                                                                                    viewId = R.id.questionText;
                                                                                    TextView footerText = ViewBindings.findChildViewById(rootView, R.id.questionText);
                                                                                    if (footerText != null) {
                                                                                        // Reached only when every lookup succeeded; the cast
                                                                                        // root fills both the first and the third
                                                                                        // parameters.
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

        // Every path that leaves the nested chain lands here with viewId set to the first id that
        // failed; getResourceName turns it into a string of the form package:id/name, ending in
        // id/secondIcon when secondIcon was the first missing view.
        String msg = rootView.getResources().getResourceName(viewId);
        // Only the first missing view is reported, because the chain stops at the first null; a
        // layout missing three views surfaces them one at a time across three failed runs.
        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }
}
