package remoteconfig;

/** Stand-in (stubs/) for the remote configuration's settings: the least time, in seconds, between two fetches. */
public final class RemoteConfigSettings {
    long fetchInterval;

    public RemoteConfigSettings() { }

    public RemoteConfigSettings(RemoteConfigSettings builder) {
        this.fetchInterval = builder.fetchInterval;
    }

    public void setMinimumFetchIntervalInSeconds(long seconds) {
        this.fetchInterval = seconds;
    }

    public void setFetchInterval(long seconds) {
        this.fetchInterval = seconds;
    }
}
