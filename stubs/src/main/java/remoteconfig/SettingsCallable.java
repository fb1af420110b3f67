package remoteconfig;

import java.util.concurrent.Callable;

/** Stand-in (stubs/): applies settings to the remote configuration on its executor (kind 0). */
public final class SettingsCallable implements Callable<Void> {
    private final RemoteConfig config;
    private final RemoteConfigSettings settings;

    public SettingsCallable(int kind, RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchInterval = settings.fetchInterval;
        return null;
    }
}
