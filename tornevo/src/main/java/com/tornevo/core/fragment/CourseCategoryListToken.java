/*
 * Gives Gson the generic List<CourseCategoryItem> type so it can parse the saved category list.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.CourseCategoryItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CourseCategoryListToken extends TypeToken<List<CourseCategoryItem>> {
    public CourseCategoryListToken() { }
}
