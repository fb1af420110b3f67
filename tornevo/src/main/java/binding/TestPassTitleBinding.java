/*
 * Keeps the twenty-five views of the test series screen as public final fields, all supplied by
 * one constructor call; nothing is inflated, looked up or null-checked here, so resolving every id
 * is the caller's job. The views cover the header with its title, subtitle, images and share
 * controls, the description web view, three feature texts, the price and strike price, the buy and
 * payment areas, the search box and button, the empty and offline layouts, and the refreshable
 * list.
 */
package binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import im.delight.android.webview.AdvancedWebView;

/**
 * View binding of layout activity_fragment_test_pass_title (a test series in the test-pass flow: its
 * details, buy bar, search and tests). Fields follow the constructor's order, which is the order of
 * the layout's ids; the fields carry the names the fragment reads.
 */
public final class TestPassTitleBinding {
    @NonNull public final RelativeLayout root;
    @NonNull public final LinearLayout buyNowButton;
    @NonNull public final TextView buyNowLabel;
    /**
     * Typed as AdvancedWebView, so the view in the layout must be of that class, not a plain
     * WebView.
     */
    @NonNull public final AdvancedWebView descriptionWebView;
    @NonNull public final EditText searchEditText;
    /**
     * There are exactly three feature slots; no field exists for a fourth feature.
     */
    @NonNull public final TextView feature1Text;
    @NonNull public final TextView feature2Text;
    @NonNull public final TextView feature3Text;
    @NonNull public final FrameLayout paymentLayout;
    @NonNull public final ImageView searchButton;
    @NonNull public final LinearLayout searchLayout;
    @NonNull public final LinearLayout discountLayout;
    @NonNull public final TextView subtitleText;
    /**
     * A NestedScrollView, the scroll container that supports nested scrolling children such as a
     * RecyclerView.
     */
    @NonNull public final NestedScrollView scrollContainer;
    @NonNull public final ImageView headerImage;
    /**
     * The empty and no-connection states are separate containers of different types,
     * RelativeLayout and LinearLayout, so each is shown or hidden on its own.
     */
    @NonNull public final RelativeLayout emptyLayout;
    @NonNull public final LinearLayout noConnectionLayout;
    @NonNull public final TextView priceText;
    @NonNull public final ImageView logoImage;
    @NonNull public final TextView strikePriceText;
    @NonNull public final ImageView shareIcon;
    @NonNull public final LinearLayout shareButton;
    @NonNull public final SwipeRefreshLayout swipeRefresh;
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView titleText;

    /**
     * Twenty-five positional parameters, most sharing the TextView, ImageView or LinearLayout
     * type: the compiler cannot catch two swapped arguments, so any change to the layout's ids
     * must keep this parameter list and the calling site in the same order.
     */
    public TestPassTitleBinding(@NonNull RelativeLayout root, @NonNull LinearLayout buyNowButton, @NonNull TextView buyNowLabel, @NonNull AdvancedWebView descriptionWebView, @NonNull EditText searchEditText, @NonNull TextView feature1Text, @NonNull TextView feature2Text, @NonNull TextView feature3Text, @NonNull FrameLayout paymentLayout, @NonNull ImageView searchButton, @NonNull LinearLayout searchLayout, @NonNull LinearLayout discountLayout, @NonNull TextView subtitleText, @NonNull NestedScrollView scrollContainer, @NonNull ImageView headerImage, @NonNull RelativeLayout emptyLayout, @NonNull LinearLayout noConnectionLayout, @NonNull TextView priceText, @NonNull ImageView logoImage, @NonNull TextView strikePriceText, @NonNull ImageView shareIcon, @NonNull LinearLayout shareButton, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView, @NonNull TextView titleText) {
        this.root = root;
        this.buyNowButton = buyNowButton;
        this.buyNowLabel = buyNowLabel;
        this.descriptionWebView = descriptionWebView;
        this.searchEditText = searchEditText;
        this.feature1Text = feature1Text;
        this.feature2Text = feature2Text;
        this.feature3Text = feature3Text;
        this.paymentLayout = paymentLayout;
        this.searchButton = searchButton;
        this.searchLayout = searchLayout;
        this.discountLayout = discountLayout;
        this.subtitleText = subtitleText;
        this.scrollContainer = scrollContainer;
        this.headerImage = headerImage;
        this.emptyLayout = emptyLayout;
        this.noConnectionLayout = noConnectionLayout;
        this.priceText = priceText;
        this.logoImage = logoImage;
        this.strikePriceText = strikePriceText;
        this.shareIcon = shareIcon;
        this.shareButton = shareButton;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }
}
