/*
 * Groups the views of a test series page: the header image, logo, title and prices, three feature
 * rows, a web view for the description, the search row, the list of tests with pull-to-refresh,
 * the no-data and no-network states, and the share and buy controls. It only holds references. The
 * constructor stores every argument as given, so all lookup and checking belong to the code that
 * creates the binding. The fields are public and final, so none can be replaced after
 * construction.
 */
package app.binding;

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

/** View binding of layout fragment_new_test_title (a test series: its details, buy bar and tests). */
public final class FragmentNewTestTitleBinding {
    @NonNull public final RelativeLayout root;
    /**
     * buyButton and buyNowLayout are two separate LinearLayouts, so code that changes one buy
     * control leaves the other as it was.
     */
    @NonNull public final LinearLayout buyButton;
    @NonNull public final TextView buyButtonText;
    /**
     * Held as an AdvancedWebView from im.delight.android.webview, a WebView subclass.
     */
    @NonNull public final AdvancedWebView descriptionWebView;
    @NonNull public final EditText searchText;
    /**
     * The feature rows come as numbered text and icon pairs, one pair for each of rows 1 to 3.
     */
    @NonNull public final TextView feature1Text;
    @NonNull public final ImageView feature1Icon;
    @NonNull public final TextView feature2Text;
    @NonNull public final ImageView feature2Icon;
    @NonNull public final TextView feature3Text;
    @NonNull public final ImageView feature3Icon;
    @NonNull public final FrameLayout detailsFrame;
    @NonNull public final ImageView searchButton;
    @NonNull public final LinearLayout searchLayout;
    @NonNull public final LinearLayout buyNowLayout;
    @NonNull public final TextView titleText;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final ImageView headerImage;
    /**
     * noDataLayout is a RelativeLayout while noNetworkLayout is a LinearLayout, so code that
     * handles both by type must allow for the difference.
     */
    @NonNull public final RelativeLayout noDataLayout;
    @NonNull public final LinearLayout noNetworkLayout;
    @NonNull public final TextView priceText;
    @NonNull public final ImageView logoImage;
    @NonNull public final TextView originalPriceText;
    @NonNull public final ImageView shareIcon;
    @NonNull public final LinearLayout shareButton;
    @NonNull public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull public final RecyclerView recyclerView;

    /**
     * Arguments follow the field order exactly. Many share a type, such as the three feature
     * TextViews, so swapping two of them compiles and binds the wrong view without any error.
     */
    public FragmentNewTestTitleBinding(@NonNull RelativeLayout root, @NonNull LinearLayout buyButton, @NonNull TextView buyButtonText, @NonNull AdvancedWebView descriptionWebView, @NonNull EditText searchText, @NonNull TextView feature1Text, @NonNull ImageView feature1Icon, @NonNull TextView feature2Text, @NonNull ImageView feature2Icon, @NonNull TextView feature3Text, @NonNull ImageView feature3Icon, @NonNull FrameLayout detailsFrame, @NonNull ImageView searchButton, @NonNull LinearLayout searchLayout, @NonNull LinearLayout buyNowLayout, @NonNull TextView titleText, @NonNull NestedScrollView scrollView, @NonNull ImageView headerImage, @NonNull RelativeLayout noDataLayout, @NonNull LinearLayout noNetworkLayout, @NonNull TextView priceText, @NonNull ImageView logoImage, @NonNull TextView originalPriceText, @NonNull ImageView shareIcon, @NonNull LinearLayout shareButton, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.buyButton = buyButton;
        this.buyButtonText = buyButtonText;
        this.descriptionWebView = descriptionWebView;
        this.searchText = searchText;
        this.feature1Text = feature1Text;
        this.feature1Icon = feature1Icon;
        this.feature2Text = feature2Text;
        this.feature2Icon = feature2Icon;
        this.feature3Text = feature3Text;
        this.feature3Icon = feature3Icon;
        this.detailsFrame = detailsFrame;
        this.searchButton = searchButton;
        this.searchLayout = searchLayout;
        this.buyNowLayout = buyNowLayout;
        this.titleText = titleText;
        this.scrollView = scrollView;
        this.headerImage = headerImage;
        this.noDataLayout = noDataLayout;
        this.noNetworkLayout = noNetworkLayout;
        this.priceText = priceText;
        this.logoImage = logoImage;
        this.originalPriceText = originalPriceText;
        this.shareIcon = shareIcon;
        this.shareButton = shareButton;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }
}
