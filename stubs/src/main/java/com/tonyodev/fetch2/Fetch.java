// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), the download manager, which no package registry serves.
package com.tonyodev.fetch2;

import android.content.Context;

import com.tonyodev.fetch2.fetch.FetchImpl;

/** The download manager. */
public interface Fetch {
    final class Impl {
        private static FetchImpl instance;

        private Impl() {
        }

        /** The one instance of the app. */
        public static synchronized Fetch getInstance(Context context) {
            if (instance == null) instance = new FetchImpl(context.getApplicationContext());
            return instance;
        }
    }
}
