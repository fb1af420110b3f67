/*
 * Holds the market screen's views under a LinearLayout root, passed in already found by whoever
 * constructs it, and exposes that root through ViewBinding.getRoot. Most sections come as a
 * LinearLayout and a RecyclerView named alike, such as goldMetList with goldMetRecycler or
 * topGainerLIst with topGainersRecycler; indexesRecycler and tickerRecycler stand alone. Two
 * fields are whole bindings of included layouts rather than views.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.smarteist.autoimageslider.SliderView;

import app.bridge.DialogBinding;
import app.notifications.IncludedLayoutBinding;

/** The binding of the market screen (MarketFragmentFinance), made by the fragment from its layout's views. */
public final class MarketFinanceBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot, the one member ViewBinding requires.
     */
    @NonNull
    private final LinearLayout rootView;
    /**
     * Kept as the included layout's binding, not as a view, so its inner views are read through
     * it.
     */
    @NonNull
    public final IncludedLayoutBinding vpSlider;
    @NonNull
    public final LinearLayout goldMetList;
    @NonNull
    public final RecyclerView goldMetRecycler;
    @NonNull
    public final RecyclerView indexesRecycler;
    @NonNull
    public final LinearLayout currencyLIst;
    @NonNull
    public final RecyclerView currencyRecycler;
    @NonNull
    public final LinearLayout featureStock;
    @NonNull
    public final RecyclerView featureStockGoldMet;
    @NonNull
    public final NestedScrollView mainScrollView;
    @NonNull
    public final LinearLayout idSearch;
    @NonNull
    public final ImageView imgSlider;
    /**
     * Differs in type from imgSlider: that one is a plain ImageView, while this is the SliderView
     * from the image-slider library.
     */
    @NonNull
    public final SliderView imageSlider;
    @NonNull
    public final LinearLayout linearSlider;
    /**
     * A second nested binding, of type DialogBinding, stored whole like vpSlider.
     */
    @NonNull
    public final DialogBinding featuredAdd;
    @NonNull
    public final RecyclerView tickerRecycler;
    @NonNull
    public final LinearLayout topGainerLIst;
    @NonNull
    public final RecyclerView topGainersRecycler;
    @NonNull
    public final LinearLayout topLooserLIst;
    @NonNull
    public final RecyclerView topLoosersRecycler;
    @NonNull
    public final LinearLayout marketTrendingMainLayout;
    @NonNull
    public final RecyclerView marketTrendingRecycler;
    /**
     * The only TextView here, set beside the trending section's layout and list.
     */
    @NonNull
    public final TextView marketTrendingSeeAll;

    public MarketFinanceBinding(@NonNull LinearLayout rootView, @NonNull IncludedLayoutBinding vpSlider, @NonNull LinearLayout goldMetList,
                                @NonNull RecyclerView goldMetRecycler, @NonNull RecyclerView indexesRecycler, @NonNull LinearLayout currencyLIst,
                                @NonNull RecyclerView currencyRecycler, @NonNull LinearLayout featureStock, @NonNull RecyclerView featureStockGoldMet,
                                @NonNull NestedScrollView mainScrollView, @NonNull LinearLayout idSearch, @NonNull ImageView imgSlider,
                                @NonNull SliderView imageSlider, @NonNull LinearLayout linearSlider, @NonNull DialogBinding featuredAdd,
                                @NonNull RecyclerView tickerRecycler, @NonNull LinearLayout topGainerLIst, @NonNull RecyclerView topGainersRecycler,
                                @NonNull LinearLayout topLooserLIst, @NonNull RecyclerView topLoosersRecycler,
                                @NonNull LinearLayout marketTrendingMainLayout, @NonNull RecyclerView marketTrendingRecycler,
                                @NonNull TextView marketTrendingSeeAll) {
        this.rootView = rootView;
        this.vpSlider = vpSlider;
        this.goldMetList = goldMetList;
        this.goldMetRecycler = goldMetRecycler;
        this.indexesRecycler = indexesRecycler;
        this.currencyLIst = currencyLIst;
        this.currencyRecycler = currencyRecycler;
        this.featureStock = featureStock;
        this.featureStockGoldMet = featureStockGoldMet;
        this.mainScrollView = mainScrollView;
        this.idSearch = idSearch;
        this.imgSlider = imgSlider;
        this.imageSlider = imageSlider;
        this.linearSlider = linearSlider;
        this.featuredAdd = featuredAdd;
        this.tickerRecycler = tickerRecycler;
        this.topGainerLIst = topGainerLIst;
        this.topGainersRecycler = topGainersRecycler;
        this.topLooserLIst = topLooserLIst;
        this.topLoosersRecycler = topLoosersRecycler;
        this.marketTrendingMainLayout = marketTrendingMainLayout;
        this.marketTrendingRecycler = marketTrendingRecycler;
        this.marketTrendingSeeAll = marketTrendingSeeAll;
    }

    /**
     * Satisfies ViewBinding, so this binding can be used wherever a ViewBinding is expected. It
     * returns the LinearLayout passed first to the constructor.
     */
    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
