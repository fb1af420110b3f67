package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Firebase Realtime Database's ServerValue (not served): increment(n) adds n to the stored number when written. */
public class ServerValue {
    /** A placeholder for the time the write reaches the database, in milliseconds. */
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");

    /** The value with each TIMESTAMP placeholder replaced by the current time. */
    static Object resolve(Object value) {
        // The time comes from this device's clock when the write is resolved, unlike Firebase,
        // where the server fills it in.
        if (TIMESTAMP.equals(value)) return System.currentTimeMillis();
        if (value instanceof Map && incrementOf(value) == null) {
            Map<String, Object> resolved = new java.util.HashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) resolved.put(String.valueOf(entry.getKey()), resolve(entry.getValue()));
            return resolved;
        }
        return value;
    }

    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }

    static Long incrementOf(Object value) {
        if (!(value instanceof Map) || !(((Map<?, ?>) value).get(".sv") instanceof Map)) return null;
        Object delta = ((Map<?, ?>) ((Map<?, ?>) value).get(".sv")).get("increment");
        return delta instanceof Number ? ((Number) delta).longValue() : null;
    }
}
