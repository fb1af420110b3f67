/*
 * Fetches four market feeds through the shared API client, one method each, and hands each result
 * to the matching MarketDataView setter from Retrofit's callback. The ticker answer and the three
 * lists are also kept in fields, so the getters can give the screen the last values without a new
 * call. The four requests don't depend on each other, so they may be made and may answer in any
 * order.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.SensexNiftyResponseModel;
import com.tornevo.core.model.TopGainerX;
import com.tornevo.core.model.TopGainersResponseModel;
import com.tornevo.core.model.TopLooser;
import com.tornevo.core.model.TopLoosersResponseModel;
import com.tornevo.core.model.TrendingNew;
import com.tornevo.core.model.TrendingNewsResponseModel;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.MarketDataView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The market screen's data: the Sensex/Nifty ticker, the top gainers and losers and the trending
 * news, each fetched from the backend and kept for the screen's next view (an empty list when a
 * call fails).
 */
public class SensexDataViewModel extends CustomViewModel {
    /**
     * Replaced only by a successful answer with a body; it stays null until then and keeps its
     * previous value after a failed call.
     */
    private SensexNiftyResponseModel cachedSenNifty;
    /**
     * Each list field starts empty and is replaced by any HTTP answer, even an unsuccessful one,
     * which sets it to an empty list; a network failure leaves it as it was.
     */
    private List<TopGainerX> topGainers = new ArrayList<>();
    private List<TopLooser> topLoosers = new ArrayList<>();
    private List<TrendingNew> trendingNews = new ArrayList<>();

    public SensexDataViewModel(Application application) {
        super(application);
    }

    public SensexNiftyResponseModel getCachedSenNifty() {
        return cachedSenNifty;
    }

    /**
     * Returns the held list itself, so changes made by the caller show in later calls.
     */
    public List<TopGainerX> getTopGainers() {
        return topGainers;
    }

    public List<TopLooser> getTopLoosers() {
        return topLoosers;
    }

    public List<TrendingNew> getTrendingNews() {
        return trendingNews;
    }

    public void getSenNiftyData(MarketDataView view) {
        ApiClient.getInstance(getApplication()).getApi().getSensexNiftyStocks().enqueue(new Callback<SensexNiftyResponseModel>() {
            @Override
            public void onResponse(Call<SensexNiftyResponseModel> call, Response<SensexNiftyResponseModel> response) {
                // The cache takes only a successful body, but the view below gets the body
                // whatever the status, so setSensexNiftyData must accept null.
                if (response.isSuccessful() && response.body() != null) {
                    cachedSenNifty = response.body();
                }
                view.setSensexNiftyData(response.body());
            }

            @Override
            public void onFailure(Call<SensexNiftyResponseModel> call, Throwable t) {
                // Null signals the failure to the view; the cached value is left untouched.
                view.setSensexNiftyData(null);
            }
        });
    }

    public void getTopGainers(MarketDataView view) {
        ApiClient.getInstance(getApplication()).getApi().getTopGainers().enqueue(new Callback<TopGainersResponseModel>() {
            @Override
            public void onResponse(Call<TopGainersResponseModel> call, Response<TopGainersResponseModel> response) {
                TopGainersResponseModel body = response.body();
                // Example: an error answer has no body, so topGainers becomes a new empty list and
                // the view is handed that same list.
                topGainers = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                view.setTopGainersData(topGainers);
            }

            @Override
            public void onFailure(Call<TopGainersResponseModel> call, Throwable t) {
                // A fresh empty list goes to the view while topGainers keeps its last value, so
                // getTopGainers may still return the older data.
                view.setTopGainersData(new ArrayList<>());
            }
        });
    }

    public void getTopLoosers(MarketDataView view) {
        ApiClient.getInstance(getApplication()).getApi().getTopLoosers().enqueue(new Callback<TopLoosersResponseModel>() {
            @Override
            public void onResponse(Call<TopLoosersResponseModel> call, Response<TopLoosersResponseModel> response) {
                TopLoosersResponseModel body = response.body();
                topLoosers = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                view.setTopLoosersData(topLoosers);
            }

            @Override
            public void onFailure(Call<TopLoosersResponseModel> call, Throwable t) {
                view.setTopLoosersData(new ArrayList<>());
            }
        });
    }

    public void getTrendingNews(MarketDataView view) {
        ApiClient.getInstance(getApplication()).getApi().getTrendingNews().enqueue(new Callback<TrendingNewsResponseModel>() {
            @Override
            public void onResponse(Call<TrendingNewsResponseModel> call, Response<TrendingNewsResponseModel> response) {
                TrendingNewsResponseModel body = response.body();
                trendingNews = body == null || body.getData() == null ? new ArrayList<>() : body.getData();
                view.setTrendingNewsData(trendingNews);
            }

            @Override
            public void onFailure(Call<TrendingNewsResponseModel> call, Throwable t) {
                view.setTrendingNewsData(new ArrayList<>());
            }
        });
    }
}
