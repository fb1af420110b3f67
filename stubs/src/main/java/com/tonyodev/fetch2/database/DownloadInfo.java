// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), the download manager, which no package registry serves.
package com.tonyodev.fetch2.database;

import com.tonyodev.fetch2.Download;
import com.tonyodev.fetch2.Error;
import com.tonyodev.fetch2.Status;

import java.util.Map;

/** What Fetch keeps of one download. */
public class DownloadInfo implements Download {
    public int id;
    public String url;
    public String file;
    public int group;
    public Map<String, String> headers;
    public volatile Status status = Status.NONE;
    public volatile Error error = Error.NONE;
    public volatile long downloaded;
    public volatile long total = -1;
    public long created = System.currentTimeMillis();

    @Override public int getId() { return id; }
    @Override public String getUrl() { return url; }
    @Override public String getFile() { return file; }
    @Override public int getGroup() { return group; }
    @Override public Status getStatus() { return status; }
    @Override public Error getError() { return error; }
    @Override public long getDownloaded() { return downloaded; }
    @Override public long getTotal() { return total; }
    @Override public long getCreated() { return created; }

    @Override
    public int getProgress() {
        if (total <= 0) return status == Status.COMPLETED ? 100 : -1;
        return (int) (downloaded * 100 / total);
    }

    @Override
    public String toString() {
        return "DownloadInfo(id=" + id + ", url=" + url + ", file=" + file + ", status=" + status + ", progress=" + getProgress() + ")";
    }
}
