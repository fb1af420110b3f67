/*
 * Serves two roles picked by the constructor: given a clock, it is a media clock whose position
 * advances with elapsed real time scaled by playback speed; given a preference holder and key, it
 * caches a long stored under that key and writes changes back. holder and key hold different types
 * in each role and each method casts them for its own role, so call only the methods of the role
 * the instance was built for.
 */
package app.analytics;

import android.content.SharedPreferences;
import android.os.SystemClock;

public final class PersistentTimer implements media.MediaClock {
    public final Object key;
    public long timestamp;
    public Object holder;
    public long baseValue;
    public boolean running;

    public PersistentTimer(PreferenceHolder holder, String key, long defaultValue) {
        this.holder = holder;
        com.google.android.gms.common.internal.K.e(key);
        this.key = key;
        this.baseValue = defaultValue;
    }

    @Override
    public void setPlaybackParameters(core.PlaybackParameters playbackParameters) {
        // Folding the position reached so far into baseValue before the swap keeps time already
        // elapsed counted at the old speed; the new speed applies only from here on.
        if (this.running) {
            setPositionMs(getPositionMs());
        }
        this.holder = playbackParameters;
    }

    @Override
    public long getPositionMs() {
        long baseValue = this.baseValue;
        if (!this.running) {
            return baseValue;
        }
        ((media.Clock) key).getClass();
        // While running, position is baseValue plus the real time since timestamp: at speed 1.0
        // the milliseconds go through toMicros, otherwise they are multiplied by scaledUsPerMs, so
        // 200 ms with scaledUsPerMs 2000 adds 400000.
        long elapsedRealtime = (SystemClock.elapsedRealtime() - this.timestamp);
        if (((core.PlaybackParameters) this.holder).speed == 1.0f) {
            return baseValue + media.TimeUtil.toMicros(elapsedRealtime);
        }
        return baseValue + (elapsedRealtime * ((core.PlaybackParameters) this.holder).scaledUsPerMs);
    }

    @Override
    public core.PlaybackParameters getPlaybackParameters() {
        return (core.PlaybackParameters) this.holder;
    }

    public void setPositionMs(long playlistPosition) {
        this.baseValue = playlistPosition;
        if (this.running) {
            ((media.Clock) key).getClass();
            this.timestamp = SystemClock.elapsedRealtime();
        }
    }

    public void start() {
        if (!this.running) {
            ((media.Clock) key).getClass();
            this.timestamp = SystemClock.elapsedRealtime();
            this.running = true;
        }
    }

    public long restore() {
        if (!this.running) {
            // The first call loads the stored value, using baseValue as the default, and sets
            // running, so later calls return the cached timestamp without reading preferences
            // again.
            this.running = true;
            this.timestamp = ((PreferenceHolder) this.holder).preferences().getLong((String) this.key, this.baseValue);
        }
        return this.timestamp;
    }

    public void persistValue(long value) {
        SharedPreferences.Editor edit = ((PreferenceHolder) this.holder).preferences().edit();
        edit.putLong((String) this.key, value);
        edit.apply();
        // apply() writes in the background; timestamp is updated at once so restore() returns the
        // new value without rereading.
        this.timestamp = value;
    }

    public PersistentTimer(media.Clock clock) {
        this.key = clock;
        this.holder = core.PlaybackParameters.DEFAULT;
    }
}
