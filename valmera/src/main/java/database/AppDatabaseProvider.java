/*
 * A Media3 StandaloneDatabaseProvider opened on the given context, with nothing added to it.
 */
package database;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;

/** The database the download index and the download cache keep their records in. */
public class AppDatabaseProvider extends StandaloneDatabaseProvider {
    public AppDatabaseProvider(Context context) {
        super(context);
    }
}
