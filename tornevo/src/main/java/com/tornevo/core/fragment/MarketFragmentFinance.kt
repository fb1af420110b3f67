/*
 * Builds and runs a market dashboard screen. It binds a fixed set of required child views into a
 * MarketFinanceBinding, then fills lists for a price ticker, commodities, currencies, featured
 * stocks, top gainers, top losers and trending news. Data arrives through the interface callback
 * methods: onViewCreated first replays lists already cached in SensexDataViewModel, then half a
 * second later asks that model to fetch fresh ones with this fragment as receiver. Each setter
 * copies its data into a field and attaches a new adapter, or hides the section when the data is
 * null or empty. The lateinit fields binding and activity must be set, in onCreateView and
 * onViewCreated, before any setter or click handler runs.
 */
package com.tornevo.core.fragment

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.viewbinding.ViewBindings
import app.binding.HeaderBinding
import app.binding.MarketFinanceBinding
import app.bridge.DialogBinding
import app.config.AppConfig
import app.notifications.IncludedLayoutBinding
import com.tornevo.core.R
import views.SliderViewBinding
import com.tornevo.core.activity.MainActivity
import com.tornevo.core.activity.NewsWebViewActivity
import com.tornevo.core.activity.SearchSharesActivity
import com.tornevo.core.activity.ShareDetailPageActivity
import com.tornevo.core.activity.TrendingNewsListActivity
import com.tornevo.core.adapter.CardSliderAdapter
import com.tornevo.core.adapter.IndexesAdapter
import com.tornevo.core.adapter.MarketActionListener
import com.tornevo.core.adapter.MarketTileAdapter
import com.tornevo.core.adapter.SliderImageAdapter
import com.tornevo.core.adapter.ShareActionListener
import com.tornevo.core.adapter.TickerAdapter
import com.tornevo.core.adapter.TopGainersAdapter
import com.tornevo.core.adapter.TopLoosersAdapter
import com.tornevo.core.adapter.TopMoversActionListener
import com.tornevo.core.adapter.TrendingNewsActionListener
import com.tornevo.core.adapter.TrendingNewsAdapter
import com.tornevo.core.adapter.AppCategoryAdapter
import com.tornevo.core.model.AllShareModel
import com.tornevo.core.model.CommoditiesModel
import com.tornevo.core.model.CourseCategoryItem
import com.tornevo.core.model.CurrencyModel
import com.tornevo.core.model.FeatureStocksDataModel
import com.tornevo.core.model.FeaturedStocksModel
import com.tornevo.core.model.IndexesModel
import com.tornevo.core.model.SensexNiftyResponseModel
import com.tornevo.core.model.SensexNiftyResponseModelItem
import com.tornevo.core.model.SliderModel
import com.tornevo.core.model.TopGainerX
import com.tornevo.core.model.TopLooser
import com.tornevo.core.model.TrendingNew
import com.tornevo.core.utils.AppUtils
import com.tornevo.core.viewmodel.SensexDataViewModel
import com.facebook.login.D_2
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import runtime.ScrollCounter
import logging.ErrorLogger
import listeners.CategoryDialogView
import listeners.MarketDataView
import listeners.SliderView3

/**
 * One fragment acts as the receiver for slider, category and market data and as the click listener
 * for the index tiles, top movers, share rows and news cards, so every adapter it creates is
 * handed this instance as its callback.
 */
