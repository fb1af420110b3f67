/*
 * Describes a downloadable item and the video data tied to it. The two-argument constructor fixes
 * the download link and saved path, while files, groupId and headers are set afterwards. The
 * nested Files, Hls, Cdns and Cdn classes mirror a nested JSON shape. A stream address is reached
 * by getFiles().getHls().getCdns().getAkfireInterconnectQuic().getUrl(), and any step may return
 * null.
 */
package com.tornevo.core.model;

/**
 * Server model Request; fields named as the app reads them.
 */
public class Request implements java.io.Serializable {
    private Files files;
    private String groupId;
    private String headers;
    /**
     * downloadLink and savedPath have getters but no setters, so only the constructor can give
     * them values; an instance made with new Request() keeps both null.
     */
    private String downloadLink;
    private String savedPath;

    public Request() {
    }

    public Request(String downloadLink, String savedPath) {
        this.downloadLink = downloadLink;
        this.savedPath = savedPath;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getSavedPath() {
        return savedPath;
    }

    public Files getFiles() {
        return files;
    }

    public void setFiles(Files files) {
        this.files = files;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getHeaders() {
        return headers;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    /**
     * Each nested class implements Serializable because Java serialization of a Request walks into
     * its non-transient fields. It fails with NotSerializableException on any object that does not
     * implement it.
     */
    public static class Files implements java.io.Serializable {
        private Hls hls;
        private java.util.List<Progressive> progressive;

        /** The video's progressive (single file) links, one a quality. */
        public java.util.List<Progressive> getProgressive() {
            return progressive;
        }

        public Hls getHls() {
            return hls;
        }

        public void setHls(Hls hls) {
            this.hls = hls;
        }

        public static class Hls implements java.io.Serializable {
            private Cdns cdns;

            public Cdns getCdns() {
                return cdns;
            }

            public void setCdns(Cdns cdns) {
                this.cdns = cdns;
            }

            public static class Cdns implements java.io.Serializable {
                /** One CDN's address of the stream. */
                public static class Cdn implements java.io.Serializable {
                    private String url;
                    public String getUrl() {
                        return url;
                    }
                }
                /**
                 * SerializedName makes Gson read and write this field under the key
                 * akfire_interconnect_quic, so the Java field name can differ from the key.
                 */
                @com.google.gson.annotations.SerializedName("akfire_interconnect_quic")
                private Cdn akfireInterconnectQuic;

                public Cdn getAkfireInterconnectQuic() {
                    return akfireInterconnectQuic;
                }

                public void setAkfireInterconnectQuic(Cdn akfireInterconnectQuic) {
                    this.akfireInterconnectQuic = akfireInterconnectQuic;
                }
            }
        }
    }
}
