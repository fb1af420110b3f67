package remoteconfig;

import java.util.concurrent.Callable;

/** Stand-in (stubs/) for the remote configuration's settings task: applies settings on its executor (kind 0). */
public final class FetchTask implements Callable<Void> {
    private final RemoteConfig config;
    private final RemoteConfigSettings settings;

    public FetchTask(int kind, RemoteConfig config, RemoteConfigSettings settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchInterval = settings.fetchInterval;
        return null;
    }
}
