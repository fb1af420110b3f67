/*
 * Carries the terms screen's views under a SwipeRefreshLayout root, each handed in already found.
 * It looks up nothing itself, so whoever builds it decides which view fills which field.
 */
package app.binding;

import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** View binding of layout fragment_test_terms (the test's terms before it starts). */
public final class TestTermsBinding {
    @NonNull
    public final SwipeRefreshLayout root;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView marksText;
    @NonNull
    public final Button startButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final TextView errorText;
    /**
     * Has the same type as root and is passed separately, so it may be the root itself or a nested
     * refresh layout; the constructor does not check which.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final WebView webView;

    /**
     * Only assigns, in parameter order. Several arguments share a type: three TextViews in a row
     * and two SwipeRefreshLayouts. A swapped pair therefore still compiles, and callers must match
     * the order to the field names.
     */
    public TestTermsBinding(@NonNull SwipeRefreshLayout root, @NonNull ImageView backButton, @NonNull TextView timeText,
            @NonNull TextView marksText, @NonNull Button startButton, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView titleText, @NonNull TextView loadingText, @NonNull TextView errorText,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull WebView webView) {
        this.root = root;
        this.backButton = backButton;
        this.timeText = timeText;
        this.marksText = marksText;
        this.startButton = startButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.loadingText = loadingText;
        this.errorText = errorText;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.webView = webView;
    }

    @NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
