/*
 * A Gson type token that keeps the full List<CourseCategoryItem> type at runtime.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.CourseCategoryItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CategoryListTypeToken extends TypeToken<List<CourseCategoryItem>> {
    public CategoryListTypeToken() {
    }
}
