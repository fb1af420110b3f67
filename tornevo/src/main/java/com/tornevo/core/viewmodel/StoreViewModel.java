package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.NewBookResponseModel;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.ProductResponse;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.ProductsView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The store's products from the backend, a page at a time or by category, handed to the screen's setProducts. */
public class StoreViewModel extends CustomViewModel {

    public StoreViewModel(Application application) {
        super(application);
    }

    /** The page of products from start; the first page shows the loading state while it comes. */
    public void fetchProducts(ProductsView view, int start, boolean firstPage) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setProducts(new ArrayList<ProductDataItem>());
            return;
        }
        if (firstPage) {
            view.loadingData(true);
        }
        ApiClient.getInstance(getApplication()).getApi().getProducts(start).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                view.loadingData(false);
                ProductResponse body = response.body();
                show(view, response.isSuccessful() && body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                view.loadingData(false);
                show(view, null);
            }
        });
    }

    /** The books (products) of a category and sub-category. */
    public void getNewBooks(ProductsView view, String category, String subCategory) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setProducts(new ArrayList<ProductDataItem>());
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getNewBookResponseModel(category, subCategory).enqueue(new Callback<NewBookResponseModel>() {
            @Override
            public void onResponse(Call<NewBookResponseModel> call, Response<NewBookResponseModel> response) {
                NewBookResponseModel body = response.body();
                show(view, response.isSuccessful() && body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<NewBookResponseModel> call, Throwable t) {
                show(view, null);
            }
        });
    }

    private static void show(ProductsView view, List<ProductDataItem> products) {
        view.setProducts(products == null ? new ArrayList<ProductDataItem>() : products);
    }
}
