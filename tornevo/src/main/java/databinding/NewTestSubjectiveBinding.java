/*
 * Holds the subjective tests screen's 23 views as final public fields set once by the constructor,
 * which looks nothing up. The views fall into a buy bar with price, cancelPrice and three feature
 * texts, a search row, a share row, the list inside a swipe refresh, and the empty and offline
 * layouts. Which of these show is decided by the code holding the binding.
 */
package databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** View binding of fragment_new_test_subjective: a test series' subjective tests with its buy bar and search. */
public final class NewTestSubjectiveBinding {
    public final RelativeLayout root;
    /**
     * buyNow, buyNowLabel and buyNowLayout are three separate views. The binding does not tie them
     * together, so each must be updated on its own.
     */
    public final LinearLayout buyNow;
    public final TextView buyNowLabel;
    public final EditText searchText;
    public final TextView featureOne;
    public final TextView featureTwo;
    public final TextView featureThree;
    public final FrameLayout purchaseFrame;
    public final ImageView searchButton;
    public final LinearLayout searchLayout;
    public final LinearLayout buyNowLayout;
    public final TextView title;
    public final NestedScrollView scrollView;
    public final ImageView noDataImage;
    public final RelativeLayout noDataLayout;
    public final LinearLayout noConnectionLayout;
    public final TextView price;
    public final ImageView logo;
    public final TextView cancelPrice;
    public final ImageView shareImage;
    public final LinearLayout shareLayout;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recycler;

    /**
     * Arguments are positional, with runs of one type, for example featureOne, featureTwo and
     * featureThree, and price and cancelPrice split only by logo. A call site that shifts one
     * TextView still compiles but binds the wrong text.
     */
    public NewTestSubjectiveBinding(RelativeLayout root, LinearLayout buyNow, TextView buyNowLabel, EditText searchText,
            TextView featureOne, TextView featureTwo, TextView featureThree, FrameLayout purchaseFrame,
            ImageView searchButton, LinearLayout searchLayout, LinearLayout buyNowLayout, TextView title,
            NestedScrollView scrollView, ImageView noDataImage, RelativeLayout noDataLayout,
            LinearLayout noConnectionLayout, TextView price, ImageView logo, TextView cancelPrice,
            ImageView shareImage, LinearLayout shareLayout, SwipeRefreshLayout swipeRefresh, RecyclerView recycler) {
        // Fields keep the arguments unchanged with no null check, and root is public with no
        // getRoot.
        this.root = root;
        this.buyNow = buyNow;
        this.buyNowLabel = buyNowLabel;
        this.searchText = searchText;
        this.featureOne = featureOne;
        this.featureTwo = featureTwo;
        this.featureThree = featureThree;
        this.purchaseFrame = purchaseFrame;
        this.searchButton = searchButton;
        this.searchLayout = searchLayout;
        this.buyNowLayout = buyNowLayout;
        this.title = title;
        this.scrollView = scrollView;
        this.noDataImage = noDataImage;
        this.noDataLayout = noDataLayout;
        this.noConnectionLayout = noConnectionLayout;
        this.price = price;
        this.logo = logo;
        this.cancelPrice = cancelPrice;
        this.shareImage = shareImage;
        this.shareLayout = shareLayout;
        this.swipeRefresh = swipeRefresh;
        this.recycler = recycler;
    }
}
