package com.tornevo.core.utils;

import com.google.common.reflect.TypeToken;

import java.util.Map;

// Type token for a map from string keys to double values.
class DoubleMapTypeToken extends TypeToken<Map<String, Double>> {

    public DoubleMapTypeToken() {
    }
}
