/*
 * Market data screen contract with one setter per feed: index data, share search results, top
 * gainers and losers, commodities, currencies, trending news and featured stocks. Each list setter
 * takes its own model type.
 */
package listeners;

import com.tornevo.core.model.CommoditiesModel;
import com.tornevo.core.model.CurrencyModel;
import com.tornevo.core.model.AllShareModel;
import com.tornevo.core.model.FeatureStocksDataModel;
import com.tornevo.core.model.SensexNiftyResponseModel;
import com.tornevo.core.model.TopGainerX;
import com.tornevo.core.model.TopLooser;
import com.tornevo.core.model.TrendingNew;

import java.util.List;

public interface MarketDataView extends BaseView
{
    /**
     * Sensex and Nifty values arrive together in one response model rather than as a list.
     */
    void setSensexNiftyData(SensexNiftyResponseModel responseModel);
    void setSearchData(List<AllShareModel> list);
    void setTopGainersData(List<TopGainerX> list);
    void setTopLoosersData(List<TopLooser> list);
    void setCommoditiesData(List<CommoditiesModel> list);
    void setCurrencies(List<CurrencyModel> list);
    void setTrendingNewsData(List<TrendingNew> list);
    /**
     * Featured stocks come as one data model rather than a list.
     */
    void setFeaturedStocksData(FeatureStocksDataModel data);
}
