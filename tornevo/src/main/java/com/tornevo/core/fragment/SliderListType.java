/*
 * Gson type token that lets a JSON array be read as a list of slider entries.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.SliderModel;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SliderListType extends TypeToken<List<SliderModel>> {
}
