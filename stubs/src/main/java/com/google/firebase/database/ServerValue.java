package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Firebase Realtime Database's ServerValue (not served): increment(n) adds n to the stored number when written. */
public class ServerValue {
    public static Object increment(long delta) {
        return Collections.singletonMap(".sv", Collections.singletonMap("increment", delta));
    }

    static Long incrementOf(Object value) {
        if (!(value instanceof Map) || !(((Map<?, ?>) value).get(".sv") instanceof Map)) return null;
        Object delta = ((Map<?, ?>) ((Map<?, ?>) value).get(".sv")).get("increment");
        return delta instanceof Number ? ((Number) delta).longValue() : null;
    }
}
