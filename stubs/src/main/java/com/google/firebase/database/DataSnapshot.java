package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Firebase Realtime Database's DataSnapshot (not served): the value at a location when it was read. */
public class DataSnapshot {
    private final String key;
    private final Object value;
    private DatabaseReference ref;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    DataSnapshot(DatabaseReference ref, Object value) {
        this(ref.getKey(), value);
        this.ref = ref;
    }

    /** The location this snapshot was read from (children: that location's child). */
    public DatabaseReference getRef() {
        // This is null for a snapshot made without a location; Firebase always gives a reference.
        return ref;
    }

    /** The value mapped onto a class as Firebase does: its no-argument constructor, then each setter or public field named like a key. */
    public <T> T getValue(Class<T> valueType) {
        return ClassMapper.toClass(getValue(), valueType);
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
        return ref != null ? new DataSnapshot(ref.child(path), at) : new DataSnapshot(name, at);
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            // Firebase hands children over in key order: keys that are whole numbers first, by value, then the rest as text.
            List<Map.Entry<?, ?>> entries = new ArrayList<>(((Map<?, ?>) value).entrySet());
            entries.sort((a, b) -> compareKeys(String.valueOf(a.getKey()), String.valueOf(b.getKey())));
            for (Map.Entry<?, ?> entry : entries) {
                children.add(ref != null ? new DataSnapshot(ref.child(String.valueOf(entry.getKey())), entry.getValue()) : new DataSnapshot(String.valueOf(entry.getKey()), entry.getValue()));
            }
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) children.add(ref != null ? new DataSnapshot(ref.child(String.valueOf(i)), list.get(i)) : new DataSnapshot(String.valueOf(i), list.get(i)));
        }
        return children;
    }

    private static int compareKeys(String a, String b) {
        // Up to 18 digits count as a number here; Firebase treats only keys that fit a 32-bit
        // integer as numbers.
        boolean numberA = a.matches("-?\\d{1,18}"), numberB = b.matches("-?\\d{1,18}");
        if (numberA && numberB) return Long.compare(Long.parseLong(a), Long.parseLong(b));
        if (numberA != numberB) return numberA ? -1 : 1;
        return a.compareTo(b);
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : value instanceof List ? ((List<?>) value).size() : 0;
    }
}
