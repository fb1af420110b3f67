/*
 * Gson type token keeping the ArrayList<TestPaperModel> element type through erasure.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.TestPaperModel;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class PaperListTypeToken extends TypeToken<ArrayList<TestPaperModel>> {
}
