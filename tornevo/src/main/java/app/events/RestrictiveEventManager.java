/*
 * Loads per-event parameter rules from a JSON string into static collections and answers lookups
 * of one parameter's value for an event. Until loadRestrictiveParams has filled the list,
 * getRestrictiveParam finds nothing and returns null. Both methods return at once when this class
 * is listed in ExceptionGuard.disabledClasses. Ordinary exceptions are swallowed, while other
 * Throwables are passed to ExceptionGuard.handle.
 */
package app.events;

import com.facebook.internal.L_2;
import com.facebook.internal.Z_2;
import com.facebook.internal.u_2;
import com.facebook.internal.x_2;

import guard.ExceptionGuard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONObject;

import sdk.SdkConfig;

public abstract class RestrictiveEventManager {
    public static boolean enabled;
    /**
     * Names of events whose JSON entry has a process_event_name key, whether or not the entry also
     * has restrictive_param.
     */
    public static final CopyOnWriteArraySet<String> processEventNames = new CopyOnWriteArraySet<>();
    /**
     * Holds only the events that came with a restrictive_param object.
     */
    public static final ArrayList<RestrictiveEvent> restrictiveEvents = new ArrayList<>();

    public static String getRestrictiveParam(String eventName, String paramKey) {
        String result;
        if (ExceptionGuard.disabledClasses.contains(RestrictiveEventManager.class)) {
            return null;
        }
        try {
            // Works on a copy, so the loop sees a fixed list even if a reload clears the shared
            // one meanwhile.
            ArrayList arrayList = new ArrayList(restrictiveEvents);
            for (int i = 0; i < arrayList.size(); i++) {
                RestrictiveEvent restrictiveEvent = (RestrictiveEvent) arrayList.get(i);
                if (restrictiveEvent != null && eventName.equals(restrictiveEvent.name)) {
                    // Keys are compared one by one: with params {a: "x"} and paramKey "a", the
                    // method returns "x".
                    for (String key : (Set<String>) restrictiveEvent.params.keySet()) {
                        if (paramKey.equals(key)) {
                            HashMap hashMap = restrictiveEvent.params;
                            result = (String) hashMap.get(key);
                            return result;
                        }
                    }
                    continue;
                }
            }
            result = null;
            return result;
        } catch (Exception unused) {
            return null;
        } catch (Throwable th) {
            ExceptionGuard.handle(th, RestrictiveEventManager.class);
            return null;
        }
    }

    public static void loadRestrictiveParams() {
        if (ExceptionGuard.disabledClasses.contains(RestrictiveEventManager.class)) {
            return;
        }
        try {
            // Stays true for a null or empty string, and then the method returns with the previous
            // rules left in place.
            boolean isEmpty = true;
            HashSet hashSet = SdkConfig.features;
            L_2.f();
            u_2 settings = x_2.f(SdkConfig.appId, false);
            if (settings != null) {
                String str = settings.o;
                if (str != null && !str.isEmpty()) {
                    isEmpty = false;
                }
                if (isEmpty) {
                    return;
                }
                // Parsing happens before the clear below, so a malformed string throws here and
                // keeps the old rules.
                JSONObject jSONObject = new JSONObject(str);
                restrictiveEvents.clear();
                processEventNames.clear();
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    // getJSONObject throws for a value that is not an object; the loop then stops,
                    // keeping only the events read so far.
                    JSONObject eventObject = jSONObject.getJSONObject(next);
                    if (eventObject != null) {
                        JSONObject paramsObject = eventObject.optJSONObject("restrictive_param");
                        HashMap hashMap = new HashMap();
                        RestrictiveEvent restrictiveEvent = new RestrictiveEvent();
                        restrictiveEvent.name = next;
                        restrictiveEvent.params = hashMap;
                        // An entry such as {"buy": {"process_event_name": 1}} adds "buy" to
                        // processEventNames only, not to restrictiveEvents.
                        if (paramsObject != null) {
                            restrictiveEvent.params = Z_2.g(paramsObject);
                            restrictiveEvents.add(restrictiveEvent);
                        }
                        if (eventObject.has("process_event_name")) {
                            processEventNames.add(next);
                        }
                    }
                }
            }
        } catch (Exception unused) {
        } catch (Throwable th) {
            ExceptionGuard.handle(th, RestrictiveEventManager.class);
        }
    }
}
