package listeners;

import com.tornevo.core.model.CommoditiesAndCurrenciesModel;
import com.tornevo.core.model.DataModel;
import com.tornevo.core.model.FeatureStocksDataModel;
import com.tornevo.core.model.SensexNiftyResponseModel;
import com.tornevo.core.model.TopGainersAndLosersModel;
import com.tornevo.core.model.TrendingAndCounsellingsNewsModel;

import java.util.List;

/**
 * Market data screen; each setter fills one section, such as indices, search, movers, commodities,
 * currencies, news and featured stocks.
 */
public interface MarketDataView extends BaseView
{
    void setSensexNiftyData(SensexNiftyResponseModel responseModel);
    void setSearchData(List<DataModel> list);
    void setTopGainersData(List<TopGainersAndLosersModel> list);
    void setTopLoosersData(List<TopGainersAndLosersModel> list);
    void setCommoditiesData(List<CommoditiesAndCurrenciesModel> list);
    /**
     * Currencies reuse the gainers and losers model, not the commodities model.
     */
    void setCurrencies(List<TopGainersAndLosersModel> list);
    void setTrendingNewsData(List<TrendingAndCounsellingsNewsModel> list);
    void setFeaturedStocksData(FeatureStocksDataModel data);
}
