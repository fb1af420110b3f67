package aq;

import java.util.LinkedHashMap;

/** A JSON object request body built key by key; Gson writes it as a JSON object. */
public class j_2 extends LinkedHashMap<String, Object> {
    /** Adds a text property. */
    public void r(String key, String value) {
        put(key, value);
    }

    /** Adds a nested object. */
    public void o(String key, j_2 value) {
        put(key, value);
    }
}
