/*
 * Fetches blog categories and then all blogs from the API, publishing each list through LiveData
 * alongside an error-message stream. loadCategoriesAndBlogs starts the chain and requests blogs
 * only after a successful category response, so the blog list is never loaded without categories
 * first. getFilteredBlogsByCategory filters the last published blog list locally and makes no
 * further request. Failures at either step post a localized message instead of data.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.api.ApiClient;

import com.tornevo.core.R;
import com.tornevo.core.model.BlogCategoriesResponse;
import com.tornevo.core.model.BlogCategoryModel;
import com.tornevo.core.model.NewBlogsDataModel;
import com.tornevo.core.model.NewBlogsResponseModel;
import com.tornevo.core.utils.AppUtils;
import com.google.android.material.appbar.LogOutline;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import kotlin.text.StringsKt;

import logging.ErrorLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlogWithCategoriesViewModel extends CustomViewModel {

    /**
     * Application context, used for string lookups, the network check and building the API client.
     */
    private final Context context;

    /**
     * Mutable backing fields; the getters expose them as read-only LiveData. postValue is used
     * throughout because it may be called from any thread.
     */
    private final MutableLiveData<List<BlogCategoryModel>> _categories = new MutableLiveData<>();
    private final MutableLiveData<List<NewBlogsDataModel>> _blogs = new MutableLiveData<>();
    private final MutableLiveData<String> _error = new MutableLiveData<>();

    public BlogWithCategoriesViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
    }

    public LiveData<List<BlogCategoryModel>> getCategories() {
        return _categories;
    }

    public LiveData<List<NewBlogsDataModel>> getBlogs() {
        return _blogs;
    }

    public LiveData<String> getError() {
        return _error;
    }

    /**
     * With no network, only the error is posted and no request is made.
     */
    public void loadCategoriesAndBlogs() {
        Context context = this.context;
        if (!AppUtils.isNetworkAvailable(context)) {
            this._error.postValue(context.getString(R.string.something_went_wrong));
            return;
        }
        ErrorLogger.logDebug();
        ApiClient.getClient(context).getApi().getBlogCategories().enqueue(
                new Callback<BlogCategoriesResponse>() {
                    // Runs when the request cannot complete at all, as opposed to completing with
                    // a non-2xx status.
                    public final void onFailure(Call<BlogCategoriesResponse> call, Throwable t) {
                        ErrorLogger.logError();
                        BlogWithCategoriesViewModel.this._error.postValue(BlogWithCategoriesViewModel.this.context.getString(R.string.blog_load_error));
                    }

                    public final void onResponse(Call<BlogCategoriesResponse> call, Response<BlogCategoriesResponse> response) {
                        // True only for an HTTP status in the 2xx range.
                        if (response.raw().isSuccessful()) {
                            BlogCategoriesResponse body = response.body();
                            // A null body or null list becomes an empty list, so the empty branch
                            // below handles both cases.
                            List<BlogCategoryModel> data = (body != null) ? body.getData() : null;
                            if (data == null) {
                                data = Collections.emptyList();
                            }
                            if (data.isEmpty()) {
                                ErrorLogger.INSTANCE.getClass();
                                LogOutline.log();
                                // The placeholder uses id "-1", which getFilteredBlogsByCategory
                                // treats as no filter, so choosing it shows every blog.
                                List<BlogCategoryModel> singletonList = Collections.singletonList(new BlogCategoryModel("-1", "All", "All", "", "all"));
                                BlogWithCategoriesViewModel.this._categories.postValue(singletonList);
                            } else {
                                BlogWithCategoriesViewModel.this._categories.postValue(data);
                                data.size();
                                ErrorLogger.logDebug();
                            }
                            // Runs after either the real list or the placeholder is published; a
                            // non-2xx category response never reaches this call.
                            BlogWithCategoriesViewModel.this.fetchAllBlogs();
                        } else {
                            BlogWithCategoriesViewModel.this._error.postValue(BlogWithCategoriesViewModel.this.context.getString(R.string.no_data_found_message));
                        }
                    }
                });
    }

    /**
     * Reads the current LiveData value, which changes only once a posted value has been dispatched
     * on the main thread. Right after a fetch this can still be null, giving an empty list. A
     * null, empty or "-1" id returns the whole list itself. Otherwise a blog is kept when one
     * comma-separated token equals the id exactly. For example, with examId "3,12", id "12"
     * matches and id "1" does not. Tokens are not trimmed, so "3, 12" yields " 12".
     */
    public final List<NewBlogsDataModel> getFilteredBlogsByCategory(String categoryId) {
        List<NewBlogsDataModel> blogs = this._blogs.getValue();
        if (blogs == null) {
            return Collections.emptyList();
        }
        if (categoryId == null || categoryId.length() == 0 || categoryId.equals("-1")) {
            return blogs;
        }
        Iterable iterable = blogs;
        ArrayList filtered = new ArrayList<>();
        for (Object element : iterable) {
            String examId = ((NewBlogsDataModel) element).getExamId();
            // Blogs with no examId are left out of every filtered result.
            if (examId != null) {
                // examId holds a comma-separated list of category ids
                if (StringsKt.split(examId, new String[]{","}, false, 0).contains(categoryId)) {
                    filtered.add(element);
                }
            }
        }
        return filtered;
    }

    private final void fetchAllBlogs() {
        ErrorLogger.logDebug();
        // Passes the same "-1" literal that marks the All category.
        ApiClient.getClient(this.context).getApi().getBlogs("-1").enqueue(
                new Callback<NewBlogsResponseModel>() {
                    public final void onFailure(Call<NewBlogsResponseModel> call, Throwable t) {
                        ErrorLogger.logError();
                        BlogWithCategoriesViewModel.this._error.postValue(BlogWithCategoriesViewModel.this.context.getString(R.string.blog_load_error));
                    }

                    public final void onResponse(Call<NewBlogsResponseModel> call, Response<NewBlogsResponseModel> response) {
                        if (response.raw().isSuccessful()) {
                            NewBlogsResponseModel b = response.body();
                            Collection data = (b != null) ? b.getData() : null;
                            // Only a non-empty list is published; a null body, a null or empty
                            // list, or a non-2xx status all fall through to the single message
                            // below.
                            if (data != null && !data.isEmpty()) {
                                Objects.requireNonNull(b);
                                List<NewBlogsDataModel> data2 = b.getData();
                                Objects.requireNonNull(data2);
                                BlogWithCategoriesViewModel.this._blogs.postValue(data2);
                                data2.size();
                                ErrorLogger.logDebug();
                                // Returning here means the no-data message is posted only when
                                // nothing was published.
                                return;
                            }
                        }
                        // The blog LiveData keeps its previous value in this case.
                        BlogWithCategoriesViewModel.this._error.postValue(BlogWithCategoriesViewModel.this.context.getString(R.string.no_data_found_message));
                    }
                });
    }
}
