/*
 * Gson type token that lets a JSON array be read as a list of course categories.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.CourseCategoryItem;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CourseCategoryListType extends TypeToken<List<CourseCategoryItem>> {
}
