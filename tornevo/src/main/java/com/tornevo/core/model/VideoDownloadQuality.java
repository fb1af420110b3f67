package com.tornevo.core.model;

/**
 * Server model VideoDownloadQuality; fields named as the app reads them.
 */
public class VideoDownloadQuality implements java.io.Serializable {
}
