package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Realtime Database's DataSnapshot (not served): the value at a location when it was read. */
public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public boolean exists() {
        return value != null;
    }

    static Object childOf(Object value, String key) {
        if (value instanceof Map) return ((Map<?, ?>) value).get(key);
        if (value instanceof List && key.matches("\\d+") && Integer.parseInt(key) < ((List<?>) value).size()) return ((List<?>) value).get(Integer.parseInt(key));
        return null;
    }

    /** A map of children (String keys), a list (children keyed 0, 1, ...), a Long, Double, Boolean or String, or null. */
    public Object getValue() {
        return DatabaseReference.copy(value);
    }

    public DataSnapshot child(String path) {
        Object at = value;
        String name = path;
        for (String part : DatabaseReference.clean(path).split("/")) {
            at = childOf(at, part);
            name = part;
        }
        return new DataSnapshot(name, at);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) children.add(new DataSnapshot(String.valueOf(i), list.get(i)));
        }
        return children;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : value instanceof List ? ((List<?>) value).size() : 0;
    }
}