@Suppress("PrivatePropertyName")
class MarketFragmentFinance : CustomFragment(),
    CategoryDialogView,
    SliderView3,
    MarketDataView,
    MarketActionListener,
    TopMoversActionListener,
    ShareActionListener,
    TrendingNewsActionListener {
    private val configHelper: AppConfig = AppConfig.INSTANCE
    /**
     * These flags are read once when the fragment object is constructed, so a configuration change
     * made later is not seen until a new instance is created.
     */
    private val cardTypeSlider: Boolean = AppConfig.isCardTypeSlider()
    private val hideSlider: Boolean = AppConfig.isSliderHidden()
    private val testimonialDisplay: Boolean = AppConfig.isTestimonialDisplayed()
    private val sliderDelay: Int = AppConfig.getSliderDelay()
    /**
     * Assigned only inside onCreateView after every required view is found, so any access before
     * that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: MarketFinanceBinding
    /**
     * Set in onViewCreated; hideDialog, showMessage and every adapter constructor depend on it, so
     * they must not run earlier.
     */
    private lateinit var activity: Activity
    private lateinit var sensexDataViewModel: SensexDataViewModel
    /**
     * Lives on the fragment instance, not the view, so when the view is rebuilt onViewCreated
     * keeps the existing adapter instead of creating another.
     */
    lateinit var tickerAdapter: TickerAdapter
    private lateinit var commoditiesDataList: ArrayList<CommoditiesModel>
    private lateinit var currenciesDataList: ArrayList<CurrencyModel>
    private lateinit var indexesList: ArrayList<IndexesModel>
    private lateinit var indexesListFeatureStocks: ArrayList<FeaturedStocksModel>
    /**
     * Recreated empty in onViewCreated; setSensexNiftyData fills it in place, so it must exist
     * before the cached ticker data is replayed.
     */
    lateinit var tickerDataList: ArrayList<SensexNiftyResponseModelItem>
    /**
     * The gainer, loser and news lists are replaced wholesale by their setters, and the
     * scroll-to-section handlers use their sizes to decide whether there is anything to jump to.
     */
    private lateinit var topGainerList: ArrayList<TopGainerX>
    private lateinit var topLooserList: ArrayList<TopLooser>
    private lateinit var trendingNewsList: ArrayList<TrendingNew>
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the root's layout parameters are not resolved against the
        // container; the fragment manager attaches the returned view.
        val view: View = inflater.inflate(R.layout.fragment_market_fragment_finance, null, false)
        // Required child views are looked up in order; the id of the first missing one is reported.
        var missingId: Int = R.id.sb
        // return@run leaves the block as soon as a lookup yields null and skips the binding. For
        // example, if currency_recycler is absent, the lookups through currency_list succeed,
        // missingId now holds R.id.currency_recycler, and the exception below names that resource.
        run {
            val vpSliderView: View = ViewBindings.findChildViewById(view, R.id.sb) ?: return@run
            val vpSlider: IncludedLayoutBinding = IncludedLayoutBinding.bind(vpSliderView)
            missingId = R.id.gold_met_list
            val goldMetList: LinearLayout = (ViewBindings.findChildViewById(view, R.id.gold_met_list) as LinearLayout?) ?: return@run
            missingId = R.id.gold_met_recycler
            val goldMetRecycler: RecyclerView = (ViewBindings.findChildViewById(view, R.id.gold_met_recycler) as RecyclerView?) ?: return@run
            // Views that are looked up but not kept are still required: a null here aborts the
            // binding exactly as it does for the views passed to the constructor.
            missingId = R.id.market_fragment_finance_text_view_1
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_text_view_1) as TextView?) ?: return@run
            missingId = R.id.indexes_recycler
            val indexesRecycler: RecyclerView = (ViewBindings.findChildViewById(view, R.id.indexes_recycler) as RecyclerView?) ?: return@run
            missingId = R.id.market_fragment_finance_linear_layout_1
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_linear_layout_1) as LinearLayout?) ?: return@run
            missingId = R.id.currency_list
            val currencyLIst: LinearLayout = (ViewBindings.findChildViewById(view, R.id.currency_list) as LinearLayout?) ?: return@run
            missingId = R.id.currency_recycler
            val currencyRecycler: RecyclerView = (ViewBindings.findChildViewById(view, R.id.currency_recycler) as RecyclerView?) ?: return@run
            missingId = R.id.market_fragment_finance_text_view_2
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_text_view_2) as TextView?) ?: return@run
            missingId = R.id.market_fragment_finance_frame_layout_1
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_frame_layout_1) as FrameLayout?) ?: return@run
            missingId = R.id.feature_stock
            val featureStock: LinearLayout = (ViewBindings.findChildViewById(view, R.id.feature_stock) as LinearLayout?) ?: return@run
            missingId = R.id.feature_stock_gold_met
            val featureStockGoldMet: RecyclerView = (ViewBindings.findChildViewById(view, R.id.feature_stock_gold_met) as RecyclerView?) ?: return@run
            missingId = R.id.market_fragment_finance_text_view_3
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_text_view_3) as TextView?) ?: return@run
            missingId = R.id.main_scroll_view
            val mainScrollView: NestedScrollView = (ViewBindings.findChildViewById(view, R.id.main_scroll_view) as NestedScrollView?) ?: return@run
            missingId = R.id.market_fragment_finance_relative_layout_1
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_relative_layout_1) as RelativeLayout?) ?: return@run
            missingId = R.id.frameBottom
            (ViewBindings.findChildViewById(view, R.id.frameBottom) as FrameLayout?) ?: return@run
            missingId = R.id.id_search
            val idSearch: LinearLayout = (ViewBindings.findChildViewById(view, R.id.id_search) as LinearLayout?) ?: return@run
            missingId = R.id.listSearchSearchIcon
            val imgSlider: ImageView = (ViewBindings.findChildViewById(view, R.id.listSearchSearchIcon) as ImageView?) ?: return@run
            missingId = R.id.listSearchSearchInput
            (ViewBindings.findChildViewById(view, R.id.listSearchSearchInput) as TextView?) ?: return@run
            missingId = R.id.image_slider
            val imageSlider: SliderView = (ViewBindings.findChildViewById(view, R.id.image_slider) as SliderView?) ?: return@run
            missingId = R.id.linear_slider
            val linearSlider: LinearLayout = (ViewBindings.findChildViewById(view, R.id.linear_slider) as LinearLayout?) ?: return@run
            missingId = R.id.market_fragment_finance_header_view
            // Included layouts are found as plain Views and then wrapped by their own binding
            // classes; the header binding result is not stored.
            val headerView: View = ViewBindings.findChildViewById(view, R.id.market_fragment_finance_header_view) ?: return@run
            HeaderBinding.bind(headerView)
            missingId = R.id.footer_view
            val footerView: View = ViewBindings.findChildViewById(view, R.id.footer_view) ?: return@run
            D_2.m(footerView)
            missingId = R.id.featured_add_view
            val featuredAddView: View = ViewBindings.findChildViewById(view, R.id.featured_add_view) ?: return@run
            val featuredAdd: DialogBinding = DialogBinding.bind(featuredAddView)
            missingId = R.id.ticker_recycler
            val tickerRecycler: RecyclerView = (ViewBindings.findChildViewById(view, R.id.ticker_recycler) as RecyclerView?) ?: return@run
            missingId = R.id.emptyText
            (ViewBindings.findChildViewById(view, R.id.emptyText) as TextView?) ?: return@run
            missingId = R.id.top_gainer_list
            val topGainerLIst: LinearLayout = (ViewBindings.findChildViewById(view, R.id.top_gainer_list) as LinearLayout?) ?: return@run
            missingId = R.id.top_gainers_recycler
            val topGainersRecycler: RecyclerView = (ViewBindings.findChildViewById(view, R.id.top_gainers_recycler) as RecyclerView?) ?: return@run
            missingId = R.id.text_view4
            (ViewBindings.findChildViewById(view, R.id.text_view4) as TextView?) ?: return@run
            missingId = R.id.top_looser_list
            val topLooserLIst: LinearLayout = (ViewBindings.findChildViewById(view, R.id.top_looser_list) as LinearLayout?) ?: return@run
            missingId = R.id.top_loosers_recycler
            val topLoosersRecycler: RecyclerView = (ViewBindings.findChildViewById(view, R.id.top_loosers_recycler) as RecyclerView?) ?: return@run
            missingId = R.id.market_fragment_finance_text_view_4
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_text_view_4) as TextView?) ?: return@run
            missingId = R.id.market_trending_main_layout
            val marketTrendingMainLayout: LinearLayout = (ViewBindings.findChildViewById(view, R.id.market_trending_main_layout) as LinearLayout?) ?: return@run
            missingId = R.id.market_trending_recycler
            val marketTrendingRecycler: RecyclerView = (ViewBindings.findChildViewById(view, R.id.market_trending_recycler) as RecyclerView?) ?: return@run
            missingId = R.id.market_fragment_finance_text_view_5
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_text_view_5) as TextView?) ?: return@run
            missingId = R.id.market_fragment_finance_text_view_6
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_text_view_6) as TextView?) ?: return@run
            missingId = R.id.market_fragment_finance_text_view_7
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_text_view_7) as TextView?) ?: return@run
            missingId = R.id.slider_views_view
            val sliderViewsView: View = ViewBindings.findChildViewById(view, R.id.slider_views_view) ?: return@run
            SliderViewBinding.bind(sliderViewsView)
            missingId = R.id.market_trending_see_all
            val marketTrendingSeeAll: TextView = (ViewBindings.findChildViewById(view, R.id.market_trending_see_all) as TextView?) ?: return@run
            missingId = R.id.market_fragment_finance_text_view5
            (ViewBindings.findChildViewById(view, R.id.market_fragment_finance_text_view5) as TextView?) ?: return@run
            // The root is cast to LinearLayout, so the layout's top element must be one or this
            // throws ClassCastException.
            binding = MarketFinanceBinding(view as LinearLayout, vpSlider, goldMetList, goldMetRecycler, indexesRecycler, currencyLIst, currencyRecycler, featureStock, featureStockGoldMet, mainScrollView, idSearch, imgSlider, imageSlider, linearSlider, featuredAdd, tickerRecycler, topGainerLIst, topGainersRecycler, topLooserLIst, topLoosersRecycler, marketTrendingMainLayout, marketTrendingRecycler, marketTrendingSeeAll)
            // This returns from onCreateView itself, not just from the run block, so the throw
            // below is reached only when a lookup failed.
            return view
        }
        // getResourceName turns the numeric id into its qualified resource name, so the message
        // shows which view is missing.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Casts the host to MainActivity, so the fragment must be hosted by that activity or this
     * throws ClassCastException.
     */
    override fun hideDialog() {
        (activity as MainActivity).dismissPleaseWaitDialog()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come first: setSlider and setIndexes below pass activity to their adapters.
        activity = requireActivity()
        // Scoped to this fragment, so the cached lists it holds survive configuration changes and
        // can be replayed below without a network round trip.
        sensexDataViewModel = ViewModelProvider(this).get<SensexDataViewModel>(SensexDataViewModel::class.java)
        if (hideSlider) {
            binding.linearSlider.visibility = View.GONE
        }
        else {
            // The slider fetch is skipped when the slider is hidden; setSlider still runs below,
            // but its container is already GONE.
            dashboardViewModel.fetchSliderData(this, false)
        }
        // Runs at once with whatever slider data dashboardViewModel already holds; if that is null
        // or empty, only the visibility of the two slider widgets changes.
        setSlider()
        setIndexes()
        // The lists are reset before the cached data is replayed, so the setters and click
        // handlers never see an uninitialized lateinit list.
        tickerDataList = ArrayList<SensexNiftyResponseModelItem>()
        topGainerList = ArrayList<TopGainerX>()
        topLooserList = ArrayList<TopLooser>()
        trendingNewsList = ArrayList<TrendingNew>()
        if (!::tickerAdapter.isInitialized) {
            tickerAdapter = TickerAdapter(activity)
        }
        // Cached results are shown at once so the screen is filled before the delayed fetch below
        // returns.
        if (!AppUtils.isNullOrEmpty(sensexDataViewModel.cachedSenNifty)) {
            setSensexNiftyData(sensexDataViewModel.cachedSenNifty)
        }
        if (!AppUtils.isNullOrEmpty(sensexDataViewModel.topGainers)) {
            setTopGainersData(sensexDataViewModel.topGainers)
        }
        if (!AppUtils.isNullOrEmpty(sensexDataViewModel.topLoosers)) {
            setTopLoosersData(sensexDataViewModel.topLoosers)
        }
        if (!AppUtils.isNullOrEmpty(sensexDataViewModel.trendingNews)) {
            setTrendingNewsData(sensexDataViewModel.trendingNews)
        }
        // Fresh data is requested 500 ms later on the main thread, with this fragment as receiver,
        // so the results come back through the setter methods and replace the cached display.
        Handler(Looper.getMainLooper()).postDelayed({
            sensexDataViewModel.getSenNiftyData(this)
            sensexDataViewModel.getTopGainers(this)
            sensexDataViewModel.getTopLoosers(this)
            sensexDataViewModel.getTrendingNews(this)
        }, 500)
        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        binding.featuredAdd.root.setVisibility(if (testimonialDisplay) 0 else 8)
        binding.marketTrendingSeeAll.setOnClickListener {
            // Before any news arrives the list is the empty one made in onViewCreated, so the tap
            // does nothing.
            if (trendingNewsList.size > 0) {
                startActivity(Intent(activity, TrendingNewsListActivity::class.java))
            }
        }
        binding.idSearch.setOnClickListener {
            startActivity(Intent(activity, SearchSharesActivity::class.java))
        }
    }

    /**
     * Chooses between two slider widgets by cardTypeSlider: the card pager inside vpSlider, or the
     * auto-cycling imageSlider. Only the chosen one is made visible and given an adapter.
     */
    override fun setSlider() {
        val sliderData: List<SliderModel>? = dashboardViewModel.getSliderData()
        binding.imageSlider.visibility = if (cardTypeSlider) View.GONE else View.VISIBLE
        (binding.vpSlider.first as RelativeLayout).setVisibility(if (cardTypeSlider) View.VISIBLE else View.GONE)
        // With no slider data, neither widget gets an adapter and the visibility set above is all
        // that changes.
        if (!AppUtils.isNullOrEmpty(sliderData)) {
            if (cardTypeSlider) {
                (binding.vpSlider.second as com.github.islamkhsh.CardSliderViewPager).setAdapter(CardSliderAdapter(sliderData!!))
            }
            else {
                binding.imageSlider.setSliderAdapter(SliderImageAdapter(activity, sliderData, false))
                binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                binding.imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH)
                binding.imageSlider.setIndicatorSelectedColor(Color.WHITE)
                binding.imageSlider.setIndicatorUnselectedColor(Color.GRAY)
                // sliderDelay is passed as seconds between automatic page changes.
                binding.imageSlider.setScrollTimeInSec(sliderDelay)
                // Cycling starts only after the adapter and animation settings are applied.
                binding.imageSlider.startAutoCycle()
            }
        }
    }

    /**
     * Builds three fixed navigation tiles; the list is rebuilt and a new adapter attached on every
     * call.
     */
    private fun setIndexes() {
        indexesList = ArrayList<IndexesModel>()
        // The last argument is the drawable resource shown for the index.
        indexesList.add(IndexesModel("2", "Top \nGainers", R.drawable.ic_index_top_gainers_2))
        // The embedded newline puts each label on two lines inside the tile.
        indexesList.add(IndexesModel("3", "Top \nLosers", R.drawable.ic_index_top_losers_2))
        indexesList.add(IndexesModel("4", "News", R.drawable.ic_index_news_2))
        val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.indexesRecycler.setLayoutManager(linearLayoutManager)
        // Tells the RecyclerView that its own size does not change with adapter content, so item
        // updates need no re-layout of the list itself.
        binding.indexesRecycler.setHasFixedSize(true)
        val adapter: IndexesAdapter = IndexesAdapter(activity, this)
        binding.indexesRecycler.setAdapter(adapter)
        adapter.items = indexesList
        adapter.notifyDataSetChanged()
    }

    /**
     * Hides the whole commodities section, heading included, when the data is null or empty;
     * nothing in this class makes it visible again later.
     */
    override fun setCommoditiesData(commoditiesData: List<CommoditiesModel>) {
        if (!AppUtils.isNullOrEmpty(commoditiesData)) {
            commoditiesDataList = ArrayList<CommoditiesModel>()
            commoditiesDataList.addAll(commoditiesData)
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.goldMetRecycler.setLayoutManager(linearLayoutManager)
            binding.goldMetRecycler.setHasFixedSize(true)
            // The same tile adapter class serves commodities with 0 and currencies with 1 as its
            // second argument.
            val adapter: MarketTileAdapter = MarketTileAdapter(activity, 0)
            binding.goldMetRecycler.setAdapter(adapter)
            adapter.items = commoditiesDataList
            adapter.notifyDataSetChanged()
        }
        else {
            binding.goldMetList.visibility = View.GONE
        }
    }

    override fun setCurrencies(currencyDataModel: List<CurrencyModel>) {
        if (!AppUtils.isNullOrEmpty(currencyDataModel)) {
            currenciesDataList = ArrayList<CurrencyModel>()
            currenciesDataList.addAll(currencyDataModel)
            // With no orientation given, LinearLayoutManager is vertical, so currencies stack down
            // the page while the other sections scroll sideways.
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context)
            binding.currencyRecycler.setLayoutManager(linearLayoutManager)
            binding.currencyRecycler.setHasFixedSize(true)
            val adapter: MarketTileAdapter = MarketTileAdapter(activity, 1)
            binding.currencyRecycler.setAdapter(adapter)
            adapter.items = currenciesDataList
            adapter.notifyDataSetChanged()
        }
        else {
            binding.currencyLIst.visibility = View.GONE
        }
    }

    override fun setFeaturedStocksData(featureStocksDataModel: FeatureStocksDataModel) {
        // getFeaturedStocks is read once for the check and again for the copy.
        if (!AppUtils.isNullOrEmpty(featureStocksDataModel.getFeaturedStocks())) {
            indexesListFeatureStocks = ArrayList<FeaturedStocksModel>()
            indexesListFeatureStocks.addAll(featureStocksDataModel.getFeaturedStocks())
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.featureStockGoldMet.setLayoutManager(linearLayoutManager)
            binding.featureStockGoldMet.setHasFixedSize(true)
            val adapter: AppCategoryAdapter = AppCategoryAdapter()
            binding.featureStockGoldMet.setAdapter(adapter)
            adapter.items = indexesListFeatureStocks
            adapter.notifyDataSetChanged()
        }
        else {
            binding.featureStock.visibility = View.GONE
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor")
    override fun setSensexNiftyData(model: SensexNiftyResponseModel?) {
        if (!AppUtils.isNullOrEmpty(model)) {
            binding.tickerRecycler.visibility = View.VISIBLE
            // Clearing first makes the call replace the list, not append to it, when data is
            // delivered twice (cached, then fresh).
            if (!AppUtils.isNullOrEmpty(tickerDataList)) {
                tickerDataList.clear()
            }
            tickerDataList.addAll(model!!)
            // A custom layout manager routes smoothScrollToPosition through SnapScroller, so
            // scrolls requested on the ticker use that scroller and not the default one.
            val linearLayoutManager = object : LinearLayoutManager(activity) {
                override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State, position: Int) {
                    val smoothScroller: SnapScroller = SnapScroller(activity, 1)
                    smoothScroller.setTargetPosition(position)
                    startSmoothScroll(smoothScroller)
                }
            }
            // Called before the layout manager is attached, which works because the scroll
            // runnable first fires 500 ms later, after the attach below.
            autoScroll()
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL)
            binding.tickerRecycler.setLayoutManager(linearLayoutManager)
            binding.tickerRecycler.setHasFixedSize(true)
            // Keeps up to 1000 off-screen item views cached so they are reused without rebinding
            // as the ticker scrolls.
            binding.tickerRecycler.setItemViewCacheSize(1000)
            binding.tickerRecycler.setDrawingCacheEnabled(true)
            binding.tickerRecycler.setDrawingCacheQuality(1048576)
            if (tickerAdapter != null) {
                // The adapter's items are emptied and the change announced before the new list is
                // passed in, so it holds only the current data.
                tickerAdapter.items.clear()
                tickerAdapter.notifyDataSetChanged()
                tickerAdapter.updateItems(tickerDataList)
                tickerAdapter.updateItems(tickerDataList)
            }
            binding.tickerRecycler.setAdapter(tickerAdapter)
        }
        else {
            binding.tickerRecycler.visibility = View.GONE
        }
    }

    // Starts the ticker's periodic scrolling after a short delay.
    private fun autoScroll() {
        // A fresh counter and handler are made on each call and handed to AutoScrollRunnable,
        // which receives this fragment as well.
        val counter: ScrollCounter = ScrollCounter()
        val handler: Handler = Handler(Looper.getMainLooper())
        val autoScrollRunnable: AutoScrollRunnable = AutoScrollRunnable(this, counter, handler)
        handler.postDelayed(autoScrollRunnable, 500)
    }

    /**
     * Same pattern as the gainers: copy into a new list, attach a fresh horizontal adapter, or
     * hide the section when the data is empty.
     */
    override fun setTopLoosersData(topLoosersData: List<TopLooser>) {
        if (!AppUtils.isNullOrEmpty(topLoosersData)) {
            topLooserList = java.util.ArrayList<TopLooser>()
            topLooserList.addAll(topLoosersData)
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.topLoosersRecycler.setLayoutManager(linearLayoutManager)
            binding.topLoosersRecycler.setHasFixedSize(true)
            // This fragment is passed as the listener, so a tap on a row calls
            // viewShareDetail(TopLooser) below.
            val adapter: TopLoosersAdapter = TopLoosersAdapter(activity, this, false)
            binding.topLoosersRecycler.setAdapter(adapter)
            adapter.items = topLooserList
            adapter.notifyDataSetChanged()
        }
        else {
            binding.topLooserLIst.visibility = View.GONE
        }
    }

    /**
     * The new list replaces topGainerList, which goToTopGainers then checks to decide whether to
     * scroll or show a message.
     */
    override fun setTopGainersData(topGainersData: List<TopGainerX>) {
        if (!AppUtils.isNullOrEmpty(topGainersData)) {
            topGainerList = java.util.ArrayList<TopGainerX>()
            topGainerList.addAll(topGainersData)
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.topGainersRecycler.setLayoutManager(linearLayoutManager)
            binding.topGainersRecycler.setHasFixedSize(true)
            val adapter: TopGainersAdapter = TopGainersAdapter(activity, this, false)
            binding.topGainersRecycler.setAdapter(adapter)
            adapter.items = topGainerList
            adapter.notifyDataSetChanged()
        }
        else {
            binding.topGainerLIst.visibility = View.GONE
        }
    }

    /**
     * Animates the scroll view from its current offset to the gainers section over 500 ms.
     * Example: scrollY 1200 and top 300 give values running 1200 down to 300, each passed to
     * scrollTo.
     */
    override fun goToTopGainers() {
        if (topGainerList.size > 0) {
            // getTop is relative to the section's parent, so it matches the scroll offset only
            // when the section sits directly in the scrolled content.
            val top: Int = binding.topGainerLIst.getTop()
            val animator: ValueAnimator = ValueAnimator.ofInt(binding.mainScrollView.getScrollY(), top)
            animator.addUpdateListener { animation ->
                val intValue: Int = animation.animatedValue as Int
                binding.mainScrollView.scrollTo(0, intValue)
            }
            animator.setDuration(500)
            animator.start()
        }
        else {
            // showMessage also dismisses the progress indicator before showing the toast.
            showMessage("No data found")
        }
    }

    /**
     * Same scroll animation as goToTopGainers, targeting the losers section and checking
     * topLooserList.
     */
    override fun gotoTopLoosers() {
        if (topLooserList.size > 0) {
            val top: Int = binding.topLooserLIst.getTop()
            val animator: ValueAnimator = ValueAnimator.ofInt(binding.mainScrollView.getScrollY(), top)
            animator.addUpdateListener { animation ->
                val intValue: Int = animation.animatedValue as Int
                binding.mainScrollView.scrollTo(0, intValue)
            }
            animator.setDuration(500)
            animator.start()
        }
        else {
            showMessage("No data found")
        }
    }

    override fun setSearchData(allShareDataModel: List<AllShareModel>) {
    }

    override fun setCategories(list: List<CourseCategoryItem>?) {
    }

    /**
     * Shows at most the first ten articles: 25 items give subList(0, 10), and 4 items give
     * subList(0, 4). The sublist is copied into a new list, so later changes to the caller's list
     * do not reach the adapter.
     */
    override fun setTrendingNewsData(trendingNewsDataModel: List<TrendingNew>) {
        if (!AppUtils.isNullOrEmpty(trendingNewsDataModel)) {
            trendingNewsList = java.util.ArrayList<TrendingNew>()
            trendingNewsList.addAll(trendingNewsDataModel.subList(0, minOf(10, trendingNewsDataModel.size)))
            val linearLayoutManager: LinearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.marketTrendingRecycler.setLayoutManager(linearLayoutManager)
            binding.marketTrendingRecycler.setHasFixedSize(true)
            val adapter: TrendingNewsAdapter = TrendingNewsAdapter(activity, this)
            binding.marketTrendingRecycler.setAdapter(adapter)
            adapter.items = trendingNewsList
            adapter.notifyDataSetChanged()
        }
        else {
            binding.marketTrendingMainLayout.setVisibility(View.GONE)
        }
    }

    /**
     * Scrolls to the news section, which is GONE when no news arrived; the size check catches that
     * case first.
     */
    override fun goToTrendingNewsLists() {
        if (trendingNewsList.size > 0) {
            val top: Int = binding.marketTrendingMainLayout.getTop()
            val animator: ValueAnimator = ValueAnimator.ofInt(binding.mainScrollView.getScrollY(), top)
            animator.addUpdateListener { animation ->
                val intValue: Int = animation.animatedValue as Int
                binding.mainScrollView.scrollTo(0, intValue)
            }
            animator.setDuration(500)
            animator.start()
        }
        else {
            showMessage("No data found")
        }
    }

    /**
     * Opens the article in NewsWebViewActivity only when a network is available; the link and
     * title travel as the "url" and "title" extras.
     */
    override fun readNow(model: TrendingNew) {
        if (AppUtils.isNetworkAvailable(activity)) {
            try {
                val intent: Intent = Intent(activity, NewsWebViewActivity::class.java)
                intent.putExtra("url", model.link)
                intent.putExtra("title", model.title)
                startActivity(intent)
            }
            catch (e: Exception) {
                // Any failure while building or starting the intent is logged and the tap is
                // dropped instead of crashing the screen.
                ErrorLogger.log()
            }
        }
        else {
            showMessage("No Internet")
        }
    }

    override fun shareWithoutLinkNews(model: TrendingNew) {
        // The shared text is built by getSharingText and passed to AppUtils.shareText.
        AppUtils.shareText(activity, getSharingText(model))
    }

    /**
     * Combines the article title and link with a fixed promotional sentence; a null title or link
     * is interpolated as the text "null".
     */
    private fun getSharingText(model: TrendingNew): String {
        return "\uD83C\uDF0D Market news: ${model.title}\nDetails here:${model.link} \nCheckout more Market news Download the Sample Learning app now: https://play.google.com/store/apps/details?id=com.example.learningapp"
    }

    /**
     * Opens the detail page only when the ticker id is non-empty, passing it as the "TICKER_ID"
     * extra; the TopLooser overload below does the same.
     */
    override fun viewShareDetail(model: TopGainerX) {
        if (model.ticker_id.length > 0) {
            val intent: Intent = Intent(activity, ShareDetailPageActivity::class.java)
            intent.putExtra("TICKER_ID", model.ticker_id)
            startActivity(intent)
        }
    }

    override fun viewShareDetail(model: TopLooser) {
        if (model.ticker_id.length > 0) {
            val intent: Intent = Intent(activity, ShareDetailPageActivity::class.java)
            intent.putExtra("TICKER_ID", model.ticker_id)
            startActivity(intent)
        }
    }

    /**
     * Public so other classes can show feedback; it uses activity, so it must not be called before
     * onViewCreated.
     */
    fun showMessage(message: String) {
        ErrorLogger.dismissProgress()
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
