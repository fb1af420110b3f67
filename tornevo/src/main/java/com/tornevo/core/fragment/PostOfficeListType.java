/*
 * Carries the full List<PostOffice> type so Gson can build typed lists from JSON.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.PostOffice;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PostOfficeListType extends TypeToken<List<PostOffice>> {
    public PostOfficeListType() {}
}
