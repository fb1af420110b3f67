/*
 * A TypeToken subclass giving Gson the List<SliderModel> type for reading the cached slider list.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.SliderModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SliderListTypeToken extends TypeToken<List<SliderModel>> {
    public SliderListTypeToken() {
    }
}
