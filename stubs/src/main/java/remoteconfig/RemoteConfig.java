package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's remote configuration (its server values cannot be had): the values set
 * through {@link #setValue} are the fetched ones; a key never set reads 0.
 */
public final class RemoteConfig {
    private static final RemoteConfig INSTANCE = new RemoteConfig();
    public final Executor executor = Executors.newSingleThreadExecutor();
    private final Map<String, Long> values = new HashMap<>();
    long fetchInterval;

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    public static void setValue(String key, long value) {
        INSTANCE.values.put(key, value);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(true);
    }

    public Task<Boolean> fetch() {
        return Tasks.forResult(true);
    }

    public long getLong(String key) {
        Long value = values.get(key);
        return value == null ? 0 : value;
    }
}
