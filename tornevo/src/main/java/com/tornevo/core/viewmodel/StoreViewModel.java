/*
 * Loads store products, book categories and subcategories, and pincode delivery checks through the
 * shared API client, reporting to ProductsView or CategoryView from Retrofit's callbacks. The
 * product loaders share show, which turns a missing list into an empty one, while the category
 * loaders pass null instead. When offline, every loader except verifyPincode answers at once
 * without a request. The first page of products and the last teacher's products are kept in
 * fields, so getProducts and getProductsByTeacherId can redraw them without a call. The first page
 * also records in preferences whether the store came back empty.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import com.tornevo.core.model.CategorizedBookResponseModel;
import com.tornevo.core.model.CustomResponse;
import com.tornevo.core.model.NewBookResponseModel;
import com.tornevo.core.model.ProductDataItem;
import com.tornevo.core.model.ProductResponse;
import com.tornevo.core.model.SubCategoryResponseModel;
import com.tornevo.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import listeners.CategoryView;
import listeners.ProductsView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The store's products from the backend, a page at a time or by category, handed to the screen's setProducts. */
public class StoreViewModel extends CustomViewModel {
    /**
     * Set only from a successful answer for start 0, so later pages never replace it; it may hold
     * null if that answer had no data list.
     */
    private List<ProductDataItem> products;
    /**
     * Set from each successful teacher answer, so it holds the products of the last teacher
     * fetched.
     */
    private List<ProductDataItem> teacherProducts;

    public StoreViewModel(Application application) {
        super(application);
    }

    /** The page of products from start; the first page shows the loading state while it comes. */
    public void fetchProducts(ProductsView view, int start, boolean firstPage) {
        if (!AppUtils.isOnline(getApplication())) {
            // Offline, the view gets an empty list at once and loadingData is never called.
            view.setProducts(new ArrayList<ProductDataItem>());
            return;
        }
        if (firstPage) {
            // Only the first page turns the loading state on, but every answer and failure turns
            // it off, so later pages call loadingData(false) without a matching true.
            view.loadingData(true);
        }
        ApiClient.getInstance(getApplication()).getApi().getProducts(start).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                view.loadingData(false);
                ProductResponse body = response.body();
                // The cache and the empty flag below depend on start being 0, not on firstPage;
                // the two are passed separately.
                if (response.isSuccessful() && start == 0 && body != null) {
                    products = body.getData();
                }
                if (response.isSuccessful() && start == 0) {
                    // A successful first page with no body, no list or an empty list stores true;
                    // a failure leaves the previous flag for isStoreEmpty to read.
                    AppUtils.getPrefs(getApplication()).edit().putBoolean("STORE_EMPTY", body == null || body.getData() == null || body.getData().isEmpty()).apply();
                }
                // Example: a successful page of 10 items goes to setProducts as it is, while an
                // error status or a missing body gives an empty list.
                show(view, response.isSuccessful() && body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                view.loadingData(false);
                show(view, null);
            }
        });
    }

    /** Whether the store's first page of products last came back empty (not fetched yet: not empty). */
    public boolean isStoreEmpty() {
        return AppUtils.getPrefs(getApplication()).getBoolean("STORE_EMPTY", false);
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

    /**
     * Keeps product views free of null: every product loader ends here.
     */
    private static void show(ProductsView view, List<ProductDataItem> products) {
        view.setProducts(products == null ? new ArrayList<ProductDataItem>() : products);
    }

    /** The book categories, handed to setCategories (null when they can't be had). */
    public void getCategorizedBooks(CategoryView view) {
        if (!AppUtils.isOnline(getApplication())) {
            // Unlike the product loaders, the category loaders signal no data with null, not with
            // an empty list.
            view.setCategories(null);
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getCategorizedBookResponse().enqueue(new Callback<CategorizedBookResponseModel>() {
            @Override
            public void onResponse(Call<CategorizedBookResponseModel> call, Response<CategorizedBookResponseModel> response) {
                CategorizedBookResponseModel body = response.body();
                view.setCategories(response.isSuccessful() && body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<CategorizedBookResponseModel> call, Throwable t) {
                view.setCategories(null);
            }
        });
    }

    /** The subcategories of one book category, handed to setSubCategories (null when they can't be had). */
    public void getSubCategoryBooks(CategoryView view, String category) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setSubCategories(null);
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getAllProductSubCategoryList(category).enqueue(new Callback<SubCategoryResponseModel>() {
            @Override
            public void onResponse(Call<SubCategoryResponseModel> call, Response<SubCategoryResponseModel> response) {
                SubCategoryResponseModel body = response.body();
                view.setSubCategories(response.isSuccessful() && body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<SubCategoryResponseModel> call, Throwable t) {
                view.setSubCategories(null);
            }
        });
    }

    /** Hands the screen the first page of products this model last fetched, if it holds one. */
    public void getProducts(ProductsView view) {
        // With no cached first page, or an empty one, the view is not called at all, so the caller
        // needs its own fallback, such as fetchProducts.
        if (products != null && !products.isEmpty()) {
            view.setProducts(products);
        }
    }

    /** Hands the screen the teacher's products this model last fetched, if it holds them. */
    public void getProductsByTeacherId(ProductsView view) {
        if (teacherProducts != null && !teacherProducts.isEmpty()) {
            view.setProducts(teacherProducts);
        }
    }

    /** The products of the teacher with this id, handed to setProducts. */
    public void fetchProductsByTeacherId(ProductsView view, String teacherId) {
        if (!AppUtils.isOnline(getApplication())) {
            view.setProducts(new ArrayList<ProductDataItem>());
            return;
        }
        ApiClient.getInstance(getApplication()).getApi().getProductsByTeacherId(teacherId).enqueue(new Callback<ProductResponse>() {
            @Override
            public void onResponse(Call<ProductResponse> call, Response<ProductResponse> response) {
                ProductResponse body = response.body();
                if (response.isSuccessful() && body != null) {
                    // Only a successful answer with a body replaces the cache; a failure keeps the
                    // previous teacher's list.
                    teacherProducts = body.getData();
                }
                show(view, response.isSuccessful() && body != null ? body.getData() : null);
            }

            @Override
            public void onFailure(Call<ProductResponse> call, Throwable t) {
                show(view, null);
            }
        });
    }

    /** Whether the store delivers to this pincode, handed to pinCodeStatus with the server's message. */
    public void verifyPincode(String pincode, ProductsView view) {
        ApiClient.getInstance(getApplication()).getApi().verifyPin(pincode).enqueue(new Callback<CustomResponse>() {
            @Override
            public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
                CustomResponse body = response.body();
                // The flag needs a successful status and a body; the message is passed whenever a
                // body exists, and is null when the body is absent or the call fails.
                view.pinCodeStatus(response.isSuccessful() && body != null, body != null ? body.getMessage() : null);
            }

            @Override
            public void onFailure(Call<CustomResponse> call, Throwable t) {
                view.pinCodeStatus(false, null);
            }
        });
    }

    /** The delivery details of the book ordered with a course, kept for the payment that follows. */
    public void setSelectedBookUserModel(com.tornevo.core.model.StoreOrderModel order) {
        // Stored as JSON in preferences under SELECTED_BOOK_USER_MODEL, so it outlives this model;
        // a later call replaces it.
        com.tornevo.core.utils.AppUtils.getPrefs(getApplication()).edit()
                .putString("SELECTED_BOOK_USER_MODEL", new com.google.gson.Gson().toJson(order)).apply();
    }
}
