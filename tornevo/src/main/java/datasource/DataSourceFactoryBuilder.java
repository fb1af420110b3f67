/*
 * Wraps a context so a player can ask for a DefaultMediaSourceFactory. build makes a new factory
 * on each call; none is kept.
 */
package datasource;

import android.content.Context;

import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;

/** Builds the player's media source factory, reading over the app's default data sources. */
public final class DataSourceFactoryBuilder {
    private final Context context;

    public DataSourceFactoryBuilder(Context context) {
        this.context = context;
    }

    public MediaSource.Factory build() {
        return new DefaultMediaSourceFactory(context);
    }
}
