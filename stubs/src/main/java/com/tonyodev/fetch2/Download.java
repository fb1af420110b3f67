// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), the download manager, which no package registry serves.
package com.tonyodev.fetch2;

/** A download known to Fetch. */
public interface Download {
    int getId();

    String getUrl();

    String getFile();

    int getGroup();

    Status getStatus();

    Error getError();

    long getDownloaded();

    long getTotal();

    /** Percent done, or -1 while the size is unknown. */
    int getProgress();

    long getCreated();
}
