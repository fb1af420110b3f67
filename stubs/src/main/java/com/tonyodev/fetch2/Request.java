// Stand-in for Fetch2 (com.tonyodev.fetch2:fetch2), the download manager, which no package registry serves.
package com.tonyodev.fetch2;

import java.util.LinkedHashMap;
import java.util.Map;

/** A download asked for: the URL and the file it is written to. */
public class Request {
    public final String url;
    public final String file;
    public final int id;
    public int groupId;
    public final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, String file) {
        this.url = url;
        this.file = file;
        this.id = (url + file).hashCode();
    }
}
