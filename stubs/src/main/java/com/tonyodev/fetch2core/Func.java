// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), the download manager, which no package registry serves.
package com.tonyodev.fetch2core;

/** Callback that receives a result. */
public interface Func<R> {
    void call(R result);
}
